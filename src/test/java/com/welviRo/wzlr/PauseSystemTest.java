package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System: sound off and on; Back to map asks first, then saves and opens the world map. */
@RunWith(RobolectricTestRunner.class)
public class PauseSystemTest {
	@Test
	public void soundAndMap() {
		Host h = InGame.hub(0);
		LeadPro.lp.setLeadPro(2, 4, 0, 77);
		Object gp = InGame.pause(h);
		tap(h, 604, 354);
		tap(h, 404, 97);
		tap(h, 713, 430); // off
		assertFalse(PreSta.IS_SoundMU || PreSta.IS_SoundAU);
		assertNull(Host.field(SoundPlayer.sp, "musicPlayer"));
		tap(h, 404, 97);
		tap(h, 87, 430); // on
		assertTrue(PreSta.IS_SoundMU && PreSta.IS_SoundAU);
		assertTrue(((MediaPlayer) Host.field(SoundPlayer.sp, "musicPlayer")).isPlaying());
		tap(h, 404, 279);
		tap(h, 713, 430); // "no": back to the list, nothing saved
		assertEquals(-1, Host.field(gp, "pause"));
		assertEquals(1, InGame.play(h).status);
		assertFalse(GameBase1.gb1.getIsold());
		tap(h, 404, 279);
		tap(h, 87, 430);
		InGame.at(h, h.act.canvasView3, "menu", Menu3.class);
		assertTrue(GameBase1.gb1.getIsold());
		assertEquals(77, GameBase1.gb1.getLeadGod()[4]);
		h.stop();
	}
}
