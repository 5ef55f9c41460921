// Stand-in for AndEngine (GLES2 branch): the numbered tiles of an animated sprite.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITextureRegion {

	private final ITexture mTexture;
	private final TextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final TextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	public TextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}
}
