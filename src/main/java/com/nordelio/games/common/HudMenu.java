/*
 * Builds and updates the heads-up display of a level: a score line, a lives line below it and,
 * when mEnableRemainTime is set, a centred time line. The constructor only stores its inputs.
 * createHud must run before setScore or setRemainLife, since those write to texts it creates, and
 * destory detaches the display from the camera again.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.framework.R;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * The HUD of a level: score, lives and, when enabled, the remaining time.
 */
public class HudMenu {

	public HUD mHud;
	public boolean mEnableRemainTime = true;
	public ChangeableText scoreText;
	public int remainTime;
	private ChangeableText mLifeText;
	private F2FGameActivity mContext;
	private BaseFont mFont;
	private int mLifeNum;
	private String mScoreLabel;

	public HudMenu(F2FGameActivity pContext, BaseFont pFont, F2FScene pScene, int pRemainTime, int pLifeNum) {
		mContext = pContext;
		mFont = pFont;
		remainTime = pRemainTime;
		mLifeNum = pLifeNum;
		mScoreLabel = pContext.getResources().getString(R.string.str_dilaog_score) + ": ";
	}

	public void createHud() {
		float rale = CommonConst.RALE_SAMALL_VALUE;
		mHud = new HUD();
		scoreText = new ChangeableText(10 * rale, 10 * rale, mFont, mScoreLabel + 0);
		mHud.getTopLayer().addEntity(scoreText);
		// Placed right under the score text, so it can only be built after scoreText exists and
		// has a height.
		mLifeText = new ChangeableText(10 * rale, 10 * rale + scoreText.getHeight(), mFont, "");
		setRemainLife(mLifeNum);
		mHud.getTopLayer().addEntity(mLifeText);
		if (mEnableRemainTime) {
			ChangeableText timeText = new ChangeableText(0, 10 * rale, mFont, "Time: " + remainTime);
			// The width is known only once the text is built, so the text is centred afterwards.
			timeText.setPosition((CommonConst.CAMERA_WIDTH - timeText.getWidth()) / 2, 10 * rale);
			mHud.getTopLayer().addEntity(timeText);
		}
		mContext.getEngine().getCamera().setHUD(mHud);
	}

	public void setScore(int pScore) {
		scoreText.setText(mScoreLabel + pScore);
	}

	public void setRemainLife(int pLifeNum) {
		mLifeText.setText("Lives: " + pLifeNum);
	}

	public void destory() {
		mContext.getEngine().getCamera().setHUD(null);
	}
}
