/*
 * Shared helpers for the screen tests: a test opens the launcher, follows the intent its button
 * fires into a game or options screen, and plays by touch-down events on the square views. Boards
 * are 64-character strings indexed by row times eight plus column, so a board can be seeded
 * through the saved-game preference before a screen opens and compared with the live pieces
 * afterwards. The main looper's clock moves only when a test calls idle, so delayed replies and
 * slides happen only then.
 */
package telvetra.packgk.dl.telvetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opens the screens from the launcher, as a user does, and taps the board. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The opening board: black men on the dark squares of rows 0 to 2 and white men on rows 5 to
     * 7.
     */
    static final String START = board("01b", "03b", "05b", "07b", "10b", "12b", "14b", "16b", "21b", "23b",
            "25b", "27b", "50w", "52w", "54w", "56w", "61w", "63w", "65w", "67w", "70w", "72w", "74w", "76w");

    MainActivity main;

    @Before
    public void freshApp() {
        // Both static instances are cleared so that options, images or sound players set by one
        // test do not reach the next.
        Singletone.instance = null;
        Sounds.instance = null;
        // StartTest changes the default locale to check where the banner goes, so each test starts
        // from the US one.
        Locale.setDefault(Locale.US);
    }

    /** Starts the launcher and follows the screen that its button opens. */
    <T extends Activity> T open(int button, Class<T> screen) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // The button only fires an intent; that same intent is used to build the next screen, once
        // it names the expected class.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(screen.getName()))
            throw new AssertionError("opened " + next.getComponent());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The one-player game, resuming the saved board when one is given. */
    OnePlayerActivity onePlayer(String saved) {
        // The board is stored before the screen is built, so the game loads it in place of the
        // opening; with null, whatever is already stored is resumed.
        if (saved != null)
            prefs().edit().putString("GameStateKey", saved).commit();
        return open(R.id.btn_one_player, OnePlayerActivity.class);
    }

    TwoPlayersActivity twoPlayers(String saved) {
        if (saved != null)
            prefs().edit().putString("GameStateKey2Players", saved).commit();
        return open(R.id.btn_two_players, TwoPlayersActivity.class);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
    }

    /** A 64-character board with pieces given as row, column and letter, such as "52w". */
    static String board(String... pieces) {
        char[] b = new char[64];
        Arrays.fill(b, 'z');
        for (String p : pieces)
            b[(p.charAt(0) - '0') * 8 + p.charAt(1) - '0'] = p.charAt(2);
        return new String(b);
    }

    /** The live pieces by their tags, in the saved format. */
    static String position(GameItem[] whites, GameItem[] blacks) {
        char[] b = new char[64];
        Arrays.fill(b, 'z');
        for (GameItem[] side : new GameItem[][] {whites, blacks})
            for (GameItem g : side)
                if (!g.isEated) {
                    String t = "" + g.Item.getTag();
                    // Same letters as the saved board: w and e for Player 1's man and king, b and
                    // n for the other side's.
                    b[(t.charAt(0) - '0') * 8 + t.charAt(1) - '0'] =
                            side == whites ? (g.isKing ? 'e' : 'w') : (g.isKing ? 'n' : 'b');
                }
        return new String(b);
    }

    /** How many squares differ between two positions; a plain move changes two. */
    static int changedSquares(String before, String after) {
        int changed = 0;
        for (int i = 0; i < 64; i++)
            if (before.charAt(i) != after.charAt(i))
                changed++;
        return changed;
    }

    static LinearLayout square(Activity a, int row, int col) {
        // Squares are found by resource name, such as n43 for row 4, column 3.
        return a.findViewById(a.getResources().getIdentifier("n" + row + col, "id", a.getPackageName()));
    }

    static void tap(Activity a, int row, int col) {
        // A single touch-down at the origin is enough for the board to take it as a tap.
        square(a, row, col).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    static void idle(long ms) {
        // Runs every task posted within the given time, such as the computer's reply one second
        // after a move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int image(View v) {
        // The resource id of the background, which tells a glowing, clicked, king or plain image
        // apart.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Answers the latest question with its positive button. */
    static void answerYes() {
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }
}
