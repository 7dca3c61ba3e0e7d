/*
 * Abstract base for the screens below: subclasses supply loading, release, a per-tick run, back
 * handling and a chain of paint hooks, while the base copies the fixed screen size and the touch
 * points from MainCanvas. initCS clears the stored touch position, and keyAction refreshes mPoint
 * and records pointer 0 in csX and csY so subclasses can hit-test against it.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.commonTool.CommonCtrl;
import com.ixvoRix.MainCanvas;

import java.util.TreeMap;

//游戏类父类
public abstract class Game {
	public int w_fixed;
	public int h_fixed;

	public int csX, csY;
	public TreeMap<Integer, Point> mPoint;

	public abstract void loadingData();
	public abstract void disingData();
	public abstract void run();
	public abstract void runThread();
	public abstract void backPress();

	public abstract void paint(Canvas g, Paint p);
	public abstract void paintStatus(Canvas g, Paint p);
	public abstract void paintStatus_0(Canvas g, Paint p);
	public abstract void paintStatus_1(Canvas g, Paint p);
	public abstract void paintDebug(Canvas g, Paint p);
	public abstract void paintTest(Canvas g, Paint p);

	public void initCS() {
		csX = 0;
		csY = 0;
		w_fixed = MainCanvas.w_fixed;
		h_fixed = MainCanvas.h_fixed;
	}
	public void keyAction() {
		mPoint = MainCanvas.mPoint;
		// touchDown has to be set before runClickSound, because it tells runClickSound whether pointer
		// 0 is down in this tick.
		if (mPoint.get(0) != null) {
			CommonCtrl.cc.touchDown = true;
		} else {
			CommonCtrl.cc.touchDown = false;
		}
		CommonCtrl.cc.runClickSound();
		// With no pointer 0 down, csX and csY keep their previous values, which are 0 right after
		// initCS.
		if (mPoint.get(0) != null) {
			Point p = mPoint.get(0);
			csX = p.x;
			csY = p.y;
		}
	}
}
