/*
 * Runs the task screen. Progress lives in LeadPro slot 5, with getTask(0) as the task index and
 * getTask(1) as its stage from 0 to 3. initTask decides whether the screen shows the current task
 * (status 0) or a random chatter line from StrData.people (status 1). Each full-screen tap in
 * keyAction then advances the stage, pays the reward or returns GamePlay to status_0.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PreData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

public class GameTask extends GameIn {
	/**
	 * The four values passed to paintStringX_V as the box for the main text line.
	 */
	private int[] taskArea = new int[] { 26, 400, 748, 64 };

	public GameTask() {
		initData();
	}

	public void initData() {
		initSun();
		initTask();
	}

	private void initSun() {
		super.initCS();
	}

	/**
	 * 初始化任务
	 */
	private void initTask() {
		// Stage 3 is the reward screen, so reopening steps back to stage 2 and one more tap is
		// needed to reach the reward again.
		if (getTask(1) == 3) {
			setTask(1, 2);
		}
		status = 1;
		// Stage 1 always shows chatter. The other stages show the task only when
		// PreData.pd.getTask() equals the number in column 4 of the task's StrData.task row.
		if (getTask(1) != 1) {
			if (PreData.pd.getTask() == Integer.parseInt(StrData.task[getTask(0)][4])) {
				status = 0;
			}
		}
		// Picks a chatter line with WELVIRO.getRandom over the lines for PreData.pd.getTask(); it
		// stays fixed until the next initTask.
		index = WELVIRO.getRandom(StrData.people[PreData.pd.getTask()].length);

	}

	private int index;
	private int status;

	public void keyAction() {
		super.keyAction();
		// 控件
		ButtonData.bd.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
		ButtonData.bd.tb_s.keyAction(mPoint);
		if (ButtonData.bd.tb_s.getTouchClick()) {
			// status is set only in initTask, so it stays the same while stages advance here.
			switch (status) {
			case 0:
				switch (getTask(1)) {
				case 0:
				case 2:
					setTask(1, getTask(1) + 1);
					break;
				case 1:
					getGamePlay().setStatus(GamePlay.status_0);
					break;
				// Example: task 2 at stage 3 with taskAward[2] = 50 adds 50 to slot (2, 4, 0),
				// then moves to task 3 at stage 0 and closes the screen.
				case 3:
					LeadPro.lp.setLeadPro(2, 4, 0,
							LeadPro.lp.getLeadPro(2, 4, 0) + LayerData.taskAward[getTask(0)]);
					// A zero award instead unlocks the first slot i in 0..39, skipping 7, whose
					// (4, 0, i) value is -1, and sets (4, 0, i) and (4, 1, i) to 1. If no slot
					// holds -1, nothing changes.
					if (LayerData.taskAward[getTask(0)] == 0) {
						for (int i = 0; i < 40; i++) {
							if (i != 7) {
								if (LeadPro.lp.getLeadPro(4, 0, i) == -1) {
									LeadPro.lp.setLeadPro(4, 0, i, 1);
									LeadPro.lp.setLeadPro(4, 1, i, 1);
									break;
								}
							}
						}
					}
					setTask(0, getTask(0) + 1);
					setTask(1, 0);
					getGamePlay().setStatus(GamePlay.status_0);
					break;
				}
				break;
			case 1:
				getGamePlay().setStatus(GamePlay.status_0);
				break;

			}

		}
	}

	public void run() {
		switch (status) {
		case 0:
			switch (getTask(1)) {
			case 2:
				break;
			}
			break;
		case 1:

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
		WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmapT(), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
		Eff.eff.paintShady1(g, p);
		WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(219), 733, 387, PreData.pd.getTask(), 4, WELVIRO.ANCHOR_CHD);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(220), w_fixed / 2, h_fixed, WELVIRO.ANCHOR_CHD);
		switch (status) {
		case 0:
			switch (getTask(1)) {
			case 0:
			case 2:
				WELVIRO.ES.paintStringX_V(g, p, StrData.task[getTask(0)][getTask(1)], this.taskArea[0], this.taskArea[1],
						this.taskArea[2], this.taskArea[3], ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
				break;
			case 1:
			// Stages 1 and 3 keep the previous stage's line in the box and show the current line
			// just above the centre, over image 123.
			case 3:
				WELVIRO.ES.paintStringX_V(g, p, StrData.task[getTask(0)][getTask(1) - 1], this.taskArea[0],
						this.taskArea[1], this.taskArea[2], this.taskArea[3], ColorData.fontColorI, ColorData.fontColorO,
						WELVIRO.STR_TNONE);
				WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(123), w_fixed / 2, h_fixed / 2, WELVIRO.ANCHOR_CHV);
				WELVIRO.EF.drawString(g, p, StrData.task[getTask(0)][getTask(1)], w_fixed / 2,
						h_fixed / 2 - WELVIRO.EF.getHeight(p) / 2 - 5, WELVIRO.ANCHOR_CHU);
				break;
			}
			break;
		case 1:
			WELVIRO.ES.paintStringX_V(g, p, StrData.people[PreData.pd.getTask()][index], this.taskArea[0],
					this.taskArea[1], this.taskArea[2], this.taskArea[3], ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
			break;
		}
	}

	public void paintDebug(Canvas g, Paint p) {
		ButtonData.bd.tb_s.paintDebug(g, p);
	}

	public void paintTest(Canvas g, Paint p) {
	}

	private GamePlay getGamePlay() {
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	private int getTask(int i) {
		return LeadPro.lp.getLeadPro(5, i, 0);
	}

	private void setTask(int i, int j) {
		LeadPro.lp.setLeadPro(5, i, 0, j);
	}

	public void backPress() {
		MainActivity.mainAct.backExit();
	}

}
