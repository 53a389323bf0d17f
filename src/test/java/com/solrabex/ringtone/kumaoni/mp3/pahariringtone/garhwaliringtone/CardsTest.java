/*
 * Checks, through Robolectric, the card list's play/pause and next controls and the ringtone
 * screen they open, after AppStart.start has loaded every duration. Each MediaPlayer the code
 * creates is recorded in order, so lastPlayer is the newest one and older shadows stay available
 * to check how they were left. STOPPED means a player was stopped but kept; END means it was
 * released.
 */
package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STOPPED;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // Registered before each test body builds the activity, so no player creation is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private ShadowMediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private static ImageButton control(MainActivity activity, int position, int id) {
        // AppStart.card lays the list out again first, so the control returned shows the model's
        // state after the last redraw.
        return AppStart.card(activity, position).itemView.findViewById(id);
    }

    private static int color(View view) {
        // setBackgroundColor installs a ColorDrawable, so its color is the exact int the card or
        // screen was given.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void playAndPauseKeepOneCardPlayingAndLeavingTheScreenPausesIt() {
        ActivityController<MainActivity> controller = AppStart.start();
        MainActivity activity = controller.get();

        // Tapping card 0 must create a player for gh1, the raw file at position plus one, and
        // start it.
        control(activity, 0, R.id.idPlayPause).performClick();
        ShadowMediaPlayer first = lastPlayer();
        assertEquals(AppStart.playerSource(AppStart.raw(1)), first.getDataSource());
        assertEquals(STARTED, first.getState());
        assertEquals(R.drawable.ic_pause, AppStart.shown(control(activity, 0, R.id.idPlayPause)));

        control(activity, 1, R.id.idPlayPause).performClick();
        ShadowMediaPlayer second = lastPlayer();
        assertEquals(AppStart.playerSource(AppStart.raw(2)), second.getDataSource());
        // Starting card 1 must release card 0's player (END), not just stop it, and turn card 0's
        // icon back to play.
        assertEquals(END, first.getState());
        assertEquals(STARTED, second.getState());
        assertEquals(R.drawable.ic_play, AppStart.shown(control(activity, 0, R.id.idPlayPause)));
        assertEquals(R.drawable.ic_pause, AppStart.shown(control(activity, 1, R.id.idPlayPause)));

        control(activity, 1, R.id.idPlayPause).performClick();
        // Tapping the playing card again only stops its player; the player is released only when
        // another card starts.
        assertEquals(STOPPED, second.getState());
        assertEquals(R.drawable.ic_play, AppStart.shown(control(activity, 1, R.id.idPlayPause)));

        control(activity, 0, R.id.idPlayPause).performClick();
        assertEquals(END, second.getState());
        assertEquals(STARTED, lastPlayer().getState());
        // Leaving the screen pauses the player rather than stopping it, and the card's icon must
        // show play, also after resume.
        controller.pause();
        assertEquals(PAUSED, lastPlayer().getState());
        assertEquals(R.drawable.ic_play, AppStart.shown(control(activity, 0, R.id.idPlayPause)));
        controller.resume();
        assertEquals(R.drawable.ic_play, AppStart.shown(control(activity, 0, R.id.idPlayPause)));

        ShadowMediaPlayer paused = lastPlayer();
        control(activity, 0, R.id.idPlayPause).performClick();
        // A tap after the pause drops the paused player (END) and starts a new one, instead of
        // resuming the old one.
        assertEquals(END, paused.getState());
        assertEquals(STARTED, lastPlayer().getState());
    }

    @Test
    public void nextOpensTheRingtoneScreenWithTheCardsExtrasWithOrWithoutTheInterstitial() {
        MainActivity activity = AppStart.start().get();
        control(activity, 0, R.id.idPlayPause).performClick();
        ShadowMediaPlayer playing = lastPlayer();

        // Two taps in five go through the interstitial first; fifteen taps take both paths.
        for (int tap = 0; tap < 15; tap++) {
            // Positions cycle 0, 1, 2, so each of the first three cards is opened five times.
            int position = tap % 3;
            View card = AppStart.card(activity, position).itemView;
            card.findViewById(R.id.idNext).performClick();
            // On the interstitial path the screen is started only from a callback posted to the
            // main looper, so the looper must run before the intent is read.
            AppStart.idle();

            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("index", -1));
            assertEquals(AppStart.text(card, R.id.idTitle), intent.getStringExtra("title"));
            assertEquals(AppStart.text(card, R.id.idDuration), intent.getStringExtra("duration"));
            assertEquals(color(card), intent.getIntExtra("color", 0));
            // The ringtone extra is the raw resource id; for example, position 2 carries gh3's id.
            assertEquals(AppStart.raw(position + 1), intent.getIntExtra("ringtone", 0));
            // Opening the screen stops the card's player but does not release it.
            assertEquals(STOPPED, playing.getState());
        }
    }

    @Test
    public void ringtoneScreenShowsTheCardAndPlaysAndStopsItsRingtone() {
        MainActivity activity = AppStart.start().get();
        // Card 4 should lead to gh5, which is checked once the screen creates its player.
        View card = AppStart.card(activity, 4).itemView;
        card.findViewById(R.id.idNext).performClick();
        AppStart.idle();
        // The intent that MainActivity started is replayed into a new RingtoneActivity, because
        // Robolectric does not launch it by itself.
        ActivityController<RingtoneActivity> controller =
                Robolectric.buildActivity(RingtoneActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        RingtoneActivity screen = controller.get();

        assertEquals(AppStart.text(card, R.id.idTitle), AppStart.text(screen.getWindow().getDecorView(), R.id.idRingtoneTitle));
        assertEquals(AppStart.text(card, R.id.idDuration), AppStart.text(screen.getWindow().getDecorView(), R.id.idRingtoneDuration));
        assertEquals(color(card), color(screen.findViewById(R.id.idRingtoneLayout)));

        ImageButton playPause = screen.findViewById(R.id.idRingtonePlayPause);
        playPause.performClick();
        ShadowMediaPlayer player = lastPlayer();
        assertEquals(AppStart.playerSource(AppStart.raw(5)), player.getDataSource());
        assertEquals(STARTED, player.getState());
        assertEquals(R.drawable.ic_pause, AppStart.shown(playPause));
        playPause.performClick();
        // The second tap stops and releases the screen's player.
        assertEquals(END, player.getState());
        assertEquals(R.drawable.ic_play, AppStart.shown(playPause));

        playPause.performClick();
        // A player that was started again is released when the screen pauses.
        controller.pause();
        assertEquals(END, lastPlayer().getState());
    }
}
