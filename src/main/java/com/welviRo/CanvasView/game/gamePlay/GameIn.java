/*
 * Base class for in-game overlay screens. initCS copies the fixed screen size from MainCanvas.
 * keyAction takes the shared touch map each frame, publishes through CommonCtrl.cc.touchDown
 * whether pointer 0 is down, and saves its position. Subclasses call both before they use w_fixed,
 * h_fixed or mPoint.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.commonTool.CommonCtrl;
import com.ixvoRix.MainCanvas;

import java.util.TreeMap;

public abstract class GameIn {
	public int csY;
	public int csX;
	public int w_fixed;
	public int h_fixed;
	public TreeMap<Integer, Point> mPoint;

	/**
	 * 初始化数据
	 */
	public void initCS() {
		csY = csX = 0;
		w_fixed = MainCanvas.w_fixed;
		h_fixed = MainCanvas.h_fixed;
	}

	/**
	 * 按键事件
	 */
	public void keyAction() {
		mPoint = MainCanvas.mPoint;
		// Only pointer 0 counts, and csX and csY keep the last touched position after release.
		if (mPoint.get(0) != null) {
			CommonCtrl.cc.touchDown = true;
		} else {
			CommonCtrl.cc.touchDown = false;
		}
		if (mPoint.get(0) != null) {
			csX = mPoint.get(0).x;
			csY = mPoint.get(0).y;
		}
	}

	/**
	 * 线程事件
	 */
	public abstract void runThread();

	/**
	 * 逻辑事件
	 */
	public abstract void run();

	/**
	 * 绘制事件
	 */
	public abstract void paint(Canvas g, Paint p);

	/**
	 * 绘制状态
	 */
	public abstract void paintStatus(Canvas g, Paint p);

	/**
	 * 绘制状态_0
	 */
	public abstract void paintStatus_0(Canvas g, Paint p);

	/**
	 * 绘制状态_1
	 */
	public abstract void paintStatus_1(Canvas g, Paint p);

	/**
	 * 绘制调试
	 */
	public abstract void paintDebug(Canvas g, Paint p);

	/**
	 * 绘制测试
	 */
	public abstract void paintTest(Canvas g, Paint p);

	/**
	 * 返回事件
	 */
	public abstract void backPress();

}
