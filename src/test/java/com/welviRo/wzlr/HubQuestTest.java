package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.GameBase1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tutorials once per step; a quest offered, accepted, handed in; a chat. */
@RunWith(RobolectricTestRunner.class)
public class HubQuestTest {
	/**
	 * Here task(1) becomes 1 on accept and 2 once its layer is cleared. It becomes 3 after the
	 * first hand-in tap, then 0 as task(0) turns 1.
	 */
	static int task(int i) {
		return LeadPro.lp.getLeadPro(5, i, 0);
	}

	/** A touch on the stick (off its centre, which it ignores) opens the step's tutorial. */
	static void open(Host h, GamePlay g) {
		// (100, 409) is off the stick centre (92, 409), and the tap lasts 2 frames. Status 3 is
		// the tutorial.
		h.tap(100, 409, 2);
		Lv.eq(h, 3, () -> g.status);
	}

	/** After its first 20 ticks a tap closes the tutorial and saves the step as seen. */
	static void close(Host h, GamePlay g, int step) {
		// Taps before dialogTime passes 20 are ignored, so the close waits for it.
		h.until(() -> Lv.num(g.gd, "dialogTime") > 20, 5000);
		h.tap(400, 240);
		Lv.eq(h, 0, () -> g.status);
		// getTeach(step) set to 1 marks the step as seen.
		Lv.eq(h, 1, () -> GameBase1.gb1.getTeach(step));
	}

	@Test
	public void tutorialsAndQuest() {
		Host h = InGame.hub(0);
		GamePlay g = InGame.play(h);
		open(h, g);
		// Mistake: a tap in the dialog's first 20 ticks is ignored.
		h.tap(400, 240, 2);
		assertEquals(3, g.status);
		close(h, g, 0);
		// Closing the tutorial also saved the slot.
		assertTrue(GameBase1.gb1.getIsold());
		// Seen once: now the stick walks the hero to the quest NPC 0.
		Lv.walk(h, 60, 0, () -> g.gl.lead.getLead(4) >= 210);
		assertEquals(0, g.status);
		h.tap(709, 409);
		// Status 2 is the NPC's dialog.
		Lv.eq(h, 2, () -> g.status);
		h.tap(400, 240);
		Lv.eq(h, 1, () -> task(1));
		h.tap(400, 240);
		Lv.eq(h, 0, () -> g.status);
		open(h, g);
		close(h, g, 1);
		// Its layer cleared (LevelPortalTest), the quest is handed in for its soul.
		LeadPro.lp.setLeadPro(5, 1, 0, 2);
		h.tap(709, 409);
		Lv.eq(h, 2, () -> g.status);
		h.tap(400, 240);
		Lv.eq(h, 3, () -> task(1));
		h.tap(400, 240);
		Lv.eq(h, 1, () -> task(0));
		assertEquals(0, task(1));
		// The reward lands in soul, which gives 20 in this fresh slot.
		assertEquals(20, LeadPro.lp.getLeadPro(2, 4, 0));
		Lv.eq(h, 0, () -> g.status);
		// NPC 0 has no quest now: a chat, closed by a tap, changes nothing.
		h.tap(709, 409);
		Lv.eq(h, 2, () -> g.status);
		// gt status 1 is a plain chat, not a quest.
		assertEquals(1, Lv.num(g.gt, "status"));
		h.tap(400, 240);
		Lv.eq(h, 0, () -> g.status);
		assertEquals(1, task(0));
		assertEquals(0, task(1));
		h.stop();
	}
}
