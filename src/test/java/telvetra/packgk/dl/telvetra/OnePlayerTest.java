/*
 * Plays against the computer through the screen's taps and buttons and checks the board, turn,
 * captured-piece panel, stored counts and dialogs after each step. Timed behaviour is checked by
 * advancing the clock: the computer answers one second after a move, each further jump of its
 * chain follows a second later, and the sliding piece is hidden 500 ms after it starts.
 */
package telvetra.packgk.dl.telvetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The game against the computer. */
public class OnePlayerTest extends AppTestBase {

    @Test
    public void selectDeselectAndMoveAPiece() {
        OnePlayerActivity a = onePlayer(null);
        GameItem piece = a.whites[1];
        // Selecting the man on 52 lights both forward diagonals and shows its clicked image; a
        // second tap undoes both.
        tap(a, 5, 2);
        assertEquals(R.drawable.glow, image(square(a, 4, 1)));
        assertEquals(R.drawable.glow, image(square(a, 4, 3)));
        assertEquals(Singletone.getClientInstance().userImageClicked, image(piece.Item));
        tap(a, 5, 2);
        assertEquals(R.drawable.bg_black, image(square(a, 4, 3)));
        assertEquals(Singletone.getClientInstance().userImage, image(piece.Item));
        tap(a, 5, 2);
        // The same ImageView is moved into the target square's layout, and its tag becomes the new
        // square.
        tap(a, 4, 3);
        assertEquals("43", piece.Item.getTag());
        assertSame(piece.Item, square(a, 4, 3).getChildAt(0));
        assertEquals(0, square(a, 5, 2).getChildCount());
        assertEquals('b', a.turn);
        // On the computer's turn a tap on its man selects nothing.
        tap(a, 2, 1);
        assertNull("the computer's pieces are not the player's", a.ln_Saved);
    }

    @Test
    public void aCaptureIsForced() {
        // White 52 can take 41 and land on 30, so 56 cannot be selected and the plain step to 43
        // is refused.
        OnePlayerActivity a = onePlayer(board("41b", "07b", "52w", "56w"));
        tap(a, 5, 6);
        assertNull(a.ln_Saved);
        tap(a, 5, 2);
        tap(a, 4, 3);
        assertEquals("52", a.whites[0].Item.getTag());
        // The taken man leaves the board and joins the lower panel, whose letter string gains a b.
        tap(a, 3, 0);
        assertEquals(board("30w", "07b", "56w"), position(a.whites, a.blacks));
        assertEquals("b", a.str_ln_down);
        assertEquals(1, a.ln_down.getChildCount());
    }

    @Test
    public void computerRepliesWithASafeMove() {
        OnePlayerActivity a = onePlayer(null);
        tap(a, 5, 2);
        tap(a, 4, 3);
        String before = position(a.whites, a.blacks);
        // Nothing moves at 999 ms; at 1000 the computer has stepped and the slide of its piece is
        // showing.
        idle(999);
        assertEquals(before, position(a.whites, a.blacks));
        idle(1);
        assertEquals('w', a.turn);
        assertEquals(View.VISIBLE, a.ourDrawView.getVisibility());
        assertEquals(Singletone.getClientInstance().computerImage, shadowOf(a.ourDrawView.image).getCreatedFromResId());
        // Two changed squares mean a plain move, and that move leaves Player 1 nothing to take.
        assertEquals(2, changedSquares(before, position(a.whites, a.blacks)));
        assertFalse("the player can capture", a.isCanEat);
        idle(500);
        assertEquals(View.INVISIBLE, a.ourDrawView.getVisibility());
    }

    @Test
    public void computerCapturesAChainAndIsCrowned() {
        // Black 32 takes 43 and lands on 54, then a second later takes 65 and lands on the far
        // row, where it is crowned; the turn stays with the computer between the jumps.
        OnePlayerActivity a = onePlayer(board("32b", "52w", "65w", "70w"));
        tap(a, 5, 2);
        tap(a, 4, 3);
        idle(1000);
        assertEquals(board("54b", "65w", "70w"), position(a.whites, a.blacks));
        assertEquals('b', a.turn);
        idle(1000);
        assertEquals(board("76n", "70w"), position(a.whites, a.blacks));
        assertEquals(Singletone.getClientInstance().computerImageKing, image(a.blacks[0].Item));
        assertEquals("ww", a.str_ln_up);
        assertEquals('w', a.turn);
    }

    @Test
    public void aWinIsCountedShownAndANewGameFollows() {
        // Taking the last black man ends the game: the count is shown and stored under whites2Key,
        // and the result dialog opens.
        OnePlayerActivity a = onePlayer(board("41b", "52w"));
        tap(a, 5, 2);
        tap(a, 3, 0);
        assertEquals("1", ((TextView) a.findViewById(R.id.tvwhitewins)).getText().toString());
        assertEquals(1, prefs().getInt("whites2Key", 0));
        DialogNewGame d = (DialogNewGame) ShadowDialog.getLatestDialog();
        assertEquals("Player Win!!!", ((TextView) d.findViewById(R.id.tv_result)).getText().toString());
        // Its button starts the next game from the opening board with an empty panel; a new screen
        // reads the stored count back.
        d.findViewById(R.id.btn_ok).performClick();
        idle(0);
        assertFalse(d.isShowing());
        assertEquals(START, position(a.whites, a.blacks));
        assertEquals('w', a.turn);
        assertEquals(0, a.ln_down.getChildCount());
        assertEquals(1, onePlayer(null).whiteWins);
    }

    @Test
    public void aSideThatCannotMoveDraws() {
        // After Player 1's step, the black man on row 7 has no square ahead, so the game is drawn
        // and neither count rises.
        OnePlayerActivity a = onePlayer(board("70b", "52w"));
        tap(a, 5, 2);
        tap(a, 4, 1);
        idle(1000);
        DialogNewGame d = (DialogNewGame) ShadowDialog.getLatestDialog();
        assertEquals("Game Over - Draw!", ((TextView) d.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(0, a.whiteWins + a.blackWins);
    }

    @Test
    public void newGameResetsTheBoard() {
        OnePlayerActivity a = onePlayer(board("41b", "07b", "52w", "56w"));
        tap(a, 5, 2);
        tap(a, 3, 0);
        idle(1500);
        tap(a, 5, 6);
        // A piece selected before New game is dropped, so the later tap on 47 moves nothing.
        a.findViewById(R.id.btn_new).performClick();
        tap(a, 4, 7);
        assertEquals("the selection is dropped", START, position(a.whites, a.blacks));
        assertEquals(0, a.ln_down.getChildCount());
        assertEquals("", a.str_ln_down);

        a = onePlayer(board("32b", "52w", "65w", "70w"));
        a.isRandom = false;
        tap(a, 5, 2);
        tap(a, 4, 3);
        idle(1000);
        // New game comes between the two jumps of the computer's chain; afterwards the computer
        // makes one opening move and the turn returns to Player 1.
        a.findViewById(R.id.btn_new).performClick();
        idle(2000);
        assertEquals("the computer opens with one move", 2, changedSquares(START, position(a.whites, a.blacks)));
        assertEquals('w', a.turn);
        tap(a, 5, 2);
        tap(a, 4, 1);
        idle(1000);
        // A b at index 42 shows that a black man took Player 1's man on 41 and landed on 52.
        assertEquals("the computer still captures", 'b', position(a.whites, a.blacks).charAt(5 * 8 + 2));
    }

    @Test
    public void undoGoesBackBeforeTheLastMove() {
        OnePlayerActivity a = onePlayer(null);
        tap(a, 5, 2);
        tap(a, 4, 3);
        idle(1500);
        // Undo takes back the computer's reply and the player's move together.
        a.findViewById(R.id.btn_undo).performClick();
        assertEquals(START, position(a.whites, a.blacks));
        assertEquals('w', a.turn);

        a = onePlayer(board("32b", "52w", "65w", "70w"));
        tap(a, 5, 2);
        tap(a, 4, 3);
        idle(1000);
        // Undo between two jumps of a chain returns to the board before the player's move, and no
        // second jump follows.
        a.findViewById(R.id.btn_undo).performClick();
        idle(1000);
        assertEquals("the pending jump is dropped", board("32b", "52w", "65w", "70w"), position(a.whites, a.blacks));
        assertEquals('w', a.turn);
        tap(a, 5, 2);
        tap(a, 4, 3);
        idle(1000);
        assertEquals("the capture is still forced", board("54b", "65w", "70w"), position(a.whites, a.blacks));

        a = onePlayer(board("07b", "52w"));
        tap(a, 5, 2);
        tap(a, 4, 3);
        idle(1500);
        tap(a, 4, 3);
        // Undo also drops a selection made before it.
        a.findViewById(R.id.btn_undo).performClick();
        tap(a, 3, 2);
        assertEquals("the selection is dropped", board("07b", "52w"), position(a.whites, a.blacks));
    }

    @Test
    public void exitSavesAndReopeningResumes() {
        OnePlayerActivity a = onePlayer(board("41b", "07b", "52w", "56w"));
        tap(a, 5, 2);
        tap(a, 3, 0);
        // Exit asks first; yes finishes the screen, and the board and captured panel come back
        // when it reopens.
        a.findViewById(R.id.btn_exit).performClick();
        assertEquals("Are you sure do you want to exit?", shadowOf(latestAlert()).getMessage().toString());
        answerYes();
        assertTrue(a.isFinishing());
        OnePlayerActivity b = onePlayer(null);
        assertEquals(board("30w", "07b", "56w"), position(b.whites, b.blacks));
        assertEquals(1, b.ln_down.getChildCount());
        assertEquals("b", b.str_ln_down);
    }

    @Test
    public void rateOpensTheStorePage() {
        OnePlayerActivity a = onePlayer(null);
        // Rate asks first; yes sends a view intent for the store's page of this app's package.
        a.findViewById(R.id.btn_rate).performClick();
        answerYes();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=telvetra.packgk.dl.telvetra", i.getDataString());
    }
}
