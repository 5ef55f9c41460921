// Stand-in for AndEngine's TexturePacker extension: a texture and the regions cut from it.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

public class TexturePack {

	private final ITexture mTexture;
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

	TexturePack(final ITexture pTexture, final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
		mTexture = pTexture;
		mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
	}

	public void loadTexture() {
		// BitmapTextureAtlas.load is empty in these stubs, so no image is loaded, unlike
		// AndEngine.
		mTexture.load();
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mTexturePackTextureRegionLibrary;
	}
}
