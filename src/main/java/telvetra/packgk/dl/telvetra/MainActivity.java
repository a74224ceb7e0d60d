package telvetra.packgk.dl.telvetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The start: a menu of the one-player game, the two-player game and the options.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sounds reads this when the first game screen creates it.
		Singletone.getClientInstance().myContext = getApplicationContext();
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
