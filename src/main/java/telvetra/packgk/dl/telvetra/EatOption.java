package telvetra.packgk.dl.telvetra;

/**
 * One capture: the landing square (x column, y row), the capturing and the captured piece, the
 * jump's direction as signs, and the follow-up count that the computer's look-ahead fills in.
 */
public class EatOption {
	public int x;
	public int y;
	public GameItem winEatItem;
	public GameItem looseEatItem;
	public int lastX;
	public int lastY;
	public int countOfEat;
}
