/*
 * Runs the game's launcher activity under Robolectric and offers helpers that inject touches and
 * keys, advance frames and print the screen as text. The play test reads commands from standard
 * input until end of input, quit, or the activity finishing. Tests share the same helpers: start
 * builds the activity, touch, tap, drag and key drain the main Looper after sending, step advances
 * time, and screen walks the scene chain and HUD.
 */
package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the launcher activity in Robolectric and plays it from typed lines
 * (tap X Y, drag X1 Y1 X2 Y2, key menu, key back, wait S, quit), printing the screen as text
 * after each. The tests drive the game through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] pArgs) {
		// Going through JUnitCore lets the Robolectric runner on this class set up the Android
		// environment before play runs; each failure's trace is printed and the exit code is 0
		// only on success.
		final Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		final F2FGameActivity activity = start();
		System.out.println(screen(activity));
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// Splitting on runs of whitespace accepts extra spaces between words; the words after
			// the command are read as floats.
			final String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				tap(activity, f(w[1]), f(w[2]));
				break;
			case "drag":
				drag(activity, f(w[1]), f(w[2]), f(w[3]), f(w[4]));
				break;
			case "key":
				key(activity, "back".equals(w[1]) ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU);
				break;
			case "wait":
				step(f(w[1]));
				break;
			case "quit":
				return;
			default:
				System.out.println("? tap X Y | drag X1 Y1 X2 Y2 | key menu | key back | wait S | quit");
				// An unknown command prints the usage and skips the screen print.
				continue;
			}
			// Checked after every command, since a command can finish the activity and its screen
			// would then no longer mean anything.
			if (activity.isFinishing()) {
				System.out.println("The game closed.");
				return;
			}
			System.out.println(screen(activity));
		}
	}

	private static float f(String pValue) {
		return Float.parseFloat(pValue);
	}

	public static F2FGameActivity start() {
		return Robolectric.buildActivity(F2FGameActivity.class).setup().get();
	}

	/** Advances the main Looper and the wall clock together, one frame at a time. */
	public static void step(float pSeconds) throws InterruptedException {
		// Steps in 16 ms frames until the time is covered, rounding up: 0.4 s gives 25 frames (400
		// ms) and 0.05 s gives 4 frames (64 ms).
		for (int ms = 0; ms < pSeconds * 1000; ms += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			// idleFor runs the main Looper's tasks due in that span; the sleep lets the same time
			// pass for code timed by the real clock.
			Thread.sleep(16);
		}
	}

	public static void touch(F2FGameActivity pActivity, int pAction, float pX, float pY) {
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; coordinates are view pixels, so pond callers
		// subtract the camera origin first.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		pActivity.dispatchTouchEvent(event);
		event.recycle();
		// Runs whatever the touch posted to the main Looper, so its effects are visible when this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tap(F2FGameActivity pActivity, float pX, float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	public static void drag(F2FGameActivity pActivity, float pX1, float pY1, float pX2, float pY2) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX1, pY1);
		// Four moves at quarter steps: from 0,0 to 100,40 the finger passes 25,10, 50,20, 75,30
		// and 100,40 before lifting there.
		for (int i = 1; i <= 4; i++) {
			touch(pActivity, MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 4, pY1 + (pY2 - pY1) * i / 4);
		}
		touch(pActivity, MotionEvent.ACTION_UP, pX2, pY2);
	}

	public static void key(F2FGameActivity pActivity, int pKeyCode) {
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen as text: status, then every visible text and sprite in view pixels. */
	public static String screen(F2FGameActivity pActivity) {
		final StringBuilder out = new StringBuilder("status " + pActivity.getStatus() + "\n");
		final Camera camera = pActivity.getEngine().getCamera();
		final View view = pActivity.getWindow().getDecorView();
		// Scene units times this ratio give view pixels, e.g. a view 1600 px wide over a camera
		// 800 units wide gives 2.
		final float scale = view.getWidth() / camera.getWidth();
		// The main scene first, then each child scene it has open, so dialogs are listed after
		// what lies beneath them; the HUD comes last, only while visible.
		for (Scene scene = pActivity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			describe(out, scene, camera, scale);
		}
		if (camera.getHUD() != null && camera.getHUD().isVisible()) {
			describe(out, camera.getHUD(), camera, scale);
		}
		return out.toString();
	}

	private static void describe(StringBuilder pOut, Scene pScene, Camera pCamera, float pScale) {
		// A CameraScene is laid out in camera space, so only other scenes are shifted by the
		// camera's minimum corner.
		final boolean inCamera = pScene instanceof CameraScene;
		final float minX = inCamera ? 0 : pCamera.getMinX();
		final float minY = inCamera ? 0 : pCamera.getMinY();
		pOut.append(pScene.getClass().getSimpleName()).append('\n');
		for (int i = 0; i < pScene.getLayerCount(); i++) {
			final Layer layer = pScene.getLayer(i);
			for (int j = 0; j < layer.getEntityCount(); j++) {
				final IShape shape = layer.getEntity(j);
				final String what = shape instanceof ChangeableText ? "text \"" + ((ChangeableText) shape).getText() + "\""
						: shape instanceof Sprite ? "sprite " + ((Sprite) shape).getTextureRegion().getAssetPath() : null;
				// Only changeable texts and sprites are listed; other shapes and hidden ones are
				// skipped.
				if (what == null || !shape.isVisible()) {
					continue;
				}
				final float x = (shape.getX() - minX) * pScale;
				final float y = (shape.getY() - minY) * pScale;
				final float w = shape.getWidthScaled() * pScale;
				final float h = shape.getHeightScaled() * pScale;
				// A shape is listed only when its box overlaps the camera's view, so anything
				// scrolled off screen is left out; sprites also report their scaled size.
				if (x + w >= 0 && y + h >= 0 && x <= pCamera.getWidth() * pScale && y <= pCamera.getHeight() * pScale) {
					// Text is placed, not measured: Robolectric's Paint gives no real widths.
					pOut.append(shape instanceof Sprite ? String.format("  %s at %.0f,%.0f %.0fx%.0f%n", what, x, y, w, h)
							: String.format("  %s at %.0f,%.0f%n", what, x, y));
				}
			}
		}
	}
}
