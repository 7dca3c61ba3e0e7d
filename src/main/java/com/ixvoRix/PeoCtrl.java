/*
 * Loads animation frame data, the bitmaps it uses and optional collision boxes from assets into
 * shared arrays indexed by animation id. loadingData must be called with the ids to load. loadingA
 * reads each id's nested int arrays and collects the image ids they reference, sorted ascending
 * into usedImage. loadingB then reads one image pack, decodes only those images and reads a table
 * of int pairs. loadingC, only when isLoadSpxdb is true, reads four-int collision records for each
 * id. Each loader swallows its exceptions, so a failed read leaves the arrays after it unset;
 * disingData drops every reference.
 */
package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * BitGame SpxTool 插件
 * 用于载入Spx动画数据
 */
public class PeoCtrl {
	/**
	 * Refers to the most recently constructed instance, because the constructor reassigns it.
	 */
	public static PeoCtrl sc = new PeoCtrl();

	/**
	 * Spx哪一个动作调用哪一个页面<p>
	 * 具体动态结构:<br>
	 * int[]{动作,动作页,层次,层次页}<p>
	 * 实际:<br>
	 * int[_spx_ID][_spx_Action][_spx_Count][_spx_Next]
	 */
	public int[][][][] spxAction;

	/**
	 * Rows of two ints each, read from the image pack after the images.
	 */
	public int[][] imageIndex;
	
	/**
	 * Indexed by image id within the pack; entries that usedImage does not list stay null.
	 */
	public Bitmap[] images;
	
	
	/**spx碰撞坐标*/
	public int[][][][][] collis_spxdb;

	/**
	 * Each id is used directly as an index into spxAction and collis_spxdb, so it must be below
	 * allSpxNum.
	 */
	private int[] spxIndex;
	
	/**
	 * spx实际使用了那一些图片zip包的图片
	 */
	private int[] usedImage;
	
	/**
	 * Must be true before loadingData runs for collision data to be read.
	 */
	public boolean isLoadSpxdb = false;
	
	/**
	 * 载入指定英雄的Spx数据及其用到的图片
	 * @param index 使用了那几个英雄的图片(0-N)
	 * @param allSpxNum Spx总数
	 */
	public void loadingData(int[] index,int allSpxNum) {
		spxIndex = index;
		// Only the slots for ids in index get filled; the others stay null.
		spxAction = new int[allSpxNum][][][];
	    collis_spxdb = new int[allSpxNum][][][][];
	    
	    // Order is required: loadingB decides what to decode from the usedImage that loadingA
	    // builds.
	    loadingA();
	    loadingB();
	    loadingC();
	}
	
	public void disingData(){
		images= null;
		imageIndex= null;
		spxIndex= null;
		spxAction= null;
		usedImage= null;
		collis_spxdb= null;
	}
	
	private void loadingC(){
		if(!isLoadSpxdb)return;
		try {
		    for (int i = 0; i < spxIndex.length; i++) {
		    	int spxIndex2 = spxIndex[i];
			    InputStream is = WELVIRO.resources.getAssets().open("spxdb"+spxIndex2+".jpg");
		        DataInputStream dis = new DataInputStream(is);
		        
			    // Each level starts with a count that sizes its array, followed by its contents,
			    // depth first; innermost records are always four ints.
			    dataCount = dis.readInt();
			    collis_spxdb[spxIndex2] = new int[dataCount][][][];
			    for (int _collis_spxdb0 = 0; _collis_spxdb0 < collis_spxdb[spxIndex2].length; _collis_spxdb0++) {
			        dataCount = dis.readInt();
			        collis_spxdb[spxIndex2][_collis_spxdb0] = new int[dataCount][][];
			        for (int _collis_spxdb1 = 0; _collis_spxdb1 < collis_spxdb[spxIndex2][_collis_spxdb0].length; _collis_spxdb1++) {
				        dataCount = dis.readInt();
				        collis_spxdb[spxIndex2][_collis_spxdb0][_collis_spxdb1] = new int[dataCount][4];
				        for (int _collis_spxdb2 = 0; _collis_spxdb2 < collis_spxdb[spxIndex2][_collis_spxdb0][_collis_spxdb1].length; _collis_spxdb2++) {
				        	for (int _collis_spxdb3 = 0; _collis_spxdb3 < 4; _collis_spxdb3++) {
						        collis_spxdb[spxIndex2][_collis_spxdb0][_collis_spxdb1][_collis_spxdb2][_collis_spxdb3] = dis.readInt();
						    }
					    }
					}
				}
		    	// The catch sits outside the loop, so a failure on one id skips every id after it.
		    	dis.close();
			    is.close();
			}
	    } catch (Exception e) {
	    }
	
	}
	
	/**
	 * Scratch counts shared by all three loaders; each holds only the count most recently read.
	 */
	private int dataCount;
	private int partCount;
	private int pointCount;
	
	/**
	 * 载入图片
	 */
	private void loadingB(){
		try {
	        InputStream is = WELVIRO.resources.getAssets().open("wzlrSpx/ispx.jpg");
	        DataInputStream dis = new DataInputStream(is);
	        this.dataCount = dis.readInt();
	        images = new Bitmap[this.dataCount];
	        byte[] imageBytes;
	        
	        // Every image's bytes are read, even those not decoded, so the stream stays aligned
	        // for the next length.
	        for (int i = 0,imgIndex=0; i < this.dataCount; i++) {
	        	imageBytes = new byte[dis.readInt()];
		        dis.readFully(imageBytes, 0, imageBytes.length);
		        
		        // usedImage已按从小到大排序,只解码用到的图片
		        if(imgIndex<usedImage.length
		        		&&usedImage[imgIndex]==i){
		        	if (images[i] == null)
		                images[i] = BitmapFactory.decodeByteArray(imageBytes,
		                        0, imageBytes.length);
		        	// The cursor moves only on a match, which works because usedImage is ascending
		        	// with no repeats. Example: with usedImage {1,4}, image 0 is skipped, image 1
		        	// is decoded and the cursor moves on, then image 4 is decoded.
		        	++imgIndex;
		        }
	        }

	        // After the images comes the row count for imageIndex.
	        this.dataCount = dis.readInt();
	        imageIndex = new int[this.dataCount][2];
	        for (int _imageIndex0 = 0; _imageIndex0 < imageIndex.length; _imageIndex0++) {
	            for (int _imageIndex1 = 0; _imageIndex1 < 2; _imageIndex1++) {
	                imageIndex[_imageIndex0][_imageIndex1] = dis.readInt();
	            }
	        }
	        
	        dis.close();
			is.close();
		} catch (Exception e) {}
	}
	
	/**
	 * 载入Int数组结点
	 */
	private void loadingA(){
		try {
	        Vector vUsedImage = new Vector();
			for (int j = 0; j < spxIndex.length; j++) {
			    InputStream is = WELVIRO.resources.getAssets().open("wzlrSpx/ispx"+spxIndex[j]+".jpg");
			    DataInputStream dis = new DataInputStream(is);
			    
		        // Same count-then-contents layout as the collision file, three levels deep, with
		        // innermost arrays of varying length.
		        this.dataCount = dis.readInt();
		        spxAction[spxIndex[j]] = new int[this.dataCount][][];
		        for (int i = 0; i < spxAction[spxIndex[j]].length; i++) {
		        	this.partCount = dis.readInt();
		        	spxAction[spxIndex[j]][i] = new int[this.partCount][];
		        	for (int k = 0; k < spxAction[spxIndex[j]][i].length; k++) {
		        		this.pointCount = dis.readInt();
		        		spxAction[spxIndex[j]][i][k] = new int[this.pointCount];
		        		for (int l = 0; l < spxAction[spxIndex[j]][i][k].length; l++) {
		        			spxAction[spxIndex[j]][i][k][l] = dis.readInt();
		                }
					}
				}

		        // Then comes a list of image ids this animation uses; indexOf lets each id in only
		        // once across all files.
		        this.dataCount = dis.readInt();
		        Integer imageId;
		        for (int i = 0; i < this.dataCount; i++) {
		            imageId = new Integer(dis.readInt());
		            if (vUsedImage.indexOf(imageId) == -1)
		                vUsedImage.addElement(imageId);
		        }
			    
			    dis.close();
				is.close();
			}
			
			this.dataCount = vUsedImage.size();
	        // Ascending order lets loadingB match ids with a single forward cursor.
	        sortSizeInt(vUsedImage, false);
	        usedImage = new int[this.dataCount];
	        for (int _usedImage0 = 0; _usedImage0 < usedImage.length; _usedImage0++) {
	        	usedImage[_usedImage0] = ((Integer) vUsedImage.elementAt(_usedImage0)).intValue();
	        }
	        
		} catch (Exception e) {}
	}
	
    /**
     * 快速排序算法<p>
     * 将Vector中的数据按从小到大或从大到小排列
     * @param vInt
     * @param isBS <p>
     * true-从大到小,false-从小到大
     */
    public void sortSizeInt(Vector vInt,boolean isBS){
	    // An empty vector is left as it is, because both sorts read a middle element first.
	    if (vInt.size() > 0){
	    	if(isBS)
	    		quickSortDescending(vInt, 0, vInt.size() - 1);
	    	else
	    		quickSortAscending(vInt, 0, vInt.size() - 1);
	    }
    }

	private void quickSortDescending(Vector vInt, int left, int right) {
		int i = left, j = right;
		// Partition sort around the middle element's value: i moves past larger values, j moves
		// past smaller ones, and the pair is swapped until they cross, then each side is sorted.
		// Example: [3,9,5] with pivot 9 swaps to [9,3,5], then sorting [3,5] with pivot 3 gives
		// [9,5,3].
		int middle = ((Integer) vInt.elementAt((i + j) / 2)).intValue();
		Object obj;
		do {
			while (((Integer) vInt.elementAt(i)).intValue() - middle > 0 && i < right)
				i++;
			while (((Integer) vInt.elementAt(j)).intValue() - middle < 0 && j > left)
				j--;

			if (i <= j) {
			    obj = vInt.elementAt(i);
			    vInt.setElementAt(vInt.elementAt(j), i);
			    vInt.setElementAt(obj, j);
			    i++;
			    j--;
			}
		} while (i <= j);
		if (i < right)
		    quickSortDescending(vInt, i, right);
		if (j > left)
		    quickSortDescending(vInt, left, j);
	}
	
	private void quickSortAscending(Vector vInt, int left, int right) {
		int i = left, j = right;
		// Mirror of the descending sort with the comparisons reversed, so smaller values move to
		// the front.
		int middle = ((Integer) vInt.elementAt((i + j) / 2)).intValue();
		Object obj;
		do {
			while (((Integer) vInt.elementAt(i)).intValue() - middle < 0 && i < right)
				i++;
			while (((Integer) vInt.elementAt(j)).intValue() - middle > 0 && j > left)
				j--;

			if (i <= j) {
			    obj = vInt.elementAt(i);
			    vInt.setElementAt(vInt.elementAt(j), i);
			    vInt.setElementAt(obj, j);
			    i++;
			    j--;
			}
		} while (i <= j);
		if (i < right)
		    quickSortAscending(vInt, i, right);
		if (j > left)
		    quickSortAscending(vInt, left, j);
	}
	
	public PeoCtrl(){
		// Each new instance replaces the shared sc reference.
		sc = this;
	}
}
