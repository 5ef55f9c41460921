// Stand-in for AndEngine (GLES2 branch): an activity that sets the game up through IGameInterface's
// steps on creation, shows the engine's view, and runs the engine while it is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {

	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		if (engineOptions.isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Always portrait here; AndEngine takes the screen orientation from the engine options.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mEngine = new Engine(engineOptions);
		final View renderView = new View(this);
		renderView.setOnTouchListener(mEngine);
		setContentView(renderView);
		// The setup chain runs at once inside onCreate here; AndEngine starts it only after its
		// render surface has been created.
		onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				onCreateScene(new OnCreateSceneCallback() {
					@Override
					public void onCreateSceneFinished(final Scene pScene) {
						mEngine.setScene(pScene);
						onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
							}
						});
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
		onPauseGame();
	}

	@Override
	public void onResumeGame() {
	}

	@Override
	public void onPauseGame() {
	}

	public Engine getEngine() {
		return mEngine;
	}

	public void toastOnUIThread(final CharSequence pText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseGameActivity.this, pText, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
