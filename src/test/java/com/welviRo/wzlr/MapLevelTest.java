package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welviRo.CanvasView.game.GameDia;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reached map mark starts its level; layer 1 the first time shows the tutorial pages first. */
@RunWith(RobolectricTestRunner.class)
public class MapLevelTest {
	@Test
	public void markOneShowsTutorialThenLevel() {
		Host h = Host.start();
		GameBase1.gb1.setLayer(2); // layer 2 reached, its quest not yet done
		GameBase1.gb1.saveDB();
		Menus.slots(h);
		h.click(239, 313);
		h.via(h.act.canvasView3);
		Menu3 m = (Menu3) Menus.menu(h);
		assertEquals(Menu3.status_0, m.status);
		h.click(340, 320); // mark 2, held back by the quest
		assertSame(m, Menus.menu(h));
		assertEquals(h.act.canvasView3, h.current());

		h.click(230, 200);
		h.via(h.act.canvasView4);
		GameDia d = (GameDia) h.act.canvasView4.game;
		assertEquals(5, GameSta.GAME);
		int[] pic = (int[]) Host.field(d, "pic");
		for (int s = 0; s < pic.length; s++) {
			int page = s;
			h.until(() -> (Integer) Host.field(d, "status") == page, 5000);
			assertTrue(Menus.shows(h, PicData.dialog[pic[s]], 400, 240, -390, -230, 0));
			assertEquals(0, GameBase1.gb1.getTeach(3));
			h.click(400, 240);
		}
		h.via(h.act.canvasView4);
		assertTrue(h.act.canvasView4.game instanceof GamePlay);
		assertEquals(1, GameBase1.gb1.getTeach(3));
		assertEquals(1, PreData.pd.getLayer());
		assertEquals(LayerData.smapIO[0][1][0], PreData.pd.getMapI());
		assertEquals(LayerData.smapIO[0][1][1], PreData.pd.getMapJ());
		h.stop();
	}
}
