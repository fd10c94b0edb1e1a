/*
 * Builds the end-of-level panel: a passed or failed title, the level name, this run's score and
 * stars, and the best score and stars. Two or three buttons below map to the scene's menu, replay
 * and next-level callbacks. Building it sets the shared IS_GAMEOVER flag.
 */
package com.nordelio.games.common.scene.dialog;

import android.content.res.Resources;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.font.Font;

/**
 * The result of a level: passed or failed, the level name, the score and the best with their stars,
 * and the buttons menu, replay and (with pIsThreeBtn) next.
 */
public class GameOverDialog extends BaseDialog {

	public GameOverDialog(Camera pCamera, F2FGameActivity pContext, boolean pIsThreeBtn, boolean pIsPass,
			String pLevelName, int pMaxScore, int pScore, boolean pFlag, int pStar, int pMaxStar) {
		super(2, pCamera, pContext);
		CommonConst.IS_GAMEOVER = true;
		Resources res = pContext.getResources();
		Font titleFont = pContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_TITLE.mKey);
		Font textFont = pContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
		addBackground();
		float y = addText(res.getString(pIsPass ? R.string.str_dilaog_passlevel : R.string.str_dilaog_fail),
				titleFont, mBgY + MARGIN * mRale);
		y = addText(pLevelName, textFont, y) + GAP * mRale;
		// pMaxScore is the best before this run; a passed run has been saved, so it counts too.
		int maxScore = pIsPass ? Math.max(pMaxScore, pScore) : pMaxScore;
		int maxStar = pIsPass ? Math.max(pMaxStar, pStar) : pMaxStar;
		float textX = mBgX + 2 * MARGIN * mRale;
		// Right-aligns the stars: the row is STAR_NUM star widths wide and ends two margins inside
		// the panel's right edge.
		float starX = mBgX + mBgWidth - 2 * MARGIN * mRale
				- CommonConst.STAR_NUM * getRegion(CommonResource.TEXTURE.STAR).getWidth() * mRale;
		// The height of the score line sets where the best-score line goes below it.
		float lineHeight = addLine(res.getString(R.string.str_dilaog_score) + ": " + pScore, textFont, textX, y)
				.getHeight() + GAP * mRale;
		addStars(this, pContext.commonResource, pStar, starX, y);
		addLine(res.getString(R.string.str_dilaog_highscore) + ": " + maxScore, textFont, textX, y + lineHeight);
		addStars(this, pContext.commonResource, maxStar, starX, y + lineHeight);
		// With two buttons id 2 never occurs, so onButton's default case is reached only from the
		// third button.
		if (pIsThreeBtn) {
			addButtons(getRegion(CommonResource.TEXTURE.BUTTON_MENU), getRegion(CommonResource.TEXTURE.BUTTON_REPLAY),
					getRegion(CommonResource.TEXTURE.BUTTON_NEXT));
		} else {
			addButtons(getRegion(CommonResource.TEXTURE.BUTTON_MENU), getRegion(CommonResource.TEXTURE.BUTTON_REPLAY));
		}
	}

	@Override
	protected void onButton(F2FScene pScene, int pId) {
		// Ids follow the addButtons order: 0 is menu, 1 is replay, anything else is next level.
		switch (pId) {
		case 0:
			pScene.onMenuBtn();
			break;
		case 1:
			pScene.onReplayBtn();
			break;
		default:
			pScene.onNextLevelBtn();
			break;
		}
	}
}
