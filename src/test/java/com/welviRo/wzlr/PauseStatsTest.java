package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.welviRo.CanvasView.game.gamePlay.GamePause;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.StrData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stats: each "+" spends a free point and raises attack, critical, HP max or MP max; none left: refused. */
@RunWith(RobolectricTestRunner.class)
public class PauseStatsTest {
	int[] sums(GamePause gp) {
		int[] s = new int[8];
		for (int i = 0; i < 8; i++)
			s[i] = gp.getStaNum(i);
		return s;
	}

	@Test
	public void addPoints() {
		Host h = InGame.hub(0);
		LeadPro.lp.setLeadPro(0, 10, 0, 4);
		LeadPro.lp.setLeadPro(0, 5, 0, 14); // agility 14: the next point lifts critical (2 per 10)
		GamePause gp = InGame.pause(h);
		tap(h, 298, 354);
		// strength, agility, constitution, spirit; then attack, critical, HP max, MP max
		int[] s = { 15, 14, 25, 10, 45, 3, 250, 50 };
		assertArrayEquals(s, sums(gp));
		int[][] up = { { 0, 4, 2 }, { 1, 5, 1 }, { 2, 6, 10 }, { 3, 7, 5 } };
		for (int[] u : up) {
			tap(h, 488, 90 + 33 * u[0]);
			s[u[0]]++;
			s[u[1]] += u[2];
			assertArrayEquals(s, sums(gp));
			assertEquals(3 - u[0], LeadPro.lp.getLeadPro(0, 10, 0));
		}
		assertEquals(260, InGame.play(h).gl.lead.getStaNum(6));
		tap(h, 488, 90);
		assertEquals(StrData.tip[18], InGame.tip());
		assertArrayEquals(s, sums(gp));
		assertEquals(16, LeadPro.lp.getLeadPro(0, 7, 0));
		h.stop();
	}
}
