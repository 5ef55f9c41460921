/*
 * Holds the game's audio clips in one eagerly created shared instance reached through getInstance.
 * load_game_sound fills the Music fields from the mfx/ asset folder; until it runs every field is
 * null, so scenes that play clips depend on it having been called first. All loads share one try
 * block, so an IOException on any file logs the error and leaves that clip and every later one
 * null.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

public class SoundClass {
	
	public Music theme_music,click_sound,camera_sound,next_sound,click_option_sound,eat_sound,ice_sound;
	 
	private static SoundClass instance =new SoundClass();
	
  public static SoundClass getInstance(){
	  return instance;
  }
	
  public ResourceManager getResourceManager(){
		
		return ResourceManager.getInstance();
	}
	
	
public void load_game_sound(){
		
		// Sets the base path on MusicFactory itself, so the file names below resolve under mfx/
		// for every later asset load through the factory.
		MusicFactory.setAssetBasePath("mfx/");
		
		try {
			theme_music = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "themeSound.mp3");
			// Only the theme loops, and it plays at 0.7 volume.
			theme_music.setLooping(true);
			theme_music.setVolume(0.7f);
			
			next_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "ting.ogg");
			camera_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "img_cap_sound.mp3");
			eat_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "eat.ogg");
			click_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "click.mp3");
			// A second Music object from the same file gives option clicks their own playback
			// position and state, separate from click_sound.
			click_option_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "click.mp3");
			ice_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(),getResourceManager().activity, "ice_sound.mp3");
		} catch (IOException e) {
			Debug.e(e);
			
		}

	    	 
	    }
	
}
