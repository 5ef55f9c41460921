// Stand-in for AndEngine (GLES2 branch): makes Music from the app's assets.
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final MediaPlayer mediaPlayer = new MediaPlayer();
		final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
		assetFileDescriptor.close();
		mediaPlayer.prepare();
		// Not added to the manager here, unlike AndEngine's factory.
		return new Music(pMusicManager, mediaPlayer);
	}
}
