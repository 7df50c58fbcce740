package com.mirorix.password;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gamelib.engine.view.GameObject;
import com.mirorix.core.GameCore;
import com.mirorix.core.GameScreen;
import com.mirorix.core.PlayScreen;
import com.mirorix.core.SoundManager;
import com.mirorix.core.ads.Audio;
import com.mirorix.model.GameState;
import com.mirorix.scene.GameScene;
import com.mirorix.util.MenuSwitcher;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/** Runs Main in Robolectric and plays it as a person would: taps, keys, waits and restarts. */
public class GameDriver {
	private ActivityController<Main> controller;

	public GameDriver start() {
		// Every sound file plays for an hour: Robolectric has no decoder to tell their real length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		// Lets the opening menu finish building before tests act.
		settle();
		return this;
	}

	public Main activity() {
		return controller.get();
	}

	public GameCore game() {
		return Audio.getGame();
	}

	/** Lets every menu switch finish, then runs what waits on the main thread. */
	public void settle() {
		// Polls up to 500 times at 20 ms, about 10 seconds, then goes on even if a switch is still
		// running.
		for (int n = 0; n < 500 && switching(); n++)
			sleep(20);
		// Runs everything queued on the main thread, including work the switch posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean switching() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof MenuSwitcher && t.isAlive())
				return true;
		return false;
	}

	/** A tap at game coordinates (320x480), through the window. */
	public void tap(int x, int y) {
		View root = activity().getWindow().getDecorView();
		// Example: on a 640x960 view, game point (160, 285) becomes (320, 570).
		float vx = x * root.getWidth() / 320f, vy = y * root.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		// An up 50 ms after the down, at the same point, makes a tap.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, vx, vy, 0));
		settle();
	}

	public void key(int code, boolean up) {
		// With up false the key stays held.
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		if (up)
			activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		settle();
	}

	/** Runs the game loop for this long; past a minute the clock first skips ahead. */
	public void waitFor(long ms) {
		// Example: 61000 advances the clock by 1000, then runs the loop for 60000.
		if (ms > 60000) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(ms - 60000));
			ms = 60000;
		}
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
		settle();
	}

	/** Closes the game and opens it again on the same files. */
	public void restart() {
		// A full teardown, so the next start runs onCreate again and rereads the saved files.
		controller.pause().stop().destroy();
		settle();
		start();
	}

	/** The game goes to the background and comes back, as when the phone's home key is pressed. */
	public void pauseAndResume() {
		controller.pause().resume();
		settle();
	}

	/** Opens level 1 of normal mode from the menu and returns its board. */
	public GameScene playLevelOne() {
		// The first tap opens the map (24), the second picks level 1, and screen 10 is play.
		tap(160, 285);
		tap(65, 100);
		return ((PlayScreen) menu(10)).getBoard();
	}

	public int screen() {
		return (Integer) field(game(), GameScreen.class, "currentMenu");
	}

	public GameState state() {
		return activity().gameState;
	}

	public GameObject menu(int id) {
		return game().getMenu(id);
	}

	/** A private field of the object, declared by the class. */
	public static Object field(Object object, Class<?> type, String name) {
		try {
			// getDeclaredField looks only at the given class, so pass the class that declares the
			// field.
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(object);
		} catch (Exception e) {
			// Reflection failures become unchecked so a test fails with their cause.
			throw new IllegalStateException(e);
		}
	}

	/** The message of the dialog shown last, or null when none is showing. */
	public String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Also null once the latest dialog has been dismissed.
		return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
	}

	public void clickDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	/** The colour drawn at game coordinates after the next frame. */
	public int pixel(int x, int y) {
		// Waits 100 ms so at least one frame has been drawn.
		waitFor(100);
		return activity().getBitmap().getPixel(x, y);
	}

	/** The view of the ad shown over the game with the given text, or null. */
	public View ad(String text) {
		return find(activity().getWindow().getDecorView(), text);
	}

	private static View find(View view, String text) {
		// Depth first and only visible TextViews with exactly this text; the first match wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown())
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	public boolean musicPlaying() {
		MediaPlayer music = (MediaPlayer) field(SoundManager.getInstance(), SoundManager.class, "music");
		return music != null && music.isPlaying();
	}

	public void png(String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			activity().getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
