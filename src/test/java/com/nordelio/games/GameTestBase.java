package com.nordelio.games;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.entity.FlyEntity;
import com.nordelio.games.entity.FrogEntity;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.util.MathUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher activity; helpers to play level 1 through its touches and frames. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected F2FGameActivity mActivity;

	@Before
	public void startActivity() {
		// A fixed seed makes random choices drawn from MathUtils.RANDOM repeat between runs, so
		// the asserted positions hold.
		MathUtils.RANDOM.setSeed(7);
		mActivity = Launcher.start();
	}

	/** Taps the first level on the list, then closes the help and the start hint. */
	protected GameScene playFirstLevel() throws Exception {
		// Order matters: first the level button, then the help's close, then the start hint's
		// close.
		Launcher.tap(mActivity, 300, 188);
		Launcher.tap(mActivity, 400, 365);
		Launcher.tap(mActivity, 400, 350);
		Launcher.step(0.1f);
		// Parked so that no fly crosses a test's tongue by chance.
		parkFlies();
		return scene();
	}

	protected GameScene scene() {
		return (GameScene) mActivity.getEngine().getScene();
	}

	protected FrogEntity frog() {
		return field(scene(), "frog");
	}

	protected ArrayList<FlyEntity> flies() {
		return field(scene(), "flyList");
	}

	/** Sends the flies to the far corner of the pond, out of the tongue's way. */
	protected void parkFlies() {
		for (FlyEntity fly : flies()) {
			fly.flySprite.setPosition(980, 10);
		}
	}

	/** Touches a point of the pond (scene coordinates). */
	protected void touchPond(int pAction, float pX, float pY) {
		final Camera camera = mActivity.getEngine().getCamera();
		// The camera scrolls with the frog, so its offset is taken off to get the view point the
		// touch handler receives.
		Launcher.touch(mActivity, pAction, pX - camera.getMinX(), pY - camera.getMinY());
	}

	protected void tapPond(float pX, float pY) {
		touchPond(MotionEvent.ACTION_DOWN, pX, pY);
		touchPond(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Shoots the tongue at a fly's centre; true once the fly is caught. */
	protected boolean shootAt(FlyEntity pFly) throws Exception {
		// 140 right of the frog and 60 above it. The tap aims 16 px into the sprite, which is the
		// centre of a 32 px fly.
		pFly.flySprite.setPosition(frog().frogSprite.getX() + 140, frog().frogSprite.getY() - 60);
		tapPond(pFly.flySprite.getX() + 16, pFly.flySprite.getY() + 16);
		// 0.6 s covers the tongue's trip out and back.
		Launcher.step(0.6f);
		return pFly.isDead;
	}

	protected boolean soundPlaying(Resource.SOUNDTURE pSound) {
		return mActivity.mResource.getSoundByKey(pSound.mKey).isPlaying();
	}

	protected String screen() {
		return Launcher.screen(mActivity);
	}

	protected void assertShows(String pText) {
		assertTrue(pText + " not in\n" + screen(), screen().contains(pText));
	}

	/**
	 * Searches only the object's own class, not its superclasses. A missing field fails the test
	 * with an AssertionError.
	 */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pObject, String pName) {
		try {
			final Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(pObject);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
