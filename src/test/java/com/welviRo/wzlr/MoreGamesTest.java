package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welviRo.CanvasView.menu.Menu1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main menu "more games" button reaches GameInterface.viewMoreGames; the menu stays. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	@Test
	public void moreGamesButtonCallsBilling() {
		Host h = Host.start();
		h.click(161, 360); // just above the button
		h.frames(3);
		assertNull(ShadowToast.getTextOfLatestToast());

		h.click(161, 422);
		h.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals(h.act.canvasView3, h.current());
		assertEquals(-1, ((Menu1) Menus.menu(h)).statusSel);
		h.stop();
	}
}
