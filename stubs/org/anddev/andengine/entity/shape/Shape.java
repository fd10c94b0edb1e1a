// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

/** Position is the top-left corner; the stand-in scales from it, and rotation is only a value. */
public abstract class Shape implements IShape, Scene.ITouchArea {
	protected float mX;
	protected float mY;
	private float mScale = 1;
	private float mRotation;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private float mVelocityX;
	private float mVelocityY;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidthScaled() {
		return this.getWidth() * this.mScale;
	}

	public float getHeightScaled() {
		return this.getHeight() * this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	/**
	 * The scale centre is dropped in this stub, so calling this changes no later result; AndEngine
	 * stores the centre and scales around it.
	 */
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	/** Colour only changes the drawing; alpha is kept. */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public float getVelocityX() {
		return this.mVelocityX;
	}

	public float getVelocityY() {
		return this.mVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		this.mVelocityY = pVelocityY;
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Velocity, then the modifiers; their listeners may add or clear modifiers of this shape. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mVelocityX != 0 || this.mVelocityY != 0) {
			this.setPosition(this.mX + this.mVelocityX * pSecondsElapsed, this.mY + this.mVelocityY * pSecondsElapsed);
		}
		if(!this.mShapeModifiers.isEmpty()) {
			for(final IShapeModifier shapeModifier : new ArrayList<IShapeModifier>(this.mShapeModifiers)) {
				if(this.mShapeModifiers.contains(shapeModifier)) {
					shapeModifier.onUpdate(pSecondsElapsed, this);
					if(shapeModifier.isFinished()) {
						this.mShapeModifiers.remove(shapeModifier);
					}
				}
			}
		}
	}

	/** Overlap of the two axis-aligned rectangles, edges included. */
	public boolean collidesWith(final IShape pOtherShape) {
		// AndEngine tests rectangular shapes by their transformed corners, with rotation included;
		// this stub compares unrotated boxes, so rotated shapes can collide here where they would
		// not in the engine, or the reverse.
		return Shape.overlap(this.getX(), this.getX() + this.getWidthScaled(), pOtherShape.getX(), pOtherShape.getX() + pOtherShape.getWidthScaled())
				&& Shape.overlap(this.getY(), this.getY() + this.getHeightScaled(), pOtherShape.getY(), pOtherShape.getY() + pOtherShape.getHeightScaled());
	}

	private static boolean overlap(final float pA1, final float pA2, final float pB1, final float pB2) {
		return Math.max(pA1, pA2) >= Math.min(pB1, pB2) && Math.max(pB1, pB2) >= Math.min(pA1, pA2);
	}

	/**
	 * Rotation is ignored here too, unlike AndEngine, which tests the point against the rotated
	 * shape.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.getWidthScaled() && pY >= this.mY && pY <= this.mY + this.getHeightScaled();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
