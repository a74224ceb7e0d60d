/*
 * Holds one shared copy of game state: level, screen size, context, sound flag, and drawable ids
 * for the computer and user pieces in plain, king and clicked form.
 */
package telvetra.packgk.dl.telvetra;

import android.content.Context;

public class Singletone {
	protected static Singletone instance = null;
	public Context myContext = null;
	public int gameLevel = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public int computerImage = 0;
	public int computerImageKing = 0;
	public int computerImageClicked = 0;
	public int userImage = 0;
	public int userImageKing = 0;
	public int userImageClicked = 0;
	boolean isSoundOn = true;

	/**
	 * Defaults are computer black and user red, matching the fallbacks OptionsActivity uses when
	 * no colour is stored.
	 */
	private Singletone() {
		computerImage = R.drawable.z_black;
		computerImageKing = R.drawable.z_black_king;
		computerImageClicked = R.drawable.z_black_clicked;

		userImage = R.drawable.z_red;
		userImageKing = R.drawable.z_red_king;
		userImageClicked = R.drawable.z_red_clicked;
	}

	/**
	 * The instance is created on the first call; later calls return the same object.
	 */
	public static Singletone getClientInstance() {

		if (instance == null) {
			instance = new Singletone();

		}
		return instance;

	}
}
