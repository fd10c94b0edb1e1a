package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Base of the game's scenes: it takes its own scene touches and offers the hooks that the
 * activity, the menus and the dialogs call; the hooks do nothing here.
 */
public class F2FScene extends Scene implements Scene.IOnSceneTouchListener {

	public F2FGameActivity mContext;
	public boolean isGameOver = false;
	public boolean isTimeLimitedPlaying = false;

	public F2FScene(int pLayerCount, F2FGameActivity pContext) {
		super(pLayerCount);
		mContext = pContext;
	}

	/**
	 * Scene touches reach handleTouchEvent only after this is called.
	 */
	public void enableSceneTouch() {
		setOnSceneTouchListener(this);
	}

	public void enableAccelerometerSensor() {
		// No scene of the game reads the accelerometer: nothing to register.
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The single event is wrapped in a fresh list to fit handleTouchEvent.
		ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
		touchEvents.add(pSceneTouchEvent);
		handleTouchEvent(touchEvents);
		// setActionUpOperation runs after the up event has been handled.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			setActionUpOperation();
		}
		// Always consumes the touch.
		return true;
	}

	public void loadScene() {
	}

	public void handleTouchEvent(ArrayList<TouchEvent> pTouchEvents) {
	}

	public void setActionUpOperation() {
	}

	public void showHelpDialog() {
	}

	/**
	 * Null here means no menu, so the activity's key check never matches an open child against it.
	 */
	public ContextMenuScene getmContextMenuScene() {
		return null;
	}

	public void showContextMenu() {
	}

	public void clearContextMenu() {
	}

	public void settagetPosition() {
	}

	public void backToUpMenu() {
	}

	public void rePlayGame() {
	}

	public void operSound(boolean pIsPlay) {
	}

	public void enableHud() {
	}

	// 对话框回调
	public void onTextDialogOKBtn() {
	}

	public void onTextDialogCancelBtn() {
	}

	public void onImageDialogCancelBtn() {
	}

	public void onMenuBtn() {
	}

	public void onReplayBtn() {
	}

	public void onNextLevelBtn() {
	}
}
