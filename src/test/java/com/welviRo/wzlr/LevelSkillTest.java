package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.StrData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skill: a learned skill's button uses MP; short of MP it is refused with its tip. */
@RunWith(RobolectricTestRunner.class)
public class LevelSkillTest {
	@Test
	public void skillUsesMpOrIsRefused() {
		Host h = Host.start();
		// Skill 0 is learned before the level loads.
		GameBase1.gb1.getLeadSki()[0] = 1;
		GamePlay g = Lv.level(h, 1, 0, 0);
		// The cost is skillRed[0][0].
		int mp = PreData.pd.getHM(1), cost = LeadData.skillRed[0][0];
		// The skill button sits at (276, 434).
		h.tap(276, 434, 2);
		// Status 9 lasts while the skill runs, and status returns to 0 afterwards.
		Lv.eq(h, 9, () -> Lv.num(g.gl.lead, "status"));
		Lv.eq(h, mp - cost, () -> PreData.pd.getHM(1));
		Lv.eq(h, 0, () -> Lv.num(g.gl.lead, "status"));
		// Mistake: with too little MP the skill is refused and the tip rises over the hero.
		PreData.pd.setHM(1, cost - 1);
		// MP was set one short of the cost just above.
		List<?> tips = (List<?>) Host.field(g.gl, "tip");
		h.tap(276, 434, 2);
		h.until(() -> tips.size() > 0, 5000);
		// The first tip over the hero carries leadTip[0].
		assertEquals(StrData.leadTip[0], Host.field(tips.get(0), "tipS"));
		assertEquals(0, Lv.num(g.gl.lead, "status"));
		assertEquals(cost - 1, PreData.pd.getHM(1));
		h.stop();
	}
}
