package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.lead.Lead;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Move: the joystick walks the hero in the band and scrolls the 1600-wide hub. */
@RunWith(RobolectricTestRunner.class)
public class LevelMoveTest {
	@Test
	public void joystickWalksAndScrolls() {
		Host h = Host.start();
		GamePlay g = Lv.level(h, 1, 0, 0);
		Lead l = g.gl.lead;
		Object npc = ((List<?>) Host.field(g.gl, "task")).get(0);
		// The hero starts at x 90.
		assertEquals(90, l.getLead(4));
		// Mistake: a push inside the 10 px dead zone leaves the hero standing.
		Lv.walk(h, 6, 0, () -> true);
		// walk returned at once because its stop is already true. The hero must still be at x 90.
		h.frames(5);
		assertEquals(90, l.getLead(4));
		// Right: the hero walks, then the scene scrolls under him to its right end.
		Lv.walk(h, 60, 0, () -> l.getLead(4) == 718);
		// The hero stopped at x 718 while the scene scrolled all 800 px. bgX went from 800 to 0,
		// and the NPC's absX from 330 to -470.
		assertEquals(0, PreData.pd.getBgX());
		assertEquals(2, PreData.pd.getBgMove());
		assertEquals(330 - 800, Lv.num(npc, "absX"));
		// Up past the band: the feet stop at its top edge.
		Lv.walk(h, 0, -60, () -> l.getLead(5) == 270);
		// Five more frames show the feet do not pass 270.
		h.frames(5);
		assertEquals(270, l.getLead(5));
		// Left: back to the scene's start.
		Lv.walk(h, -60, 0, () -> PreData.pd.getBgMove() == 0 && l.getLead(4) < 300);
		// bgX is back at 800 and the NPC at 330. y keeps the 270 from the upward walk.
		assertEquals(800, PreData.pd.getBgX());
		assertEquals(330, Lv.num(npc, "absX"));
		assertEquals(270, l.getLead(5));
		h.stop();
	}
}
