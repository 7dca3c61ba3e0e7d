package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.welviRo.CanvasView.game.GameErr;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Death and GameErr: Retry restarts the layer, Back opens the world map. */
@RunWith(RobolectricTestRunner.class)
public class LevelDeathTest {
	/** With 1 HP left the hero walks at the enemies until a hit ends him. */
	static GameErr die(Host h, GamePlay g, GameErr prev) {
		// With 1 HP, any hit ends the hero.
		PreData.pd.setHM(0, 1);
		Object a = g.gl.agg.get(0);
		// The walk also stops if the screen has already changed.
		Lv.walk(h, 60, 0, () -> Lv.num(a, "attSta") != 0 || h.act.canvasView4.game != g);
		return Lv.game(h, GameErr.class, prev);
	}

	@Test
	public void deathRetryAndBack() {
		Host h = Host.start();
		GamePlay g = Lv.level(h, 1, 0, 1);
		GameErr e = die(h, g, null);
		// Mistake: a tap between the two buttons does nothing.
		h.tap(400, 429);
		// x 400 lies between Retry (102) and Back (698), so the same GameErr must still show.
		h.frames(10);
		assertSame(e, h.act.canvasView4.game);
		h.tap(102, 429);
		GamePlay r = Lv.game(h, GamePlay.class, g);
		assertEquals(1, PreData.pd.getLayer());
		assertEquals(0, PreData.pd.getMapJ());
		assertEquals(r.gp.getStaNum(6), PreData.pd.getHM(0));
		// Retry rebuilds the cell: same layer and cell, full HP and all 7 enemies.
		assertEquals(7, r.gl.agg.size());
		// Passing e as prev makes the wait target a new GameErr, not the old one.
		die(h, r, e);
		h.tap(698, 429);
		Lv.menu(h, Menu3.class);
		h.stop();
	}
}
