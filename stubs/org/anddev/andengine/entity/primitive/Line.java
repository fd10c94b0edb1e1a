// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;

/** A segment from (mX, mY) to (mX2, mY2); rotation does not turn it. */
public class Line extends Shape {
	private float mX2;
	private float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getWidth() {
		return this.mX2 - this.mX;
	}

	public float getHeight() {
		return this.mY2 - this.mY;
	}

	/** The width only changes the drawing. */
	public void setLineWidth(final float pLineWidth) {
	}

	/** Moves both ends. */
	@Override
	public void setPosition(final float pX, final float pY) {
		this.setPosition(pX, pY, pX + this.mX2 - this.mX, pY + this.mY2 - this.mY);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.mX = pX1;
		this.mY = pY1;
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	/** Against another line: the two segments intersect or touch. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if(pOtherShape instanceof Line) {
			final Line other = (Line) pOtherShape;
			return Line.relativeCCW(this.mX, this.mY, this.mX2, this.mY2, other.mX, other.mY) * Line.relativeCCW(this.mX, this.mY, this.mX2, this.mY2, other.mX2, other.mY2) <= 0
					&& Line.relativeCCW(other.mX, other.mY, other.mX2, other.mY2, this.mX, this.mY) * Line.relativeCCW(other.mX, other.mY, other.mX2, other.mY2, this.mX2, this.mY2) <= 0;
		}
		// Against any other shape the segment's bounding box is used, so this stub can report hits
		// that the engine's test of the segment itself would not.
		return super.collidesWith(pOtherShape);
	}

	/** Which side of the segment (pX1, pY1)-(pX2, pY2) the point is on; 0 when on the segment itself. */
	private static int relativeCCW(final float pX1, final float pY1, final float pX2, final float pY2, float pPX, float pPY) {
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;
		pPX -= pX1;
		pPY -= pY1;
		float ccw = pPX * dY - pPY * dX;
		if(ccw == 0) {
			ccw = pPX * dX + pPY * dY;
			if(ccw > 0) {
				ccw = (pPX - dX) * dX + (pPY - dY) * dY;
				if(ccw < 0) {
					ccw = 0;
				}
			}
		}
		return ccw < 0 ? -1 : (ccw > 0 ? 1 : 0);
	}
}
