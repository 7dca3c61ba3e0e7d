/*
 * Shared color tables, each color an int array of red, green and blue from 0 to 255. Most names
 * come in I/O or in/out pairs that are read together by index. The arrays are public static and
 * mutable, so any change is seen by every reader.
 */
package com.welviRo.commonTool;

public class ColorData {
	/**
	 * Nine rows in which consecutive rows repeat, with the last one unpaired.
	 */
	public static int[][] colorsAIn=new int[][]{ 
 		{228,255,150},
 		{228,255,150},
 		{220,225,119},
 		{220,225,119},
 		{213,255,89},
 		{213,255,89},
 		{209,255,74},
 		{209,255,74},
 		{203,255,45},
};
	/**
	 * A single flat triple, not a table of rows.
	 */
	public static int[] colorsAOut=new int[]{ 
				79,68,68,
		};
	
	public static int[] 
			strRGB_A= new int[]{255,201,38},
			strRGB_B= new int[]{255,225,146},
			
			strRGBin_A=new int[]{225,198,61},
			strRGBout_A=new int[]{126,29,20},
			strRGBin_B=new int[]{225,225,146},
			strRGBout_B=new int[]{126,29,20},
			
			tipRGB= new int[]{255,238,170},
			tipRGBin=new int[]{225,198,61},
			tipRGBout=new int[]{126,29,20},
			shopSelRGBin=new int[]{255,255,146},
			shopSelRGBout=new int[]{126,29,20},
			shopNSelRGBin=new int[]{115,139,113},
			shopNSelRGBout=new int[]{38,90,13};
			
			//选择背景色
	public static int[]
			bgShopSel=new int[]{51,114,128};
	
	//字体色
	public static int[]
			fontColorI=new int[]{255,200,29},
			fontColorO=new int[]{100,0,223};
	
	/**
	 * goodFontI and goodFontO run in parallel: row n of one pairs with row n of the other.
	 */
	public static int[][]
			goodFontI=new int[][]{{255,255,255},{227,21,225},{7,165,37}},
			goodFontO=new int[][]{{205,205,205},{246,210,246},{178,240,190}};
	
	//提示
	public static int[] tipWFontI=new int[]{168,223,64};
	/**
	 * Holds the same values as tipWFontI.
	 */
	public static int[] tipWFontO=new int[]{168,223,64};
	
	//按钮
	public static int[][]
			arcFontI=new int[][]{{50,50,50},{255,255,255}},
			arcFontO=new int[][]{{100,100,100},{205,205,205}};
	
	
	public static int[][]
			light=new int[][]{{255,255,255},{0,0,0},{255,0,0}}; 
	
	public static int[][]
			wordTip=new int[][]{{255,255,255},{255,0,0}}; 
}
