/*
 * Checks the pond's moving parts under the real frame loop: wandering and resting flies, flies
 * turning from the frog, drifting rubbish, hiding of off-camera sprites and the camera following
 * the frog. Timers are pushed back 10000 ms on the entity fields instead of waited out, so rest
 * and cooldown ends happen within one short step.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.entity.FlyEntity;
import com.nordelio.games.entity.FrogEntity;
import com.nordelio.games.entity.LotusLeafSprite;
import com.nordelio.games.entity.ObstacleEntity;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.junit.Test;

/** Flies and rubbish move on their own, and the camera follows the frog. */
public class PondTest extends GameTestBase {

	@Test
	public void fliesWanderRestOnFreeLeavesAndTakeOffAgain() throws Exception {
		final GameScene scene = playFirstLevel();
		final FlyEntity fly = flies().get(0);
		final float x = fly.flySprite.getX();
		Launcher.step(0.3f);
		assertNotEquals(x, fly.flySprite.getX(), 0.5);
		// Past the map's right edge, setFlySpeed sends the fly back to the left and tilts it to a
		// negative rotation.
		fly.flySprite.setPosition(CommonConst.MAP_WIDTH + 5, 100);
		fly.flySprite.setFlySpeed();
		assertTrue(fly.flySprite.getVelocityX() < 0);
		assertTrue(fly.flySprite.getRotation() < 0);

		final LotusLeafSprite leaf = ((LotusLeafSprite[][]) field(scene, "LotusLeafList"))[3][7];
		// A fly over a free leaf settles within 1.2 s; the leaf then counts one fly, and neither
		// the leaf nor the fly accepts another stop.
		fly.flySprite.setPosition(leaf.getX() + 16, leaf.getY() + 16);
		Launcher.step(1.2f);
		assertTrue(fly.isStopFlg);
		assertSame(leaf, fly.stopLotus);
		assertEquals(1, leaf.loadFlyCount);
		assertFalse(leaf.enableStop);
		assertFalse(fly.enableStopFlg);
		// Making the rest 10 s older lets the fly leave on the next frames, but the leaf stays
		// closed until its own stop time is pushed back too, so the two cooldowns are separate.
		fly.stopedTime -= 10000;
		Launcher.step(0.1f);
		assertFalse(fly.isStopFlg);
		assertEquals(0, leaf.loadFlyCount);
		assertFalse(leaf.enableStop);
		assertFalse(fly.enableStopFlg);
		leaf.stopTime -= 10000;
		Launcher.step(0.1f);
		assertTrue(leaf.enableStop);
	}

	@Test
	public void flyNearTheFrogTurnsAwayWhileAFarOneInItsRowKeepsItsCourse() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		final FlyEntity fly = flies().get(0);
		fly.flySprite.setVelocityX(30);
		fly.flySprite.setVelocityY(30);
		fly.enableChangeSpeed = true;
		// In the frog's row at x 700 the fly keeps its velocity through checkFrog; 60 px right of
		// and 20 px above the frog, both components flip to -30.
		fly.flySprite.setPosition(700, frog.frogSprite.getY() + 14);
		scene.checkFrog(fly);
		assertEquals(30, fly.flySprite.getVelocityX(), 0);
		assertEquals(30, fly.flySprite.getVelocityY(), 0);

		fly.flySprite.setPosition(frog.frogSprite.getX() + 60, frog.frogSprite.getY() - 20);
		scene.checkFrog(fly);
		assertEquals(-30, fly.flySprite.getVelocityX(), 0);
		assertEquals(-30, fly.flySprite.getVelocityY(), 0);
	}

	@Test
	public void rubbishDriftsAndTurnsAtLeaves() throws Exception {
		final GameScene scene = playFirstLevel();
		final ObstacleEntity rubbish = ((ArrayList<ObstacleEntity>) field(scene, "obstacleList")).get(0);
		final float x = rubbish.obstacleSprite.getX();
		final float y = rubbish.obstacleSprite.getY();
		Launcher.step(0.5f);
		// Drift is the summed x and y change over 0.5 s, so movement along either axis passes.
		assertTrue(Math.abs(x - rubbish.obstacleSprite.getX()) + Math.abs(y - rubbish.obstacleSprite.getY()) > 2);

		rubbish.obstacleSprite.setPosition(552, 384);
		rubbish.obstacleSprite.setVelocityX(10);
		rubbish.obstacleSprite.setVelocityY(-10);
		scene.changeDirection(rubbish);
		assertEquals(-10, rubbish.obstacleSprite.getVelocityX(), 0);
		assertEquals(10, rubbish.obstacleSprite.getVelocityY(), 0);
	}

	@Test
	public void spritesOffTheCameraAreHiddenAndTheCameraFollowsTheFrog() throws Exception {
		playFirstLevel();
		final Camera camera = mActivity.getEngine().getCamera();
		final FlyEntity fly = flies().get(1);
		Launcher.step(0.05f);
		// The second fly, parked at 980,10, is hidden after a few frames and shown again once
		// moved into view.
		assertFalse(fly.flySprite.isVisible());
		fly.flySprite.setPosition(300, 200);
		Launcher.step(0.05f);
		assertTrue(fly.flySprite.isVisible());

		frog().frogSprite.setPosition(500, 320);
		Launcher.step(0.05f);
		// The camera corners are checked after a single 0.05 s step of four frames, so the camera
		// reaches the frog's new position within those frames.
		assertEquals(130, camera.getMinX(), 0.01);
		frog().frogSprite.setPosition(1000, 600);
		Launcher.step(0.05f);
		assertEquals(224, camera.getMinX(), 0.01);
		assertEquals(160, camera.getMinY(), 0.01);
	}
}
