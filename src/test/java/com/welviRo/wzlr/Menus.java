package com.welviRo.wzlr;

import android.graphics.Bitmap;

import com.ixvoRix.BitGame;

/** Steps shared by the menu tests. */
class Menus {
	/** The menu object that CanvasView3 drives now. */
	static Object menu(Host h) {
		return Host.field(h.act.canvasView3, "menu");
	}

	/** Waits until both cards of the save-slot screen rest. */
	static Object rest(Host h) {
		Object m = menu(h);
		h.until(() -> ((int[][]) Host.field(m, "arc"))[1][4] == 3, 10000);
		return m;
	}

	/** Main menu Start, then the resting save-slot cards. */
	static Object slots(Host h) {
		h.click(400, 374);
		h.via(h.act.canvasView3);
		return rest(h);
	}

	/**
	 * True if, within 3 s, the screen at (x+dx, y+dy) shows image id drawn centred on (x, y),
	 * blended over the colour under where the image is translucent.
	 */
	static boolean shows(Host h, int id, int x, int y, int dx, int dy, int under) {
		Bitmap b = BitGame.imageSrcs(id);
		int q = b.getPixel(b.getWidth() / 2 + dx, b.getHeight() / 2 + dy), a = q >>> 24;
		long end = System.currentTimeMillis() + 3000;
		do {
			int p = h.screen().getPixel(x + dx, y + dy);
			boolean ok = true;
			for (int s = 0; s < 24; s += 8)
				ok &= Math.abs((p >> s & 255) - ((q >> s & 255) * a + (under >> s & 255) * (255 - a)) / 255) <= 12;
			if (ok)
				return true;
			h.frames(1);
		} while (System.currentTimeMillis() < end);
		return false;
	}
}
