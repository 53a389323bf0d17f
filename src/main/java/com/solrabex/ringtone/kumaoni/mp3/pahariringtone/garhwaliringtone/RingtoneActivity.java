/*
 * Reads the card's extras once in onCreate, then drives at most one MediaPlayer from a single
 * play/pause button. A tap with no player creates and starts one for the raw resource id in
 * "ringtone"; a tap while one exists stops and releases it. stopRingtone is the one way back to
 * idle, shared by the second tap, the end of playback and onPause, and it leaves the play icon
 * showing in every case.
 */
package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One ringtone's screen. Shows the title and duration on the card's color from the extras that
 * MainActivity.transferActivity puts, and plays or stops the ringtone.
 */
public class RingtoneActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private ImageButton playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        Bundle bundle = getIntent().getExtras();
        // The ringtone extra is a raw resource id, which is handed to MediaPlayer.create as it is.
        int ringtone = bundle.getInt("ringtone");
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        ((TextView) findViewById(R.id.idRingtoneTitle)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.idRingtoneDuration)).setText(bundle.getString("duration"));

        playPause = findViewById(R.id.idRingtonePlayPause);
        playPause.setOnClickListener(v -> {
            // A null player means nothing is playing; stopRingtone nulls the field so that the
            // next tap starts afresh.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, ringtone);
                mediaPlayer.setOnCompletionListener(player -> stopRingtone());
                mediaPlayer.start();
                playPause.setImageResource(R.drawable.ic_pause);
            } else
                stopRingtone();
        });
    }

    private void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The icon is reset even when no player existed, as in onPause after playback has already
        // ended.
        playPause.setImageResource(R.drawable.ic_play);
    }

    /**
     * The sound stops when the screen is left.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopRingtone();
    }
}
