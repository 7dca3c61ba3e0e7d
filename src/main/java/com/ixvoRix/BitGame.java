/*
 * Keeps a process-wide cache of decoded Bitmaps keyed by Integer image id, filled from numbered
 * PNG and JPG files and emptied selectively. loadImage fills it on the calling thread and
 * loadImageThread on a new thread, and both skip ids already present. disImage removes the given
 * ids except those listed in imageSrcsNoDis, and disImageThread runs it on its own thread.
 * imageSrcs(int) reads the cache, and buffImage holds the shared back-buffer that MainCanvas draws
 * frames into.
 */
package com.ixvoRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welviRo.wzlr.MainActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BitGame {
	private final static String pathA = "hxxdgame/";
	private final static String pathB = "";
	/**
	 * Ids that disImage must never evict; it is read afresh on each call, so it can be reassigned
	 * between unloads.
	 */
	public static int[] imageSrcsNoDis = new int[] {};
	/**
	 * Integer copy of imageSrcsNoDis, rebuilt inside disImage so that indexOf can compare it
	 * against the Integer ids in the lists.
	 */
	private final static ArrayList aimageSrcsNoDis = new ArrayList();
	/**
	 * Synchronized so the loader and unloader threads can read and write it at the same time; its
	 * values are what EP.createImage returned.
	 */
	private static final Map imageSrcs = Collections.synchronizedMap(new HashMap());
	public static Bitmap buffImage;
	
	/**
	 * Autoboxes index to an Integer key, so it yields null until that id has been loaded.
	 */
	public static Bitmap imageSrcs(int index) {
		return (Bitmap) imageSrcs.get(index);
	}
	
	public static void clearSrcs() {
		imageSrcs.clear();
	}
	
    public static void loadImage(ArrayList ePNG, ArrayList eJPG) {
    	switch(0) {
		case 0:
			// Each id becomes a file name such as 12.png under the given folder, and ids already
			// cached are not decoded again.
			if (ePNG != null) {
				Iterator iterator = ePNG.iterator();
				while (iterator.hasNext()) {
					Integer integer = (Integer) iterator.next();
					if (imageSrcs.get(integer) == null) {
						imageSrcs.put(integer, WELVIRO.EP.createImage("wzlrGame/",
								integer.intValue() + ".png"));
					}
				}
			}
			if (eJPG != null) {
				Iterator iterator = eJPG.iterator();
				while (iterator.hasNext()) {
					Integer integer = (Integer) iterator.next();
					if (imageSrcs.get(integer) == null) {
						imageSrcs.put(integer, WELVIRO.EP.createImage("wzlrGame/",
								integer.intValue() + ".jpg"));
					}
				}
			}
			break;
		default:
			if(ePNG == null || eJPG == null) {
				break;
			}
			InputStream is = null;
			try {
				int textureIndex = 0;
				is = MainActivity.mainAct.getAssets()
						.open("hxxd"+textureIndex+".png");
				DataInputStream ddis = new DataInputStream(is);
				int bimageNum = ddis.readInt();
	            for(int i=0;i<bimageNum;i++) {
	            	int bimageIndex = ddis.readInt();
	            	int fileIndex = ddis.readInt();
	            	String dirPath = "hxxd"+fileIndex+".jpg";
	            	InputStream fis = MainActivity.mainAct.getAssets().open(dirPath);
	    			DataInputStream dis = new DataInputStream(fis);
	    			int fileType = ddis.readByte();
	    			switch(fileType) {
	    			case 1:
	    				System.out.println("");
	    				break;
	    			}
	    			int dataStarPoint = ddis.readInt();
	    			dis.skip(dataStarPoint);//skip data
	    			int imageSize = dis.readInt();
	    			byte[] buf = new byte[imageSize];
	    			dis.readFully(buf, 0, imageSize);
	    			Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, 
	    					imageSize);
					imageSrcs.put(bimageIndex, bitmap);
	    			fis.close();dis.close();
	            }
	            ddis.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if(is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
    	}
	}

	public static synchronized void disImage(ArrayList ePNG, ArrayList eJPG) {
		// Rebuilt on every call so that changes to imageSrcsNoDis take effect.
		aimageSrcsNoDis.clear();
		for (int i = 0, j = imageSrcsNoDis.length; i < j; i++) {
			aimageSrcsNoDis.add(new Integer(imageSrcsNoDis[i]));
		}
		Integer integer;
		if (ePNG != null) {
			Iterator iterator = ePNG.iterator();
			while (iterator.hasNext()) {
				integer = (Integer) iterator.next();
				// indexOf compares with equals, so ids match by value. Example: with
				// imageSrcsNoDis {3} and ePNG [3, 5], only 5 is removed.
				if (aimageSrcsNoDis.indexOf(integer) == -1) {
					imageSrcs.remove(integer);
				}
			}
		}
		if (eJPG != null) {
			Iterator iterator = eJPG.iterator();
			while (iterator.hasNext()) {
				integer = (Integer) iterator.next();
				if (aimageSrcsNoDis.indexOf(integer) == -1) {
					imageSrcs.remove(integer);
				}
			}
		}
		// Requests a collection so that the released Bitmaps can be reclaimed.
		System.gc();
	}

	public static void loadImageThread(final ArrayList ePNG,
			final ArrayList eJPG) {
		Runnable r = new Runnable() {
			public void run() {
				if (ePNG != null) {
					Iterator iterator = ePNG.iterator();
					while (iterator.hasNext()) {
						Integer integer = (Integer) iterator.next();
						if (imageSrcs.get(integer) == null) {
							// Same per-id fill as loadImage, but on a new thread and under the
							// folder pathA + pathB.
							imageSrcs.put(integer, WELVIRO.EP.createImage(pathA + pathB,
									integer.intValue() + ".png"));
						}
					}
				}
				if (eJPG != null) {
					Iterator iterator = eJPG.iterator();
					while (iterator.hasNext()) {
						Integer integer = (Integer) iterator.next();
						if (imageSrcs.get(integer) == null) {
							imageSrcs.put(integer, WELVIRO.EP.createImage(pathA + pathB,
									integer.intValue() + ".jpg"));
						}
					}
				}
			}
		};
		new Thread(r).start();
	}

	/**
	 * Runs disImage on a new thread; its lock keeps the keep-list rebuilt by one unload at a time.
	 */
	public static void disImageThread(final ArrayList ePNG,
			final ArrayList eJPG) {
		Runnable r = new Runnable() {
			public void run() {
				disImage(ePNG, eJPG);
			}
		};
		new Thread(r).start();
	}
	
}
