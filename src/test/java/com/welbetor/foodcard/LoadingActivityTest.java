/*
 * Drives LoadingActivity under Robolectric and answers its server calls one by one by method name,
 * checking each call's parameters before replying. The helper launch covers the shared start-up:
 * the version label, a text-table request that returns only a version, and then the full table.
 * After that the test answers whatever the activity asks for next. The error test repeats the
 * first steps itself but answers the full table with no languages. Both tests end on a dialog
 * whose positive button finishes the activity.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The launch loads the texts and the brand, and opens the brand's home. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Stops once the text table is in place, so the caller must answer the next call itself; in
     * outdatedAppIsSentToTheStore that call is GetFoodCard.
     */
    private LoadingActivity launch(Intent intent) {
        // Holding calls back before setup() makes the requests sent during start-up wait here, so
        // their parameters can be read before any answer.
        Requests.holdBack();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertEquals("1.0.3.3", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // The first text request carries "1"; because its answer holds only a version, a second
        // request with "0" follows.
        assertEquals(Arrays.asList("1"), Requests.params("AppLoadLanguage"));
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage", "<Code>0</Code><Version>7</Version>"));
        // No cached text table: the full one is asked for, and its texts are appended.
        assertEquals(Arrays.asList("0"), Requests.params("AppLoadLanguage"));
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage",
                "<Code>0</Code><XML><Languages><L ID=\"T1\" L1=\"Hello\" L2=\"Hi2\" L3=\"Hi3\"/></Languages></XML>"));
        // For key T1 the lookup returns the L1 attribute, "Hello", and not L2 or L3.
        assertEquals("Hello", new Utility(activity).GetLanguageText("T1"));
        return activity;
    }

    @Test
    public void outdatedAppIsSentToTheStore() {
        LoadingActivity activity = launch(new Intent());
        Requests.answer("GetFoodCard", Requests.soap("GetFoodCard", "<Code>1097</Code>"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After the 1097 answer, the positive button starts an ACTION_VIEW intent and finishes the
        // loading screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTextTableWithoutItsLanguagesEndsOnAnError() {
        Requests.holdBack();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage", "<Code>0</Code><Version>7</Version>"));
        // The second answer has an XML element but no Languages inside it, so the next step is an
        // error dialog keyed 00012, not a brand request.
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage", "<Code>0</Code><XML/>"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(new Utility(activity).GetLanguageText("00012"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
