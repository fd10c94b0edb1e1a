// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.engine.camera;

/** The stand-in moves at once: the speed limits are accepted and not applied. */
public class SmoothCamera extends BoundCamera {
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setMaxVelocityX(final float pMaxVelocityX, final float pMaxVelocityY) {
	}
}
