/*
 * Robolectric tests that build F2FGameActivity and check, through its Resource object, that the
 * background music loops and follows the activity's pause and resume, that starting one sound
 * effect stops the one before it, and that a stored music-off preference keeps both the music and
 * the effects silent.
 */
package com.nordelio.games;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Music while the activity runs, and the sound effects through Resource. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void backgroundMusicPlaysWhileTheActivityRunsAndAnEffectCutsTheOthers() {
		// setup() takes the activity through create, start and resume, so the music must already
		// be playing when it is fetched.
		final ActivityController<F2FGameActivity> controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		final Resource resource = controller.get().mResource;
		final Music music = resource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		// Each playSound must stop the effect started before it: JUMP stops once SORE starts, and
		// SORE stops once SOUND_LIMITED_TIME starts.
		resource.playSound(Resource.SOUNDTURE.JUMP_SOUND);
		resource.playSound(Resource.SOUNDTURE.SORE_SOUND);
		assertFalse(resource.getSoundByKey(Resource.SOUNDTURE.JUMP_SOUND.mKey).isPlaying());
		assertTrue(resource.getSoundByKey(Resource.SOUNDTURE.SORE_SOUND.mKey).isPlaying());
		resource.playSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
		assertFalse(resource.getSoundByKey(Resource.SOUNDTURE.SORE_SOUND.mKey).isPlaying());
		// Two lookups of the same key must return distinct region objects.
		assertNotSame(resource.getTextureRegionByKey(Resource.TEXTURE.GAME_AIM.mKey),
				resource.getTextureRegionByKey(Resource.TEXTURE.GAME_AIM.mKey));
	}

	@Test
	public void musicOffKeepsItSilent() {
		// commit() writes the preference synchronously, so it is in place before the activity is
		// launched.
		RuntimeEnvironment.getApplication().getSharedPreferences("F2FGame", Context.MODE_PRIVATE).edit()
				.putBoolean("GAME_MUSIC_ON", false).commit();
		final F2FGameActivity activity = Launcher.start();
		assertFalse(activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey).isPlaying());
		Launcher.tap(activity, 300, 188);
		((com.nordelio.games.scene.GameScene) activity.getEngine().getScene()).playSounds(com.nordelio.games.scene.GameScene.SOUNDS_JUMP);
		// The jump effect, requested directly from the scene, must stay silent as well.
		assertFalse(activity.mResource.getSoundByKey(Resource.SOUNDTURE.JUMP_SOUND.mKey).isPlaying());
	}
}
