package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.welviRo.CanvasView.game.GameAll;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameSta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** GameAll: the last exit opens the ending and ends quest 17; a tap opens the map. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndingTest {
	@Test
	public void lastExitShowsEnding() {
		Host h = Host.start();
		// Layer 7 is open with quest 17 accepted at map mark 7. Lv.exit leaves the hero standing
		// in the exit portal.
		Lv.exit(h, Lv.level(h, 7, 17, 7));
		// Attacking in the last exit portal opens the ending.
		h.tap(709, 409);
		GameAll a = Lv.game(h, GameAll.class, null);
		// GameSta.GAME 4 is the ending's state.
		assertEquals(4, GameSta.GAME);
		assertEquals(1, GameBase1.gb1.getLeadAch()[9]);
		assertEquals(1, GameBase1.gb1.getLeadAch()[30]);
		assertEquals(2, LeadPro.lp.getLeadPro(5, 1, 0)); // quest 17 done: layer 7 cleared
		// Mistake: the back key only warns.
		h.back();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// The same GameAll is still shown.
		assertSame(a, h.act.canvasView4.game);
		h.tap(400, 240);
		Lv.menu(h, Menu3.class);
		// The saved task value reads 2 once the map is back.
		assertEquals(2, GameBase1.gb1.getTask()[1]);
		h.stop();
	}
}
