/*
 * Start-up screen that asks whether to play with sound and then opens the menu. loadingData() must
 * run first: it loads the sound and menu images, moves the screen into logo_1, which starts Eff's
 * sound prompt, and refreshes the shared buttons. On each pass keyAction() tests the left button
 * before the right one. While in logo_1, paint() draws the prompt plus debug outlines of both
 * buttons.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PicData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.CommonCtrl;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.MainCanvas;

import java.util.ArrayList;

public class CanvasView2 extends MainCanvas {
	/**
	 * Current state; before loadingData() it holds the default 0, which is logo_0.
	 */
	public int logoSta;
	public final int logo_0 = 0;
	public final int logo_1 = 1;

	// logo_0
	private int TC;
	/**
	 * In logo_0, TC counts run() ticks up to TO, then the screen moves to logo_1.
	 */
	private int TO;

	// logo_1
	private void setLogo(int i) {
		// Assigns the state and runs that state's entry action; only logo_1 has one.
		switch (logoSta = i) {
		case logo_1:
			Eff.eff.initSound(0);
			break;
		}
	}

	private void initData() {
		setLogo(logo_1);

		TC = 0;
		TO = 50;

	}

	@Override
	public void keyAction() {
		// touchDown holds whether the first touch point is present; runClickSound is called on every
		// key pass.
		if (mPoint.get(0) != null) {
			CommonCtrl.cc.touchDown = true;
		} else {
			CommonCtrl.cc.touchDown = false;
		}
		CommonCtrl.cc.runClickSound();

		switch (logoSta) {
		case logo_1:
			// Button rectangles are reset on every pass before hit-testing: left at x 87, right at
			// x 713, both at y 430 and 130 by 80.
			ButtonData.bd.tbsl.setTBData(0+87, 330+100, 130, 80);
			ButtonData.bd.tbsl.keyAction(mPoint);
			// A left click turns music and effects on and starts music before opening the menu.
			// The right button is checked only when the left was not clicked, and it turns both
			// off.
			if (ButtonData.bd.tbsl.getTouchClick()) {
				// 声配置
				PreSta.IS_SoundMU = true;
				PreSta.IS_SoundAU = true;

				SoundPlayer.sp.loadMAData();
				SoundPlayer.sp.mupStart();

				MainActivity.mainAct.showMenu();
			} else {
				ButtonData.bd.tbsr.setTBData(626+87, 330+100, 130, 80);
				ButtonData.bd.tbsr.keyAction(mPoint);
				if (ButtonData.bd.tbsr.getTouchClick()) {
					// 声控制
					PreSta.IS_SoundMU = false;
					PreSta.IS_SoundAU = false;

					MainActivity.mainAct.showMenu();
				}
			}
			break;
		}
	}

	@Override
	public void run() {
		switch (logoSta) {
		case logo_0:
			if (TC < TO) {
				TC++;
			} else {
				TC = 0;
				setLogo(logo_1);
			}
			break;
		case logo_1:

			break;
		}
	}

	@Override
	public void runThread() {

	}

	@Override
	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
	}

	private void paintStatus(Canvas g, Paint p) {
		paintStatus_0(g, p);
		paintStatus_1(g, p);
	}

	private void paintStatus_0(Canvas g, Paint p) {
		switch (logoSta) {
		case logo_0:
			break;
		}
	}

	private void paintStatus_1(Canvas g, Paint p) {
		switch (logoSta) {
		case logo_1:
			Eff.eff.paintSound(g, p);
			break;
		}
	}

	private void paintDebug(Canvas g, Paint p) {
		switch (logoSta) {
		case logo_1:
			ButtonData.bd.tbsl.paintDebug(g, p);
			ButtonData.bd.tbsr.paintDebug(g, p);
			break;
		}
	}

	private void paintTest(Canvas g, Paint p) {
	}

	// 加载区
	public void loadingData() {
		loadingImage();

		// datas
		initData();

		// refs
		ButtonData.bd.refUIB();
	}

	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}

	// 图片
	private int[] imageNumsPNG = {};
	private int[] imageNumsJPG = {};
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();

		for (int i : imageNumsPNG) {
			imageAsPNG.add(new Integer(i));
		}
		for (int i : imageNumsJPG) {
			imageAsJPG.add(new Integer(i));
		}

		// Besides the empty id tables, the list takes every PicData.sound id and the first
		// PicData.menu2 id; disingData() frees the same lists.
		for (int i : PicData.sound) {
			imageAsPNG.add(i);
		}
		imageAsPNG.add(PicData.menu2[0]);

		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}

	// 菜单区
	public void backPress() {
		// Pressing back on this screen asks MainActivity to exit.
		MainActivity.mainAct.backExit();
	}
}
