/*
 * Animates a sprite from frame tables selected by data index, direction and status, drawing one
 * frame per paint and counting down a repeat budget. paintX drives each frame: it copies absX/absY
 * into obj_x/obj_y and reloads frameData and the status row from the current fields. It then draws
 * every part of the current frame and afterwards advances the frame on a time delay. When a
 * non-wait status has used up its repeats, the status falls back to actionWait. isNewFrame and
 * actionFrameo report frame changes and the end of the last repeat.
 */
package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class PeoUtil extends ObjectEr {
	/**可视*/
	public boolean visible;

	/**action Collision*/
	public int[][] actionCollis;
	public int actionDatIndex; 
	public int actionFrameIndex; 
	public int actionStatusIndex; 
	public int actionStatus; 
	private long actionTimeo; 
	/**等待的动作*/
	public int actionWait; 
	/**动作方向*/
	public int actionDirect; 
	/**动作重复次数*/
	public int actionLoop; 
	/**动作延迟*/
	public int actionDelay=50; 
	/**每个动作的方向数*/
	public int actionDirNum = 4;
	
	/**是否是新的一帧*/
	public boolean isNewFrame;
	public int actionlv = 0;
	/**最后一次循环是否到达最后一帧*/
	public boolean actionFrameo;
    
	/**
	 * spx直接全部数据
	 */
	private int[][][] frameData;
	private int statusIndexCache;
	private int lastStatusIndex;
	private int lastFrameIndex;
	
	private void refData4paintSpxAllinOne() {
		// Reloaded on every paintX, so a change to actionDatIndex takes effect on the next frame.
		frameData = PeoCtrl.sc.spxAction[actionDatIndex];
		// Row index example: actionDirect 2, actionStatus 3, actionDirNum 4 gives row 14.
		actionStatusIndex = refActionFraIndex();
		statusIndexCache = actionStatusIndex;
	}
	
	/**
	 * Needs frameData and statusIndexCache already set by refData4paintSpxAllinOne, which paintX
	 * runs first.
	 */
	public void paint(Canvas canvas,Paint pen){
		if(visible){
			// Frame values come in triples: an entry of PeoCtrl.sc.imageIndex (its [0] picks the
			// bitmap, its [1] is the last draw argument), then x and y offsets added to
			// obj_x/obj_y.
			for(int i = 0;i<frameData[statusIndexCache][actionFrameIndex].length; i+=3){
				WELVIRO.EP.paintImageXCED(canvas, pen,
						PeoCtrl.sc.images[
						PeoCtrl.sc.imageIndex[frameData[statusIndexCache][actionFrameIndex][i]][0]],
						obj_x+frameData[statusIndexCache][actionFrameIndex][i+1],
						obj_y+frameData[statusIndexCache][actionFrameIndex][i+2],
						WELVIRO.ANCHOR_CHV,
						PeoCtrl.sc.imageIndex[frameData[statusIndexCache][actionFrameIndex][i]][1]
						);
			}
		}
	}
	
	public void refXY() {
		obj_x = absX;
		obj_y = absY;
	}
	
	public void updataFrame() {
		if (visible) {
			actionFrameo = false;
			// At most one frame step per actionDelay units of WELVIRO.getTimec(); actionTimeo
			// stamps the last step.
			if (WELVIRO.getTimec() - actionTimeo >= actionDelay) {
				actionTimeo = WELVIRO.getTimec();
				actionFrameIndex++;
				// Flags the last frame only on the final repeat: with 5 frames and actionLoop 1,
				// it is set when the index reaches 4.
				if (actionFrameIndex == frameData[statusIndexCache].length-1 && actionLoop == 1) {
					actionFrameo = true;
				}
				if (actionFrameIndex >= frameData[statusIndexCache].length) {
					actionFrameIndex = 0;
					// The wait status loops without limit; any other status spends one repeat per
					// full pass, and the frame index is already 0 when it switches to actionWait.
					if (actionWait != actionStatus) {
						actionLoop--;
						if (actionLoop <= 0) {
							actionStatus = actionWait;
						}
					}
				}
			}
			// Compares against the previous update, so isNewFrame is true only on the update where
			// the row or frame index changed.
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
	
	public int refActionFraIndex() {
		return actionDirect + (actionStatus * actionDirNum);
	}
	
	/**
	 * 设置方向
	 * 
	 * @param direct
	 */
	public void setActionDirect(int direct) {
		// Only a real change of direction restarts the row at frame 0; setting the same direction
		// keeps the animation's progress.
		if (actionDirect != direct) {
			actionDirect = direct;
			actionFrameIndex = 0;
		}
	}
	
	/**
	 * 设置动作
	 * 
	 * @param status
	 *            动作
	 * @param num
	 *            重复次数
	 */
	public void setActionStatus(int status, int num) {
		if (actionStatus != status) {
			actionStatus = status;
			actionFrameIndex = 0;
		}
		// The repeat count is overwritten even when the status is unchanged.
		actionLoop = num;
	}
	
	public boolean isWaitStatus(){
		return actionWait == actionStatus ;
	}
	
	public void setAbsXY(int x, int y) {
		setAbsX(x);setAbsY(y);
	}
	
	public void setAbsX(int x) {
		absX = x;
	}
	
	public void setAbsY(int y) {
		absY = y;
	}
	
	@Override
	public void paintX(Canvas canvas, Paint pen) {
		// Order matters: the data refresh must precede paint, and updataFrame runs after drawing,
		// so the frame drawn is the one chosen before advancing.
		refXY();
		refData4paintSpxAllinOne();
		paint(canvas, pen);
		updataFrame();
	}
}
