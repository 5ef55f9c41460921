// Stand-in for AndEngine (GLES2 branch): a texture that images from the assets are placed on.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas implements ITexture {

	private final TextureManager mTextureManager;
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** There is no GPU to load into. */
	@Override
	public void load() {
	}
}
