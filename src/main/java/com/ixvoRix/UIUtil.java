/*
 * Animates a UI element from UICtrl.uic.uiStatus in the same paintX cycle as the sprite class:
 * copy position, reload the frame table and row, draw the current frame's parts, then advance on a
 * time delay. Repetition is a boolean here: a looping action wraps to frame 0, and a single action
 * holds on its last frame. actionDirNum defaults to 1, so the row is actionStatus + actionDirect
 * unless changed.
 */
package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class UIUtil extends ObjectEr {
	
	/**UI数据的索引编号*/
	public int actionDatIndex; 
	
	/**
	 * Set from UICtrl.uic.uiStatus in each paintX; paint needs it set first.
	 */
	private int[][][] frameData;
	private int statusIndexCache;
	
	/**UI动作状态*/
	public int actionStatus; 
	
	private long actionTimeo; 
	/**UI方向*/
	public int actionDirect; 
	/**UI动作延迟*/
	public int actionDelay = 50; 
	/**UI其中一个动作状态的最多形式*/
	public int actionDirNum = 1;
	
	/**UI动作帧*/
	public int actionFrameIndex; 
	
	public int actionStatusIndex;
	private int lastStatusIndex;
	private int lastFrameIndex;

	/**UI动作是否循环*/
	private boolean actionLoop;
	
	/**是否是新的一帧*/
	public boolean isNewFrame;
	/**可视*/
	public boolean visible;
	/**是否到达最后一帧*/
	public boolean actionFrameo;
	
	public void paint(Canvas canvas,Paint pen){
		if(visible){
			// Triples of imageIndex entry, x offset and y offset, resolved through UICtrl.uic.
			for(int i = 0;i<frameData[statusIndexCache][actionFrameIndex].length; i+=3){
				WELVIRO.EP.paintImageXCED(canvas, pen,
						UICtrl.uic.images[
						UICtrl.uic.imageIndex[frameData[statusIndexCache][actionFrameIndex][i]][0]],
						obj_x+frameData[statusIndexCache][actionFrameIndex][i+1],
						obj_y+frameData[statusIndexCache][actionFrameIndex][i+2],
						WELVIRO.ANCHOR_CHV,
						UICtrl.uic.imageIndex[frameData[statusIndexCache][actionFrameIndex][i]][1]
						);
			}
		}
	}
	
	private void refXY() {
		obj_x = absX;
		obj_y = absY;
	}
	
	private void updataFrame() {
		if (visible) {
			actionFrameo = false;
			if (WELVIRO.getTimec() - actionTimeo >= actionDelay) {
				actionTimeo = WELVIRO.getTimec();
				actionFrameIndex++;
				// Set on reaching the last frame whether or not the action loops.
				if (actionFrameIndex == frameData[statusIndexCache].length-1) {
					actionFrameo = true;
				}
				if (actionFrameIndex >= frameData[statusIndexCache].length) {
					// Hold trace with 4 frames: from 3 the index steps to 4 and is reset to 3, so
					// the equality check above fails and actionFrameo stays false on later ticks.
					if (!actionLoop) {
						actionFrameIndex = frameData[statusIndexCache].length-1;
					} else {
						actionFrameIndex = 0;
					}
				}
			}
			// A held last frame keeps the same row and index, so isNewFrame stays false while
			// holding.
			if (lastStatusIndex == actionStatusIndex
					&& lastFrameIndex == actionFrameIndex) {
				isNewFrame = false;
			} else {
				lastStatusIndex = actionStatusIndex;
				lastFrameIndex = actionFrameIndex;
				isNewFrame = true;
			}
		}
	}
	
	private void refData4paintUIAllinOne() {
		frameData = UICtrl.uic.uiStatus[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		statusIndexCache = actionStatusIndex;
	}
	
	private int refActionFraIndex() {
		return actionDirect + (actionStatus * actionDirNum);
	}
	
	/**
	 * 设置动作
	 * 
	 * @param status
	 *            动作
	 * @param loop
	 *            是否重复动作 false 单次
	 */
	public void setActionStatus(int status, boolean loop) {
		// Only a new status restarts at frame 0, while the loop flag is always overwritten.
		if (actionStatus != status) {
			actionStatus = status;
			actionFrameIndex = 0;
		}
		actionLoop = loop;
	}

	public void setAbsXY(int x, int y) {
		setAbsX(x);
		setAbsY(y);
	}
	
	public void setAbsX(int x) {
		absX = x;
	}
	
	public void setAbsY(int y) {
		absY = y;
	}
	
	@Override
	public void paintX(Canvas canvas, Paint pen) {
		// The data refresh precedes paint, and the frame advances only after drawing.
		refXY();
		refData4paintUIAllinOne();
		paint(canvas, pen);
		updataFrame();
	}
}
