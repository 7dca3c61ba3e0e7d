/*
 * Shows a tutorial dialog over the game background and returns GamePlay to status_0 when the
 * player taps after a short delay. run() counts frames in dialogTime, keyAction() turns a
 * full-screen tap into the exit, and paintStatus_1 draws the StrData.teach line chosen by the
 * value at LeadPro slot (5, 1, 0).
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.WELVIRO;

// 对话
public class GameDialog extends GameIn {
	/**
	 * Counts run() ticks since initData; it is the only thing that gates closing the dialog.
	 */
	private int dialogTime;

	public void initData() {
		super.initCS();
		dialogTime = 0;
	}

	public void keyAction() {
		super.keyAction();
		// 控件
		ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
		ButtonData.bd.tb_s.keyAction(mPoint);
		// Needs at least 21 run() ticks since initData, so earlier taps do nothing.
		if (dialogTime > 20) {
			if (ButtonData.bd.tb_s.getTouchClick()) {
				getGamePlay().setStatus(GamePlay.status_0);
				// Passes to setTeach the same teach index that paintStatus_1 uses to pick the
				// text, together with 1.
				LeadPro.lp.setTeach(
						LeadPro.lp.getLeadPro(5, 1, 0), 1);
			}
		}
	}

	public void run() {
		// 计时器
		dialogTime++;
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
		WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmapT(), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		Eff.eff.paintShady1(g, p);
		Eff.eff.paintDialog(g, p, StrData.teach[LeadPro.lp.getLeadPro(5, 1, 0)], 3, 0, 0,false);
	}

	public void paintDebug(Canvas g, Paint p) {
		ButtonData.bd.tb_s.paintDebug(g, p);
	}

	public void paintTest(Canvas g, Paint p) {
	}

	private GamePlay getGamePlay() {
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	public void backPress() {
		MainActivity.mainAct.backExit();
	}

}
