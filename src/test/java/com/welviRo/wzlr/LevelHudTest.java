package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.StrData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Potion, weapon swap and minimap, from the HUD. */
@RunWith(RobolectricTestRunner.class)
public class LevelHudTest {
	@Test
	public void potionWeaponSwapAndMinimap() {
		Host h = Host.start();
		// Both bow entries are cleared before the level loads its bag.
		GameBase1.gb1.getGood()[0][1] = GameBase1.gb1.getGood()[1][1] = -1; // no bow in the bag
		GamePlay g = Lv.level(h, 1, 0, 0);
		// The potion heals 30% of max HP with integer division. With a max of 200, HP goes from
		// 100 to 160.
		int healed = 100 + g.gp.getStaNum(6) * 30 / 100;
		PreData.pd.setHM(0, 100);
		h.tap(656, 52);
		Lv.eq(h, healed, () -> PreData.pd.getHM(0));
		assertEquals(9, LeadPro.lp.getLeadPro(2, 5, 0));
		// Mistake: with no potion left nothing happens.
		LeadPro.lp.setLeadPro(2, 5, 0, 0);
		// The potion count was set to 0 just above.
		h.tap(656, 52);
		h.frames(5);
		assertEquals(healed, PreData.pd.getHM(0));
		// The spare blade (type 1) from the bag becomes the weapon.
		h.tap(708, 93);
		// The weapon field (2,6) becomes 1 and the spare (2,7) becomes 0.
		Lv.eq(h, 1, () -> LeadPro.lp.getLeadPro(2, 6, 0));
		assertEquals(0, LeadPro.lp.getLeadPro(2, 7, 0));
		assertEquals(1, g.gl.lead.actionDatIndex);
		// Mistake: the bow spare with no bow in the bag only shows the tip.
		h.tap(783, 93);
		h.until(() -> StrData.tip[12].equals(InGame.tip()), 5000);
		assertEquals(1, LeadPro.lp.getLeadPro(2, 6, 0));
		// The minimap folds up, then opens again.
		h.tap(590, 71);
		// smapScale 0 means folded and 1 means open. It is read as a Float.
		h.until(() -> (Float) Host.field(g.gl, "smapScale") == 0, 5000);
		h.tap(590, 71);
		h.until(() -> (Float) Host.field(g.gl, "smapScale") == 1, 5000);
		h.stop();
	}
}
