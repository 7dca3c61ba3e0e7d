/*
 * Holds one shared set of touch buttons, each built at origin 0,0 with 2,2 as its last two
 * arguments, plus one circular direction control. Other code reaches the set through the static bd
 * field.
 */
package com.welviRo.commonTool;

import com.ixvoRix.TouchBut;
import com.ixvoRix.TouchCirBut;

public class ButtonData { 

	/**
	 * The static initializer builds the first instance, and because the constructor assigns bd,
	 * any later new ButtonData() replaces it.
	 */
	public static ButtonData bd=new ButtonData(); 

	public ButtonData(){
		bd=this;
	}
	public TouchBut
		tbsl=new TouchBut(0,0,2,2),
		tbsr=new TouchBut(0,0,2,2),
		tb_u=new TouchBut(0,0,2,2),
		tb_d=new TouchBut(0,0,2,2),
		tb_l=new TouchBut(0,0,2,2),
		tb_r=new TouchBut(0,0,2,2),
		tb_s=new TouchBut(0,0,2,2),
		pause=new TouchBut(0,0,2,2), 
		weap=new TouchBut(0,0,2,2),
		blood=new TouchBut(0,0,2,2),
		smap=new TouchBut(0,0,2,2),
		skill=new TouchBut(0,0,2,2),
		att=new TouchBut(0,0,2,2), 
		pauseBg=new TouchBut(0,0,2,2), 
		system=new TouchBut(0,0,2,2),
		good=new TouchBut(0,0,2,2),
		goodSel=new TouchBut(0,0,2,2),
		arc=new TouchBut(0,0,2,2),
		sta=new TouchBut(0,0,2,2),
		ski=new TouchBut(0,0,2,2),
		skiTea=new TouchBut(0,0,2,2);
	public TouchCirBut dir=new TouchCirBut(0, 0, 2, 0);
	
	/**
	 * Swaps every field for a fresh object with the same arguments. Callers still holding the old
	 * button references keep using the old objects.
	 */
	public void refUIB(){
		tbsl=new TouchBut(0,0,2,2);
		tbsr=new TouchBut(0,0,2,2);
		tb_u=new TouchBut(0,0,2,2);
		tb_d=new TouchBut(0,0,2,2);
		tb_l=new TouchBut(0,0,2,2);
		tb_r=new TouchBut(0,0,2,2);
		tb_s=new TouchBut(0,0,2,2);
		pause=new TouchBut(0,0,2,2);
		weap=new TouchBut(0,0,2,2);
		blood=new TouchBut(0,0,2,2);
		smap=new TouchBut(0,0,2,2);
		skill=new TouchBut(0,0,2,2);
		dir=new TouchCirBut(0, 0, 2, 0);
		att=new TouchBut(0,0,2,2);
		pauseBg=new TouchBut(0,0,2,2);
		system=new TouchBut(0,0,2,2);
		good=new TouchBut(0,0,2,2);
		goodSel=new TouchBut(0,0,2,2);
		arc=new TouchBut(0,0,2,2);
		sta=new TouchBut(0,0,2,2);
		ski=new TouchBut(0,0,2,2);
		skiTea=new TouchBut(0,0,2,2);
	}
}
