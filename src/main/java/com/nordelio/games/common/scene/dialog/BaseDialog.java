/*
 * Gives dialogs a shared layout. addBackground centres the panel and records its bounds, which
 * addText and addButtons use, so it must be called first. Buttons are scaled sprites registered as
 * touch areas. The first press clears mEnabled, clears the child scene of the engine's current
 * scene and passes the button id to the subclass's onButton. addStars is also used outside dialogs
 * to draw star ratings.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * 对话框基类: a panel centred on the camera, texts and buttons. A button acts on the press: the
 * dialog is taken off the current scene, then that scene is called back through onButton.
 */
public abstract class BaseDialog extends CameraScene {

	protected static final float MARGIN = 16f;
	protected static final float GAP = 10f;

	protected F2FGameActivity mContext;
	/**
	 * Read once when the dialog is built, so the scale must be set before any dialog is created.
	 */
	protected float mRale = CommonConst.RALE_SAMALL_VALUE;
	protected float mBgX;
	protected float mBgY;
	protected float mBgWidth;
	protected float mBgHeight;
	// A button acts once per showing.
	protected boolean mEnabled = true;

	public BaseDialog(int pLayerCount, Camera pCamera, F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		mContext = pContext;
	}

	protected abstract void onButton(F2FScene pScene, int pId);

	protected TextureRegion getRegion(CommonResource.TEXTURE pTexture) {
		return mContext.commonResource.getTextureRegionByKey(pTexture.mKey);
	}

	protected void addBackground() {
		BaseSprite bg = new BaseSprite(0, 0, mRale, getRegion(CommonResource.TEXTURE.DIALOG_BG), false);
		mBgWidth = bg.getWidth();
		mBgHeight = bg.getHeight();
		mBgX = (CommonConst.CAMERA_WIDTH - mBgWidth) / 2;
		mBgY = (CommonConst.CAMERA_HEIGHT - mBgHeight) / 2;
		bg.setPosition(mBgX, mBgY);
		getBottomLayer().addEntity(bg);
	}

	protected ChangeableText addLine(String pText, Font pFont, float pX, float pY) {
		ChangeableText text = new ChangeableText(pX, pY, pFont, pText);
		getTopLayer().addEntity(text);
		return text;
	}

	/**
	 * The text centred from pY down, wrapped to the panel; returns the y under it.
	 */
	protected float addText(String pText, Font pFont, float pY) {
		String line = null;
		for (String word : pText.split(" ")) {
			// A new line starts only when the current one already holds a word, so a single word
			// wider than the panel still gets a line of its own.
			if (line != null && pFont.getStringWidth(line + " " + word) > mBgWidth - 2 * MARGIN * mRale) {
				pY = addCentredLine(line, pFont, pY);
				line = null;
			}
			line = line == null ? word : line + " " + word;
		}
		return addCentredLine(line, pFont, pY);
	}

	private float addCentredLine(String pText, Font pFont, float pY) {
		ChangeableText text = addLine(pText, pFont, 0, pY);
		text.setPosition((CommonConst.CAMERA_WIDTH - text.getWidth()) / 2, pY);
		return pY + text.getHeight();
	}

	/**
	 * A row of buttons at the bottom of the panel, ids 0, 1, ... from the left.
	 */
	protected void addButtons(TextureRegion... pRegions) {
		// Every button is spaced by the first region's size, so the regions are expected to share
		// one size.
		float width = pRegions[0].getWidth() * mRale;
		// Centres the row: two 128-wide buttons at scale 1 with a gap of 10 span 266 and start at
		// (800 - 276 + 10) / 2 = 267.
		float x = (CommonConst.CAMERA_WIDTH - pRegions.length * (width + GAP * mRale) + GAP * mRale) / 2;
		// The row sits one margin above the panel's bottom edge.
		float y = mBgY + mBgHeight - (MARGIN + pRegions[0].getHeight()) * mRale;
		for (int i = 0; i < pRegions.length; i++) {
			addButton(pRegions[i], x + i * (width + GAP * mRale), y, i);
		}
	}

	protected void addButton(TextureRegion pRegion, float pX, float pY, final int pId) {
		BaseSprite button = new BaseSprite(pX, pY, mRale, pRegion, false) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_DOWN counts, and mEnabled blocks a second press on the same showing;
				// a dialog that is shown again has to set it back to true.
				if (mEnabled && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mEnabled = false;
					Scene scene = mContext.getEngine().getScene();
					// Cleared before the callback, so a callback that shows another child scene is
					// not undone by this line.
					scene.clearChildScene();
					onButton((F2FScene) scene, pId);
				}
				return true;
			}
		};
		getTopLayer().addEntity(button);
		registerTouchArea(button);
	}

	/**
	 * STAR_NUM stars from pX, the first pStar of them gold.
	 */
	public static void addStars(Scene pScene, CommonResource pResource, int pStar, float pX, float pY) {
		// A pStar above STAR_NUM still draws only STAR_NUM stars, all gold; zero or less draws
		// them all empty.
		for (int i = 0; i < CommonConst.STAR_NUM; i++) {
			BaseSprite star = new BaseSprite(0, pY, CommonConst.RALE_SAMALL_VALUE, pResource.getTextureRegionByKey(
					(i < pStar ? CommonResource.TEXTURE.STAR : CommonResource.TEXTURE.STAR_EMPTY).mKey), false);
			star.setPosition(pX + i * star.getWidth(), pY);
			pScene.getTopLayer().addEntity(star);
		}
	}
}
