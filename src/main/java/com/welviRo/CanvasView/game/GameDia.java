/*
 * Seven-step tutorial dialog in which status picks the step and each tap anywhere advances it by
 * one. Each step draws a picture from PicData.dialog and a text from StrData.teach at a fixed
 * position. A tap on the last step calls LeadPro.lp.setTeach(3, 1) and switches to game 0, while
 * back is ignored.
 */
package com.welviRo.CanvasView.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameDia extends Game {

	private int status;

	// PNG图片
	private int[] imageNumsPNG = {};
	//JPG图片
	private int[] imageNumsJPG = {};
	// PNG图片数组
	private ArrayList<Integer> imageAsPNG;
	// JPG图片数组
	private ArrayList<Integer> imageAsJPG;
	/**
	 * str, pic and loc are parallel arrays indexed by status, and they must keep the same length
	 * because keyAction bounds status by pic.length alone. For example, status 4 draws
	 * StrData.teach[5] over PicData.dialog[pic[4]] = PicData.dialog[2] at (298, 330).
	 */
	private int[] str = new int[]{3, 4, 4, 4, 5, 6, 7};
	private int[] pic = new int[]{0, 0, 1, 1, 2, 3, 0};
	private int[][] loc = new int[][]{
		{595, 55},
		{589, 205},
		{540, 294},
		{196, 330},
		{298, 330},
		{399, 330},
		{654, 34},
	};

	public GameDia() {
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
		//this
		status = 0;
	}

	public void keyAction() {
		super.keyAction();
		ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
		ButtonData.bd.tb_s.keyAction(mPoint);
		if (ButtonData.bd.tb_s.getTouchClick()) {
			// With seven steps, status runs from 0 to 6; the tap on step 6 leaves status at 6 and
			// leaves the screen instead.
			if (status < pic.length - 1) {
				status = status + 1;
			} else {
				LeadPro.lp.setTeach(3, 1);
				MainActivity.mainAct.canvasView4.showGame(0);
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
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(PicData.dialog[pic[status]]), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		Eff.eff.paintDialog(g, p, StrData.teach[str[status]], 2, loc[status][0], loc[status][1], true);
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
		// Every PicData.dialog id is loaded as JPG because paintStatus_1 reaches them through pic;
		// the PicData.task ids and id 229 are added as PNG.
		for (int imageId : PicData.task) {
			imageAsPNG.add(imageId);
		}
		imageAsPNG.add(229);
		for (int imageId : PicData.dialog) {
			imageAsJPG.add(imageId);
		}
		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}

	@Override
	public void backPress() {
		
	}



}
