/*
 * A SurfaceView that shows the game's off-screen frame and gathers raw input for MainDisplay.
 * surfaceChanged records the screen size and the offset that centres the fixed-resolution frame.
 * bufferDraw locks the surface and, depending on MainCanvas.screenType, draws BitGame.buffImage at
 * that offset or stretches it over the whole screen. Key presses go straight to MainDisplay.
 * Touches are kept in the static mPointIng map by pointer id, where pointer ids 2 and up are
 * removed after each event, and MainDisplay copies the map each frame.
 */
package com.ixvoRix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * View视图重写 用于SurfaceView
 * 
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * 系统触点记录 key:按下触点时的系统ID, value:触点坐标Point
	 */
	public static TreeMap mPointIng = new TreeMap();

	private PaintFlagsDrawFilter paintFlagsDrawFilter;
	private Paint mPaint;

	/** 相对于屏幕左顶点 */
	private int scr_abs_x, scr_abs_y;

	/**
	 * Events with more pointers than this are ignored entirely, and checkMPoint prunes any id at
	 * or above this value.
	 */
	private final int MAX_TOUCHPOINTS = 2;
	SurfaceHolder mSurfaceHolder = null;

	public MainView(Context context) {
		super(context);

		mSurfaceHolder = getHolder();// 获得一个SurfaceHolder
		mSurfaceHolder.addCallback(this);// 添加一个SurfaceHolder.Callback回调接口
	}

	/**
	 * SurfaceView创建
	 */
	public void surfaceCreated(SurfaceHolder surfaceholder) {
	}

	/**
	 * SurfaceView改变
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		MainCanvas.system_w = width;
		MainCanvas.system_h = height;
		// Centring offsets: an 800 px screen with a fixed width of 480 gives (800-480)/2 = 160; a
		// screen smaller than the fixed size gives a negative offset.
		scr_abs_x = (MainCanvas.system_w - MainCanvas.w_fixed) / 2;
		scr_abs_y = (MainCanvas.system_h - MainCanvas.h_fixed) / 2;
	}

	/**
	 * SurfaceView销毁
	 */
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}

	/**
	 * 自定义回调缓冲绘图方法
	 */
	public void bufferDraw() {
		// lockCanvas returns null when the surface is not ready, and then nothing is drawn or
		// posted.
		Canvas canvas = mSurfaceHolder != null ? mSurfaceHolder.lockCanvas() : null;// 得到当前的画布
		if (mSurfaceHolder != null && canvas != null) {
			if (paintFlagsDrawFilter == null)
				paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			canvas.setDrawFilter(paintFlagsDrawFilter);
			if (mPaint == null)
				mPaint = new Paint();
			mPaint.reset();
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.BLACK);
			// 绘图
			if (BitGame.buffImage != null) {
				// Any screenType other than these two draws nothing, but the canvas is still
				// posted.
				switch (MainCanvas.screenType) {
				case WELVIRO.SCR_TYPE_0:
					canvas.drawBitmap(BitGame.buffImage, scr_abs_x, scr_abs_y,
							mPaint);
					break;
				case WELVIRO.SCR_TYPE_1:
					WELVIRO.EP.paintImageZoom(canvas, mPaint, BitGame.buffImage, 0, 0,
							MainCanvas.system_w, MainCanvas.system_h);
					break;
				}
			}

			// Releases the lock taken above; this runs whenever a canvas was obtained, even before
			// a frame bitmap exists.
			mSurfaceHolder.unlockCanvasAndPost(canvas);// 解锁当前画布，显示
		}
	}

	/**
	 * Scratch list that checkMPoint reuses, so ids are removed outside its own iteration.
	 */
	ArrayList idsToRemove = new ArrayList();
	
	/**
	 * 按键事件(按下)<p>重写按键手侦器<p>
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key code is forwarded; codes with no mapping add no bit.
		MainDisplay.INSTANCE.keyPressed(keyCode);
		
		boolean superB = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			superB = false;
			break;

		default:
			superB = true;
		}
		
		// False for the volume keys, so Android still handles them; true, meaning consumed, for
		// every other key.
		if(superB)
			return superB;
		else
			return false;
	}

	/**
	 * 触屏事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int pointerCount = event.getPointerCount();
		if(pointerCount>MAX_TOUCHPOINTS)
			return true;
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
			case MotionEvent.ACTION_MOVE :
			case MotionEvent.ACTION_POINTER_DOWN :
			case MotionEvent.ACTION_POINTER_2_DOWN :
					for(int i=0;i<pointerCount;i++){
						int id = event.getPointerId(i);
						// Once the map holds as many points as this event has pointers, only ids
						// already present are updated, so no new id is added while the map is
						// full.
						if(mPointIng.size()>=pointerCount){
							if(mPointIng.get(id)==null)
								continue;
						}
						
						int x = (int)event.getX(i);
						int y = (int)event.getY(i);
						mPointIng.put(id, new Point(x, y));
					}
					break;
				case MotionEvent.ACTION_UP :
				case MotionEvent.ACTION_CANCEL :
					// When the last finger lifts or the gesture is cancelled, every point is
					// dropped.
					mPointIng.clear();
					break;
				// Only pointer index 0 or index 1 is removed.
				case MotionEvent.ACTION_POINTER_UP :
					if(0<pointerCount){
						int id = event.getPointerId(0);
						mPointRemove(id);
					}
					break;
				case MotionEvent.ACTION_POINTER_2_UP :
					if(1<pointerCount){
						int id = event.getPointerId(1);
						mPointRemove(id);
					}
				break;
		}
		// Runs after every handled event, removing ids of 2 and above.
		checkMPoint();
		return true;
	}
	
	/**
	 * 删除一个点
	 */
	private void mPointRemove(Integer id){
		Iterator iter = mPointIng.keySet().iterator();
		while(iter.hasNext()){
			Integer iterI = (Integer)iter.next();
			if(iterI.equals(id)){
				iter.remove();
			}
		}
	}

	/**
	 * 防止出现多点触屏
	 */
	private void checkMPoint() {
		idsToRemove.clear();
		
		Iterator iter = mPointIng.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry e = (Map.Entry)iter.next();
			if((Integer)e.getKey()>=MAX_TOUCHPOINTS)
				idsToRemove.add((Integer)e.getKey());
		}
		
		// Removal happens in a second pass because mPointRemove iterates the same map.
		iter = idsToRemove.iterator();
		while(iter.hasNext()){
			Integer i = (Integer)iter.next();
			mPointRemove(i);
		}
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

}
