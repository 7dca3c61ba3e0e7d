package com.welviRo.wzlr;

import static com.welviRo.wzlr.InGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.welviRo.commonData.LeadPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Achievements: the list scrolls by dragging inside it and shows reached (white) and unreached entries. */
@RunWith(RobolectricTestRunner.class)
public class PauseHonorTest {
	Bitmap shot;

	/** White text pixels in the name column of the row drawn at y. */
	int white(int y) {
		int n = 0;
		for (int x = 177; x < 290; x++)
			for (int v = y - 9; v <= y + 9; v++)
				if ((shot.getPixel(x, v) & 0xffffff) == 0xffffff)
					n++;
		return n;
	}

	@Test
	public void scrollList() {
		Host h = InGame.hub(0);
		LeadPro.lp.setLeadPro(3, 30, 0, 1);
		Object gp = InGame.pause(h);
		tap(h, 502, 354);
		int[][] arc = (int[][]) Host.field(gp, "arc");
		shot = InGame.shot(h, 400, 100);
		assertEquals(132, arc[0][1]);
		assertTrue(white(132) > 20); // row 0 reached, row 1 not
		assertEquals(0, white(159));
		// a drag beside the list does not scroll it
		h.press(700, 200);
		h.move(700, 100);
		h.release();
		assertEquals(132, arc[0][1]);
		for (int i = 0; i < 5; i++) {
			h.press(385, 300);
			h.move(385, 125);
			h.release();
		}
		assertEquals(294, arc[32][1]); // the end of the list rests at the bottom row
		shot = InGame.shot(h, 400, 100);
		assertTrue(white(240) > 20); // row 30 reached, row 31 not
		assertEquals(0, white(267));
		h.stop();
	}
}
