package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;

import com.welviRo.commonData.LeadPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** System → Shop opens the item dialog; unpaid or cancelled gives nothing, each paid item gives its goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/** Potions, soul, skill points. */
	int[] goods() {
		LeadPro lp = LeadPro.lp;
		return new int[] { lp.getLeadPro(2, 5, 0), lp.getLeadPro(2, 4, 0), lp.getLeadPro(1, 21, 0) };
	}

	/** Taps Shop, picks item i in the dialog that opens, and presses the given button. */
	AlertDialog buy(Host h, int i, int button) {
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		tap(h, 404, 188);
		h.until(() -> ShadowAlertDialog.getLatestAlertDialog() != last, 5000);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(i);
		assertEquals(h.act.mItems[i], ShadowToast.getTextOfLatestToast());
		d.getButton(button).performClick();
		h.frames(2);
		return d;
	}

	@Test
	public void shop() {
		Host h = InGame.hub(0);
		InGame.pause(h);
		tap(h, 604, 354);
		int[] g = goods();
		AlertDialog d = buy(h, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals("商城", shadowOf(d).getTitle());
		assertEquals(8, d.getListView().getCount());
		assertArrayEquals(g, goods()); // the stand-in answers unpaid
		GameInterface.setBillingResultForTest(1);
		buy(h, 3, DialogInterface.BUTTON_NEGATIVE); // cancelled
		assertArrayEquals(g, goods());
		int[][] add = { { 10, 0, 0 }, { 30, 0, 0 }, { 80, 0, 0 }, { 120, 0, 0 }, { 0, 5, 0 }, { 0, 10, 0 }, { 0, 20, 0 }, { 0, 0, 5 } };
		for (int i = 0; i < 8; i++) {
			buy(h, i, DialogInterface.BUTTON_POSITIVE);
			for (int k = 0; k < 3; k++)
				g[k] += add[i][k];
			assertArrayEquals("item " + i, g, goods());
		}
		assertEquals(1, InGame.play(h).status);
		h.stop();
	}
}
