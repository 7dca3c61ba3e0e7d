/*
 * Convey2 is an effect anchored at a scrolled background spot that spawns rising Convey3
 * particles. While its spot is on screen it adds one particle every fourth paint and draws the
 * living ones. It removes dead particles, then draws its own image over them.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.LayerData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

import java.util.ArrayList;

public class Convey2 {
	private int[] convey;
	private ArrayList<Convey3> arrow;
	private int dir;
	private byte arrowTime;

	public Convey2(int dir) {
		convey = new int[2];
		arrow = new ArrayList<Convey3>();
		this.dir = dir;
		initConvey();
		initArrow();
	}

	private void initConvey() {
		convey[0] = PreData.pd.getBgX()
				+ LayerData.convey[PreData.pd.getBg()][dir][0];
		convey[1] = LayerData.convey[PreData.pd.getBg()][dir][1];
	}

	private void initArrow() {
		arrow.clear();
		arrowTime = 0;
	}

	private void runArrow() {
		arrowTime++;
		if (arrowTime % 4 == 0) {
			arrowTime = 0;
			// The spawn x uses the table offset without the scroll, because Convey3 adds the
			// scroll itself each frame.
			int conveyX = LayerData.convey[PreData.pd.getBg()][dir][0];
			arrow.add(new Convey3(new int[] {
					WELVIRO.getRandom(conveyX - 40, conveyX + 34),
					WELVIRO.getRandom(convey[1] - 15, convey[1] + 17) }));
		}
	}

	public void paint(Canvas g, Paint p) {
		initConvey();
		if (!isOffScreen()) {
			runArrow();

			paintStatus(g, p);
		}
	}

	private void paintStatus(Canvas g, Paint p) {
		// Walks backwards so removing a dead particle does not skip the next one.
		for (int i = arrow.size() - 1; i >= 0; i--) {
			if (arrow.get(i).isDead()) {
				arrow.remove(i);
			} else {
				arrow.get(i).paint(g, p);
			}
		}
		// Drawn after the particles, so it covers them.
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(207),
				convey[0] - 2, convey[1] - 91, WELVIRO.ANCHOR_CHV);
	}

	private boolean isOffScreen() {
		// Uses fixed margins, 102 on the left and 100 on the right, instead of a stored width.
		if (convey[0] - 102 >= MainCanvas.w_fixed
				|| convey[0] + 100 <= 0) {
			return true;
		}
		return false;
	}

	public int getY() {
		// Returns a y 25 below the anchor.
		return convey[1] + 25;
	}

}
