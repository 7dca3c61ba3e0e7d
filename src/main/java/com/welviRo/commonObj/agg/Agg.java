/*
 * Runs one hostile character on the fixed-size game screen. The constructor reads its placement
 * and type from AggData.aggLoc for the current layer and map cell, then builds its hit boxes,
 * attack timers and stats. Each frame, paintObj advances the state machine (runStatus), applies
 * animation drift (runMove), chases and picks attacks against the lead (runAtt), pushes any live
 * attack box to the game (runColl), and then draws. Other code calls runArea to land hits on it
 * and reads isDead to know when to drop it. The status values come from AggSta, and every status
 * change goes through setStatus, which restarts the animation.
 */
package com.welviRo.commonObj.agg;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.AggData;
import com.welviRo.commonData.Alg;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonObj.singleObj.Arrow;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.PeoUtil;

public class Agg extends PeoUtil {

	// the pre
	private int screenW , screenH;
	/**
	 * aggPre[1] is the type that indexes every AggData table; aggPre[2] is a sign used as the
	 * sprite's horizontal scale and as a multiplier on drift and attack offsets.
	 */
	private int[] aggPre = new int[3];// 0 type, 1 type num, 2 move direction ; left 1,
										// right -1
	private int[] agg = new int[4];// 0-1 can contain point, 2-3 w,h
	// data
	private int[] unAttArea = new int[4]; //身体pk区域
	// attack
	private int[] attArea = new int[4];
	/**
	 * attSta is the chase state: 0 out of range, 1 closing in, 2 lined up. attTimeC counts frames
	 * toward the random threshold attTimeO before the next attack.
	 */
	private int attSta, attType, attRad, attTimeC, attTimeO;

	// the game pre
	private int status;
	/**
	 * Counts how many times the stun animation has replayed, up to AggData.aggStun for this type.
	 */
	private int stunNum;
	/**
	 * isNew lets the death branch reset the frame index exactly once before waiting for the
	 * animation to end.
	 */
	private boolean isDead, isNew;

	// hp
	private int HPC, HPO, power;

	// att eff
	private int[] attEff = new int[2];
	/**
	 * The spark stays on until paintAttEff has run six times.
	 */
	private boolean isAttEff;
	private int attEffNum, attStyle;

	/**
	 * The order matters: initData sets the type that initAction uses for the animation row and
	 * position, and initAgg needs that position. Passing -10000 leaves the spark off, because
	 * isAttEff requires a value above -10000.
	 */
	public Agg(int aggIndex) {
		initData(aggIndex);
		initAction();
		initAgg(false);
		initAtt();
		initAttEff(new int[] { -10000, 0 });
		initPre();
	}

	/**
	 * The type is the stored column 2 minus 3; for example, a stored 12 gives type 9, the first
	 * type that uses HP row 1 and triple power in initPre.
	 */
	private void initData(int aggIndex) {
		screenW = MainCanvas.w_fixed;
		screenH = MainCanvas.h_fixed;
		aggPre[0] = aggIndex;
		aggPre[1] = AggData.aggLoc[PreData.pd.getLayer()][PreData.pd
				.getMapI()][PreData.pd.getMapJ()][aggPre[0]][2] - 3;
		aggPre[2] = 1;
	}

	private void initAction() {
		// Animation rows are offset by 3 from the type: type 6 uses row 9 and type 7 uses row 10,
		// the two rows that fire arrows in runStatus.
		actionDatIndex = aggPre[1] + 3;
		actionDelay = 50;
		actionStatus = 0;
		actionDirNum = 1;
		actionWait = actionStatus;
		visible = true;
		absX = AggData.aggLoc[PreData.pd.getLayer()][PreData.pd
		                             		.getMapI()][PreData.pd.getMapJ()][aggPre[0]][0];
		absY = AggData.aggLoc[PreData.pd.getLayer()][PreData.pd
				.getMapI()][PreData.pd.getMapJ()][aggPre[0]][1];
		setStatus(AggSta.as_0);
	}

	/**
	 * isChange is true only from runMove. Then, while idle or moving, the character turns toward
	 * the lead (sign 1 when agg[0] >= the lead's x), and it is clamped to the screen edge on the
	 * side set by getBgMove, except for type 5 while it slides away in as_3.
	 */
	private void initAgg(boolean isChange) {
		if (isChange) {
			if (isStatus(AggSta.as_0) || isStatus(AggSta.as_1)) {
				aggPre[2] = agg[0] >= getLead(0)?1 : -1;
			}
			if (aggPre[1] != 5 || !isStatus(AggSta.as_3)) {
				if (PreData.pd.getBgMove() == 0 && absX < 0) {
					absX = 0;
				}
				if (PreData.pd.getBgMove() == 2 && absX > screenW - agg[2]) {
					absX = screenW - agg[2];
				}
			}
		}
		agg[0] = absX + AggData.aggWH[aggPre[1]][0];
		agg[1] = absY + AggData.aggWH[aggPre[1]][1];
		agg[2] = AggData.aggWH[aggPre[1]][2];
		agg[3] = AggData.aggWH[aggPre[1]][3];
		
		// unAttArea is read in runArea as a box given by its centre.
		unAttArea[0] = absX + AggData.aggArea[aggPre[1]][0];
		unAttArea[1] = absY + AggData.aggArea[aggPre[1]][1];
		unAttArea[2] = AggData.aggArea[aggPre[1]][2];
		unAttArea[3] = AggData.aggArea[aggPre[1]][3];
		
		if (isAtt()) {
			// When the sign is -1, the frame's x offset is measured back from absX + agg[2], so
			// the attack box is mirrored with the sprite.
			attArea[0] = aggPre[2] == 1 ?
					absX + LeadData.attArea[actionDatIndex][attType][actionFrameIndex][0] :
						(absX + agg[2] - LeadData.attArea[actionDatIndex][attType][actionFrameIndex][0]);
			attArea[1] = absY + LeadData.attArea[actionDatIndex][attType][actionFrameIndex][1];
			attArea[2] = LeadData.attArea[actionDatIndex][attType][actionFrameIndex][2];
			attArea[3] = LeadData.attArea[actionDatIndex][attType][actionFrameIndex][3];
		}else {
			attArea[0] = absX;
			attArea[1] = absY;
			// A width of -1 tells runColl that no attack box is active.
			attArea[3] = attArea[2] = -1;
		}
	}

	private void initAtt() {
		setAttSta(0);
		attRad = AggData.attRad[aggPre[1]];
		attTimeO = 0;
		attTimeC = 0;
	}

	private void initAttEff(int[] datA) {
		attEff = datA;
		isAttEff = attEff[0] > -10000;
		attEffNum = 0;
		attStyle = WELVIRO.getRandom(2);
	}

	/**
	 * HP is the aggHp entry (row 0 for types 0-8, row 1 for types 9-17, column = lead stat / 5)
	 * scaled by a random percent; for example, 40 * 120 / 100 = 48. Power with lead stat 12 and a
	 * roll of 85 is 20 * 85 / 100 = 17, then 51 for types 9 and up.
	 */
	private void initPre() {
		HPO = HPC = AggData.aggHp[aggPre[1] / 9][LeadPro.lp
				.getLeadPro(0, 9, 0) / 5]
				* WELVIRO.getRandom(100, 150) / 100;
		power = (LeadPro.lp.getLeadPro(0, 9, 0) + 8)
				* WELVIRO.getRandom(70, 101) / 100 * (aggPre[1] / 9 == 0 ? 1 : 3);
		isDead = isNew = false;
	}

	/**
	 * Returns true only when rect overlaps the body box, and never while the character is off
	 * screen, standing, dying or knocked down. With isGo set, absY must lie strictly within 30 of
	 * lead value 5; for example, a lead value of 200 needs absY from 171 to 229.
	 */
	public boolean runArea(int[] rect, int damage, int stat, boolean isGo,
			boolean isHit) {
		if (isOffScreen1()) {
			return false;
		}
		if (isStatus(AggSta.as_3)) {
			return false;
		}
		if (isStatus(AggSta.as_4)) {
			return false;
		}
		if (isDown()) {
			return false;
		}
		if (isGo) {
			if (absY <= getLead(5) - 30
					|| absY >= getLead(5) + 30) {
				return false;
			}
		}

		if (WELVIRO.EM.intersectRectWithRect((unAttArea[0] - unAttArea[2] / 2),
				(unAttArea[1] - unAttArea[3] / 2), unAttArea[2], unAttArea[3],
				(rect[0] - rect[2] / 2), (rect[1] - rect[3] / 2), rect[2],
				rect[3])) {
			if (isHit) {
				if (WELVIRO.getRandom(100) < getGamePlay().gl.lead
						.getStaNum(5)) {
					// A critical hit happens with a chance of lead stat 5 percent and adds half
					// again; for example, 40 becomes 60.
					damage = damage * 150 / 100;
					getGamePlay().gl.lead.addTip(StrData.leadTip[4] + damage, 1);
				}
			}
			HPC -= damage;
			if (HPC <= 0) {
				// HP is clamped at zero so the HP bar width in paintHp cannot go negative.
				HPC = 0;
				setStatus(AggSta.as_4);
				getGamePlay().gl.lead.addExp(AggData.value[aggPre[1]][0],
						AggData.value[aggPre[1]][1]);
				SoundPlayer.sp.aupStart(SoundSta.AU_9
						+ WELVIRO.getRandom(2));
				// Kills are counted per group of types, and a tip is shown only when a counter
				// equals its threshold.
				if (aggPre[1] == 0 || aggPre[1] == 1 || aggPre[1] == 2) {
					PreData.pd.addAggData(0);
					if (PreData.pd.getAggData(0) == 100) {
						getGamePlay().setTip(20);
					}
				}
				if (aggPre[1] == 6 || aggPre[1] == 7) {
					PreData.pd.addAggData(1);
					if (PreData.pd.getAggData(1) == 30) {
						getGamePlay().setTip(21);
					}
				}
				if (aggPre[1] == 3) {
					PreData.pd.addAggData(2);
					if (PreData.pd.getAggData(2) == 30) {
						getGamePlay().setTip(22);
					}
				}
				if (aggPre[1] == 5) {
					PreData.pd.addAggData(3);
					if (PreData.pd.getAggData(3) == 30) {
						getGamePlay().setTip(23);
					}
				}
				if (aggPre[1] == 4) {
					PreData.pd.addAggData(4);
					if (PreData.pd.getAggData(4) == 30) {
						getGamePlay().setTip(24);
					}
				}
				if (aggPre[1] == 8) {
					PreData.pd.addAggData(5);
					if (PreData.pd.getAggData(5) == 100) {
						getGamePlay().setTip(25);
					}
				}
				if (aggPre[1] == 9 || aggPre[1] == 10 || aggPre[1] == 11
						|| aggPre[1] == 12 || aggPre[1] == 13) {
					PreData.pd.addAggData(6);
					if (PreData.pd.getAggData(6) == 2) {
						getGamePlay().setTip(26);
					}
					if (PreData.pd.getAggData(6) == 10) {
						getGamePlay().setTip(27);
					}
					if (PreData.pd.getAggData(6) == 30) {
						getGamePlay().setTip(28);
					}
				}
			} else {
				// stat -1 picks a random hurt status and shows a spark. stat 0 or 1 maps to as_5
				// or as_6, and 2 or 3 to the knock-down statuses, except that type 5 only gets
				// hurt. stat 4 stuns and restarts the stun count.
				switch (stat) {
				case -1:
					setStatus(WELVIRO.getRandom(AggSta.as_5, AggSta.as_6 + 1));
					initAttEff(new int[] {
							agg[0] + WELVIRO.getRandom(-10, 10),
							agg[1] + WELVIRO.getRandom(-10, 10) });
					break;
				case 0:
				case 1:
					setStatus(stat + 5);
					initAttEff(new int[] {
							agg[0] + WELVIRO.getRandom(-10, 10),
							agg[1] + WELVIRO.getRandom(-10, 10) });
					break;
				case 2:
				case 3:
					if (aggPre[1] == 5) {
						setStatus(WELVIRO.getRandom(AggSta.as_5, AggSta.as_6 + 1));
						initAttEff(new int[] {
								agg[0] + WELVIRO.getRandom(-10, 10),
								agg[1] + WELVIRO.getRandom(-10, 10) });
					} else {
						setStatus(stat + 5);
					}
					break;
				case 4:
					setStatus(AggSta.as_2);
					stunNum = 0;
					break;
				}
				// Each non-lethal hit adds 2 to PreData value HM(1).
				PreData.pd.setHM(1, PreData.pd.getHM(1) + 2);
			}
			// Any hit drops the chase state to 0, so approach starts again next frame.
			setAttSta(0);
			return true;
		}
		return false;
	}

	public void runMoveX(int n) {
		// The boxes are not rebuilt here; runMove rebuilds them on the next frame.
		absX += n;
	}

	private void run() {
		// Statuses update first, so the drift and collision in the same frame use the new
		// animation frame.
		runStatus();
		runMove();
		runAtt();
		runColl();
	}

	private void runStatus() {
		switch (status) {
		case AggSta.as_1:
			// actionFrameo is checked so each status acts only when its animation reports the end;
			// setting the same status again replays it from frame 0.
			if (actionFrameo) {
				if (attSta == 1) {
					setStatus(AggSta.as_1);
				} else {
					setStatus(AggSta.as_0);
				}
			}
			break;
		case AggSta.as_2:
			if (actionFrameo) {
				if (stunNum < AggData.aggStun[aggPre[1]]) {
					stunNum += 1;
					setStatus(AggSta.as_2);
				} else {
					setStatus(AggSta.as_0);
				}
			}
			break;
		case AggSta.as_3:
			// Type 5 in as_3 slides 10 px per frame against its facing and is marked dead once it
			// is a full width past the screen edge.
			if (aggPre[1] == 5) {
				absX -= aggPre[2] * 10;
				switch (aggPre[2]) {
				case 1:
					if (absX <= -agg[2]) {
						isDead = true;
					}
					break;
				case -1:
					if (absX >= screenW + agg[2]) {
						isDead = true;
					}
					break;
				}
				if (actionFrameo) {
					setStatus(AggSta.as_3);
				}
			} else {
				if (actionFrameo) {
					setStatus(AggSta.as_0);
				}
			}
			break;
		case AggSta.as_4:
			// On death, a 5% roll at the end of the animation drops a card at the character's
			// position; type 5 then moves to as_3 to slide off instead of vanishing.
			if (!isNew) {
				actionFrameIndex = 0;
				isNew = true;
			} else if (actionFrameo) {
				if (WELVIRO.getRandom(100) < 5) {
					getGamePlay().gl.addCard(new int[] {agg[0], absY});
				}
				if (aggPre[1] == 5) {
					setStatus(AggSta.as_3);
				} else {
					isDead = true;
				}
			}
			break;
		case AggSta.as_5:
		case AggSta.as_6:
			if (actionFrameo) {
				setStatus(AggSta.as_0);
			}
			break;
		case AggSta.as_7:
		case AggSta.as_8:
			if (actionFrameo) {
				setStatus(AggSta.as_3);
			}
			break;
		case AggSta.as_9:
		case AggSta.as_10:
		case AggSta.as_11:
			if (actionFrameo) {
				setStatus(AggSta.as_0);
			}
			break;
		}
		if (isAtt() && !isOffScreen1()) {
			// 攻击事件
			switch (actionDatIndex) {
			// Arrows start from a frame-specific point beside the sprite and fly in direction
			// -aggPre[2].
			case 9:
				if (actionFrameIndex == 9) {
					addArrow(new int[] { aggPre[2] == 1 ? absX + 15
							: (absX + 25), absY - 60, -aggPre[2], 0, 0 });
				}
				break;
			case 10:
				if (actionFrameIndex == 7) {
					addArrow(new int[] { aggPre[2] == 1 ? absX - 42
							: (absX - 10), absY - 65, -aggPre[2], 2, 0 });
				}
				break;
			}
		}
		// playSound
		if (isAtt()
				&& actionFrameIndex == AggData.attSound[aggPre[1]][status - AggSta.as_9][0]) {
			// The sound row status - as_9 is 0 to 2; the isAtt() check before it keeps that index
			// from going negative.
			SoundPlayer.sp.aupStart(AggData.attSound[aggPre[1]][status - AggSta.as_9][1]);
		}
	}

	private void runMove() {
		// Per-frame drift is mirrored horizontally with facing, then the boxes are rebuilt from the
		// new position.
		int mx = aggPre[2] * LeadData.drift[actionDatIndex][status][actionFrameIndex][0];
		int my = LeadData.drift[actionDatIndex][status][actionFrameIndex][1];
		absX += mx;
		absY += my;
		// Rebuilding with isChange also reapplies facing and screen clamping after the drift.
		initAgg(true);
	}

	private void runAtt() {
		if (isOffScreen1()) {
			setAttSta(0);
		}else {
			// 判断是否可攻击
			if (isStatus(AggSta.as_0) || isStatus(AggSta.as_1)) {
				// Chasing starts when the distance from agg[0],agg[1] to the lead is within attRad
				// and stops beyond it.
				int aggLink = Alg.alg.getLineSize(agg[0], agg[1],
						getLead(0), getLead(1));
				int aggLocYSpr = AggData.aggSpe[aggPre[1]] * 3;
				// sta
				if (aggLink <= attRad) {
					if (attSta == 0) {
						setAttSta(1);
					}
				} else {
					if (attSta != 0) {
						setAttSta(0);
					}
				}
				// run
				switch (attSta) {
				case 1:
					// The target x sits half the combined widths beyond the lead on the facing
					// side; types 6 and 7 stand 100 or 140 px farther. For example, widths 40 and
					// 60 with type 7 give 50 + 140 = 190 px.
					int openAttX = getLead(0) + aggPre[2]
							* ((getLead(2) + agg[2]) / 2);
					if (aggPre[1] == 6 || aggPre[1] == 7) {
						openAttX += aggPre[2] * ((aggPre[1] - 6) * 40 + 100);
					}
					int angle = Alg.alg.getPointAngle(agg[0], absY, openAttX, getLead(5));
					int[] pointMove = Alg.alg.getPointMove(0, 0, angle, AggData.aggSpe[aggPre[1]]);
					absX += pointMove[0];
					absY += pointMove[1];
					// Counts as lined up when the vertical gap is at most three steps of speed;
					// melee types must also be horizontally within half the combined widths plus
					// 20.
					if (Math.abs(absY - getLead(5)) <= aggLocYSpr) {
						if (aggPre[1] == 6 || aggPre[1] == 7) {
							setAttSta(2);
						} else {
							//是否距离够近
							if (Math.abs(agg[0] - getLead(0)) <= (getLead(2) + agg[2])/2 + 20) {
								setAttSta(2);
							}
						}
					}
					break;

				case 2:
					attTimeC += 1;
					if (attTimeC >= attTimeO) {
						attTimeC = 0;
						// The delay range shrinks by columns 2 and 3 times the layer; for example,
						// {60, 90, 5, 10} on layer 2 gives 50 to 70 frames.
						attTimeO = WELVIRO.getRandom(AggData.attRate[aggPre[1]][0]
								- AggData.attRate[aggPre[1]][2]
										* PreData.pd.getLayer(),
								AggData.attRate[aggPre[1]][1]
										- AggData.attRate[aggPre[1]][3]
												* PreData.pd.getLayer());
						attType = WELVIRO
								.getRandom(AggData.aggAtt[aggPre[1]]);
						setStatus(AggSta.as_9 + attType);
					}
					if (Math.abs(absY - getLead(5)) > aggLocYSpr) {
						setAttSta(1);
					}
					if (aggPre[1] != 6 && aggPre[1] != 7) {
						//是否距离够近
						if (Math.abs(agg[0] - getLead(0)) > (getLead(2) + agg[2])/2 + 20) {
							setAttSta(1);
						}
					}
					break;
				}
			}
		}
	}

	private void runColl() {
		// Sends the live attack box at this character's power; types up to 8 pass their facing
		// sign and later types pass 2.
		if (attArea[2] > -1 && isAtt()) {
			getGamePlay().gl.runAreaAL(
					new int[] { attArea[0], attArea[1], attArea[2], attArea[3] },
					power, aggPre[1] <= 8 ? aggPre[2] : 2);
		}
	}

	public void paintObj(Canvas g, Paint gPaint) {
		run();
		// Drawing continues within a 20 px margin off screen, while a spark is showing, or while
		// an animation is mid-way.
		if (!isOffScreen2() || isAttEff || 0 != actionFrameIndex) {
			paintStatus(g, gPaint);
			paintTest(g, gPaint);
		}
	}

	@Override
	public void keyActionX() {
	}

	@Override
	public void runX(Object obj) {
	}

	@Override
	public void runX() {
	}

	@Override
	public void runThreadX() {
	}

	private void paintStatus(Canvas g, Paint gPaint) {
		paintAgg(g, gPaint);
		paintHp(g, gPaint);
		paintAttEff(g, gPaint);
	}

	private void paintAgg(Canvas g, Paint gPaint) {
		g.save();
		Matrix m = new Matrix();
		// Scaling by -1 around agg[0],absY flips the sprite in place; save and restore stop the
		// flip from reaching later drawing.
		m.setScale(aggPre[2], 1, agg[0], absY);
		g.setMatrix(m);
		paintX(g, gPaint);
		g.restore();
	}

	private void paintHp(Canvas g, Paint gPaint) {
		if (HPC > 0) {
			int HpWH = 30, HpHH = 6, Yi = 5;
			// Draws two grey outlines 1 and 2 px outside a 60 px bar that sits 5 px above the box
			// top.
			for (int i = 1; i < 3; i++) {
				Eff.eff.paintShady4(g, gPaint, agg[0] - HpWH - i, agg[1]
						- agg[3] / 2 - HpHH - Yi - i, agg[0] + HpWH + i,
						agg[1] - agg[3] / 2 - Yi + i, new int[] { 200, 200, 200 }, 255,
						1, 1, false);
			}
			// The fill width is HPC * 60 / HPO; for example, 30 of 120 HP gives 15 px.
			Eff.eff.paintShady4(g, gPaint, agg[0] - HpWH, agg[1] - agg[3] / 2
					- HpHH - Yi, agg[0] - HpWH + HPC * (HpWH * 2) / HPO, agg[1]
					- agg[3] / 2 - Yi, new int[] { 200, 0, 0 }, 255, 3, 3, true);
		}
	}

	private void paintAttEff(Canvas g, Paint gPaint) {
		if (isAttEff) {
			WELVIRO.EP.paintImageX_FV(g, gPaint,
					BitGame.imageSrcs(PicData.attEff[attStyle]), attEff[0],
					attEff[1], attEffNum / 2, 3, WELVIRO.ANCHOR_CHV);
			attEffNum += 1;
			if (attEffNum >= 6) {
				attEffNum = 0;
				isAttEff = false;
			}
		}
	}

	private void paintTest(Canvas g, Paint gPaint) {
	}

	// ----------------------other--------------------------------

	public void addArrow(int[] datA) {
		getGamePlay().gl.getArrow(0).add(new Arrow(datA, 1, power, 0));
	}

	// ---------------------Common method----------------------------------

	public int getAgg(int index) {
		// Indexes 4 and 5 return the raw position; 0 to 3 return the box.
		switch (index) {
		case 4:
			return absX;
		case 5:
			return absY;
		}
		return agg[index];
	}

	// ---------------------get the lead----------------------------------

	private int getLead(int index) {
		return getGamePlay().gl.lead.getLead(index);
	}

	// ---------------------get the gamePlay----------------------------------

	private GamePlay getGamePlay() {
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}

	// ---------------------Common Sta----------------------------------

	private void setAttSta(int index) {
		switch (index) {
		case 1:
			// Moving into the chase does not restart the move animation if it is already playing;
			// state 0 leaves the status unchanged.
			if (!isStatus(AggSta.as_1)) {
				setStatus(AggSta.as_1);
			}
			break;
		case 2:
			setStatus(AggSta.as_0);
			break;
		}
		attSta = index;
	}

	private void setStatus(int index) {
		status = index;
		actionFrameIndex = 0;
		setActionStatus(status,1);
	}

	private boolean isStatus(int index) {
		return status == index;
	}

	private boolean isUnAtt() {
		return isStatus(AggSta.as_5) || isStatus(AggSta.as_6);
	}

	private boolean isDown() {
		return isStatus(AggSta.as_7) || isStatus(AggSta.as_8);
	}

	private boolean isAtt() {
		return isStatus(AggSta.as_9) || isStatus(AggSta.as_10) || isStatus(AggSta.as_11);
	}

	private boolean isOffScreen1() {
		// Counts as off screen once agg[0] is more than half a width past either edge.
		return agg[0] <= -agg[2] / 2 || agg[0] >= screenW + agg[2] / 2;
	}

	private boolean isOffScreen2() {
		// Twenty pixels wider than isOffScreen1, so drawing stops a little after logic does.
		return agg[0] <= -agg[2] / 2 - 20 || agg[0] >= screenW + agg[2] / 2 + 20;
	}

	public boolean isDead() {
		return isDead;
	}

}
