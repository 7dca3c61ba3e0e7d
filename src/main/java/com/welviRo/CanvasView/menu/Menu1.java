/*
 * Runs the main menu screen and its overlays. status is the menu page drawn by paintMenu, and
 * statusSel picks the overlay: status_ (-1) is the plain menu, status_3 the sound prompt and
 * status_6 the exit prompt. keyAction, paintStatus_1, paintDebug and backPress all switch on
 * statusSel, so the same overlay owns input, drawing and the back key. loadingData must run first:
 * it loads the images, resets both statuses and refreshes the buttons, and disingData releases the
 * same image lists.
 */
package com.welviRo.CanvasView.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.cmgame.billing.api.GameInterface;

import com.welviRo.commonData.Eff;
import com.welviRo.commonData.PicData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class Menu1 extends Menu {
	/**
	 * Selection value for the plain menu with no overlay.
	 */
	public static final int status_ = -1;
	public static final int status_0 = 0;
	public static final int status_1 = 1;
	public static final int status_2 = 2;
	public static final int status_3 = 3;
	public static final int status_4 = 4;
	public static final int status_5 = 5;
	public static final int status_6 = 6;
	public int status;
	public int statusSel;
	// 图片PNG
	private int[] imageNumsPNG = new int[] { 12, 21, 22, 23, 236 };
	// 图片JPG
	private int[] imageNumsJPG = new int[] { 11 };

	/**
	 * Never set to true in this class, so pageMenu always returns to page 0.
	 */
	private boolean isMoreGame = false;// 是否显示更多游戏
	// 图片ArrayList
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	private void initData() {
		initStatus();
	}

	private void initStatus() {
		super.initCS();
		setStatus(status_0);
		setStatusSel(status_);
	}

	public void keyAction() {
		super.keyAction();
		// Selection values 0 to 2 ignore all input.
		switch (statusSel) {
		case status_0:
		case status_1:
		case status_2:
			break;
		// The menu buttons are tested in order. Each later button is positioned and given the
		// touch only when no earlier one clicked, so one tap triggers at most one action.
		default:
			ButtonData.bd.tb_l.setTBData(58, 422, 90, 90);
			ButtonData.bd.tb_l.keyAction(mPoint);
			if (ButtonData.bd.tb_l.getTouchClick()) {
				setStatusSel(status_4);
				break;
			} else {
				ButtonData.bd.tb_r.setTBData(161, 422, 90, 90);
				ButtonData.bd.tb_r.keyAction(mPoint);
				if (ButtonData.bd.tb_r.getTouchClick()) {
					setStatusSel(status_5);
					break;
				} else {
					ButtonData.bd.tbsl.setTBData(638, 422, 90, 90);
					ButtonData.bd.tbsl.keyAction(mPoint);
					if (ButtonData.bd.tbsl.getTouchClick()) {
						// Toggles music and effects together. Turning sound off stops playback
						// before disMAData unloads the data, and turning it on loads the data
						// before mupStart.
						if (PreSta.IS_SoundMU) {
							PreSta.IS_SoundMU = false;
							PreSta.IS_SoundAU = false;
							SoundPlayer.sp.mupStop();
							SoundPlayer.sp.aupStopAll();
							SoundPlayer.sp.disMAData();
						} else {
							PreSta.IS_SoundMU = true;
							PreSta.IS_SoundAU = true;
							SoundPlayer.sp.loadMAData();
							SoundPlayer.sp.mupStart();
						}
						break;
					} else {
						ButtonData.bd.tbsr.setTBData(741, 422, 90, 90);
						ButtonData.bd.tbsr.keyAction(mPoint);
						if (ButtonData.bd.tbsr.getTouchClick()) {
							setStatusSel(status_6);
							break;
						} else {
							ButtonData.bd.tb_u.setTBData(268, 374, 58, 58);
							ButtonData.bd.tb_u.keyAction(mPoint);
							if (ButtonData.bd.tb_u.getTouchClick()) {
								pageMenu(-1);
								break;
							} else {
								ButtonData.bd.tb_d.setTBData(532, 374, 58, 58);
								ButtonData.bd.tb_d.keyAction(mPoint);
								if (ButtonData.bd.tb_d.getTouchClick()) {
									pageMenu(1);
									break;
								} else {
									ButtonData.bd.tb_s.setTBData(400, 374, 200, 60);
									ButtonData.bd.tb_s.keyAction(mPoint);
									if (ButtonData.bd.tb_s.getTouchClick()) {
										// Start acts only when MainActivity.isCanLogin() allows
										// it.
										if (MainActivity.mainAct.isCanLogin()) {
											keyMenu();
											break;
										} else {
											break;
										}
									} else {
										break;
									}
								}
							}
						}
					}
				}
			}
		// Sound prompt: the left button turns sound on, the right one turns it off, and both
		// return to the plain menu.
		case status_3:
			ButtonData.bd.tbsl.setTBData(87, 430, 130, 80);
			ButtonData.bd.tbsl.keyAction(mPoint);
			if (ButtonData.bd.tbsl.getTouchClick()) {
				PreSta.IS_SoundMU = true;
				PreSta.IS_SoundAU = true;
				SoundPlayer.sp.loadMAData();
				SoundPlayer.sp.mupStart();
				setStatusSel(status_);
				break;
			} else {
				ButtonData.bd.tbsr.setTBData(713, 430, 130, 80);
				ButtonData.bd.tbsr.keyAction(mPoint);
				if (ButtonData.bd.tbsr.getTouchClick()) {
					PreSta.IS_SoundMU = false;
					PreSta.IS_SoundAU = false;
					SoundPlayer.sp.mupStop();
					SoundPlayer.sp.aupStopAll();
					SoundPlayer.sp.disMAData();
					setStatusSel(status_);
					break;
				} else {
					break;
				}
			}
		case status_4:
		case status_5:
			ButtonData.bd.tbsr.setTBData(686, 430, 140, 80);
			ButtonData.bd.tbsr.keyAction(mPoint);
			if (ButtonData.bd.tbsr.getTouchClick()) {
				setStatusSel(status_);
				break;
			}
			break;
		// Exit prompt: the left button asks GameInterface.exit to confirm and finishes the
		// activity only on confirm, and the right button returns to the plain menu.
		case status_6:
			ButtonData.bd.tbsl.setTBData(87, 430, 130, 80);
			ButtonData.bd.tbsl.keyAction(mPoint);
			if (ButtonData.bd.tbsl.getTouchClick()) {
				GameInterface.exit(MainActivity.mainAct, new GameInterface.GameExitCallback() {
					public void onConfirmExit() {
						MainActivity.mainAct.finish();
					}

					public void onCancelExit() {

					}
				});
				break;
			} else {
				ButtonData.bd.tbsr.setTBData(713, 430, 130, 80);
				ButtonData.bd.tbsr.keyAction(mPoint);
				if (ButtonData.bd.tbsr.getTouchClick()) {
					setStatusSel(status_);
					break;
				} else {
					break;
				}
			}
		}
	}

	/**
	 * Steps the page by i and skips page 1 by recursing with the same step. With isMoreGame true,
	 * pages wrap within 0..2: from 0 with i = -1 the page becomes -1 and wraps to 2, and from 2
	 * with i = -1 it hits 1 and the recursion lands on 0. Otherwise the page is forced to 0.
	 */
	private void pageMenu(int i) {
		status += i;
		if (status == 1) {
			pageMenu(i);
		}
		if (isMoreGame) {
			if (status > 2) {
				status = 0;
			}
			if (status < 0) {
				status = 2;
			}
		} else {
			status = 0;
		}
	}

	private void keyMenu() {
		// Only page 0 acts, by opening menu 1 of canvasView3.
		switch (status) {
		case 0:
			MainActivity.mainAct.canvasView3.showMenu(1);
			break;
		}
	}

	public void run() {
		switch (statusSel) {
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
		switch (statusSel) {
		}
	}

	public void paintStatus_1(Canvas g, Paint p) {
		switch (statusSel) {
		case status_3:
		// Falls through to the break, so while a prompt is open the menu itself is not drawn.
		case status_6:
			Eff.eff.paintSound(g, p);
		case status_0:
		case status_1:
		case status_2:
		case status_4:
		case status_5:
			break;
		default:
			paintMenu(g, p);
			break;
		}
	}

	private void paintMenu(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(this.imageNumsJPG[0]), this.w_fixed / 2, 235, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(this.imageNumsPNG[0]), this.w_fixed / 2, 374, this.status, 3,
				WELVIRO.ANCHOR_CHV);
		// Draws imageNumsPNG[4] over the sound button to mark music as off.
		if (!PreSta.IS_SoundMU) {
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(this.imageNumsPNG[4]), 638, 424, WELVIRO.ANCHOR_CHV);
		}
	}

	public void paintDebug(Canvas g, Paint p) {
		// Uses the same fall-through as paintStatus_1, and the default case draws every main-menu
		// button.
		switch (statusSel) {
		case status_3:
		case status_6:
			ButtonData.bd.tbsl.paintDebug(g, p);
			ButtonData.bd.tbsr.paintDebug(g, p);
		case status_0:
		case status_1:
		case status_2:
			break;
		case status_4:
		case status_5:
			ButtonData.bd.tbsr.paintDebug(g, p);
			break;
		default:
			ButtonData.bd.tb_l.paintDebug(g, p);
			ButtonData.bd.tb_r.paintDebug(g, p);
			ButtonData.bd.tbsl.paintDebug(g, p);
			ButtonData.bd.tbsr.paintDebug(g, p);
			ButtonData.bd.tb_u.paintDebug(g, p);
			ButtonData.bd.tb_d.paintDebug(g, p);
			ButtonData.bd.tb_s.paintDebug(g, p);
			break;
		}
	}

	public void paintTest(Canvas g, Paint p) {
	}

	public void loadingData() {
		loadingImage();// 加载图片
		initData();// 初始化数据
		ButtonData.bd.refUIB();
	}

	public void disingData() {
		BitGame.disImage(this.imageAsPNG, this.imageAsJPG);
	}

	private void loadingImage() {
		// Clearing first keeps repeated loads from adding duplicate ids.
		this.imageAsPNG.clear();
		this.imageAsJPG.clear();
		for (int imageId : imageNumsPNG) {
			this.imageAsPNG.add(imageId);
		}
		for (int imageId : imageNumsJPG) {
			this.imageAsJPG.add(imageId);
		}
		for (int i : PicData.sound) {
			this.imageAsPNG.add(i);
		}
		for (int i : PicData.help) {
			this.imageAsPNG.add(i);
		}
		this.imageAsPNG.add(PicData.menu2[0]);
		this.imageAsPNG.add(PicData.menu2[1]);
		BitGame.loadImage(this.imageAsPNG, this.imageAsJPG);
	}

	private void setStatus(int i) {
		this.status = i;
	}

	public void setStatusSel(int i) {
		// status_4 and status_5 call showLogin and register without storing the value, so
		// statusSel keeps its old value.
		if (i == status_4) {
			MainActivity.mainAct.showLogin();
		} else if (i == status_5) {
			MainActivity.mainAct.register();
		} else {
			this.statusSel = i;
			switch (statusSel) {
			// Prepares the overlay that Eff.paintSound draws, with variant 0 for the sound prompt
			// and 1 for the exit prompt.
			case status_3:
				Eff.eff.initSound(0);
				break;
			case status_6:
				Eff.eff.initSound(1);
				break;
			case status_4:
				MainActivity.mainAct.showLogin();
				break;
			case status_5:
				MainActivity.mainAct.register();
				break;
			}
		}
	}

	public void backPress() {
		// On the plain menu the back key opens the exit prompt, on overlays 3 to 6 it returns to
		// the plain menu, and values 0 to 2 ignore it.
		switch (statusSel) {
		case status_0:
		case status_1:
		case status_2:
			break;
		case status_3:
		case status_4:
		case status_5:
		case status_6:
			setStatusSel(status_);
			break;
		default:
			setStatusSel(status_6);
			break;
		}
	}

}
