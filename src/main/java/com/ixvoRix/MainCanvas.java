/*
 * Base for game screens: subclasses supply run, runThread, keyAction and paint, and show() hands
 * the screen to MainDisplay.INSTANCE. repaint renders a frame into BitGame.buffImage and passes it
 * to WELVIRO.cv. Key queries forward to MainDisplay, and touch hits are looked up in the shared
 * mPoint map.
 */
package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class MainCanvas implements MainConstance {
	public abstract void run();
	
	public static int screenType;
	
	public abstract void runThread();
	
	public abstract void keyAction();
	
	public abstract void paint(Canvas g, Paint p);
	
	/**
	 * w_fixed and h_fixed set the frame size that repaint clears and outlines.
	 */
	public static int w_fixed = 0,h_fixed = 0,system_w = 0,system_h = 0;
	
	public void show() {
		MainDisplay.INSTANCE.show(this);
	}
	private Canvas g = null;
	private Paint p = null;
	private Typeface mFace = null;
	/**
	 * Draws nothing until the shared back-buffer bitmap exists; the Canvas is made once and stays
	 * bound to the first buffImage bitmap.
	 */
	public void repaint() {
		if(BitGame.buffImage == null)
			return;
		if(g == null) {
			g = new Canvas(BitGame.buffImage);
			g.setDrawFilter(new PaintFlagsDrawFilter(0, 
					Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		}
		if(p == null) {
			p = new Paint();
		}
		if(WELVIRO.isLoadDefFont && mFace == null) {
			mFace = Typeface.createFromAsset(WELVIRO.resources.getAssets(), "font/fontbf.ttf");
		}
		// g lives across frames, so save/restore undoes any clip or transform that paint() leaves
		// before the next frame starts.
		g.save();
		if(mFace != null)
			p.setTypeface(mFace);
		p.setStyle(Paint.Style.STROKE);
		p.setTextSize(WELVIRO.fontSize);
		p.setAntiAlias(true);
		WELVIRO.cls(g, p, new Rect(0, 0, w_fixed, h_fixed));
		paint(g, p);
		MainDisplay.INSTANCE.showDebug(g, p);
		if(WELVIRO.isDebug) {
			p.setColor(Color.rgb(0xff, 0xff, 0xff));
			p.setStyle(Paint.Style.STROKE);
			// The -1 keeps the outline on the last row and column inside the frame.
			g.drawRect(new Rect(0, 0, w_fixed-1, h_fixed-1), p);
		}
		g.restore();
		// Hands the finished frame to the view; WELVIRO.cv must be set before the first repaint
		// that draws.
		WELVIRO.cv.bufferDraw();
	}

	public void keyPressIng(int key){
		MainDisplay.INSTANCE.keyPressIng(key);
	}
	public boolean isKeyPressed(int keyCode){
		return MainDisplay.INSTANCE.isKeyPressed(keyCode);
	}
	public boolean isKeyPressedDouble(int keyCode){
		return MainDisplay.INSTANCE.isKeyPressedDouble(keyCode);
	}
	public boolean isKeyHeld(int key) {
		return MainDisplay.INSTANCE.isKeyHelded(key);
	}
	
	/**
	 * Touch points keyed by Integer. Because it is a TreeMap, isPointerPressed scans the keys in
	 * ascending order.
	 */
	public static TreeMap mPoint = new TreeMap();
	/**
	 * Returns the lowest key whose point lies inside the rect, or -1 if none does. The 1x1
	 * inclusion test accepts px from x to x + w - 1, for example 10 to 29 when x = 10 and w = 20.
	 */
	protected int isPointerPressed(int x, int y, int w, int h) {
		int tempKey = -1;
		Iterator iterator = MainCanvas.mPoint.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry e = (Map.Entry) iterator.next();
			Point p = (Point) e.getValue();
			if (WELVIRO.EM.inclusionRectWithRect(x, y, w, h, p.x, p.y, 1, 1)) {
				tempKey = (Integer) e.getKey();
				break;
			}
		}
		return tempKey;
	}
}
