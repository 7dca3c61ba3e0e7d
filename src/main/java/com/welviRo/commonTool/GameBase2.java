package com.welviRo.commonTool;

/*存档2: GameBase1 in its own database (wzlr2gameData.db)*/
public class GameBase2 extends GameBase1 {
	public static GameBase2 gb2=new GameBase2();

	public GameBase2(){
		// 2 selects the second slot's database, kept apart from gb1's.
		super(2);
	}
}
