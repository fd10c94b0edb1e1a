/*
 * Lays out the inside levels of the current level and sub-level in a grid of up to COLUMNS per
 * row. Each one has an open or locked icon, a label with its best score and its best stars, all
 * read from the GameInfo. Touching an open icon stores its index in the GameInfo and asks the
 * activity to start that level.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.BaseDialog;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

/**
 * 关卡选择: the inside levels of the mode, open or locked, each with its best score and stars.
 * A tap on an open one starts it.
 */
public class SubLevelOptionScene extends F2FScene {

	private static final int COLUMNS = 4;
	/**
	 * Unscaled distance between grid cells, used both across and down.
	 */
	private static final float ITEM_STEP = 200f;//每格宽度
	private static final float ITEM_TOP = 140f;

	public SubLevelOptionScene(F2FGameActivity pContext) {
		super(1, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		final GameInfo gameInfo = mContext.getMGameInfo();
		float rale = CommonConst.RALE_SAMALL_VALUE;
		int level = gameInfo.getMLevelIndex();
		int subLevel = gameInfo.getMSubLevelIndex();
		// The count comes from the mode's entry in PortConst, the same bound GameInfo uses when
		// opening levels.
		int count = PortConst.LevelInfo[Const.GAME_MODEID][0];
		Font titleFont = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_TITLE.mKey);
		Font font = mContext.mResource.getBaseFontByKey(Resource.FONT.SUBLEVEL_SCORE.mKey);
		ChangeableText title = new ChangeableText(0, 30 * rale, titleFont, mContext.getResources().getString(R.string.app_name));
		title.setPosition((CommonConst.CAMERA_WIDTH - title.getWidth()) / 2, 30 * rale);
		getTopLayer().addEntity(title);
		String best = mContext.getResources().getString(R.string.str_dilaog_highscore);
		// Centres the grid: with 6 levels, 4 columns and scale 1, the row is 800 wide, so startX
		// is 0 on an 800-wide camera.
		float startX = (CommonConst.CAMERA_WIDTH - Math.min(count, COLUMNS) * ITEM_STEP * rale) / 2;
		for (int i = 0; i < count; i++) {
			final int inside = i;
			final boolean enable = gameInfo.getEnableByIndex(level, subLevel, i);
			BaseSprite item = new BaseSprite(0, 0, rale, mContext.commonResource.getTextureRegionByKey(
					(enable ? CommonResource.TEXTURE.LEVEL_OPEN : CommonResource.TEXTURE.LEVEL_LOCKED).mKey), false) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// A locked level does nothing.
					if (enable && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						gameInfo.setMInsideIndex(inside);
						mContext.startNextLevel();
					}
					return true;
				}
			};
			// Cell centre: the fifth level (i = 4) sits in column 0 of row 1, so centerX is startX
			// + 100 * rale and y is 340 * rale.
			float centerX = startX + ((i % COLUMNS) + 0.5f) * ITEM_STEP * rale;
			float y = (ITEM_TOP + (i / COLUMNS) * ITEM_STEP) * rale;
			item.setPosition(centerX - item.getWidth() / 2, y);
			getTopLayer().addEntity(item);
			registerTouchArea(item);
			// The label and then the stars go under the icon, each 8 scaled pixels below the item
			// above.
			y += item.getHeight() + 8 * rale;
			ChangeableText text = new ChangeableText(0, y, font, (level + 1) + "-" + (i + 1) + "  " + best + " "
					+ gameInfo.getMaxLevelScoreByIndex(level, subLevel, i));
			text.setPosition(centerX - text.getWidth() / 2, y);
			getTopLayer().addEntity(text);
			BaseDialog.addStars(this, mContext.commonResource, gameInfo.getMaxLevelStarByIndex(level, subLevel, i),
					item.getX(), y + text.getHeight() + 8 * rale);
		}
	}
}
