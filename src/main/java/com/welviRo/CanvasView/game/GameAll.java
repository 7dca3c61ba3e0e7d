/*
 * Static screen that draws one JPG image centred with text from StrData.all, treats a tap anywhere
 * as a click that opens menu 2, and exits on back. loadingData loads the image ids, then resets
 * the touch state, then calls ButtonData.bd.refUIB(). disingData hands the same id lists to
 * BitGame.disImage.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameAll extends Game {


	// PNG图片
	private int[] imageNumsPNG = {};
	//JPG图片
	private int[] imageNumsJPG = {157};
	// PNG图片数组
	private ArrayList<Integer> imageAsPNG;
	// JPG图片数组
	private ArrayList<Integer> imageAsJPG;

	public GameAll() {
		super();
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}

	private void initData() {
		initStatus();
	}
	private void initStatus() {
		//super
		super.initCS();
	}

	public void keyAction() {
		super.keyAction();
		// tb_s is also configured by GameDia and GamePass, so its bounds are set again every tick;
		// centred at half the screen with the full width and height, it covers the whole screen.
		ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
		ButtonData.bd.tb_s.keyAction(mPoint);
		if (ButtonData.bd.tb_s.getTouchClick()) {
			MainActivity.mainAct.canvasView4.showMenu(2);
		}
	}

	public void run() {

	}
	public void runThread() {

	}

	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
	}
	public void paintStatus(Canvas g, Paint p) {
		paintStatus_0(g, p);
		paintStatus_1(g, p);
	}
	public void paintStatus_0(Canvas g, Paint p) {

	}
	public void paintStatus_1(Canvas g, Paint p) {
		paintAll(g, p);
	}
	private void paintAll(Canvas g, Paint p) {
		// Id 157 is the only entry of imageNumsJPG, so loadingImage has loaded it before this
		// draw.
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(157), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		WELVIRO.ES.paintStringX_V(g, p, StrData.all, 77, 366, 646, 100, ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
	}
	public void paintDebug(Canvas g, Paint p) {
		ButtonData.bd.tb_s.paintDebug(g, p);
	}
	public void paintTest(Canvas g, Paint p) {
	}
	public void loadingData() {
		loadingImage();
		initData();
		ButtonData.bd.refUIB();
	}
	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}

	private void loadingImage() {
		// Clearing first keeps repeated loads from adding duplicate ids, and keeps disingData
		// releasing exactly what was last loaded.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int imageId : imageNumsPNG) {
			imageAsPNG.add(imageId);
		}
		for (int imageId : imageNumsJPG) {
			imageAsJPG.add(imageId);
		}
		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}

	@Override
	public void backPress() {
		MainActivity.mainAct.backExit();
	}



}
