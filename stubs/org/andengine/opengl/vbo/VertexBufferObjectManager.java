// Stand-in for AndEngine (GLES2 branch): handed to every sprite; there are no GPU buffers here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
