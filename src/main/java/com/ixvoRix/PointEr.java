package com.ixvoRix;

/**
 * Holds a point as a two-element array, x then y.
 */
public class PointEr{

	/**<b>xy[<i>x</i>,<i>y</i>]</b>*/
	public int[] xy = new int[2];
	
	public PointEr(int x,int y){
		xy[0] = x;
		xy[1] = y;
	}
	
	public PointEr(int[] xs){
		// Keeps the given array rather than a copy, so later writes through either reference are
		// shared.
		xy = xs;
	}
	
	/**
	 * 获取点的x y值
	 * @return xy[<i>x</i>,<i>y</i>]
	 */
	public int[] getPointXs(){
		return xy;
	}
	
	/**
	 * 设置点的X值
	 * @param x
	 */
	public void setX(int x){
		xy[0] = x;
	}
	
	/**
	 * 设置点的Y值
	 * @param y
	 */
	public void setY(int y){
		xy[1] = y;
	}
}
