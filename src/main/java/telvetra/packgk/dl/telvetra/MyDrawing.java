package telvetra.packgk.dl.telvetra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * Draws a moving piece over the screen. startMove takes screen positions; the slide ends within
 * the 500 ms after which the game screens hide this view.
 */
public class MyDrawing extends View {
	static final long MOVE_TIME = 400;
	Singletone s1 = Singletone.getClientInstance();
	int objectWidth, objectHeight;
	int xFrom, yFrom, xTo, yTo;
	long startTime;
	Drawable image;
	int[] location = new int[2];

	public MyDrawing(Context context, int width, int height) {
		super(context);
		objectWidth = width;
		objectHeight = height;
	}

	/**
	 * 'w' draws the user's (Player 1's) piece and 'b' the computer's (Player 2's).
	 */
	public void startMove(char bOrw, int xFrom, int yFrom, int xTo, int yTo, boolean isKing) {
		int id;
		if (bOrw == 'w')
			id = isKing ? s1.userImageKing : s1.userImage;
		else
			id = isKing ? s1.computerImageKing : s1.computerImage;
		image = getContext().getDrawable(id);
		this.xFrom = xFrom;
		this.yFrom = yFrom;
		this.xTo = xTo;
		this.yTo = yTo;
		startTime = SystemClock.uptimeMillis();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image == null)
			return;
		float f = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) MOVE_TIME);
		// Screen positions become this view's own coordinates.
		getLocationOnScreen(location);
		int x = Math.round(xFrom + (xTo - xFrom) * f) - location[0];
		int y = Math.round(yFrom + (yTo - yFrom) * f) - location[1];
		image.setBounds(x, y, x + objectWidth, y + objectHeight);
		image.draw(canvas);
		if (f < 1)
			invalidate();
	}
}
