/*
 * Checks the settings dialog's four buttons and the back-press exit flow on a fully started
 * MainActivity. tapInSettings opens the dialog from the settings button and taps one button. It
 * expects the dialog to close, then returns the activity intent that tap started, or null when
 * none was started.
 */
package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndExitTest {

    private static Intent tapInSettings(MainActivity activity, int button) {
        activity.findViewById(R.id.idSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each call opens a fresh dialog, so the latest dialog is the one just shown.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsButtonsRateShareAndOpenThePrivacyPolicyAndClose() {
        MainActivity activity = AppStart.start().get();

        Intent rate = tapInSettings(activity, R.id.idLikeUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent opens the store page for the app's own package.
        assertEquals("market://details?id=" + AppStart.PACKAGE, rate.getDataString());

        Intent chooser = tapInSettings(activity, R.id.idShareUs);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.app_name), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The shared text travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + AppStart.PACKAGE,
                share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        Intent privacy = tapInSettings(activity, R.id.idPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/", privacy.getDataString());

        // Cancel only closes the dialog, so no intent follows.
        assertNull(tapInSettings(activity, R.id.idSettingCanecl));
    }

    @Test
    public void backShowsTheInterstitialThenTheExitDialogWhereNoStaysAndYesFinishes() {
        MainActivity activity = AppStart.start().get();

        activity.onBackPressed();
        // Back first shows the interstitial, so no exit dialog exists until the posted hide
        // callback runs.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AppStart.idle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure want to exit from app?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // No dismisses the dialog and keeps the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The looper runs again so that, whichever path back takes, the exit dialog is up before
        // it is read.
        AppStart.idle();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // Yes finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
