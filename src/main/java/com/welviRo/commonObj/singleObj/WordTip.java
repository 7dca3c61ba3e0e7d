/*
 * WordTip is floating text that is centred on x, rises quickly and then slowly, and fades out over
 * about 32 frames.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.commonTool.ColorData;
import com.ixvoRix.WELVIRO;

public class WordTip {
	private int[] tip;
	private int[] color;
	private String tipS;

	private int speed;
	private int alpha;

	private boolean isDead;

	public WordTip(int[] tip, String tipS, int type) {
		// Keeps the caller's array; run moves its y.
		this.tip = tip;
		this.tipS = tipS;
		color = new int[3];

		speed = 16;
		alpha = 255;

		for (int i = 0; i < color.length; i++) {
			color[i] = ColorData.wordTip[type][i];
		}
	}

	private void run() {
		tip[1] -= speed;
		// Rise steps go 16, 12, 8, 4, then 2 each frame.
		speed -= 4;
		if (speed <= 2) {
			speed = 2;
		}
		// After 31 frames alpha is 7. The 32nd frame drops it below 0, clamps it and marks the
		// text dead.
		alpha -= 8;
		if (alpha <= 0) {
			alpha = 0;
			isDead = true;
		}
	}

	public void paint(Canvas g, Paint p) {
		// Draws before moving, so the first frame shows the starting position.
		paintStatus(g, p);
		run();
	}

	private void paintStatus(Canvas g, Paint p) {
		p.setColor(Color.rgb(color[0], color[1], color[2]));
		p.setAlpha(alpha);
		g.drawText(tipS, tip[0]
				- WELVIRO.EF.stringWidth(p, tipS) / 2, tip[1], p);
		p.setAlpha(255);
	}

	public boolean isDead() {
		return isDead;
	}

}
