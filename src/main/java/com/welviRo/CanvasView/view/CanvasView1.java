/*
 * Loading screen that animates a flashing highlight and a cycling progress bar while a percentage
 * counts up toward 100, then hands off to the view named by the static status. The constructor
 * loads its own images and resets the animation counters, and show() zeroes the progress. run()
 * drives logic(), which sets the target progress from MainActivity's isLoading flag and switches
 * views. paint() draws the screen and also advances the displayed value and both animations, so
 * their speed follows the paint rate.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

import java.util.ArrayList;

public class CanvasView1 extends MainCanvas {
	/**
	 * Sets which view logic() hands off to; the constructor resets it to NONE, and for NONE
	 * logic() switches nowhere.
	 */
	public static int status = 0;
	public static final int NONE = 0;
	public static final int LOGO = 1;
	public static final int MENU = 2;
	public static final int GAME = 3;

	// 进度加载
	private int progressc = 0;
	/**
	 * progressc is the target, progressShown is the drawn value that trails it, and progresso is
	 * the full value that both stop at.
	 */
	private int progressShown = 0;
	private int progresso = 100;

	// 等待时间
	private long waitTime;
	private long waitTimeLast;
	private int waitDelay = 1500;
	
	// 闪光
	private int shieldIndex = 0;
	private int shieldT = 0;
	/**
	 * Offsets from (shieldX, shieldY) for the second highlight image, stepping to the next entry
	 * every 4 painted frames.
	 */
	private int[][] shield = { { -61, 10 }, { -1, 78 }, { 58, 10 }, { -1, -45 } };
	
	public CanvasView1() {
		loadingImage();
		
		initData();

		status = NONE;
	}
	
	private int shieldX;
	private int shieldY;
	
	private void initData() {
		shieldX = w_fixed / 2;
		shieldY = 219;
		
		shieldIndex = 0;
		shieldT = 0;
		
		loadIndex = 0;
		loadT = 0;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		// 进度
		p.setColor(Color.rgb(0, 255, 0));
		g.drawText("" + progressShown, 20, 20, p);

		// 动态
		if (progressShown < progressc) {
			// Steps by 5 per frame only once the target is final, and by 1 otherwise. For example,
			// shown 60 with target 100 reaches 100 in 8 frames. No step ever passes the target, so
			// the value lands exactly on 100, which logic() tests for equality.
			if (progressc - progressShown >= 5 && progressc == progresso) {
				progressShown += 5;
			} else {
				progressShown++;
			}
		}
		
		// bg
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		
		// 白光
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(2), shieldX, shieldY, WELVIRO.ANCHOR_CHV);
		
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(3), shieldX + shield[shieldIndex][0], shieldY + shield[shieldIndex][1], WELVIRO.ANCHOR_CHV);

		// 进度条
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(4), 382, 442, WELVIRO.ANCHOR_CHV);
		
		// Draws loadIndex + 1 segments 8 px apart, so the bar cycles through 1 to 5 segments.
		for (int i = 0; i <= loadIndex; i++) {
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(5), 454 + i * 8, 449, WELVIRO.ANCHOR_CHV);
		}
		
		shieldT++;
		if (shieldT >= 4) {
			shieldT = 0;
			shieldIndex++;
			if (shieldIndex >= shield.length) {
				shieldIndex = 0;
			}
		}
		
		loadT++;
		if (loadT >= 5) {
			loadT = 0;
			loadIndex++;
			if (loadIndex >= 5) {
				loadIndex = 0;
			}
		}

		// 其他
		p.setColor(Color.rgb(0, 255, 0));
		switch (status) {
		case LOGO:
			break;
		case MENU:
			break;
		case GAME:
			break;
		case NONE:
			break;
		}
	}

	@Override
	public void show() {
		initShowData();
		super.show();
	}

	private void initShowData() {
		progressc = 0;
		progressShown = 0;
	}

	private void logic() {
		// 切屏
		if (!MainActivity.mainAct.isLoading && progressShown == progresso) {
			switch (status) {
			case LOGO:
				MainActivity.mainAct.showLogoView();
				break;
			case MENU:
				MainActivity.mainAct.showMenuView();
				break;
			case GAME:
				MainActivity.mainAct.showGameView();
				break;
			}
		}

		if (!MainActivity.mainAct.isLoading) {
			progressc = progresso;
		} else {
			// While loading, the target grows by 9 plus WELVIRO.getRandom(2) every 1500 ms and
			// stops growing once it is above 90. waitTime starts at 0, so the first step happens
			// on the first call.
			if (progressc <= progresso - 10) {
				waitTimeLast = System.currentTimeMillis();
				if (waitTimeLast - waitTime >= waitDelay) {
					waitTime = waitTimeLast;
					progressc += WELVIRO.getRandom(2) + 9;
				}
			}
		}
	}
	
	@Override
	public void runThread() { 
		
	}

	@Override
	public void keyAction() {

	}
	
	@Override
	public void run() {
		logic();
	}

	// 图片
	private int[] imageNumsPNG = { 2, 3, 4, 5 };
	private int[] imageNumsJPG = { 1 };
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	private int loadIndex;
	private int loadT;

	/**
	 * Registers PNG ids 2 to 5 and JPG id 1 with BitGame; paint() draws these same ids through
	 * BitGame.imageSrcs.
	 */
	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();

		for (int i : imageNumsPNG) {
			imageAsPNG.add(new Integer(i));
		}
		for (int i : imageNumsJPG) {
			imageAsJPG.add(new Integer(i));
		}

		BitGame.loadImage(imageAsPNG, imageAsJPG);
	}

}
