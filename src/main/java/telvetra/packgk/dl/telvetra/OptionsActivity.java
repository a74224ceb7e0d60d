/*
 * Settings screen for sound, difficulty level and the piece colours of the two sides. onCreate
 * reads each stored choice from the "MyPrefs" preferences, ticks the matching widget and copies
 * the value into the shared Singletone. Each click handler then writes its one choice back to
 * preferences and to the Singletone at once. Colours use the codes 1 black, 2 green, 3 red and 4
 * orange, stored under "UpKey" for the computer pieces and "DownKey" for the user pieces. The four
 * checkboxes per side act as a single choice, and the click handlers refuse a colour that the
 * other side already holds.
 */
package telvetra.packgk.dl.telvetra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

public class OptionsActivity extends Activity {
	/**
	 * Shared state object; every choice made here is copied into it, so code such as Sounds sees
	 * the new setting without reading preferences.
	 */
	Singletone s = Singletone.getClientInstance();
	/**
	 * Previews for the user side: onCreate and the down handlers set their backgrounds to the
	 * chosen plain and king images.
	 */
	Button btnDown;
	Button btnUp;

	/**
	 * Same previews for the computer side, driven by UpKey and the up handlers.
	 */
	Button btnUpKing;
	Button btnDownKing;

	/**
	 * Level radios for levels 1 to 4; onCreate ticks the one that matches s.gameLevel.
	 */
	RadioButton rb1;
	RadioButton rb2;
	RadioButton rb3;
	RadioButton rb4;
	CheckBox cbSoundOn;
	/**
	 * Colour checkboxes, four per side; the cb_*_Clicked handlers keep exactly one ticked per side
	 * instead of a radio group.
	 */
	CheckBox cbBlackDown;
	CheckBox cbBlackUp;
	CheckBox cbOrangeDown;
	CheckBox cbOrangeUp;
	CheckBox cbGreenDown;
	CheckBox cbGreenUp;
	CheckBox cbRedDown;
	CheckBox cbRedUp;

	/**
	 * Android calls this after the box has toggled, so isChecked gives the new state. It is stored
	 * under SoundOnKey and copied to s.isSoundOn, which Sounds checks before each play.
	 */
	public void soundOnClicked(View v) {
		if (cbSoundOn.isChecked()) {
			s.isSoundOn = true;
			SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("SoundOnKey", true);
			editor.commit();
		} else {
			s.isSoundOn = false;
			SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("SoundOnKey", false);
			editor.commit();
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);

		cbSoundOn = (CheckBox) findViewById(R.id.cb_sound_on);
		rb1 = (RadioButton) findViewById(R.id.rb1_easy);
		rb2 = (RadioButton) findViewById(R.id.rb2_medium);
		rb3 = (RadioButton) findViewById(R.id.rb3_hard);
		rb4 = (RadioButton) findViewById(R.id.rb4_expert);
		cbBlackUp = (CheckBox) findViewById(R.id.cb_black_up);
		cbBlackDown = (CheckBox) findViewById(R.id.cb_black_down);
		cbOrangeUp = (CheckBox) findViewById(R.id.cb_orange_up);
		cbOrangeDown = (CheckBox) findViewById(R.id.cb_orange_down);
		cbGreenUp = (CheckBox) findViewById(R.id.cb_green_up);
		cbGreenDown = (CheckBox) findViewById(R.id.cb_green_down);
		cbRedUp = (CheckBox) findViewById(R.id.cb_red_up);
		cbRedDown = (CheckBox) findViewById(R.id.cb_red_down);

		btnUp = (Button) findViewById(R.id.btn_up);
		btnUpKing = (Button) findViewById(R.id.btn_up_king);
		btnDown = (Button) findViewById(R.id.btn_down);
		btnDownKing = (Button) findViewById(R.id.btn_down_king);

		int x;

		SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		// Without a stored SoundOnKey, s.isSoundOn keeps its current value, which is true on a
		// fresh Singletone, so sound starts on.
		if (sharedpreferences.contains("SoundOnKey")) {
			s.isSoundOn = sharedpreferences.getBoolean("SoundOnKey", true);
		}
		if (s.isSoundOn)
			cbSoundOn.setChecked(true);
		else
			cbSoundOn.setChecked(false);
		// Without LevelKey, s.gameLevel stays as it is; its initial 0 matches none of the checks
		// below, so no level is ticked.
		if (sharedpreferences.contains("LevelKey")) {
			x = sharedpreferences.getInt("LevelKey", 0);
			s.gameLevel = x;
		}
		if (s.gameLevel == 1)
			rb1.setChecked(true);
		if (s.gameLevel == 2)
			rb2.setChecked(true);
		if (s.gameLevel == 3)
			rb3.setChecked(true);
		if (s.gameLevel == 4)
			rb4.setChecked(true);

		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// With no stored key, the default 1 (black) is ticked, matching the Singletone's initial
		// computer images. This mapping must match commitUp, and a code outside 1 to 4 changes
		// nothing.
			x = sharedpreferences.getInt("UpKey", 1);
			if (x == 1) {
				cbBlackUp.setChecked(true);
				btnUp.setBackgroundResource(R.drawable.z_black);
				btnUpKing.setBackgroundResource(R.drawable.z_black_king);
				s.computerImage = R.drawable.z_black;
				s.computerImageKing = R.drawable.z_black_king;
				s.computerImageClicked = R.drawable.z_black_clicked;
			} else if (x == 2) {
				cbGreenUp.setChecked(true);
				btnUp.setBackgroundResource(R.drawable.z_green);
				btnUpKing.setBackgroundResource(R.drawable.z_green_king);
				s.computerImage = R.drawable.z_green;
				s.computerImageKing = R.drawable.z_green_king;
				s.computerImageClicked = R.drawable.z_green_clicked;
			} else if (x == 3) {
				cbRedUp.setChecked(true);
				btnUp.setBackgroundResource(R.drawable.z_red);
				btnUpKing.setBackgroundResource(R.drawable.z_red_king);
				s.computerImage = R.drawable.z_red;
				s.computerImageKing = R.drawable.z_red_king;
				s.computerImageClicked = R.drawable.z_red_clicked;
			} else if (x == 4) {
				cbOrangeUp.setChecked(true);
				btnUp.setBackgroundResource(R.drawable.z_orange);
				btnUpKing.setBackgroundResource(R.drawable.z_orange_king);
				s.computerImage = R.drawable.z_orange;
				s.computerImageKing = R.drawable.z_orange_king;
				s.computerImageClicked = R.drawable.z_orange_clicked;
			}

		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			// The default 3 (red) matches the Singletone's initial user images. This mapping must
			// match commitDown, and a code outside 1 to 4 changes nothing.
			x = sharedpreferences.getInt("DownKey", 3);
			if (x == 1) {
				cbBlackDown.setChecked(true);
				btnDown.setBackgroundResource(R.drawable.z_black);
				btnDownKing.setBackgroundResource(R.drawable.z_black_king);
				s.userImage = R.drawable.z_black;
				s.userImageKing = R.drawable.z_black_king;
				s.userImageClicked = R.drawable.z_black_clicked;
			} else if (x == 2) {
				cbGreenDown.setChecked(true);
				btnDown.setBackgroundResource(R.drawable.z_green);
				btnDownKing.setBackgroundResource(R.drawable.z_green_king);
				s.userImage = R.drawable.z_green;
				s.userImageKing = R.drawable.z_green_king;
				s.userImageClicked = R.drawable.z_green_clicked;
			} else if (x == 3) {
				cbRedDown.setChecked(true);
				btnDown.setBackgroundResource(R.drawable.z_red);
				btnDownKing.setBackgroundResource(R.drawable.z_red_king);
				s.userImage = R.drawable.z_red;
				s.userImageKing = R.drawable.z_red_king;
				s.userImageClicked = R.drawable.z_red_clicked;
			} else if (x == 4) {
				cbOrangeDown.setChecked(true);
				btnDown.setBackgroundResource(R.drawable.z_orange);
				btnDownKing.setBackgroundResource(R.drawable.z_orange_king);
				s.userImage = R.drawable.z_orange;
				s.userImageKing = R.drawable.z_orange_king;
				s.userImageClicked = R.drawable.z_orange_clicked;
			}

	}

	/**
	 * Stores the level and mirrors it into s.gameLevel at once, like the other options. The same
	 * holds for rb2 to rb4.
	 */
	public void rb1Clicked(View v) {
		SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("LevelKey", 1);
		editor.commit();
		s.gameLevel = 1;
	}

	public void rb2Clicked(View v) {
		SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("LevelKey", 2);
		editor.commit();
		s.gameLevel = 2;
	}

	public void rb3Clicked(View v) {
		SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("LevelKey", 3);
		editor.commit();
		s.gameLevel = 3;
	}

	public void rb4Clicked(View v) {
		SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("LevelKey", 4);
		editor.commit();
		s.gameLevel = 4;
	}

	/**
	 * Runs after the box toggled. If the user side already holds black, the tick is undone and
	 * nothing is stored. If the box became ticked, the other up colours are cleared, the previews
	 * are updated and code 1 is committed. If the click unticked the box, it is ticked again, so
	 * the up side keeps a colour. For example, with the user on black, clicking black up leaves it
	 * unticked and UpKey unchanged.
	 */
	public void cb_black_up_Clicked(View v) {
		if (cbBlackDown.isChecked())
			cbBlackUp.setChecked(false);
		else {
			if (cbBlackUp.isChecked()) {
				cbRedUp.setChecked(false);
				cbGreenUp.setChecked(false);
				cbOrangeUp.setChecked(false);

				btnUp.setBackgroundResource(R.drawable.z_black);
				btnUpKing.setBackgroundResource(R.drawable.z_black_king);
				commitUp(1);
			} else
				cbBlackUp.setChecked(true);
		}
	}

	/**
	 * Same rules as cb_black_up_Clicked, for green with code 2.
	 */
	public void cb_green_up_Clicked(View v) {
		if (cbGreenDown.isChecked())
			cbGreenUp.setChecked(false);
		else {
			if (cbGreenUp.isChecked()) {
				cbRedUp.setChecked(false);
				cbBlackUp.setChecked(false);
				cbOrangeUp.setChecked(false);

				btnUp.setBackgroundResource(R.drawable.z_green);
				btnUpKing.setBackgroundResource(R.drawable.z_green_king);
				commitUp(2);
			} else
				cbGreenUp.setChecked(true);
		}
	}

	/**
	 * Same rules as cb_black_up_Clicked, for red with code 3.
	 */
	public void cb_red_up_Clicked(View v) {
		if (cbRedDown.isChecked())
			cbRedUp.setChecked(false);
		else {
			if (cbRedUp.isChecked()) {
				cbGreenUp.setChecked(false);
				cbBlackUp.setChecked(false);
				cbOrangeUp.setChecked(false);

				btnUp.setBackgroundResource(R.drawable.z_red);
				btnUpKing.setBackgroundResource(R.drawable.z_red_king);
				commitUp(3);
			} else
				cbRedUp.setChecked(true);
		}
	}

	/**
	 * Same rules as cb_black_up_Clicked, for orange with code 4.
	 */
	public void cb_orange_up_Clicked(View v) {
		if (cbOrangeDown.isChecked())
			cbOrangeUp.setChecked(false);
		else {
			if (cbOrangeUp.isChecked()) {
				cbRedUp.setChecked(false);
				cbGreenUp.setChecked(false);
				cbBlackUp.setChecked(false);

				btnUp.setBackgroundResource(R.drawable.z_orange);
				btnUpKing.setBackgroundResource(R.drawable.z_orange_king);
				commitUp(4);
			} else
				cbOrangeUp.setChecked(true);
		}
	}

	/**
	 * Mirror of the up handlers for the user side: a colour the computer holds is refused;
	 * otherwise the other down boxes are cleared and code 1 goes to commitDown.
	 */
	public void cb_black_down_Clicked(View v) {
		if (cbBlackUp.isChecked())
			cbBlackDown.setChecked(false);
		else {
			if (cbBlackDown.isChecked()) {
				cbRedDown.setChecked(false);
				cbGreenDown.setChecked(false);
				cbOrangeDown.setChecked(false);

				btnDown.setBackgroundResource(R.drawable.z_black);
				btnDownKing.setBackgroundResource(R.drawable.z_black_king);
				commitDown(1);
			} else
				cbBlackDown.setChecked(true);
		}
	}

	/**
	 * Same rules as cb_black_down_Clicked, for green with code 2.
	 */
	public void cb_green_down_Clicked(View v) {
		if (cbGreenUp.isChecked())
			cbGreenDown.setChecked(false);
		else {
			if (cbGreenDown.isChecked()) {
				cbRedDown.setChecked(false);
				cbBlackDown.setChecked(false);
				cbOrangeDown.setChecked(false);

				btnDown.setBackgroundResource(R.drawable.z_green);
				btnDownKing.setBackgroundResource(R.drawable.z_green_king);
				commitDown(2);
			} else
				cbGreenDown.setChecked(true);
		}
	}

	/**
	 * Same rules as cb_black_down_Clicked, for red with code 3.
	 */
	public void cb_red_down_Clicked(View v) {
		if (cbRedUp.isChecked())
			cbRedDown.setChecked(false);
		else {
			if (cbRedDown.isChecked()) {
				cbGreenDown.setChecked(false);
				cbBlackDown.setChecked(false);
				cbOrangeDown.setChecked(false);

				btnDown.setBackgroundResource(R.drawable.z_red);
				btnDownKing.setBackgroundResource(R.drawable.z_red_king);
				commitDown(3);
			} else
				cbRedDown.setChecked(true);
		}
	}

	/**
	 * Same rules as cb_black_down_Clicked, for orange with code 4.
	 */
	public void cb_orange_down_Clicked(View v) {
		if (cbOrangeUp.isChecked())
			cbOrangeDown.setChecked(false);
		else {
			if (cbOrangeDown.isChecked()) {
				cbRedDown.setChecked(false);
				cbGreenDown.setChecked(false);
				cbBlackDown.setChecked(false);

				btnDown.setBackgroundResource(R.drawable.z_orange);
				btnDownKing.setBackgroundResource(R.drawable.z_orange_king);
				commitDown(4);
			} else
				cbOrangeDown.setChecked(true);
		}
	}

	/**
	 * Stores the code under DownKey with a synchronous commit, then sets the three user images.
	 * The codes must match onCreate's DownKey branch (1 black, 2 green, 3 red, 4 orange). A code
	 * outside 1 to 4 would be stored but leave the images unchanged, and on the next onCreate no
	 * down box would be ticked.
	 */
	private void commitDown(int x) {
		SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("DownKey", x);
		editor.commit();
		if (x == 1) {
			s.userImage = R.drawable.z_black;
			s.userImageKing = R.drawable.z_black_king;
			s.userImageClicked = R.drawable.z_black_clicked;
		} else if (x == 2) {
			s.userImage = R.drawable.z_green;
			s.userImageKing = R.drawable.z_green_king;
			s.userImageClicked = R.drawable.z_green_clicked;
		} else if (x == 3) {
			s.userImage = R.drawable.z_red;
			s.userImageKing = R.drawable.z_red_king;
			s.userImageClicked = R.drawable.z_red_clicked;
		} else if (x == 4) {
			s.userImage = R.drawable.z_orange;
			s.userImageKing = R.drawable.z_orange_king;
			s.userImageClicked = R.drawable.z_orange_clicked;
		}
	}

	/**
	 * Counterpart of commitDown that writes UpKey and sets the computer images, using the same
	 * code-to-colour mapping.
	 */
	private void commitUp(int x) {
		SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("UpKey", x);
		editor.commit();
		if (x == 1) {
			s.computerImage = R.drawable.z_black;
			s.computerImageKing = R.drawable.z_black_king;
			s.computerImageClicked = R.drawable.z_black_clicked;
		} else if (x == 2) {
			s.computerImage = R.drawable.z_green;
			s.computerImageKing = R.drawable.z_green_king;
			s.computerImageClicked = R.drawable.z_green_clicked;
		} else if (x == 3) {
			s.computerImage = R.drawable.z_red;
			s.computerImageKing = R.drawable.z_red_king;
			s.computerImageClicked = R.drawable.z_red_clicked;
		} else if (x == 4) {
			s.computerImage = R.drawable.z_orange;
			s.computerImageKing = R.drawable.z_orange_king;
			s.computerImageClicked = R.drawable.z_orange_clicked;
		}
	}

	/**
	 * Each choice is committed when it is clicked, so closing the screen needs no save step.
	 */
	public void btnExitClicked(View v) {
		this.finish();
	}

}
