package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvoRix.BitGame;
import com.welviRo.CanvasView.view.CanvasView1;
import com.welviRo.commonTool.GameSta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch shows the loading screen (images 1 to 5), then the main menu. Leaves target/screen-menu.png. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchShowsLoadingThenMainMenu() throws Exception {
		Host h = Host.startLoading(l -> {
			assertEquals(l.act.canvasView1, l.current());
			for (int id = 1; id <= 5; id++)
				assertTrue("loading image " + id, BitGame.imageSrcs(id) != null);
		});
		h.reach(h.act.canvasView3);
		assertEquals(0, GameSta.MENU);
		assertEquals(CanvasView1.MENU, CanvasView1.status);
		h.frames(5);
		h.savePng("screen-menu.png");
		h.stop();
	}
}
