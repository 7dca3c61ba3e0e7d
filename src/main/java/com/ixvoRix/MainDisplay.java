/*
 * Runs the game's frame loop on two threads and feeds key and touch input into it. The first
 * thread calls edtLoopImpl about every DELAY milliseconds. Each pass moves pending keys and touch
 * points into a per-frame snapshot, lets the current MainCanvas handle keys, clears the keys, then
 * calls run and repaint. The second thread calls only runThread on the same canvas at the same
 * pace. Input methods OR bits into keyPending under the instance lock. Only keyActionInit makes
 * keyPressed nonzero, and keyClear zeroes it after keyAction, so the isKey… queries see keys only
 * between those two steps of a pass.
 */
package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that drives the game loop: two threads that tick the current MainCanvas until
 * WELVIRO.isAlive turns false, plus a key bitmask gathered between frames and cleared after each
 * keyAction pass.
 */
public class MainDisplay implements MainConstance {
	/**
	 * 按键缓冲时间,按下键间隔时间
	 */
	private final int ispressedDelay = 500;
	/**线程刷新延迟(单位:毫秒)*/
	public int DELAY = 50;
	/**主线程*/
	private Thread EDT;
	/**辅线程*/
	private Thread EDT2;
	/**记录键盘事件*/
	private int keyPressed = 0;
	/**输入线程记下、尚未交给下一帧的键盘事件*/
	private int keyPending = 0;
	/**调试信息*/
	private String trace = "";
	
	/**定时过滤Map集合_Key-键,V-long记录系统时间(保存键盘的时间)*/
	private HashMap ispressedTimeo = new HashMap();
	
	/**定时双击Map集合_Key-键,V-long记录系统时间(保存键盘双击状态)*/
	private HashMap ispressedDoubleTimeo = new HashMap();
	/**定时双击Map集合_Key-键,V-int保存Action状态*/
	private HashMap ispressedDoubleData = new HashMap();
	
	/**
	 * Private, so INSTANCE, built once when the class loads, is the only object; the methods reach
	 * shared state through it.
	 */
	private MainDisplay() {
	}
	
	public void setFPS(int framesPerSecond){
		// Integer division: 30 fps gives a DELAY of 33 ms, and any rate over 1000 gives 0, which
		// the loops' Math.max turns into a 1 ms sleep. Zero or negative input leaves DELAY
		// unchanged.
		if(framesPerSecond>0)
			DELAY = 1000/framesPerSecond;
	}
	
	/**
	 * Both thread fields are nulled first, so every call starts two new threads. Any threads
	 * started earlier keep running until WELVIRO.isAlive is false.
	 */
	public void init() {
		INSTANCE.EDT = null;
		INSTANCE.EDT2 = null;
		if (INSTANCE.EDT == null) {
			Runnable ob = new Runnable() {
				public void run() {
					// Each loop checks the flag once per pass, so a thread ends after finishing
					// the pass during which the flag turned false.
					while (WELVIRO.isAlive) {
						mainEDTLoop();
					}
				}
			};
			INSTANCE.EDT = new Thread(ob);
			INSTANCE.EDT.setPriority(Thread.MAX_PRIORITY);
			INSTANCE.EDT.start();
		}
		
		if (INSTANCE.EDT2 == null) {
			Runnable ob = new Runnable() {
				public void run() {
					while (WELVIRO.isAlive) {
						mainEDT2Loop();
					}
				}
			};
			INSTANCE.EDT2 = new Thread(ob);
			INSTANCE.EDT2.setPriority(Thread.NORM_PRIORITY);
			INSTANCE.EDT2.start();
		}
	}
	
	/**
	 * 记录调试信息
	 * @param msg
	 */
	public void debug(String msg) {
		// Each new message goes in front with a '*' marker, so showDebug draws the newest text
		// first.
		if(WELVIRO.isDebug)
			trace = "*" + msg + trace;
	}
	
	private long debugUpdateTime;// 调试信息更新时间控制
	private int fps;
	private long use, total;

	public void showDebug(Canvas g,Paint p) {
		if (WELVIRO.isDebug) {
			// The figures are recomputed only after more than 1000 ms since the last update; in
			// between, the cached fps, use and total are drawn.
			if (WELVIRO.getTimec() - debugUpdateTime > 1000) {
				// fpsTime covers the whole last main pass, sleep included; the +1 prevents
				// division by zero. A 50 ms pass gives 1000/51 = 19.
				fps = (int) (1000 / (fpsTime + 1));
				total = Runtime.getRuntime().totalMemory() / 1024;
				// Used KB is the heap allocated so far minus its free part.
				use = total - (Runtime.getRuntime().freeMemory() / 1024);
				// 修改时间
				debugUpdateTime = WELVIRO.getTimec();
			}
			String s = "W:" + MainCanvas.w_fixed + "  H:" + MainCanvas.h_fixed
					+ "  FPS:" + fps;
			
			// Right-anchored 6 px in from the fixed-resolution width; the memory line below sits
			// one text height plus 10 px lower.
			WELVIRO.EF.drawString(g, p, s, MainCanvas.w_fixed-6, 5, WELVIRO.ANCHOR_RU, new int[]{255, 255, 255}, new int[3]);

			s = use + "k / " + total + "k";
			WELVIRO.EF.drawString(g, p, s, MainCanvas.w_fixed-6, WELVIRO.EF.getHeight(p)+10, WELVIRO.ANCHOR_RU, new int[]{255, 255, 255}, new int[3]);
			
			// The trace covers the whole fixed-resolution area and is drawn only when it holds
			// non-blank text.
			if (!trace.trim().equals("")) {
				WELVIRO.ES.paintStringX(g,p, trace,0,0,MainCanvas.w_fixed,MainCanvas.h_fixed, new int[]{255, 255, 255}, new int[3],WELVIRO.STR_TNONE,0);
			}
		}
	}

	/**
	 * True only while no canvas has been set.
	 */
	boolean shouldEDTSleep() {
		boolean back = false;
		if (INSTANCE.icanvas == null) back = true;
		return back;
	}
	
	long loopTime;
	private long time,timec2,time2;
	/**
	 * Start-to-start length of the last main pass, sleep included; showDebug reads it.
	 */
	private long fpsTime;
	
	final void mainEDTLoop() {
		try {
			loopTime = WELVIRO.getTimec();
			// With no canvas set, a pass only sleeps, so the thread idles until show(MainCanvas)
			// supplies one.
			if (INSTANCE.icanvas != null) {
				edtLoopImpl();
			}
			time = WELVIRO.getTimec() - loopTime;
			// Sleeps for whatever is left of DELAY; a pass that overran still sleeps 1 ms.
			// Example: DELAY 50 and work of 62 ms give max(1, -12) = 1.
			Thread.sleep(Math.max(1L, DELAY - time));
			fpsTime = WELVIRO.getTimec() - loopTime;
		} catch (Exception e) {
			// The exception goes to the log and the debug trace, and the while loop in init starts
			// the next pass, so one failing frame does not end the thread.
			e.printStackTrace();
			INSTANCE.debug(e.toString());
		}
	}
	
	final void mainEDT2Loop() {
		try {
			timec2 = WELVIRO.getTimec();
			// This pass runs alongside the frame thread on the same canvas; nothing here orders
			// the two.
			if (INSTANCE.icanvas != null) {
				edt2LoopImpl();
			}
			time2 = WELVIRO.getTimec() - timec2;
			Thread.sleep(Math.max(1L, DELAY - time2));
		} catch (Exception e) {
			e.printStackTrace();
			INSTANCE.debug(e.toString());
		}
	}

	/**
	 * Order matters. Touch points and keys are snapshotted before keyAction reads them, and keys
	 * are cleared right after keyAction, so run and repaint see no key state and a press is handled
	 * in only one frame. A press that arrives meanwhile waits for the next snapshot.
	 */
	private void edtLoopImpl() throws Exception {
		keyActionInit();
		INSTANCE.icanvas.keyAction();
		keyClear();
		
		
		INSTANCE.icanvas.run();
		INSTANCE.icanvas.repaint();
	}

	private void keyActionInit() {
		synchronized (this) {
			// Holds the same lock as keyPressed and keyPressIng. Pending bits move into the frame
			// snapshot and pending is reset, so a press that arrives during the frame is kept for
			// the next pass and is not counted twice.
			keyPressed = keyPending;
			keyPending = 0;
		}
		// Replaces the frame's touch snapshot with the points MainView currently holds, keyed by
		// pointer id.
		MainCanvas.mPoint.clear();
		MainCanvas.mPoint.putAll(MainView.mPointIng);

		if (WELVIRO.isAdaTouchPoint) {
			// 如果固定分辩率和屏幕分辩率不一致,就以此来转换点击坐标
			Set set = MainCanvas.mPoint.entrySet();
			Iterator iter = set.iterator();
			while (iter.hasNext()) {
				Map.Entry e = (Map.Entry) iter.next();
				Point p = (Point) e.getValue();
				Point newP = new Point();
				// Scales screen pixels to fixed-resolution pixels by ratio. With a fixed width of
				// 480 on a 720 px screen, x = 360 becomes 360*480/720 = 240. Multiplying first
				// keeps integer division from losing the whole value.
				newP.x = p.x * MainCanvas.w_fixed / MainCanvas.system_w;
				newP.y = p.y * MainCanvas.h_fixed / MainCanvas.system_h;
				// Only the snapshot entry is replaced; the Point objects in mPointIng stay in
				// screen pixels.
				e.setValue(newP);
			}
		}
	}

	private void edt2LoopImpl() throws Exception {
		INSTANCE.icanvas.runThread();
	}

	public synchronized void keyPressIng(int key){
		// Takes a ready KEY_* mask, which may hold several bits, not an Android key code; input
		// that arrives before any canvas is shown is dropped.
		if (INSTANCE.icanvas != null) {
			keyPending |= key;
		}
	}
	
	public synchronized void keyPressed(int keyCode) {
		if (INSTANCE.icanvas != null) {
			// Unmapped key codes return 0, so they set no bit.
			keyPending |= getKeyMask(keyCode);
		}
	}

	/**
	 * Translates an Android key code into the matching KEY_* bit constant from MainConstance.
	 */
	private int getKeyMask(int keyCode) {
		int tmp = 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			tmp = KEY_UP;
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			tmp = KEY_DOWN;
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			tmp = KEY_LEFT;
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			tmp = KEY_RIGHT;
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
			tmp = KEY_SELECT;
			break;

		case KeyEvent.KEYCODE_0:
			tmp = KEY_NUM0;
			break;

		case KeyEvent.KEYCODE_1:
			tmp = KEY_NUM1;
			break;

		case KeyEvent.KEYCODE_2:
			tmp = KEY_NUM2;
			break;

		case KeyEvent.KEYCODE_3:
			tmp = KEY_NUM3;
			break;

		case KeyEvent.KEYCODE_4:
			tmp = KEY_NUM4;
			break;

		case KeyEvent.KEYCODE_5:
			tmp = KEY_NUM5;
			break;

		case KeyEvent.KEYCODE_6:
			tmp = KEY_NUM6;
			break;

		case KeyEvent.KEYCODE_7:
			tmp = KEY_NUM7;
			break;

		case KeyEvent.KEYCODE_8:
			tmp = KEY_NUM8;
			break;

		case KeyEvent.KEYCODE_9:
			tmp = KEY_NUM9;
			break;

		case KeyEvent.KEYCODE_STAR:
			tmp = KEY_STAR;
			break;

		case KeyEvent.KEYCODE_POUND:
			tmp = KEY_POUND;
			break;

		case KeyEvent.KEYCODE_VOLUME_UP:
			tmp = KEY_VOL_UP;
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			tmp = KEY_VOL_DOWN;
			break;

		case KeyEvent.KEYCODE_A:
			tmp = KEY_A;
			break;

		case KeyEvent.KEYCODE_B:
			tmp = KEY_B;
			break;

		case KeyEvent.KEYCODE_C:
			tmp = KEY_C;
			break;

		case KeyEvent.KEYCODE_D:
			tmp = KEY_D;
			break;

		case KeyEvent.KEYCODE_E:
			tmp = KEY_E;
			break;

		case KeyEvent.KEYCODE_F:
			tmp = KEY_F;
			break;

		case KeyEvent.KEYCODE_SPACE:
			tmp = KEY_SPACE;
			break;

		case KeyEvent.KEYCODE_SOFT_LEFT:
			tmp = KEY_SOFT_LEFT;
			break;

		case KeyEvent.KEYCODE_SOFT_RIGHT:
			tmp = KEY_SOFT_RIGHT;
			break;

		case KeyEvent.KEYCODE_BACK:
			tmp = KEY_BACK;
			break;

		case KeyEvent.KEYCODE_MENU:
			tmp = KEY_MENU;
			break;
		}
		return tmp;
	}

	public boolean isKeyAction() {
		// True when any bit was captured for this frame, before any time filtering.
		return keyPressed != 0;
	}

	/**
	 * 按键过滤 过滤时间(如果有的手机反应较迟钝,可修改变量
	 * ispressedDelay来达至更好的效果)
	 */
	public boolean isKeyPressed(int key) {
		boolean isBack = false;
		// The map is keyed by the mask passed in, so a combined mask has its own timer, separate
		// from its single keys.
		if ((keyPressed & key) != 0)
			isBack = true;

		// 如果按键过快,键盘按下的状态也会改变
		if (isBack) {
			Long timeo = (Long)ispressedTimeo.get(key);
			if(timeo!=null){
				// A press is accepted only if the last accepted press of this mask was at least
				// ispressedDelay ago; accepting records the new time. Example: accepted at 1000, a
				// press at 1300 returns false and one at 1500 returns true.
				if(WELVIRO.getTimec()-timeo<ispressedDelay)
					isBack = false;
				else
					ispressedTimeo.put(key, WELVIRO.getTimec());
			}else
				ispressedTimeo.put(key, WELVIRO.getTimec());
		}
		return isBack;
	}

	/**
	 * 按键双击
	 * @param key
	 * @return
	 */
	public boolean isKeyPressedDouble(int key) {
		boolean isBack = false;
		if ((keyPressed & key) != 0)
			isBack = true;

		// 如果按键过快,键盘按下的状态也会改变
		Integer data = (Integer)ispressedDoubleData.get(key);
		// Per-key state: null means not seen, 1 means first tap held, 2 means released after the
		// first tap, 0 means a double tap was just reported. The timestamp is set at the first
		// tap, so the second tap must come within ispressedDelay of it. Example: tap at 1000, no
		// key at 1050, tap at 1300 gives true; a tap at 1600 instead restarts at 1. The state
		// advances only when this method is called, so it has to run in every keyAction pass.
		Long timeo = (Long)ispressedDoubleTimeo.get(key);
		if (isBack) {
			if(data!=null&&timeo!=null){
				if(data==0){
					ispressedDoubleData.put(key, 1);
					ispressedDoubleTimeo.put(key, WELVIRO.getTimec());
					isBack = false;
				}else if(data==2){
					if(WELVIRO.getTimec()-timeo<ispressedDelay)
						ispressedDoubleData.put(key, 0);
					else{
						ispressedDoubleData.put(key, 1);
						ispressedDoubleTimeo.put(key, WELVIRO.getTimec());
						isBack = false;
					}
				}else{
					isBack = false;
				}
			}else{
				ispressedDoubleData.put(key, 1);
				ispressedDoubleTimeo.put(key, WELVIRO.getTimec());
				isBack = false;
			}
		}else if(data!=null){
			// A frame without the key after a first tap marks it released; only then can a second
			// tap count.
			if(data==1){
				ispressedDoubleData.put(key, 2);
			}
		}
		return isBack;
	}

	public boolean isKeyHelded(int key) {
		// No timing applies: true in every frame whose snapshot holds any bit of key.
		return (keyPressed & key) != 0;
	}

	public void keyClear() {
		// Clears only the frame snapshot; keyPending still carries presses into the next pass.
		keyPressed = 0;
	}
	
	/**
	 * 重置键盘事件<br/>
	 * 切换画面的时候作用键盘之用
	 */
	public void show() {
		if (INSTANCE.icanvas != null) {
			// Drops this frame's keys; keys still pending reach the next pass.
			keyPressed = 0;
		}
	}

	public void show(MainCanvas canvas) {
		// A new canvas clears the frame snapshot; passing the current one again changes nothing.
		// Null makes both loops skip the canvas calls.
		if (INSTANCE.icanvas != canvas) {
			INSTANCE.icanvas = canvas;
			keyClear();
		}
	}

	public Bitmap getBuffImage() {
		// The same bitmap that MainView.bufferDraw copies to the screen.
		return BitGame.buffImage;
	}

	public static final MainDisplay INSTANCE = new MainDisplay();
	private MainCanvas icanvas;

}
