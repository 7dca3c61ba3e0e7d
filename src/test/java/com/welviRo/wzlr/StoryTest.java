package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.game.Game;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.game.GameStory;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new game in an empty slot shows the scrolling story; Skip leads to the hub (layer 0). */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
	@Test
	public void newGameStoryThenHub() {
		Host h = Host.start();
		Menus.slots(h);
		assertFalse(GameBase1.gb1.getIsold());
		h.click(239, 313);
		h.via(h.act.canvasView4);
		Game s = h.act.canvasView4.game;
		assertTrue(s instanceof GameStory);
		assertEquals(1, GameSta.GAME);
		int y = (Integer) Host.field(s, "stroyY");
		h.click(400, 240); // beside Skip
		assertSame(s, h.act.canvasView4.game);
		assertTrue((Integer) Host.field(s, "stroyY") < y);

		h.click(726, 443);
		h.via(h.act.canvasView4);
		assertTrue(h.act.canvasView4.game instanceof GamePlay);
		assertEquals(0, GameSta.GAME);
		assertEquals(0, PreData.pd.getArcSel());
		assertEquals(0, PreData.pd.getLayer());
		assertEquals(LayerData.smapIO[0][0][0], PreData.pd.getMapI());
		assertEquals(LayerData.smapIO[0][0][1], PreData.pd.getMapJ());
		h.stop();
	}
}
