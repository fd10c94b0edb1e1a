/*
 * Scene tests on GameTestBase that play the first level and drive the frog's tongue through pond
 * touches, frame steps and direct calls on FrogEntity, FlyEntity and GameScene. They check aiming
 * and the tongue's reach and return, the resting tip's position, combo scoring and its expiry, one
 * catch and one retraction per shot, and a hint dialog that appears only once.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.FlyEntity;
import com.nordelio.games.entity.FrogEntity;
import com.nordelio.games.entity.ObstacleEntity;
import com.nordelio.games.res.Const.FROG_OWN_ACTION;
import com.nordelio.games.res.Const.FROG_STATUS;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.junit.Test;

/** Aiming and shooting, catching flies with the combo, and the hint areas. */
public class TongueTest extends GameTestBase {

	@Test
	public void touchAimsAndTurnsTheFrogAndReleaseShootsTheTongueThatComesBack() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		touchPond(MotionEvent.ACTION_DOWN, 400, 250);
		assertTrue(scene.aimSprite.isVisible());
		touchPond(MotionEvent.ACTION_MOVE, 450, 320);
		assertTrue(frog.frogSprite.getRotation() > 45);
		touchPond(MotionEvent.ACTION_UP, 450, 320);
		assertFalse(scene.aimSprite.isVisible());
		assertEquals(FROG_STATUS.FROG_STATUS_HOLLOW, frog.frogStauts);
		assertTrue(frog.lineTongue.isVisible());
		// Fifty steps of 0.016 s cover about 0.8 s, long enough for the tongue to go out and come
		// back, so the largest tip X seen is the reach.
		float reach = 0;
		for (int i = 0; i < 50; i++) {
			Launcher.step(0.016f);
			reach = Math.max(reach, frog.tipTongue.getX());
		}
		// The farthest tip must land within 8 units of the release X of 450.
		assertEquals(450, reach, 8);
		assertEquals(FROG_STATUS.FROG_STATUS_GENERAL, frog.frogStauts);
		assertFalse(frog.lineTongue.isVisible());
		assertEquals(frog.tiptonguePX, frog.tipTongue.getX(), 0.01);
	}

	@Test
	public void restingTipIsCentredOnTheFrogBeforeAndAfterAJump() throws Exception {
		playFirstLevel();
		final FrogEntity frog = frog();
		final float before = frog.frogSprite.getX() + frog.frogSprite.getWidth() / 2;
		assertEquals(before, frog.tipTongue.getX() + frog.tipTongue.getWidth() / 2, 0.01);
		frog.setFrogGrowing(FROG_OWN_ACTION.KID_FROG);
		// The drag starts at the frog's centre X and ends at (288, 352); half a second later the
		// tip must still be centred on the frog, which must have moved right.
		touchPond(MotionEvent.ACTION_DOWN, before, 350);
		touchPond(MotionEvent.ACTION_MOVE, 288, 352);
		touchPond(MotionEvent.ACTION_UP, 288, 352);
		Launcher.step(0.5f);
		assertEquals(frog.frogSprite.getX() + frog.frogSprite.getWidth() / 2, frog.tipTongue.getX() + frog.tipTongue.getWidth() / 2, 0.01);
		assertTrue(frog.frogSprite.getX() > before);
	}

	@Test
	public void catchScoresWithComboThatRunsOutAndFlyComesBack() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		final FlyEntity fly = flies().get(0);
		// The first catch scores 10 at multiplier 1, shown as "10x1", and starts the time bar.
		assertTrue(shootAt(fly));
		assertEquals(10, scene.mScore);
		assertShows("text \"10x1\"");
		assertShows("text \"Score: 10\"");
		assertShows("sprite textures/gameentity/timebar.png");
		assertTrue(soundPlaying(Resource.SOUNDTURE.GROW_SOUND));
		assertEquals(1, fly.lifeNum);
		assertFalse(fly.flySprite.isVisible());

		Launcher.step(0.2f);
		assertTrue(fly.isDead);
		// Moving the death time 3000 ms earlier lets the 1.1 s step bring the fly back without
		// waiting in real time.
		fly.deathTime -= 3000;
		Launcher.step(1.1f);
		assertFalse(fly.isDead);
		assertTrue(fly.flySprite.isVisible());

		assertTrue(shootAt(fly));
		// The second catch within the combo adds 10 times 2, so 10 + 20 = 30.
		assertEquals(30, scene.mScore);
		assertShows("text \"10x2\"");
		assertEquals(2, frog.catchFlyNum);

		// Ten seconds after the combo began it runs out.
		final java.lang.reflect.Field start = GameScene.class.getDeclaredField("mTimeScoreX");
		start.setAccessible(true);
		// mTimeScoreX is private, so reflection moves the combo start 10000 ms back; the next step
		// must reset catchFlyType to -1 and remove the time bar.
		start.setLong(scene, System.currentTimeMillis() - 10000);
		Launcher.step(0.1f);
		assertEquals(-1, frog.catchFlyType);
		assertFalse(screen().contains("timebar.png"));
	}

	@Test
	public void oneShotCatchesOnceAndRetractsOnce() throws Exception {
		playFirstLevel();
		final FrogEntity frog = frog();
		final FlyEntity fly = flies().get(1);
		final ObstacleEntity obstacle = ((ArrayList<ObstacleEntity>) field(scene(), "obstacleList")).get(0);
		assertFalse(frog.frogCatch(obstacle));
		assertFalse(frog.frogCatchFly(fly));

		frog.frogTrunAngle(400, 200);
		assertTrue(frog.frogCatchFly(fly));
		// A second frogTongueBack must keep the same back modifier, so the tongue retracts only
		// once; the same shot then catches no second fly and catches the obstacle only once.
		final IShapeModifier back = frog.shapBackModifer;
		frog.frogTongueBack();
		assertSame(back, frog.shapBackModifer);
		assertFalse(frog.frogCatchFly(flies().get(0)));
		assertTrue(frog.frogCatch(obstacle));
		assertFalse(frog.frogCatch(obstacle));
		// The obstacle spoils the catch.
		assertFalse(fly.flySprite.isVisible());
		Launcher.step(0.6f);
		assertEquals(0, scene().mScore);
		assertEquals(2, frog.lifeNum);
	}

	@Test
	public void tongueTipInAHintAreaShowsItsTextOnce() throws Exception {
		final GameScene scene = playFirstLevel();
		// A tap at (224, 224) must open a TextDialog as the scene's child scene.
		tapPond(224, 224);
		Launcher.step(0.4f);
		assertTrue(scene.getChildScene() instanceof TextDialog);
		assertShows("text \"Drag the frog to a lit leaf to jump.\"");
		Launcher.tap(mActivity, 400, 350);
		assertFalse(scene.hasChildScene());
		Launcher.step(0.4f);
		// The same tap after the dialog has been closed must open no dialog.
		tapPond(224, 224);
		Launcher.step(0.6f);
		assertFalse(scene.hasChildScene());
	}
}
