package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.BaseDialog;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The menu opened during a level: continue, replay and back to the level list.
 */
public class ContextMenuScene extends BaseDialog {

	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		super(2, pCamera, pContext);
		// Built once here; loadScene(false) only re-arms the buttons.
		loadScene(true);
	}

	/**
	 * Makes the menu ready to show: built the first time (pIsCreate), its buttons armed again.
	 */
	public void loadScene(boolean pIsCreate) {
		// The first button press clears this, so every new showing must set it again.
		mEnabled = true;
		if (pIsCreate) {
			addBackground();
			TextureRegion[] buttons = {getRegion(CommonResource.TEXTURE.BUTTON_CONTINUE),
					getRegion(CommonResource.TEXTURE.BUTTON_REPLAY), getRegion(CommonResource.TEXTURE.BUTTON_MENU)};
			// Each button takes its height plus a gap above and below, and the stack minus its
			// outer gaps is centred on the panel. With three 64 high buttons at rale 1, step is 84
			// and y = bgY + (bgHeight - 252 + 20) / 2.
			float step = (buttons[0].getHeight() + 2 * GAP) * mRale;
			float y = mBgY + (mBgHeight - buttons.length * step + 2 * GAP * mRale) / 2;
			for (int i = 0; i < buttons.length; i++) {
				// Ids follow the array order (0 continue, 1 replay, 2 menu), as onButton expects.
				addButton(buttons[i], (CommonConst.CAMERA_WIDTH - buttons[i].getWidth() * mRale) / 2, y + i * step, i);
			}
		}
	}

	/**
	 * Closes the menu; back in a level the frog and the HUD come back.
	 */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		// The current scene must be an F2FScene.
		F2FScene scene = (F2FScene) mContext.getEngine().getScene();
		scene.clearChildScene();
		if (pStatus == F2FGameActivity.Status.GAME) {
			scene.settagetPosition();
			scene.enableHud();
		}
	}

	@Override
	protected void onButton(F2FScene pScene, int pId) {
		// The dialog is already off the scene when this runs, because BaseDialog.addButton clears
		// it first.
		switch (pId) {
		case 0:
			pScene.clearContextMenu();
			break;
		case 1:
			pScene.rePlayGame();
			break;
		// Any id other than 0 or 1 is the menu button.
		default:
			pScene.backToUpMenu();
			break;
		}
	}
}
