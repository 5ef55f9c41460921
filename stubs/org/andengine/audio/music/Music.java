// Stand-in for AndEngine (GLES2 branch): a piece of music, handed on to Android's MediaPlayer.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

	private final MediaPlayer mMediaPlayer;

	/**
	 * Ignores the manager; AndEngine also scales volume by its master volume.
	 */
	Music(final MusicManager pMusicManager, final MediaPlayer pMediaPlayer) {
		mMediaPlayer = pMediaPlayer;
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void pause() {
		mMediaPlayer.pause();
	}

	public void seekTo(final int pMilliseconds) {
		mMediaPlayer.seekTo(pMilliseconds);
	}

	public void setLooping(final boolean pLooping) {
		mMediaPlayer.setLooping(pLooping);
	}

	public void setVolume(final float pVolume) {
		mMediaPlayer.setVolume(pVolume, pVolume);
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}
}
