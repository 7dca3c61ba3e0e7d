/*
 * Shared drawing helpers for a Canvas-based game UI, reached through the static instance cc, which
 * each constructor call replaces. A screen transition starts when playTransitionUI copies the
 * game's frame buffer into the static buffer; each later paintTransitionUI call then paints that
 * copy through a grid of shrinking squares until they vanish. Other methods tile bitmaps over
 * rectangles, scroll backgrounds, draw bordered dialogs and capped button bars, and show a timed
 * tip that tipimpl starts and paintTipDialog draws. Many methods keep scratch values and timers in
 * fields, so two threads calling at once would share them.
 */
package com.welviRo.commonTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;
import com.ixvoRix.MainCanvas;
import com.ixvoRix.MainDisplay;

import java.util.TreeMap;

public class CommonCtrl {
	/**
	 * Created eagerly, but the constructor reassigns cc, so cc points to whichever instance was
	 * built last.
	 */
	public static CommonCtrl cc = new CommonCtrl();
	
	/**
	 * Snapshot painted during the transition; it is static, so every instance shares it and it is
	 * kept between transitions.
	 */
	public static Bitmap buffer;
	
	/**
	 * These draw into buffer and are created together with it in playTransitionUI.
	 */
	Canvas gTransitionUI;
	Paint pTransitionUI;
	
	// 转场效果相关变量
	private boolean transitionBool = false;
	/**
	 * Side length in pixels of each revealed square, counting down from transitionFrames by 2 per
	 * painted frame.
	 */
	private int transitionFramec = 40;
	private final int transitionFrames = 40;
	
	public CommonCtrl() {
		cc = this;
	}
		
	/**
	 * Painting over the scene, this covers a 20 by 12 grid of 40-pixel cells (an 800 by 480 area).
	 * In each cell it paints the snapshot clipped to a centred square of side transitionFramec, so
	 * the snapshot shrinks into dots and uncovers what lies below.
	 */
	public void paintTransitionUI(Canvas g,Paint p) {
		if (transitionBool) {
			for (int h = 0; h < 12; h++) {
				for (int w = 0; w < 20; w++) {
					// Save and restore around each cell keep every clip to its own cell; without
					// them the clips would intersect and the grid would collapse to nothing.
					g.save();
					g.clipRect(	w * 40 + 20 - transitionFramec / 2,
								h * 40 + 20 - transitionFramec / 2,
								w * 40 + 20 + transitionFramec / 2,
								h * 40 + 20 + transitionFramec / 2); 
					WELVIRO.EP.paintImage(g, p, buffer, 0, 0, WELVIRO.ANCHOR_LU);					
					g.restore();
				}
			}
			// Squares of side 40, 38, … 2 are drawn, 20 frames in all, and then the value reaches
			// 0 and the transition ends.
			transitionFramec = transitionFramec - 2;
			if (transitionFramec <= 0) {
				transitionBool = false;
			}			
		}
	}
	
	public void playTransitionUI() {
		// The bitmap is made at w_fixed by h_fixed, and only when none exists or when both its
		// width and height differ from MainDisplay's buffer image; a change in one dimension alone
		// keeps the old bitmap.
		if(buffer==null||MainDisplay.INSTANCE.getBuffImage().getWidth()!=CommonCtrl.buffer.getWidth()&&MainDisplay.INSTANCE.getBuffImage().getHeight()!=CommonCtrl.buffer.getHeight()){
			buffer = Bitmap.createBitmap(MainCanvas.w_fixed, MainCanvas.h_fixed, Bitmap.Config.ARGB_4444);
			gTransitionUI = new Canvas(buffer);
			pTransitionUI = new Paint();
		}
		
		// Snapshots BitGame.buffImage into buffer once; paintTransitionUI then reveals this frozen
		// image, not the live screen.
		WELVIRO.EP.paintImage(gTransitionUI, pTransitionUI, BitGame.buffImage, 0, 0, WELVIRO.ANCHOR_LU);
		transitionBool = true;
		// Restarts the countdown, even if a transition is already running.
		transitionFramec = transitionFrames;
	}

	// 超出屏幕的偏移量
	private int outswoffset = 32;
	private int outshoffset = 32;
	/**
	 * True when x lies more than outswoffset pixels beyond either horizontal edge; with w_fixed
	 * 800, 833 and -33 are out, while 832 and -32 are not.
	 */
	public boolean isOutScreW(int x) {
		if (MainCanvas.w_fixed + outswoffset < x
				|| x < -outswoffset) {
			return true;
		}
		return false;
	}
	
	public boolean isOutScreH(int y) {
		if (MainCanvas.h_fixed + outshoffset < y
				|| y < -outshoffset) {
			return true;
		}
		return false;
	}
	
	/**
	 * Scratch values, overwritten on every paintBGTile call.
	 */
	private int tileW,tileH;
	private int tileCols,tileRows;
	int barLeft,barTop;
	/**
	 * Tiles from the top-left corner with ceil(w/tileW) columns and ceil(h/tileH) rows, and clips
	 * so the last tile is cut at the edge; w 100 with a 32-pixel tile gives three full columns
	 * plus a fourth cut to 4 pixels. An image of zero width or height makes the division throw
	 * ArithmeticException.
	 */
	public void paintBGTile(Canvas g,Paint p,Bitmap image,int x,int y,int w,int h){
		g.save();
		g.clipRect(new Rect(x,y,x+w,y+h));
		tileW = image.getWidth();
		tileH = image.getHeight();
		tileCols = w/tileW;
		tileRows = h/tileH;
		if(w%tileW != 0){
			tileCols++;
		}
		if(h%tileH != 0){
			tileRows++;
		}
		
		for(int h_=0;h_<tileRows;h_++){
			for(int w_ = 0;w_<tileCols;w_++){
				WELVIRO.EP.paintImage(g, p, image, x+tileW*w_, y+tileH*h_, WELVIRO.ANCHOR_LU);
			}
		}
		g.restore();
	}
	
	/**
	 * Calls paintBGTile bwNum times over the same rectangle; a bwNum of zero or less paints
	 * nothing.
	 */
	public void paintB(Canvas g,Paint p,int bwNum,Bitmap imageA,int x,int y,int w,int h){
		for(int i=0;i<bwNum;i++){
			paintBGTile(g, p, imageA, x, y, w, h);
		}
	}
	
	public void paintW(Canvas g,Paint p,int bwNum,Bitmap imageA,int x,int y,int w,int h){
		for(int i=0;i<bwNum;i++){
			paintBGTile(g, p, imageA, x, y, w, h);
		}
	}
	
	int tileCount;
	private int[] buttonPoint;
	/**
	 * Draws a bar of width w centred on x, with imageB tiled ceil(w/width) times and clipped to
	 * the bar, then imageA at each end, the right copy mirrored; barLeft and barTop are set as a
	 * side effect.
	 */
	private void paintButtonUI(Canvas g,Paint p,Bitmap imageA,Bitmap imageB,int x,int y,int w){
		g.save();
		tileCount = w/imageB.getWidth();
		if(w%imageB.getWidth() != 0){
			tileCount++;
		}
		barLeft = x-w/2;
		barTop = y-imageB.getHeight()/2;
		g.clipRect(new Rect(barLeft,barTop,barLeft+w,barTop+imageB.getHeight()));
		for(int i=0;i<tileCount;i++){
			WELVIRO.EP.paintImage(g, p, imageB, barLeft+imageB.getWidth()*i, barTop, WELVIRO.ANCHOR_LU);
		}
		g.restore();
		WELVIRO.EP.paintImage(g, p, imageA, x-w/2, y-imageB.getHeight()/2, WELVIRO.ANCHOR_RU);
		WELVIRO.EP.paintImage(g, p, imageA, x+w/2, y-imageB.getHeight()/2, WELVIRO.ANCHOR_LU,WELVIRO.TRANS_MIRROR);
	}
	
	/**
	 * Bar width comes from imageA, which is drawn on top at (x, y-1); the roles shift here, so
	 * imageB becomes the end caps and imageC the tiled fill.
	 */
	public void paintButtonUI(Canvas g,Paint p,Bitmap imageA,Bitmap imageB,Bitmap imageC,int x,int y){
		paintButtonUI(g, p, imageB, imageC,x, y, imageA.getWidth());
		WELVIRO.EP.paintImage(g, p, imageA, x, y-1, WELVIRO.ANCHOR_CHV);
	}
	
	public void paintButtonLUI(Canvas g,Paint p,Bitmap imageA,Bitmap imageB,Bitmap imageC){
		buttonPoint = getButtonLPoint();
		paintButtonUI(g, p, imageB, imageC, buttonPoint[0], buttonPoint[1], imageA.getWidth());
		WELVIRO.EP.paintImage(g, p, imageA, buttonPoint[0], buttonPoint[1]-1, WELVIRO.ANCHOR_CHV);
	}
	
	public void paintButtonRUI(Canvas g,Paint p,Bitmap imageA,Bitmap imageB,Bitmap imageC){
		buttonPoint = getButtonRPoint();
		paintButtonUI(g, p, imageB, imageC, buttonPoint[0], buttonPoint[1], imageA.getWidth());
		WELVIRO.EP.paintImage(g, p, imageA, buttonPoint[0], buttonPoint[1]-1, WELVIRO.ANCHOR_CHV);
	}
	
	/**
	 * 左选择位置
	 */
	private int[] buttonLPoint = new int[2];
	/**
	 * Refills and returns one shared array, so a result kept from an earlier call changes on the
	 * next call; reading h_fixed each time follows changes in screen size.
	 */
	public int[] getButtonLPoint() {
		buttonLPoint[0] = 30;
		buttonLPoint[1] = MainCanvas.h_fixed - 15;
		return buttonLPoint;
	}

	/**
	 * 右选择位置
	 */
	private int[] buttonRPoint = new int[2];
	public int[] getButtonRPoint() {
		buttonRPoint[0] = MainCanvas.w_fixed - 30;
		buttonRPoint[1] = MainCanvas.h_fixed - 15;
		return buttonRPoint;
	}
	

	// 连续背景相关变量
	private int scrollBgDelay = 25;
	/**
	 * Time of the last scroll step, in WELVIRO.getTimec units.
	 */
	private long scrollBgTimeo;
	private int scrollBgSpeed_x= 1;
	private int scrollBgSpeed_y= 1;
	private int scrollBg_x = 0;
	private int scrollBg_y = 0;

	/**
	 * 连续背景
	 */
	public void paintScrollBackground(Canvas g, Paint p, Bitmap image) {
		// The offset stays within (-imgW, 0], so w/imgW + 2 columns and h/imgH + 2 rows cover the
		// screen even at the largest shift; w_fixed 800 with a 64-pixel image gives 14 columns,
		// spanning at least -63 to 833.
		for (int i = 0; i < MainCanvas.w_fixed / image.getWidth()
				+ 2; i++) {
			for (int j = 0; j < MainCanvas.h_fixed / image.getHeight()
					+ 2; j++) {
				WELVIRO.EP.paintImage(g, p, image,
						scrollBg_x + image.getWidth() * i, scrollBg_y
								+ image.getHeight() * j,WELVIRO.ANCHOR_LU);
			}
		}
		// Steps one pixel left and up once per scrollBgDelay of elapsed time, and only while this
		// method is being called.
		if (WELVIRO.getTimec() - scrollBgTimeo >= scrollBgDelay) {
			scrollBgTimeo = WELVIRO.getTimec();

			scrollBg_x = scrollBg_x - scrollBgSpeed_x;
			scrollBg_y = scrollBg_y - scrollBgSpeed_y;

			// 移出一整张图后回绕坐标
			if (image.getWidth() + scrollBg_x <= 0) {
				// Tiles repeat every image width, so adding it wraps without a visible jump: with
				// a 64-pixel image, -64 becomes 0.
				scrollBg_x = image.getWidth() + scrollBg_x;
			}
			if (image.getHeight() + scrollBg_y <= 0) {
				scrollBg_y = image.getHeight() + scrollBg_y;
			}
		}
	}
	
	private long tipTimeo;
	private int tipDelay = 1500;
	private boolean tipBool;
	private String tipStr = "";
	/**
	 * Vertical shift added to the text: h_fixed while the entry effect runs, and 0 after it.
	 */
	private int tipStrOffset = 0;
	/** 特效A相关变量 */
	private long tipEffectTimeo;
	/**
	 * A delay of zero lets the effect frame advance on every paint call.
	 */
	private int tipEffectDelay = 0;
	private int tipEffectFramec;
	/** 特效A相关变量--线数组 */
	private int[][] tipEffectFrame = { { 50, 6 }, { 30, 4 }, { 10, 2 },
			{ 0, 0 } };
	/**
	 * 绘制提示对话框
	 * 
	 * @param rgbColorB 边线,其长度用作文字偏移
	 */
	public void paintTipDialog(Canvas g,Paint p, Bitmap imageA, int[] rgbColorA, int[][] rgbColorB) {
		if (tipBool) {
			// The row count of rgbColorB insets the text from both sides.
			int textInset = rgbColorB.length;
			WELVIRO.ES.paintStringX(g, p, tipStr, textInset + 10,
							+MainCanvas.h_fixed / 3
							+ WELVIRO.EF.getHeight(p)
							/ 2 + tipStrOffset,
					MainCanvas.w_fixed
							- 20 - textInset * 2, WELVIRO.EF.getHeight(p) * 10,
					ColorData.tipRGBin, ColorData.tipRGBout, WELVIRO.STR_TCENTER, 4);

			// Only the row count of tipEffectFrame is read. The counter climbs from 0 to 3 over
			// three calls and the fourth call clears the offset, so the first four calls draw the
			// text pushed down by h_fixed and it appears in place from the fifth.
			if (tipEffectFramec < tipEffectFrame.length - 1) {
				if (WELVIRO.getTimec() - tipEffectTimeo >= tipEffectDelay) {
					tipEffectTimeo = WELVIRO.getTimec();
					tipEffectFramec += 1;
				}
			} else {
				tipStrOffset = 0;
			}
			// Hides the tip once tipDelay has passed since tipimpl, whatever state the effect is
			// in.
			if (WELVIRO.getTimec() - tipTimeo >= tipDelay) {
				tipBool = false;
				tipStr = "";
			}
		}
	}

	/**
	 * 对话框实现
	 * 
	 * @param str 提示文字
	 */
	public void tipimpl(String str) {
		// str must be non-null, and an empty string leaves any current tip as it is. The delay is
		// 1500 for fewer than 10 characters and grows by 25 per extra character, so 30 characters
		// give 1500 + 20*25 = 2000.
		if (!str.equals("")) {
			tipBool = true;
			tipStr = str;
			tipTimeo = WELVIRO.getTimec();
			if (tipStr.length() < 10) {
				tipDelay = 1500;
			} else {
				tipDelay = 1500 + (tipStr.length() - 10) * 25;
			}
			tipEffectFramec = 0;
			tipStrOffset = MainCanvas.h_fixed;
		}
	}
	
	public void paintX_Dialog(Canvas g,Paint p,Bitmap imageA,Bitmap[] imageB,int x,int y,int w,int h,int[] offset){
		// A null imageC and a color of -1 tell the private overload to skip the tiled background
		// and the fill.
		paintX_Dialog(g, p, imageA, imageB, x, y, w, h, offset, null, -1);
	}
	
	public void paintX_Dialog(Canvas g,Paint p,Bitmap imageA,Bitmap[] imageB,int x,int y,int w,int h,int[] offset,Bitmap imageC){
		paintX_Dialog(g, p, imageA, imageB, x, y, w, h, offset, imageC, -1);
	}
	
	/**
	 * -1 is also the int value of opaque white (0xFFFFFFFF), so passing Color.WHITE here draws no
	 * fill.
	 */
	public void paintX_Dialog(Canvas g,Paint p,Bitmap imageA,Bitmap[] imageB,int x,int y,int w,int h,int[] offset,int color){
		paintX_Dialog(g, p, imageA, imageB, x, y, w, h, offset, null, color);
	}
	/**
	 * 绘制对话框
	 * @param imageA 4角图片
	 * @param imageB 长图片
	 * @param offset 边框偏移量
	 * @param imageC 底色平铺图片
	 * @param color  底色
	 */
	private void paintX_Dialog(Canvas g,Paint p,Bitmap imageA,Bitmap[] imageB,int x,int y,int w,int h,int[] offset,Bitmap imageC,int color){
		int wnum;
		int hnum;
		// The corner size sets the inset: the fill, the tiled background and the edge runs all lie
		// imageW or imageH inside each side.
		int imageW = imageA.getWidth();
		int imageH = imageA.getHeight();
		
		if(imageC!=null){
			paintBGTile(g, p, imageC, x+imageW, y+imageH, w-imageW*2, h-imageH*2);
		}
		
		if(color!=-1){
			p.setColor(color);
			p.setStyle(Paint.Style.FILL);
			g.drawRect(new Rect(x+imageW,y+imageH,x+w-imageW,y+h-imageH), p);
			// The Paint is left in STROKE style, so callers see that change.
			p.setStyle(Paint.Style.STROKE);
		}
		
		WELVIRO.EP.paintImage(g, p, imageA, x, y, WELVIRO.ANCHOR_LU);
		WELVIRO.EP.paintImage(g, p, imageA, x + w, y, WELVIRO.ANCHOR_RU, WELVIRO.TRANS_MIRROR);
		WELVIRO.EP.paintImage(g, p, imageA, x, y + h, WELVIRO.ANCHOR_LD, WELVIRO.TRANS_MIRROR_ROT180);
		WELVIRO.EP.paintImage(g, p, imageA, x + w, y + h, WELVIRO.ANCHOR_RD, WELVIRO.TRANS_ROT180);
	
	// With one edge image, it is rotated 90 and 270 degrees for top and bottom, so those runs step
	// by its height, and all four edges use offset[0]. Each count is span/step + 1, and the clip
	// trims the extra piece.
	if(imageB.length==1){
		g.save();
		// Limits the top and bottom runs to the span between the corners.
		g.clipRect(new Rect(x+imageW,y,x+imageW+w-imageW*2,y+h));
		wnum = (w-imageW*2)/imageB[0].getHeight()+1; 
		for(int i=0;i<wnum;i++){
			WELVIRO.EP.paintImage(g, p, imageB[0], x+imageW+imageB[0].getHeight()*i, y+offset[0], WELVIRO.ANCHOR_LU,WELVIRO.TRANS_ROT90);
			WELVIRO.EP.paintImage(g, p, imageB[0], x+imageW+imageB[0].getHeight()*i, y+h-offset[0], WELVIRO.ANCHOR_LD,WELVIRO.TRANS_ROT270);
		}
		g.restore();
		
		g.save();
		g.clipRect(new Rect(x,y+imageH,x+w,y+imageH+h-imageH*2));
		hnum = (h-imageH*2)/imageB[0].getHeight()+1;
		for (int i = 0; i < hnum; i++) {
			WELVIRO.EP.paintImage(g, p, imageB[0], x+offset[0], y+imageH+imageB[0].getHeight()*i,WELVIRO.ANCHOR_LU);
			WELVIRO.EP.paintImage(g, p, imageB[0], x+w-offset[0], y+imageH+imageB[0].getHeight()*i,WELVIRO.ANCHOR_RU,WELVIRO.TRANS_MIRROR);
		}
		g.restore();
	}else if(imageB.length==2){
						
		// With two images, imageB[0] runs along top and bottom by its width using offset[0], and
		// imageB[1] runs down the sides by its height using offset[1]. Any other length draws only
		// the corners and the fill.
		g.save();
		g.clipRect(new Rect(x+imageW,y,x+imageW+w-imageW*2,y+h));
		wnum = (w-imageW*2)/imageB[0].getWidth()+1;
		for (int i = 0; i < wnum; i++) {
			WELVIRO.EP.paintImage(g, p, imageB[0], x+imageW+imageB[0].getWidth()*i , y+offset[0],WELVIRO.ANCHOR_LU);
			WELVIRO.EP.paintImage(g, p, imageB[0], x+imageW+imageB[0].getWidth()*i , y+h-offset[0],WELVIRO.ANCHOR_LD,WELVIRO.TRANS_MIRROR_ROT180);
		}
		g.restore();
		
		g.save();
		g.clipRect(new Rect(x,y+imageH,x+w,y+imageH+h-imageH*2));
		hnum = (h-imageH*2)/imageB[1].getHeight()+1;
		for (int i = 0; i < hnum; i++) {
			WELVIRO.EP.paintImage(g, p, imageB[1], x+offset[1], y+imageH+imageB[1].getHeight()*i,WELVIRO.ANCHOR_LU);
			WELVIRO.EP.paintImage(g, p, imageB[1], x+w-offset[1], y+imageH+imageB[1].getHeight()*i,WELVIRO.ANCHOR_RU,WELVIRO.TRANS_MIRROR);
		}
		g.restore();
		}
	}
	
	/**
	 * Draws one image four times at (x, y), each with its own anchor and mirror or rotation
	 * transform, so a single image supplies a four-part background.
	 */
	public void paint4in1bg(Canvas g,Paint p,Bitmap image,int x,int y){
		WELVIRO.EP.paintImage(g, p, image, x, y, WELVIRO.ANCHOR_RD);
		WELVIRO.EP.paintImage(g, p, image, x, y, WELVIRO.ANCHOR_LD, WELVIRO.TRANS_MIRROR);
		WELVIRO.EP.paintImage(g, p, image, x, y, WELVIRO.ANCHOR_LU, WELVIRO.TRANS_ROT180);
		WELVIRO.EP.paintImage(g, p, image, x, y, WELVIRO.ANCHOR_RU, WELVIRO.TRANS_MIRROR_ROT180);
	}
	
	/**
	 * 画框框 <br/>debug用
	 * @param color 1=黄色 2=红色 3=蓝色
	 */
	public void paintDebugRect(Canvas g,Paint p,int x,int y,int w,int h,int color){
		// Any other value keeps the Paint's current colour; afterwards the Paint is left in STROKE
		// style with anti-aliasing on.
		switch(color){
		case 1:p.setColor(Color.rgb(255, 255, 0));break;
		case 2:p.setColor(Color.rgb(255, 0, 0));break;
		case 3:p.setColor(Color.rgb(0, 0, 255));break;
		}
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(false);
		g.drawRect(new Rect(x,y,x+w,y+h), p);
		p.setAntiAlias(true);
	}
	
	/**
	 * Same tiling as paintScrollBackground, but the offset is not advanced, so it holds wherever
	 * that method left it.
	 */
	public void paintDemo(Canvas g,Paint p,Bitmap image){
		for (int i = 0; i < MainCanvas.w_fixed / image.getWidth()
		+ 2; i++) {
	for (int j = 0; j < MainCanvas.h_fixed / image.getHeight()
			+ 2; j++) {
		WELVIRO.EP.paintImage(g, p, image,
				scrollBg_x + image.getWidth() * i, scrollBg_y
						+ image.getHeight() * j,WELVIRO.ANCHOR_LU);
	}
}
	}
	
	private  int clickSoundState;
	public  boolean touchDown;
	public  void runClickSound(){
		if(touchDown){
			switch(clickSoundState){
			// Plays AU_0 once per true period of touchDown; clickSoundState is reset only when
			// touchDown goes false.
			case 0: SoundPlayer.sp.aupStart(SoundSta.AU_0);clickSoundState++;break;
			}
		}else{
			clickSoundState = 0;
		}
	}
	
	/**
	 * True while waiting for a new touch.
	 */
	private boolean isKeyclick = true;
	/**
	 * Makes the next calls return false until a touch arrives.
	 */
	public void initKeyCtrl(){
		isKeyclick = true;
	}
	
	/**
	 * Makes the next call return true.
	 */
	public void reSetKeyCtrl() {
		isKeyclick = false;
	}
	
	
	
	/**
	 * Returns true from the first call after a touch starts through the first call after release.
	 * Trace: no touch gives false; a touch gives false and clears the flag; holding gives true;
	 * release gives true and sets the flag again; the next call gives false.
	 */
	public boolean isNeedCtrlClick(TreeMap<Integer, Point> mPoint){
		if(!isKeyclick){
			if (mPoint.size()==0) {
				isKeyclick = true;
			}
			return true;
		}else{
			if (mPoint.size()>0) {
				isKeyclick = false;
			}
			return false;
		}		
	}
}
