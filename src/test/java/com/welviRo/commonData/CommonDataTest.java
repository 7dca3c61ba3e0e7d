/*
 * Tests PreData's lazily made frame buffers and its per-run cleared cells, and checks that Alg's
 * angle and distance lead back to the target point.
 */
package com.welviRo.commonData;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ixvoRix.MainCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {
	@Test
	public void snapshotIsASeparateCopyOfTheLastFrame() {
		// getBitmap reads the fixed size on first use, so it must be set before getCanvas.
		MainCanvas.w_fixed = 800;
		MainCanvas.h_fixed = 480;
		PreData d = new PreData();
		Canvas g = d.getCanvas();
		Bitmap b = d.getBitmap();
		assertSame(g, d.getCanvas());
		assertEquals(800, b.getWidth());
		assertEquals(480, b.getHeight());
		g.drawColor(Color.RED);
		d.setBitmapT();
		// Blue drawn after the snapshot must not reach it, so getBitmapT is a separate bitmap that
		// still holds the red frame.
		g.drawColor(Color.BLUE);
		assertNotSame(b, d.getBitmapT());
		assertEquals(Color.RED, d.getBitmapT().getPixel(799, 479));
		assertEquals(Color.BLUE, b.getPixel(0, 0));
	}

	@Test
	public void clearedCellStaysClearedOnlyForThatCellUntilReset() {
		PreData d = new PreData();
		d.setMapI(1);
		d.setMapJ(2);
		d.setBgAgg();
		assertNotEquals(0, d.getBgAgg());
		d.setMapJ(3);
		assertEquals(0, d.getBgAgg());
		d.setMapI(2);
		d.setMapJ(2);
		assertEquals(0, d.getBgAgg());
		d.setMapI(1);
		assertNotEquals(0, d.getBgAgg());
		d.resetBgAgg();
		assertEquals(0, d.getBgAgg());
	}

	@Test
	public void moveAlongOwnAngleReachesTheTarget() {
		// The offsets cover every quadrant and both axes; {0, 0} gets angle -1, which does not
		// move. The 2 px tolerance absorbs whole-degree angles and truncated distances.
		int[][] t = { { 0, -40 }, { 30, -40 }, { 50, 0 }, { 45, 20 }, { 0, 62 }, { -7, 9 }, { -60, 0 },
				{ -33, -21 }, { 0, 0 } };
		for (int[] p : t) {
			int a = Alg.alg.getPointAngle(92, 409, 92 + p[0], 409 + p[1]);
			int[] m = Alg.alg.getPointMove(92, 409, a, Alg.alg.getLineSize(92, 409, 92 + p[0], 409 + p[1]));
			assertEquals(92 + p[0], m[0], 2);
			assertEquals(409 + p[1], m[1], 2);
		}
	}
}
