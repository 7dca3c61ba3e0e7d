/*
 * Splits a packed 0xRRGGBB int into red, green and blue, dropping any alpha.
 */
package com.ixvoRix;

public class EPColor {
	public int[] getRGB(final int color) {
		 int r = (color & 0xff0000) >> 16;
		 int g = (color & 0xff00) >> 8;
		 int b = (color & 0xff);
		return new int[] {r,g,b};
	}
}
