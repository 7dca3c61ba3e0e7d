package com.welviRo.commonData;

/**
 * Image ids (assets/wzlrGame/<id>.png, bgUp and dialog .jpg). Backgrounds: 8, one per layer.
 */
public class PicData {
	//6: sound/exit panel board; 7: 2 vertical frames, left/right button 130x80 each
	public static int[] sound={6,7};
	//panel texts: sound on?, exit?, back to map? (fit on 6)
	public static int[] menu2={8,9,10};
	//help titles
	public static int[] help={13,14};
	//item icons 51x46, code = type*9+tier
	public static int[] good=new int[54];
	//skill cards 44x44, [weapon][card]
	public static int[][] skillS=new int[3][7];
	//upper backgrounds 800 wide (jpg)
	public static int[] bgUp={169,170,171,172,173,174,175,176};
	//ground 800 wide, transparent top, drawn at the bottom
	public static int[] bgDown={177,178,179,180,181,182,183,184};
	//skill buttons 80x80, weapon*4+slot
	public static int[] skillB=new int[12];
	//weapon icons: 0..2 skill panel, 3..5 small HUD spares 38x38 (weap[i+3]==weap[i]+3)
	public static int[] weap={53,54,55,56,57,58};
	//arrows facing right: 0 rain/enemy, 1 lead shot, 2 enemy projectile
	public static int[] arrow={210,211,212};
	//hit sparks, 3 vertical frames
	public static int[] attEff={216,217};
	//219: NPC portraits, 4 vertical frames; 220: dialog text bar ~800x90
	public static int[] task={219,220};
	//tutorial pages 800x480 (jpg)
	public static int[] dialog={230,231,232,233};
	static{
		for(int i=0;i<54;i++){
			// Item codes 0..53 map to ids 68..121.
			good[i]=68+i;
		}
		for(int i=0;i<21;i++){
			// Row i/7 is the weapon and column i%7 the card, giving ids 136..156.
			skillS[i/7][i%7]=136+i;
		}
		for(int i=0;i<12;i++){
			// Slots weapon*4+slot map to ids 37..48.
			skillB[i]=37+i;
		}
	}
}
