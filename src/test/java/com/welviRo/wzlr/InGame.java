package com.welviRo.wzlr;

import android.graphics.Bitmap;

import com.ixvoRix.MainCanvas;
import com.ixvoRix.MainDisplay;
import com.ixvoRix.WELVIRO;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.game.GameStory;
import com.welviRo.CanvasView.game.gamePlay.GamePause;
import com.welviRo.CanvasView.menu.Menu2;
import com.welviRo.commonData.Eff;

import java.lang.reflect.Field;
import java.util.Random;

/** Steps shared by the pause, shop, save and back-key tests: launch → slot → story → hub level, pause screen. */
class InGame {
	/** Launch, Start, enter the given (empty) slot, skip the story: returns in the hub level (layer 0). */
	static Host hub(int slot) {
		Host h = Host.start();
		Menus.slots(h);
		// The slot cards sit at x 239 (slot 0) and 561.
		tap(h, slot == 0 ? 239 : 561, 313);
		at(h, h.act.canvasView4, "game", GameStory.class);
		// This taps the story's skip button.
		tap(h, 726, 443);
		at(h, h.act.canvasView4, "game", GamePlay.class);
		return h;
	}

	/** Waits for the save-slot screen until both cards rest. */
	static void slots(Host h) {
		at(h, h.act.canvasView3, "menu", Menu2.class);
		Menus.rest(h);
	}

	/** A tap held until the game loop has seen it down and up (two loop turns each). */
	static void tap(Host h, int x, int y) {
		h.press(x, y);
		turns(h);
		h.release();
		turns(h);
	}

	/**
	 * Each change of loopTime is one loop turn, so two changes are awaited. The boxed values are
	 * compared with equals.
	 */
	static void turns(Host h) {
		for (int i = 0; i < 2; i++) {
			Object t = Host.field(MainDisplay.INSTANCE, "loopTime");
			h.until(() -> !t.equals(Host.field(MainDisplay.INSTANCE, "loopTime")), 5000);
		}
	}

	/** Waits until the screen shows a fully loaded object of the given class in its field. */
	static void at(Host h, MainCanvas cv, String field, Class<?> c) {
		// The field must also hold the new class. A switched screen still holding an old object
		// does not count.
		h.until(() -> h.current() == cv && c.isInstance(Host.field(cv, field)), 20000);
		h.frames(3);
	}

	static GamePlay play(Host h) {
		return h.act.canvasView4.getGamePlay();
	}

	/** Taps Pause and waits until the pause screen has slid fully in. */
	static GamePause pause(Host h) {
		// The pause button sits at (398, 25).
		tap(h, 398, 25);
		shown(h);
		return play(h).gp;
	}

	static void shown(Host h) {
		// Status 1 is paused, and matSta 1 means the slide-in has finished.
		h.until(() -> play(h).status == 1 && (int) Host.field(play(h).gp, "matSta") == 1, 10000);
	}

	/** The text of the tip shown last (Eff.initTip). */
	static String tip() {
		return (String) Host.field(Eff.eff, "tipStr");
	}

	/**
	 * A copy of the screen taken after a whole frame: the loop clears the screen to black before
	 * each frame, and slow frames can be caught there, so wait until (x, y) is not black.
	 */
	static Bitmap shot(Host h, int x, int y) {
		Bitmap[] b = new Bitmap[1];
		// The mask drops alpha, so opaque black 0xFF000000 gives 0 and counts as black.
		h.until(() -> ((b[0] = h.screen()).getPixel(x, y) & 0xffffff) != 0, 5000);
		return b[0];
	}

	/** Makes every draw of the program's dice (WELVIRO.getRandom) come out as v. */
	static void dice(final int v) throws Exception {
		Field f = WELVIRO.class.getDeclaredField("rand");
		f.setAccessible(true);
		// Only nextInt() is overridden. On java.util.Random, nextInt(bound) and the other draws do
		// not go through it and stay random.
		f.set(null, new Random() {
			public int nextInt() {
				return v;
			}
		});
	}
}
