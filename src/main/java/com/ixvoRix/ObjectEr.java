package com.ixvoRix;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * ObjectEr扩展通用执行类
 * 主要用于MC
 */
public abstract class ObjectEr{
	
	public ObjectEr(){
	}

	/**
	 * ObjectEr通用MC-画面渲染
	 */
	public abstract void paintX(Canvas g,Paint p);
	
	/**
	 * ObjectEr通用MC-逻辑处理(无参数)<br>
	 */
	public abstract void runX();
	
	/**
	 * ObjectEr通用MC-按键逻辑处理<br>
	 */
	public abstract void keyActionX();
	
	/**
	 * ObjectEr通用MC-逻辑处理(有参数)
	 * 通常这种模式是用于事件触发执行而不是每帧执行
	 */
	public abstract void runX(Object param);
	
	/**
	 * ObjectEr通用MC-执行辅线程(Thread)
	 */
	public abstract void runThreadX();
	
	
	/**对象在画面中的绝对位置:X轴*/
	public int absX;
	/**对象在画面中的绝对位置:Y轴*/
	public int absY;
	
	/**
	 * 对象左上角在实际物理画面的位置:X轴。<br>
	 * 而对象的显示位置是以此点为根据, 而不是在画面中的绝对位置
	 */
	public int obj_x;
	/**
	 * 对象左上角在实际物理画面的位置:Y轴。<br>
	 * 而对象的显示位置是以此点为根据, 而不是在画面中的绝对位置
	 */
	public int obj_y;
}
