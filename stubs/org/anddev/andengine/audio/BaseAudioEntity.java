// Stand-in for the engine class: draws nothing, keeps only the behaviour the game calls.
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;

	protected BaseAudioEntity(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public void play() {
		this.mPlaying = !this.mReleased;
	}

	public void resume() {
		this.play();
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}

	/**
	 * Here this is only the flag set by play, pause, stop and release; real playback also ends by
	 * itself.
	 */
	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
