/*
 * Arrow is a horizontal projectile that moves, checks for hits and draws itself on each call to
 * paint. The constructor reads a spec array in which index 0 is x, 1 is y, 2 is direction, 3 is
 * kind and 4 is glow. From these it derives a hit box and a signed speed and acceleration. isAgg
 * selects which side the arrow hits: 0 tests through runAreaLA, 1 through runAreaAL on the shared
 * GamePlay. Once it leaves the screen or hits, isDead turns true and the owner should drop it.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.PicData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class Arrow {
	private int isAgg;

	/**
	 * Holds x, y and the hit-box size taken from LeadData; it is passed as a box to the area
	 * checks.
	 */
	private int[] arrow;
	// 0: direction, 1: kind, 2: glowing, 3: speed, 4: acceleration
	private int[] arrowPre;
	private int arrowLight;
	private boolean isDead;
	private int power;
	private int type;

	public Arrow(int[] arrowT, int isAgg, int power, int type) {
		arrow = new int[4];
		arrow[0] = arrowT[0];
		arrow[1] = arrowT[1];
		// arrowT[3] is used twice: as the row of LeadData.arrow for the box size and, through the
		// copy below, as arrowPre[1], the kind.
		arrow[2] = LeadData.arrow[arrowT[3]][0];
		arrow[3] = LeadData.arrow[arrowT[3]][1];
		arrowPre = new int[5];
		// Copies only arrowT[2..4] into arrowPre[0..2]; slots 3 and 4 are filled by the switch
		// below.
		for (int i = 0; i < arrowPre.length - 2; i++) {
			arrowPre[i] = arrowT[i + 2];
		}
		switch (arrowPre[1]) {
		case 0:
			switch (isAgg) {
			case 0:
				// Speed and acceleration are multiplied by the direction, so both carry its sign:
				// direction -1 with a random 5 gives speed -5.
				arrowPre[3] = arrowPre[0] * WELVIRO
						.getRandom(2, 10);
				arrowPre[4] = arrowPre[0]
						* WELVIRO.getRandom(1, 6);
				break;
			case 1:
				arrowPre[3] = arrowPre[0] * 35;
				arrowPre[4] = 0;
				break;
			}
			break;
		case 1:
			switch (arrowPre[2]) {
			case 0:
				arrowPre[3] = arrowPre[0] * 40;
				arrowPre[4] = 0;
				break;
			case 1:
				arrowPre[3] = arrowPre[0] * 50;
				arrowPre[4] = 0;
				break;
			}
			break;
		case 2:
			arrowPre[3] = arrowPre[0] * 40;
			arrowPre[4] = 0;
			break;
		}
		arrowLight = 0;
		this.isAgg = isAgg;
		this.power = power;
		this.type = type;
		isDead = false;
	}

	private void run() {
		runMove();
		runArea();
	}

	private void runMove() {
		// Position moves by the current speed before acceleration is added, so the first frame
		// uses the initial speed.
		arrow[0] += arrowPre[3];
		arrowPre[3] += arrowPre[4];

		int w = BitGame.imageSrcs(PicData.arrow[arrowPre[1]])
				.getWidth();
		switch (arrowPre[0]) {
		case -1:
			// The arrow dies once it is half its image width past the left edge: with width 20
			// that is x <= -10, and x is clamped there.
			if (arrow[0] <= -w / 2) {
				arrow[0] = -w / 2;
				isDead = true;
			}
			break;
		case 1:
			if (arrow[0] >= MainCanvas.w_fixed + w / 2) {
				arrow[0] = MainCanvas.w_fixed + w / 2;
				isDead = true;
			}
			break;
		}

		switch (arrowPre[2]) {
		case 1:
			// Cycles the glow frame through 0..4 to match the 5 frames passed to paintImageX_FV.
			arrowLight++;
			if (arrowLight >= 5) {
				arrowLight = 0;
			}
			break;
		}
	}

	private void runArea() {
		switch (isAgg) {
		case 0:
			switch (arrowPre[1]) {
			case 0:
			case 1:
				// Only kinds 0 and 1 test hits when isAgg is 0, and only kinds 0 and 2 when it is
				// 1; other combinations never die by collision.
				if (getGamePlay().gl
						.runAreaLA(
								new int[] { arrow[0], arrow[1],
										arrow[2], arrow[3] }, power,
								type, false, false, true)) {
					isDead = true;
				}
				break;
			}
			break;
		case 1:
			switch (arrowPre[1]) {
			case 0:
			case 2:
				if (getGamePlay().gl
						.runAreaAL(
								new int[] { arrow[0], arrow[1],
										arrow[2], arrow[3] },
								power, -arrowPre[0])) {
					isDead = true;
				}
				break;
			}
			break;
		}
	}

	public void paint(Canvas g, Paint p) {
		// Each paint call advances the arrow one frame before drawing.
		run();

		paintStatus(g, p);
		paintTest(g, p);
	}

	private void paintStatus(Canvas g, Paint p) {
		switch (arrowPre[0]) {
		case -1:
			// Leftward arrows are drawn mirrored, and the glow sits 40 pixels ahead on the side of
			// travel.
			WELVIRO.EP.paintImage(g, p, BitGame
					.imageSrcs(PicData.arrow[arrowPre[1]]),
					arrow[0], arrow[1], WELVIRO.ANCHOR_CHV, WELVIRO.TRANS_MIRROR);
			if (arrowPre[2] == 1) {
				WELVIRO.EP.paintImageX_FV(g, p, BitGame
						.imageSrcs(213), arrow[0] - 40,
						arrow[1] - 2, arrowLight, 5, WELVIRO.ANCHOR_CHV, WELVIRO.TRANS_MIRROR);
			}
			break;
		case 1:
			WELVIRO.EP.paintImage(g, p, BitGame
					.imageSrcs(PicData.arrow[arrowPre[1]]),
					arrow[0], arrow[1], WELVIRO.ANCHOR_CHV);
			if (arrowPre[2] == 1) {
				WELVIRO.EP.paintImageX_FV(g, p, BitGame
						.imageSrcs(213), arrow[0] + 40,
						arrow[1] - 2, arrowLight, 5, WELVIRO.ANCHOR_CHV);
			}
			break;
		}
	}

	private void paintTest(Canvas g, Paint p) {
	}

	private GamePlay getGamePlay() {
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	public boolean isDead() {
		return isDead;
	}

}
