package telvetra.packgk.dl.telvetra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * The start: a menu of the one-player game, the two-player game and the options.
 */
public class MainActivity extends Activity {

	/** The piece, king and clicked images of the colour codes 1 to 4, as OptionsActivity maps them. */
	private static final int[][] IMAGES = {
			{ R.drawable.z_black, R.drawable.z_black_king, R.drawable.z_black_clicked },
			{ R.drawable.z_green, R.drawable.z_green_king, R.drawable.z_green_clicked },
			{ R.drawable.z_red, R.drawable.z_red_king, R.drawable.z_red_clicked },
			{ R.drawable.z_orange, R.drawable.z_orange_king, R.drawable.z_orange_clicked } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sounds reads this when the first game screen creates it.
		Singletone s = Singletone.getClientInstance();
		s.myContext = getApplicationContext();
		// The stored options reach the games from the start; a key not stored keeps its default.
		SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		s.isSoundOn = prefs.getBoolean("SoundOnKey", s.isSoundOn);
		int up = prefs.getInt("UpKey", 0), down = prefs.getInt("DownKey", 0);
		if (up >= 1 && up <= 4) {
			s.computerImage = IMAGES[up - 1][0];
			s.computerImageKing = IMAGES[up - 1][1];
			s.computerImageClicked = IMAGES[up - 1][2];
		}
		if (down >= 1 && down <= 4) {
			s.userImage = IMAGES[down - 1][0];
			s.userImageKing = IMAGES[down - 1][1];
			s.userImageClicked = IMAGES[down - 1][2];
		}
		setContentView(R.layout.activity_main);
	}

	public void btnOnePlayerClicked(View v) {
		startActivity(new Intent(this, OnePlayerActivity.class));
	}

	public void btnTwoPlayersClicked(View v) {
		startActivity(new Intent(this, TwoPlayersActivity.class));
	}

	public void btnOptionsClicked(View v) {
		startActivity(new Intent(this, OptionsActivity.class));
	}
}
