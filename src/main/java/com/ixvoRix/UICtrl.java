/*
 * Loads UI animation tables and their bitmaps from assets into arrays that UIUtil draws from
 * through the static uic. loadingData must run loadingA first: it fills uiStatus for each
 * requested UI id and collects the image ids those UIs use into ascending usedImage. loadingB then
 * reads the shared image file and decodes only the bitmaps listed there, then reads the imageIndex
 * pairs. Read errors are logged rather than thrown, so fields can be left partly filled.
 * disingData drops every reference.
 */
package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * <font color='red'><b>通用UI数据管理器</b></font><br>
 */
public class UICtrl {
	/**
	 * Each constructor call reassigns uic, so the most recently built instance is the shared one.
	 */
	public static UICtrl uic= new UICtrl();
	/**需要载入的UI编号 只在读入UI数据时生效*/
	private int[] uiIndex;
	/** 专为UI设计的数据 [种类][动作][帧][index,x,y,...]<br>
	 * 每帧数据以3个为一组, index为<b>imageIndex</b>的索引, x,y为贴图的偏移位置
	*/
	public int[][][][] uiStatus;
	/**
	 * Scratch counters reused by both loaders; their values mean nothing after loading.
	 */
	private int partCount; 
	private int dataCount; 
	private int pointCount; 
	/**使用到的图片索引*/
	private int[] usedImage;
	/** 专为UI设计的数据,被<b>uiStatus</b>所使用<br> */
	public int[][] imageIndex; 
	/**
	 * 读取图片资源
	 */
    public Bitmap[] images;
    
    public UICtrl(){
  	  UICtrl.uic = this;
    }
    
	/**
	 * 初始化数据
	 * @param needloadUI 需要载入的ui编号
	 * @param allUINum UI种类数, 因为要操作数组
	 */
	public void loadingData(int[] needloadUI, int allUINum){
		// allUINum must exceed every requested id, or loadingA fails at the array store and only
		// logs it.
		uiIndex = needloadUI;
		uiStatus//IUI数据
				= new int[allUINum][][][];
		loadingA();
		// loadingB walks usedImage, so it must follow loadingA.
		loadingB();
	}
	
	/**
	 * 消灭UI数据<br>
	 * 调度内存
	 */
	public void disingData(){
		// After this call, UIUtil drawing fails until loadingData runs again.
		images = null;
		imageIndex = null;
		uiIndex=null;
		uiStatus=null;
		usedImage=null;
	}
	
	/**
	 * iui.jpg 写入 images[] 和 imageIndex[][]
	 */
	private void loadingB(){
		try {
			// Layout: an image count, then per image a length-prefixed byte block, then a pair
			// count and two ints per pair.
			InputStream is = WELVIRO.resources.getAssets().open("wzlrUi/iui.jpg");
			DataInputStream dis = new DataInputStream(is);
			dataCount = dis.readInt();
			images = new Bitmap[dataCount];
			int imgIndex = 0;
			for (int i = 0; i < dataCount; i++) {
				// Each block is read in full even when skipped, to keep the stream aligned for the
				// next one.
				byte[] b = new byte[dis.readInt()];
				dis.readFully(b, 0, b.length);
				// Merge walk over two ascending sequences: with usedImage {2,5}, blocks 0, 1, 3
				// and 4 are skipped, and 2 and 5 are decoded.
				if (imgIndex < usedImage.length)
					if (usedImage[imgIndex] == i) {
						if (images[i] == null) {
							images[i] = BitmapFactory.decodeByteArray(b, 0,
									b.length);
						}
						imgIndex++;
					}
			}
			//索引
			dataCount = dis.readInt();
			imageIndex = new int [dataCount][];
			for (int i = 0;i < dataCount;i++) {
				// Each pair holds a bitmap index into images and the value UIUtil passes as its
				// last draw argument.
				partCount = 2;
				imageIndex[i] = new int [partCount];
				for (int j = 0;j < partCount;j++) {
					imageIndex[i][j] =dis.readInt();
				}
			}
			dis.close();
			is.close();
		} catch (Exception e) {
			WELVIRO.log("loadingdata B Error : " + e.getMessage());
		}
	} 
	
	/**
	 * 读取各UI的动作数据及使用到的图片索引
	 */
	 private void loadingA(){
		try {  
			Vector<Integer> vUsedImage = new Vector<Integer>(); // 图片
			// Per-UI layout: action count, then per action a frame count, then per frame a value
			// count and its values; then an image-id count and the ids.
			for (int ab = 0; ab < uiIndex.length; ab++) {
				InputStream is = WELVIRO.resources.getAssets().open(
						"wzlrUi/iui" + uiIndex[ab] + ".jpg");
				DataInputStream dis = new DataInputStream(is);
				dataCount = dis.readInt();
				uiStatus[uiIndex[ab]] = new int[dataCount][][];
				for (int i = 0; i < dataCount; i++) {
					partCount = dis.readInt();
					uiStatus[uiIndex[ab]][i] = new int[partCount][];
					for (int j = 0; j < partCount; j++) {
						pointCount = dis.readInt();
						uiStatus[uiIndex[ab]][i][j] = new int[pointCount];
						for (int k = 0; k < pointCount; k++) {
							uiStatus[uiIndex[ab]][i][j][k] = dis.readInt();
						}
					}
				}
				dataCount = dis.readInt();
				for (int i = 0; i < dataCount; i++) {
					Integer imageId = new Integer(dis.readInt());
					// Keeps each image id once across all requested UIs.
					if (vUsedImage.indexOf(imageId) == -1) {
						vUsedImage.addElement(imageId);
					}
				}
				dis.close();
				is.close();
			}
			dataCount = vUsedImage.size();
			// Ascending order is what the walk in loadingB depends on.
			sortSizeInt(vUsedImage, false);
			usedImage = new int[dataCount];
			for (int i = 0; i < dataCount; i++) {
				usedImage[i] = vUsedImage.elementAt(i);
			}
		} catch (Exception e) {
			WELVIRO.log("loadingdata A Error : " + e.getMessage());
		}
	} 
	

	/**
	 * true sorts descending, false ascending; the empty check keeps the sorts from reading an
	 * empty range.
	 */
	public void sortSizeInt(Vector<Integer> vInt,boolean isBS) {
		if(vInt.size()>0){
			if(isBS){
				quickSortDescending(vInt, 0, vInt.size()-1);
			}else{
				quickSortAscending(vInt, 0, vInt.size()-1);
			}
		}
	}
	
	/**
	 * In-place quicksort with the middle element as pivot, swapping inward from both ends and
	 * recursing on the two sides.
	 */
	private void quickSortDescending(Vector<Integer> vInt,int left, int right) {
		int i = left;
		int j = right;
		int x = vInt.elementAt((left + right) / 2);
		do {
			while ((vInt.elementAt(i) - x > 0) && i < right) {
				i++;
			}
			while ((vInt.elementAt(j) - x < 0) && (j > left)) {
				j--;
			}
			if (i <= j) {
				Integer temp = vInt.elementAt(i);
				vInt.setElementAt(vInt.elementAt(j), i);
				vInt.setElementAt(temp, j);
				i++;
				j--;
			}
		} while (i <= j);
		if (i < right) {
			quickSortDescending(vInt,i, right);
		}
		if (j > left) {
			quickSortDescending(vInt, left, j);
		}
	} 
	
	/**
	 * Mirror of the descending sort with the comparisons flipped.
	 */
	private void quickSortAscending(Vector<Integer> vInt,int left, int right) {
		int i = left;
		int j = right;
		int x = vInt.elementAt((left + right) / 2);
		do {
			while ((vInt.elementAt(i) - x < 0) && i < right) {
				i++;
			}
			while ((vInt.elementAt(j) - x > 0) && (j > left)) {
				j--;
			}
			if (i <= j) {
				Integer temp = vInt.elementAt(i);
				vInt.setElementAt(vInt.elementAt(j), i);
				vInt.setElementAt(temp, j);
				i++;
				j--;
			}
		} while (i <= j);
		if (i < right) {
			quickSortAscending(vInt, i, right);
		}
		if (j > left) {
			quickSortAscending(vInt, left, j);
		}
	} 
}
