package com.welviRo.wzlr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixvoRix.BitGame;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.MainDisplay;
import com.ixvoRix.WELVIRO;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a run under Robolectric: starts MainActivity through its real lifecycle,
 * gives the view its 800x480 surface, registers media for MediaPlayer, feeds touches and keys,
 * keeps the main looper turning while MainDisplay's loops run, and reads the screen (buffImage).
 */
public class Host {
	public final ActivityController<MainActivity> controller;
	public final MainActivity act;

	private Host() {
		// Robolectric's MediaPlayer shadow rejects data sources it has no info for, so every
		// source gets an empty info.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Only create and start run here. resume() is separate so that startLoading can check in
		// between.
		controller = Robolectric.buildActivity(MainActivity.class).create().start();
		act = controller.get();
		// The surface is sized by hand to 800x480, the coordinate space of every tap in these
		// tests.
		WELVIRO.cv.surfaceChanged(WELVIRO.cv.getHolder(), 0, 800, 480);
	}

	private void resume() {
		controller.postCreate(null).resume().visible();
	}

	/** Launches the program and waits for the main menu. */
	public static Host start() {
		Host h = new Host();
		h.resume();
		h.reach(h.act.canvasView3);
		return h;
	}

	/** Launches the program and runs the check while the first loading screen shows. */
	public static Host startLoading(Consumer<Host> check) {
		Host h = new Host();
		// The check runs before resume, while the first loading screen is up.
		check.accept(h);
		h.resume();
		return h;
	}

	/** The screen that MainDisplay's loops drive now. */
	public MainCanvas current() {
		try {
			// icanvas is private, so it is read by reflection on every call.
			Field f = MainDisplay.class.getDeclaredField("icanvas");
			f.setAccessible(true);
			return (MainCanvas) f.get(MainDisplay.INSTANCE);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the loading screen has handed over to the given screen. */
	public void reach(MainCanvas screen) {
		until(() -> current() == screen, 20000);
		// A few more frames let the new screen run before any touch reaches it.
		frames(3);
	}

	/** Runs the main looper and sleeps until cond holds; fails after ms. */
	public void until(BooleanSupplier cond, long ms) {
		// The deadline uses the wall clock because the loop threads run in real time, not on the
		// looper's clock.
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			pause(20);
		}
	}

	/** Lets about n frames of the game loop pass. */
	public void frames(int n) {
		// This assumes 40 ms per frame, so frames(3) waits 120 ms.
		pause(n * 40);
	}

	public void pause(long ms) {
		long end = System.currentTimeMillis() + ms;
		// Because this is a do-while, even pause(0) drains the looper once.
		do {
			// Work posted to the paused main looper, such as toasts and dialogs, runs only when it
			// is idled here.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The sleep is at most 20 ms, so the looper drains often, and at least 1 ms. With
				// 7 ms left it sleeps 7.
				Thread.sleep(Math.min(20, Math.max(1, end - System.currentTimeMillis())));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		WELVIRO.cv.onTouchEvent(e);
		// The event goes back to the pool once the view has handled it.
		e.recycle();
	}

	/** A finger down at (x, y), held for a few frames. */
	public void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A nonempty mPoint means the game loop has taken in the down.
		until(() -> !MainCanvas.mPoint.isEmpty(), 5000);
		frames(4);
	}

	public void move(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
		frames(2);
	}

	public void release() {
		// The up is sent at (0, 0), not at the down point.
		touch(MotionEvent.ACTION_UP, 0, 0);
		until(() -> MainCanvas.mPoint.isEmpty(), 5000);
		frames(4);
	}

	public void tap(int x, int y) {
		press(x, y);
		release();
	}

	/** A quick tap: down for n frames, then up for n frames. */
	public void tap(int x, int y, int n) {
		// Nothing waits on mPoint here, so n frames may be shorter than the loop needs. This suits
		// a deliberately quick tap.
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, 0, 0);
		frames(n);
	}

	public void back() {
		// Only the key-up is delivered; no key-down is sent.
		act.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(3);
	}

	/** The billing SDK's exit dialog shows and the app still runs; "yes" finishes it. */
	public void confirmExit() {
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
		// Showing the dialog alone must not finish the activity.
		assertFalse(act.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(2);
		assertTrue(act.isFinishing());
	}

	/**
	 * A copy of the current screen. The loop thread draws straight into buffImage, so a copy is
	 * taken when two copies a few ms apart agree (no frame was being drawn).
	 */
	public Bitmap screen() {
		Bitmap last = BitGame.buffImage.copy(Bitmap.Config.ARGB_8888, false);
		// It makes at most 50 tries, about 150 ms. If no two copies agree, the last one is
		// returned.
		for (int i = 0; i < 50; i++) {
			pause(3);
			Bitmap b = BitGame.buffImage.copy(Bitmap.Config.ARGB_8888, false);
			if (b.sameAs(last))
				return b;
			last = b;
		}
		return last;
	}

	public void savePng(String name) throws Exception {
		File f = new File("target", name);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** A tap held until a loop frame has seen it down, then until one has seen it up (for a slow machine). */
	public void click(int x, int y) {
		// Waiting on mPoint in both directions, not on a fixed time, keeps slow runs registering
		// the tap.
		touch(MotionEvent.ACTION_DOWN, x, y);
		until(() -> !MainCanvas.mPoint.isEmpty(), 5000);
		frames(1);
		touch(MotionEvent.ACTION_UP, 0, 0);
		until(() -> MainCanvas.mPoint.isEmpty(), 5000);
		frames(2);
	}

	/** Waits for the loading screen, then for the given screen after it. */
	public void via(MainCanvas screen) {
		// This allows 5 s for the loading screen to appear, then reach's 20 s for the target
		// screen.
		until(() -> current() == act.canvasView1, 5000);
		reach(screen);
	}

	/** A field of a program object, private ones too (searched up the class chain). */
	public static Object field(Object o, String name) {
		try {
			return find(o, name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Sets a field of a program object, private ones too; returns the object. */
	public static Object set(Object o, String name, Object v) {
		try {
			find(o, name).set(o, v);
			return o;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field find(Object o, String name) {
		// The search walks up from the runtime class, so a subclass field hides a superclass field
		// of the same name.
		for (Class<?> c = o.getClass();; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f;
				}
	}

	/** Ends the loops, as the process end would. */
	public void stop() {
		// The 100 ms pause gives the loops time to see isAlive cleared.
		WELVIRO.isAlive = false;
		pause(100);
	}
}
