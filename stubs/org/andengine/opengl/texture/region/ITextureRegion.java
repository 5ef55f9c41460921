// Stand-in for AndEngine (GLES2 branch): what a sprite shows.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
}
