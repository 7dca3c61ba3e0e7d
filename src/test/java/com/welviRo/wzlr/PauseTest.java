package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pause opens the pause screen over the scene; Close, the back key resume; going to the background pauses. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseAndResume() {
		Host h = InGame.hub(0);
		GamePlay g = InGame.play(h);
		Bitmap scene = InGame.shot(h, 708, 450);
		InGame.pause(h);
		// the frozen scene (the ATK button, which stays still) is drawn dimmed under the panel
		int s = scene.getPixel(708, 450), t = PreData.pd.getBitmapT().getPixel(708, 450), p = InGame.shot(h, 708, 450).getPixel(708, 450);
		assertEquals(s, t);
		assertTrue(Color.red(p) < Color.red(t) - 40 && Color.green(p) <= Color.green(t));
		// already paused: the background call does not restart the pause screen
		h.controller.pause();
		h.controller.resume();
		assertEquals(1, g.status);
		assertEquals(1, Host.field(g.gp, "matSta"));
		tap(h, 400, 420);
		h.until(() -> g.status == 0, 5000);
		InGame.pause(h);
		h.back();
		h.until(() -> g.status == 0, 5000);
		h.frames(5);
		h.controller.pause();
		assertEquals(1, g.status);
		h.controller.resume();
		InGame.shown(h);
		h.stop();
	}
}
