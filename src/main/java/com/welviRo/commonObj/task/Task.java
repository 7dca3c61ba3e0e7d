/*
 * Places one task marker in the level and draws it, with its x, y, width and height taken from row
 * obj of LayerData.task. On each paint call that is on screen, it turns to face the lead
 * character, checks whether it is the current task, and then draws its sprite. When it is the
 * current task, it also draws a bobbing marker image above itself. runArea is the contact test:
 * when the lead is close enough, it records the task in PreData and switches the game to status 2.
 * runMoveX shifts the task sideways, keeping task[0] equal to absX.
 */
package com.welviRo.commonObj.task;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.UIUtil;

public class Task extends UIUtil{
	
	/**
	 * task holds the center x, center y, width and height used for hit testing and drawing; dir is
	 * the horizontal scale, -1 or 1.
	 */
	private int
		obj,
		task[]=new int[4],
		dir,
		taskCur;
	private boolean
		isTask;
	
	public Task(int obj) {
		this.obj=obj;
		initAction();
		initData();
	}

	@Override
	public void runX(Object obj) {
	}
	@Override
	public void runThreadX() {
	}
	@Override
	public void keyActionX() {
	}
	@Override
	public void runX() {
	}

	private void initAction() {
		actionDatIndex=obj;
		
		actionDelay=45;
		actionStatus=0;
		actionDirNum=1;
		
		visible=true;
		
		task[2]=LayerData.task[obj][2];
		task[3]=LayerData.task[obj][3];
		
		task[0]=absX=LayerData.task[obj][0];
		absY=LayerData.task[obj][1];
		
		// absY is treated as the bottom edge, so this gives the vertical center: absY=200 with
		// height 60 gives 170.
		task[1]=absY-task[3]/2;
		
		setActionStatus(0, true);
	}
	
	private void initData(){
		dir=-1;
		taskCur=0;
	}
	//主角与任务接触
	public boolean runArea(){
		boolean 
			isArea=false;
		// Contact needs the lead's value 5 to be within 20 of absY; for example 190 to 210 when
		// absY=200.
		if(absY<getLead(5)-20||absY>getLead(5)+20)return isArea;
		// Converts the task's center box to its top-left corner and tests it against the lead's
		// box, which is widened by 15 on each side.
		if(
		WELVIRO.EM.intersectRectWithRect(
		task[0]-task[2]/2,
		task[1]-task[3]/2, 
		task[2], task[3], 
			getLead(0)-getLead(2)/2-15,
			getLead(1)-getLead(3)/2,
			getLead(2)+30,
			getLead(3))){
			isArea=true;
			PreData.pd.setTask(obj);
			getGamePlay().setStatus(2);
		}	
		return isArea;
	}
	//任务移动
	public void runMoveX(int offx) {
		task[0]=(absX+=offx);
	} 
	
	private void run(){
		runDir();
		runTask();
	}
	private void runDir(){
		// When the task is right of or level with the lead, the scale is -1, which mirrors the
		// sprite toward the lead.
		dir=absX>=getLead(0)?-1:1;
	}
	private void runTask(){
		// Column 4 of the current task's StrData row must parse as an int, or parseInt throws
		// NumberFormatException.
		isTask=obj==Integer.parseInt(StrData.task[getTask(0)][4]);
		if(isTask){
			taskCur++;
			// taskCur wraps at LayerData.bob.length, so bob must not be empty before any
			// marker is drawn.
			if(taskCur>=LayerData.bob.length)taskCur=0;
		}
	}
	
	public void paintObj(Canvas g, Paint p) {
		// Off-screen tasks skip run, so dir and the bob counter stay frozen until they return.
		if(isOffScreen())return;
		run();
		paintStatus(g,p); 
		paintTest(g, p);
	}

	private void paintStatus(Canvas g, Paint p) {
		paintPeo(g, p);
		paintPre(g, p);
	}
	private void paintPeo(Canvas g, Paint p) {
		g.save();
		Matrix mat = new Matrix();
		// setMatrix replaces the whole canvas matrix and mirrors it around (absX, absY); restore
		// puts the old one back.
		mat.setScale(dir, 1, absX, absY);
		g.setMatrix(mat);
		
		paintX(g, p);
		
		g.restore();
	} 
	private void paintPre(Canvas g, Paint p) {
		if(isTask){
			// The frame argument is capped at 2 when getTask(1) is 3 or more.
			WELVIRO.EP.paintImageX_FH(
					g, p, 
					BitGame.imageSrcs(222), 
					task[0], 
					task[1]-task[3]/2-6+LayerData.bob[taskCur], 
					getTask(1)>=3?2:getTask(1),
					3,WELVIRO.ANCHOR_CHD);
		}
	}
	private void paintTest(Canvas g, Paint p){
	}
	
	
	
	public int getY(){
		return absY;
	}
	private GamePlay getGamePlay() {
		return MainActivity.mainAct.canvasView4.getGamePlay();
	} 
	private int getLead(int i){
		return getGamePlay().gl.lead.getLead(i);
	}
	private int getTask(int i){
		return LeadPro.lp.getLeadPro(5, i, 0);
	}
	private boolean isOffScreen(){
		// Off screen when the box lies wholly left of 0 or right of w_fixed: width 40 at absX=-20
		// gives 0<=0.
		return absX+task[2]/2<=0||absX-task[2]/2>=MainCanvas.w_fixed;
	}
}
