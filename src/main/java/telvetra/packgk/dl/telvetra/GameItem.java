package telvetra.packgk.dl.telvetra;

import android.widget.ImageView;

/**
 * One piece. Its square is the "rowcol" tag of Item; a captured piece keeps its object with
 * isEated set.
 */
public class GameItem {
	public ImageView Item;
	public boolean isEated = false;
	public boolean isKing = false;
}
