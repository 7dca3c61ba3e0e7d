package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertEquals;

import com.welviRo.CanvasView.game.gamePlay.GamePause;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.StrData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Items: equip, unequip, sell, upgrade (success and failure rule), safe upgrade, with their tips and refusals. */
@RunWith(RobolectricTestRunner.class)
public class PauseItemsTest {
	static final String[] T = StrData.tip;
	LeadPro lp = LeadPro.lp;

	int code(int k) {
		return lp.getLeadPro(4, 1, k);
	}

	int grade(int k) {
		return lp.getLeadPro(4, 0, k);
	}

	/** Taps bag cell k (row 0), then row r of its popup. */
	void bag(Host h, int k, int r) {
		tap(h, 247 + 52 * k, 80);
		tap(h, 247 + 52 * k + 91, 82 + 40 * r);
	}

	@Test
	public void itemJobs() throws Exception {
		Host h = InGame.hub(0);
		InGame.dice(99);
		// bag: 0 blade (code 9), 1 bow (18), 2 sword needing level 60 (8), 3 ring +3 (36), 4 armour at max grade (27)
		int[][] bag = { { 9, 0 }, { 18, 0 }, { 8, 0 }, { 36, 3 }, { 27, 16 } };
		for (int k = 0; k < 5; k++) {
			lp.setLeadPro(4, 1, k, bag[k][0]);
			lp.setLeadPro(4, 0, k, bag[k][1]);
		}
		lp.setLeadPro(2, 4, 0, 40);
		GamePause gp = InGame.pause(h);
		bag(h, 0, 0);
		assertEquals(T[2], InGame.tip());
		assertEquals(41, gp.getStaNum(4)); // strength 15*2 + the blade's attack 11
		assertEquals(1, lp.getLeadPro(2, 6, 0));
		bag(h, 2, 0);
		assertEquals(T[20], InGame.tip());
		bag(h, 3, 0);
		assertEquals(T[2], InGame.tip());
		tap(h, 190, 228); // the ring in equip slot 2: unequip
		tap(h, 261, 233);
		assertEquals(T[0], InGame.tip());
		tap(h, 190, 124); // the weapon slot: unequip refused
		tap(h, 261, 129);
		assertEquals(T[17], InGame.tip());
		bag(h, 3, 2); // +3 at 95%, the dice say fail: back to +1, cost 20
		assertEquals(T[6] + T[10] + 1 + T[11], InGame.tip());
		bag(h, 3, 3); // safe: +2, cost 2*10
		assertEquals(T[7], InGame.tip());
		bag(h, 1, 1); // sell the bow: 10 + 99 % 10
		assertEquals(T[3] + 19 + T[8], InGame.tip());
		bag(h, 3, 2); // +2 at 100%: +3, cost 15; +3 is achievement 10
		assertEquals(T[22], InGame.tip());
		assertEquals(1, lp.getLeadPro(3, 10, 0));
		bag(h, 3, 2); // 4 soul left, 20 needed
		assertEquals(T[4], InGame.tip());
		bag(h, 4, 2);
		assertEquals(T[19], InGame.tip());
		// mistake: the empty cell of the sold bow, then where Sell was: no popup, nothing sold
		tap(h, 299, 80);
		tap(h, 390, 122);
		assertEquals(-1, Host.field(gp, "goodSta"));
		tap(h, 400, 420);
		h.until(() -> InGame.play(h).status == 0, 5000);
		assertEquals(4, lp.getLeadPro(2, 4, 0));
		assertEquals(9, lp.getLeadPro(2, 9, 0));
		int[][] now = { { 0, 0 }, { -1, -1 }, { 8, 0 }, { 36, 3 }, { 27, 16 } };
		for (int k = 0; k < 5; k++) {
			assertEquals(now[k][0], code(k));
			assertEquals(now[k][1], grade(k));
		}
		assertEquals(-1, lp.getLeadPro(2, 11, 0));
		h.stop();
	}
}
