/*
 * Runs the main in-game screen. It builds the current map cell's objects from PreData and
 * LayerData, turns touches into player actions, advances per-frame timers, and draws the scene.
 * The constructor runs its init steps in a fixed order, and initObj and initSmap read the current
 * layer and cell from PreData. keyAction acts on at most one control per call: the first button
 * found clicked wins. run advances the shake, minimap, hit-combo and tip state. paint draws the
 * shaken world layer (background, portals, y-sorted objects, effects and tips), then the unshaken
 * HUD and bottom controls.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.AggData;
import com.welviRo.commonData.Alg;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.agg.Agg;
import com.welviRo.commonObj.lead.Lead;
import com.welviRo.commonObj.singleObj.Arrow;
import com.welviRo.commonObj.singleObj.Card;
import com.welviRo.commonObj.singleObj.Convey1;
import com.welviRo.commonObj.singleObj.Convey2;
import com.welviRo.commonObj.singleObj.WordTip;
import com.welviRo.commonObj.task.Task;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class GameLead extends GameIn {
	private boolean isShake;
	private int shakeIndex;

	/**
	 * Each row is {centerX, centerY, width, height}. Row 0 is only drawn, while rows 1 and 2 are
	 * the touchable slots that keyWeap swaps into the equipped slot (LeadPro index 2,6).
	 */
	private int[][] leadWeap = new int[][] { { 745, 54, 37, 10 },
			{ 708, 93, 38, 38 }, { 783, 93, 38, 38 } };
	/**
	 * Four 80x80 skill buttons, each stored as {centerX, centerY, width, height} and filled by
	 * initLeadSki.
	 */
	private int[][] leadSkill = new int[4][4];
	/**
	 * A touch counts as grabbing the stick within r + 60 = 122 px of the center. The knob itself
	 * is clamped to r = 62 px.
	 */
	private int[] leadDir = new int[] { 92, 409, 62 };// x,y,r
	/**
	 * Knob position. It is drawn at the stick center when reset by initLeadDir, and at the clamped
	 * touch point while dragging.
	 */
	private int[] leadRou = new int[2];
	private int leadSpe = 8;
	/**
	 * Entries [0] and [1] hold a cell's screen center. Entries [2..6] are copied from
	 * LayerData.smap for the current layer, and a cell is drawn only when [2] is nonzero.
	 */
	private int[][][] smap = new int[3][4][7];// x,y,地图数据
	private int smapSta;// 0.展开,1.收起
	/**
	 * Horizontal scale of the minimap. runSmap moves it by 0.1 per frame toward 1 (state 0) or 0
	 * (state 1).
	 */
	private float smapScale;
	private int smapLoc[] = new int[2];
	/**
	 * Cycles 0..7. paintSmap uses smapCur / 4 to alternate the marker frame between 0 and 1 every
	 * four frames.
	 */
	private int smapCur;
	public ArrayList<Agg> agg = new ArrayList<Agg>();
	public ArrayList<Convey1> con1 = new ArrayList<Convey1>();
	private ArrayList<Convey2> con2 = new ArrayList<Convey2>();
	public Lead lead;
	private ArrayList<Arrow> arrow1 = new ArrayList<Arrow>();
	private ArrayList<Arrow> arrow2 = new ArrayList<Arrow>();
	private ArrayList<WordTip> tip = new ArrayList<WordTip>();
	private ArrayList<Card> card = new ArrayList<Card>();
	/**
	 * hitSta is the phase (0 idle, 1 grow, 2 hold, 3 fade) of the combo counter animation, and
	 * hitNum is the combo count that runHit and initHit manage.
	 */
	private int hitSta;
	private int hitZ;
	private int hitZSpe;
	private int hitTime1;
	private int hitTime2;
	private int hitAph;
	private int hitNum;

	int dirTouch;// 0:无,1:触点0控制方向,2:触点1控制方向
	public boolean isAction;
	private boolean isTip;
	private ArrayList<Task> task = new ArrayList<Task>();
	/**
	 * timeC is the clock value taken in initPre, and timeO is the time elapsed since then, updated
	 * each run.
	 */
	public long timeC;
	public long timeO;
	public String cardTip;

	/**
	 * initHit(0) here zeroes the combo count. initObj replaces lead, which the input and paint
	 * code dereference every frame.
	 */
	public GameLead() {
		super.initCS();
		initLeadSki();
		initLeadDir();
		initShake(false);
		initSmap();
		initHit(0);
		initObj();
		initPre();
	}

	// 技能处理
	private void initLeadSki() {
		for (int i = 0; i < leadSkill.length; i++) {
			// Buttons sit 83 px apart, so the centers are x = 276, 359, 442 and 525, all at y =
			// 434.
			leadSkill[i][0] = 276 + i * 83;
			leadSkill[i][1] = 434;
			leadSkill[i][3] = leadSkill[i][2] = 80;
		}
	}

	// 摇杆复位
	private void initLeadDir() {
		// Only x and y are copied from leadDir, so the knob returns to the stick center.
		for (int i = 0; i < leadRou.length; i++) {
			leadRou[i] = leadDir[i];
		}
	}

	// 地图抖动
	public void initShake(boolean isShake) {
		this.isShake = isShake;
		shakeIndex = 0;
	}

	// 小地图
	private void initSmap() {
		smapSta = 0;
		smapScale = 1;
		for (int i = 0; i < smap.length; i++) {
			for (int j = 0; j < smap[i].length; j++) {
				// Cells are 36 px apart. For example, row i = 2, column j = 3 has its center at
				// (345 + 108, 84 + 72) = (453, 156).
				smap[i][j][0] = 345 + j * 36;
				smap[i][j][1] = 84 + i * 36;
				for (int k = 2; k < 7; k++) {
					smap[i][j][k] = LayerData.smap[PreData.pd.getLayer()][i][j][k - 2];
				}
			}
		}
		// The current cell, which paintSmap highlights and marks with the player position.
		smapLoc[0] = PreData.pd.getMapI();
		smapLoc[1] = PreData.pd.getMapJ();
		smapCur = 0;
	}

	// 命中特效
	public void initHit(int hitSta) {
		this.hitSta = hitSta;
		hitZ = 0;
		hitZSpe = 1;
		hitTime1 = 0;
		hitTime2 = 0;
		hitAph = 255;
		// State 0 resets the combo. Any other state starts the pop animation, counts one more hit,
		// and stores a new best count in pass slot 2.
		if (hitSta == 0) {
			hitNum = 0;
		} else {
			hitNum++;
			if (hitNum > PreData.pd.getPass(2)) {
				PreData.pd.setPass(2, hitNum);
			}
		}
	}

	// 物体加载
	private void initObj() {
		lead = new Lead();
		agg.clear();
		// Enemies are created only when getBgAgg() is 0, one per entry of AggData.aggLoc for this
		// cell, each given its index.
		if (PreData.pd.getBgAgg() == 0) {
			for (int i = 0; i < AggData.aggLoc[PreData.pd.getLayer()][PreData.pd
					.getMapI()][PreData.pd.getMapJ()].length; i++) {
				agg.add(new Agg(i));
			}
		}
		con1.clear();
		con2.clear();
		// Slots 1..4 of the cell's LayerData entry give the four exits. A nonzero slot creates
		// both portal parts: con1 is drawn beneath everything, while con2 is y-sorted with the
		// objects.
		for (int i = 0; i < 4; i++) {
			int dir = LayerData.smap[PreData.pd.getLayer()][PreData.pd
					.getMapI()][PreData.pd.getMapJ()][1 + i];
			if (dir != 0) {
				con1.add(new Convey1(i));
				con2.add(new Convey2(i));
			}
		}
		arrow1.clear();
		arrow2.clear();
		tip.clear();
		card.clear();
		task.clear();
		// Tasks exist only on layer 0, which is also the only layer where runAreaLT checks them.
		if (PreData.pd.getLayer() == 0) {
			for (int i = 0; i < 4; i++) {
				task.add(new Task(i));
			}
		}
	}

	private void initPre() {
		timeC = WELVIRO.getTimec();
		timeO = 0;
		isTip = false;
	}

	// 按键处理
	@Override
	public void keyAction() {
		// The buttons are tested in a fixed priority: pause, equipment, potion, map, skill,
		// attack, then the stick. Hit rectangles are set just before each test. A click on any
		// earlier button skips the stick, so its knob keeps its last position that frame.
		super.keyAction();
		// 暂停按钮
		ButtonData.bd.pause.setTBData(398, 25, 107, 50);
		ButtonData.bd.pause.keyAction(mPoint);
		if (ButtonData.bd.pause.getTouchClick()) {
			getGamePlay().setStatus(GamePlay.status_1);
		} else {
			// 装备按钮
			ButtonData.bd.weap.setTBData(744, 81, 112, 66);
			ButtonData.bd.weap.keyAction(mPoint);
			if (ButtonData.bd.weap.getTouchClick()) {
				keyWeap();
			} else {
				// 回血按钮
				ButtonData.bd.blood.setTBData(656, 52, 66, 66);
				ButtonData.bd.blood.keyAction(mPoint);
				if (ButtonData.bd.blood.getTouchClick()) {
					keyBlood();
				} else {
					// 地图按钮
					ButtonData.bd.smap.setTBData(590, 71, 68, 44);
					ButtonData.bd.smap.keyAction(mPoint);
					if (ButtonData.bd.smap.getTouchClick()) {
						// Toggles between 0 (expand) and 1 (collapse). runSmap then animates the
						// scale.
						smapSta = 1 - smapSta;
					} else {
						// 技能按钮
						ButtonData.bd.skill.setTBData(399, 437, 328, 85);
						ButtonData.bd.skill.keyAction(mPoint);
						if (ButtonData.bd.skill.getTouchClick()) {
							keySkill();
						} else {
							// 攻击按钮
							ButtonData.bd.att.setTBData(709, 409, 130, 130);
							ButtonData.bd.att.keyAction(mPoint);
							if (ButtonData.bd.att.getTouchClick()) {
								// While any task reports its area active, the attack button does
								// not attack.
								if (!runAreaLT()) {
									lead.keyAtt();
								}
							} else {
								// 方向触点跟踪
								recordDirTouch();
								// 方向按钮
								ButtonData.bd.dir.setTMBData(leadDir[0],
										leadDir[1], leadDir[2] + 60, 0);
								ButtonData.bd.dir.keyAction(mPoint);
								// The stick drives the player only while Lead is in status 0 or 1.
								// Otherwise the knob recenters and the player waits.
								if (ButtonData.bd.dir.getTouchIng()
										&& (lead.isStatus(0) || lead
												.isStatus(1))) {
									if (isMove()) {
										keyDir();
									} else {
										// When free movement is blocked, touching the stick
										// switches the game to status_3 instead of moving.
										getGamePlay().setStatus(GamePlay.status_3);
									}
								} else {
									initLeadDir();
									lead.setWait();
								}
							}
						}
					}
				}
			}
		}
	}

	// 记录控制方向的触点
	private void recordDirTouch() {
		// dirTouch records which pointer owns the stick: 0 none, 1 pointer 0, 2 pointer 1. When idle,
		// pointer 1 is tested last, so it wins if both pointers are inside.
		switch (dirTouch) {
		case 0:
			if (mPoint.get(0) != null) {
				if (Alg.alg.getLineSize(mPoint.get(0).x, mPoint.get(0).y,
						leadDir[0], leadDir[1]) <= leadDir[2] + 60) {
					dirTouch = 1;
				}
			}
			if (mPoint.get(1) != null) {
				if (Alg.alg.getLineSize(mPoint.get(1).x, mPoint.get(1).y,
						leadDir[0], leadDir[1]) <= leadDir[2] + 60) {
					dirTouch = 2;
				}
			}
			break;
		case 1:
			if (mPoint.get(0) == null) {
				dirTouch = 0;
			} else {
				csX = mPoint.get(0).x;
				csY = mPoint.get(0).y;
			}
			break;
		case 2:
			if (mPoint.get(1) == null) {
				dirTouch = 0;
			} else {
				csX = mPoint.get(1).x;
				csY = mPoint.get(1).y;
			}
			break;
		}
	}

	// 是否自由移动
	private boolean isMove() {
		// Movement is blocked only on layer 0, when the teach stage getLeadPro(5,1,0) is 0 or 1
		// and LeadPro's teach flag for that stage is still 0. Every other case returns true.
		if (PreData.pd.getLayer() == 0) {
			switch (getLeadPro(5, 1, 0)) {
			case 0:
			case 1:
				if (LeadPro.lp.getTeach(getLeadPro(5, 1, 0)) == 0) {
					return false;
				}
				break;
			}
		}
		return true;
	}

	// 装备切换
	private void keyWeap() {
		// The loop starts at 1 because row 0 is the equipped slot. The touch is tested as a 1x1
		// rect. The loop stops at the first slot hit, even if resetEquip refuses the swap.
		for (int i = 1; i < leadWeap.length; i++) {
			if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1,
					leadWeap[i][0] - leadWeap[i][2] / 2, leadWeap[i][1]
							- leadWeap[i][3] / 2, leadWeap[i][2],
					leadWeap[i][3])) {
				if (getGamePlay().gp.resetEquip(getLeadPro(2, 6 + i, 0))) {
					int temp = getLeadPro(2, 6, 0);
					setLeadPro(2, 6, 0, getLeadPro(2, 6 + i, 0));
					setLeadPro(2, 6 + i, 0, temp);
					lead.reset();
				}
				break;
			}
		}
	}

	// 补充血量
	private void keyBlood() {
		// A potion adds 30% of stat 6, which paintPro also uses as the HP bar's full value. For
		// example, with stat 6 = 500 the gain is 500 * 30 / 100 = 150. Multiplying first keeps
		// integer precision.
		if (!lead.isDead && LeadPro.lp.getLeadPro(2, 5, 0) > 0) {
			PreData.pd.setHM(0, PreData.pd.getHM(0)
					+ getStaNum(6) * 30 / 100);
			LeadPro.lp.setLeadPro(2, 5, 0, LeadPro.lp.getLeadPro(2, 5, 0) - 1);
		}
	}

	// 技能触碰
	private void keySkill() {
		for (int i = 0; i < leadSkill.length; i++) {
			// The equipped weapon selects a block of 7 skill numbers, and button i uses entry
			// weapon * 7 + i (weapon 1, button 2 gives 9). Only skills with a count above 0 react,
			// and the first match wins.
			if (getGamePlay().gp.getSkiNum(getLeadPro(2, 6, 0) * 7 + i) > 0
					&& WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1,
							leadSkill[i][0] - leadSkill[i][2] / 2,
							leadSkill[i][1] - leadSkill[i][3] / 2,
							leadSkill[i][2], leadSkill[i][3])) {
				lead.keySkill(i);
				break;
			}
		}
	}

	// 方向
	private void keyDir() {
		// The angle and distance run from the stick center to the touch. The distance is clamped
		// to the 62 px radius, so the knob stays on the ring.
		int angle = Alg.alg.getPointAngle(leadDir[0], leadDir[1], csX, csY);
		int size = Alg.alg.getLineSize(leadDir[0], leadDir[1], csX, csY);
		if (size > leadDir[2]) {
			size = leadDir[2];
		}
		int[] rou = Alg.alg.getPointMove(leadDir[0], leadDir[1], angle, size);
		leadRou[0] = rou[0];
		leadRou[1] = rou[1];
		// Drags shorter than 10 px are a dead zone.
		if (size >= 10) {
			// The step has length leadSpe (8) along the stick angle. While the background scrolls
			// (bgMove 1), the player's own x step is cut to 3/10 (8 becomes 2), because keyBg
			// scrolls by the full move[0].
			int[] move = Alg.alg.getPointMove(0, 0, angle, leadSpe);
			lead.keyMove(new int[] {
					PreData.pd.getBgMove() == 1 ? (move[0] * 3 / 10) : move[0],
					move[1] });
			keyBg(move);
		} else {
			lead.setWait();
		}
	}

	// 卷轴
	public void keyBg(int[] move) {
		// bgMove state 1 scrolls the background: bgX drops by move[0] and is clamped to [0,
		// w_fixed]. Enemies, cards and tasks are shifted by -move[0] so they stay aligned with the
		// scrolled ground.
		if (PreData.pd.getBgMove() == 1) {
			PreData.pd.setBgX(PreData.pd.getBgX() - move[0]);
			if (PreData.pd.getBgX() <= 0) {
				PreData.pd.setBgX(0);
			}
			if (PreData.pd.getBgX() >= w_fixed) {
				PreData.pd.setBgX(w_fixed);
			}
			for (int i = 0; i < agg.size(); i++) {
				agg.get(i).runMoveX(-move[0]);
			}
			for (int i = 0; i < card.size(); i++) {
				card.get(i).runMoveX(-move[0]);
			}
			for (int i = 0; i < task.size(); i++) {
				task.get(i).runMoveX(-move[0]);
			}
		}
		// 卷轴状态切换
		if (move[0] >= 0) {
			switch (PreData.pd.getBgMove()) {
			case 0:
				if (lead.getLead(0) >= w_fixed / 2 - 40) {
					PreData.pd.setBgMove(1);
				}
				break;
			case 1:
				if (PreData.pd.getBgX() == 0) {
					PreData.pd.setBgMove(2);
				}
				break;
			}
		} else {
			switch (PreData.pd.getBgMove()) {
			case 1:
				if (PreData.pd.getBgX() == w_fixed) {
					PreData.pd.setBgMove(0);
				}
				break;
			case 2:
				if (lead.getLead(0) <= w_fixed / 2 + 40) {
					PreData.pd.setBgMove(1);
				}
				break;
			}
		}
	}

	// 判定区域返回
	public boolean runAreaLA(int[] lead, int hurtN, int hurtT, boolean isY,
			boolean isHit, boolean isReturn) {
		// isAction reports whether any enemy area matched. When isHit is set, each matched enemy
		// calls initHit(1), so one swing over three enemies adds 3 to the combo. Without isReturn,
		// the method returns false even on matches, and callers read isAction instead.
		isAction = false;
		for (int i = 0; i < agg.size(); i++) {
			if (agg.get(i).runArea(lead, hurtN, hurtT, isY, isHit)) {
				isAction = true;
				if (isHit) {
					initHit(1);
				}
				if (isReturn) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Tests an enemy's area against the player by delegating to Lead.runArea.
	 */
	public boolean runAreaAL(int[] agg, int hurtN, int hurtT) {
		return lead.runArea(agg, hurtN, hurtT);

	}

	public int[] runAreaLC(int[] leadArea) {
		// The first card whose area matches wins: it sets cardTip, plays AU_7 and returns the
		// card's two values. {-1, -1} means no card matched.
		for (int i = 0; i < card.size(); i++) {
			if (card.get(i).runArea(leadArea)) {
				cardTip = card.get(i).getName();
				SoundPlayer.sp.aupStart(SoundSta.AU_7);
				return new int[] { card.get(i).getCardPre(0),
						card.get(i).getCardPre(1) };
			}
		}
		return new int[] { -1, -1 };
	}

	private boolean runAreaLT() {
		if (PreData.pd.getLayer() == 0) {
			for (int i = 0; i < task.size(); i++) {
				if (task.get(i).runArea()) {
					return true;
				}
			}
		}
		return false;
	}

	// 刷新处理
	@Override
	public void run() {
		// Recomputed every frame from the timeC baseline set in initPre.
		timeO = WELVIRO.getTimec() - timeC;
		runShake();
		runSmap();
		runHit();
		runWeap();
		runTip();
	}

	private void runShake() {
		// The shake table index advances only while shaking. When idle it stays at 0, and
		// paintShake keeps using entry 0.
		if (isShake) {
			shakeIndex++;
			// One shake offset is used per frame. After the last entry, the index returns to 0
			// and shaking stops.
			if (shakeIndex >= LayerData.shake.length) {
				shakeIndex = 0;
				isShake = false;
			}
		}
	}

	private void runSmap() {
		smapCur++;
		if (smapCur >= 8) {
			smapCur = 0;
		}
		switch (smapSta) {
		case 0:
			// Clamped at both ends, because repeated 0.1 float steps do not land exactly on 1 or
			// 0.
			smapScale += 0.1;
			if (smapScale >= 1) {
				smapScale = 1;
			}
			break;
		case 1:
			smapScale -= 0.1;
			if (smapScale <= 0) {
				smapScale = 0;
			}
			break;
		}
	}

	/**
	 * Phase 1 adds 1, 3, 5, 7, 9 to hitZ (sums 1, 4, 9, 16, 25), so it reaches its clamp of 20 in
	 * five frames. Phase 2 holds for 10 frames, and phase 3 fades 255 by 15 per frame over 17
	 * frames. After 30 idle frames in phase 0, initHit(0) zeroes the combo, so a new hit must
	 * arrive within that window to extend it.
	 */
	private void runHit() {
		switch (hitSta) {
		case 0:
			hitTime2++;
			if (hitTime2 >= 30) {
				initHit(0);
			}
			break;
		case 1:
			hitZ += hitZSpe;
			hitZSpe += 2;
			if (hitZ >= 20) {
				hitZ = 20;
				hitSta++;
			}
			break;
		case 2:
			hitTime1++;
			if (hitTime1 >= 10) {
				hitTime1 = 10;
				hitSta++;
			}
			break;
		case 3:
			hitAph -= 15;
			if (hitAph <= 0) {
				hitAph = 0;
				hitSta = 0;
			}
			break;
		}
	}

	private void runWeap() {
		// Passes the equipped weapon value to GamePlay.setTip every frame.
		getGamePlay().setTip(LeadPro.lp.getLeadPro(2, 6, 0));
	}

	private void runTip() {
		// Fires at most once per screen (isTip is cleared only in initPre). It triggers on layers
		// above 0, in the cell given by LayerData.smapIO[1][layer], once no enemies remain. The
		// agg list shrinks only when paintObj prunes dead enemies.
		if (!isTip) {
			if (PreData.pd.getLayer() > 0) {
				if (PreData.pd.getMapI() == LayerData.smapIO[1][PreData.pd
						.getLayer()][0]
						&& PreData.pd.getMapJ() == LayerData.smapIO[1][PreData.pd
								.getLayer()][1]) {
					if (agg.size() == 0) {
						Eff.eff.initTip(StrData.tip[23]);
						isTip = true;
					}
				}
			}
		}
	}

	@Override
	public void runThread() {
	}

	// 画出内容
	@Override
	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
	}

	@Override
	public void paintStatus(Canvas g, Paint p) {
		// The world is drawn with the shake offset. The HUD and controls after it are not shaken.
		paintShake(g, p);
		paintUp(g, p);
		paintDown(g, p);
	}

	// 抖动
	private void paintShake(Canvas g, Paint p) {
		g.save();
		// setMatrix replaces the canvas matrix with a pure translation by the current shake table
		// entry. save and restore put the previous matrix back for the HUD.
		Matrix mat = new Matrix();
		mat.setTranslate(LayerData.shake[shakeIndex][0],
				LayerData.shake[shakeIndex][1]);
		g.setMatrix(mat);
		paintBg(g, p);
		paintMiddle(g, p);
		g.restore();
	}

	// 背景
	private void paintBg(Canvas g, Paint p) {
		// 上部分
		WELVIRO.EP.paintImage(g, p,
				BitGame.imageSrcs(PicData.bgUp[PreData.pd.getBg()]),
				w_fixed / 2, 0, WELVIRO.ANCHOR_CHU);
		// 下部分
		WELVIRO.EP.paintImage(g, p,
				BitGame.imageSrcs(PicData.bgDown[PreData.pd.getBg()]),
				PreData.pd.getBgX(), h_fixed, WELVIRO.ANCHOR_RD);
		// The lower background is drawn twice at bgX, once anchored at its right edge and once at
		// its left, so the two copies meet at bgX. Keeping bgX within [0, w_fixed] means the seam
		// moves across the screen as it scrolls.
		WELVIRO.EP.paintImage(g, p,
				BitGame.imageSrcs(PicData.bgDown[PreData.pd.getBg()]),
				PreData.pd.getBgX(), h_fixed, WELVIRO.ANCHOR_LD);
	}

	private void paintMiddle(Canvas g, Paint p) {
		paintConvey1(g, p);
		paintObj(g, p);
		paintEff(g, p);
		paintTip(g, p);
	}

	// 传输门
	private void paintConvey1(Canvas g, Paint p) {
		for (int i = 0; i < con1.size(); i++) {
			con1.get(i).paint(g, p);
		}
	}

	// 物件(按y排序后绘制)
	private void paintObj(Canvas g, Paint p) {
		// Dead enemies and cards are removed from their lists here, during drawing. The index
		// steps back after each removal so the next element is not skipped.
		ArrayList<Object> obj = new ArrayList<Object>();
		obj.add(lead);
		for (int i = 0; i < agg.size(); i++) {
			if (agg.get(i).isDead()) {
				agg.remove(i);
				i--;
			} else {
				obj.add(agg.get(i));
			}
		}
		for (int i = 0; i < con2.size(); i++) {
			obj.add(con2.get(i));
		}
		for (int i = 0; i < card.size(); i++) {
			if (card.get(i).isDead()) {
				card.remove(i);
				i--;
			} else {
				obj.add(card.get(i));
			}
		}
		for (int i = 0; i < task.size(); i++) {
			obj.add(task.get(i));
		}
		// Objects are sorted by ascending y, so those lower on screen are painted later and
		// overlap those above.
		sortObj(obj);
		for (Object objT : obj) {
			if (objT instanceof Lead) {
				((Lead) objT).paintObj(g, p);
			} else if (objT instanceof Agg) {
				((Agg) objT).paintObj(g, p);
			} else if (objT instanceof Convey2) {
				((Convey2) objT).paint(g, p);
			} else if (objT instanceof Card) {
				((Card) objT).paint(g, p);
			} else if (objT instanceof Task) {
				((Task) objT).paintObj(g, p);
			}
		}
	}

	// 排序
	private void sortObj(ArrayList<Object> obj) {
		// An exchange sort that swaps whenever a later element has a smaller y, O(n^2) in the
		// object count. An object of any other type counts as y = 0.
		for (int i = 0; i < obj.size() - 1; i++) {
			for (int j = i + 1; j < obj.size(); j++) {
				int tempYI = 0;
				Object objTi = obj.get(i);
				if (objTi instanceof Lead) {
					tempYI = ((Lead) objTi).getLead(5);
				} else if (objTi instanceof Agg) {
					tempYI = ((Agg) objTi).getAgg(5);
				} else if (objTi instanceof Convey2) {
					tempYI = ((Convey2) objTi).getY();
				} else if (objTi instanceof Card) {
					tempYI = ((Card) objTi).getY();
				} else if (objTi instanceof Task) {
					tempYI = ((Task) objTi).getY();
				}
				int tempYJ = 0;
				Object objTj = obj.get(j);
				if (objTj instanceof Lead) {
					tempYJ = ((Lead) objTj).getLead(5);
				} else if (objTj instanceof Agg) {
					tempYJ = ((Agg) objTj).getAgg(5);
				} else if (objTj instanceof Convey2) {
					tempYJ = ((Convey2) objTj).getY();
				} else if (objTj instanceof Card) {
					tempYJ = ((Card) objTj).getY();
				} else if (objTj instanceof Task) {
					tempYJ = ((Task) objTj).getY();
				}
				if (tempYJ < tempYI) {
					obj.set(i, objTj);
					obj.set(j, objTi);
				}
			}
		}
	}

	private void paintEff(Canvas g, Paint p) {
		Eff.eff.paintLight(g, p);
		// Walking backwards lets dead arrows be removed without skipping the next element.
		for (int i = arrow1.size() - 1; i >= 0; i--) {
			if (arrow1.get(i).isDead()) {
				arrow1.remove(i);
			} else {
				arrow1.get(i).paint(g, p);
			}
		}
		for (int i = arrow2.size() - 1; i >= 0; i--) {
			if (arrow2.get(i).isDead()) {
				arrow2.remove(i);
			} else {
				arrow2.get(i).paint(g, p);
			}
		}
	}

	private void paintTip(Canvas g, Paint p) {
		for (int i = tip.size() - 1; i >= 0; i--) {
			if (tip.get(i).isDead()) {
				tip.remove(i);
			} else {
				tip.get(i).paint(g, p);
			}
		}
	}

	private void paintUp(Canvas g, Paint p) {
		paintPro(g, p);
		paintSmap(g, p);
		paintHit(g, p);
	}

	private void paintPro(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(49), w_fixed / 2, 55, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(221), 596, 70, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(59), w_fixed / 2, -156, WELVIRO.ANCHOR_CVR);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(59), w_fixed / 2, -156, WELVIRO.ANCHOR_CVL,
				WELVIRO.TRANS_MIRROR);
		// 血量
		g.save();
		// Each bar is clipped to a width proportional to current over full. For example, HP 250 of
		// 500 gives 250 * 154 / 500 = 77 of 154 px. MP uses 119 px and experience uses 114 px over
		// getLeadExp().
		g.clipRect(107, 26, 107 + PreData.pd.getHM(0) * 154 / getStaNum(6),
				46);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(50), 184, 36, WELVIRO.ANCHOR_CHV);
		g.restore();
		// 蓝量
		g.save();
		g.clipRect(114, 55, 114 + PreData.pd.getHM(1) * 119 / getStaNum(7), 65);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(215), 173, 60, WELVIRO.ANCHOR_CHV);
		g.restore();
		// 经验
		g.save();
		g.clipRect(108, 74, 108 + (getLeadPro(0, 8, 0) * 114)
				/ PreData.pd.getLeadExp(), 84);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(214), 165, 79, WELVIRO.ANCHOR_CHV);
		g.restore();
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(51),
				getLeadPro(0, 9, 0), 54, 96, 0, WELVIRO.ANCHOR_CVL);
		// 血瓶
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(51),
				getLeadPro(2, 5, 0), 599, 37, 0, WELVIRO.ANCHOR_CVL);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(52), 655, 56, WELVIRO.ANCHOR_CHV);
		// 装备
		for (int i = 0; i < leadWeap.length; i++) {
			WELVIRO.EP.paintImage(
					g,
					p,
					BitGame.imageSrcs(PicData.weap[getLeadPro(2, 6 + i, 0)]
							+ (i + 1) / 2 * 3), leadWeap[i][0], leadWeap[i][1],
					WELVIRO.ANCHOR_CHV);
		}
	}

	// 地图
	private void paintSmap(Canvas g, Paint p) {
		g.save();
		Matrix smapMat = new Matrix();
		// Scales only horizontally, around (w_fixed/2, 119), so the minimap folds toward its
		// center line and vanishes at scale 0.
		smapMat.setScale(smapScale, 1, w_fixed / 2, 119);
		g.setMatrix(smapMat);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(202), w_fixed / 2, 119, WELVIRO.ANCHOR_CHV);
		for (int i = 0; i < smap.length; i++) {
			for (int j = 0; j < smap[i].length; j++) {
				if (smap[i][j][2] != 0) {
					if (i == smapLoc[0] && j == smapLoc[1]) {
						WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(203),
								smap[i][j][0], smap[i][j][1], 0, 2, WELVIRO.ANCHOR_CHV);
						// The player position is mapped into the 26 px cell: x * 26 / w_fixed - 11
						// and y * 26 / h_fixed - 13 are offsets from the cell center. The frame
						// index smapCur / 4 alternates every four frames.
						WELVIRO.EP
								.paintImageX_FV(
										g,
										p,
										BitGame.imageSrcs(204),
										lead.getLead(4) * 26 / w_fixed
												+ smap[i][j][0] - 11,
										lead.getLead(5) * 26 / h_fixed
												+ smap[i][j][1] - 13,
										smapCur / 4, 2, WELVIRO.ANCHOR_CHV);
					} else {
						WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(203),
								smap[i][j][0], smap[i][j][1], 1, 2, WELVIRO.ANCHOR_CHV);
					}
					WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(205),
							smap[i][j][0], smap[i][j][1], WELVIRO.ANCHOR_CHV);
				}
			}
		}
		g.restore();
	}

	private void paintHit(Canvas g, Paint p) {
		// Alpha is set on the shared Paint and restored to 255 afterwards, so later drawing is not
		// faded.
		p.setAlpha(hitAph);
		g.save();
		Matrix mat = new Matrix();
		// Scales by hitZ / 20 around (648, 163): 0 hides the counter and 20 shows it at full size.
		mat.setScale(hitZ / 20f, hitZ / 20f, 648, 163);
		g.setMatrix(mat);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(223), 595, 156, WELVIRO.ANCHOR_CHV);
		// hitSta / 2 picks image 224 in phases 0 and 1, and image 225 in phases 2 and 3.
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(224 + hitSta / 2),
				hitNum, 673, 163, -5, WELVIRO.ANCHOR_CVL);
		g.restore();
		p.setAlpha(255);
	}

	private void paintDown(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(36), w_fixed / 2, 440, WELVIRO.ANCHOR_CHV);
		for (int i = 0; i < leadSkill.length; i++) {
			// Uses the same count check as keySkill, so only usable skills show an icon. The icon
			// index uses weapon * 4 + i, while the count index uses weapon * 7 + i.
			if (getGamePlay().gp.getSkiNum(getLeadPro(2, 6, 0) * 7 + i) > 0) {
				WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(
						PicData.skillB[getLeadPro(2, 6, 0) * 4 + i]),
						leadSkill[i][0], leadSkill[i][1], WELVIRO.ANCHOR_CHV);
			}
		}
		// Stick base at its fixed center, knob at leadRou.
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(199), leadDir[0],
				leadDir[1], WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(200), leadRou[0],
				leadRou[1], WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(201), 709, 409, WELVIRO.ANCHOR_CHV);
	}

	@Override
	public void paintStatus_0(Canvas g, Paint p) {
	}

	@Override
	public void paintStatus_1(Canvas g, Paint p) {
	}

	@Override
	public void paintDebug(Canvas g, Paint p) {
		// Called every frame from paint after the scene.
		ButtonData.bd.pause.paintDebug(g, p);
		ButtonData.bd.weap.paintDebug(g, p);
		ButtonData.bd.blood.paintDebug(g, p);
		ButtonData.bd.smap.paintDebug(g, p);
		ButtonData.bd.skill.paintDebug(g, p);
		ButtonData.bd.dir.paintDebug(g, p);
		ButtonData.bd.att.paintDebug(g, p);
	}

	@Override
	public void paintTest(Canvas g, Paint p) {
	}

	// 新建提示
	public void addTip(int[] tipW, String tipS, int type) {
		// Tips are drawn and pruned by paintTip once dead.
		tip.add(new WordTip(tipW, tipS, type));
	}

	// 新建卡片
	public void addCard(int[] point) {
		// Cards take part in y-sorting and scrolling, and are pruned by paintObj once dead.
		card.add(new Card(point));
	}

	private GamePlay getGamePlay() {
		// Looks up the GamePlay through MainActivity on every call.
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	private int getStaNum(int i) {
		return getGamePlay().gp.getStaNum(i);
	}

	public ArrayList<Arrow> getArrow(int type) {
		// Type 0 returns arrow1 and type 1 returns arrow2. Any other type returns null.
		switch (type) {
		case 0:
			return arrow1;
		case 1:
			return arrow2;
		}
		return null;
	}

	private int getLeadPro(int i, int j, int k) {
		return LeadPro.lp.getLeadPro(i, j, k);
	}

	private void setLeadPro(int i, int j, int k, int value) {
		LeadPro.lp.setLeadPro(i, j, k, value);
	}

	@Override
	public void backPress() {
		MainActivity.mainAct.backExit();
	}

}
