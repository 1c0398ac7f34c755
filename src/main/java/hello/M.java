/*
 * Holds the shared screen number, GameScreen, that game.paint switches on, and the constant value
 * assigned to each screen.
 */
package hello;

public class M 
{
	/**
	 * Mutable and static, so any class can switch the visible screen by assigning a new value
	 * here.
	 */
	public static int GameScreen=0;
	public static final int GameLevelWin=1;	
	public static final int GameOver=3;	
	public static final int GameWin=3;
	public static final int GameHelp=4;
	public static final int GameScore=5;

	public static final int GamePlay=9;
	public static final int GameStart=7;
	public static final int GameSplash=8;
	
	
}
