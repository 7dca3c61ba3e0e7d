package com.welviRo.commonObj.lead;

/**
 * State codes run consecutively from 0 to 17, each one more than the last; inserting a state
 * shifts every later value.
 */
public class LeadSta {
	public static final int ls_0 = 0;//空闲,移动
	public static final int ls_1 = ls_0 + 1;//-crouch
	public static final int ls_2 = ls_1 + 1;//jump
	public static final int ls_3 = ls_2 + 1;//-up
	public static final int ls_4 = ls_3 + 1;//上层跳后辅助
	public static final int ls_5 = ls_4 + 1;//-down
	public static final int ls_6 = ls_5 + 1;//下层跳后辅助
	public static final int ls_7 = ls_6 + 1;//-on
	public static final int ls_8 = ls_7 + 1;//顶部跨越完成前辅助
	public static final int ls_9 = ls_8 + 1;//上层掉
	public static final int ls_10 = ls_9 + 1;//下层掉后辅助
	public static final int ls_11 = ls_10 + 1;//-under
	public static final int ls_12 = ls_11 + 1;//闪入出
	public static final int ls_13 = ls_12 + 1;//闪现准备
	public static final int ls_14 = ls_13 + 1;//闪现中间
	public static final int ls_15 = ls_14 + 1;//魂吸怪
	public static final int ls_16 = ls_15 + 1;//魂吸犬
	public static final int ls_17 = ls_16 + 1;//蓄力
}
