/*
 * Launches LoadingActivity as a plain start, with no canned replies, and waits for its first call
 * to be refused. The loop polls up to 100 × 50 ms, about five seconds of real time, idling the
 * main looper each pass so that results posted from other threads are handled. Confirming the
 * network-error dialog must then finish the activity.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** At run time the licence check refuses the launch's first call: the network-error dialog ends the app. */
@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {

    @Test
    public void refusedCallEndsInTheNetworkErrorDialog() throws InterruptedException {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AlertDialog dialog = null;
        // The loop stops as soon as any dialog exists, so the first dialog shown must be the
        // network-error alert.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        assertEquals("Network Error", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is clicked and the looper idled, after which the activity must be
        // finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
