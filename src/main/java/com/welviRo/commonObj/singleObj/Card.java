/*
 * Card is a pickup that names one equipment entry picked at random near the player's grade. On
 * creation it buckets every equipPro[i][0][j] value within grade ± 5 into three tiers by column j.
 * It weighs the tiers 90/5/5 and shifts that weight when a tier is empty, then picks one entry.
 * The choice is stored as i*9+j and used to look up the name. runArea marks the card taken when it
 * overlaps the player's box, and runMoveX keeps the card and its box aligned as the view shifts.
 */
package com.welviRo.commonObj.singleObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welviRo.commonData.EquipData;
import com.welviRo.commonData.LeadPro;
import com.welviRo.commonTool.StrData;
import com.ixvoRix.BitGame;
import com.ixvoRix.WELVIRO;

import java.util.ArrayList;

public class Card {
	private int[] card;
	private int[] cardArea;
	private int[] cardPre;

	private boolean isDead;

	private String cardName;

	public Card(int[] point) {
		// Keeps the caller's array itself, so runMoveX also changes it.
		card = point;
		cardArea = new int[4];
		initCardArea();
		cardPre = new int[2];
		initCardPre();
	}

	private void initCardArea() {
		cardArea[0] = card[0];
		// The pickup box is 22 by 8, centred on x and 10 above the card's y.
		cardArea[1] = card[1] - 10;
		cardArea[2] = 22;
		cardArea[3] = 8;
	}

	private void initCardPre() {
		cardPre[0] = 0;

		ArrayList<int[]> tier1 = new ArrayList<int[]>();
		ArrayList<int[]> tier2 = new ArrayList<int[]>();
		ArrayList<int[]> tier3 = new ArrayList<int[]>();

		int grade = LeadPro.lp.getLeadPro(0, 9, 0);
		for (int i = 0; i < EquipData.equipPro.length; i++) {
			for (int j = 0; j < EquipData.equipPro[i][0].length; j++) {
				if (EquipData.equipPro[i][0][j] >= grade - 5
						&& EquipData.equipPro[i][0][j] <= grade + 5) {
					// Columns 0–2 go to tier1, 3–5 to tier2 and 6–8 to tier3; columns from 9 up
					// fall outside every tier.
					switch (j / 3) {
					case 0:
						tier1.add(new int[] { i, j });
						break;
					case 1:
						tier2.add(new int[] { i, j });
						break;
					case 2:
						tier3.add(new int[] { i, j });
						break;
					}
				}
			}
		}

		int[] numT = new int[] { 90, 5, 5 };
		// Each check covers one pattern of empty tiers and gives that weight to the non-empty
		// ones. When tier1 is empty and the others are not, the weights become 0/50/50.
		if (tier1.size() == 0 && tier2.size() > 0 && tier3.size() > 0) {
			numT[0] = 0;
			numT[2] = numT[1] = 50;
		}
		if (tier1.size() > 0 && tier2.size() == 0 && tier3.size() > 0) {
			numT[0] = 95;
			numT[1] = 0;
			numT[2] = 5;
		}
		if (tier1.size() > 0 && tier2.size() > 0 && tier3.size() == 0) {
			numT[0] = 95;
			numT[1] = 5;
			numT[2] = 0;
		}
		if (tier1.size() == 0 && tier2.size() == 0 && tier3.size() > 0) {
			numT[1] = numT[0] = 0;
			numT[2] = 100;
		}
		if (tier1.size() == 0 && tier2.size() > 0 && tier3.size() == 0) {
			numT[2] = numT[0] = 0;
			numT[1] = 100;
		}
		if (tier1.size() > 0 && tier2.size() == 0 && tier3.size() == 0) {
			numT[0] = 100;
			numT[2] = numT[1] = 0;
		}
		int rand = WELVIRO.getRandom(100);
		int index = 0;
		// With 90/5/5, rand up to 89 chooses tier1, 90–94 chooses tier2 and 95 or more chooses
		// tier3.
		if (rand <= numT[0] - 1) {
			index = 0;
		}
		if (rand >= numT[0] && rand <= numT[0] + numT[1] - 1) {
			index = 1;
		}
		if (rand >= numT[0] + numT[1]) {
			index = 2;
		}

		int[] type = new int[2];
		switch (index) {
		case 0:
			int a = WELVIRO.getRandom(tier1.size());
			type[0] = tier1.get(a)[0];
			type[1] = tier1.get(a)[1];
			break;
		case 1:
			int b = WELVIRO.getRandom(tier2.size());
			type[0] = tier2.get(b)[0];
			type[1] = tier2.get(b)[1];
			break;
		case 2:
			int c = WELVIRO.getRandom(tier3.size());
			type[0] = tier3.get(c)[0];
			type[1] = tier3.get(c)[1];
			break;
		}

		cardPre[1] = type[0] * 9 + type[1];

		cardName = StrData.equipName[cardPre[1] / 9][cardPre[1] % 9];
	}

	public boolean runArea(int[] lead) {
		// Both boxes are given as centre and size and are converted to top-left corners for the
		// intersection test. A hit marks the card dead and returns true.
		if (WELVIRO.EM.intersectRectWithRect(cardArea[0] - cardArea[2] / 2,
				cardArea[1] - cardArea[3] / 2, cardArea[2], cardArea[3],
				lead[0] - lead[2] / 2, lead[1] - lead[3] / 2, lead[2], lead[3])) {
			isDead = true;
			return true;
		}
		return false;
	}

	public void runMoveX(int x) {
		// Only x moves; the box's x is copied so the two stay equal.
		card[0] += x;
		cardArea[0] = card[0];
	}

	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintTest(g, p);
	}

	private void paintStatus(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(227), card[0],
				card[1], WELVIRO.ANCHOR_CHD);
	}

	private void paintTest(Canvas g, Paint p) {
	}

	public String getName() {
		return cardName;
	}

	public int getCardPre(int i) {
		return cardPre[i];
	}

	public int getCardArea(int i) {
		return cardArea[i];
	}

	public int getY() {
		return card[1];
	}

	public boolean isDead() {
		return isDead;
	}

}
