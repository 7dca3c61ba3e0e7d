package com.welviRo.commonData;

import android.graphics.Point;

import com.ixvoRix.WELVIRO;

/**
 * Plane geometry on screen points; angles are EPMath's (0 is up, clockwise, whole degrees).
 */
public class Alg {
	public static Alg alg = new Alg();

	/** Distance from (x1,y1) to (x2,y2). */
	public int getLineSize(int x1, int y1, int x2, int y2) {
		// With (0,0) to (3,4) the result is 5. The square root is truncated, and squares are in
		// int, so a difference above 46340 overflows.
		return (int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/** Angle from (x1,y1) towards (x2,y2); -1 for the same point. */
	public int getPointAngle(int x1, int y1, int x2, int y2) {
		return WELVIRO.EM.getAngle(new Point(x2 - x1, y2 - y1));
	}

	/** (x,y) moved dist along angle; a negative angle does not move. */
	public int[] getPointMove(int x, int y, int angle, int dist) {
		Point d = WELVIRO.EM.getMxyORangle(angle, dist);
		// Adds the offset for angle and dist to the start point.
		return new int[] { x + d.x, y + d.y };
	}
}
