/*
 * Checks that save slots 1 and 2 persist apart: values saved in one slot reload only in that slot,
 * and deleting slot 2 leaves slot 1 saved.
 */
package com.welviRo.commonTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welviRo.wzlr.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBase2Test {
	@Test
	public void slotsSaveAndReloadApart() {
		// sets MainActivity.mainAct, the Context both databases open with
		Robolectric.buildActivity(MainActivity.class);
		GameBase2.gb2.setLayer(5);
		GameBase2.gb2.getLeadGod()[4] = 40;
		GameBase2.gb2.saveDB();
		assertFalse(GameBase1.gb1.getIsold());
		GameBase1.gb1.setLayer(2);
		GameBase1.gb1.saveDB();

		// New instances read the saved values back; slot 1's leadGod[4] stays 0 because only slot
		// 2 set it.
		GameBase2 b = new GameBase2();
		new GameBase1();
		assertEquals(5, b.getLayer());
		assertEquals(40, b.getLeadGod()[4]);
		assertEquals(2, GameBase1.gb1.getLayer());
		assertEquals(0, GameBase1.gb1.getLeadGod()[4]);

		GameBase2.gb2.delDB();
		b = new GameBase2();
		// After delDB, a new slot 2 instance starts unsaved at layer 1.
		assertFalse(b.getIsold());
		assertEquals(1, b.getLayer());
		assertTrue(GameBase1.gb1.getIsold());
	}
}
