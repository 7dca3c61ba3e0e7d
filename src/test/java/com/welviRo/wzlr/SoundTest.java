package com.welviRo.wzlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.ixvoRix.BitGame;
import com.welviRo.CanvasView.menu.Menu1;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The main menu sound button turns music and effects off (mark 236 shown) and on again. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	@Test
	public void soundButtonTogglesMusic() {
		Host h = Host.start();
		h.click(450, 200); // no button there
		assertTrue(PreSta.IS_SoundMU && PreSta.IS_SoundAU);
		assertTrue(playing());
		assertEquals(-1, ((Menu1) Menus.menu(h)).statusSel);
		int button = BitGame.imageSrcs(11).getPixel(638, 457); // menu background: sound button
		assertTrue(Menus.shows(h, 11, 400, 235, 238, 217, 0));

		MediaPlayer old = (MediaPlayer) Host.field(SoundPlayer.sp, "musicPlayer");
		h.click(638, 422);
		h.until(() -> !PreSta.IS_SoundMU && !PreSta.IS_SoundAU, 5000);
		assertNull(Host.field(SoundPlayer.sp, "musicPlayer"));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState()); // released, not just dropped
		assertTrue(Menus.shows(h, 236, 638, 424, 0, 28, button));

		h.click(638, 422);
		h.until(() -> PreSta.IS_SoundMU && PreSta.IS_SoundAU, 5000);
		assertTrue(playing());
		assertTrue(Menus.shows(h, 11, 400, 235, 238, 217, 0));

		MediaPlayer now = (MediaPlayer) Host.field(SoundPlayer.sp, "musicPlayer");
		shadowOf(now).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device
		SoundPlayer.sp.mupStop(); // music held, then resumed on the same player
		assertTrue(!playing());
		SoundPlayer.sp.mupStart();
		assertTrue(playing());
		h.stop();
	}

	private static boolean playing() {
		MediaPlayer m = (MediaPlayer) Host.field(SoundPlayer.sp, "musicPlayer");
		return m != null && m.isPlaying();
	}
}
