/*
 * Result screen for a pass: loading starts sound AU_1, splits PreData.pd.getPass(0) into minutes
 * and seconds, rates the minutes, and rolls value with WELVIRO.getRandom(10, 100). The first of
 * three boxes tapped adds value to LeadPro.lp entry (2, 4, 0) and sets passSta to 1. After that,
 * further taps are ignored and run counts 50 ticks before switching to game 0.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GamePass extends Game {


	private int value;
	private int[] time;
	private int type;
	private int passSta, passTime;
	/**
	 * Row 0 shows the minutes and seconds from time, while rows 1 and 2 show getPass(1) and
	 * getPass(2) directly.
	 */
	private int[][] passData;// xy
	/**
	 * The columns are centre x, centre y, width, height and a 0/1 selected flag, which is used as
	 * the frame index of image 167.
	 */
	private int[][] passBox;// xywhStatus

	private int[] imageNumsPNG = {160, 162, 163, 164, 165, 166, 167
		, 168, 226, 228};
	private int[] imageNumsJPG = {};
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;

	public GamePass() {
		super();
		passData = new int[3][2];
		passBox = new int[3][5];
		time = new int[2];
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}

	private void initData() {
		initStatus();
		initPass();
		initPre();
	}
	private void initStatus() {
		//super
		super.initCS();
		//this
		SoundPlayer.sp.aupStart(SoundSta.AU_1);
	}
	private void initPass() {
		passSta = 0;
		passTime = 0;
		for (int i = 0; i < passData.length; i++) {
			// The rows sit at x 170 and y 156, 213 and 270.
			passData[i][0] = 170;
			passData[i][1] = 156 + 57 * i;
		}
		for (int i = 0; i < passBox.length; i++) {
			// The boxes are centred at x 400, 500 and 600 on y 343, each 100 by 100.
			passBox[i][0] = 100 * i + 400;
			passBox[i][1] = 343;
			passBox[i][2] = passBox[i][3] = 100;
			passBox[i][4] = 0;
		}
	}
	private void initPre() {
		// For getPass(0) = 250, time becomes {4, 10} and the switch below picks type 2; 0 to 2
		// minutes give 0, 3 gives 1, 4 gives 2, and 5 or more give 3.
		time[0] = PreData.pd.getPass(0) / 60;
		time[1] = PreData.pd.getPass(0) % 60;
		switch (time[0]) {
			case 0:
			case 1:
			case 2:
				type = 0;
				break;
			case 3:
				type = 1;
				break;
			case 4:
				type = 2;
				break;
			default:
				type = 3;
				break;
		}
		value = WELVIRO.getRandom(10, 100);
	}

	public void keyAction() {
		super.keyAction();
		ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
		ButtonData.bd.tb_s.keyAction(mPoint);
		if (ButtonData.bd.tb_s.getTouchClick()) {
			keyPass();
		}
	}
	private void keyPass() {
		switch (passSta) {
			case 0:
				for (int i = 0; i < passBox.length; i++) {
					// Each box is converted from its centre to its top-left corner before the 1x1
					// test at the touch point, so box 0 starts at x 350, y 293. break stops at the
					// first box hit, and passSta 1 makes value count once per load.
					if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, passBox[i][0] - passBox[i][2] / 2, passBox[i][1] - passBox[i][3] / 2, passBox[i][2], passBox[i][3])) {
						LeadPro.lp.setLeadPro(2, 4, 0, LeadPro.lp.getLeadPro(2, 4, 0) + value);
						passBox[i][4] = 1;
						passSta = 1;
						break;
					}
				}
				break;
			case 1:
				break;
		}
	}

	public void run() {
		runPass();
	}
	private void runPass() {
		switch (passSta) {
			case 0:
				break;
			case 1:
				passTime++;
				// run has to be called every tick for the screen to leave; the switch comes on the
				// 50th tick after a box is picked.
				if (passTime >= 50) {
					MainActivity.mainAct.canvasView4.showGame(0);
				}
				break;
		}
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
		paintPass(g, p);
	}
	private void paintPass(Canvas g, Paint p) {

		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(162), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(163), 180, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		for (int i = 1; i < passData.length; i++) {
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(164), PreData.pd.getPass(i), passData[i][0], passData[i][1], 0, WELVIRO.ANCHOR_CVL);
		}
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(164), time[0], passData[0][0], passData[0][1], 0, WELVIRO.ANCHOR_CVL);
		// One digit is taken as image 164's width divided by 10, multiplying before dividing; with
		// a 200-pixel-wide image and time[0] = 12, the separator starts at x 170 + 40 = 210.
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(228), passData[0][0] + BitGame.imageSrcs(164).getWidth() * digitCount(time[0]) / 10, passData[0][1] -10, WELVIRO.ANCHOR_CVL);
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(164), time[1], passData[0][0] + BitGame.imageSrcs(164).getWidth() * digitCount(time[0]) / 10+ BitGame.imageSrcs(228).getWidth(), passData[0][1], 0, WELVIRO.ANCHOR_CVL);
		for (int i = 0;i < 2;i ++) {
			// The two trailing separators follow the seconds, each shifted right by one width of
			// image 228.
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(228), passData[0][0] + BitGame.imageSrcs(164).getWidth() * digitCount(time[0]) / 10+ BitGame.imageSrcs(228).getWidth()+ BitGame.imageSrcs(164).getWidth() * digitCount(time[1]) / 10+ BitGame.imageSrcs(228).getWidth()* i, passData[0][1] - 10, WELVIRO.ANCHOR_CVL);
		}
		WELVIRO.EP.paintImageX_FH(g, p, BitGame.imageSrcs(226), 267, 315, type, 4, WELVIRO.ANCHOR_CHV);
		for (int i = 0; i < passBox.length; i++) {
			WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(167), passBox[i][0], passBox[i][1], passBox[i][4], 2, WELVIRO.ANCHOR_CHV);
		}
		if (passSta == 1) {
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(168), 460, 196, WELVIRO.ANCHOR_CHV);
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(160), 573, 196, WELVIRO.ANCHOR_CHV);
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(164), value, 527, 199, 0, WELVIRO.ANCHOR_CVL);
		}
	}
	// number of decimal digits of value
	private int digitCount(int value) {
		// Starting at 1 counts 0 as one digit; division truncates toward zero, so -123 gives 3 and
		// the sign is not counted.
		int num = 1;
		while (true) {
			value = value / 10;
			if (value == 0) {
				break;
			}
			num ++;
		}
		return num;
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
