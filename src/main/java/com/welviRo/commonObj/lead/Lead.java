/*
 * Runs and draws the player character each frame. paintObj calls run(), which does movement, the
 * status state machine, screen shake, hits on monsters and pickups, regeneration and HP/MP caps,
 * and then draws the sprite mirrored by facing, plus hit and level-up effects. keyMove, keyAtt and
 * keySkill only set status and flags, and run() advances them on later frames. Status 0 is the
 * state most others fall back to, 9–12 are skills and 13–17 are combo attacks. Lasting stats live
 * in the singletons LeadPro.lp and PreData.pd, and the game screen is reached through
 * MainActivity.mainAct.canvasView4.
 */
package com.welviRo.commonObj.lead;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.singleObj.Arrow;
import com.welviRo.commonObj.singleObj.Convey1;
import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;
import com.welviRo.commonTool.LayerData;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.PeoUtil;

import java.util.ArrayList;

public class Lead extends PeoUtil {
	// 人物类
	private int[] lead = new int[] { 0, 0, 82, 128 }; // 0x,1y,2w,3h
	/**
	 * Top-left box of the feet, used for portal and card tests; runCard turns it into a centre
	 * before passing it on.
	 */
	private int[] leadD = new int[] { 0, 0, 50, 10 }; // 碰撞数据：0x,1y,2w,3h
	private int[] unAttArea = new int[] { 0, 0, 18, 82 }; // 0碰撞中心x,1碰撞中心y,2宽,3高
	/**
	 * Rebuilt every frame by initLead; a width and height of -1 mean no hit box, and runAgg then
	 * sends nothing.
	 */
	private int[] attArea = new int[4]; // 0x,1y,2w,3h
	private int screenW, screenH, status, direct, gradeCur;
	private boolean isGrade;
	private int[] attEff = new int[2]; // 0x,1y
	private boolean isAttEff;
	private int skillIndex, attSta, arrowTime, attEffNum, attStyle;
	public boolean isDead;
	private boolean nextAtt;
	private long lifeTime;
	
	/**
	 * Action status that has already landed a hit, so one animation damages monsters only once; -1
	 * means none.
	 */
	private int hitAction=-1;

	/**
	 * initAction must run before initLead, since it sets actionDatIndex, absX and absY that the
	 * boxes are built from.
	 */
	public Lead() {
		super();

		initAction();// 动作处理
		initData();// 初始化数据
		initLead();// 初始化控制点
		initPre();// 初始化功能性数据
		initAttEff(new int[] { -10000, 0 });// 初始化攻击特效
		initGrade(false);// 初始化升级效益
	}

	private void initAction() {
		// Selected action data set; it is the first index into every LeadData table used here.
		actionDatIndex = LeadPro.lp.getLeadPro(2, 6, 0);
		actionDelay = 50;
		actionStatus = 0;
		actionDirNum = 1;
		actionWait = actionStatus;

		visible = true;
		absX = 90;
		// Starts halfway down the background's walkable band; a band of 200..400 gives absY 300.
		absY = LeadData.leadY[PreData.pd.getBg()][0]
				+ (LeadData.leadY[PreData.pd.getBg()][1] - LeadData.leadY[PreData.pd.getBg()][0]) / 2;
	}

	private void initData() {
		screenW = MainCanvas.w_fixed;
		screenH = MainCanvas.h_fixed;
		status = 0;
		direct = 1;
	}

	/**
	 * When direct is -1 the table x offset is measured back from the right edge: absX 100 and
	 * offset 30 give 130 facing right, and 100+82-30=152 facing left.
	 */
	private void initLead() {
		lead[0] = absX + lead[2] / 2;
		lead[1] = absY - lead[3] / 2;

		leadD[0] = direct == 1 ? absX
				: absX + lead[2] - leadD[2];
		leadD[1] = absY - leadD[3];

		// Centre of the hurt box; runArea subtracts half its size to get the corner.
		unAttArea[0] = direct == 1 ? absX + 36 : absX + 50;
		unAttArea[1] = absY - 70;

		if (isAtt()) {
			attArea[0] = direct == 1 ? absX
					+ LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][0]
					: absX
							+ lead[2]
							- LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][0];
			attArea[1] = absY
					+ LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][1];
			attArea[2] = LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][2];
			attArea[3] = LeadData.attArea[actionDatIndex][attSta][actionFrameIndex][3];
		} else if (isSkill()) {
			attArea[0] = direct == 1 ? absX
					+ LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][0]
					: absX
							+ lead[2]
							- LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][0];
			attArea[1] = absY
					+ LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][1];
			attArea[2] = LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][2];
			attArea[3] = LeadData.skillArea[actionDatIndex][skillIndex][actionFrameIndex][3];
		} else {
			attArea[0] = absX;
			attArea[1] = absY;
			// 不碰撞
			attArea[2] = attArea[3] = -1;
		}
	}

	private void initPre() {
		attSta = 0;
		skillIndex = 0;
		nextAtt = false;
		lifeTime = WELVIRO.getTimec();
		isDead = false;
	}

	/**
	 * Passing an x of -10000 or less leaves the effect off, which is how the constructor starts
	 * it.
	 */
	private void initAttEff(int[] attEff) {
		this.attEff = attEff;
		isAttEff = attEff[0] > -10000;
		attEffNum = 0;
		attStyle = WELVIRO.getRandom(2);
	}

	private void initGrade(boolean isGrade) {
		this.isGrade = isGrade;
		gradeCur = 0;
	}

	@Override
	public void runX() {
	}

	/** 按键移动（绝对） */
	public void keyMove(int[] point) {
		absX += point[0];
		absY += point[1];
		// Facing comes only from x, so a purely vertical step (x 0) turns the character right.
		direct = point[0] >= 0 ? 1 : -1;
		// 状态
		setStatus(1);
	}

	/**
	 * 按键攻击
	 */
	public void keyAtt() {
		// Attacks start only from status 0, status 1 or an ongoing attack; a reachable portal
		// takes the key instead.
		if (isStatus(0) || isStatus(1) || isAtt()) {
			// 检测传送
			if (keyConvey())
				return;
			// 状态
			if (attSta == 0)
				setStatus(13);
			// 连击
			if (attSta != LeadData.leadAtt[actionDatIndex].length - 1) {
				// A follow-up is queued only past the leadAtt frame of the current step and never
				// on the last step; runStatus uses it when the animation ends.
				if (actionFrameIndex >= LeadData.leadAtt[actionDatIndex][attSta]) {
					nextAtt = true;
				}
			}
		}
	}

	/** 触摸传送门 */
	private boolean keyConvey() {
		// 怪物条件
		if (getGamePlay().gl.agg.size() > 0)
			return false;

		// Portal rects are stored as centre points and changed to corners here; the first portal
		// the feet box lies within is used, and only once no monsters remain.
		for (int i = 0; i < getConvey().size(); i++) {
			if (WELVIRO.EM
					.inclusionRectWithRect(
							getConvey().get(i).getConvey(0)
									- getConvey().get(i).getConvey(2) / 2,
							getConvey().get(i).getConvey(1)
									- getConvey().get(i).getConvey(3) / 2,
							getConvey().get(i).getConvey(2),
							getConvey().get(i).getConvey(3),
							leadD[0], leadD[1],
							leadD[2], leadD[3])) {
				if (PreData.pd.getLayer() == 0) {
					MainActivity.mainAct.canvasView4.showMenu(2);
				} else {
					// 清背景
					PreData.pd.setBgAgg();
					// Adds the elapsed seconds (timeO / 1000) to pass counter 0 before leaving the
					// map.
					PreData.pd.setPass(0, PreData.pd.getPass(0)
							+ (int) (getGamePlay().gl.timeO / 1000L));
					// The current map cell equals the layer's exit cell in smapIO[1], so the layer
					// is finished rather than moved through.
					if (PreData.pd.getMapI() == LayerData.smapIO[1][PreData
							.pd.getLayer()][0]
							&& PreData.pd.getMapJ() == LayerData.smapIO[1][PreData
									.pd.getLayer()][1]) {
						if (PreData.pd.getLayer() == 7) {
							// 结束并完成任务
							getGamePlay().setTip(9);
							getGamePlay().setTip(30);
							task();
							MainActivity.mainAct.canvasView4.showGame(4);
						} else {
							// 任务
							switch (PreData.pd.getArcSel()) {
							// The next layer unlocks only if this layer is the highest one
							// unlocked for the chosen mode; replaying an earlier layer changes
							// nothing.
							case 0:
								if (PreData.pd.getLayer() == GameBase1.gb1
										.getLayer())
									GameBase1.gb1.setLayer(PreData.pd
											.getLayer() + 1);
								break;
							case 1:
								if (PreData.pd.getLayer() == GameBase2.gb2
										.getLayer())
									GameBase2.gb2.setLayer(PreData.pd
											.getLayer() + 1);
								break;
							}
							// 提示
							getGamePlay().setTip(PreData.pd.getLayer() + 2);
							// 完成任务
							task();
							// 下一关地图
							PreData.pd.setLayer(0);
							// 结束
							MainActivity.mainAct.canvasView4.showGame(2);
						}
					} else {
						switch (getConvey().get(i).getDir()) {
						case 0:
							PreData.pd.setMapI(PreData.pd.getMapI() - 1);
							break;
						case 1:
							PreData.pd.setMapI(PreData.pd.getMapI() + 1);
							break;
						case 2:
							PreData.pd.setMapJ(PreData.pd.getMapJ() - 1);
							break;
						case 3:
							PreData.pd.setMapJ(PreData.pd.getMapJ() + 1);
							break;
						}
						// 地图
						MainActivity.mainAct.canvasView4.showGame(0);
					}
				}
				return true;
			}
		}
		return false;
	}

	/** 完成任务 */
	private void task() {
		// layerSun maps the progress value LeadPro(5,0,0) to the layer where the step is done; a
		// value of 3 is skipped, and the flag goes from 1 to 2 only on the matching layer.
		int[] layerSun = { 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 4, 4, 4, 5, 5, 6, 6, 7 };
		if (LeadPro.lp.getLeadPro(5, 0, 0) != 3) {
			if (PreData.pd.getLayer() == layerSun[LeadPro.lp.getLeadPro(5, 0, 0)]) {
				if (LeadPro.lp.getLeadPro(5, 1, 0) == 1) {
					LeadPro.lp.setLeadPro(5, 1, 0, 2);
				}
			}
		}
	}

	/** 技能 */
	public void keySkill(int skillIndex) {
		// Walking (status 1) cannot start a skill. Here MP is only checked; runStatus takes the
		// cost at frame 2.
		if (isStatus(0) || isAtt()) {
			if (PreData.pd.getHM(1) >= LeadData.skillRed[actionDatIndex][skillIndex]) {
				actionFrameIndex = 0;
				// Skill 0..3 maps to status 9..12, which is why other tables are indexed by status
				// - 9.
				setStatus(9 + skillIndex);
				this.skillIndex = skillIndex;
				attSta = 0;
				nextAtt = false;
				//箭雨技能
				if (actionDatIndex==2&&skillIndex==3) {
					arrowTime=0;
					Eff.eff.setLight(true);
				}
			} else {
				addTip(StrData.leadTip[0], 0);
				SoundPlayer.sp.aupStart(SoundSta.AU_6);
			}
		}
	}

	/**
	 * 碰撞怪物，受伤
	 * 
	 * @param hitDir
	 *            受击方向
	 * */
	public boolean runArea(int[] rect, int hitHurt, int hitDir) {
		// Returns false without damage while in status 3, 4, 7 or 8, during a skill or during the
		// level-up effect.
		boolean isArea = false;
		if (isStatus(3))
			return isArea;
		if (isStatus(4))
			return isArea;
		if (isDown())
			return isArea;
		// 释放技能
		if (isSkill())
			return isArea;
		// 升级
		if (isGrade)
			return isArea;

		if (WELVIRO.EM.intersectRectWithRect(unAttArea[0] - unAttArea[2] / 2,
				unAttArea[1] - unAttArea[3] / 2, unAttArea[2],
				unAttArea[3], rect[0] - rect[2] / 2,
				rect[1] - rect[3] / 2, rect[2],
				rect[3])) {

			// Defence reduces damage in a straight line: hitHurt 100, defe 100 and defePow 0.1
			// give 100*(1-0.2-0.1)=70, kept at 0 or more.
			int lossNum = (int) (hitHurt * (1.0F
					- getGamePlay().gp.defe
					/ 500.0F - getGamePlay().gp.defePow));
			// 伤害不小于0
			if (lossNum < 0)
				lossNum = 0;
			// 生命值
			PreData.pd.setHM(0, PreData.pd
					.getHM(0)
					- lossNum);

			if (PreData.pd.getHM(0) <= 0) {
				PreData.pd.setHM(0, 0);
				// 死亡
				setStatus(4);
				isDead = true;
			} else {
				// hitDir -1 or 1 chooses status 6 when the hit direction differs from the facing,
				// else 5; 2 chooses a random status from getRandom(7, 9); other values keep the
				// status.
				switch (hitDir) {
				case -1:
				case 1:
					if (direct != hitDir)
						setStatus(6);
					else
						setStatus(5);

					// 受击特效
					initAttEff(new int[] {
							lead[0]
									+ WELVIRO.getRandom(-10, 10),
							lead[1] + WELVIRO.getRandom(-10, 10) });
					break;
				case 2:
					setStatus(WELVIRO.getRandom(7, 9));
					break;
				}

				// 受击次数统计
				PreData.pd.setPass(1,
						PreData.pd.getPass(1) + 1);

			}

			// 重置攻击连贯
			attSta = 0;
			// Any hit, fatal or not, drops the combo, so a queued follow-up is lost.
			nextAtt = false;

			isArea = true;
		}

		return isArea;
	}

	/** 主角运行 */
	private void run() {
		// runMove comes first because it rebuilds the boxes through initLead, and the status,
		// shake and collision steps read them.
		runMove();// 移动
		runStatus();// 状态
		runScreen();// 炸屏
		runColl();// 碰撞
		runLife();// 生命回复
		runHM();// 生命判断
	}

	/** 移动 */
	private void runMove() {
		// The drift table gives the per-frame displacement for each weapon set, state and frame;
		// only x is mirrored by direct.
		int x = direct * LeadData.drift[actionDatIndex][status][actionFrameIndex][0];
		int y = LeadData.drift[actionDatIndex][status][actionFrameIndex][1];

		if (x != 0 || y != 0) {
			// With background move mode 1 the character moves only 30% of x while keyBg gets the
			// full x; x 10 moves absX by 3.
			absX += PreData.pd.getBgMove() == 1 ? x * 3 / 10 : x;
			absY += y;
			getGamePlay().gl.keyBg(new int[] { x, y });
		}
		// 边界
		if (absX < 0)
			absX = 0;
		// Keeps the 82-px-wide sprite inside the screen and absY inside the background's band.
		if (absX > screenW - lead[2])
			absX = screenW - lead[2];
		// Y轴处理
		if (absY < LeadData.leadY[PreData.pd.getBg()][0])
			absY = LeadData.leadY[PreData.pd.getBg()][0];
		if (absY > LeadData.leadY[PreData.pd.getBg()][1])
			absY = LeadData.leadY[PreData.pd.getBg()][1];

		initLead();
	}

	/** 状态运行 */
	private void runStatus() {
		switch (status) {
		case 1:
			// Walking loops by rewinding to frame 0 when the animation ends.
			if (actionFrameo)
				actionFrameIndex = 0;
			break;
		case 5:
		case 6:
			if (actionFrameo)
				setStatus(0);
			break;
		// Knockdown states 7 and 8 pass through status 3 before status 0.
		case 7:
		case 8:
			if (actionFrameo)
				setStatus(3);
			break;
		case 4:
			if (actionFrameo)
				MainActivity.mainAct.canvasView4.showGame(3);
			break;
		case 2:
			if (actionFrameo)
				setStatus(0);
			break;
		case 3:
			if (actionFrameo)
				setStatus(0);
			break;
		case 9:
		case 10:
		case 11:
			if (actionFrameo)
				setStatus(0);
			break;
		case 12:
			//箭雨不需要结束
			if (actionDatIndex != 2 && actionFrameo)
				setStatus(0);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
			if (actionFrameo) {
				// Each queued follow-up moves on one combo step: status 13+attSta, so 13 goes to
				// 14, 14 to 15, and so on.
				if (nextAtt) {
					attSta++;
					nextAtt = false;
					setStatus(13 + attSta);
				} else {
					attSta = 0;
					setStatus(0);
				}
			}
			break;
		case 17:
			if (actionFrameo) {
				attSta = 0;
				nextAtt = false;
				setStatus(0);
			}
			break;
		}
		
		// Only action set 2 fires arrows, on set frames: frame 5 for attack 13 and skill 9, and
		// each isArrow frame for skill 11.
		switch (actionDatIndex) {
		case 2:
			switch (status) {
			case 13:
				//箭雨普攻
				if (actionFrameIndex==5) {
					addArrow(0, new int[]{
							direct==1?absX+36:absX+42,
									absY-90,
							 direct,
							 1,
							 0});
				}
				break;
			case 9:
				//火箭术
				if (actionFrameIndex==5) {
					addArrow(0, new int[]{
							direct==1?absX+36:absX+42,
									absY-90,
							 direct,
							 1,
							 1});
				}
				break;
			case 11:
				//跳射
				if (isArrow()) {
					addArrow(0, new int[]{
							 direct==1?absX+36:absX+42,
									absY-90,
							 direct,
							 1,
							 1});
				}
				break;
			case 12:
				//箭雨
				if (actionFrameIndex>=5) {
					// Arrow rain holds the animation at frame 5 and spawns a rain arrow every
					// frame from off-screen behind the character, for 200 frames before clearing
					// them.
					actionFrameIndex=5;
					addArrow(1, new int[]{
							direct==1?WELVIRO.getRandom(-60-60, -60):WELVIRO.getRandom(screenW+60, screenW+60+60),
									WELVIRO.getRandom(85, 444),
									direct, 0, 0
					});
					arrowTime++;
					if (arrowTime>=200) {
						arrowTime=0;
						getGamePlay().gl.getArrow(1).clear();
						Eff.eff.setLight(false);
						setStatus(0);
					}
				}
				break;
			}
			break;
		}
		
		// 扣除技能消耗
		if (isSkill() && actionFrameIndex == 2) {
			PreData.pd.setHM(1, PreData.pd.getHM(1) - LeadData.skillRed[actionDatIndex][skillIndex]);
		}
		
		// 攻击声音
		if ((isAtt() || isSkill())
				&& actionFrameIndex == LeadData.attSound[actionDatIndex][(status - 9)][0]) {
			SoundPlayer.sp.aupStart(LeadData.attSound[actionDatIndex][(status - 9)][1]);
		}
	}
	
	/** 是否可以放箭 */
	private boolean isArrow(){
		// Frames of the jump-shot animation that each release one arrow.
		int[] arrowSun={3,7,11,15,17,21,25,29};
		boolean isA=false;
		for (int i = 0; i < arrowSun.length; i++) {
			if (actionFrameIndex==arrowSun[i]) {
				isA=true;
				break;
			}
		}
		return isA;
	}

	/** 炸屏 */
	private void runScreen() {
		if ((isAtt() || isSkill())
				&& actionFrameIndex == LeadData.screen[actionDatIndex][(status - 9)]) {
			// Shakes when the current frame equals the LeadData.screen entry for this attack or
			// skill.
			getGamePlay().gl.initShake(true);
		}
	}

	/** 碰撞 */
	private void runColl() {
		runAgg();// 攻击怪物
		runCard();// 碰撞卡片
	}
	
	@Override
	public void setActionStatus(int actionStatus, int actionDelay) {
		// Starting the same action again clears the one-hit lock, so a repeated attack can hit
		// again.
		if (hitAction==actionStatus) {
			hitAction=-1;
		}
		super.setActionStatus(actionStatus, actionDelay);
	}
	
	/** 攻击怪物 */
	private void runAgg() {
		if (attArea[2] > -1 && (isAtt() || isSkill())) {
			// The lock is set only when gl.isAction reports a hit; a miss leaves later frames free
			// to try again.
			if (actionStatus!=hitAction) {
				getGamePlay().gl.runAreaLA(
						new int[] { attArea[0],
								attArea[1], attArea[2],
								attArea[3] }, getArea(0), getArea(1), true, isAtt(),
						false);
				if (getGamePlay().gl.isAction)
					hitAction=actionStatus;
			}
		}
	}

	/** 碰撞卡片 */
	private void runCard() {
		// The result holds a card id and a value, with -1 in element 0 for no card.
		int[] cardResult = getGamePlay().gl
				.runAreaLC(new int[] {
						leadD[0] + leadD[2] / 2,
						leadD[1] + leadD[3] / 2,
						leadD[2], leadD[3] });

		if (cardResult[0] != -1) {
			// Stores the card in the first empty slot (-1) of the 40, always skipping slot 7, and
			// shows the "bar full" tip when none is free.
			for (int i = 0; i < 40; i++) {
				if (i != 7) {
					if (LeadPro.lp.getLeadPro(4, 0, i) == -1) {
						LeadPro.lp.setLeadPro(4, 0, i, cardResult[0]);
						LeadPro.lp.setLeadPro(4, 1, i, cardResult[1]);
						// 提示
						addTip(StrData.leadTip[3] + getGamePlay().gl.cardTip, 0);
						return;
					}
				}
			}
			//卡片栏不足
			addTip(StrData.tip[1], 0);
		}

	}

	/** 生命回复 */
	private void runLife() {
		// Adds gp.life to HP once per 1000 ms; runHM caps the result in the same frame.
		if (WELVIRO.getTimec() - lifeTime >= 1000) {
			lifeTime = WELVIRO.getTimec();
			PreData.pd.setHM(0, PreData.pd
					.getHM(0)
					+ getGamePlay().gp.life);
		}
	}

	/** 生命判断 */
	private void runHM() {
		for (int i = 0; i < 2; i++) {
			// HP and MP are capped at stats 6 and 7.
			if (PreData.pd.getHM(i) > getStaNum(i + 6))
				PreData.pd.setHM(i, getStaNum(i + 6));
		}
	}

	public void paintObj(Canvas g, Paint p) {
		// Game logic runs inside painting, so it advances once per draw call.
		run();// 人物运行

		paintStatus(g, p); // 状态

		paintTest(g, p);// 测试
	}

	public void paintStatus(Canvas g, Paint p) {
		paintLead(g, p);
		paintAttEff(g, p);
		paintGrade(g, p);
	}

	/** 升级效益 */
	private void paintGrade(Canvas g, Paint p) {
		if (isGrade) {
			WELVIRO.EP.paintImageX_FV(g, p,
					BitGame.imageSrcs(218), lead[0], absY,
					gradeCur / 3, 5, WELVIRO.ANCHOR_CHD);
			gradeCur++;
			// 5 effect frames, each shown for 3 draws, so the effect lasts 15 draws.
			if (gradeCur >= 3 * 5)
				initGrade(false);
		}
	}

	private void paintLead(Canvas g, Paint p) {
		g.save();
		Matrix mat = new Matrix();
		// A scale of -1 mirrors the sprite around its centre x and feet line when facing left;
		// restore undoes it for later drawing.
		mat.setScale(direct, 1, lead[0], absY);
		g.setMatrix(mat);

		paintX(g, p);

		g.restore();
	}

	private void paintAttEff(Canvas g, Paint p) {
		if (isAttEff) {
			WELVIRO.EP.paintImageX_FV(g, p,
					BitGame.imageSrcs(PicData.attEff[attStyle]),
					attEff[0], attEff[1],
					attEffNum / 2, 3, WELVIRO.ANCHOR_CHV);
			// 3 frames of 2 draws each, then the effect turns off.
			if (++attEffNum >= 3 * 2) {
				attEffNum = 0;
				isAttEff = false;
			}
		}
	}

	public void paintTest(Canvas g, Paint p) {
	}

	/** 添加箭 */
	public void addArrow(int types, int[] attArrows) {
		// Damage and type are read from the current status through getArea.
		getGamePlay().gl
				.getArrow(types)
				.add(new Arrow(attArrows, 0, getArea(0),
						getArea(1)));
	}

	/** 添加字 */
	public void addTip(String tips, int style) {
		// Shown at the centre x, level with the top of the sprite.
		getGamePlay().gl.addTip(
				new int[] { lead[0],
						lead[1] - lead[3] / 2 },
				tips, style);
	}

	/** 增加经验 */
	public void addExp(int expG1, int expG2) {
		// The random amount goes to LeadPro(2,4,0) only. The experience added is getLeadExp /
		// ((level-1)*5+20): with 1000 needed, level 1 gains 50 and level 3 gains 33.
		LeadPro.lp.setLeadPro(2, 4, 0, LeadPro.lp.getLeadPro(2, 4, 0)
				+ WELVIRO.getRandom(expG1, expG2));

		if (LeadPro.lp.getLeadPro(0, 9, 0) < LeadData.gradeMax) {
			// 经验
			LeadPro.lp.setLeadPro(
					0,
					8,
					0,
					LeadPro.lp.getLeadPro(0, 8, 0)
							+ PreData.pd.getLeadExp()
							/ ((LeadPro.lp.getLeadPro(0, 9, 0) - 1)
									* 5 + 20));
			// 升级
			if (LeadPro.lp.getLeadPro(0, 8, 0) >= PreData.pd.getLeadExp()) {
				// 清零
				LeadPro.lp.setLeadPro(0, 8, 0, 0);
				// Levelling up sets experience to 0 with no carry-over, then recomputes the next
				// threshold, adds one level, 5 to (0,10,0) and 1 to (1,21,0), and refills HP and
				// MP.
				PreData.pd.setLeadExp();
				// 等级+1
				LeadPro.lp.setLeadPro(0, 9, 0,
						LeadPro.lp.getLeadPro(0, 9, 0) + 1);

				// 斩杀值、卡片数
				LeadPro.lp.setLeadPro(0, 10, 0, LeadPro.lp.getLeadPro(0, 10, 0)
						+ 5);
				LeadPro.lp.setLeadPro(1, 21, 0,
						LeadPro.lp.getLeadPro(1, 21, 0) + 1);

				// 更新血量
				PreData.pd.setHM(0, getStaNum(6));
				PreData.pd.setHM(1, getStaNum(7));

				// 升级效益
				initGrade(true);

				// 升级提示 + 声音
				addTip(StrData.leadTip[1]
						+ LeadPro.lp.getLeadPro(0, 9, 0)
						+ StrData.leadTip[2], 0);
				SoundPlayer.sp.aupStart(SoundSta.AU_2);
			}
		}
	}

	/** 增加经验 */
	public void addExp(int expAdd) {
		// Same levelling as above, but the given amount is added as it is.
		if (LeadPro.lp.getLeadPro(0, 9, 0) < LeadData.gradeMax) {
			// 经验
			LeadPro.lp.setLeadPro(0, 8, 0,
					LeadPro.lp.getLeadPro(0, 8, 0) + expAdd);
			// 升级
			if (LeadPro.lp.getLeadPro(0, 8, 0) >= PreData.pd.getLeadExp()) {
				// 清零
				LeadPro.lp.setLeadPro(0, 8, 0, 0);
				PreData.pd.setLeadExp();
				// 等级+1
				LeadPro.lp.setLeadPro(0, 9, 0,
						LeadPro.lp.getLeadPro(0, 9, 0) + 1);
				// 斩杀值、卡片数
				LeadPro.lp.setLeadPro(0, 10, 0, LeadPro.lp.getLeadPro(0, 10, 0)
						+ 5);
				LeadPro.lp.setLeadPro(1, 21, 0,
						LeadPro.lp.getLeadPro(1, 21, 0) + 1);
				// 更新血量
				PreData.pd.setHM(0, getStaNum(6));
				PreData.pd.setHM(1, getStaNum(7));
				// 升级效益
				initGrade(true);
				// 升级提示 + 声音
				addTip(StrData.leadTip[1]
						+ LeadPro.lp.getLeadPro(0, 9, 0)
						+ StrData.leadTip[2], 0);
				SoundPlayer.sp.aupStart(SoundSta.AU_2);
			}
		}
	}

	/** 升级 */
	public void addLevel() {
		// Levels up at once with no experience check and, unlike addExp, plays no sound.
		if (LeadPro.lp.getLeadPro(0, 9, 0) < LeadData.gradeMax) {
			// 清零
			LeadPro.lp.setLeadPro(0, 8, 0, 0);
			PreData.pd.setLeadExp();
			// 等级+1
			LeadPro.lp.setLeadPro(0, 9, 0, LeadPro.lp.getLeadPro(0, 9, 0) + 1);
			// 斩杀值、卡片数
			LeadPro.lp.setLeadPro(0, 10, 0, LeadPro.lp.getLeadPro(0, 10, 0)
					+ 5);
			LeadPro.lp.setLeadPro(1, 21, 0,
					LeadPro.lp.getLeadPro(1, 21, 0) + 1);
			// 更新血量
			PreData.pd.setHM(0, getStaNum(6));
			PreData.pd.setHM(1, getStaNum(7));
			// 升级效益
			initGrade(true);
			// 升级提示
			addTip(StrData.leadTip[1] + LeadPro.lp.getLeadPro(0, 9, 0)
					+ StrData.leadTip[2], 0);
		}
	}

	/**
	 * Index 4 and 5 return absX and absY, and 0–3 the centre and size; any other index goes past
	 * the end of the lead array.
	 */
	public int getLead(int index) {
		switch (index) {
		case 4:
			return absX;
		case 5:
			return absY;
		}
		return lead[index];
	}

	public int getArea(int index) {
		switch (index) {
		case 0:
			// (base + increment × skill level) × stat 4 / 100: base 20, increment 5, level 2 and
			// stat 150 give 45. The level is read at actionDatIndex*7+skillIndex.
			return (LeadData.hurtNum[actionDatIndex][(status - 9)] + LeadData.hurtAdd[actionDatIndex][(status - 9)]
					* LeadPro.lp.getLeadPro(1, actionDatIndex * 7 + skillIndex, 0))
					* getStaNum(4) / 100;
		case 1:
			return LeadData.hurtType[actionDatIndex][(status - 9)];
		}
		return 0;
	}

	private GamePlay getGamePlay() {
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	private ArrayList<Convey1> getConvey() {
		return getGamePlay().gl.con1;
	}

	public int getStaNum(int index) {
		return getGamePlay().gp.getStaNum(index);
	}

	/**
	 * Ends walking when movement stops; any other status stays.
	 */
	public void setWait() {
		if (isStatus(1)) {
			setStatus(0);
		}
	}

	public void setHM(int[] hm) {
		// Applies only while flag HM(2) is 0, then sets it, so later calls are ignored.
		if (PreData.pd.getHM(2) == 0) {
			PreData.pd.setHM(0, hm[0]);
			PreData.pd.setHM(1, hm[1]);
			PreData.pd.setHM(2, 1);
		}
	}

	public void setStatus(int status) {
		// Setting the current status again does nothing, so a running animation is not restarted.
		if (!isStatus(status)) {
			this.status = status;
			actionFrameIndex = 0;
			// The end flag of the last animation must not end the new status at once.
			actionFrameo = false;
			setActionStatus(status, 1);
		}
	}

	public boolean isStatus(int status) {
		return this.status == status;
	}

	private boolean isUnAtt() {
		return isStatus(5) || isStatus(6);
	}

	private boolean isDown() {
		return isStatus(7)
				|| isStatus(8);
	}

	private boolean isSkill() {
		return isStatus(9)
				|| isStatus(10)
				|| isStatus(11)
				|| isStatus(12);
	}

	private boolean isAtt() {
		return isStatus(13) || isStatus(14)
				|| isStatus(15) || isStatus(16)
				|| isStatus(17);
	}

	/** 更换技能重置 */
	public void reset() {
		actionFrameIndex = 0;
		attSta = 0;
		nextAtt = false;
		// Arrow rain is cleaned up before actionDatIndex changes, because this check needs the old
		// set.
		switch (actionDatIndex) {
		case 2:
			switch (status) {
			case 12:
				//箭雨
				arrowTime = 0;
				getGamePlay().gl.getArrow(1).clear();
				Eff.eff.setLight(false);
				break;
			}
			break;
		}
		
		actionDatIndex = LeadPro.lp.getLeadPro(2, 6, 0);
		// Attacks and skills drop to status 0, since their frame tables belonged to the old set.
		if (isAtt() || isSkill())
			setStatus(0);
	}

	@Override
	public void runThreadX() {
	}

	@Override
	public void runX(Object value) {
	}

	@Override
	public void keyActionX() {
	}

}
