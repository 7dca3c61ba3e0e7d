package com.welviRo.commonTool;

/*当前界面*/
public class GameSta {
	//CanvasView3: 0 Menu1, 1 Menu2, 2 Menu3; the start path never sets it, so 0 opens Menu1
	public static int MENU=0;
	//CanvasView4: 0 GamePlay, 1 GameStory, 2 GamePass, 3 GameErr, 4 GameAll, 5 GameDia
	public static int GAME=0;
}
