/*
 * Robolectric checks that the game's asset lists and sprite data agree: every image id that a
 * screen's loadingImage lists must decode, and each loaded sprite row must have as many frames as
 * LeadData's per-frame tables, including the frames its sound and shake entries name.
 */
package com.welviRo;

import static org.junit.Assert.*;

import com.ixvoRix.BitGame;
import com.ixvoRix.PeoCtrl;
import com.ixvoRix.UICtrl;
import com.ixvoRix.WELVIRO;
import com.welviRo.CanvasView.game.*;
import com.welviRo.CanvasView.menu.*;
import com.welviRo.CanvasView.view.*;
import com.welviRo.commonData.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	@Before
	public void res() {
		// Set before each test because EPPic.createImage reads assets through this field.
		WELVIRO.resources = RuntimeEnvironment.getApplication().getResources();
	}

	/** Each screen's own loadingImage, on layer 0 and every background: every id it lists decodes. */
	@Test
	public void everyIdAScreenLoadsDecodes() throws Exception {
		Class<?>[] all = { CanvasView1.class, CanvasView2.class, Menu1.class, Menu2.class, Menu3.class,
				GameStory.class, GamePlay.class, GamePass.class, GameErr.class, GameAll.class, GameDia.class };
		PreData.pd.setLayer(0);
		for (int bg = 0; bg < PicData.bgUp.length; bg++) {
			PreData.pd.setBg(bg);
			for (Class<?> c : bg == 0 ? all : new Class<?>[] { GamePlay.class }) {
				Object s = c.newInstance();
				BitGame.clearSrcs();
				// loadingImage and the imageAsPNG/imageAsJPG lists are private to each screen
				// class, so reflection reaches them; the assert message names the screen, the list
				// and the id.
				Method m = c.getDeclaredMethod("loadingImage");
				m.setAccessible(true);
				m.invoke(s);
				for (String n : new String[] { "imageAsPNG", "imageAsJPG" }) {
					Field f = c.getDeclaredField(n);
					f.setAccessible(true);
					for (Object id : (List<?>) f.get(s))
						assertNotNull(c.getSimpleName() + " " + n + " " + id, BitGame.imageSrcs((Integer) id));
				}
			}
		}
	}

	private static int frames(int a, int row) {
		// The frame count of status row `row` in sprite set a.
		return PeoCtrl.sc.spxAction[a][row].length;
	}

	/** Sprite rows match LeadData's per-frame tables and reach every frame the code acts on. */
	@Test
	public void spriteRowsHaveTheFramesTheCodeWaitsFor() {
		int[] ids = new int[17];
		for (int a = 0; a < 17; a++)
			ids[a] = a;
		// Loads all 17 sprite sets, ids 0..16, matching LeadData's index a.
		PeoCtrl.sc.loadingData(ids, 17);
		for (int a = 0; a < 17; a++) {
			// Lead sets have 18 status rows and enemy sets 12, as LeadData.drift builds them.
			assertEquals(LeadData.drift[a].length, PeoCtrl.sc.spxAction[a].length);
			for (int s = 0; s < LeadData.drift[a].length; s++) {
				assertEquals(a + "/" + s, LeadData.drift[a][s].length, frames(a, s));
				assertTrue(s == 0 || frames(a, s) >= 2); // a row ends only at frame F-1 after a step
				for (int[] fr : PeoCtrl.sc.spxAction[a][s])
					for (int i = 0; i < fr.length; i += 3)
						assertNotNull(PeoCtrl.sc.images[PeoCtrl.sc.imageIndex[fr[i]][0]]);
			}
			if (a < 3)
				for (int j = 0; j < 9; j++)
					assertTrue(LeadData.attSound[a][j][0] < frames(a, 9 + j) && LeadData.screen[a][j] < frames(a, 9 + j));
			else
				for (int j = 0; j < AggData.attSound[a - 3].length; j++)
					assertTrue(AggData.attSound[a - 3][j][0] < frames(a, 9 + j));
		}
		// bow: arrows up to frame 29 of skill 2, the rain clamps at 5 and needs 7; enemy arrows at 9 and 7
		assertTrue(frames(2, 11) >= 30 && frames(2, 12) >= 7 && frames(9, 9) > 9 && frames(10, 9) > 7);

		UICtrl.uic.loadingData(new int[] { 0, 1, 2, 3 }, 4);
		// Each of UI sets 0..3 needs a non-empty status 0 whose frames all point at loaded images.
		for (int k = 0; k < 4; k++) {
			assertTrue(UICtrl.uic.uiStatus[k][0].length > 0);
			for (int[] fr : UICtrl.uic.uiStatus[k][0])
				assertNotNull(UICtrl.uic.images[UICtrl.uic.imageIndex[fr[0]][0]]);
		}
	}
}
