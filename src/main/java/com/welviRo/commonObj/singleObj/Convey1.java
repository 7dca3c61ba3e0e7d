/*
 * Convey1 draws a fixed 108 by 48 marker at a per-background, per-direction spot, with four dots
 * orbiting it along LayerData.circle. Position is rebuilt from the background scroll on every
 * paint. The dots only advance and draw while the marker is on screen.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.LayerData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class Convey1 {
	private int[] convey;
	private int[] circle;

	private int dir;

	public Convey1(int dir) {
		convey = new int[4];
		convey[2] = 108;
		convey[3] = 48;
		circle = new int[4];
		this.dir = dir;
		initConvey();
		initCircle();
	}

	private void initConvey() {
		// Screen x is the background scroll plus the table offset for the current background and
		// dir.
		convey[0] = PreData.pd.getBgX()
				+ LayerData.convey[PreData.pd.getBg()][dir][0];
		convey[1] = LayerData.convey[PreData.pd.getBg()][dir][1];
	}

	private void initCircle() {
		for (int i = 0; i < circle.length; i++) {
			// Spreads the four dots evenly along the path: with 20 points they start at 0, 5, 10
			// and 15.
			circle[i] = LayerData.circle.length * i / circle.length;
		}
	}

	private void runCircle() {
		for (int i = 0; i < circle.length; i++) {
			circle[i]++;
			// Wraps each index back to 0 when it reaches the path length.
			if (circle[i] >= LayerData.circle.length) {
				circle[i] = 0;
			}
		}
	}

	public void paint(Canvas g, Paint p) {
		initConvey();
		if (!isOffScreen()) {
			runCircle();

			paintStatus(g, p);
			paintTest(g, p);
		}
	}

	private void paintStatus(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(206),
				convey[0], convey[1], WELVIRO.ANCHOR_CHV);
		for (int i = 0; i < circle.length; i++) {
			WELVIRO.EP.paintImage(g, p,
					BitGame.imageSrcs(208), convey[0]
							+ LayerData.circle[circle[i]][0] * 4 / 5, convey[1]
							+ LayerData.circle[circle[i]][1] * 4 / 5, WELVIRO.ANCHOR_CHV);
		}
	}

	private void paintTest(Canvas g, Paint p) {
	}

	private boolean isOffScreen() {
		// Off screen when the left edge, half-width plus 6 left of x, is at or past the screen
		// width, or when the right edge is at or left of 0.
		if (convey[0] - (convey[2] / 2 + 6) >= MainCanvas.w_fixed
				|| convey[0] + convey[2] / 2 <= 0) {
			return true;
		}
		return false;
	}

	public int getConvey(int i) {
		return convey[i];
	}

	public int getDir() {
		return dir;
	}

}
