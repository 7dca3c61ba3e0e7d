/*
 * Convey3 is one particle that rises 5 pixels a frame. It grows from zero to full image size over
 * 10 frames, then fades by 15 alpha a frame until it dies.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.PreData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

public class Convey3 {
	private int[] convey;
	private boolean isMove;
	private boolean isDead;

	public Convey3(int[] loc) {
		// Slots are: 0 is x without scroll, 1 is y, 2 is alpha, 3 is screen x and 4 is scale in
		// tenths.
		convey = new int[5];
		convey[0] = loc[0];
		convey[1] = loc[1];
		convey[2] = 255;
		convey[3] = 0;
		convey[4] = 0;
		isDead = false;
	}

	private void run() {
		// Screen x is recomputed from the current scroll each frame, so the particle moves with
		// the background.
		convey[3] = convey[0] + PreData.pd.getBgX();
		convey[1] -= 5;

		if (!isMove) {
			convey[4]++;
			if (convey[4] >= 10) {
				convey[4] = 10;
				isMove = true;
			}
		} else {
			// Starting from 255, the fade takes 17 frames to reach 0.
			convey[2] -= 15;

			if (convey[2] <= 0) {
				convey[2] = 0;
				isDead = true;
			}
		}
	}

	public void paint(Canvas g, Paint p) {
		run();

		paintStatus(g, p);
	}

	private void paintStatus(Canvas g, Paint p) {
		// Sets alpha on the shared Paint and resets it to 255 after drawing, so later drawing is
		// not faded.
		p.setAlpha(convey[2]);
		int w = BitGame.imageSrcs(209).getWidth()
				* convey[4] / 10;
		int h = BitGame.imageSrcs(209).getHeight()
				* convey[4] / 10;

		WELVIRO.EP.paintImageZoom(g, p, BitGame.imageSrcs(209),
				convey[3] - w / 2, convey[1], w, h);

		p.setAlpha(255);
	}

	public boolean isDead() {
		return isDead;
	}

}
