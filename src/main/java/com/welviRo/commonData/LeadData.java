package com.welviRo.commonData;

/**
 * Fight tables. Index a: 0..2 lead weapon sprites (2 = bow), 3..16 enemy sprites. Per-frame rows
 * are exactly as long as the sprite rows. Boxes are {x off, y off, w, h}, centre-based, w -1 = off.
 * [w][s] tables of 9: 0..3 skills (status 9..12), 4..8 combo stages (status 13..17).
 */
public class LeadData {
	//cap of lead level and of equipment enhancing (EquipData.equipPow rows hold 16)
	public static int gradeMax = 16;
	//walkable band of the lead's feet {min y, max y}, per background
	public static int[][] leadY = { { 270, 410 }, { 270, 410 }, { 270, 410 }, { 270, 410 },
			{ 270, 410 }, { 270, 410 }, { 270, 410 }, { 270, 410 } };
	//combo stages; entry = first frame from which a tap queues the next stage (bow: no combo)
	public static int[][] leadAtt = { { 3, 3, 3, 3, 3 }, { 3, 3, 3, 3, 3 }, { 3 } };
	//MP cost per skill
	public static int[][] skillRed = { { 10, 15, 20, 30 }, { 10, 15, 20, 30 }, { 10, 15, 20, 30 } };
	//{frame, SoundSta id}
	public static int[][][] attSound = {
			{ { 3, 11 }, { 3, 12 }, { 3, 13 }, { 3, 14 }, { 2, 24 }, { 2, 24 }, { 2, 24 }, { 2, 24 }, { 2, 24 } },
			{ { 3, 15 }, { 3, 16 }, { 3, 17 }, { 3, 18 }, { 2, 25 }, { 2, 25 }, { 2, 25 }, { 2, 25 }, { 2, 25 } },
			{ { 5, 19 }, { 3, 20 }, { 3, 21 }, { 1, 22 }, { 5, 26 }, { 5, 26 }, { 5, 26 }, { 5, 26 }, { 5, 26 } } };
	//frame that shakes the screen, -1 never
	public static int[][] screen = { { -1, 4, 4, 4, -1, -1, -1, -1, 3 }, { -1, 4, 4, 4, -1, -1, -1, -1, 3 },
			{ -1, 4, -1, -1, -1, -1, -1, -1, -1 } };
	//damage in % of attack
	public static int[][] hurtNum = { { 200, 180, 250, 300, 100, 100, 120, 120, 180 },
			{ 200, 180, 250, 300, 100, 100, 120, 120, 180 }, { 150, 200, 80, 40, 110, 0, 0, 0, 0 } };
	//extra % per skill point
	public static int[][] hurtAdd = { { 20, 20, 20, 20, 0, 0, 0, 0, 0 }, { 20, 20, 20, 20, 0, 0, 0, 0, 0 },
			{ 20, 20, 10, 5, 0, 0, 0, 0, 0 } };
	//enemy reaction: 0/1 hurt, 2/3 knocked down, 4 stunned
	public static int[][] hurtType = { { 2, 4, 3, 2, 0, 1, 0, 1, 2 }, { 2, 4, 3, 2, 0, 1, 0, 1, 2 },
			{ 2, 4, 0, 0, 0, 0, 0, 0, 0 } };
	//arrow hit box {w, h} per arrow kind
	public static int[][] arrow = { { 40, 12 }, { 60, 12 }, { 50, 12 } };
	//[a][attack][frame] hit boxes; enemies hit on the frame of their attack sound
	public static int[][][][] attArea = new int[17][][][];
	//[w][skill][frame] hit boxes
	public static int[][][][] skillArea = new int[3][4][][];
	//[a][status][frame] {dx, dy} per tick, x times facing (enemies: + is backwards)
	public static int[][][][] drift = new int[17][][][];

	static {
		// w and h of -1 mark a box as off.
		int[] off = { 0, 0, -1, -1 };
		int[] hit = { 100, -70, 100, 80 };
		int[] enemy = { -30, -70, 60, 70 };
		for (int a = 0; a < 17; a++) {
			// Frames per status row: 18 rows for the lead and 12 for enemies. The bow (a == 2) has
			// 30 frames in row 11, its skill 2.
			int[] f = a < 3 ? new int[] { 6, 4, 2, 4, 6, 3, 3, 6, 6, 8, 8, a == 2 ? 30 : 8, 8, 6, 6, 6, 6, 6 }
					: new int[] { 4, 4, 4, 4, 6, 3, 3, 6, 6, 12, 12, 12 };
			drift[a] = new int[f.length][][];
			for (int s = 0; s < f.length; s++) {
				drift[a][s] = new int[f[s]][2];
			}
			for (int i = 0; i < 3; i++) {
				// Statuses 7 and 8 move 4 px per tick for their first 3 frames. Lead -4 and enemy
				// +4 both go backwards under the facing rule.
				drift[a][7][i][0] = drift[a][8][i][0] = a < 3 ? -4 : 4;
			}
			if (a < 3) {
				attArea[a] = new int[leadAtt[a].length][][];
				for (int s = 0; s < attArea[a].length; s++) {
					// 6 frames with the box on frames 2..4; the bow gets no box.
					attArea[a][s] = area(6, 2, 5, a == 2 ? off : hit);
				}
				for (int s = 0; s < 4; s++) {
					// Skill rows 9..12 with the box on frames 3..5. The bow has a box only for
					// skill 1.
					skillArea[a][s] = area(f[9 + s], 3, 6, a != 2 ? (s == 3 ? new int[] { 41, -70, 320, 120 }
							: new int[] { 110, -70, 160, 100 }) : s == 1 ? new int[] { 41, -60, 200, 100 } : off);
				}
			} else {
				int[][] snd = AggData.attSound[a - 3];
				attArea[a] = new int[snd.length][][];
				for (int s = 0; s < snd.length; s++) {
					// The box shows only on the attack-sound frame; enemies 9 and 10 get none.
					attArea[a][s] = area(12, snd[s][0], snd[s][0] + 1, a == 9 || a == 10 ? off : enemy);
				}
			}
		}
	}

	/** n frames, box b on frames [from, to), off elsewhere. */
	private static int[][] area(int n, int from, int to, int[] b) {
		int[][] t = new int[n][];
		for (int i = 0; i < n; i++) {
			// Every frame in range holds the same array b, so edit a row by assigning a new array,
			// not by writing into it.
			t[i] = i >= from && i < to ? b : new int[] { 0, 0, -1, -1 };
		}
		return t;
	}
}
