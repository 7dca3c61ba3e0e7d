package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Attack: combos hit an enemy, a kill gives experience, enough of it a level. */
@RunWith(RobolectricTestRunner.class)
public class LevelAttackTest {
	@Test
	public void combosHitKillAndLevelUp() {
		Host h = Host.start();
		GamePlay g = Lv.level(h, 1, 0, 1);
		// Every enemy except index 0 is killed, leaving one target.
		Lv.kill(h, g, 1);
		Object a = g.gl.agg.get(0);
		int hp = Lv.num(a, "HPC");
		// Mistake: a swing with the enemy out of reach hits nothing.
		h.tap(709, 409, 2);
		// Status 13 is the swing's first stage.
		Lv.eq(h, 13, () -> Lv.num(g.gl.lead, "status"));
		h.frames(10);
		assertEquals(hp, Lv.num(a, "HPC"));
		// Close in until the enemy comes, then tap quickly: the combo chains and hits.
		Lv.walk(h, 60, 0, () -> Lv.num(a, "attSta") != 0);
		// stage keeps the highest status seen, and 14 needs a chained combo. There are up to 60
		// taps, also until pass 2 reaches 2.
		int stage = 0;
		for (int i = 0; i < 60 && (stage < 14 || PreData.pd.getPass(2) < 2); i++) {
			h.tap(709, 409, 2);
			stage = Math.max(stage, Lv.num(g.gl.lead, "status"));
		}
		assertTrue(stage >= 14);
		assertTrue(PreData.pd.getPass(2) >= 2);
		assertTrue(Lv.num(a, "HPC") < hp);
		// The kill's experience fills the bar: level 2, points, HP and MP refilled.
		LeadPro.lp.setLeadPro(0, 8, 0, PreData.pd.getLeadExp() - 1);
		// With HPC 1 the next hit kills. The experience, set one below getLeadExp() on the line
		// before, then crosses the bar.
		Host.set(a, "HPC", 1);
		// HP 100 and MP 0 make the refill on level-up visible.
		PreData.pd.setHM(0, 100);
		PreData.pd.setHM(1, 0);
		for (int i = 0; i < 60 && g.gl.agg.size() > 0; i++)
			h.tap(709, 409, 2);
		// The hero is at level 2 with experience back at 0, and the two point fields show the
		// level's grant.
		assertEquals(2, LeadPro.lp.getLeadPro(0, 9, 0));
		assertEquals(0, LeadPro.lp.getLeadPro(0, 8, 0));
		assertEquals(5, LeadPro.lp.getLeadPro(0, 10, 0));
		assertEquals(1, LeadPro.lp.getLeadPro(1, 21, 0));
		// The refill equals the maxima from getStaNum(6) and getStaNum(7).
		assertEquals(g.gp.getStaNum(6), PreData.pd.getHM(0));
		assertEquals(g.gp.getStaNum(7), PreData.pd.getHM(1));
		h.stop();
	}
}
