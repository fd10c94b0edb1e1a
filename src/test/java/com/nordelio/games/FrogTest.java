/*
 * Checks the frog's growth stages, jumps between leaves, rubbish hits and barriers by playing the
 * first level through GameTestBase's touch and frame helpers. Each test starts from
 * playFirstLevel, so both flies are parked far away and moved into reach only on purpose. Jump
 * tests grow the frog either by catches or by setting its stage, then compare sprite positions and
 * playing sounds after fixed frame steps.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.entity.FrogEntity;
import com.nordelio.games.entity.ObstacleEntity;
import com.nordelio.games.res.Const.FROG_OWN_ACTION;
import com.nordelio.games.res.Const.FROG_STATUS;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.junit.Test;

/** Growing, jumping between leaves, and the hazards of the pond. */
public class FrogTest extends GameTestBase {

	/**
	 * A catch raises the stage by one and unlocks jumping; for the same frog position the lit
	 * rectangles grow from 13 at KID_FROG to 45 at YOUNG_FROG.
	 */
	@Test
	public void catchesGrowTheFrogThatThenJumpsFarther() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		assertFalse(frog.enableJump);
		assertTrue(shootAt(flies().get(0)));
		assertEquals(FROG_OWN_ACTION.KID_FROG, frog.frogStatus);
		assertTrue(frog.enableJump);
		assertTrue(soundPlaying(Resource.SOUNDTURE.GROW_SOUND));
		scene.showRectAngle(0, 0, true);
		assertEquals(13, scene.lightRectangle.size());

		assertTrue(shootAt(flies().get(1)));
		assertEquals(FROG_OWN_ACTION.YOUNG_FROG, frog.frogStatus);
		scene.showRectAngle(0, 0, true);
		assertEquals(45, scene.lightRectangle.size());
	}

	@Test
	public void growthFollowsTheMapThresholds() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		// With the level's countScore of 40 and thresholds 0.2, 0.5 and 0.8, the limits are 8, 20
		// and 32; a limit itself keeps the lower stage and one point more raises it, e.g. 20 stays
		// KID_FROG while 21 becomes YOUNG_FROG.
		final int[] scores = { 8, 9, 20, 21, 32, 33, 0 };
		final FROG_OWN_ACTION[] stages = { FROG_OWN_ACTION.BABY_FROG, FROG_OWN_ACTION.KID_FROG, FROG_OWN_ACTION.KID_FROG,
				FROG_OWN_ACTION.YOUNG_FROG, FROG_OWN_ACTION.YOUNG_FROG, FROG_OWN_ACTION.ADULT_FROG, FROG_OWN_ACTION.BABY_FROG };
		for (int i = 0; i < scores.length; i++) {
			scene.mScore = scores[i];
			scene.checkFrog();
			assertEquals("score " + scores[i], stages[i], frog.frogStatus);
		}
		// The last score of 0 drops the frog back to BABY_FROG and takes its jump away, so
		// checkFrog lowers the stage as well as raising it.
		assertFalse(frog.enableJump);
	}

	@Test
	public void dragOnALitLeafJumpsAndElsewhereFails() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		frog.setFrogGrowing(FROG_OWN_ACTION.KID_FROG);
		// Pressing on the frog shows the jump ghost and lights the leaves in reach: 256,320 is
		// lit, 448,320 is not.
		touchPond(MotionEvent.ACTION_DOWN, 222, 350);
		assertTrue(frog.jumpSprite.isVisible());
		assertTrue(scene.checkRectIsShow(256, 320));
		assertFalse(scene.checkRectIsShow(448, 320));
		touchPond(MotionEvent.ACTION_MOVE, 288, 352);
		touchPond(MotionEvent.ACTION_UP, 288, 352);
		assertFalse(frog.jumpSprite.isVisible());
		assertTrue(soundPlaying(Resource.SOUNDTURE.JUMP_SOUND));
		Launcher.step(0.4f);
		assertEquals(258, frog.frogSprite.getX(), 0.01);
		assertEquals(322, frog.frogSprite.getY(), 0.01);

		// Water, then a leaf out of reach: the ghost goes back and nothing moves.
		final float[][] targets = { { 288, 224 }, { 480, 416 } };
		// Water, then a leaf out of reach: each plays the invalid-jump sound and puts the ghost
		// back at the frog's x of 258, and 0.3 s later the frog has not moved.
		for (float[] target : targets) {
			touchPond(MotionEvent.ACTION_DOWN, 288, 352);
			touchPond(MotionEvent.ACTION_MOVE, target[0], target[1]);
			touchPond(MotionEvent.ACTION_UP, target[0], target[1]);
			assertTrue(soundPlaying(Resource.SOUNDTURE.IVABLEJUMP_SOUND));
			assertEquals(258, frog.jumpSprite.getX(), 0.01);
			Launcher.step(0.3f);
			assertEquals(258, frog.frogSprite.getX(), 0.01);
		}
	}

	@Test
	public void rubbishCostsALifeAndTheLastEndsTheLevel() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		shootAtRubbish();
		assertEquals(2, frog.lifeNum);
		assertTrue(frog.isDead);
		assertShows("sprite textures/gameentity/dizzyfrog.png");
		assertShows("text \"Lives: 2\"");
		assertTrue(soundPlaying(Resource.SOUNDTURE.PUZZLE_SOUND));
		Launcher.step(3);
		assertFalse(frog.isDead);
		assertTrue(frog.frogSprite.isVisible());
		assertFalse(scene.hasChildScene());

		// Menu, then the replay button, starts the level again as a new GameScene, so frog() and
		// scene() are read afresh below instead of the old locals.
		Launcher.key(mActivity, android.view.KeyEvent.KEYCODE_MENU);
		Launcher.tap(mActivity, 400, 240);
		Launcher.tap(mActivity, 400, 350);
		parkFlies();
		// With one life left the next hit ends the level: the failure dialog is open within 2.6 s
		// and a best score of 0 is stored for the first level.
		frog().lifeNum = 1;
		shootAtRubbish();
		Launcher.step(2.6f);
		assertTrue(scene().getChildScene() instanceof GameOverDialog);
		assertShows("text \"Level failed\"");
		assertTrue(soundPlaying(Resource.SOUNDTURE.NOPASS_SOUND));
		assertEquals(0, mActivity.getMGameInfo().getMaxLevelScoreByIndex(0, 0, 0));
	}

	/**
	 * Moves the first rubbish beside the frog, taps 32 px inside its corner and gives the tongue
	 * 0.6 s of frames to reach it.
	 */
	private void shootAtRubbish() throws Exception {
		final ObstacleEntity rubbish = ((ArrayList<ObstacleEntity>) field(scene(), "obstacleList")).get(0);
		rubbish.obstacleSprite.setPosition(350, 240);
		tapPond(382, 272);
		Launcher.step(0.6f);
		assertFalse(rubbish.obstacleSprite.isVisible());
	}

	@Test
	public void barrierStopsTheTongueWithoutACatch() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		// The tap at x 10 is far left of the frog; over 40 frames of 16 ms the tongue tip's
		// smallest x stays above 40, and status, lives and score stay unchanged.
		tapPond(10, 352);
		float reach = 999;
		for (int i = 0; i < 40; i++) {
			Launcher.step(0.016f);
			reach = Math.min(reach, frog.tipTongue.getX());
		}
		assertTrue(reach > 40);
		assertEquals(FROG_STATUS.FROG_STATUS_GENERAL, frog.frogStauts);
		assertEquals(3, frog.lifeNum);
		assertEquals(0, scene.mScore);
	}
}
