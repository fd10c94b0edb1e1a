/*
 * Runs the game's lifecycle on the engine: onLoadEngine sizes the camera and sets the shared
 * scale, onLoadResources reads the settings and the GameInfo and loads the resources, and
 * onLoadScene opens the level list. mStatus records whether a level or the list is shown, and
 * setStatus and startNextLevel switch scenes and keep it in step. onKeyDown uses it to route the
 * menu and back keys, and onResume and onPause play or pause the music and pass the sound state to
 * the scene.
 */
package com.nordelio.games.common.activity;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.SubLevelOptionScene;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher: loads the resources, shows the level list and runs the levels.
 */
public class F2FGameActivity extends BaseGameActivity {

	private static final String PREFS_NAME = "F2FGame";
	private static final String GAME_HELP_SHOW = "GAME_HELP_SHOW";
	private static final String GAME_MUSIC_ON = "GAME_MUSIC_ON";

	public Resource mResource;
	public CommonResource commonResource;
	private GameInfo mGameInfo;
	private Status mStatus = Status.SUBLEVEL_OPTION;

	public enum Status {
		SUBLEVEL_OPTION, GAME;
	}

	@Override
	public Engine onLoadEngine() {
		// Landscape: the longer side of the display is the width.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		CommonConst.CAMERA_WIDTH = Math.max(dm.widthPixels, dm.heightPixels);
		CommonConst.CAMERA_HEIGHT = Math.min(dm.widthPixels, dm.heightPixels);
		// The smaller ratio is used so the 800x480 layout fits both ways; a 1280x720 display gives
		// min(1.6, 1.5) = 1.5.
		CommonConst.RALE_SAMALL_VALUE = Math.min((float) CommonConst.CAMERA_WIDTH / CommonConst.CAMERA_MAX_WIDTH,
				(float) CommonConst.CAMERA_HEIGHT / CommonConst.CAMERA_MAX_HEIGHT);
		// The camera covers the whole display, so scene coordinates are display pixels and layouts
		// scale by RALE_SAMALL_VALUE.
		Camera camera = new SmoothCamera(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,
				CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
		return new Engine(camera);
	}

	@Override
	public void onLoadResources() {
		// Missing keys default to true, so a first run shows the help and plays music.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		CommonConst.GAME_HELP_SHOW = settings.getBoolean(GAME_HELP_SHOW, true);
		CommonConst.GAME_MUSIC_ON = settings.getBoolean(GAME_MUSIC_ON, true);
		// The game textures read the current level from the GameInfo.
		mGameInfo = GameInfo.loadGameInfo(this);
		mResource = new Resource(getEngine(), this);
		mResource.loadCommonResource();
		mResource.loadMainMenuResource();
		mResource.loadGameResource();
		commonResource = new CommonResource(getEngine(), this);
	}

	@Override
	public Scene onLoadScene() {
		mStatus = Status.SUBLEVEL_OPTION;
		return new SubLevelOptionScene(this);
	}

	@Override
	public void onLoadComplete() {
	}

	public GameInfo getMGameInfo() {
		return mGameInfo;
	}

	public Status getStatus() {
		return mStatus;
	}

	/**
	 * Any status other than GAME rebuilds the level list; for GAME, startNextLevel sets mStatus
	 * itself.
	 */
	public void setStatus(Status pStatus) {
		if (pStatus == Status.GAME) {
			startNextLevel();
		} else {
			// Built again, so the list shows the latest scores and locks.
			mStatus = pStatus;
			getEngine().setScene(new SubLevelOptionScene(this));
		}
	}

	/**
	 * Starts the level that the GameInfo points at.
	 */
	public void startNextLevel() {
		GameScene scene = new GameScene(this);
		getEngine().setScene(scene);
		mStatus = Status.GAME;
	}

	/**
	 * Takes the level off the camera: no HUD, no chase, back at the origin.
	 */
	public void resetGameScene() {
		SmoothCamera camera = (SmoothCamera) getEngine().getCamera();
		camera.setHUD(null);
		camera.setChaseShape(null);
		camera.setBoundsEnabled(false);
		// Centring on half the camera size puts the view back at the scene origin.
		camera.setCenter(camera.getWidth() / 2, camera.getHeight() / 2);
	}

	/**
	 * Saves the settings.
	 */
	public void setGameInfo() {
		// Only the two settings are written here; scores live in GameInfo's own preferences.
		getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(GAME_HELP_SHOW, CommonConst.GAME_HELP_SHOW)
				.putBoolean(GAME_MUSIC_ON, CommonConst.GAME_MUSIC_ON).commit();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// In a level either key toggles the context menu and is consumed; on the level list back
		// closes the activity; everything else goes to the default handling.
		if (pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_BACK) {
			Scene scene = getEngine().getScene();
			if (mStatus == Status.GAME && scene instanceof F2FScene) {
				// Opens the menu, or closes it when open; other dialogs keep the key.
				F2FScene f2fScene = (F2FScene) scene;
				if (!f2fScene.hasChildScene()) {
					f2fScene.showContextMenu();
				} else if (f2fScene.getChildScene() == f2fScene.getmContextMenuScene()) {
					f2fScene.clearContextMenu();
				}
				return true;
			}
			// Reached when no level scene is shown; only the back key on the level list ends the
			// activity.
			if (pKeyCode == KeyEvent.KEYCODE_BACK && mStatus == Status.SUBLEVEL_OPTION) {
				finish();
				return true;
			}
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music is touched only when the setting is on, but the scene's sounds are passed the
		// state either way.
		if (CommonConst.GAME_MUSIC_ON) {
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		operSound(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (CommonConst.GAME_MUSIC_ON) {
			mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
		operSound(false);
	}

	/**
	 * Only an F2FScene gets the call; its base hook does nothing, so subclasses decide what to
	 * play.
	 */
	private void operSound(boolean pIsPlay) {
		if (getEngine().getScene() instanceof F2FScene) {
			((F2FScene) getEngine().getScene()).operSound(pIsPlay);
		}
	}
}
