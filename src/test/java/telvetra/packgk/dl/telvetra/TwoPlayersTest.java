/*
 * Two players share one device: the tests tap moves for each side in turn and check the turn, the
 * lit frame of the side to move, how undo and New game treat a selection, the stored win count,
 * who opens the next game, and how a saved game resumes.
 */
package telvetra.packgk.dl.telvetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Two players on one device. */
public class TwoPlayersTest extends AppTestBase {

    @Test
    public void turnsAlternate() {
        TwoPlayersActivity a = twoPlayers(null);
        assertEquals("Player 2", a.tvUp.getText().toString());
        tap(a, 5, 2);
        tap(a, 4, 3);
        assertEquals('b', a.turn);
        // The side to move has its frame lit.
        assertEquals(R.drawable.bg_fl, image(a.fl_Black));
        // Player 1's man cannot be picked on Player 2's turn.
        tap(a, 6, 1);
        assertNull(a.ln_Saved);
        tap(a, 2, 5);
        tap(a, 3, 4);
        assertEquals('w', a.turn);
        assertEquals(board("01b", "03b", "05b", "07b", "10b", "12b", "14b", "16b", "21b", "23b", "34b", "27b",
                "50w", "43w", "54w", "56w", "61w", "63w", "65w", "67w", "70w", "72w", "74w", "76w"),
                position(a.whites, a.blacks));
        // Black's step from 25 to 34 lets white's man on 43 take it and land on the square just
        // emptied.
        assertTrue("the forced capture is listed for Player 1", a.isCanEat);
    }

    @Test
    public void undoAndNewGameDropTheSelection() {
        TwoPlayersActivity a = twoPlayers(null);
        tap(a, 5, 2);
        tap(a, 4, 3);
        tap(a, 2, 1);
        // Undo takes back Player 1's move and drops Player 2's selection, so the tap on 32 moves
        // nothing.
        a.findViewById(R.id.btn_undo).performClick();
        tap(a, 3, 2);
        assertEquals(START, position(a.whites, a.blacks));
        assertEquals('w', a.turn);

        tap(a, 5, 6);
        tap(a, 4, 7);
        tap(a, 2, 1);
        tap(a, 3, 0);
        tap(a, 4, 7);
        // New game also drops the white man selected on 47.
        a.findViewById(R.id.btn_new).performClick();
        tap(a, 3, 6);
        assertEquals(START, position(a.whites, a.blacks));
    }

    @Test
    public void theWinnerMovesFirstInTheNextGame() {
        // A stored turn of b lets Player 2 move first, and its man on 30 wins by taking 41.
        prefs().edit().putString("GameStateTurnKeyTwoPlayers", "b").commit();
        TwoPlayersActivity a = twoPlayers(board("41w", "30b"));
        tap(a, 3, 0);
        tap(a, 5, 2);
        assertEquals("1", ((TextView) a.findViewById(R.id.tvblackwins)).getText().toString());
        assertEquals(1, prefs().getInt("blacks1Key", 0));
        DialogNewGame d = (DialogNewGame) ShadowDialog.getLatestDialog();
        assertEquals("Player 2 win!!!", ((TextView) d.findViewById(R.id.tv_result)).getText().toString());
        // Dismissing the dialog from code also starts the next game, and the winner moves first.
        d.dismiss();
        idle(0);
        assertEquals(START, position(a.whites, a.blacks));
        assertEquals('b', a.turn);
        assertEquals(R.drawable.bg_fl, image(a.fl_Black));
    }

    @Test
    public void backSavesTheTurnAndReopeningResumes() {
        TwoPlayersActivity a = twoPlayers(null);
        tap(a, 5, 2);
        tap(a, 4, 3);
        tap(a, 2, 1);
        tap(a, 3, 2);
        String position = position(a.whites, a.blacks);
        // Back asks the same question as Exit; the turn is saved with the board, and the reopened
        // game finds white's capture of 32 again.
        a.onBackPressed();
        assertEquals("Are you sure do you want to exit?", shadowOf(latestAlert()).getMessage().toString());
        answerYes();
        assertTrue(a.isFinishing());
        TwoPlayersActivity b = twoPlayers(null);
        assertEquals(position, position(b.whites, b.blacks));
        assertEquals('w', b.turn);
        assertTrue(b.isCanEat);
    }

    @Test
    public void aSideWhoseOnlyMoveIsACaptureTakesIt() {
        prefs().edit().putString("GameStateTurnKeyTwoPlayers", "w").commit();
        // Once white steps to 43, the black man on 34 is blocked ahead and can only jump 43 to 52,
        // so play goes on and that landing is lit at once.
        TwoPlayersActivity a = twoPlayers(board("23w", "45w", "52w", "56w", "34b"));
        tap(a, 5, 2);
        tap(a, 4, 3);
        assertNull("no draw", ShadowDialog.getLatestDialog());
        assertEquals('b', a.turn);
        assertEquals(R.drawable.glow, image(square(a, 5, 2)));
        tap(a, 3, 4);
        tap(a, 5, 2);
        assertEquals(board("23w", "45w", "52b", "56w"), position(a.whites, a.blacks));
    }
}
