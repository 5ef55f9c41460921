// Stand-in for AndEngine (GLES2 branch): a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Holds its numbers but offers no getters, unlike AndEngine's TextureRegion.
 */
public class TextureRegion implements ITextureRegion {

	private final ITexture mTexture;
	private final float mTextureX, mTextureY, mTextureWidth, mTextureHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}
}
