// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();

	boolean isFinished();

	void onUpdate(float pSecondsElapsed, T pItem);
}
