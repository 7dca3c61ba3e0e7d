package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.regex.Pattern;

public class EPStr {
	/** Splits on the literal sep (not a regex), keeping empty pieces, the trailing one too. */
	public String[] split(String s, String sep) {
		// Pattern.quote is needed because "|" is regex alternation. The limit -1 keeps trailing
		// empty pieces, so "a|" gives {"a", ""}.
		return s.split(Pattern.quote(sep), -1);
	}

	/** "1,-2,3" gives {1, -2, 3}; the inverse of getStrs. */
	public int[] getInts(String s, String sep) {
		String[] t = split(s, sep);
		int[] a = new int[t.length];
		for (int i = 0; i < t.length; i++)
			a[i] = Integer.parseInt(t[i]);
		return a;
	}

	/** {0, -1} gives "0,-1": no spaces, no trailing separator. */
	public String getStrs(int[] a, String sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.length; i++)
			sb.append(i == 0 ? "" : sep).append(a[i]);
		return sb.toString();
	}

	public void paintStringX_V(Canvas g, Paint p, String s, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut,
			int type) {
		paintStringX(g, p, s, x, y, w, h, rgbIn, rgbOut, type, 0);
	}

	/**
	 * Outlined text in the box x, y (top-left), w, h: lines break at "\n" and wrap by width char by
	 * char; only whole lines that fit in the box are drawn. type takes WELVIRO.STR_TCENTER (lines
	 * centred in w); gap is extra space between lines.
	 */
	public void paintStringX(Canvas g, Paint p, String s, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut,
			int type, int gap) {
		int fh = WELVIRO.EF.getHeight(p), ty = y, start = 0;
		boolean c = (type & WELVIRO.STR_TCENTER) != 0;
		// Stops once the next line would pass the box bottom. The extra pass at i == s.length()
		// draws the last line.
		for (int i = 0; i <= s.length() && ty + fh <= y + h; i++) {
			boolean br = i == s.length() || s.charAt(i) == '\n';
			// The width includes char i. When it exceeds w, the line ends before i. i > start
			// keeps at least one char per line, even one wider than w.
			if (br || i > start && p.measureText(s, start, i + 1) > w) {
				WELVIRO.EF.drawString(g, p, s.substring(start, i), c ? x + w / 2 : x, ty,
						c ? WELVIRO.ANCHOR_CHU : WELVIRO.ANCHOR_LU, rgbIn, rgbOut);
				ty += fh + gap;
				// A newline is skipped; a wrapped char starts the next line.
				start = br ? i + 1 : i;
			}
		}
	}
}
