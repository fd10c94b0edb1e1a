package com.nordelio.games.entity;

/**
 * A hint area of the map: its text shows once, when the tongue tip reaches it.
 */
public class DynamicDialog {

	/**
	 * Selects the hint text through Const.getTextId; a type with no text there gives -1.
	 */
	private int mType;
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	/**
	 * Starts false; the caller sets it once the text has shown, and nothing here clears it.
	 */
	private boolean mDisplayed = false;

	public DynamicDialog(int pType, float pX, float pY, float pWidth, float pHeight) {
		mType = pType;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getmType() {
		return mType;
	}

	public float getmX() {
		return mX;
	}

	public float getmY() {
		return mY;
	}

	public float getmWidth() {
		return mWidth;
	}

	public float getmHeight() {
		return mHeight;
	}

	public boolean isDisplayed() {
		return mDisplayed;
	}

	public void setDisplayed(boolean pDisplayed) {
		mDisplayed = pDisplayed;
	}
}
