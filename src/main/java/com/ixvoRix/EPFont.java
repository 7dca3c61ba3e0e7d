package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Text drawing. The anchor applies to the box stringWidth x getHeight, so y is never the baseline.
 */
public class EPFont {
	/** Outline stroke width, and how far the outline copies sit from the text in x and y. */
	public int linew, offsetW, offsetH;

	/** Text in the paint's current colour and alpha. */
	public void drawString(Canvas g, Paint p, String s, int x, int y, int anchor) {
		// place returns the left end of the baseline, which is the point drawText expects.
		int[] at = place(p, s, x, y, anchor);
		Paint.Style st = p.getStyle();
		// FILL is forced because a paint left in STROKE, as TouchBut.paintDebug leaves it, would
		// draw hollow glyphs. The caller's style is put back afterwards.
		p.setStyle(Paint.Style.FILL);
		g.drawText(s, at[0], at[1], p);
		p.setStyle(st);
	}

	/** Text in rgbIn over an outline in rgbOut ({r, g, b}); the paint's alpha is kept. */
	public void drawString(Canvas g, Paint p, String s, int x, int y, int anchor, int[] rgbIn, int[] rgbOut) {
		int[] at = place(p, s, x, y, anchor);
		float sw = p.getStrokeWidth();
		Paint.Style st = p.getStyle();
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setStrokeWidth(linew);
		p.setARGB(p.getAlpha(), rgbOut[0], rgbOut[1], rgbOut[2]);
		// Walks a 3x3 grid and skips the centre (i = 4), which gets the inner colour later. For
		// example, i = 0 is at (-offsetW, -offsetH) and i = 5 is at (+offsetW, 0).
		for (int i = 0; i < 9; i++) {
			if (i != 4)
				g.drawText(s, at[0] + (i % 3 - 1) * offsetW, at[1] + (i / 3 - 1) * offsetH, p);
		}
		p.setStrokeWidth(sw);
		p.setStyle(Paint.Style.FILL);
		p.setARGB(p.getAlpha(), rgbIn[0], rgbIn[1], rgbIn[2]);
		g.drawText(s, at[0], at[1], p);
		p.setStyle(st);
	}

	/** The left end of the baseline where s goes for the anchor point (x, y). */
	private int[] place(Paint p, String s, int x, int y, int anchor) {
		// The half-size factors turn the anchor point into the box's top-left corner. Ascent is
		// negative, so subtracting it moves down to the baseline: with top 10 and ascent -15, the
		// baseline is at 25.
		return new int[] { x - stringWidth(p, s) * EPPic.AX[anchor] / 2,
				y - getHeight(p) * EPPic.AY[anchor] / 2 - p.getFontMetricsInt().ascent };
	}

	public int getHeight(Paint p) {
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int stringWidth(Paint p, String s) {
		// The fraction is truncated, so the width can be up to 1 px short.
		return (int) p.measureText(s);
	}

	/** Nothing is cached, so there is nothing to clear. */
	public void clearVSFont() {
	}
}
