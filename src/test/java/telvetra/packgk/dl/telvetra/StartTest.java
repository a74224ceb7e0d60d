/*
 * Checks what the launcher sets up before any game: the shared context, the stored options, the
 * move and capture sounds against the sound setting, and whether the game screens put a banner in
 * their frame under a given default locale.
 */
package telvetra.packgk.dl.telvetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.appbrain.AppBrainBanner;
import android.widget.FrameLayout;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** The launcher, the sounds and the ad stand-ins. */
public class StartTest extends AppTestBase {

    @Test
    public void theLauncherOpensEachScreen() {
        assertEquals("Android", open(R.id.btn_one_player, OnePlayerActivity.class).tvUp.getText().toString());
        // The launcher leaves the application context in the shared state.
        assertSame(main.getApplicationContext(), Singletone.getClientInstance().myContext);
        assertEquals("Player 2", open(R.id.btn_two_players, TwoPlayersActivity.class).tvUp.getText().toString());
        assertNotNull(open(R.id.btn_options, OptionsActivity.class).cbSoundOn);
    }

    @Test
    public void storedOptionsApplyFromTheStart() {
        // Options stored before launch apply without the options screen ever being opened.
        prefs().edit().putInt("UpKey", 2).putInt("DownKey", 4).putBoolean("SoundOnKey", false).commit();
        OnePlayerActivity a = onePlayer(null);
        assertEquals(R.drawable.z_green, image(a.blacks[0].Item));
        assertEquals(R.drawable.z_orange, image(a.whites[0].Item));
        assertFalse(Singletone.getClientInstance().isSoundOn);
    }

    @Test
    public void movesPlayTheirSoundsOnlyWhileSoundIsOn() {
        // Both sound files are registered with a length so that the shadow media player can
        // prepare them.
        for (int raw : new int[] {R.raw.move1, R.raw.eat})
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://telvetra.packgk.dl.telvetra/" + raw), new MediaInfo(100, 0));
        OptionsActivity options = open(R.id.btn_options, OptionsActivity.class);
        options.cbSoundOn.performClick();
        OnePlayerActivity a = onePlayer(board("41b", "07b", "52w", "56w"));
        tap(a, 5, 2);
        // With sound off, the capture's player is prepared but not started.
        tap(a, 3, 0);
        assertEquals(1, a.ln_down.getChildCount());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(a.snd.mPlayerEat).getState());
        // Sound is turned back on before the computer's reply, and its move sound then starts, so
        // the setting is read when a sound is due.
        options.cbSoundOn.performClick();
        idle(1000);
        assertEquals('w', a.turn);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.snd.mPlayerMove1).getState());
    }

    @Test
    public void theBannerSitsInItsFrameUnlessTheCountryIsIsrael() {
        FrameLayout frame = open(R.id.btn_one_player, OnePlayerActivity.class).findViewById(R.id.frame_appbrain);
        assertTrue(frame.getChildAt(0) instanceof AppBrainBanner);
        frame = open(R.id.btn_two_players, TwoPlayersActivity.class).findViewById(R.id.frame_appbrain);
        assertTrue(frame.getChildAt(0) instanceof AppBrainBanner);
        // Under a Hebrew-Israel default locale the one-player screen leaves the frame empty,
        // whereas under the US locale both screens hold a banner.
        Locale.setDefault(new Locale("he", "IL"));
        frame = open(R.id.btn_one_player, OnePlayerActivity.class).findViewById(R.id.frame_appbrain);
        assertEquals(0, frame.getChildCount());
    }
}
