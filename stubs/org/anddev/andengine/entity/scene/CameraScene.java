// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

/** A scene in camera coordinates: touches arrive in scene coordinates and are moved by the camera's minimum X and Y. */
public class CameraScene extends Scene {
	protected Camera mCamera;
	private TouchEvent mSceneTouchEvent;

	public CameraScene(final int pLayerCount, final Camera pCamera) {
		super(pLayerCount);
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		this.mSceneTouchEvent = pSceneTouchEvent;
		if(this.mCamera == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		return super.onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getAction(), pSceneTouchEvent.getX() - this.mCamera.getMinX(), pSceneTouchEvent.getY() - this.mCamera.getMinY()));
	}

	/** A child camera scene converts for itself, from the scene coordinates. */
	@Override
	protected boolean onChildSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		return super.onChildSceneTouchEvent(this.getChildScene() instanceof CameraScene ? this.mSceneTouchEvent : pCameraSceneTouchEvent);
	}
}
