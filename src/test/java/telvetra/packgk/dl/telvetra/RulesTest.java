/*
 * Plays short positions seeded through the saved board to check multi-jump captures, crowning,
 * king moves and captures, and what the saved board holds after a move.
 */
package telvetra.packgk.dl.telvetra;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules that the games rest on: capture chains, crowning, kings and the saved board. */
public class RulesTest extends AppTestBase {

    @Test
    public void aManThatCapturesMayJumpAgain() {
        OnePlayerActivity a = onePlayer(board("61w", "52b", "34b", "07b"));
        tap(a, 6, 1);
        // After the first jump, the turn and the selection stay with Player 1, and 25, the next
        // landing square, glows.
        tap(a, 4, 3);
        assertEquals('w', a.turn);
        assertEquals(Singletone.getClientInstance().userImageClicked, image(a.whites[0].Item));
        assertEquals(R.drawable.glow, image(square(a, 2, 5)));
        tap(a, 2, 5);
        assertEquals(board("25w", "07b"), position(a.whites, a.blacks));
        assertEquals("bb", a.str_ln_down);
        assertEquals('b', a.turn);
    }

    @Test
    public void aManOnTheFarRowIsCrownedAndMovesBack() {
        OnePlayerActivity a = onePlayer(board("12w", "07b"));
        tap(a, 1, 2);
        tap(a, 0, 3);
        assertTrue(a.whites[0].isKing);
        assertEquals(Singletone.getClientInstance().userImageKing, image(a.whites[0].Item));
        // Once the computer has replied, the new king on 03 may step back to 12 or 14.
        idle(1000);
        tap(a, 0, 3);
        assertTrue(a.boardLegalPlaces[1][2]);
        assertTrue(a.boardLegalPlaces[1][4]);
    }

    @Test
    public void aKingCapturesOnAroundACorner() {
        TwoPlayersActivity a = twoPlayers(board("52e", "43b", "23b", "07b"));
        tap(a, 5, 2);
        // The king takes 43 and lands on 34; the list of follow-up captures then holds only the
        // jump over 23 to 12.
        tap(a, 3, 4);
        assertEquals('w', a.turn);
        assertFalse(a.eatOptionList.isEmpty());
        for (EatOption e : a.eatOptionList)
            assertEquals("onward over 23 only", "12", "" + e.y + e.x);
        tap(a, 1, 2);
        assertEquals(board("12e", "07b"), position(a.whites, a.blacks));
        assertEquals("bb", a.str_ln_down);
        assertEquals('b', a.turn);
    }

    @Test
    public void theSavedBoardKeepsKingsAndReloadsThem() {
        String before = board("25e", "63n", "70w", "07b");
        OnePlayerActivity a = onePlayer(before);
        tap(a, 2, 5);
        tap(a, 1, 4);
        // The stored board is the one from before the move, kings kept as e and n, and undo
        // reloads it with the king image.
        String saved = prefs().getString("GameStateKey", "");
        assertEquals(before, saved);
        assertEquals(64, saved.length());
        idle(1000);
        a.findViewById(R.id.btn_undo).performClick();
        assertEquals(before, position(a.whites, a.blacks));
        assertEquals(Singletone.getClientInstance().computerImageKing, image(square(a, 6, 3).getChildAt(0)));
    }
}
