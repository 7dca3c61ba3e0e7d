package com.welviRo.wzlr;

import com.welviRo.CanvasView.game.Game;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.singleObj.Convey1;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.LayerData;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/** Steps shared by the level tests: menus to a level, the joystick walk, the live objects. */
public class Lv {
	/** The game screen of class c, other than prev, once its load has ended. */
	static <T extends Game> T game(Host h, Class<T> c, Game prev) {
		// canvasView4 can still hold the previous game while loading, hence the checks on both
		// isLoading and prev.
		wait(h, () -> h.current() == h.act.canvasView4 && !h.act.isLoading
				&& c.isInstance(h.act.canvasView4.game) && h.act.canvasView4.game != prev);
		h.frames(3);
		return c.cast(h.act.canvasView4.game);
	}

	/** Waits for a loaded screen; a timeout tells where the program stands. */
	static void wait(Host h, BooleanSupplier c) {
		try {
			h.until(c, 30000);
		} catch (AssertionError e) {
			// The message lists the screen, GameSta.MENU and GAME, the game and isLoading, so a
			// timeout shows where the run stuck.
			throw new AssertionError("at " + h.current() + " menu " + GameSta.MENU + " game "
					+ GameSta.GAME + " " + h.act.canvasView4.game + " loading " + h.act.isLoading);
		}
	}

	/** Waits until CanvasView3 shows a loaded menu of class c. */
	static Object menu(Host h, Class<?> c) {
		wait(h, () -> h.current() == h.act.canvasView3 && !h.act.isLoading
				&& c.isInstance(Host.field(h.act.canvasView3, "menu")));
		h.frames(5);
		return Host.field(h.act.canvasView3, "menu");
	}

	/** Slot 0 saved with layer `unlocked` open, quest task0 accepted, tutorials seen; map mark l. */
	static GamePlay level(Host h, int unlocked, int task0, int l) {
		GameBase1 b = GameBase1.gb1;
		b.setLayer(unlocked);
		// The task array is { task0, 1 }.
		b.setTask(new int[] { task0, 1 });
		// Tutorials 0 to 3 are marked seen, so no tutorial interrupts the level.
		for (int i = 0; i < 4; i++)
			b.setTeach(i, 1);
		// The slot is saved before it is entered from the menu.
		b.saveDB();
		Menus.slots(h);
		h.tap(239, 313); // slot 0
		menu(h, Menu3.class);
		// This taps the world map point of mark l.
		h.tap(LayerData.mapPoint[l][0], LayerData.mapPoint[l][1]);
		return game(h, GamePlay.class, null);
	}

	/** Holds the joystick pushed by (dx, dy) until stop holds, then lets go. */
	static void walk(Host h, int dx, int dy, BooleanSupplier stop) {
		// (92, 409) is the stick centre, and the move pushes it by (dx, dy).
		h.press(92, 409);
		h.move(92 + dx, 409 + dy);
		h.until(stop, 20000);
		h.release();
	}

	/** The hero's foot box lies inside a portal of the cell (the test Lead.keyConvey makes). */
	static boolean inPortal(GamePlay g) {
		int[] d = (int[]) Host.field(g.gl.lead, "leadD");
		for (Convey1 c : g.gl.con1) {
			// The portal box is 108x48 centred on the portal point. For a portal at (700, 300) it
			// spans x 646 to 754 and y 276 to 324.
			int x = c.getConvey(0) - 54, y = c.getConvey(1) - 24;
			// The foot box d is read as {x, y, width, height} and must lie wholly inside.
			if (d[0] >= x && d[1] >= y && d[0] + d[2] <= x + 108 && d[1] + d[3] <= y + 48)
				return true;
		}
		return false;
	}

	/** From a cleared start cell to the portal of the exit cell (2,3), entered from (2,2). */
	static GamePlay exit(Host h, GamePlay g) {
		kill(h, g, 0);
		// The current cell is set to (2,2) so that the right portal leads to (2,3).
		PreData.pd.setMapI(2);
		PreData.pd.setMapJ(2);
		walk(h, 60, 0, () -> inPortal(g));
		// The attack is tapped only once the hero stands (status 0).
		h.until(() -> g.gl.lead.isStatus(0), 5000);
		h.tap(709, 409);
		GamePlay e = game(h, GamePlay.class, g);
		kill(h, e, 0);
		// In the exit cell the hero first goes up to y 300 or less, then right to its portal.
		walk(h, 0, -60, () -> e.gl.lead.getLead(5) <= 300);
		walk(h, 60, 0, () -> inPortal(e));
		h.until(() -> e.gl.lead.isStatus(0), 5000);
		return e;
	}

	/** The cell's enemies from index `from` on are dead; the scene drops them. */
	static void kill(Host h, GamePlay g, int from) {
		// The array is copied first because the scene removes dead enemies from agg.
		Object[] a = g.gl.agg.toArray();
		for (int i = from; i < a.length; i++)
			Host.set(a[i], "isDead", true);
		h.until(() -> g.gl.agg.size() <= from, 5000);
	}

	/** Waits (the loops may lag behind the touches) until v gives want, else fails showing v. */
	static void eq(Host h, int want, IntSupplier v) {
		try {
			h.until(() -> v.getAsInt() == want, 5000);
		} catch (AssertionError e) {
			// The assert is repeated so the failure shows the expected and actual values.
			org.junit.Assert.assertEquals(want, v.getAsInt());
		}
	}

	static int num(Object o, String name) {
		// Any Number field is accepted and truncated to int, floats included.
		return ((Number) Host.field(o, name)).intValue();
	}
}
