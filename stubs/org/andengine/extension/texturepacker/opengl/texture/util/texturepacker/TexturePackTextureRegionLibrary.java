// Stand-in for AndEngine's TexturePacker extension: a pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegionLibrary {

	private final HashMap<Integer, TextureRegion> mTextureRegions = new HashMap<Integer, TextureRegion>();

	void put(final int pID, final TextureRegion pTextureRegion) {
		mTextureRegions.put(pID, pTextureRegion);
	}

	/**
	 * Regions are found by id only here; AndEngine's library also finds them by source name.
	 */
	public TextureRegion get(final int pID) {
		return mTextureRegions.get(pID);
	}
}
