/*
 * Robolectric tests that draw through WELVIRO's EPPic, EPStr and EPFont and read single pixels
 * back, plus a touch sequence through TouchBut. JUnit makes a new instance for each test, so every
 * test starts with a fully transparent dst and a fresh Paint, and a pixel equal to 0 means nothing
 * was drawn there.
 */
package com.ixvoRix;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private final Bitmap dst = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
	private final Canvas g = new Canvas(dst);
	private final Paint p = new Paint();

	/**
	 * Builds a w x h bitmap from colours given row by row, so pixel (i, j) is c[j*w+i].
	 */
	private static Bitmap bmp(int w, int h, int... c) {
		return Bitmap.createBitmap(c, w, h, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void anchorsTransformsAndFramesPlaceEachPixel() {
		Bitmap rg = bmp(2, 1, Color.RED, Color.GREEN);
		EPPic ep = WELVIRO.EP;
		ep.paintImage(g, p, rg, 10, 5, WELVIRO.ANCHOR_CVR);
		// ANCHOR_CVR on the 2x1 image gives left = 10 - 2*2/2 = 8 and top = 5 - 1*1/2 = 5, so red
		// lands at x 8 and green at x 9.
		assertEquals(Color.RED, dst.getPixel(8, 5));
		assertEquals(Color.GREEN, dst.getPixel(9, 5));
		// ROT90 turns the left pixel to the top; the anchor applies to the turned 1x2 box.
		ep.paintImage(g, p, rg, 1, 2, WELVIRO.ANCHOR_RD, WELVIRO.TRANS_ROT90);
		// The turned box is 1x2, so ANCHOR_RD gives left = 1 - 1 = 0 and top = 2 - 2 = 0.
		assertEquals(Color.RED, dst.getPixel(0, 0));
		assertEquals(Color.GREEN, dst.getPixel(0, 1));
		ep.paintImage(g, p, rg, 2, 3, WELVIRO.ANCHOR_LU, WELVIRO.TRANS_MIRROR);
		assertEquals(Color.GREEN, dst.getPixel(2, 3));
		assertEquals(Color.RED, dst.getPixel(3, 3));
		// Frame 1 of 2 stacked (FV) or side by side (FH), inside the caller's translation.
		g.save();
		g.translate(4, 0);
		// Frame height is 4/2 = 2 and frame 1 is the blue rows; ANCHOR_CHD gives left 1 and top 10
		// - 2 = 8, plus the translation 4, so blue covers (5, 8) and (5, 9).
		ep.paintImageX_FV(g, p, bmp(1, 4, Color.RED, Color.RED, Color.BLUE, Color.BLUE), 1, 10, 1, 2,
				WELVIRO.ANCHOR_CHD);
		// Frame width is 2 and frame 1 is the blue columns; ANCHOR_CHV gives left 1 - 1 = 0, plus
		// 4, so blue covers x 4 and 5 on row 15.
		ep.paintImageX_FH(g, p, bmp(4, 1, Color.RED, Color.RED, Color.BLUE, Color.BLUE), 1, 15, 1, 2,
				WELVIRO.ANCHOR_CHV);
		g.restore();
		assertEquals(0, dst.getPixel(5, 7));
		assertEquals(Color.BLUE, dst.getPixel(5, 8));
		assertEquals(Color.BLUE, dst.getPixel(5, 9));
		assertEquals(0, dst.getPixel(5, 10));
		assertEquals(0, dst.getPixel(3, 15));
		assertEquals(Color.BLUE, dst.getPixel(4, 15));
		assertEquals(Color.BLUE, dst.getPixel(5, 15));
		assertEquals(0, dst.getPixel(6, 15));
		// The caller's alpha applies; a null bitmap or a missing asset is quiet.
		p.setAlpha(0);
		ep.paintImage(g, p, rg, 15, 15, WELVIRO.ANCHOR_LU);
		assertEquals(0, dst.getPixel(15, 15));
		ep.paintImage(g, p, null, 0, 0, 0);
		WELVIRO.resources = RuntimeEnvironment.getApplication().getResources();
		assertNull(ep.createImage("wzlrGame/", "none.png"));
	}

	@Test
	public void numberStripDrawsDigitsLeftToRight() {
		// Column d of both rows holds digit d's colour, told apart by red = 20*d, so c[10+d]
		// equals c[d].
		int[] c = new int[20];
		for (int i = 0; i < 20; i++)
			c[i] = Color.rgb(i % 10 * 20, 0, 255);
		// Digits 4, 0, 7, each 1 px wide, 1 px apart; y is the vertical centre.
		WELVIRO.EP.paintNumberX(g, p, bmp(10, 2, c), 407, 3, 6, 1, WELVIRO.ANCHOR_CVL);
		// ANCHOR_CVL gives left 3 and top 6 - 2*1/2 = 5; the digits 4, 0 and 7 start at x 3, 5 and
		// 7, one pixel wide with a blank column between them.
		assertEquals(c[4], dst.getPixel(3, 5));
		assertEquals(0, dst.getPixel(4, 5));
		assertEquals(c[0], dst.getPixel(5, 6));
		assertEquals(c[7], dst.getPixel(7, 5));
		assertEquals(0, dst.getPixel(8, 5));
		assertEquals(0, dst.getPixel(3, 4));
	}

	@Test
	public void saveTextRoundTripsThroughGameBase1Format() {
		EPStr es = WELVIRO.ES;
		int[][] rows = {{0, 25, 0, 10}, {0, 0}, {0, -1, -1, 10}, {1}, {0, 0, -1}, {9, 18, -1}, {0, 0},
				{0, 0, 0, 0}};
		String other = "";
		for (int[] r : rows)
			other += es.getStrs(r, ",") + "|";
		assertTrue(other.endsWith("|0,0|0,0,0,0|"));
		// The trailing "|" leaves an empty last piece, so temp has one entry more than rows, and
		// the loop ignores it.
		String[] temp = es.split(other, "|");
		for (int i = 0; i < rows.length; i++)
			assertArrayEquals(rows[i], es.getInts(temp[i], ","));
		assertArrayEquals(new String[] {"a", "", "b"}, es.split("a||b", "|"));
	}

	@Test
	public void textBreaksAtNewlineAndWrapsByWidthFromTheBoxTop() {
		Bitmap t = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(t);
		p.setTextSize(20);
		// w fits "AB" with 2 px to spare, so measuring "ABC" exceeds it and "ABCD" wraps after
		// "AB".
		int fh = WELVIRO.EF.getHeight(p), w = WELVIRO.EF.stringWidth(p, "AB") + 2;
		int[] in = {255, 255, 255}, out = new int[3];
		WELVIRO.ES.paintStringX_V(c, p, "AB\nCD", 0, 0, 200, 100, in, out, 0);
		assertTrue(ink(t, 0, fh) && ink(t, fh, 2 * fh));
		t.eraseColor(0);
		WELVIRO.ES.paintStringX_V(c, p, "ABCD", 0, 0, 200, 100, in, out, 0);
		assertTrue(ink(t, 0, fh) && !ink(t, fh, 2 * fh));
		// t is not erased here; the first line is redrawn in band one, the wrapped "CD" must add
		// ink to band two, and band three must stay empty.
		WELVIRO.ES.paintStringX_V(c, p, "ABCD", 0, 0, w, 100, in, out, 0);
		assertTrue(ink(t, fh, 2 * fh) && !ink(t, 2 * fh, 3 * fh));
	}

	/** Any ink in the middle half of the line band [top, bottom). */
	private static boolean ink(Bitmap b, int top, int bottom) {
		for (int y = top + (bottom - top) / 4; y < bottom - (bottom - top) / 4; y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) != 0)
					return true;
		return false;
	}

	@Test
	public void buttonClicksOnReleaseOnly() {
		// The rect spans x 350..450 and y 210..270 with edges included, so (300, 240) is outside
		// and (450, 270) is a corner that gets claimed.
		TouchBut b = new TouchBut(400, 240, 100, 60);
		TreeMap<Integer, Point> m = new TreeMap<Integer, Point>();
		m.put(0, new Point(300, 240));
		b.keyAction(m);
		assertFalse(b.getTouchIng());
		m.put(1, new Point(450, 270));
		b.keyAction(m);
		assertTrue(b.getTouchIng());
		assertFalse(b.getTouchClick());
		// Held while the button moves: geometry changes, the touch stays held.
		b.setTBData(100, 100, 10, 10);
		b.keyAction(m);
		assertTrue(b.getTouchIng());
		assertFalse(b.getTouchClick());
		m.remove(1);
		// The click is reported only on the call that sees touch 1 gone; the next call clears it
		// again.
		b.keyAction(m);
		assertTrue(b.getTouchClick());
		assertFalse(b.getTouchIng());
		b.keyAction(m);
		assertFalse(b.getTouchClick());
		// Releasing a touch the button never held is no click.
		m.clear();
		b.keyAction(m);
		assertFalse(b.getTouchClick());
	}
}
