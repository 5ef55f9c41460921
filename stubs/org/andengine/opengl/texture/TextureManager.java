// Stand-in for AndEngine (GLES2 branch): handed to every texture; there is no GPU to load into.
package org.andengine.opengl.texture;

public class TextureManager {
}
