package com.welviRo.commonData;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.ixvoRix.MainCanvas;

/**
 * Run-time state shared by the screens: layer, map cell, background, HP/MP, level run records and
 * the off-screen frame buffers.
 */
public class PreData {
	public static PreData pd = new PreData();
	private int layer, mapI, mapJ, bg, bgX, bgMove, task, arcSel;
	private int leadExp = 100;//exp needed for the next level
	/**
	 * HP and MP are read and written by index through getHM and setHM.
	 */
	private int[] HM = new int[3];//0 HP, 1 MP, 2 set once per run
	private int[] pass = new int[3];//0 seconds, 1 hits taken, 2 best combo
	/**
	 * One shared instance, so these counts outlive every run reset here.
	 */
	private int[] aggData = new int[7];//kill counters, kept for the whole process
	private int[][] bgAgg = new int[3][4];//cleared cells of the current run
	private Bitmap bitmap, bitmapT;//frame buffer, snapshot of the last frame
	private Canvas canvas, canvasT;

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getMapI() {
		return mapI;
	}

	public void setMapI(int mapI) {
		this.mapI = mapI;
	}

	public int getMapJ() {
		return mapJ;
	}

	public void setMapJ(int mapJ) {
		this.mapJ = mapJ;
	}

	public int getBg() {
		return bg;
	}

	public void setBg(int bg) {
		this.bg = bg;
	}

	public int getBgX() {
		return bgX;
	}

	public void setBgX(int bgX) {
		this.bgX = bgX;
	}

	public int getBgMove() {
		return bgMove;
	}

	public void setBgMove(int bgMove) {
		this.bgMove = bgMove;
	}

	public int getHM(int i) {
		return HM[i];
	}

	public void setHM(int i, int v) {
		HM[i] = v;
	}

	/** Zeroes HP, MP and the set flag, so the next GamePause fills both to max. */
	public void resetHM() {
		// A new array zeroes all three at once.
		HM = new int[3];
	}

	public int getLeadExp() {
		return leadExp;
	}

	/** 100 per level of the current level. */
	public void setLeadExp() {
		// max(1, ...) keeps level 0 at 100. Level 3 gives 300.
		leadExp = 100 * Math.max(1, LeadPro.lp.getLeadPro(0, 9, 0));
	}

	public int getPass(int i) {
		return pass[i];
	}

	public void setPass(int i, int v) {
		pass[i] = v;
	}

	public void resetPass() {
		pass = new int[3];
	}

	public int getTask() {
		return task;
	}

	public void setTask(int task) {
		this.task = task;
	}

	public int getArcSel() {
		return arcSel;
	}

	public void setArcSel(int arcSel) {
		this.arcSel = arcSel;
	}

	/** Counts one kill of group k. */
	public void addAggData(int k) {
		aggData[k]++;
	}

	public int getAggData(int k) {
		return aggData[k];
	}

	/** Marks the current map cell as cleared. */
	public void setBgAgg() {
		// mapI must be 0..2 and mapJ 0..3, or the call throws ArrayIndexOutOfBoundsException.
		bgAgg[mapI][mapJ] = 1;
	}

	/** 1 if the current map cell was cleared in this run. */
	public int getBgAgg() {
		return bgAgg[mapI][mapJ];
	}

	public void resetBgAgg() {
		bgAgg = new int[3][4];
	}

	/** Canvas on the frame buffer, made at the fixed screen size on first use. */
	public Canvas getCanvas() {
		if (canvas == null) {
			canvas = new Canvas(getBitmap());
			// Clears anti-aliasing and bitmap filtering for every draw on this canvas, so scaled
			// images keep hard pixel edges.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		}
		return canvas;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			// RGB_565 has no alpha. The size is read once, so w_fixed and h_fixed must be set
			// before first use, and later changes never resize the buffer.
			bitmap = Bitmap.createBitmap(MainCanvas.w_fixed, MainCanvas.h_fixed, Bitmap.Config.RGB_565);
		}
		return bitmap;
	}

	/** Copies the last frame of the frame buffer into the snapshot. */
	public void setBitmapT() {
		// Called for its side effect of creating canvasT, which is still null before the first
		// call.
		getBitmapT();
		// A null paint gives a plain pixel copy.
		canvasT.drawBitmap(getBitmap(), 0, 0, null);
	}

	public Bitmap getBitmapT() {
		if (bitmapT == null) {
			bitmapT = Bitmap.createBitmap(MainCanvas.w_fixed, MainCanvas.h_fixed, Bitmap.Config.RGB_565);
			canvasT = new Canvas(bitmapT);
		}
		return bitmapT;
	}
}
