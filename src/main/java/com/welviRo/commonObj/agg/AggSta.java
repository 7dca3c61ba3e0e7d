package com.welviRo.commonObj.agg;

/**
 * Status numbers that Agg compares directly: 5-6 hurt, 7-8 down, 9-11 attacks. Attack values feed
 * status - 9 indexing and 9 + attType.
 */
public class AggSta {

	//---------------------the base status----------------------
	public static final int as_0  =0;//Idle
	public static final int as_1  =1;//Move
	public static final int as_2  =2;//Stun
	public static final int as_3  =3;//Stand
	public static final int as_4  =4;//Death
	public static final int as_5  =5;//Hurt
	public static final int as_6  =6;//Hurt
	public static final int as_7  =7;//Knocked down
	public static final int as_8  =8;//Knocked down
	
	//---------------------the attack status----------------------
	public static final int as_9  =9;//s1 att
	public static final int as_10 =10;//s2 att
	public static final int as_11 =11;//s3 att
	
	
	
}
