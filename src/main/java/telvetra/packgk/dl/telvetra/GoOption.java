package telvetra.packgk.dl.telvetra;

/**
 * One computer move: the piece, its target square (xTo column, yTo row) and how many pieces the
 * player's answer would take.
 */
public class GoOption {
	public GameItem Item;
	public int xTo;
	public int yTo;
	public int dangerEatCount;
}
