package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameSta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A slot with a save opens the world map with the reached marks; the first-time hint closes
 * on a tap, is saved in the slot's DB and stays closed; the hub mark starts layer 0.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	@Test
	public void savedSlotOpensMapWithHintOnce() {
		Host h = Host.start();
		GameBase1.gb1.getTask()[1] = 1; // layer 1, first quest accepted
		GameBase1.gb1.saveDB();
		Menus.slots(h);
		h.click(239, 313);
		h.via(h.act.canvasView3);
		assertEquals(2, GameSta.MENU);
		Menu3 m = (Menu3) Menus.menu(h);
		assertEquals(Menu3.status_1, m.status);
		h.click(600, 420);
		h.until(() -> m.status == Menu3.status_0, 5000);
		Cursor c = h.act.openOrCreateDatabase("wzlr1gameData.db", 0, null).rawQuery("SELECT other FROM wzlr1gameData", null);
		c.moveToFirst();
		assertEquals("0,0,1,0", c.getString(0).split("\\|")[7]);
		c.close();

		assertTrue(Menus.shows(h, 32, 120, 300, -25, 0, 0)); // hub: cleared
		assertTrue(Menus.shows(h, 31, 230, 200, 0, 0, 0)); // layer 1: current
		assertTrue(Menus.shows(h, 29, 400, 240, -60, 80, 0)); // layer 2: hidden, background
		h.click(340, 320);
		assertSame(m, Menus.menu(h));
		assertEquals(h.act.canvasView3, h.current());

		h.click(54, 29);
		h.via(h.act.canvasView3);
		Menus.rest(h);
		h.click(239, 313);
		h.via(h.act.canvasView3);
		assertEquals(Menu3.status_0, ((Menu3) Menus.menu(h)).status);
		h.click(120, 300);
		h.via(h.act.canvasView4);
		assertTrue(h.act.canvasView4.game instanceof GamePlay);
		assertEquals(0, PreData.pd.getLayer());
		h.stop();
	}
}
