/*
 * Stacks a wrapped title and text lines from the top of the panel and puts one or two buttons
 * along its bottom edge.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A title, lines of text and one or two buttons: the first (OK when null) calls onTextDialogOKBtn,
 * the second, when given, onTextDialogCancelBtn.
 */
public class TextDialog extends BaseDialog {

	public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pTexts, Font pTitleFont,
			Font[] pTextFonts, TextureRegion pButton1, TextureRegion pButton2, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext);
		addBackground();
		float y = addText(pTitle, pTitleFont, mBgY + MARGIN * mRale);
		// pTextFonts is indexed alongside pTexts, so it needs at least as many entries.
		for (int i = 0; i < pTexts.length; i++) {
			// Each text starts one gap below the y that the previous addText returned.
			y = addText(pTexts[i], pTextFonts[i], y + GAP * mRale);
		}
		TextureRegion button1 = pButton1 == null ? getRegion(CommonResource.TEXTURE.BUTTON_OK) : pButton1;
		if (pButton2 == null) {
			addButtons(button1);
		} else {
			addButtons(button1, pButton2);
		}
	}

	@Override
	protected void onButton(F2FScene pScene, int pId) {
		// Id 0 is the first button; with a single button the cancel callback is never reached.
		if (pId == 0) {
			pScene.onTextDialogOKBtn();
		} else {
			pScene.onTextDialogCancelBtn();
		}
	}
}
