package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.GameBase1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hub portal: attacking in it saves the slot and opens the world map. */
@RunWith(RobolectricTestRunner.class)
public class HubPortalTest {
	@Test
	public void hubPortalSavesAndOpensMap() {
		Host h = Host.start();
		GamePlay g = Lv.level(h, 1, 0, 0);
		// The potion count drops from 10 to 9 in memory, but the saved count stays 10.
		h.tap(656, 52); // a potion: 10 -> 9, not yet saved
		Lv.eq(h, 9, () -> LeadPro.lp.getLeadPro(2, 5, 0));
		assertEquals(10, GameBase1.gb1.getLeadGod()[5]);
		// Mistake: attacking away from the portal only swings.
		h.tap(709, 409);
		// Ten frames let the swing end, and the same GamePlay must still run.
		h.frames(10);
		assertSame(g, h.act.canvasView4.game);
		Lv.walk(h, 60, 0, () -> Lv.inPortal(g));
		h.tap(709, 409);
		Lv.menu(h, Menu3.class);
		// Entering the portal saved the slot, so 9 potions are on record.
		assertEquals(9, GameBase1.gb1.getLeadGod()[5]);
		// The count must reach the database row itself, not only gb1.
		Cursor c = h.act.openOrCreateDatabase("wzlr1gameData.db", 0, null)
				.rawQuery("SELECT other FROM wzlr1gameData", null);
		c.moveToFirst();
		assertTrue(c.getString(0).contains("|0,-1,-1,-1,0,9,"));
		h.stop();
	}
}
