// Stand-in for AndEngine (GLES2 branch): handed to every Music; it keeps no list here.
package org.andengine.audio.music;

public class MusicManager {
}
