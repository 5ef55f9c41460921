// Stand-in for AndEngine (GLES2 branch): an image that regions are cut from.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
