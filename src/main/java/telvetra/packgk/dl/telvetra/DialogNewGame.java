package telvetra.packgk.dl.telvetra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * End-of-game dialog: shows the result, and its button closes it. The caller's dismiss listener
 * starts the next game. gamesCount and bannerID are kept for an ad that is not shown here.
 */
public class DialogNewGame extends Dialog implements View.OnClickListener {
	Singletone s1 = Singletone.getClientInstance();
	String txt;
	int gamesCount;
	String bannerID;

	public DialogNewGame(Context context, String txt, int gamesCount, String bannerID) {
		super(context);
		this.txt = txt;
		this.gamesCount = gamesCount;
		this.bannerID = bannerID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_new_game);
		((TextView) findViewById(R.id.tv_result)).setText(txt);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		// The caller stores the screen size just before showing the dialog.
		getWindow().setLayout(s1.screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
