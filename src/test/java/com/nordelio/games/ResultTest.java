/*
 * Checks how a level ends: passing once the flies are caught, the result saved to GameInfo, and
 * the result dialog's replay, next and back buttons. The button test calls GameOverDialog directly
 * with set scores to check the star rule and that a lower score keeps the stored best.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.entity.FlyEntity;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.junit.Test;

/** The end of a level: its result dialog, the saved progress and the dialog's buttons. */
public class ResultTest extends GameTestBase {

	@Test
	public void catchingEveryFlyPassesTheLevelAndSavesTheResult() throws Exception {
		final GameScene scene = playFirstLevel();
		final FlyEntity fly = flies().get(0);
		assertTrue(shootAt(fly));
		assertTrue(shootAt(flies().get(1)));
		assertFalse(scene.hasChildScene());
		// Both flies are caught without the level ending; pushing the first fly's death time 3 s
		// back lets it return within 1.1 s to be caught again.
		fly.deathTime -= 3000;
		Launcher.step(1.1f);
		assertTrue(shootAt(fly));

		assertTrue(scene.getChildScene() instanceof GameOverDialog);
		assertShows("text \"Level passed\"");
		assertShows("sprite CommonResource/buttons/next.png");
		assertTrue(soundPlaying(Resource.SOUNDTURE.PASSLEVEL_SOUND));
		assertEquals(40, scene.mScore);
		final GameInfo saved = GameInfo.loadGameInfo(mActivity);
		assertEquals(40, saved.getMaxLevelScoreByIndex(0, 0, 0));
		// Against the star limits 40, 60 and 80 a score of 40 earns one star, and passing enables
		// inside level 1.
		assertEquals(1, saved.getMaxLevelStarByIndex(0, 0, 0));
		assertTrue(saved.getEnableByIndex(0, 0, 1));

		Launcher.tap(mActivity, 270, 350);
		assertEquals(F2FGameActivity.Status.SUBLEVEL_OPTION, mActivity.getStatus());
		assertShows("sprite CommonResource/buttons/level_open.png at 452,140");
		assertShows("text \"1-1  Best 40\"");
	}

	@Test
	public void resultButtonsReplayGoToTheNextLevelAndBackToTheList() throws Exception {
		playFirstLevel();
		final GameInfo gameInfo = mActivity.getMGameInfo();
		scene().mScore = 60;
		scene().GameOverDialog(true);
		// 60 reaches the second limit, so two stars; 400,350 is replay, which reopens inside level
		// 0 with its start hint.
		assertEquals(2, gameInfo.getMaxLevelStarByIndex(0, 0, 0));
		Launcher.tap(mActivity, 400, 350);
		assertTrue(scene().getChildScene() instanceof TextDialog);
		assertEquals(0, scene().insideIndex);
		Launcher.tap(mActivity, 400, 350);

		// A lower score keeps the best.
		scene().mScore = 10;
		scene().GameOverDialog(true);
		assertEquals(60, gameInfo.getMaxLevelScoreByIndex(0, 0, 0));
		assertEquals(2, gameInfo.getMaxLevelStarByIndex(0, 0, 0));
		// 530,350 is next; LevelInfo gives this mode two inside levels, so inside level 1 is its
		// last.
		Launcher.tap(mActivity, 530, 350);
		assertEquals(1, scene().insideIndex);
		Launcher.tap(mActivity, 400, 350);

		// The last level of the mode: no next button, and nothing past it opens.
		scene().GameOverDialog(true);
		assertFalse(screen().contains("next.png"));
		assertFalse(gameInfo.getEnableByIndex(0, 0, 2));
		// With next gone, back sits at 335,350 instead of 270,350.
		Launcher.tap(mActivity, 335, 350);
		assertEquals(F2FGameActivity.Status.SUBLEVEL_OPTION, mActivity.getStatus());
	}
}
