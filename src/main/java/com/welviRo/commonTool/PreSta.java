package com.welviRo.commonTool;

/*预设状态*/
public class PreSta {
	//音乐, 音效
	public static boolean IS_SoundMU=false;
	public static boolean IS_SoundAU=false;
	//images BitGame.disImage keeps: 1..5 are loaded once by the loading screen
	public static int[] imageSrcsNoDis={1,2,3,4,5};
	//key for EPPic.setEncryption; images are not encrypted
	public static byte[] picEnData;

	/**
	 * Empty: calling it changes no state.
	 */
	public static void initDebug(){
	}
}
