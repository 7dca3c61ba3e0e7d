package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertEquals;

import com.welviRo.CanvasView.game.gamePlay.GamePause;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.SkillData;
import com.welviRo.commonTool.StrData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skills: a card is learnt with a skill point when its prerequisite is met; refused otherwise. */
@RunWith(RobolectricTestRunner.class)
public class PauseSkillsTest {
	/** Taps skill card c, then Learn in its popup. */
	void learn(Host h, int c) {
		int[] p = SkillData.skillCard[c];
		tap(h, p[0], p[1]);
		tap(h, p[0] + 57, p[1] - 2);
	}

	@Test
	public void learnSkills() {
		Host h = InGame.hub(0);
		LeadPro lp = LeadPro.lp;
		lp.setLeadPro(1, 21, 0, 2);
		GamePause gp = InGame.pause(h);
		tap(h, 400, 354);
		learn(h, 0);
		assertEquals(StrData.tip[16], InGame.tip());
		assertEquals(1, lp.getLeadPro(1, 0, 0));
		assertEquals(1, gp.getSkiNum(0));
		learn(h, 1); // needs card 0 at level 5
		assertEquals(StrData.tip[15], InGame.tip());
		assertEquals(0, lp.getLeadPro(1, 1, 0));
		assertEquals(15, gp.getStaNum(0));
		learn(h, 4); // a passive card: +2 strength
		assertEquals(StrData.tip[16], InGame.tip());
		assertEquals(17, gp.getStaNum(0));
		assertEquals(0, lp.getLeadPro(1, 21, 0));
		learn(h, 0); // no point left
		assertEquals(StrData.tip[14], InGame.tip());
		assertEquals(1, lp.getLeadPro(1, 0, 0));
		h.stop();
	}
}
