package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image drawing. (x, y) is a point on the drawn box picked by WELVIRO.ANCHOR_*; the anchor applies
 * to the box after the WELVIRO.TRANS_* transform. Every draw uses the caller's Paint and keeps the
 * canvas matrix and clip; a null bitmap draws nothing.
 */
public class EPPic {
	/** Per anchor, the box's left/top offset in half sizes: 0, -W/2 or -W (and the same for H). */
	static final int[] AX = {1, 1, 1, 0, 2, 0, 2, 0, 2}, AY = {1, 0, 2, 1, 1, 0, 0, 2, 2};
	private int encType = WELVIRO.ENC_NONE;
	private byte[] encData;

	public void setEncryption(int type, byte[] data) {
		encType = type;
		encData = data;
	}

	/** Decodes asset folder+name; null when it is missing or can't be decoded. */
	public Bitmap createImage(String folder, String name) {
		InputStream is = null;
		try {
			is = WELVIRO.resources.getAssets().open(folder + name);
			// decodeStream returns null for data it cannot decode, so undecodable files come back
			// as null without an exception.
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			WELVIRO.log("createImage " + folder + name + ": " + e);
			return null;
		} finally {
			// The stream is closed even when decoding fails. A close error is ignored because the
			// result is already settled.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
	}

	public void paintImage(Canvas g, Paint p, Bitmap b, int x, int y, int anchor) {
		paintImage(g, p, b, x, y, anchor, WELVIRO.TRANS_NONE);
	}

	public void paintImage(Canvas g, Paint p, Bitmap b, int x, int y, int anchor, int trans) {
		if (b != null)
			paint(g, p, b, 0, 0, b.getWidth(), b.getHeight(), x, y, anchor, trans);
	}

	public void paintImageXCED(Canvas g, Paint p, Bitmap b, int x, int y, int anchor, int trans) {
		paintImage(g, p, b, x, y, anchor, trans);
	}

	/** Draws frame f of n equal frames stacked top to bottom. */
	public void paintImageX_FV(Canvas g, Paint p, Bitmap b, int x, int y, int f, int n, int anchor) {
		paintImageX_FV(g, p, b, x, y, f, n, anchor, WELVIRO.TRANS_NONE);
	}

	public void paintImageX_FV(Canvas g, Paint p, Bitmap b, int x, int y, int f, int n, int anchor, int trans) {
		if (b != null) {
			// The frame height is rounded down, so leftover rows at the bottom are never drawn. n
			// = 0 throws ArithmeticException.
			int fh = b.getHeight() / n;
			paint(g, p, b, 0, f * fh, b.getWidth(), fh, x, y, anchor, trans);
		}
	}

	/** Draws frame f of n equal frames side by side. */
	public void paintImageX_FH(Canvas g, Paint p, Bitmap b, int x, int y, int f, int n, int anchor) {
		if (b != null) {
			int fw = b.getWidth() / n;
			paint(g, p, b, f * fw, 0, fw, b.getHeight(), x, y, anchor, WELVIRO.TRANS_NONE);
		}
	}

	/**
	 * Draws value in decimal from a strip of the glyphs 0-9 (each W/10 wide), digits spaced
	 * digitW+spacing apart; the anchor applies to the whole number.
	 */
	public void paintNumberX(Canvas g, Paint p, Bitmap b, int value, int x, int y, int spacing, int anchor) {
		if (b == null)
			return;
		String s = String.valueOf(value);
		int dw = b.getWidth() / 10, h = b.getHeight(), n = s.length();
		// The whole number's width is n*dw + (n-1)*spacing. For example, 407 with dw 1 and spacing
		// 1 is 3 + 2 = 5 px.
		int l = x - (n * dw + (n - 1) * spacing) * AX[anchor] / 2;
		for (int i = 0; i < n; i++) {
			// Each digit uses ANCHOR_LU because the number's anchor is already applied in l and in
			// the y given here.
			paint(g, p, b, (s.charAt(i) - '0') * dw, 0, dw, h, l + i * (dw + spacing), y - h * AY[anchor] / 2,
					WELVIRO.ANCHOR_LU, WELVIRO.TRANS_NONE);
		}
	}

	/** Stretches the whole bitmap into the box x, y (top-left), w, h. */
	public void paintImageZoom(Canvas g, Paint p, Bitmap b, int x, int y, int w, int h) {
		if (b != null)
			g.drawBitmap(b, null, new Rect(x, y, x + w, y + h), p);
	}

	/** Puts bitmap point (px, py) at (x, y) and rotates the bitmap clockwise by deg around it. */
	public void paintImageRotate(Canvas g, Paint p, Bitmap b, int px, int py, int deg, int x, int y) {
		if (b == null)
			return;
		// save and restore keep the caller's matrix after the translate and rotate.
		g.save();
		g.translate(x, y);
		g.rotate(deg);
		g.drawBitmap(b, -px, -py, p);
		g.restore();
	}

	/** Draws the source part (sx, sy, sw, sh) transformed and placed by the anchor. */
	private void paint(Canvas g, Paint p, Bitmap b, int sx, int sy, int sw, int sh, int x, int y, int anchor,
			int trans) {
		// The low two bits give quarter turns. At 90 or 270 degrees the drawn box is sh wide and
		// sw tall.
		int r = trans & 3, w = r % 2 == 1 ? sh : sw, h = r % 2 == 1 ? sw : sh;
		g.save();
		// Moves to the top-left of the drawn box, using the turned width and height.
		g.translate(x - w * AX[anchor] / 2, y - h * AY[anchor] / 2);
		// Mirror first (about the vertical centre), then rotate clockwise, as in J2ME's Sprite.
		if (r == 1)
			g.translate(sh, 0);
		else if (r == 2)
			g.translate(sw, sh);
		else if (r == 3)
			g.translate(0, sw);
		// The translate above brings the turned box back to start at the origin. For example, r =
		// 1 maps source x 0..sw, y 0..sh to x -sh..0, y 0..sw, hence the shift by sh.
		g.rotate(90 * r);
		if (trans >= WELVIRO.TRANS_MIRROR) {
			// Canvas operations given later act first on the drawn points. This flip therefore
			// hits the source before the rotation, and the shift by sw puts it back into 0..sw.
			g.translate(sw, 0);
			g.scale(-1, 1);
		}
		g.drawBitmap(b, new Rect(sx, sy, sx + sw, sy + sh), new Rect(0, 0, sw, sh), p);
		g.restore();
	}
}
