/*
 * Saves layer 3 in the first slot and layer 4 in the second, then opens the delete dialog for the
 * first slot. A tap between the buttons and the keep button both leave that slot saved. The delete
 * button then resets it to an empty layer-1 slot while the second slot keeps its layer.
 */
package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.menu.Menu2;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting a slot asks first; "no" keeps it, "yes" resets that slot only. */
@RunWith(RobolectricTestRunner.class)
public class DeleteTest {
	@Test
	public void deleteSlotAsksAndResetsOnlyIt() {
		Host h = Host.start();
		GameBase1.gb1.setLayer(3);
		GameBase1.gb1.saveDB();
		GameBase2.gb2.setLayer(4);
		GameBase2.gb2.saveDB();
		Menu2 m = (Menu2) Menus.slots(h);
		// Opening the dialog also selects archive 0, the first slot.
		h.click(239, 107);
		h.until(() -> m.status == Menu2.status_1, 5000);
		assertEquals(0, PreData.pd.getArcSel());
		assertTrue(Menus.shows(h, 28, 400, 240, -120, 0, 0)); // "yes" of the dialog
		h.click(400, 330); // between "yes" and "no"
		assertEquals(Menu2.status_1, m.status);
		// This button closes the dialog and keeps the save.
		h.click(498, 266);
		h.until(() -> m.status == Menu2.status_0, 5000);
		assertTrue(GameBase1.gb1.getIsold());

		// The cards must come to rest again before the next tap is taken.
		Menus.rest(h);
		h.click(239, 107);
		h.until(() -> m.status == Menu2.status_1, 5000);
		// This button deletes the selected slot.
		h.click(303, 266);
		h.until(() -> m.status == Menu2.status_0, 5000);
		assertFalse(GameBase1.gb1.getIsold());
		assertEquals(1, GameBase1.gb1.getLayer());
		assertTrue(GameBase2.gb2.getIsold());
		assertEquals(4, GameBase2.gb2.getLayer());
		h.stop();
	}
}
