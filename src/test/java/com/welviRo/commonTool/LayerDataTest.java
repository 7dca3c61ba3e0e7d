/*
 * For each of the 8 layers, walks the 3x4 minimap breadth-first from the entry cell through its
 * open sides. It checks that every visited cell exists, that no open side leads off the grid, and
 * that the exit cell is reached. It then checks that enemy placements exist exactly in the reached
 * cells of layers above 0, and that the layer's background range fits the parallel tables.
 */
package com.welviRo.commonTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welviRo.commonData.AggData;
import com.welviRo.commonData.LeadData;
import com.welviRo.commonData.PicData;

import java.util.ArrayDeque;

import org.junit.Test;

public class LayerDataTest {
	@Test
	public void entryReachesExitInsideGrid() {
		// Row k is the row/column step through a cell's side k, which is flagged in cell[k + 1].
		int[][] d = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
		for (int l = 0; l < 8; l++) {
			boolean[][] seen = new boolean[3][4];
			ArrayDeque<int[]> q = new ArrayDeque<int[]>();
			int[] s = LayerData.smapIO[0][l];
			seen[s[0]][s[1]] = true;
			q.add(s);
			while (!q.isEmpty()) {
				int[] c = q.poll();
				int[] cell = LayerData.smap[l][c[0]][c[1]];
				assertTrue(cell[0] != 0);
				for (int k = 0; k < 4; k++) {
					if (cell[k + 1] == 0)
						continue;
					int i = c[0] + d[k][0], j = c[1] + d[k][1];
					assertTrue(i >= 0 && i < 3 && j >= 0 && j < 4);
					// town portals open the world map instead
					if (l > 0 && !seen[i][j]) {
						seen[i][j] = true;
						q.add(new int[] {i, j});
					}
				}
			}
			// Layer 0 takes its exit from row 0, the same row as its entry, so its start cell
			// alone counts as reached.
			int[] e = LayerData.smapIO[l > 0 ? 1 : 0][l];
			assertTrue(seen[e[0]][e[1]]);
			// Layer 0 reaches only its start cell and must hold no enemies anywhere.
			for (int i = 0; i < 3; i++)
				for (int j = 0; j < 4; j++)
					assertEquals(seen[i][j] && l > 0, AggData.aggLoc[l][i][j].length > 0);
			int bgEnd = LayerData.layerMap[l][1];
			assertTrue(LayerData.layerMap[l][0] < bgEnd && bgEnd <= LayerData.convey.length
					&& bgEnd <= PicData.bgUp.length && bgEnd <= PicData.bgDown.length
					&& bgEnd <= LeadData.leadY.length);
		}
	}
}
