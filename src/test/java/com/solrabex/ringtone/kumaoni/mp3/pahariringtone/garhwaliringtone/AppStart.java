package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as a device would: each bundled file ghN reports one minute and N seconds, to
 * the duration reader and to the player.
 */
final class AppStart {

    static final String PACKAGE = "com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone";

    static final PausedExecutorService loader = new PausedExecutorService();

    static int raw(int n) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier("gh" + n, "raw", PACKAGE);
    }

    static DataSource playerSource(int rawId) {
        return DataSource.toDataSource("android.resource://" + PACKAGE + "/" + rawId);
    }

    /**
     * Builds MainActivity with the media files in place; the duration load waits in loader.
     */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        for (int n = 1; n <= 74; n++) {
            Uri uri = Uri.parse("android.resource://" + PACKAGE + "/raw/" + raw(n));
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(60000 + n * 1000));
            ShadowMediaPlayer.addMediaInfo(playerSource(raw(n)), new ShadowMediaPlayer.MediaInfo(60000 + n * 1000, 0));
        }
        ShadowPausedAsyncTask.overrideExecutor(loader);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * A first start that has finished loading.
     */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = launch();
        loader.runAll();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The card at position, laid out again so that it shows its model's state.
     */
    static RecyclerView.ViewHolder card(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The drawable that a card's or a screen's play/pause control shows.
     */
    static int shown(ImageButton control) {
        return shadowOf(control.getDrawable()).getCreatedFromResId();
    }
}
