package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Rectangular touch button. It claims one touch inside the rect and reports a click when that
 * touch is released.
 */
public class TouchBut {
	/**<p>按钮中心和宽高*/
	private int x, y, w, h;
	/**<p>当前跟踪的触控点编号, -1为无*/
	private int touchId = -1;
	private boolean isTouchIng = false, isClick = false;

	public TouchBut(int x, int y, int w, int h) {
		setTBData(x, y, w, h);
	}

	/**<p>(x, y) is the centre; only the geometry changes, a held touch stays held.*/
	public void setTBData(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	/**<p>The click of the last keyAction call: true only on the call that saw the release.*/
	public boolean getTouchClick() {
		return isClick;
	}

	/**<p>True while the claimed touch is down.*/
	public boolean getTouchIng() {
		return isTouchIng;
	}

	/**
	 * The raw map must hold Integer keys and Point values, or the loop throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public void keyAction(TreeMap mPoint) {
		// Cleared on every call, so a click is seen for exactly one call.
		isClick = false;
		if (touchId == -1) {
			// Claims the first touch, in id order, that lies inside the rect (edges included).
			for (Iterator<Map.Entry<Integer, Point>> it = mPoint.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Integer, Point> entry = it.next();
				Point tPoint = entry.getValue();
				// w/2 and h/2 round down, so odd sizes lose half a pixel on each side.
				if (Math.abs(tPoint.x - x) <= w / 2 && Math.abs(tPoint.y - y) <= h / 2) {
					touchId = entry.getKey();
					break;
				}
			}
			isTouchIng = touchId != -1;
		} else if (mPoint.get(touchId) == null) {
			touchId = -1;
			isTouchIng = false;
			isClick = true;
		}
	}

	/**<p>绘制按钮区域*/
	public void paintDebug(Canvas canvas, Paint pen) {
		if (WELVIRO.isDebug) {
			// Leaves the pen in STROKE and red; later users of the same pen must reset it.
			pen.setStyle(Paint.Style.STROKE);
			pen.setColor(Color.rgb(255, 0, 0));
			canvas.drawRect(x - w / 2, y - h / 2, x + w / 2, y + h / 2, pen);
		}
	}
}
