/*
 * Shows a story screen: a full-screen backdrop (image 33), a text image (34) that scrolls up one
 * pixel per run call inside a clip window, and a skip button image (35). Tapping the button or
 * scrolling to the end calls showGame(0). loadingData must load the images before initStroy reads
 * image 34's height. Back exits through the activity instead.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonTool.ButtonData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameStory extends Game{
	
	// 图像数据
	private int[] imageNumsPNG={34,35};
	private int[] imageNumsJPG={33};
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	
	/**
	 * Clip window as left, top, right, bottom. The scrolling image shows only between y 58 and y
	 * 422.
	 */
	private int[] stroyColl={0,58,800,422};
	private int stroyY;
	private int stroyH;

	private void initData(){
		initStatus();//初始状态
		
		initStroy();
	}
	
	private void initStatus(){
		super.initCS();
	}
	
	private void initStroy(){//初始剧本
		// Starts half the image height below the clip bottom and ends half the height above the
		// clip top. For height 600 it runs from 722 down to -242, which takes 964 run calls.
		stroyH=BitGame.imageSrcs(34).getHeight();
		stroyY=stroyColl[3]+stroyH/2;
	}
	
	//====================================================================================================
	//按键
	public void keyAction(){
		super.keyAction();
		// The touch area is set on every key event, at the same point where image 35 is drawn.
		ButtonData.bd.tbsr.setTBData(726,443, 140, 80);
		ButtonData.bd.tbsr.keyAction(mPoint);
		if(ButtonData.bd.tbsr.getTouchClick()){
			MainActivity.mainAct.canvasView4.showGame(0);
		}
	}
	
	//运行
	public void run() {
		runStroy();//运行剧本
	}
	//运行剧本
	private void runStroy() {
		// Moves one pixel per run call, so the scroll speed depends on how often run is called.
		stroyY--;
		if(stroyY<=stroyColl[1]-stroyH/2){
			MainActivity.mainAct.canvasView4.showGame(0);
		}
	}
	
	public void runThread() {}

	//==========================================================================================
	//绘图
	public void paint(Canvas g, Paint p) {
		paintStatus(g,p);//绘制状态
		paintDebug(g,p);//绘制测试
		paintTest(g,p);//绘制调试
	}

	public void paintStatus(Canvas g, Paint p) {
		paintStatus_0(g,p);
		paintStatus_1(g,p);
	}
	
	public void paintStatus_0(Canvas g, Paint p) {}
	public void paintStatus_1(Canvas g,Paint p){
		paintStroy(g,p);//剧本
	}
	//绘制剧本
	public void paintStroy(Canvas g,Paint p){
		WELVIRO.EP.paintImage(g,p,BitGame.imageSrcs(33),
				w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CHV);
		
		// save and restore limit the clip to the scrolling image, so the skip button drawn after
		// it is not clipped.
		g.save();
		g.clipRect(stroyColl[0],stroyColl[1],stroyColl[2],stroyColl[3]);
		WELVIRO.EP.paintImage(g,p,BitGame.imageSrcs(34),
				w_fixed/2, stroyY, WELVIRO.ANCHOR_CHV);
		g.restore();
		WELVIRO.EP.paintImage(g,p,BitGame.imageSrcs(35),
				726, 443, WELVIRO.ANCHOR_CHV);
	}
	
	//绘制测试
	public void paintDebug(Canvas g,Paint p){
		ButtonData.bd.tbsr.paintDebug(g, p);
	}
	
	public void paintTest(Canvas g,Paint p){}
	
	//==========================================================================================
	//加载、释放图像
	public void loadingData() {
		loadingImage();//图像
		// Images load before initData because initStroy reads image 34's height from the loaded
		// bitmap.
		initData();//初始数据
		ButtonData.bd.refUIB();//刷新UIB
	}
	
	public void disingData() {
		BitGame.disImage(imageAsPNG,imageAsJPG);
	}
	//图像
	private void loadingImage(){
		imageAsPNG.clear();
		imageAsJPG.clear();
		
		//加载图像
		for(int i:imageNumsPNG){
			imageAsPNG.add(i);
		}
		for(int i:imageNumsJPG){
			imageAsJPG.add(i);
		}
		
		BitGame.loadImage(imageAsPNG,imageAsJPG);
	}
	
	public void backPress() {
		// Back exits through the activity, while skip and the end of the scroll call showGame(0).
		MainActivity.mainAct.backExit();
	}
}
