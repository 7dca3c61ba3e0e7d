/*
 * Menu screen that hands input, ticks and drawing to one Menu chosen by GameSta.MENU. paint()
 * clears PreData's off-screen canvas to black, lets the menu draw on it, then draws that bitmap
 * centred on the screen. showMenu() and showGame() record the next sub-screen in GameSta and ask
 * MainActivity to switch.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.CanvasView.menu.Menu;
import com.welviRo.CanvasView.menu.Menu1;
import com.welviRo.CanvasView.menu.Menu2;
import com.welviRo.CanvasView.menu.Menu3;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameSta;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class CanvasView3 extends MainCanvas {
	private Menu menu;
	
	@Override
	public void keyAction() {
		menu.keyAction();
	}
	
	@Override
	public void run() {
		menu.run();
	}

	@Override
	public void runThread() {
		menu.runThread();
	}
	
	@Override
	public void paint(Canvas g, Paint p) {
		// 底图
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		PreData.pd.getCanvas().drawRect(0, 0, w_fixed, h_fixed, p);
		
		menu.paint(PreData.pd.getCanvas(), p);
		
		WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmap(), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
	}

	public void loadingData() {
		// Frees the previous menu's data before replacing it; on the first call menu is null and
		// nothing is freed.
		disingData();
		
		switch (GameSta.MENU) {
		case 0:
			menu = new Menu1();
			break;
		case 1:
			menu = new Menu2();
			break;
		case 2:
			menu = new Menu3();
			break;
		}
		
		menu.loadingData();
	}

	public void disingData() {
		if(menu != null){
			menu.disingData();
		}
	}

	// 切屏
	public void showMenu(int i) {
		GameSta.MENU = i;
		MainActivity.mainAct.showMenu();
	}

	public void showGame(int i) {
		// 清空关卡积累数据
		PreData.pd.resetBgAgg();
		PreData.pd.resetPass();
		// 清空血量魔法值
		PreData.pd.resetHM();

		// game
		GameSta.GAME = i;

		MainActivity.mainAct.showGame();
	}

	// 菜单代理先
	public void backPress() {
		if(menu != null){
			menu.backPress();
		}
	}

}
