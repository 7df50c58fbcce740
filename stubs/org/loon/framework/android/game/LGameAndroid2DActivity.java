/*
 * Stand-in for the outside 2D engine's host activity (the engine can't be had; its names are
 * obfuscated). It shows one screen in a 320x480 Bitmap scaled to the window, runs the game loop
 * on the main looper every 100 ms (update, then draw), and hands touches, keys, pause and resume
 * to the screen.
 */
package org.loon.framework.android.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.o;

public class LGameAndroid2DActivity extends Activity {
	public static final int WIDTH = 320, HEIGHT = 480, FRAME_MS = 100;
	private final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final i canvas = new i(new Canvas(bitmap));
	private final Handler handler = new Handler(Looper.getMainLooper());
	private FrameLayout frame;
	private View view;
	private o screen;
	private long last;
	private boolean running;

	private final Runnable loop = new Runnable() {
		public void run() {
			if (!running)
				return;
			long now = SystemClock.uptimeMillis();
			frame(now - last);
			last = now;
			handler.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.loon.framework.android.game.b.f.activity = this;
		frame = new FrameLayout(this);
		view = new View(this) {
			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				touch(e.getActionMasked(), (int) (e.getX() * WIDTH / Math.max(1, getWidth())),
						(int) (e.getY() * HEIGHT / Math.max(1, getHeight())));
				return true;
			}
		};
		frame.addView(view);
		setContentView(frame);
	}

	/** The layout that holds the game view. */
	public FrameLayout g() {
		return frame;
	}

	/** Shows the screen: asks for its transition and runs its load hook. */
	public void setScreen(o screen) {
		this.screen = screen;
		screen.r();
		screen.f();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** One step of the loop: the update hook with the time since the last frame, then the draw. */
	public synchronized void frame(long elapsed) {
		if (screen == null || screen.isPaused())
			return;
		screen.a(new org.loon.framework.android.game.b.g.b(elapsed));
		bitmap.eraseColor(0xff000000);
		if (screen.getBackground() != null)
			canvas.a(screen.getBackground(), 0, 0, WIDTH, HEIGHT);
		screen.a(canvas);
		view.postInvalidate();
	}

	/** A touch at game coordinates: down, move or up. */
	public synchronized void touch(int action, int x, int y) {
		if (screen == null)
			return;
		org.loon.framework.android.game.b.c.i e = new org.loon.framework.android.game.b.c.i(x, y);
		if (action == MotionEvent.ACTION_DOWN)
			screen.a(e);
		else if (action == MotionEvent.ACTION_MOVE)
			screen.c(e);
		else if (action == MotionEvent.ACTION_UP)
			screen.d(e);
	}

	/** A key down or up. */
	private synchronized void key(boolean down, int code) {
		if (screen == null)
			return;
		org.loon.framework.android.game.b.c.f e = new org.loon.framework.android.game.b.c.f(code);
		if (down)
			screen.b(e);
		else
			screen.a(e);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		key(true, keyCode);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		key(false, keyCode);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (screen != null)
			screen.l();
		running = true;
		last = SystemClock.uptimeMillis();
		handler.removeCallbacks(loop);
		handler.postDelayed(loop, FRAME_MS);
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(loop);
		if (screen != null)
			screen.j();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (screen != null)
			screen.c();
		super.onDestroy();
	}
}
