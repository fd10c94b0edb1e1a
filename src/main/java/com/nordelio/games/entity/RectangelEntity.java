/*
 * Tile-sized translucent rectangle on a scene, used as a show/hide highlight with a touched flag.
 * createRectangle must run before showRectangle or disShowRectangle, since both read the
 * rectangle. Hiding it also parks it at (mX, mY) and clears the touch flag.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.entity.primitive.Rectangle;

public class RectangelEntity {
	public boolean enableTuch = false;
	public boolean enableShow = false;
	public Rectangle rectangle = null;
	/**
	 * Park position used when hidden; both default to -64.
	 */
	public float mX = -64;
	public float mY = -64;
	public float alpha = 0.5f;
	public float red = 0.0824f;
	public float green = 0.6549f;
	public float blue = 0.8392f;
	public F2FScene mScene;
	public int layerIndex;

	public RectangelEntity(F2FScene pScene, int pLayerIndex, float pX, float pY) {
		enableTuch = false;
		enableShow = false;
		mScene = pScene;
		layerIndex = pLayerIndex;
		mX = pX;
		mY = pY;
	}

	public void createRectangle() {
		rectangle = new Rectangle(0f, 0f, CommonConst.MAP_TILE_WIDTH,
				CommonConst.MAP_TILE_HEIGHT);
		rectangle.setColor(red, green, blue, alpha);
		// AndEngine entities start visible, so this call hides the new rectangle and moves it to
		// the park position.
		disShowRectangle();
		mScene.getLayer(0).addEntity(rectangle);
	}

	public void showRectangle(boolean pIsMove) {
		// Flags change only on a real visibility change, so repeated calls do nothing.
		if (!rectangle.isVisible()) {
			rectangle.setVisible(true);
			enableShow = true;
		}
	}

	public void disShowRectangle() {
		if (rectangle.isVisible()) {
			rectangle.setVisible(false);
			enableShow = false;
			// A hidden rectangle can't stay touched.
			enableTuch = false;
			rectangle.setPosition(mX, mY);
		}
	}

	public void touchRect() {
		enableTuch = true;
	}

	public void touchOtherRect() {
		enableTuch = false;
	}
}
