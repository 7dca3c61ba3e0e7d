package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;

import com.welviRo.CanvasView.menu.Menu1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exit panel from the button or the back key; "no" and back return, "yes" confirmed finishes. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	public void exitPanelNoBackAndYes() {
		Host h = Host.start();
		Menu1 m = (Menu1) Menus.menu(h);
		// The back key opens the exit panel, and a second press closes it.
		h.back();
		assertEquals(Menu1.status_6, m.statusSel);
		h.back();
		assertEquals(-1, m.statusSel);

		h.click(741, 422);
		h.until(() -> m.statusSel == Menu1.status_6, 5000);
		h.click(400, 300); // between "yes" and "no"
		assertEquals(Menu1.status_6, m.statusSel);
		// "No" closes the panel.
		h.click(713, 430);
		h.until(() -> m.statusSel == -1, 5000);

		h.click(741, 422);
		h.until(() -> m.statusSel == Menu1.status_6, 5000);
		// "Yes" only hands over to the exit dialog, which must still be confirmed.
		h.click(87, 430);
		h.confirmExit();
		h.stop();
	}
}
