package com.ixvoRix;

/**
 * Holds a rectangle as x, y, w, h, with an optional fifth object number.
 */
public class RectEr{

	/**<b>x,y,w,h,obj</b>*/
	private int[] rectxs;
	
	public RectEr(int x,int y,int w,int h,int obj){
		rectxs = new int[5];
		rectxs[0] = x;
		rectxs[1] = y;
		rectxs[2] = w;
		rectxs[3] = h;
		rectxs[4] = obj;
	}
	
	public RectEr(int x,int y,int w,int h){
		rectxs = new int[4];
		rectxs[0] = x;
		rectxs[1] = y;
		rectxs[2] = w;
		rectxs[3] = h;
	}
	
	public RectEr(int[] xs){
		// Stores the caller's array as is, so its length decides whether setObj has any effect.
		rectxs = xs;
	}
	
	/**
	 * 获取矩形的xy wh值
	 * @return x, y, w, h
	 */
	public int[] getRectXs(){
		return rectxs;
	}
	
	/**
	 * 设置点的X值
	 * @param x
	 */
	public void setX(int x){
		rectxs[0] = x;
	}
	
	/**
	 * 设置点的Y值
	 * @param y
	 */
	public void setY(int y){
		rectxs[1] = y;
	}
	
	/**
	 * 设置点的W值
	 * @param w
	 */
	public void setW(int w){
		rectxs[2] = w;
	}
	
	/**
	 * 设置点的H值
	 * @param h
	 */
	public void setH(int h){
		rectxs[3] = h;
	}
	
	/**
	 * 设置矩形的物件编号 obj,e
	 * obj: 物件编号
	 */
	public void setObj(int obj) {
		// Four-element rectangles have no object slot, so the call is ignored for them.
		if(rectxs.length>4)
			rectxs[4] = obj;
	}
}
