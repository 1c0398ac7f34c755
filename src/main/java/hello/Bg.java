package hello;

// A scrolling piece of the screen: backgrounds, and through Road and Car the road, the obstacles and the horse.
// game.gameInit places it with set(); game.gameLogic moves x and y.
public class Bg
{
	int x, y;

	/**
	 * Places the piece at x and y, which the scrolling then changes.
	 */
	public void set(int x, int y, int dx, int dy)
	{
		this.x = x;
		this.y = y;
	}
}
