package com.welviRo.wzlr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzAssetShots {
	@Test
	public void shots() throws Exception {
		Host h = Host.start();
		h.savePng("/tmp/shots/a1_menu.png");
		h.tap(400, 374); h.frames(30);
		h.savePng("/tmp/shots/a2.png");
		h.tap(239, 313); h.frames(60);
		h.savePng("/tmp/shots/a3.png");
		h.frames(200);
		h.savePng("/tmp/shots/a4.png");
		h.tap(726, 443); h.frames(60);
		h.savePng("/tmp/shots/a5.png");
		h.tap(400, 240); h.frames(60);
		h.savePng("/tmp/shots/a6.png");
		h.tap(400, 240); h.frames(60);
		h.savePng("/tmp/shots/a7.png");
		h.tap(400, 240); h.frames(60);
		h.savePng("/tmp/shots/a8.png");
	}
}
