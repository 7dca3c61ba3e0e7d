/*
 * Game screen that holds one Game, built by loadingData() from GameSta.GAME, and passes it input,
 * ticks, drawing and back presses. Drawing goes through PreData's off-screen bitmap in the same
 * way as the menu screen. showGame() and showMenu() save progress through LeadPro and set the next
 * screen in GameSta before asking MainActivity to switch.
 */
package com.welviRo.CanvasView.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.Game;
import com.welviRo.CanvasView.game.GameAll;
import com.welviRo.CanvasView.game.GameDia;
import com.welviRo.CanvasView.game.GameErr;
import com.welviRo.CanvasView.game.GamePass;
import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.CanvasView.game.GameStory;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.GameSta;
import com.welviRo.commonTool.LayerData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

public class CanvasView4 extends MainCanvas {
	public Game game;

	@Override
	public void keyAction() {
		game.keyAction();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		PreData.pd.getCanvas().drawRect(0, 0, w_fixed, h_fixed, p);
		
		game.paint(PreData.pd.getCanvas(), p);
		
		WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmap(), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
	}

	@Override
	public void run() {
		game.run();
	}
	
	@Override
	public void runThread() {
		game.runThread();
	}

	// 加载区
	public void loadingData() {
		disingData();
		
		// Indexes 0 to 5 map to GamePlay, GameStory, GamePass, GameErr, GameAll and GameDia.
		switch (GameSta.GAME) {
		case 0:
			game = new GamePlay();
			break;
		case 1:
			game = new GameStory();
			break;
		case 2:
			game = new GamePass();
			break;
		case 3:
			game = new GameErr();
			break;
		case 4:
			game = new GameAll();
			break;
		case 5:
			game = new GameDia();
			break;
		}

		game.loadingData();
	}

	public void disingData() {
		if (game != null) {
			game.disingData();
		}
	}

	public GamePlay getGamePlay() {
		// The cast throws ClassCastException unless the current game is a GamePlay, which
		// loadingData() builds for GAME 0.
		return (GamePlay) game;
	}

	// 切屏
	public void showMenu(int i) {
		GameSta.MENU = i;

		// Leaving for the menu always writes progress, whichever game was running.
		LeadPro.lp.setDB();

		MainActivity.mainAct.showMenu();
	}

	public void showGame(int i) {
		// Switches on the game being left, so this must run before GameSta.GAME is overwritten
		// below.
		switch (GameSta.GAME) {
		case 0:
			break;
		case 1:
			break;
		// Leaving GamePass (2) or GameErr (3) clears the stage and health data and sets the map
		// position from LayerData.smapIO[0] for the current layer.
		case 2:
			// 清空关卡积累数据
			PreData.pd.resetBgAgg();
			PreData.pd.resetPass();
			// 清空血量魔法值
			PreData.pd.resetHM();
			PreData.pd.setMapI(LayerData.smapIO[0][PreData.pd.getLayer()][0]);
			PreData.pd.setMapJ(LayerData.smapIO[0][PreData.pd.getLayer()][1]);
			break;
		case 3:
			// 清空关卡积累数据
			PreData.pd.resetBgAgg();
			PreData.pd.resetPass();
			// 清空血量魔法值
			PreData.pd.resetHM();
			PreData.pd.setMapI(LayerData.smapIO[0][PreData.pd.getLayer()][0]);
			PreData.pd.setMapJ(LayerData.smapIO[0][PreData.pd.getLayer()][1]);
			break;
		case 4:
			break;
		}
		// Progress is written for every game left except GameStory (1) and GameDia (5).
		if (GameSta.GAME != 1 && GameSta.GAME != 5) {
			// 写入新的
			LeadPro.lp.setDB();
		}

		GameSta.GAME = i;

		MainActivity.mainAct.showGame();
	}

	// 菜单代理
	public void backPress() {
		if (game != null) {
			game.backPress();
		}
	}

	public void pauseGame() {
		// Only GamePlay can pause; for other games the call does nothing.
		if (game instanceof GamePlay) {
			((GamePlay) game).pauseGame();
		}
	}

}
