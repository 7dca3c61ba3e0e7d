/*
 * Static hub shared across the game: it holds the helper instances EP, ES, EC, EM and EF, the run
 * and debug flags, resources, font settings and the MainView in cv. It also has small utilities
 * for vibration, debug-only logging, random numbers and clearing a rect. The constant groups for
 * touch directions, transforms, string styles and anchors are plain ints.
 */
package com.ixvoRix;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.Log;

import java.util.Random;

public class WELVIRO {
	public static EPPic EP = new EPPic();
	public static EPStr ES = new EPStr();
	public static EPColor EC = new EPColor();
	public static EPMath EM = new EPMath();
	public static EPFont EF = new EPFont();
	public static final int SCR_TYPE_0 = 0,SCR_TYPE_1 = 1;
	// run
	public static boolean isDebug=false
			,isAlive=false;
	public static Resources resources = null;
	public static boolean isLoadDefFont=false;
	public static int fontSize = 20;
	// touch
	public static final int TOUCHB_STOP=-1,TOUCHB_U=0,TOUCHB_D=1,TOUCHB_L=2,TOUCHB_R=3,TOUCHB_LU=4,TOUCHB_RU=5,TOUCHB_LD=6,TOUCHB_RD=7;
	public static boolean isAdaTouchPoint=false;
	// sensor
	public static float SENSOR_X = 0,SENSOR_Y = 0,SENSOR_Z = 0;
	// vibrator
	public static Vibrator vib = null;
	/**
	 * Vibrates once for time ms: the pattern starts with a 0 ms pause, and repeat index -1 turns
	 * looping off. It does nothing until vib is set.
	 */
	public static void playVibrator(long time) {
		if(vib != null)
			vib.vibrate(new long[] { 0, time, 0, 0 }, -1);
	}
	// other
	public static long getTimec() {
		return System.currentTimeMillis();
	}
	public static void log(String str) {
		if(isDebug)
			System.out.println(str);
	}
	public static void log_(String str) {
		if(isDebug)
			System.out.print(str);
	}
	public static void logTag(String LOGKEY,String str) {
		if(isDebug)
			Log.e(LOGKEY, str);
	}
	private static Random rand = new Random();
	/**
	 * For x < y the result lies in [x, y). Example: getRandom(5, 10) takes a value mod 5 plus 5,
	 * giving 5 to 9. Equal bounds return 0 whatever x is.
	 */
	public static int getRandom(int x, int y) {
		return (Math.abs(x - y) == 0 ? 0 : Math.abs(rand.nextInt())
				% Math.abs(y - x) + x);
	}
	/**
	 * Gives a result in [0, x). An x of 0 throws ArithmeticException from the modulo.
	 */
	public static int getRandom(int x) {
		return(Math.abs(rand.nextInt()) % x);
	}
	
	public static void cls(Canvas g, Paint p, Rect rect) {
		cls(g, p, rect, Color.rgb(0x00, 0x00, 0x00));
	}
	/**
	 * Leaves p in FILL style with this color, so callers must set their own style and color
	 * afterwards.
	 */
	public static void cls(Canvas g, Paint p, Rect rect,int color) {
		p.setStyle(Paint.Style.FILL);
		p.setColor(color);
		g.drawRect(rect, p);
	}
	/**
	 * View that MainCanvas.repaint hands each finished frame to.
	 */
	public static MainView cv;
	public static void setResources(Resources r) {
		resources = r;
	}
	
	//other
	public static final int ENC_NONE = 0,ENC_1ENC = 1,ENC_2ENC = 2;
	
	public static final int FONTG_0 = 0,FONTG_1 = 1,FONTG_2 = 2,FONTG_3 = 3,FONTG_4 = 4,FONTG_5 = 5;
	
	public static final int STR_NUM01 = 0,STR_NUM02 = STR_NUM01+1,STR_NUM03 = STR_NUM01+2,STR_NUM04 = STR_NUM01+3
			,STR_NUM05 = STR_NUM01+4;
	
	public static final int TRANS_NONE = 0, TRANS_ROT90 = 1, TRANS_ROT180 = 2;
	public static final int TRANS_ROT270 = 3,TRANS_MIRROR = 4,TRANS_MIRROR_ROT90 = 5;
	public static final int TRANS_MIRROR_ROT180 = 6,TRANS_MIRROR_ROT270 = 7;
	
	public static final int STR_TNONE = 0,STR_TCENTER= STR_TNONE+1,STR_TSCROLL = STR_TNONE+2,STR_TROCK = STR_TNONE+4;
	
	public static final int ANCHOR_CHV = 0,ANCHOR_CHU = 1,ANCHOR_CHD = 2,
			ANCHOR_CVL = 3,ANCHOR_CVR = 4,
			ANCHOR_LU = 5,ANCHOR_RU = 6,
			ANCHOR_LD = 7,ANCHOR_RD = 8;
}
