/*
 * Keeps an in-memory copy of the lead character's save data in six int arrays. The data comes from
 * one of two save slots chosen by PreData.pd.getArcSel(): 0 reads GameBase1.gb1 and 1 reads
 * GameBase2.gb2. initLeadPro fills the arrays through getDB, and callers read or change them with
 * getLeadPro and setLeadPro. setDB writes copies back to the slot and saves it, while getTeach and
 * setTeach go straight to the slot.
 */
package com.welviRo.commonData;

import com.welviRo.commonTool.GameBase1;
import com.welviRo.commonTool.GameBase2;

public class LeadPro {
	/**
	 * Shared instance; its arrays hold zeros until initLeadPro runs.
	 */
	public static LeadPro lp=new LeadPro();
	private int[] leadPeo=new int[11];
	private int[] leadSki=new int[22];
	private int[] leadGod=new int[13];
	private int[] leadAch=new int[33];
	private int[][] good=new int[2][40];
	private int[] task=new int[2];
	/**
	 * Must run after the slot is chosen, because each value is read through getDB with the current
	 * selector. Types 0 to 5 match the six arrays, and the loops follow each array's own sizes.
	 */
	public void initLeadPro(){
		for(int i=0;i<leadPeo.length;i++){
			leadPeo[i]=getDB(0,i,0);
		}
		for(int i=0;i<leadSki.length;i++){
			leadSki[i]=getDB(1,i,0);
		}
		for(int i=0;i<leadGod.length;i++){
			leadGod[i]=getDB(2,i,0);
		}
		for(int i=0;i<leadAch.length;i++){
			leadAch[i]=getDB(3,i,0);
		}
		for(int i=0;i<good.length;i++){
			for(int j=0;j<good[i].length;j++){
				good[i][j]=getDB(4,i,j);
			}
		}
		for(int i=0;i<task.length;i++){
			task[i]=getDB(5,i,0);
		}
	}
	
	/**
	 * j only matters for type 4, and type 6 reads the teach value at i. An unmatched selector or
	 * type falls through to return 0.
	 */
	public int getDB(int type,int i, int j){
		switch(PreData.pd.getArcSel()){
			case 0:
				switch(type){
					case 0:
						return GameBase1.gb1.getLeadPeo()[i];
					case 1:
						return GameBase1.gb1.getLeadSki()[i];
					case 2:
						return GameBase1.gb1.getLeadGod()[i];
					case 3:
						return GameBase1.gb1.getLeadAch()[i];
					case 4:
						return GameBase1.gb1.getGood()[i][j];
					case 5:
						return GameBase1.gb1.getTask()[i];
					case 6:
						return GameBase1.gb1.getTeach(i);
				}
				break;
			case 1:
				switch(type){
					case 0:
						return GameBase2.gb2.getLeadPeo()[i];
					case 1:
						return GameBase2.gb2.getLeadSki()[i];
					case 2:
						return GameBase2.gb2.getLeadGod()[i];
					case 3:
						return GameBase2.gb2.getLeadAch()[i];
					case 4:
						return GameBase2.gb2.getGood()[i][j];
					case 5:
						return GameBase2.gb2.getTask()[i];
					case 6:
						return GameBase2.gb2.getTeach(i);
				}
				break;
		}
		return 0;
	}
	
	public void setDB(){
		// Nothing is written or saved while leadPeo[9] is zero.
		if(leadPeo[9]!=0){
			// Fresh arrays are handed to the slot, so later setLeadPro calls don't change what the
			// slot holds until setDB runs again.
			int[] leadPeo2=new int[leadPeo.length];
			int[] leadSki2=new int[leadSki.length];
			int[] leadGod2=new int[leadGod.length];
			int[] leadAch2=new int[leadAch.length];
			// Both rows of good take row 0's length, which is 40.
			int[][] good2=new int[good.length][good[0].length];
			int[] task2=new int[task.length];
			for(int i=0;i<leadPeo2.length;i++){
				leadPeo2[i]=leadPeo[i];
			}
			for(int i=0;i<leadSki2.length;i++){
				leadSki2[i]=leadSki[i];
			}
			for(int i=0;i<leadGod2.length;i++){
				leadGod2[i]=leadGod[i];
			}
			for(int i=0;i<leadAch2.length;i++){
				leadAch2[i]=leadAch[i];
			}
			for(int i=0;i<good2.length;i++){
				for(int j=0;j<good2[i].length;j++){
					good2[i][j]=good[i][j];
				}
			}
			for(int i=0;i<task2.length;i++){
				task2[i]=task[i];
			}
			switch(PreData.pd.getArcSel()){
				case 0:
					GameBase1.gb1.setLeadPeo(leadPeo2);
					GameBase1.gb1.setLeadSki(leadSki2);
					GameBase1.gb1.setLeadGod(leadGod2);
					GameBase1.gb1.setLeadAch(leadAch2);
					GameBase1.gb1.setGood(good2);
					GameBase1.gb1.setTask(task2);
					GameBase1.gb1.saveDB();
					break;
				case 1:
					GameBase2.gb2.setLeadPeo(leadPeo2);
					GameBase2.gb2.setLeadSki(leadSki2);
					GameBase2.gb2.setLeadGod(leadGod2);
					GameBase2.gb2.setLeadAch(leadAch2);
					GameBase2.gb2.setGood(good2);
					GameBase2.gb2.setTask(task2);
					GameBase2.gb2.saveDB();
					break;
			}
		}
	}
	
	
	/**
	 * i picks the array as in getDB. j is the index, and k is used only as the column of good; an
	 * unmatched i gives 0.
	 */
	public int getLeadPro(int i,int j,int k){
		int num=0;
		switch(i){
			case 0:
				num=leadPeo[j];
				break;
			case 1:
				num=leadSki[j];
				break;
			case 2:
				num=leadGod[j];
				break;
			case 3:
				num=leadAch[j];
				break;
			case 4:
				num=good[j][k];
				break;
			case 5:
				num=task[j];
				break;
		}
		return num;
	}
	
	/**
	 * Changes memory only; nothing is saved until setDB.
	 */
	public void setLeadPro(int i,int j,int k,int m){
		switch(i){
			case 0:
				leadPeo[j]=m;
				break;
			case 1:
				leadSki[j]=m;
				break;
			case 2:
				leadGod[j]=m;
				break;
			case 3:
				leadAch[j]=m;
				break;
			case 4:
				good[j][k]=m;
				break;
			case 5:
				task[j]=m;
				break;
		}
	}
	
	/**
	 * Returns -1 when the selector is neither 0 nor 1, where getDB would return 0.
	 */
	public int getTeach(int i){
		int num=-1;
		switch(PreData.pd.getArcSel()){
			case 0:
				num=GameBase1.gb1.getTeach(i);
				break;
			case 1:
				num=GameBase2.gb2.getTeach(i);
				break;
		}
		return num;
	}
	
	/**
	 * Saves the slot at once, unlike setLeadPro.
	 */
	public void setTeach(int i,int j){
		switch(PreData.pd.getArcSel()){
			case 0:
				GameBase1.gb1.setTeach(i, j);
				GameBase1.gb1.saveDB();
				break;
			case 1:
				GameBase2.gb2.setTeach(i, j);
				GameBase2.gb2.saveDB();
				break;
		}
	}
}
