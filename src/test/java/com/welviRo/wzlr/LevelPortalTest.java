package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.game.GamePass;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.StrData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Portals to the next cell, the exit cell's level clear, a chest, the hub. */
@RunWith(RobolectricTestRunner.class)
public class LevelPortalTest {
	@Test
	public void portalsClearTheLayer() {
		Host h = Host.start();
		// Layer 1 is open and map mark 1 is entered.
		GamePlay g = Lv.level(h, 1, 0, 1);
		// Mistake: attacking inside the portal while an enemy remains keeps the hero here.
		Lv.kill(h, g, 1);
		// The hero walks into the right portal while enemy 0 still lives.
		Lv.walk(h, 60, 0, () -> Lv.inPortal(g));
		h.tap(709, 409);
		h.frames(10);
		assertSame(g, h.act.canvasView4.game);
		assertEquals(0, PreData.pd.getMapJ());
		// Cleared cells: the right portal leads one cell right, into the exit cell.
		GamePlay e = Lv.exit(h, g);
		// Lv.exit brought the hero into the exit cell (2,3), and entering it shows tip 23.
		assertEquals(2, PreData.pd.getMapI());
		assertEquals(3, PreData.pd.getMapJ());
		assertEquals(StrData.tip[23], InGame.tip());
		// Attacking in the exit portal opens the clear screen GamePass.
		h.tap(709, 409);
		Lv.game(h, GamePass.class, null);
		// Layer 2 is unlocked and saved.
		assertEquals(2, GameBase1.gb1.getLayer());
		assertEquals(2, GameBase1.gb1.getTask()[1]); // quest 0 done: layer 1 cleared
		assertEquals(1, LeadPro.lp.getLeadPro(3, 3, 0));
		// One chest pays soul once; a second one pays nothing.
		int soul = LeadPro.lp.getLeadPro(2, 4, 0);
		// The first chest at (400, 343) pays between 10 and 99 soul.
		h.tap(400, 343);
		h.until(() -> LeadPro.lp.getLeadPro(2, 4, 0) > soul, 5000);
		int got = LeadPro.lp.getLeadPro(2, 4, 0) - soul;
		assertTrue(got >= 10 && got < 100);
		// The second chest at (600, 343) pays nothing.
		h.tap(600, 343);
		h.frames(5);
		assertEquals(soul + got, LeadPro.lp.getLeadPro(2, 4, 0));
		// After the clear screen the hero is back in the hub (layer 0, row 1), and the soul is
		// saved in the slot.
		Lv.game(h, GamePlay.class, e);
		assertEquals(0, PreData.pd.getLayer());
		assertEquals(1, PreData.pd.getMapI());
		assertEquals(soul + got, GameBase1.gb1.getLeadGod()[4]);
		h.stop();
	}
}
