// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;

public class Layer {
	private final ArrayList<IShape> mEntities = new ArrayList<IShape>();

	public void addEntity(final IShape pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final IShape pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public IShape getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	/** Every entity, visible or not, over a copy: updates may add or remove entities. */
	public void onUpdate(final float pSecondsElapsed) {
		for(final IShape entity : new ArrayList<IShape>(this.mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
