/*
 * Works the options screen by clicking its boxes and checks three things: the shared state changes
 * at once, the choice is written to the stored options, and a reopened screen, or a game, reads it
 * back. Colours are stored as codes from 1 to 4, and the upper side (the computer) and the lower
 * side (Player 1) may never hold the same colour.
 */
package telvetra.packgk.dl.telvetra;

import static org.junit.Assert.*;

import org.junit.Test;

/** The options screen. */
public class OptionsTest extends AppTestBase {

    @Test
    public void choicesAreStoredAndUsedByTheGames() {
        OptionsActivity o = open(R.id.btn_options, OptionsActivity.class);
        // The sound box starts ticked, so this click turns sound off; the level and colour choices
        // also take effect at once.
        o.cbSoundOn.performClick();
        o.rb3.performClick();
        assertEquals(3, Singletone.getClientInstance().gameLevel);
        o.cbGreenUp.performClick();
        o.cbOrangeDown.performClick();
        assertEquals(R.drawable.z_green_king, image(o.btnUpKing));
        assertEquals(R.drawable.z_orange, image(o.btnDown));
        assertFalse(Singletone.getClientInstance().isSoundOn);
        assertEquals(3, prefs().getInt("LevelKey", 0));
        assertEquals(2, prefs().getInt("UpKey", 0));
        assertEquals(4, prefs().getInt("DownKey", 0));
        o.findViewById(R.id.btn_exit_options).performClick();
        assertTrue(o.isFinishing());

        // With the shared state cleared, the reopened screen can only have read its ticks and
        // level from storage.
        Singletone.instance = null;
        o = open(R.id.btn_options, OptionsActivity.class);
        assertTrue(o.rb3.isChecked());
        assertTrue(o.cbGreenUp.isChecked());
        assertTrue(o.cbOrangeDown.isChecked());
        assertFalse(o.cbSoundOn.isChecked());
        assertEquals(3, Singletone.getClientInstance().gameLevel);

        // Codes 2 and 4 give green to the computer's pieces and orange to Player 1's in the game.
        OnePlayerActivity a = open(R.id.btn_one_player, OnePlayerActivity.class);
        assertEquals(R.drawable.z_green, image(a.b_player2));
        assertEquals(R.drawable.z_orange, image(a.whites[0].Item));
    }

    @Test
    public void aColourHeldByOneSideIsRefusedToTheOther() {
        OptionsActivity o = open(R.id.btn_options, OptionsActivity.class);
        o.cbGreenUp.performClick();
        // Green is held by the upper side, so the lower box does not tick, nothing is stored and
        // Player 1 keeps red.
        o.cbGreenDown.performClick();
        assertFalse(o.cbGreenDown.isChecked());
        assertFalse(prefs().contains("DownKey"));
        assertEquals(R.drawable.z_red, Singletone.getClientInstance().userImage);
        o.cbGreenUp.performClick();
        assertTrue("a side's colour cannot be cleared", o.cbGreenUp.isChecked());
        // Picking another colour moves the upper side to it and frees green.
        o.cbOrangeUp.performClick();
        assertFalse(o.cbGreenUp.isChecked());
        assertEquals(R.drawable.z_orange, Singletone.getClientInstance().computerImage);
    }

    @Test
    public void aFreshScreenTicksTheDefaultsAndAStoredChoiceOnlyItsOwn() {
        OptionsActivity o = open(R.id.btn_options, OptionsActivity.class);
        assertTrue(o.cbBlackUp.isChecked());
        assertTrue(o.cbRedDown.isChecked());
        o.cbBlackDown.performClick();
        assertFalse(o.cbBlackDown.isChecked());
        assertEquals(R.drawable.z_red, Singletone.getClientInstance().userImage);

        // With only UpKey stored, the lower side keeps its default tick.
        prefs().edit().putInt("UpKey", 2).commit();
        o = open(R.id.btn_options, OptionsActivity.class);
        assertTrue(o.cbGreenUp.isChecked());
        assertFalse(o.cbBlackUp.isChecked());
        assertTrue(o.cbRedDown.isChecked());
    }
}
