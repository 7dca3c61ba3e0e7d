/*
 * Integer geometry helpers in screen coordinates, where y grows downward and angles are degrees
 * clockwise from straight up. getMxyORangle and getAngle convert between an angle and an x/y
 * offset, and getLine turns a segment into a list of pixels. intersectLineWithRect is built on
 * intersectLineWithLine, which relies on multiply's cross products.
 */
package com.ixvoRix;

import android.graphics.Point;

public class EPMath {
	/**
	 * Example: angle 30 with offset 10 gives x = (int)(10 * 0.5) = 5 and y = (int)(-8.66) = -8,
	 * since the casts truncate toward zero. Negative angles match no branch and return (0, 0).
	 */
	public Point getMxyORangle(final int angle,final int offset) {
		Point p = new Point();
		if(angle == 0) {
			p.x = 0;
			p.y = -offset;
		}else if(angle == 90) {
			p.x = offset;
			p.y = 0;
		}else if(angle == 180) {
			p.x = 0;
			p.y = offset;
		}else if(angle == 270) {
			p.x = -offset;
			p.y = 0;
		}else if(angle > 0 && angle < 90) {
			p.x = (int)(offset*Math.sin(Math.toRadians(angle)));
			p.y = (int)(offset*-Math.cos(Math.toRadians(angle)));
		}else if(90 < angle && angle < 180) {
			p.x = (int)(offset*Math.cos(Math.toRadians(angle-90)));
			p.y = (int)(offset*Math.sin(Math.toRadians(angle-90)));
		}else if(180 < angle && angle < 270) {
			p.x = (int)(offset*-Math.sin(Math.toRadians(angle-180)));
			p.y = (int)(offset*Math.cos(Math.toRadians(angle-180)));
		}else if(270 < angle) {
			p.x = (int)(offset*-Math.cos(Math.toRadians(angle-270)));
			p.y = (int)(offset*-Math.sin(Math.toRadians(angle-270)));
		}
		return p;
	}
	
	/**
	 * Returns -1 for the origin and exact values on the axes. Otherwise it adds or subtracts the
	 * truncated asin angle d from the quadrant's base. Example: (4, -3) gives d = (int)36.87 = 36,
	 * so the angle is 90 - 36 = 54.
	 */
	public int getAngle(Point point) {
		double tempX = point.x;
		double tempY = point.y;
		int angle = 0;
		if(tempX == 0 && tempY == 0) {
			angle = -1;
		}
		else if(tempX < 0 && tempY < 0) {
			double a = Math.abs(tempX);
			double b = Math.abs(tempY);
			double c = Math.sqrt(a*a+b*b);
			int d = (int)Math.toDegrees(Math.asin(b/c));
			angle = 270 + d;
		}
		else if(tempX < 0 && tempY > 0) {
			double a = Math.abs(tempX);
			double b = Math.abs(tempY);
			double c = Math.sqrt(a*a+b*b);
			int d = (int)Math.toDegrees(Math.asin(b/c));
			angle = 180 + (90 - d);
		}
		else if(tempX > 0 && tempY < 0) {
			double a = Math.abs(tempX);
			double b = Math.abs(tempY);
			double c = Math.sqrt(a*a+b*b);
			int d = (int)Math.toDegrees(Math.asin(b/c));
			angle = 90 - d;
		}
		else if(tempX > 0 && tempY > 0) {
			double a = Math.abs(tempX);
			double b = Math.abs(tempY);
			double c = Math.sqrt(a*a+b*b);
			int d = (int)Math.toDegrees(Math.asin(b/c));
			angle = 90 + d;
		}
		else if(tempX == 0 && tempY < 0) {
			angle = 0;
		}
		else if(tempX == 0 && tempY > 0) {
			angle = 180;
		}
		else if(tempX < 0 && tempY == 0) {
			angle = 270;
		}
		else if(tempX > 0 && tempY == 0) {
			angle = 90;
		}
		return angle;
	}
	
	/**
	 * Bresenham stepping along the longer axis gives one entry per step plus one. Entry 0 is
	 * always (x1, y1) and the last entry is (x2, y2). Example: (0,0) to (4,2) yields (0,0) (1,0)
	 * (2,1) (3,2) (4,2). Equal start and end points yield the single point.
	 */
	public int[][] getLine(int x1, int y1, int x2, int y2) {
		boolean bRev = false;
		       int dx, dy;
		       int flag, error;

		       dx = x2 - x1;
		       dy = y2 - y1;

		       int[][] line;
		       if (Math.abs(dy) < Math.abs(dx)) {// 如果x轴方向的距离比较长，即扫描线比较平缓
		           int i;
		           if (dx < 0) {// 如果起始点在终止点的右方，两点交换
		               int temp;
		               temp = x1;
		               x1 = x2;
		               x2 = temp;

		               temp = y1;
		               y1 = y2;
		               y2 = temp;

		               dx = -dx;
		               dy = -dy;

		               bRev = true;
		           }

		           int x = x1;
		           int y = y1;

		           // flag is the step along the minor axis. error collects the minor distance, and
		           // the minor coordinate moves one pixel once error passes half the major
		           // distance.
		           flag = (dy < 0) ? -1 : 1;
		           dy = Math.abs(dy);

		           error = 0;
		           
		           line = new int[dx + 1][2];
		           for (i = 0; i < dx; i++) {
		               if (bRev) {
		                   // After a swap the points are filled from the back, so the array still
		                   // runs from the caller's first point to the second.
		                   line[dx - i][0] = x;
		                   line[dx - i][1] = y;
		               } else {
		                   line[i][0] = x;
		                   line[i][1] = y;
		               }
		               x++;

		               error += dy;
		               if (error > (dx >> 1)) {
		                   error -= dx;
		                   y += flag;
		               }
		           }
		       } else {// 如果y轴方向的距离比较长，即扫描线比较陡直
		           int i;
		           if (dy < 0) {
		               int temp;
		               temp = x1;
		               x1 = x2;
		               x2 = temp;

		               temp = y1;
		               y1 = y2;
		               y2 = temp;

		               dx = -dx;
		               dy = -dy;

		               bRev = true;// 发生了互换
		           }

		           int x = x1;
		           int y = y1;

		           flag = (dx < 0) ? -1 : 1;
		           dx = Math.abs(dx);

		           error = 0;
		           
		           line = new int[dy + 1][2];
		           for (i = 0; i < dy; i++) {
		               if (bRev) {
		                   line[dy - i][0] = x;
		                   line[dy - i][1] = y;
		               } else {
		                   line[i][0] = x;
		                   line[i][1] = y;
		               }
		               y++;

		               error += dx;
		               if (error > (dy >> 1)) {
		                   error -= dy;
		                   x += flag;
		               }
		           }

		       }
		       // The loop stops one step short, so the remaining end slot is set here. After a
		       // swap, x2/y2 hold the caller's start point, which goes into slot 0.
		       if (bRev) {
		           line[0][0] = x2;
		           line[0][1] = y2;
		       } else {
		           line[line.length-1][0] = x2;
		           line[line.length-1][1] = y2;
		       }
		       return line;
	}
	
	/**
	 * Edges are inclusive, so rectangles that only share a border or a corner count as
	 * intersecting.
	 */
	public boolean intersectRectWithRect(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		return y1 <= y2+h2 && y2 <= y1+h1
		        && x1 <= x2+w2 && x2 <= x1+w1;
		        
	}
	
	/**
	 * True when the second rectangle lies wholly within the first, borders included. With w2 = h2
	 * = 1 it works as a point test.
	 */
	public boolean inclusionRectWithRect(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		return y2 >= y1 && y2+h2 <= y1+h1
		        && x2 >= x1 && x2+w2 <= x1+w1;
		        
	}
	
	/**
	 * Only crossing or touching one of the four edges counts, so a segment lying wholly inside the
	 * rectangle returns false.
	 */
	public boolean intersectLineWithRect(int segment_x1, int segment_y1,
			int segment_x2, int segment_y2, int rect_x, int rect_y,
			int rect_w, int rect_h) {
        return intersectLineWithLine(segment_x1, segment_y1, segment_x2, segment_y2,
                    rect_x,rect_y,rect_x + rect_w, rect_y) ||
                    intersectLineWithLine(segment_x1,segment_y1,segment_x2,segment_y2,
                    rect_x,rect_y,rect_x,rect_y + rect_h) ||
                    intersectLineWithLine(segment_x1,segment_y1,segment_x2,segment_y2,
                    rect_x + rect_w, rect_y + rect_h, rect_x + rect_w, rect_y ) ||
                    intersectLineWithLine(segment_x1,segment_y1,segment_x2,segment_y2,
                    rect_x + rect_w,rect_y + rect_h, rect_x, rect_y + rect_h) ;
    }
	
	/**
	 * Cross product of (x1 - x0, y1 - y0) and (x2 - x0, y2 - y0). Its sign tells which side of the
	 * line through points 0 and 1 point 2 lies on, and zero means the points are collinear.
	 */
	public static final long multiply(int x0, int y0, int x1, int y1,
			int x2, int y2) {
		return((x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0));
	}
	
	/**
	 * The max/min checks reject segments whose bounding boxes do not overlap. The first product
	 * tests p3 and p4 against the line through p1 and p2, and the second tests p1 and p2 against
	 * the line through p3 and p4. A product of zero lets touching or collinear cases pass.
	 */
	public static final boolean intersectLineWithLine(int px1, int py1, int px2,
			int py2, int px3, int py3, int px4, int py4) {
		return(max(px1, px2) >= min(px3, px4) &&
				max(px3, px4) >= min(px1, px2) &&
				max(py1, py2) >= min(py3, py4) &&
				max(py3, py4) >= min(py1, py2) &&
				multiply(px3, py3, px2, py2, px1, py1) *
				multiply(px2, py2, px4, py4, px1, py1) >= 0 &&
				multiply(px1, py1, px4, py4, px3, py3) *
				multiply(px4, py4, px2, py2, px3, py3) >= 0);
	}
	
	public static final int max(int a, int b) {
		return(a > b ? a : b);
	}
	
	public static final int min(int a, int b) {
		return(a < b ? a : b);
	}
}
