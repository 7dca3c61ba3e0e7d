/*
 * Screen with a shaded background, a header image, a short sprite animation and two buttons: the
 * left one at (102, 429) switches to game 0, the right one at (698, 429) opens menu 2, and back
 * exits. effCur counts paint calls from 0, is reset on each load, and drives the animation frame
 * until it stops at 8.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameErr extends Game {

	private int effCur;

	// PNG图片
	private int[] imageNumsPNG = {23, 158, 159, 161};
	//JPG图片
	private int[] imageNumsJPG = {};
	// PNG图片数组
	private ArrayList<Integer> imageAsPNG;
	// JPG图片数组
	private ArrayList<Integer> imageAsJPG;

	public GameErr() {
		super();
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}

	private void initData() {
		initStatus();
		initErr();
	}
	private void initStatus() {
		//super
		super.initCS();
	}
	private void initErr() {
		effCur = 0;
	}

	public void keyAction() {
		super.keyAction();
		// The button rects share their centres with images 161 and 23 drawn in paintErr. The right
		// button is only tested when the left one did not click, so one tap never triggers both.
		ButtonData.bd.tbsl.setTBData(102, 429, 152, 83);
		ButtonData.bd.tbsl.keyAction(mPoint);
		if (ButtonData.bd.tbsl.getTouchClick()) {
			MainActivity.mainAct.canvasView4.showGame(0);
		} else {
			ButtonData.bd.tbsr.setTBData(698, 429, 152, 83);
			ButtonData.bd.tbsr.keyAction(mPoint);
			if (ButtonData.bd.tbsr.getTouchClick()) {
				MainActivity.mainAct.canvasView4.showMenu(2);
			}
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
		paintErr(g, p);
	}
	private void paintErr(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		Eff.eff.paintShady1(g, p);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(159), w_fixed / 2, 200, WELVIRO.ANCHOR_CHV);
		// The index effCur / 3 gives 0 for effCur 0 to 2, 1 for 3 to 5 and 2 for 6 to 8, so once
		// effCur is capped at 8 the animation rests on index 2 of 3.
		WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(158), 405
			, 297, effCur / 3, 3, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(161), 102, 429, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(23), 698, 429, 1, 2, WELVIRO.ANCHOR_CHV);
		// effCur advances in paint rather than in the empty run, so the animation speed follows
		// how often the screen is painted.
		effCur++;
		if (effCur >= 8) {
			effCur = 8;
		}
	}
	public void paintDebug(Canvas g, Paint p) {
		ButtonData.bd.tbsl.paintDebug(g, p);
		ButtonData.bd.tbsr.paintDebug(g, p);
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
