/*
 * Checks the start screen, a level built from its tmx map with its opening dialogs, and the menu
 * key's context menu. The taps use view pixels that match the sprite boxes the screen text
 * reports, and private scene fields are read by reflection to count what the map created.
 */
package com.nordelio.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.SubLevelOptionScene;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.FrogEntity;
import com.nordelio.games.entity.LotusLeafSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.junit.Test;

/** The start, a level built from its map with its first dialogs, and the context menu. */
public class LevelTest extends GameTestBase {

	@Test
	public void startShowsTheLevelList() {
		assertEquals(F2FGameActivity.Status.SUBLEVEL_OPTION, mActivity.getStatus());
		assertTrue(mActivity.getEngine().getScene() instanceof SubLevelOptionScene);
		// The first level's button covers 252..348 by 140..236 view pixels, so the tap at 300,188
		// that opens the level hits its centre.
		assertShows("sprite CommonResource/buttons/level_open.png at 252,140 96x96");
		assertShows("sprite CommonResource/buttons/level_locked.png at 452,140 96x96");
		assertShows("text \"1-1  Best 0\"");
	}

	@Test
	public void levelIsBuiltFromItsMapWithHelpOnFirstPlayOnly() {
		Launcher.tap(mActivity, 300, 188);
		final GameScene scene = scene();
		assertEquals(F2FGameActivity.Status.GAME, mActivity.getStatus());
		assertTrue(scene.getChildScene() instanceof ImageDialog);
		assertShows("sprite CommonResource/dialog/help.png");

		final FrogEntity frog = frog();
		assertEquals(192, frog.frogSprite.getX(), 0);
		assertEquals(3, frog.lifeNum);
		assertEquals(0.5f, frog.mDefaultTime, 0);
		// The leaf grid is sparse, so only non-null cells are counted.
		int leaves = 0;
		for (LotusLeafSprite[] row : (LotusLeafSprite[][]) field(scene, "LotusLeafList")) {
			for (LotusLeafSprite leaf : row) {
				leaves += leaf == null ? 0 : 1;
			}
		}
		assertEquals(11, leaves);
		assertEquals(1, ((ArrayList<?>) field(scene, "obstacleList")).size());
		assertTrue(((Object[][]) field(scene, "barriersSprite"))[5][0] != null);
		assertEquals(2, flies().size());
		assertEquals(1, ((ArrayList<?>) field(scene, "mDynamicDialog")).size());
		// countScore 40 and the star limits 40, 60 and 80 are what the growth limits and
		// ResultTest's star counts are derived from.
		assertEquals(40, scene.countScore);
		assertArrayEquals(new int[] { 40, 60, 80 }, (int[]) field(scene, "mStarLevel"));
		assertArrayEquals(new float[] { 0.2f, 0.5f, 0.8f }, Const.FROG_ACTION_PERCENT, 0);

		// Closing the help opens the start hint, and the score text stays off screen while a
		// dialog is up.
		Launcher.tap(mActivity, 400, 365);
		assertTrue(scene.getChildScene() instanceof TextDialog);
		assertShows("text \"Catch every fly with your tongue!\"");
		assertFalse(screen().contains("Score: 0"));
		Launcher.tap(mActivity, 400, 350);
		assertFalse(scene.hasChildScene());
		assertShows("text \"Score: 0\"");
		assertShows("text \"Lives: 3\"");

		// Played again: the start hint, no help.
		Launcher.key(mActivity, KeyEvent.KEYCODE_MENU);
		// The context menu's button at 400,240 replays the level as a new GameScene, which opens
		// with the start hint alone, without the help.
		Launcher.tap(mActivity, 400, 240);
		assertTrue(scene() != scene);
		assertTrue(scene().getChildScene() instanceof TextDialog);
	}

	@Test
	public void menuKeyShowsTheContextMenuAndContinuePutsTheGameBack() throws Exception {
		final GameScene scene = playFirstLevel();
		final FrogEntity frog = frog();
		Launcher.key(mActivity, KeyEvent.KEYCODE_MENU);
		assertTrue(scene.getChildScene() instanceof ContextMenuScene);
		// Opening the context menu hides the frog and the HUD; the tap at 400,172 falls inside the
		// continue button drawn from 340,148.
		assertFalse(frog.frogSprite.isVisible());
		assertFalse(scene.mHudMenu.mHud.isVisible());
		assertShows("sprite CommonResource/buttons/continue.png at 340,148");

		Launcher.tap(mActivity, 400, 172);
		assertFalse(scene.hasChildScene());
		assertTrue(frog.frogSprite.isVisible());
		// Continuing shows both again and leaves the frog where it was.
		assertEquals(192, frog.frogSprite.getX(), 0);
		assertTrue(scene.mHudMenu.mHud.isVisible());

		// The key closes the menu it opened.
		Launcher.key(mActivity, KeyEvent.KEYCODE_MENU);
		Launcher.key(mActivity, KeyEvent.KEYCODE_MENU);
		assertFalse(scene.hasChildScene());
		assertTrue(frog.frogSprite.isVisible());
	}
}
