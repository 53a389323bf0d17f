/*
 * Checks how MainActivity gets its durations. On a first start, or when the saved list is shorter
 * than the 74 cards, it shows a ProgressDialog and loads the durations in a background task held
 * by AppStart.loader. With a full saved list it shows them at once. Durations are saved as a JSON
 * string array in the default shared preferences, under the app name as key.
 */
package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartLoadsEveryDurationThenListsTheCards() {
        MainActivity activity = AppStart.launch().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The load is still held in loader here, so the dialog must be showing.
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());

        AppStart.loader.runAll();
        AppStart.idle();

        assertFalse(loading.isShowing());
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        assertEquals(74, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = AppStart.card(activity, 0);
        assertEquals("Bedu Pako Barmasa", AppStart.text(card.itemView, R.id.idTitle));
        // gh1 reports 60000 + 1 × 1000 = 61000 ms, which shows as 01:01; gh74 gives 134000 ms, so
        // the saved list ends with 02:14.
        assertEquals("01:01", AppStart.text(card.itemView, R.id.idDuration));
        String saved = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(activity.getString(R.string.app_name), null);
        assertTrue(saved.startsWith("[\"01:01\",\"01:02\",") && saved.endsWith(",\"02:14\"]"));
    }

    @Test
    public void laterStartShowsTheSavedDurationsWithoutLoading() {
        StringBuilder saved = new StringBuilder("[");
        for (int i = 0; i < 74; i++)
            saved.append(i == 0 ? "" : ",").append("\"00:0").append(i % 10).append('"');
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.app_name), saved + "]").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // No dialog at all shows that nothing was loaded.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(74, ((RecyclerView) activity.findViewById(R.id.idMenuRV)).getAdapter().getItemCount());
        assertEquals("00:00", AppStart.text(AppStart.card(activity, 0).itemView, R.id.idDuration));
        assertEquals("00:03", AppStart.text(AppStart.card(activity, 3).itemView, R.id.idDuration));
    }

    @Test
    public void aShorterSavedListFromAnOlderVersionIsLoadedAgain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.app_name), "[\"00:01\"]").commit();

        MainActivity activity = AppStart.start().get();

        assertEquals(74, ((RecyclerView) activity.findViewById(R.id.idMenuRV)).getAdapter().getItemCount());
        assertEquals("01:01", AppStart.text(AppStart.card(activity, 0).itemView, R.id.idDuration));
    }

    @Test
    public void timerConversionShowsMinutesAndSecondsAndHoursPastAnHour() {
        // The activity is only constructed, not set up, so the conversion is checked with no load
        // and no views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // 95000 ms is 95 s, which is one minute and 35 s; 3723000 ms is 3723 s, which is one hour,
        // two minutes and three seconds.
        assertEquals("01:35", activity.timerConversion(95000));
        assertEquals("01:02:03", activity.timerConversion(3723000));
    }
}
