/*
 * Draws shared overlay effects on an Android Canvas: the settings and help screens, translucent
 * shade rectangles, a tip box that scales up and then fades, a flashing colour light and a bottom
 * dialog bar with a bobbing arrow. One static instance holds the animation state for these effects
 * across frames. initSound, initHelp, initTip and setLight reset that state, and the matching
 * paint method draws one frame and then advances its counter, so it must be called once per frame
 * after its init. Translucent draws put the paint alpha back to 255 afterwards so that later
 * drawing stays opaque.
 */
package com.welviRo.commonData;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welviRo.commonTool.ColorData;
import com.welviRo.commonTool.LayerData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;

/**
 * 负责游戏公共特效的实现 
 */
public class Eff {
	/**
	 * The single shared instance through which every effect's state lives between frames.
	 */
	public static Eff eff = new Eff();
	private int helpImageH;//第22张图片的高度
	private int helpCur;//第22张图片的当前运动帧
	private int helpSpe;//第22张图片的运动速度
	private int helpType;//帮助界面的不同情况：0为滚动图片，1为文字
	private boolean light;//是否开启亮光效果
	private int lightCur;//亮光效果的帧数
	private int soundType;//设置界面音效、音乐选项的不同情况
	private int tipAph;//渐渐透明的透明度
	private Matrix tipMat;//对于提示框的缩放定义
	private float tipZoom;//提示框的缩放比例
	private boolean tranOver;//FadeTrans是否完毕
	private int[] helpArea={190,152,608,382};//帮助文字的范围
	private int tipSta=-1;//提示框的出现效果：0为缩放不透明，1不缩放渐渐透明（紧接0的帧数），2为结束，-1为缺省
	private String tipStr="";//当前所显示字符串
	private int arrowCur=0;//箭头移动时的当前帧
	/**
	 * Screen size is read once when the instance is created.
	 */
	private int effW=MainCanvas.w_fixed;
	private int effH=MainCanvas.h_fixed;
	
	public void initSound(int type) {
		soundType=type;
	}
	public void paintSound(Canvas canvas, Paint paint) {
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1),effW/2,effH/2,WELVIRO.ANCHOR_CHV);//背景框
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(6),effW/2,220,WELVIRO.ANCHOR_CHV);//背板
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(PicData.menu2[soundType]),effW/2,220,WELVIRO.ANCHOR_CHV);
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(7),87,430,0,2,WELVIRO.ANCHOR_CHV);//底下分步的两张
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(7),713,430,1,2,WELVIRO.ANCHOR_CHV);
	}
	
	
	
	public void initHelp(int type) {
		helpType=type;
		helpImageH=BitGame.imageSrcs(22).getHeight();
		// The scroll starts with the image centre half its height below the bottom of helpArea, so
		// the image's top edge sits on the clip bottom; for an image 400 high that is 382+200=582.
		helpCur=helpArea[3]+helpImageH/2;
		helpSpe=1;
	}
	public void paintHelp(Canvas canvas, Paint paint) {
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(1),effW/2,effH/2,WELVIRO.ANCHOR_CHV);//背景框
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(21),effW/2,effH/2,WELVIRO.ANCHOR_CVR);//逐渐透明的效果用图片
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(21),effW/2,effH/2,WELVIRO.ANCHOR_CVL,WELVIRO.TRANS_MIRROR);
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(PicData.help[helpType]),effW/2,116,WELVIRO.ANCHOR_CHV);//标题
		switch(helpType) {
		case 0:
			// save/restore limits the clip to the scrolling image, so the title and the bottom
			// image are not cut.
			canvas.save();
			canvas.clipRect(helpArea[0], helpArea[1], helpArea[2], helpArea[3]);//当前用图片有所超出，需做切割
			WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(22),effW/2,helpCur, WELVIRO.ANCHOR_CHV);
			canvas.restore();
			// Each frame the image moves up helpSpe pixels. When its centre reaches 152-h/2, its
			// bottom edge has passed the clip top and it restarts at the bottom; for h=400 one
			// loop takes 230+400=630 frames at speed 1.
			helpCur-=helpSpe;
			if(helpCur<=helpArea[1]-helpImageH/2) {
				helpCur=helpArea[3]+helpImageH/2;
			}
			break;
		case 1:
			WELVIRO.ES.paintStringX_V(canvas, paint, "", helpArea[0], helpArea[1], helpArea[2]-helpArea[0],
					helpArea[3]-helpArea[1], ColorData.fontColorI, ColorData.fontColorO, WELVIRO.STR_TNONE);
			break;
		default:
			break;
		}
		WELVIRO.EP.paintImageX_FV(canvas, paint, BitGame.imageSrcs(23),686,430,1,2,WELVIRO.ANCHOR_CHV);//底下分步的两张
	}
	
	
	
	public void initLayer() {
	}
	public void paintLayer(Canvas canvas, Paint paint) {
	}

	
	
	public void initPass() {
	}
	public void paintPass( Canvas canvas, Paint paint) {
	}
	
	
	
	public void initErr() {
	}
	public void paintErr( Canvas canvas, Paint paint) {
	}

	
	
	public void initAll() {
	}
	public void paintAll( Canvas canvas, Paint paint) {
	}
	
	
	
	public void initStroy() {
	}
	public void paintStroy( Canvas canvas, Paint paint) {
	}
	
	
	
	public void initTran() {
	}
	public boolean isTran() {
		return tranOver;
	}
	public void paintTran( Canvas canvas, Paint paint) {
	}
	
	
	/**
	 * 纯黑色阴影
	 * @param canvas
	 * @param paint
	 */
	public void paintShady1( Canvas canvas, Paint paint) {//配合的矩形:(0,0,w,h)
		paint.setColor(Color.rgb(0, 0, 0));
		paint.setStyle(Paint.Style.FILL);
		// Alpha is set after setColor because setColor replaces the whole ARGB value, and
		// Color.rgb is opaque; 100 of 255 gives a dark veil.
		paint.setAlpha(100);
		canvas.drawRect(0, 0, effW, effH, paint);
		// Restores full opacity for whoever uses the shared paint next.
		paint.setAlpha(255);
	}
	/**
	 * 自定义灰度阴影矩形
	 * @param canvas
	 * @param paint
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param value 灰度值
	 * @param aph	透明度
	 */
	public void paintShady2( Canvas canvas, Paint paint,int x1,int y1,int x2,int y2,int value,int aph) {
		// value is used for all three channels, so it should be 0–255 and gives a grey from black
		// to white.
		paint.setColor(Color.rgb(value, value, value));
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(aph);
		canvas.drawRect(x1, y1, x2, y2, paint);
		paint.setAlpha(255);
	}
	/**
	 * 自定义灰度阴影圆角矩形，圆角半径为rx,ry
	 */
	public void paintShady3( Canvas canvas, Paint paint,int x1,int y1,int x2,int y2,
			int value,int aph,int rx,int ry) {
		paint.setColor(Color.rgb(value, value, value));
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(aph);
		canvas.drawRoundRect(new RectF(x1,y1,x2,y2),rx,ry, paint);
		paint.setAlpha(255);
	}
	/**
	 * 自定义颜色圆角矩形，圆角半径为(rx,ry)，isFill为true表示填充矩形，否则为描边
	 */
	public void paintShady4( Canvas canvas, Paint paint,int x1,int y1,int x2,int y2,
			int[] rgb,int aph,int rx,int ry,boolean isFill) {
		paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
		// STROKE draws only the outline, using the paint's current stroke width.
		paint.setStyle(isFill?Paint.Style.FILL:Paint.Style.STROKE);
		paint.setAlpha(aph);
		canvas.drawRoundRect(new RectF(x1,y1,x2,y2),rx,ry, paint);
		paint.setAlpha(255);
	}
	
	
	/*
	 * 出现过程：
	 * 1、从无放大到原尺寸
	 * 2、渐渐透明直至消失
	 */
	public void initTip(String str) {
		// Starts the tip in state 0 with zoom 0 at full opacity. Calling it again while a tip
		// shows restarts the animation.
		tipSta=0;
		tipStr=str;
		tipMat=new Matrix();
		tipZoom=0;
		tipAph=255;
	}
	public void paintTip( Canvas canvas, Paint paint) {
		// -1 means initTip was never called and 2 means the fade has finished, so nothing is drawn
		// in either case.
		if(tipSta==2||tipSta==-1) {//已结束或未开始
			return;
		}else if(tipSta==0) {
			// Scales about the screen centre so the tip grows outward from it. setMatrix replaces
			// the canvas's whole matrix.
			tipMat.setScale(tipZoom, tipZoom, effW/2, effH/2);
			canvas.setMatrix(tipMat);
		}
		paint.setColor(Color.rgb(ColorData.tipWFontI[0],ColorData.tipWFontI[1],ColorData.tipWFontI[2]));
		if(tipSta==1) {
			// Only the fading state applies alpha, and it is set after setColor so the colour does
			// not reset it.
			paint.setAlpha(tipAph);
		}
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(123),effW/2,effH/2,WELVIRO.ANCHOR_CHV);
		WELVIRO.EF.drawString(canvas, paint, tipStr, effW/2, effH/2-WELVIRO.EF.getHeight(paint)/2-5, WELVIRO.ANCHOR_CHU);
		if(tipSta==1) {
			paint.setAlpha(255);
		}
		if(tipSta==0) {
			// A scale of 1 is the identity, which undoes the zoom before other effects draw.
			tipMat.setScale(1, 1, effW/2, effH/2);
			canvas.setMatrix(tipMat);//矩阵设置要还原
		}
		switch(tipSta) {
		case 0://1、放大
			// Grows by 0.1 per frame, so it reaches full size in about ten frames and then moves
			// to the fade.
			tipZoom+=0.1;
			if(tipZoom>=1) {
				tipZoom=1;
				tipSta++;
			}
			break;
		case 1://2、渐渐消失
			// Going down by 8 from 255 takes 32 frames (255-8×31=7, then -1 is clamped to 0)
			// before state 2.
			tipAph-=8;
			if(tipAph<=0) {
				tipAph=0;
				tipSta++;
			}
			break;
		default:
			break;
		}
	}
	
	
	//灯光效果
	public void setLight(boolean b) {
		light=b;
		// Restarts the colour cycle on every toggle.
		lightCur=0;
	}
	public void paintLight( Canvas canvas, Paint paint) {
		if(!light) return;
		// lightCur/2 maps frames 0–5 to rows 0,0,1,1,2,2, so each of three colours shows for two
		// frames. ColorData.light needs at least three rows.
		paint.setColor(Color.rgb(ColorData.light[lightCur/2][0], ColorData.light[lightCur/2][1], ColorData.light[lightCur/2][2]));
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(120);
		canvas.drawRect(0, 0, effW, effH, paint);
		paint.setAlpha(255);
		lightCur++;
		if(lightCur>=6) {
			lightCur=0;
		}
	}
	
	
	/**
	 * 出现Dialog
	 * @param canvas
	 * @param paint
	 * @param str
	 * @param id
	 * @param x	arrow的X坐标
	 * @param y	arrow的Y坐标
	 * @param useArrow	是否使用arrow
	 */
	public void paintDialog( Canvas canvas, Paint paint,String str,int id,int x, int y,boolean useArrow) {
		// id is passed as the piece index with a count of 4, the same call form paintSound uses
		// for its two-piece image.
		WELVIRO.EP.paintImageX_FV(canvas, paint,BitGame.imageSrcs(219),733,387,id, 4, WELVIRO.ANCHOR_CHD );
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(220), effW/2, effH, WELVIRO.ANCHOR_CHD);//条框
		WELVIRO.ES.paintStringX_V(canvas, paint, str,26,400,748,64, 
				ColorData.fontColorI,ColorData.fontColorO,WELVIRO.STR_TNONE);//矩阵文字
		if(useArrow) {
			// The arrow's y is shifted by the current LayerData.bob entry, with (x,y) as its
			// bottom-centre anchor.
			WELVIRO.EP.paintImage(canvas, paint,BitGame.imageSrcs(229), x,y+LayerData.bob[arrowCur], WELVIRO.ANCHOR_CHD);
			arrowCur++;
			// arrowCur is shared by every dialog with an arrow and loops over LayerData.bob,
			// giving the arrow a repeating vertical bob.
			if(arrowCur>=LayerData.bob.length) {
				arrowCur=0;
			}
		}
	}
	

}
