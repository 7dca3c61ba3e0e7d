package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Slot 1 is saved when the level is left for the map, not when the story is left; slot 0 stays empty; the save loads again. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	@Test
	public void saveAndLoad() {
		Host h = InGame.hub(1);
		assertFalse(new GameBase2().getIsold()); // leaving the story does not save
		LeadPro.lp.setLeadPro(0, 10, 0, 1);
		InGame.pause(h);
		tap(h, 298, 354);
		tap(h, 488, 90); // strength 15 -> 16
		tap(h, 604, 354);
		tap(h, 404, 279);
		tap(h, 87, 430); // back to the map: saves
		InGame.at(h, h.act.canvasView3, "menu", Menu3.class);
		GameBase2 b = new GameBase2();
		assertTrue(b.getIsold());
		assertEquals(16, b.getLeadPeo()[7]);
		assertEquals(0, b.getLeadPeo()[10]);
		GameBase1 a = new GameBase1();
		assertFalse(a.getIsold());
		assertEquals(15, a.getLeadPeo()[7]);
		// a new start as far as the saves go: slot 1 now opens the map, and its level loads the save
		GameBase2.gb2 = b;
		LeadPro.lp = new LeadPro();
		tap(h, 54, 29);
		InGame.slots(h);
		tap(h, 561, 313);
		InGame.at(h, h.act.canvasView3, "menu", Menu3.class);
		tap(h, 120, 300);
		InGame.at(h, h.act.canvasView4, "game", GamePlay.class);
		assertEquals(16, LeadPro.lp.getLeadPro(0, 7, 0));
		assertEquals(16, InGame.play(h).gp.getStaNum(0));
		h.stop();
	}
}
