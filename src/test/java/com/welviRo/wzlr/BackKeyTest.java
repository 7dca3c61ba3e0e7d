package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.GameBase1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** In a level the back key first shows the hint; a second press within 4 s asks to exit; yes saves and finishes. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	@Test
	public void backTwiceExits() {
		Host h = InGame.hub(0);
		// Soul is set to 55 in memory only, so the 55 in the slot afterwards proves that the exit
		// saved.
		LeadPro.lp.setLeadPro(2, 4, 0, 55);
		h.back();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// 4.5 s is past the 4 s window, so the next press starts over.
		h.pause(4500);
		h.back(); // too late: only the hint again
		// Both presses gave a toast, and no dialog has opened yet.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		h.back();
		h.confirmExit();
		GameBase1 b = new GameBase1();
		assertTrue(b.getIsold());
		assertEquals(55, b.getLeadGod()[4]);
		h.stop();
	}
}
