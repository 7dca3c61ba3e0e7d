package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.commonTool.CommonCtrl;
import com.ixvoRix.MainCanvas;

import java.util.TreeMap;

/**
 * Base for menu screens. Subclasses must pair loadingData with disingData so their images are
 * loaded and freed.
 */
public abstract class Menu {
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
		// Pick up the shared touch map each frame; key 0 is the primary touch.
		mPoint = MainCanvas.mPoint;
		if (mPoint.get(0) != null) {
			CommonCtrl.cc.touchDown = true;
		} else {
			CommonCtrl.cc.touchDown = false;
		}
		// runClickSound runs after touchDown is set, so it sees this frame's touch state. Unlike
		// GameIn, menus call it here.
		CommonCtrl.cc.runClickSound();
		if (mPoint.get(0) != null) {
			// Holds the last primary touch, kept after release.
			csX = mPoint.get(0).x;
			csY = mPoint.get(0).y;
		}
	}

	/**
	 * 构造数据
	 */
	public abstract void loadingData();

	/**
	 * 销毁数据
	 */
	public abstract void disingData();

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
