package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.menu.Menu1;
import com.welviRo.CanvasView.menu.Menu2;
import com.welviRo.commonTool.GameSta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start opens the save-slot screen (Menu2); its back button returns to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest {
	@Test
	public void startOpensSlotsAndBackReturns() {
		Host h = Host.start();
		Menu2 m = (Menu2) Menus.slots(h);
		assertEquals(1, GameSta.MENU);
		h.click(400, 210); // inside the card area, between the cards
		assertSame(m, Menus.menu(h));
		assertEquals(h.act.canvasView3, h.current());
		assertEquals(Menu2.status_0, m.status);

		h.click(712, 432);
		h.via(h.act.canvasView3);
		assertEquals(0, GameSta.MENU);
		assertTrue(Menus.menu(h) instanceof Menu1);
		h.stop();
	}
}
