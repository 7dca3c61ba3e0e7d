/*
 * Implements an on-screen joystick fed once per tick with a map from touch id to Point. While no
 * touch is tracked, keyAction claims the first touch in ascending key order that lies inside the
 * outer circle, but it keeps the knob at the origin and the status at stop for that call. On later
 * calls, the tracked touch moves the knob, clamped to the outer radius. Outside the inner radius,
 * its offset maps to one of eight direction statuses. When the tracked id disappears from the map,
 * tracking ends, and the next call resets the knob. The getters return the knob, origin, status
 * and angle, and paintDebug draws both circles.
 */
package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class TouchCirBut {
	/**<p>当前的虚拟按钮状态*/
	private int touchBStatus = WELVIRO.TOUCHB_STOP;
	/**<p>按钮的外圆半径*/
	private double touchBOffsetMax = 100;
	/**<p>按钮的内圆半径*/
	private double touchBOffsetMin = touchBOffsetMax / 5;
	/**<p>按钮的绘制起点X*/
	private double touchBSrcX = 0;
	/**<p>按钮的绘制起点Y*/
	private double touchBSrcY = 0;
	/**<p>按钮的绘制X*/
	private int touchBabsX;
	/**<p>按钮的绘制Y*/
	private int touchBabsY;
	
	/**<p>是否有触控行为发生*/
	private boolean isTouchIng = false;
	/**<p>当前跟踪的触控点编号, -1为无*/
	private int touchId = -1;
	
	/**
	 * Shared Points returned by the getters: every call hands back the same instance, updated in
	 * place.
	 */
	private Point touchBabsXY = new Point();
	private Point touchSrcXY = new Point();
	
	/**<p><b>touch,参数据以外圆半径为标准触屏</b>
	 * <blockquote><pre>
	 * TouchCirBut touch = new TouchCirBut(120, 320, 80, 10);
	 * </pre></blockquote>
	 * @param touchBSrcX X
	 * @param touchBSrcY Y
	 * @param touchBOffsetMax 外圆半径
	 * @param touchBOffsetMin 内圆半径
	 */
	public TouchCirBut(int touchBSrcX, int touchBSrcY, int touchBOffsetMax,
			int touchBOffsetMin) {
		this.touchBSrcX = touchBSrcX;
		this.touchBSrcY = touchBSrcY;
		// The knob starts at the origin.
		this.touchBabsX = touchBSrcX;
		this.touchBabsY = touchBSrcY;
		this.touchBOffsetMax = touchBOffsetMax;
		this.touchBOffsetMin = touchBOffsetMin;
	}
	
	/**<p><b>touch,参数据以外圆半径为标准触屏</b>
	 * @param touchBSrcX X
	 * @param touchBSrcY Y
	 * @param touchBOffsetMax 外圆半径
	 * @param touchBOffsetMin 内圆半径
	 */
	public void setTMBData(int touchBSrcX, int touchBSrcY, int touchBOffsetMax,
			int touchBOffsetMin) {
		// Resets geometry only: a tracked touchId and the current status survive the call.
		this.touchBSrcX = touchBSrcX;
		this.touchBSrcY = touchBSrcY;
		this.touchBabsX = touchBSrcX;
		this.touchBabsY = touchBSrcY;
		this.touchBOffsetMax = touchBOffsetMax;
		this.touchBOffsetMin = touchBOffsetMin;
	}
	
	/**<p>获取触摸按钮的XY
	 * @return 点的XY
	 */
	public Point getTouchPoint(){
		touchBabsXY.x = touchBabsX;
		touchBabsXY.y = touchBabsY;
		return touchBabsXY;
	}
	
	/**<p>获取虚拟按钮的原点XY
	 * @return 虚拟按钮的原点
	 */
	public Point getTouchSrcPoint(){
		// The double origin is truncated to int.
		this.touchSrcXY.x = (int)touchBSrcX;
		this.touchSrcXY.y = (int)touchBSrcY;
		return touchSrcXY;
	}

	/**<p>获取<b>touchB</b>的状态
	 * <blockquote><pre>
	 * getTouchMBStatus() == 0,表示触屏动作朝上
	 * getTouchMBStatus() == 1,表示触屏动作朝下
	 * getTouchMBStatus() == 2,表示触屏动作朝左
	 * getTouchMBStatus() == 3,表示触屏动作朝右
	 * getTouchMBStatus() == 4,表示触屏动作朝左上
	 * getTouchMBStatus() == 5,表示触屏动作朝右上
	 * getTouchMBStatus() == 6,表示触屏动作朝左下
	 * getTouchMBStatus() == 7,表示触屏动作朝右下
	 * getTouchMBStatus() == -1,无动作发生
	 * </pre></blockquote>
	 * @return 虚拟按钮的方向
	 */
	public int getTouchMBStatus() {
		return touchBStatus;
	}
	
	/**<p>触屏是否在按下
	 * <blockquote><pre>
	 * true, 虚拟按钮有动作发生
	 * false, 虚拟按钮无动作发生
	 * </pre></blockquote>
	 * @return 触屏状态
	 */
	public boolean getTouchIng() {
		return isTouchIng;
	}
	
	/**<p>虚拟按钮动作的角度</p>
	 * @return 角度
	 */
	public int getTouchAngle(){
		// Passes the knob's offset from the origin: knob (130,300) with origin (120,320) gives
		// (10,-20).
		return WELVIRO.EM.getAngle(new Point(touchBabsX-(int)touchBSrcX,touchBabsY-(int)touchBSrcY));
	}
	
	/**
	 * Raw TreeMap is cast unchecked: keys must be Integer ids and values Points.
	 */
	@SuppressWarnings("unchecked")
	public void keyAction(TreeMap mPoint){
		if(touchId==-1){
			isTouchIng = false;
			// TreeMap iterates in ascending key order, so the lowest id inside the circle wins.
			for (Iterator<Map.Entry<Integer, Point>> it = mPoint.entrySet()
					.iterator(); it.hasNext();) {
				Map.Entry<Integer, Point> entry = it.next();
				Point tPoint = entry.getValue();
				
				double touchX = Math.abs(tPoint.x-touchBSrcX);
				double touchY = Math.abs(tPoint.y-touchBSrcY);
				
				// A touch exactly on the origin lies inside the circle and is claimed at once.
				if(touchX==0&&touchY==0){
					touchId = entry.getKey();
					break;
				}
				boolean inside = true;
				// Off-axis touches use the true distance, and the test is strict: with radius 100,
				// touch (180,400) from origin (120,320) gives 60, 80 → 100, which is rejected.
				if(touchX!=0&&touchY!=0){
					if(Math.sqrt(touchX*touchX + touchY*touchY)<touchBOffsetMax){
						//线段真实长度
					}else{
						inside = false;
					}
				}else if(touchX==0&&touchY!=0){
					if(touchY<touchBOffsetMax){
						//线段近似比例测量
					}else{
						inside = false;
					}
				}else if(touchX!=0&&touchY==0){
					if(touchX<touchBOffsetMax){
						//线段近似比例测量
					}else{
						inside = false;
					}
				}
				if(inside){
					touchId = entry.getKey();
					break;
				}
			}
			// Runs even when a touch was just claimed, so the knob moves and isTouchIng turns true
			// only on the next call.
			touchBabsX = (int)touchBSrcX; touchBabsY = (int)touchBSrcY;
			touchBStatus = WELVIRO.TOUCHB_STOP;
		}else{
			isTouchIng = true;
			// A missing id means that touch ended, which is handled at the else below.
			Point tPoint = (Point) mPoint.get(touchId);
			if(tPoint!=null){
				double tempX = tPoint.x-touchBSrcX;
				double tempY = tPoint.y-touchBSrcY;
				// A touch exactly on the origin changes nothing, so the knob and status keep their
				// previous values.
				if(tempX!=0||tempY!=0){
					// Negative y means above the origin on the canvas, which is why this quadrant
					// maps to left, up-left and up.
					if(tempX<0&&tempY<0){
						double td_x = Math.abs(tempX);
						double td_y = Math.abs(tempY);
						//线段长度
						double lineLong = Math.sqrt(td_x*td_x + td_y*td_y);
						//角度
						int angle = (int)Math.toDegrees(Math.asin(td_y/lineLong));
						// Clamp example: origin (120,320), radius 100, touch (20,220): dx 100, dy
						// 100, length ≈141, scale ≈0.71 → knob ≈(49,249).
						if(lineLong>touchBOffsetMax){
							//修正绘制起点
							double t = touchBOffsetMax/lineLong;
							td_x*=t; td_y*=t;
							touchBabsX = (int)(touchBSrcX - td_x);
							touchBabsY = (int)(touchBSrcY - td_y);
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						// Within the inner radius the knob still follows the finger, but the
						// status is stop.
						if(lineLong>touchBOffsetMin){
							//按钮状态
							if(angle>=0&&angle<=23){
								//左
								touchBStatus = WELVIRO.TOUCHB_L;
							}else if(angle>23&&angle<=67){
								//左上
								touchBStatus = WELVIRO.TOUCHB_LU;
							}else if(angle>67&&angle<90){
								//上
								touchBStatus = WELVIRO.TOUCHB_U;
							}
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}else if(tempX<0&&tempY>0){
						double td_x = Math.abs(tempX);
						double td_y = Math.abs(tempY);
						//线段长度
						double lineLong = Math.sqrt(td_x*td_x + td_y*td_y);
						//角度
						int angle = (int)Math.toDegrees(Math.asin(td_y/lineLong));
						if(lineLong>touchBOffsetMax){
							//修正绘制起点
							double t = touchBOffsetMax/lineLong;
							td_x*=t; td_y*=t;
							touchBabsX = (int)(touchBSrcX - td_x);
							touchBabsY = (int)(touchBSrcY + td_y);
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						if(lineLong>touchBOffsetMin){
							//按钮状态
							if(angle>=0&&angle<=23){
								//左
								touchBStatus = WELVIRO.TOUCHB_L;
							}else if(angle>23&&angle<=67){
								//左下
								touchBStatus = WELVIRO.TOUCHB_LD;
							}else if(angle>67&&angle<90){
								//下
								touchBStatus = WELVIRO.TOUCHB_D;
							}
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}else if(tempX>0&&tempY<0){
						double td_x = Math.abs(tempX);
						double td_y = Math.abs(tempY);
						//线段长度
						double lineLong = Math.sqrt(td_x*td_x + td_y*td_y);
						//角度
						int angle = (int)Math.toDegrees(Math.asin(td_y/lineLong));
						if(lineLong>touchBOffsetMax){
							//修正绘制起点
							double t = touchBOffsetMax/lineLong;
							td_x*=t; td_y*=t;
							touchBabsX = (int)(touchBSrcX + td_x);
							touchBabsY = (int)(touchBSrcY - td_y);
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						if(lineLong>touchBOffsetMin){
							//按钮状态
							if(angle>=0&&angle<=23){
								//右
								touchBStatus = WELVIRO.TOUCHB_R;
							}else if(angle>23&&angle<=67){
								//右上
								touchBStatus = WELVIRO.TOUCHB_RU;
							}else if(angle>67&&angle<90){
								//上
								touchBStatus = WELVIRO.TOUCHB_U;
							}
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}else if(tempX>0&&tempY>0){
						double td_x = Math.abs(tempX);
						double td_y = Math.abs(tempY);
						//线段长度
						double lineLong = Math.sqrt(td_x*td_x + td_y*td_y);
						//角度
						int angle = (int)Math.toDegrees(Math.asin(td_y/lineLong));
						if(lineLong>touchBOffsetMax){
							//修正绘制起点
							double t = touchBOffsetMax/lineLong;
							td_x*=t; td_y*=t;
							touchBabsX = (int)(touchBSrcX + td_x);
							touchBabsY = (int)(touchBSrcY + td_y);
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						if(lineLong>touchBOffsetMin){
							//按钮状态
							if(angle>=0&&angle<=23){
								//右
								touchBStatus = WELVIRO.TOUCHB_R;
							}else if(angle>23&&angle<=67){
								//右下
								touchBStatus = WELVIRO.TOUCHB_RD;
							}else if(angle>67&&angle<90){
								//下
								touchBStatus = WELVIRO.TOUCHB_D;
							}
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}else if(tempX==0&&tempY<0){
						if(Math.abs(tempY)>touchBOffsetMax){
							//修正绘制起点
							touchBabsX = tPoint.x;
							touchBabsY = (int)(touchBSrcY - touchBOffsetMax);
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						if(Math.abs(tempY)>touchBOffsetMin){
							//按钮状态
							touchBStatus = WELVIRO.TOUCHB_U;
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}else if(tempX==0&&tempY>0){
						if(tempY>touchBOffsetMax){
							//修正绘制起点
							touchBabsX = tPoint.x;
							touchBabsY = (int)(touchBSrcY + touchBOffsetMax);
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						if(tempY>touchBOffsetMin){
							//按钮状态
							touchBStatus = WELVIRO.TOUCHB_D;
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}else if(tempX<0&&tempY==0){
						if(Math.abs(tempX)>touchBOffsetMax){
							//修正绘制起点
							touchBabsX = (int)(touchBSrcX - touchBOffsetMax);
							touchBabsY = tPoint.y;
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						if(Math.abs(tempX)>touchBOffsetMin){
							//按钮状态
							touchBStatus = WELVIRO.TOUCHB_L;
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}else if(tempX>0&&tempY==0){
						if(tempX>touchBOffsetMax){
							//修正绘制起点
							touchBabsX = (int)(touchBSrcX + touchBOffsetMax);
							touchBabsY = tPoint.y;
						}else{
							touchBabsX = tPoint.x;
							touchBabsY = tPoint.y;
						}
						if(tempX>touchBOffsetMin){
							//按钮状态
							touchBStatus = WELVIRO.TOUCHB_R;
						}else{
							touchBStatus = WELVIRO.TOUCHB_STOP;
						}
					}
				}
			}else{
				// Releases tracking; isTouchIng stays true and the knob stays put until the next
				// call resets them.
				touchId = -1;
			}
		}
	}
	
	/**<p>绘制<b>touchB</b>辅助区域
	 * @param canvas画布
	 * @param pen画笔
	 */
	public void paintDebug(Canvas canvas,Paint pen){
		// Changes the style and colour of the caller's pen, which remain set after this returns.
		if(WELVIRO.isDebug){
			pen.setStyle(Paint.Style.STROKE);
			pen.setColor(Color.rgb(255, 0, 0));
			canvas.drawCircle((float)touchBSrcX, (float)touchBSrcY, (float)touchBOffsetMax, pen);
			canvas.drawCircle((float)touchBSrcX, (float)touchBSrcY, (float)touchBOffsetMin, pen);
		}
	}
}
