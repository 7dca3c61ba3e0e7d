/*
 * Runs the main play screen by handing key presses, per-frame updates, drawing and back presses to
 * one of four sub-screens: scene, pause, task or dialog, picked by status. loadingData must run
 * first. It sets up level progress and a random background, loads the monster sprites, the UI and
 * the image ids, then creates the sub-screens and enters the scene state. setStatus runs the
 * target sub-screen's initData before storing the new state. disingData releases the same image
 * lists that loadingImage built.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.gamePlay.GameDialog;
import com.welviRo.CanvasView.game.gamePlay.GameLead;
import com.welviRo.CanvasView.game.gamePlay.GamePause;
import com.welviRo.CanvasView.game.gamePlay.GameTask;
import com.welviRo.commonData.AggData;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.PeoCtrl;
import com.ixvoRix.UICtrl;

import java.util.ArrayList;

public class GamePlay extends Game{

	//状态 0-场景 1-暂停 2-任务 3-对话
	public static final int status_0 = 0;
	public static final int status_1 = 1;
	public static final int status_2 = 2;
	public static final int status_3 = 3;
	
	/**
	 * Assign it only through setStatus, so the pause, task or dialog screen is set up before it
	 * gets events. Values outside 0 to 3 leave every dispatch switch with no handler.
	 */
	public int status;//状态
	
	/**
	 * These four stay null until initDataB runs inside loadingData, and every dispatch method
	 * dereferences them without checking.
	 */
	public GameLead gl;//场景
	public GamePause gp;//暂停
	public GameTask gt;//任务
	public GameDialog gd;//对话
	
	//图像数据
	private int[] imageNumsPNG={21,22,23,36,49,50,51,52,59,60,61,62,63,64,65,66,67,122,123,124,
			125,126,127,128,129,130,131,132,133,134,135,199,200,201,202,203,204,205,206,207,208,
			209,213,214,215,218,221,223,224,225,227,234,235};
	/**
	 * Starts empty. loadingImage still adds the upper background to imageAsJPG.
	 */
	private int[] imageNumsJPG=new int[0];
	/**
	 * Both lists are rebuilt on each load and kept afterwards, so disingData frees exactly the ids
	 * that were loaded.
	 */
	private ArrayList<Integer> imageAsPNG=new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG=new ArrayList<Integer>();
	
	//==========================================================================================
	//加载关卡数据
	private void initDataA(){
		LeadPro.lp.initLeadPro();//进程
		PreData.pd.setLeadExp();//经验
		PreData.pd.setBgX(MainCanvas.w_fixed);
		PreData.pd.setBgMove(0);
		// Picks a random background between the current layer's two layerMap bounds. loadingImage
		// reads this index to choose bgUp and bgDown.
		PreData.pd.setBg(WELVIRO.getRandom(LayerData.layerMap[PreData.pd.getLayer()][0],
				LayerData.layerMap[PreData.pd.getLayer()][1]));
		Eff.eff.setLight(false);
	}

	//加载关卡数据
	private void initDataB(){
		// New instances are made on every load. Status 0 needs no setup, so setStatus here touches
		// no sub-screen.
		gl=new GameLead();//场景
		gp=new GamePause();//暂停
		gt=new GameTask();//任务
		gd=new GameDialog();//对话
		
		setStatus(status_0);//设置进入场景
	}
	
	//==========================================================================================
	//按键
	public void keyAction(){
		switch(status){
		case status_0:
			gl.keyAction();
			break;
		case status_1:
			gp.keyAction();
			break;
		case status_2:
			gt.keyAction();
			break;
		case status_3:
			gd.keyAction();
			break;
		}
	}
	//运行
	public void run(){
		switch(status){
		case status_0:
			gl.run();
			break;
		case status_1:
			gp.run();
			break;
		case status_2:
			gt.run();
			break;
		case status_3:
			gd.run();
			break;
		}
	}
	
	public void runThread(){}
	
	//==========================================================================================
	//绘图
	public void paint(Canvas g,Paint p){
		paintStatus(g,p);//绘制状态
		paintDebug(g,p);//绘制测试
		paintTest(g,p);//绘制调试
	}

	public void paintStatus(Canvas g, Paint p) {
		// Draw order sets the layering: the active sub-screen is drawn first, then the tip on top
		// of it.
		paintStatus_0(g,p);
		paintStatus_1(g,p);
		paintTip(g,p);
	}
	
	public void paintStatus_0(Canvas g, Paint p) {
		switch(status){
		case status_0:
			
			break;
		}
	}
	
	public void paintStatus_1(Canvas g,Paint p){
		switch(status){
		case status_0:
			gl.paint(g,p);
			break;
		case status_1:
			gp.paint(g,p);
			break;
		case status_2:
			gt.paint(g,p);
			break;
		case status_3:
			gd.paint(g,p);
			break;
		}
	}
	
	//绘制提示
	private void paintTip(Canvas g, Paint p) {
		Eff.eff.paintTip(g,p);
	}
	
	//绘制测试
	public void paintDebug(Canvas g,Paint p){
		switch(status){
		case status_0:
			
			break;
		}
	}
	
	public void paintTest(Canvas g,Paint p){}
	
	//==========================================================================================
	//加载、释放图像
	public void loadingData() {
		// initDataA must come before loadingImage, which needs the background chosen there. The
		// sub-screens are created only after the images are loaded.
		initDataA();//初始关卡数据
		//加载图像
		loadSpx();//怪物
		loadUI();//UI
		loadingImage();//图像
		//关卡数据
		initDataB();//加载关卡数据
		//UI初始化
		ButtonData.bd.refUIB();//刷新UIB
	}
	
	//怪物
	private void loadSpx(){
		// Ids 0, 1 and 2 are always included. The current map's monster types are appended after
		// them, so types {5,7} give "0,1,2,5,7" once the trailing comma is cut.
		String spx="0,1,2,";
		for(int i=0;i<AggData.aggType[PreData.pd.getLayer()][PreData.pd.getMapI()][PreData.pd.getMapJ()].length;i++){
			spx=spx+AggData.aggType[PreData.pd.getLayer()][PreData.pd.getMapI()][PreData.pd.getMapJ()][i]+",";
		}
		// Removes the last comma. The string always ends with one because of the fixed prefix,
		// even when the map lists no types.
		spx=spx.substring(0,spx.length()-1);
		PeoCtrl.sc.loadingData(WELVIRO.ES.getInts(spx,","),17);
	}
	//UI
	private void loadUI(){
		// Only layer 0 loads this UI data, and disingData uses the same check before releasing it.
		if(PreData.pd.getLayer()==0){//引导层
			UICtrl.uic.loadingData(new int[]{0,1,2,3},4);
		}
	}
	//图像
	private void loadingImage(){
		// Clearing first keeps a repeat load from piling up duplicate ids.
		imageAsPNG.clear();
		imageAsJPG.clear();
		
		//加载
		for(int i:imageNumsPNG){
			imageAsPNG.add(i);
		}
		for(int i:imageNumsJPG){
			imageAsJPG.add(i);
		}
		
		//内置
		for(int i=0;i<PicData.sound.length;i++){//声音
			imageAsPNG.add(PicData.sound[i]);
		}
		
		imageAsPNG.add(PicData.menu2[0]);//开始UI背景
		imageAsPNG.add(PicData.menu2[2]);
		
		imageAsPNG.add(PicData.help[0]);//游戏说明UI背景
		
		for(int i:PicData.good){//商店UI
			imageAsPNG.add(i);
		}
		for(int i=0;i<PicData.skillS.length;i++){
			for(int j=0;j<PicData.skillS[i].length;j++){
				imageAsPNG.add(PicData.skillS[i][j]);
			}
		}
		
		imageAsJPG.add(PicData.bgUp[PreData.pd.getBg()]);//背景上
		imageAsPNG.add(PicData.bgDown[PreData.pd.getBg()]);//背景下
		
		for(int i:PicData.skillB){//技能
			imageAsPNG.add(i);
		}
		for(int i:PicData.weap){//武器UI
			imageAsPNG.add(i);
		}
		for(int i:PicData.arrow){//箭的轨迹箭头
			imageAsPNG.add(i);
		}
		for(int i:PicData.attEff){//攻击影响UI
			imageAsPNG.add(i);
		}
		
		// Layer 0 also loads the guide images plus two extra UI sheets.
		if(PreData.pd.getLayer()==0){
			for(int i:PicData.task){//引导
				imageAsPNG.add(i);
			}
			imageAsPNG.add(222);//技能UI
			imageAsPNG.add(229);//物品栏UI
		}
		
		BitGame.loadImage(imageAsPNG,imageAsJPG);
	}
	
	public void disingData(){
		// Frees the lists from the last loadingImage, then the sprite data, then the layer-0 UI
		// data.
		BitGame.disImage(imageAsPNG,imageAsJPG);
		PeoCtrl.sc.disingData();
		if(PreData.pd.getLayer()==0){//引导层
			UICtrl.uic.disingData();
		}
	}
	
	
	/**
	 * The target state's setup runs first and status is assigned last. Pause, task and dialog call
	 * setBitmapT before their initData.
	 */
	public void setStatus(int status){//设置状态
		 switch(status){
		 case status_0:
			 break;
		 case status_1:
			 PreData.pd.setBitmapT();//设置图像
			 gp.initData();//加载关卡数据
			 break;
		 case status_2:
			 PreData.pd.setBitmapT();//设置图像
			 gt.initData();//加载关卡数据
			 break;
		 case status_3:
			 PreData.pd.setBitmapT();//设置图像
			 gd.initData();//加载关卡数据
			 break;
		 }
		 this.status=status;
	}
	
	public void setTip(int i){
		// Progress slot (3, i, 0) acts as a shown-once flag. The first call sets it to 1 and shows
		// tip 22, and later calls do nothing.
		if(LeadPro.lp.getLeadPro(3, i, 0)==0){
			LeadPro.lp.setLeadPro(3, i, 0, 1);
			Eff.eff.initTip(StrData.tip[22]);
		}
	}
	
	public boolean isTip(int i){
		// Returns true only when the flag is exactly 1. Any other stored value counts as not
		// shown.
		if(LeadPro.lp.getLeadPro(3, i, 0)==1){
			return true;
		}else{
			return false;
		}
	}

	public void backPress() {
		switch(status){
		case status_0:
			gl.backPress();
			break;
		case status_1:
			gp.backPress();
			break;
		case status_2:
			gt.backPress();
			break;
		case status_3:
			gd.backPress();
			break;
		}
	}
	
	public void pauseGame() {
		// Pausing works only from the scene state. In pause, task or dialog the call is ignored.
		if(status==status_0)
			setStatus(status_1);
	}
}
