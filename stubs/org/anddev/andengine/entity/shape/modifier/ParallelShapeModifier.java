// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its parts together and ends with the longest. */
public class ParallelShapeModifier extends BaseShapeModifier {
	private final IShapeModifier[] mShapeModifiers;

	public ParallelShapeModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
		super(ParallelShapeModifier.getLongestDuration(pShapeModifiers), pShapeModifierListener);
		this.mShapeModifiers = pShapeModifiers;
	}

	private static float getLongestDuration(final IShapeModifier[] pShapeModifiers) {
		float duration = 0;
		for(final IShapeModifier shapeModifier : pShapeModifiers) {
			duration = Math.max(duration, shapeModifier.getDuration());
		}
		return duration;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if(!this.isFinished()) {
			for(final IShapeModifier shapeModifier : this.mShapeModifiers) {
				shapeModifier.onUpdate(pSecondsElapsed, pShape);
			}
		}
		super.onUpdate(pSecondsElapsed, pShape);
	}

	@Override
	protected void onSetValues(final IShape pShape, final float pPercentageDone) {
	}
}
