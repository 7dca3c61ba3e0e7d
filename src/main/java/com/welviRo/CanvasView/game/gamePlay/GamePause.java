/*
 * Runs an in-game pause panel that slides in from above and offers five tabs: an item grid with
 * equip slots, stat upgrades, a skill tree, a scrolling achievement list and a system menu. run
 * animates the slide through matY/matSpe and drives small frame counters. keyAction reacts to
 * touches only once the panel has settled (matSta 1), routing by the tab in status and by any open
 * popup. paint draws everything shifted by the current slide offset. Item and equip data live in
 * the good/equip arrays, loaded from LeadPro when the panel is built and written back by setLead
 * when the item tab is left or the panel closes. After any change to equipment or upgrades, the
 * derived values in staNum, skiNum, life and defe are recomputed.
 */
package com.welviRo.CanvasView.game.gamePlay;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.welviRo.CanvasView.game.GamePlay;
import com.welviRo.commonData.Eff;
import com.welviRo.commonData.EquipData;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonData.PicData;
import com.welviRo.commonData.PreData;
import com.welviRo.commonData.SkillData;
import com.welviRo.commonTool.ButtonData;
import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.PreSta;
import com.welviRo.commonTool.SoundPlayer;
import com.welviRo.commonTool.SoundSta;
import com.welviRo.commonTool.StrData;
import com.welviRo.wzlr.MainActivity;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

/**
 * Relies on inherited touch state from GameIn: mPoint, the csX/csY touch point set up by initCS,
 * and the w_fixed/h_fixed screen size.
 */
public class GamePause extends GameIn{
	//状态
	private final int status_0 = 0,status_1 = 1,status_2 = 2,status_3 = 3,status_4 = 4;
	/**
	 * Index of the active tab, 0..4. keyPB passes a tab rectangle index straight in, so it always
	 * matches the pb entry drawn as selected.
	 */
	private int status;
	//暂停类型
	private final int pause_ = -1,pause_0 = 0,pause_1 = 1,pause_2 = 2;
	/**
	 * -1 shows the system list and the tab bar. Values 0 and 2 are sound subscreens.
	 * setPause(pause_1) opens the shop instead and leaves this field unchanged.
	 */
	private int pause;
	//装备选择状态
	private final int goodSta_ = -1,goodSta_0 = 0;
	/**
	 * -1 while browsing the grid; goodSta_0 while the option popup for a selected item is open.
	 */
	private int goodSta;
	//技能状态
	private final int skillSta_ = -1,skillSta_0 = 0;
	/**
	 * -1 while browsing cards; skillSta_0 while the two-option popup beside a card is open.
	 */
	private int skillSta;
	
	/**
	 * Slide state: 0 moving down into view, 1 settled and accepting input, 2 moving up out of
	 * view. Only state 1 processes taps.
	 */
	private int matSta; 
	//matrix
	private int[] matSpe = new int[2];
	private Matrix mat = new Matrix();
	/**
	 * [0] is the current vertical offset, [1] the resting offset 0, [2] the hidden offset -396.
	 */
	private int[] matY = new int[3];
	/**
	 * Filled by initLife from the item in equip slot 1; stays 0 when that slot is empty.
	 */
	public int life;
	//甲
	public float defe,defePow;
	//暂停背景
	private int[][] pb = new int[5][4];
	/**
	 * 0 when the selected item sits in an equip slot, 1 when it is in the grid. This picks the
	 * option texts, the handler in keyGoodSel and the stats source in paintGood.
	 */
	private int goodIndex;
	//系统
	private int[][] sys = new int[3][4];
	//装备
	private int[][][] good = new int[5][8][6];
	/**
	 * Four equip slots in the same six-field layout as a grid cell.
	 */
	private int[][] equip = new int[4][6];
	//增强
	private ArrayList<int[]> goodSel = new ArrayList<int[]>();
	/**
	 * Two popup rectangles stored as left, top, right, bottom: [0] is the info panel, [1] the
	 * option menu.
	 */
	private int[][] goodShady = new int[2][4];
	/**
	 * Row and column of the selected grid cell, or slot index and -1 for an equip slot.
	 */
	private int[] goodSelLoc = new int[2];
	/**
	 * goodSelCur cycles 0..8 in run, and paintGood shows frame goodSelCur/3. goodSelX/goodSelY
	 * hold the centre of the highlighted item.
	 */
	private int goodSelCur,	goodSelX,goodSelY;
	//突破
	private int[][] staUp = new int[4][4];
	/**
	 * Eight displayed values, each x, y, total value and stored stat index. Entries 0-3 are
	 * editable base stats; entries 4-7 are derived from them in getEquip.
	 */
	private int[][] staNum = new int[8][4];
	/**
	 * Row of the last upgrade tapped, which keeps its description visible; -1 when none.
	 */
	private int staSel;
	/**
	 * staSta 1 plays the upgrade button press animation, with staCur counting its frames.
	 */
	private int staCur,staSta;
	//技能
	private int[][] skillName = new int[3][2];
	/**
	 * Index of the shown skill tree, read from stored lead entry (3,6).
	 */
	private int skillNSel;
	/**
	 * Seven skill cards per tree, each centre x, centre y and a 44x44 size.
	 */
	private int[][] skillCard = new int[7][4];
	/**
	 * Card whose description is shown; -1 when none.
	 */
	private int skillCSel;
	/**
	 * Centres and sizes of the two option buttons in the card popup.
	 */
	private int[][] skillTea = new int[2][4];
	/**
	 * Card popup bounds as left, top, right, bottom.
	 */
	private int[] skillTeaArea = new int[4];
	/**
	 * Learned level per card for 3 trees of 7 cards; index is tree*7+card. Cards 0-3 also include
	 * equipment bonuses.
	 */
	private int[] skiNum = new int[21]; 
	//成就
	private int[][] arc = new int[33][2];
	/**
	 * arcY is the y of row 0 at rest and arcTY the spacing between rows.
	 */
	private int arcY,arcTY;
	/**
	 * arcPSta is 0 before a drag starts and 1 during it. arcPTY is the drag offset currently added
	 * to every row.
	 */
	private int arcPSta,arcPTY;
	/**
	 * [0] is the point where the drag began and [1] the latest touch point.
	 */
	private Point[] arcP = new Point[2];
	/**
	 * Achievement list clip area as left, top, right, bottom.
	 */
	private int[] arcColl = new int[]{173,119,597,309};
	//按键
	boolean isTabEnabled = true;
	
	public GamePause(){
		super();
		
		initData();
	}
	
	/**
	 * Order matters here: initGood must fill equip before initSta, initSkill and initLife read it.
	 * Each of these can also be called again later to refresh derived values.
	 */
	public void initData(){
		super.initCS();
		initMat();
		initStatus();
		initSys();
		initGood();
		initSta();
		initSkill();
		initAch();
		initLife();
	}
	/**
	 * Puts the panel at the hidden offset with the starting speed, so run first slides it down
	 * into view.
	 */
	private void initMat(){
		matSta = 0;
		matSpe[0] = matSpe[1] = 5;
		matY[0] = matY[2] = -396;
		matY[1] = 0;
	}
	private void initStatus(){
		// setStatus saves data only when leaving tab 0; setting 0 while already on 0 writes
		// nothing.
		setStatus(status_0);
		setPause(pause_);
		setGoodSta(goodSta_);
	}
	private void initSys(){
		for(int i=0;i<pb.length;i++){
			// Tabs are 102 px apart, centred at x = 196, 298, 400, 502 and 604.
			pb[i][0] = 196 + i*102;
			pb[i][1] = 354;
			pb[i][2] = 98;
			pb[i][3] = 44;
		}
		
		for(int i=0;i<sys.length;i++){
			sys[i][0] = 404;
			// Rows are 77 px tall with a 14 px gap, giving centres at y 97, 188 and 279.
			sys[i][1] = 97 + i*(77+14);
			sys[i][2] = 302;
			sys[i][3] = 77;
		}
	}
	private void initGood(){
		for(int i=0;i<good.length;i++){
			for(int j=0;j<good[i].length;j++){
				good[i][j][0] = 247 + j*52;
				good[i][j][1] = 80 + i*47;
				good[i][j][2] = 51;
				good[i][j][3] = 46;
				// Stored kind 5 holds the grid as a flat list at index 8*row+column; for example,
				// row 1, column 2 maps to 10. setLead writes back to the same indices.
				good[i][j][4] = getLeadPro(5, 0, good[i].length*i+j);
				good[i][j][5] = getLeadPro(5, 1, good[i].length*i+j);
			}
		}
		
		for(int i=0;i<equip.length;i++){
			equip[i][0] = 190;
			equip[i][1] = 124 + i*52;
			equip[i][2] = 53;
			equip[i][3] = 50;
			// Grade comes from kind 3 index i and id from index i+9, which are the indices setLead
			// writes.
			equip[i][4] = getLeadPro(3, i, 0);
			equip[i][5] = getLeadPro(3, i+9, 0);
		}
		
		goodIndex = 0;
		for(int i=0;i<goodShady.length;i++){
			for(int j=0;j<goodShady[i].length;j++){
				goodShady[i][j] = 0;
			}
		}
		goodSelLoc[0] = goodSelLoc[1] = 0;
		goodSelCur = goodSelY = goodSelX = 0;
		
	}
	private void initSta(){
		for(int i=0;i<staUp.length;i++){
			staUp[i][0] = 488;
			staUp[i][1] = 90 + i*33;
			staUp[i][2] = 54;
			staUp[i][3] = 32;
		}
		initStaNum();
		staSel = -1;
		staCur = staSta = 0;
	}
	private void initStaNum(){
		// Maps display position to stored stat index. Display positions 0-3 fill the left column
		// (x 412) and 4-7 the right column (x 587), each going down in steps of 33.
		int[] staIndex = new int[]{7,5,1,3,6,4,0,2};
		for(int i=0;i<staNum.length;i++){
			staNum[i][0] = 412 + i/4*175;
			staNum[i][1] = 92 + i%4*33;
			staNum[i][3] = staIndex[i];
			// getEquip for positions 4-7 reads staNum[i-4][2], so the loop must fill positions 0-3
			// first, as it does by running in index order.
			staNum[i][2] = getLeadPro(1, staNum[i][3], 0) + getEquip(i);
		}
		// Sends the totals of display positions 6 and 7 to the lead object.
		getGamePlay().gl.lead.setHM(new int[]{staNum[6][2],staNum[7][2]});
	}
	/**
	 * Returns the bonus added to display stat type. For types 0-3 it sums fixed stats from the
	 * items in slots 0, 2 and 3, their enhancement values, and per-level skill bonuses. For types
	 * 4-7 it scales base stats 0-3 and adds item values. An empty slot (id -1) contributes
	 * nothing.
	 */
	private int getEquip(int type){
		int num = 0;
		switch (type) {
		case 0:
			if(equip[0][5] != -1){
				num += EquipData.equipPro[equip[0][5]/9][5][equip[0][5]%9];
			}
			if(equip[2][5] != -1){
				num += EquipData.equipPro[4][2][equip[2][5]%9];
			}
			break;
		case 1:
			if(equip[0][5] != -1){
				num += EquipData.equipPro[equip[0][5]/9][4][equip[0][5]%9];
			}
			if(equip[2][5] != -1){
				num += EquipData.equipPro[4][1][equip[2][5]%9];
			}
			break;
		case 2:
			if(equip[0][5] != -1){
				num += EquipData.equipPro[equip[0][5]/9][2][equip[0][5]%9];
			}
			if(equip[3][5] != -1){
				num += EquipData.equipPro[5][1][equip[3][5]%9];
			}
			break;
		case 3:
			if(equip[0][5] != -1){
				num += EquipData.equipPro[equip[0][5]/9][3][equip[0][5]%9];
			}
			if(equip[3][5] != -1){
				num += EquipData.equipPro[5][2][equip[3][5]%9];
			}
			break;
		case 4:
			// For example, base stat 10, weapon attack 50 and an enhancement percentage of 20 give
			// 20 + 50 + 50*20/100 = 80.
			num += staNum[type-4][2]*2;
			if(equip[0][5] != -1){
				int attack = EquipData.equipPro[equip[0][5]/9][1][equip[0][5]%9];
				num += attack;
				// Grades above 15 read the grade-15 column; the same cap applies to every equipPow
				// lookup in this class.
				num += EquipData.equipPow[equip[0][5]/9][1][equip[0][4]<=15?equip[0][4]:15]*attack/100;
			}
			break;
		case 5:
			// Integer arithmetic: a base of 7 gives 7*2/10 = 1.
			num += staNum[type-4][2]*2/10;
			if(equip[0][5] != -1){
				num += EquipData.equipPro[equip[0][5]/9][6][equip[0][5]%9];
			}
			break;
		case 6:
			num += staNum[type-4][2]*10;
			break;
		case 7:
			num += staNum[type-4][2]*5;
			if(equip[1][5] != -1){
				num += EquipData.equipPro[3][3][equip[1][5]%9];
			}
			break;
		}
		if(type<4){
			if(equip[2][5] != -1){
				num += EquipData.equipPow[4][1][equip[2][4]<=15?equip[2][4]:15];
			}
			if(equip[3][5] != -1){
				num += EquipData.equipPow[5][1][equip[3][4]<=15?equip[3][4]:15];
			}
			for(int i=0;i<3;i++){
				// Adds skillPre for this stat times the learned level of cards 4, 5 and 6 of the
				// active tree. That is why learning those cards in keySkillTea calls initStaNum.
				num += SkillData.skillPre[getLeadPro(3, 6, 0)][i][type]*LeadPro.lp.getLeadPro(1, 4+getLeadPro(3, 6, 0)*7+i, 0);
			}
		}
		return num;
	}
	private void initSkill(){
		for(int i=0;i<skillName.length;i++){
			// Tree header tabs sit at x 240, 401 and 562.
			skillName[i][0] = 240 + i*161;
			skillName[i][1] = 75;
		}
		skillNSel = getLeadPro(3, 6, 0);
		for(int i=0;i<skillCard.length;i++){
			skillCard[i][0] = SkillData.skillCard[i][0];
			skillCard[i][1] = SkillData.skillCard[i][1];
			skillCard[i][3] = skillCard[i][2] = 44;
		}
		// Re-entering the tab hides any card description and popup.
		skillCSel = -1;
		setSkillSta(skillSta_);
		initSkiNum();
	}
	private void initSkiNum(){
		for(int i=0;i<skiNum.length;i++){
			skiNum[i] = LeadPro.lp.getLeadPro(1, i, 0);
			if(i%7 < 4){
				// Cards 0-3 of every tree also take a bonus from the slot 0 item: rows 7-10 of its
				// property table, picked by the card's position in the tree.
				skiNum[i] += EquipData.equipPro[equip[0][5]/9][i%7 + 7][equip[0][5]%9];
			}
		}
	}
	private void initAch(){
		arcY = 132;
		arcTY = 27;
		for(int i=0;i<arc.length;i++){
			arc[i][0] = 177;
			// Row i rests at 132 + 27*i, so row 0 is at 132 and row 32 at 996.
			arc[i][1] = arcY+arcTY*i;
		}
		initArcP();
	}
	private void initArcP(){
		for(int i=0;i<arcP.length;i++){
			arcP[i] = new Point();
			// Clearing arcPTY means the rows keep their current positions, and the next drag
			// starts from an offset of zero.
			arcP[i].x = arcP[i].y = 0;
		}
		arcPTY = 0;
		arcPSta = 0;
	}
	private void initLife(){
		life = 0;
		if(equip[1][4] != -1){
			// The grade field is tested for emptiness, but the id field selects the table column.
			life = EquipData.equipPro[3][2][equip[1][5]%9];
		}
		
		defe = 0f;
		defePow = 0f;
		if(equip[1][4] != -1){
			defe = EquipData.equipPro[3][1][equip[1][5]%9];
			defePow = EquipData.equipPow[3][1][equip[1][4]<=15?equip[1][4]:15]/100f;
			// The base defence is raised by the enhancement percentage; for example, base 40 with
			// 25 gives 40 * 1.25 = 50.
			defe += defe*defePow;
		}
	}
	
	/**
	 * Each branch sets its button's area and then tests it. The method returns after the first
	 * handled tap, so one touch triggers at most one handler. The achievement drag tracking at the
	 * top runs for any touch, whatever the state.
	 */
	public void keyAction(){
		super.keyAction();
		if(mPoint.get(0) != null){
			switch (arcPSta) {
			case 0:
				// The first frame of a touch records both ends at the same point, so the drag
				// offset starts at zero.
				arcP[0].x = arcP[1].x = csX;
				arcP[0].y = arcP[1].y = csY;
				arcPSta++;
				break;
			case 1:
				arcP[1].x = csX;
				arcP[1].y = csY;
				break;
			}	
		}
		if(isMatSta(1)){
			switch (status) {
			case status_0:
				switch (goodSta) {
				case goodSta_:
					ButtonData.bd.good.setTBData(400, 188, 516, 274);
					ButtonData.bd.good.keyAction(mPoint);
					if(ButtonData.bd.good.getTouchClick()){
						keyGood();
						return;
					}
					break;
				case goodSta_0:
					// The area covers the whole screen, so every tap goes to keyGoodSel, which
					// either runs an option or closes the popup.
					ButtonData.bd.goodSel.setTBData(w_fixed/2, h_fixed/2, w_fixed, h_fixed);
					ButtonData.bd.goodSel.keyAction(mPoint);
					if(ButtonData.bd.goodSel.getTouchClick()){
						// Clearing isTabEnabled stops the same tap from also reaching the tab bar below
						// in this frame.
						isTabEnabled = false;
						keyGoodSel();
						return;
					}
					break;
				}
				break;
			case status_1:
				ButtonData.bd.sta.setTBData(488, 141, 56, 136);
				ButtonData.bd.sta.keyAction(mPoint);
				if(ButtonData.bd.sta.getTouchClick()){
					// Upgrades need at least one free point in stored lead entry (1,10); otherwise
					// only a tip is shown.
					if(getLeadPro(1, 10, 0)>0){
						keySta();
						return;
					}else{
						Eff.eff.initTip(StrData.tip[18]);
						return;
					}
				}
				break;
			case status_2:
				switch (skillSta) {
				case skillSta_:
					ButtonData.bd.ski.setTBData(468, 165, 357, 115);
					ButtonData.bd.ski.keyAction(mPoint);
					if(ButtonData.bd.ski.getTouchClick()){
						keySkill();
						return;
					}
					break;
				case skillSta_0:
					ButtonData.bd.skiTea.setTBData(w_fixed/2, h_fixed/2, w_fixed, h_fixed);
					ButtonData.bd.skiTea.keyAction(mPoint);
					if(ButtonData.bd.skiTea.getTouchClick()){
						keySkillTea();
						return;
					}
					break;
				}
				break;
			case status_3:
				// The centre and size come from arcColl: the centre is (385, 214) and the size
				// 424x190.
				ButtonData.bd.arc.setTBData(arcColl[0]+(arcColl[2]-arcColl[0])/2, arcColl[1]+(arcColl[3]-arcColl[1])/2, arcColl[2]-arcColl[0], arcColl[3]-arcColl[1]);
				ButtonData.bd.arc.keyAction(mPoint);
				// Scrolling follows the finger while the touch is held; on any other frame the
				// drag is reset so a new touch anchors afresh.
				if(ButtonData.bd.arc.getTouchIng()){
					keyArc();
					return;
				}else{
					initArcP();
				}
				break;
			case status_4:
				switch (pause) {
				case pause_:
					ButtonData.bd.system.setTBData(405, 187, 329, 274);
					ButtonData.bd.system.keyAction(mPoint);
					if(ButtonData.bd.system.getTouchClick()){
						keySys();
						return;
					}
					break;
				case pause_0:
					ButtonData.bd.tbsl.setTBData(87, 430, 130, 80);
					ButtonData.bd.tbsl.keyAction(mPoint);
					if(ButtonData.bd.tbsl.getTouchClick()){
						PreSta.IS_SoundMU = true;
						PreSta.IS_SoundAU = true;
						SoundPlayer.sp.loadMAData();
						SoundPlayer.sp.mupStart();
						setPause(pause_);
						return;
					}
					ButtonData.bd.tbsr.setTBData(713, 430, 130, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);
					if(ButtonData.bd.tbsr.getTouchClick()){
						PreSta.IS_SoundMU = false;
						PreSta.IS_SoundAU = false;
						SoundPlayer.sp.mupStop();
						SoundPlayer.sp.aupStopAll();
						SoundPlayer.sp.disMAData();
						setPause(pause_);
						return;
					}
					break;
				case pause_1:
					ButtonData.bd.tbsr.setTBData(686, 430, 140, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);
					if(ButtonData.bd.tbsr.getTouchClick()){
						setPause(pause_);
						return;
					}
					break;
				case pause_2:
					ButtonData.bd.tbsl.setTBData(87, 430, 130, 80);
					ButtonData.bd.tbsl.keyAction(mPoint);
					if(ButtonData.bd.tbsl.getTouchClick()){
						// Left button of the exit variant of the sound screen.
						MainActivity.mainAct.canvasView4.showMenu(2);
						return;
					}
					ButtonData.bd.tbsr.setTBData(713, 430, 130, 80);
					ButtonData.bd.tbsr.keyAction(mPoint);
					if(ButtonData.bd.tbsr.getTouchClick()){
						setPause(pause_);
						return;
					}
					break;
				}
				break;
			}
			
			
			// The tab bar and close button respond only while no system subscreen is open.
			if(isShow()){
				ButtonData.bd.pauseBg.setTBData(400, 354, 516, 50);
				ButtonData.bd.pauseBg.keyAction(mPoint);
				if(ButtonData.bd.pauseBg.getTouchClick() && isTabEnabled == true){
					keyPB();
					return;
				}
				
				ButtonData.bd.tb_d.setTBData(400, 420, 131, 52);
				ButtonData.bd.tb_d.keyAction(mPoint);
				if(ButtonData.bd.tb_d.getTouchClick()){
					// Starts the slide out and saves inventory and equipment before the panel
					// disappears.
					matSta = 2;
					setLead();
					return;
				}
			}
			// Re-armed at the end of every settled frame that did not return early, so the tab bar
			// blocking lasts one frame only.
			isTabEnabled = true;
		}
	}
	private void keyPB(){
		for(int i=0;i<pb.length;i++){
			// Tests a 1x1 rectangle at the touch point against each tab rectangle after converting
			// it from centre to top-left form.
			if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, pb[i][0]-pb[i][2]/2, pb[i][1]-pb[i][3]/2, pb[i][2], pb[i][3])){
				setStatus(i);
				break;
			}
		}
	}
	private void keySys(){
		for(int i=0;i<sys.length;i++){
			if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, sys[i][0]-sys[i][2]/2, sys[i][1]-sys[i][3]/2, sys[i][2], sys[i][3])){
				// Row 0 opens sound settings, row 1 the shop, and row 2 the sound screen with
				// exit.
				setPause(i);
				break;
			}
		}
	}
	/**
	 * Checks the equip slots first, then the grid; empty positions (grade -1) are skipped. A hit
	 * stores the selection and builds a 160-wide info panel to the left of the item spanning y
	 * 56..326, plus an option menu to the right.
	 */
	private void keyGood(){
		for(int i=0;i<equip.length;i++){
			if(equip[i][4] > -1){
				if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, equip[i][0]-equip[i][2]/2, equip[i][1]-equip[i][3]/2, equip[i][2], equip[i][3])){
					goodIndex = 0;
					goodSelX = equip[i][0];
					goodSelY = equip[i][1];
					goodSelLoc[0] = i;
					goodSelLoc[1] = -1;
					
					goodShady[0][2] = equip[i][0]-equip[i][2]/2 - 3;
					goodShady[0][1] = 56;
					goodShady[0][0] = goodShady[0][2] - 160;
					goodShady[0][3] = goodShady[0][1] + 270;
					
					goodShady[1][0] = equip[i][0]+equip[i][2]/2 + 3;
					goodShady[1][1] = equip[i][1]-equip[i][3]/2 + 6;
					goodShady[1][2] = goodShady[1][0] + 75;
					goodShady[1][3] = goodShady[1][1] + 40;
					
					// Option rectangles are stored as left, top, width, height, unlike the centred
					// item rectangles, and keyGoodSel tests them in that form. An equipped item
					// gets a single option.
					goodSel.add(new int[]{equip[i][0]+equip[i][2]/2 + 8,equip[i][1]-equip[i][3]/2 + 10,75,40});
					setGoodSta(goodSta_0);
					return;
				}
			}
		}
		for(int i=0;i<good.length;i++){
			for(int j=0;j<good[i].length;j++){
				if(good[i][j][4] > -1){
					if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, good[i][j][0]-good[i][j][2]/2, good[i][j][1]-good[i][j][3]/2, good[i][j][2], good[i][j][3])){
						goodIndex = 1;
						goodSelX = good[i][j][0];
						goodSelY = good[i][j][1];
						goodSelLoc[0] = i;
						goodSelLoc[1] = j;
						
						goodShady[0][2] = good[i][j][0]-good[i][j][2]/2 - 5;
						goodShady[0][1] = 56;
						goodShady[0][0] = goodShady[0][2] - 160;
						goodShady[0][3] = goodShady[0][1] + 270;
						
						goodShady[1][0] = good[i][j][0]+good[i][j][2]/2 + 4;
						goodShady[1][1] = good[i][j][1]-good[i][j][3]/2 + 3;
						goodShady[1][2] = goodShady[1][0] + 124;
						goodShady[1][3] = goodShady[1][1] + 160;
						
						for(int num=0;num<4;num++){
							// Four options stacked 40 px apart, index 0..3: equip, dismantle, and
							// two enhancement kinds.
							goodSel.add(new int[]{good[i][j][0]+good[i][j][2]/2 + 4,good[i][j][1]-good[i][j][3]/2 + 5 + num*40,124,40});
						}
						setGoodSta(goodSta_0);
						return;
					}
				}
			}
		}
	}
	/**
	 * A tap outside every option closes the popup, then runs keyGood on the same tap, so tapping
	 * another item opens its popup at once.
	 */
	private void keyGoodSel(){
		for(int i=0;i<goodSel.size();i++){
			if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, goodSel.get(i)[0], goodSel.get(i)[1], goodSel.get(i)[2], goodSel.get(i)[3])){
				switch (goodIndex) {
				case 0:
					setGood();
					setGoodSta(goodSta_);
					return;
				case 1:
					switch (i) {
					case 0:
						setEquip();
						setGoodSta(goodSta_);
						return;
					case 1:
						// Variants come in groups of three; for example, variant 7 gives group 2.
						// The group picks the random range of currency returned.
						int type = good[goodSelLoc[0]][goodSelLoc[1]][5]%9/3;
						int num = WELVIRO.getRandom(EquipData.equipRes[type][0], EquipData.equipRes[type][1]);
						setLeadPro(3, 4, 0, getLeadPro(3, 4, 0)+num);
						good[goodSelLoc[0]][goodSelLoc[1]][5] = good[goodSelLoc[0]][goodSelLoc[1]][4] = -1;
						Eff.eff.initTip(StrData.tip[3]+num+StrData.tip[8]);
						SoundPlayer.sp.aupStart(SoundSta.AU_4);
						setGoodSta(goodSta_);
						return;
					case 2:case 3:
						// Option 2 calls power(1) and option 3 calls power(2).
						power(i-1);
						setGoodSta(goodSta_);
						return;
					default:
						setGoodSta(goodSta_);
						return;
					}
				default:
					setGoodSta(goodSta_);
					return;
				}
			}
		}
		setGoodSta(goodSta_);
		keyGood();
	}
	private void setGood(){
		// Slot 0 can never be emptied; trying it shows tip 17 instead.
		if(goodSelLoc[0] != 0){
			for(int j=0;j<good.length;j++){
				for(int k=0;k<good[j].length;k++){
					// Row 0 column 7 is skipped; the item goes to the first other empty cell in
					// row order. If none is found, tip 1 is shown.
					if(j!=0 || k!= 7){
						if(good[j][k][4] == -1){
							good[j][k][4] = equip[goodSelLoc[0]][4];
							good[j][k][5] = equip[goodSelLoc[0]][5];
							equip[goodSelLoc[0]][5] = equip[goodSelLoc[0]][4] = -1;
							Eff.eff.initTip(StrData.tip[0]);
							initStaNum();
							initSkiNum();
							initLife();
							return;
						}
					}
				}
			}
			Eff.eff.initTip(StrData.tip[1]);
		}else{
			Eff.eff.initTip(StrData.tip[17]);
		}
	}
	/**
	 * Equips the selected grid item if the stored level (entry 0,9) meets the item's requirement
	 * in row 0 of its property table. Types 0-2 go to slot 0, and types 3, 4 and 5 to slots 1, 2
	 * and 3.
	 */
	private void setEquip(){
		if(LeadPro.lp.getLeadPro(0, 9, 0)< EquipData.equipPro[good[goodSelLoc[0]][goodSelLoc[1]][5]/9][0][good[goodSelLoc[0]][goodSelLoc[1]][5]%9]){
			Eff.eff.initTip(StrData.tip[20]);
		}else{
			int slot = 0;
			int type = good[goodSelLoc[0]][goodSelLoc[1]][5]/9;
			if(type >= 3){
				slot = type - 2;
			}
			if(slot == 0){
				// Lead entries (3,6) to (3,8) hold an ordering of types. The equipped type is
				// swapped into position 6, the value that getEquip, initSkill and setEquip read as
				// the active tree.
				if(type != getLeadPro(3, 6, 0)){
					for(int i=1;i<3;i++){
						if(getLeadPro(3, i+6, 0) == type){
							int temp = getLeadPro(3, 6, 0);
							setLeadPro(3, 6, 0, getLeadPro(3, i+6, 0));
							setLeadPro(3, i+6, 0, temp);
							break;
						}
					}
				}
				getGamePlay().gl.lead.reset();
			}
			// An empty slot takes the item and frees the cell; an occupied slot exchanges its
			// grade and id with the cell.
			if(equip[slot][4] == -1){
				equip[slot][4] = good[goodSelLoc[0]][goodSelLoc[1]][4];
				equip[slot][5] = good[goodSelLoc[0]][goodSelLoc[1]][5];
				good[goodSelLoc[0]][goodSelLoc[1]][5] = good[goodSelLoc[0]][goodSelLoc[1]][4] = -1;
			}else{
				int temp = equip[slot][4];
				equip[slot][4] = good[goodSelLoc[0]][goodSelLoc[1]][4];
				good[goodSelLoc[0]][goodSelLoc[1]][4] = temp;
				temp = equip[slot][5];
				equip[slot][5] = good[goodSelLoc[0]][goodSelLoc[1]][5];
				good[goodSelLoc[0]][goodSelLoc[1]][5] = temp;
			}
			Eff.eff.initTip(StrData.tip[2]);
			initStaNum();
			initSkiNum();
			initLife();
			SoundPlayer.sp.aupStart(SoundSta.AU_3);
		}
	}
	/**
	 * Searches the grid in row order for the first item of type whose level requirement is met and
	 * swaps it into slot 0, saving and recomputing stats. It returns false with tip 21 if items of
	 * that type exist but all need a higher level, otherwise with tip 12.
	 */
	public boolean resetEquip(int type){
		boolean isType = false;
		for(int i=0;i<good.length;i++){
			for(int j=0;j<good[i].length;j++){
				if(good[i][j][5] != -1){
					if(good[i][j][5]/9 == type){
						if(LeadPro.lp.getLeadPro(0, 9, 0)>=EquipData.equipPro[good[i][j][5]/9][0][good[i][j][5]%9]){
							int num = equip[0][4];
							equip[0][4] = good[i][j][4];
							good[i][j][4] = num;
							num = equip[0][5];
							equip[0][5] = good[i][j][5];
							good[i][j][5] = num;
							setLead();
							initStaNum();
							initSkiNum();
							return true;
						}else{
							isType = true;
						}
					}
				}
			}
		}
		Eff.eff.initTip(StrData.tip[isType?21:12]);
		return false;
	}
	/**
	 * hg 1 pays the cost once for a chance at +1 grade; hg 2 pays double for a certain +1. The
	 * cost is row 0 of the enhancement table at the uncapped grade; for example, a cost of 100
	 * needs 200 currency with hg 2.
	 */
	private void power(int hg){
		int grade = good[goodSelLoc[0]][goodSelLoc[1]][4];
		if(grade >= LeadData.gradeMax){
			Eff.eff.initTip(StrData.tip[19]);
		}else{
			int value = EquipData.equipPow[good[goodSelLoc[0]][goodSelLoc[1]][5]/9][0][good[goodSelLoc[0]][goodSelLoc[1]][4]];
			if(getLeadPro(3, 4, 0)>=value*hg){
				setLeadPro(3, 4, 0, getLeadPro(3, 4, 0)-value*hg);
				switch (hg) {
				case 1:
					if(grade>15){
						grade = 15;
					}
					int rand = WELVIRO.getRandom(100);
					// Success when the roll is below the chance in row 2 at the capped grade.
					if(rand<EquipData.equipPow[good[goodSelLoc[0]][goodSelLoc[1]][5]/9][2][grade]){
						good[goodSelLoc[0]][goodSelLoc[1]][4]++;
						Eff.eff.initTip(StrData.tip[5]);
						SoundPlayer.sp.aupStart(SoundSta.AU_5);
					}else{
						// Row 3 decides what a failure does: -1 destroys the item, 0 keeps it, and
						// any other value sets the grade to that value.
						switch (EquipData.equipPow[good[goodSelLoc[0]][goodSelLoc[1]][5]/9][3][grade]) {
						case -1:
							good[goodSelLoc[0]][goodSelLoc[1]][5] = good[goodSelLoc[0]][goodSelLoc[1]][4] = -1;
							Eff.eff.initTip(StrData.tip[6]+StrData.tip[9]);
							break;
						case 0:
							Eff.eff.initTip(StrData.tip[6]);
							break;
						default:
							good[goodSelLoc[0]][goodSelLoc[1]][4] = EquipData.equipPow[good[goodSelLoc[0]][goodSelLoc[1]][5]/9][3][grade];
							Eff.eff.initTip(StrData.tip[6]+StrData.tip[10]+good[goodSelLoc[0]][goodSelLoc[1]][4]+StrData.tip[11]);
							break;
						}
						SoundPlayer.sp.aupStart(SoundSta.AU_6);
					}
					break;
				case 2:
					good[goodSelLoc[0]][goodSelLoc[1]][4]++;
					Eff.eff.initTip(StrData.tip[7]);
					SoundPlayer.sp.aupStart(SoundSta.AU_5);
					break;
				}
				// Milestone tips are checked after every attempt. Grade 3 counts for any type; the
				// later grades count only for types 0-2. A destroyed item has grade -1 and matches
				// none of them.
				if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 3){
					getGamePlay().setTip(10);
				}
				if(good[goodSelLoc[0]][goodSelLoc[1]][5]/9<3){
					if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 7){
						getGamePlay().setTip(11);
						// At grade 7, LeadPro entry (5,1) moves from 1 to 2, but only while entry
						// (5,0) is 3.
						if(LeadPro.lp.getLeadPro(5, 0, 0) == 3 && LeadPro.lp.getLeadPro(5, 1, 0) == 1){
							LeadPro.lp.setLeadPro(5, 1, 0, 2);
						}
					}
					if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 10){
						getGamePlay().setTip(12);
					}
					if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 11){
						getGamePlay().setTip(13);
					}
					if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 12){
						getGamePlay().setTip(14);
					}
					if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 13){
						getGamePlay().setTip(15);
					}
					if(good[goodSelLoc[0]][goodSelLoc[1]][4] == 15){
						getGamePlay().setTip(16);
					}
				}
			}else{
				Eff.eff.initTip(StrData.tip[4]);
				SoundPlayer.sp.aupStart(SoundSta.AU_6);
			}
		}
	}
	private void keySta(){
		for(int i=0;i<staUp.length;i++){
			if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, staUp[i][0]-staUp[i][2]/2, staUp[i][1]-staUp[i][3]/2, staUp[i][2], staUp[i][3])){
				staSel = i;
				staSta = 1;
				staCur = 0;
				// staUp row i raises stored stat staNum[i][3], which is one of the left column's
				// stats, and spends one point from entry (1,10).
				setLeadPro(1, staNum[i][3], 0, getLeadPro(1, staNum[i][3], 0)+1);
				setLeadPro(1, 10, 0, getLeadPro(1, 10, 0)-1);
				initStaNum();
				break;
			}
		}
	}
	/**
	 * Opens a 70x80 popup just right of the tapped card, split into two 70x40 buttons centred 20
	 * and 60 px below its top.
	 */
	private void keySkill(){
		for(int i=0;i<skillCard.length;i++){
			if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, skillCard[i][0]-skillCard[i][2]/2,skillCard[i][1]-skillCard[i][3]/2,skillCard[i][2], skillCard[i][3])){
				skillCSel = i;
				setSkillSta(skillSta_0);
				skillTeaArea[0] = skillCard[i][0]+skillCard[i][2]/2;
				skillTeaArea[1] = skillCard[i][1]-skillCard[i][3]/2;
				skillTeaArea[2] = skillTeaArea[0]+70;
				skillTeaArea[3] = skillTeaArea[1]+80;
				for(int j=0;j<skillTea.length;j++){
					skillTea[j][0] = skillTeaArea[0]+35;
					skillTea[j][1] = skillTeaArea[1]+j*40+20;
					skillTea[j][2] = 70;
					skillTea[j][3] = 40;
				}
				break;
			}
		}
	}
	/**
	 * Only option 0 learns a level; any other option simply closes the popup. A tap outside both
	 * closes the popup and reopens it on whatever card was tapped.
	 */
	private void keySkillTea(){
		for(int i=0;i<skillTea.length;i++){
			if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, skillTea[i][0]-skillTea[i][2]/2,skillTea[i][1]-skillTea[i][3]/2,skillTea[i][2], skillTea[i][3])){
				switch (i) {
				case 0:
					if(getLeadPro(2, 21, 0)<=0){
						Eff.eff.initTip(StrData.tip[14]);
						SoundPlayer.sp.aupStart(SoundSta.AU_6);
					}else{
						// Flat store index of the card; for example, tree 1, card 2 gives 7 + 2 =
						// 9.
						int index = skillCSel + skillNSel*skillCard.length;
						if(getLeadPro(2, index, 0)>=SkillData.leadSki[0][skillNSel][skillCSel]){
							Eff.eff.initTip(StrData.tip[13]);
						}else{
							int sel;
							if(skillCSel < 4){
								sel = 0;
							}else{
								sel = 4;
							}
							// Cards 0 and 4 start their chains and are always allowed. Other cards
							// need the previous card (index-1) at level leadSki[1] or more.
							if(skillCSel == sel || getLeadPro(2, index-1, 0)>=SkillData.leadSki[1][skillNSel][skillCSel]){
								Eff.eff.initTip(StrData.tip[16]);
								setLeadPro(2, 21, 0, getLeadPro(2, 21, 0)-1);
								setLeadPro(2, index, 0, getLeadPro(2, index, 0)+1);
								// Cards 4-6 feed the stat totals through getEquip, so only they
								// need initStaNum.
								if(skillCSel >= 4){
									initStaNum();
								}
								initSkiNum();
								skillArc();
							}else{
								Eff.eff.initTip(StrData.tip[15]);
								SoundPlayer.sp.aupStart(SoundSta.AU_6);
							}
						}
					}
					break;
				}
				setSkillSta(skillSta_);
				return;
			}
		}
		setSkillSta(skillSta_);
		keySkill();
	}
	private void skillArc(){
		// When every card of the current tree has a nonzero skiNum, tip 17+tree is set. Once tips
		// 17, 18 and 19 are all set, tip 29 is set as well.
		if(!getGamePlay().isTip(skillNSel+17)){
			boolean isOpen = true;
			for(int i=0;i<7;i++){
				if(skiNum[skillNSel*7+i] == 0){
					isOpen = false;
					break;
				}
			}
			if(isOpen == true){
				getGamePlay().setTip(skillNSel+17);
			}
		}
		if(getGamePlay().isTip(17) && getGamePlay().isTip(18) && getGamePlay().isTip(19)){
			getGamePlay().setTip(29);
		}
	}
	private void keyArc(){
		for(int i=0;i<arc.length;i++){
			// Removes the offset applied on the previous frame before adding the new drag
			// distance, so rows move by the total drag rather than piling it up.
			arc[i][1] -= arcPTY;
		}
		arcPTY = arcP[1].y - arcP[0].y;
		for(int i=0;i<arc.length;i++){
			arc[i][1] += arcPTY;
		}
		for(int i=0;i<arc.length;i++){
			// Row i may rise no higher than 132 - (26-i)*27 and sink no lower than its rest
			// position. The limits differ by 27 per row, so all rows clamp together and keep their
			// spacing; the list scrolls 26 rows, or 702 px.
			if(arc[i][1] <= arcY-(26-i)*arcTY){
				arc[i][1] = arcY-(26-i)*arcTY;
			}
			if(arc[i][1] >= arcY+arcTY*i){
				arc[i][1] = arcY+arcTY*i;
			}
		}
	}
	
	public void run(){
		switch (matSta) {
		case 0:
			// The speed grows 5, 10, 15 and so on. After 12 frames the panel has moved 390 px and
			// after 13 frames 455, so it reaches 0 on frame 13.
			matY[0] += matSpe[0];
			matSpe[0]+= 5;
			if(matY[0] >= matY[1]){
				matY[0] = matY[1];
				matSpe[0] = matSpe[1];
				matSta = 1;
			}
			break;
		case 1:
			switch (status) {
			case status_0:
				switch (goodSta) {
				case goodSta_0:
					// Cycles 0..8 for the three-frame highlight animation.
					if(++goodSelCur>=9){
						goodSelCur = 0;
					}
					break;
				}
				break;
			case status_1:
				runSta();
				break;
			}
			break;
		case 2:
			// Once hidden, the panel hands control back to the game by setting GamePlay to
			// status_0.
			matY[0] -= matSpe[0];
			matSpe[0]+= 5;
			if(matY[0] <= matY[2]){
				matY[0] = matY[2];
				matSpe[0] = matSpe[1];
				matSta = 0;
				getGamePlay().setStatus(GamePlay.status_0);
			}
			break;
		}
	}
	private void runSta(){
		switch (staSta) {
		case 1:
			// Six frames; the button shows frame staCur/3, that is 0 for three frames and then 1.
			if(++staCur>=6){
				staCur = staSta = 0;
			}
			break;
		}
	}
	public void runThread() {
	}

	public void paint(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmapT(), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CHV);
		Eff.eff.paintShady1(g, p);
		
		// The background and shade are drawn unshifted; only the panel content follows the slide
		// offset.
		mat.setTranslate(0, matY[0]);
		g.setMatrix(mat);

		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
		
		// Resets the matrix so that drawing after this method is not shifted.
		mat.setTranslate(0, 0);
		g.setMatrix(mat);
	}
	public void paintStatus(Canvas g, Paint p) {
		paintStatus_0(g, p);
		paintStatus_1(g, p);
	}
	public void paintStatus_0(Canvas g, Paint p) {
		if(isShow()){
			paintPauseBg(g, p);
		}
		switch (status) {
		case status_4:
			switch (pause) {
			case pause_0:case pause_2:
				break;
			case pause_1:
				break;
			}
			break;
		}
	}
	public void paintStatus_1(Canvas g, Paint p) {
		switch (status) {
		case status_0:
			paintGood(g, p);
			break;
		case status_1:
			paintSta(g, p);
			break;
		case status_2:
			paintSkill(g, p);
			break;
		case status_3:
			paintArc(g, p);
			break;
		case status_4:
			switch (pause) {
			case pause_:
				paintSys(g, p);
				break;
			case pause_0:case pause_2:
				Eff.eff.paintSound(g, p);
				break;
			case pause_1:
				Eff.eff.paintHelp(g, p);
				break;
			}
			break;
		}
	}
	private void paintPauseBg(Canvas g, Paint p){
		// The same half image is drawn right-anchored and then mirrored left-anchored, forming a
		// symmetric background.
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(59), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CVR);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(59), w_fixed/2, h_fixed/2, WELVIRO.ANCHOR_CVL, WELVIRO.TRANS_MIRROR);
		
		for(int i=0;i<pb.length;i++){
			if(i == status){
				// The active tab uses frame 1 of image 62 and its label from image 61; the others
				// use frame 0 and image 60.
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(62), pb[i][0], pb[i][1], 1, 2, WELVIRO.ANCHOR_CHV);
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(61), pb[i][0], pb[i][1], status, 5, WELVIRO.ANCHOR_CHV);
			}else{
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(62), pb[i][0], pb[i][1], 0, 2, WELVIRO.ANCHOR_CHV);
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(60), pb[i][0], pb[i][1], i, 5, WELVIRO.ANCHOR_CHV);
			}
		}
	}
	private void paintGood(Canvas g, Paint p){
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(64), 181, 203, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(65), 429, 174, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(66), 551, 308, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(67), getLeadPro(3, 4, 0), 537, 307, 0, WELVIRO.ANCHOR_CVL);
		
		for(int i=0;i<good.length;i++){
			for(int j=0;j<good[i].length;j++){
				if(good[i][j][4] != -1){
					WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(PicData.good[good[i][j][5]]), good[i][j][0], good[i][j][1], WELVIRO.ANCHOR_CHV);
				}
			}
		}
		for(int i=0;i<equip.length;i++){
			if(equip[i][4] != -1){
				WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(PicData.good[equip[i][5]]), equip[i][0], equip[i][1], WELVIRO.ANCHOR_CHV);
			}
		}
		if(isGoodSta(goodSta_0)){
			WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(122), goodSelX, goodSelY, goodSelCur/3, 3, WELVIRO.ANCHOR_CHV);
			
			for(int i=0;i<goodShady.length;i++){
				Eff.eff.paintShady3(g, p, goodShady[i][0]-2, goodShady[i][1]-2, goodShady[i][2]+2, goodShady[i][3]+2, 200, 200, 4, 4);
				Eff.eff.paintShady3(g, p, goodShady[i][0], goodShady[i][1], goodShady[i][2], goodShady[i][3], 0, 200, 4, 4);
			}
			
			for(int i=0;i<goodSel.size();i++){
				WELVIRO.EF.drawString(g, p, StrData.equipSel[goodIndex][i], goodSel.get(i)[0]+12, goodSel.get(i)[1], WELVIRO.ANCHOR_LU, ColorData.goodFontI[0], ColorData.goodFontO[0]);
			}
			
			// The selected item's data decides the popup text: tempT1 is the type, tempT2 the
			// variant, tempG the grade, tempC the colour set and tempW the string table.
			int tempT1 = 0;
			int tempT2 = 0;
			int tempC = 0;
			int tempW = 0;
			int tempG = 0;
			String tempS1 = "";
			String tempStr;
			switch (goodIndex) {
			case 0:
				tempT1 = equip[goodSelLoc[0]][5]/9;
				tempT2 = equip[goodSelLoc[0]][5]%9;
				tempG = equip[goodSelLoc[0]][4];
				break;
			case 1:
				tempT1 = good[goodSelLoc[0]][goodSelLoc[1]][5]/9;
				tempT2 = good[goodSelLoc[0]][goodSelLoc[1]][5]%9;
				tempG = good[goodSelLoc[0]][goodSelLoc[1]][4];
				break;
			}
			
			// Colour class: variants 6-8 use set 2, otherwise even variants use 0 and odd ones 1.
			if(tempT2 >= 6){
				tempC = 2;
			}else if(tempT2%2 == 0){
				tempC = 0;
			}else{
				tempC = 1;
			}
			// Types 0-2 share label table 0, while types 3, 4 and 5 use tables 1, 2 and 3.
			if(tempT1<=2){
				tempW = 0;
			}else{
				tempW = tempT1-2;
			}
			// Only nonzero properties from rows 1 onward are listed.
			for(int i=0;i<StrData.equipPro[tempW].length;i++){
				if(EquipData.equipPro[tempT1][i+1][tempT2] != 0){
					tempS1 += StrData.equipPro[tempW][i]+EquipData.equipPro[tempT1][i+1][tempT2]+StrData.equipTip[0];
				}
			}
			// Only types 0-2 list skill bonuses, read from rows 7 onward.
			if(tempW == 0){
				for(int i=0;i<StrData.skillName[tempT1].length;i++){
					if(EquipData.equipPro[tempT1][i+7][tempT2] != 0){
						tempS1 += StrData.skillName[tempT1][i]+StrData.equipTip[1]+EquipData.equipPro[tempT1][i+7][tempT2]+StrData.equipTip[0];
					}
				}
			}
			int level;
			if(tempG>15){
				level = 15;
			}else{
				level = tempG;
			}
			tempS1 += StrData.equipPow[0][tempW]+EquipData.equipPow[tempT1][1][level]+StrData.equipPow[1][tempW]+StrData.equipTip[0];
			// The text starts with grade, name and level requirement, followed by the property
			// lines, and is laid out inside the info panel with a 5 px margin.
			tempStr = StrData.equipTip[1]+tempG+" "+StrData.equipName[tempT1][tempT2]+
					StrData.equipTip[0]+StrData.equipTip[2]+EquipData.equipPro[tempT1][0][tempT2]+StrData.equipTip[0]+
					tempS1;
			WELVIRO.ES.paintStringX_V(g, p, tempStr, goodShady[0][0]+5, goodShady[0][1]+5, goodShady[0][2]-goodShady[0][0]-10,goodShady[0][3]-goodShady[0][1]-10,ColorData.goodFontI[tempC],ColorData.goodFontO[tempC],WELVIRO.STR_TNONE);
		}
	}
	private void paintSta(Canvas g, Paint p){
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(124), 404, 199, WELVIRO.ANCHOR_CHV);
		g.save();
		// The bar width is stored value (1,8) times 104 divided by the experience value; for
		// example, 50 of 200 gives a 26 px fill.
		g.clipRect(220,256,220+getLeadPro(1, 8, 0)*104/getLeadPro(6, 0, 0),269);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(127), 272, 262, WELVIRO.ANCHOR_CHV);
		g.restore();
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(125), getLeadPro(1, 9, 0), 262, 233, 0, WELVIRO.ANCHOR_CVL);
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(125), getLeadPro(1, 10, 0), 258, 305, 0, WELVIRO.ANCHOR_CVL);
		
		for(int i=0;i<staUp.length;i++){
			if(getLeadPro(1, 10, 0)>0){
				if(staSel == i){
					WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(128), staUp[i][0], staUp[i][1], staCur/3, 2, WELVIRO.ANCHOR_CHV);
				}else{
					WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(128), staUp[i][0], staUp[i][1], 0, 2, WELVIRO.ANCHOR_CHV);
				}
			}else{
				// Without free points every button shows frame 1.
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(128), staUp[i][0], staUp[i][1], 1, 2, WELVIRO.ANCHOR_CHV);
			}
		}
		for(int i=0;i<staNum.length;i++){
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(125), staNum[i][2], staNum[i][0], staNum[i][1], 0, WELVIRO.ANCHOR_CVL);
		}
		if(staSel != -1){
			WELVIRO.ES.paintStringX_V(g, p, StrData.staTip[staSel], 366,239,262,64, ColorData.goodFontI[0],ColorData.goodFontO[0],WELVIRO.STR_TNONE);
		}
	}
	private void paintSkill(Canvas g, Paint p){
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(131), w_fixed/2, 215, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(132), 398, 78, WELVIRO.ANCHOR_CHV);
		for(int i=0;i<skillName.length;i++){
			if(i == skillNSel){
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(133), skillName[i][0], skillName[i][1], i, 3, WELVIRO.ANCHOR_CHV);
			}else{
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(134), skillName[i][0], skillName[i][1], i, 3, WELVIRO.ANCHOR_CHV);
			}
		}
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(PicData.weap[skillNSel]), 226, 150, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(125), getLeadPro(2, 21, 0), 251, 207, 0, WELVIRO.ANCHOR_CVL);
		for(int i=0;i<SkillData.skillLine.length;i++){
			if(i<SkillData.skillLine.length-1){
				WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(135), SkillData.skillLine[i][0], SkillData.skillLine[i][1], WELVIRO.ANCHOR_CHV);
			}else{
				// The last connector line is drawn rotated by 35 around its centre.
				WELVIRO.EP.paintImageRotate(g, p, BitGame.imageSrcs(135), BitGame.imageSrcs(135).getWidth()/2, BitGame.imageSrcs(135).getHeight()/2, 35, SkillData.skillLine[i][0], SkillData.skillLine[i][1]);
			}
		}
		for(int i=0;i<skillCard.length;i++){
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(PicData.skillS[skillNSel][i]), skillCard[i][0], skillCard[i][1], WELVIRO.ANCHOR_CHV);
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(125), skiNum[skillNSel*skillCard.length+i], skillCard[i][0]+22, skillCard[i][1]+11, 0, WELVIRO.ANCHOR_CVL);
		}
		if(skillCSel != -1){
			WELVIRO.ES.paintStringX_V(g, p, StrData.skillExplain[skillNSel][skillCSel], 170, 243, 460, 58, ColorData.goodFontI[0], ColorData.goodFontO[0], WELVIRO.STR_TNONE);
		}
		if(skillSta == skillSta_0){
			Eff.eff.paintShady3(g, p, skillTeaArea[0]-2, skillTeaArea[1]-2, skillTeaArea[2]+2, skillTeaArea[3]+2, 200, 200, 4, 4);
			Eff.eff.paintShady3(g, p, skillTeaArea[0], skillTeaArea[1], skillTeaArea[2], skillTeaArea[3], 0, 200, 4, 4);
			for(int i=0;i<skillTea.length;i++){
				WELVIRO.EF.drawString(g, p, StrData.skillTip[i], skillTea[i][0], skillTea[i][1]-5, WELVIRO.ANCHOR_CHV, ColorData.goodFontI[0], ColorData.goodFontO[0]);
			}
		}
	}
	private void paintArc(Canvas g, Paint p){
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(130), w_fixed/2, 184, WELVIRO.ANCHOR_CHV);
		
		int tempFinY = arcY+(arc.length-1)*arcTY;
		// Scroll fraction: the last row rests at 996 and can rise to 294, so the fraction runs
		// from 0 to 1 over 702 px. The thumb moves from y 166 to 266.
		float tempY = (float)(tempFinY-arc[arc.length-1][1])/(tempFinY-(arcY+arcTY*6));
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(129), 620, (int)(166+100*tempY), WELVIRO.ANCHOR_CHV);
		g.save();
		g.clipRect(arcColl[0], arcColl[1], arcColl[2], arcColl[3]);
		for(int i=0;i<arc.length;i++){
			// Only rows within half a font height of the clip area are drawn; the clip trims
			// partial rows.
			if(arc[i][1]>arcColl[1]-WELVIRO.EF.getHeight(p)/2 && arc[i][1]<arcColl[3]+WELVIRO.EF.getHeight(p)/2){
				WELVIRO.EF.drawString(g, p, StrData.arcName[i], arc[i][0], arc[i][1], WELVIRO.ANCHOR_CVL, ColorData.arcFontI[getLeadPro(4, i, 0)], ColorData.arcFontO[getLeadPro(4, i, 0)]);
				WELVIRO.EF.drawString(g, p, StrData.arcTip[0]+StrData.arcTip[getLeadPro(4, i, 0)+2]+StrData.arcTip[1], arcColl[2]-10, arc[i][1], WELVIRO.ANCHOR_CVR, ColorData.arcFontI[getLeadPro(4, i, 0)], ColorData.arcFontO[getLeadPro(4, i, 0)]);
			}
		}
		g.restore();
	}
	private void paintSys(Canvas g, Paint p){
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(63), 403, 190, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(234), 205, 189, WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(235), 597, 189, WELVIRO.ANCHOR_CHV);
	}

	/**
	 * Draws the debug outline of exactly the buttons that keyAction tests in the current state.
	 */
	public void paintDebug(Canvas g, Paint p){
		if(isShow()){
			ButtonData.bd.pauseBg.paintDebug(g, p);
			ButtonData.bd.tb_d.paintDebug(g, p);
		}
		switch (status) {
		case status_0:
			switch (goodSta) {
			case goodSta_:
				ButtonData.bd.good.paintDebug(g, p);
				break;
			case goodSta_0:
				ButtonData.bd.goodSel.paintDebug(g, p);
				break;
			}
			break;
		case status_1:
			ButtonData.bd.sta.paintDebug(g, p);
			break;
		case status_2:
			switch(skillSta){
			case skillSta_:
				ButtonData.bd.ski.paintDebug(g, p);
				break;
			case skillSta_0:
				ButtonData.bd.skiTea.paintDebug(g, p);
				break;
			}
			break;
		case status_3:
			ButtonData.bd.arc.paintDebug(g, p);
			break;
		case status_4:
			switch (pause) {
			case pause_:
				ButtonData.bd.system.paintDebug(g, p);
				break;
			case pause_0:case pause_2:
				ButtonData.bd.tbsl.paintDebug(g, p);
				ButtonData.bd.tbsr.paintDebug(g, p);
				break;
			case pause_1:
				ButtonData.bd.tbsr.paintDebug(g, p);
				break;
			}
			break;
		}
	}
	public void paintTest(Canvas g,Paint p){
	}
	
	private void setStatus(int status){
		// Leaving the item tab writes the grid and slots to storage. Entering the stat or skill
		// tab reloads its values.
		if(this.status == status_0 && status != status_0){
			setLead();
		}
		this.status = status;
		switch (status) {
		case status_1:
			initSta();
			break;
		case status_2:
			initSkill();
			break;
		case status_3:
			break;
		case status_4:
			break;
		}
	}
	private void setPause(int pause){
		switch (pause) {
		// The shop branch does not touch this.pause, so the system list stays shown.
		case pause_1:
			MainActivity.mainAct.showShop();
			break;	
		default:
			this.pause = pause;
			switch (pause) {
			case pause_0:
				Eff.eff.initSound(0);
				break;
			case pause_1:
				Eff.eff.initHelp(0);
				break;
			case pause_2:
				Eff.eff.initSound(2);
				break;
			}
			break;
		}
		
	}
	private void setGoodSta(int goodSta){
		this.goodSta = goodSta;
		switch (goodSta) {
		case goodSta_:
			// Closing the popup discards its option rectangles, so keyGood can add a fresh set
			// next time.
			goodSel.clear();
			break;
		}
	}
	private void setSkillSta(int skillSta){
		this.skillSta = skillSta;
		switch (skillSta) {
		case skillSta_:
			break;
		}
	}
	
	private void setLead(){
		for(int i=0;i<good.length;i++){
			for(int j=0;j<good[i].length;j++){
				// Writes back to the same flat indices initGood read, so a later rebuild
				// reproduces this layout.
				setLeadPro(5, 0, good[i].length*i+j, good[i][j][4]);
				setLeadPro(5, 1, good[i].length*i+j, good[i][j][5]);
			}
		}
		for(int i=0;i<equip.length;i++){
			setLeadPro(3, i, 0, equip[i][4]);
			setLeadPro(3, i+9, 0, equip[i][5]);
		}
	}
	public void setLeadPro(int kind,int index,int sub,int value){
		switch (kind) {
		case 0:
			
			break;
		case 6:
			PreData.pd.setLeadExp();
			
			break;
		default:
			// Kinds here are one higher than LeadPro's kinds. Kind 0 writes nothing, and kind 6
			// ignores its arguments and calls setLeadExp.
			LeadPro.lp.setLeadPro(kind-1, index, sub, value);
			
			break;
		}
	}
	public int getLeadPro(int kind,int index,int sub){
		int result = 0;
		
		switch (kind) {
		case 0:
			
			break;
		case 6:
			result = PreData.pd.getLeadExp();
			
			break;
		default:
			// Kind 0 always yields 0, and kind 6 reads the experience value from PreData.
			result = LeadPro.lp.getLeadPro(kind-1, index, sub);
		
			break;
		}
		return result;
	}
	public int getStaNum(int index){
		// Indexed by display position, not by stored stat index.
		return staNum[index][2];
	}
	public int getSkiNum(int index){
		return skiNum[index];
	}
	
	private GamePlay getGamePlay(){
		return MainActivity.mainAct.canvasView4.getGamePlay();
	}
	private boolean isPause(int pause){
		return this.pause == pause;
	}
	private boolean isGoodSta(int goodSta){
		return this.goodSta == goodSta;
	}
	private boolean isShow(){
		return isPause(pause_);
	}
	private boolean isMatSta(int matSta){
		return this.matSta == matSta;
	}
	/**
	 * Back closes the innermost open layer first: the item popup, the skill popup or a system
	 * subscreen. Otherwise it starts the slide out and saves data, just like the close button.
	 */
	public void backPress() {
		switch (status) {
		case status_0:
			switch (goodSta) {
			case goodSta_0:
				setGoodSta(goodSta_);
				return;
			}
			break;
		case status_2:
			switch(skillSta){
			case skillSta_0:
				setSkillSta(skillSta_);
				return;
			}
			break;
		case status_4:
			switch (pause) {
			case pause_0:case pause_1:case pause_2:
				setPause(pause_);
				return;
			}
			break;
		}
		matSta = 2;
		setLead();
	}
	
	
}
