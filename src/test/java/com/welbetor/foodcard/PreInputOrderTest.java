/*
 * Walks a remembered member's pre-input order from the drawer's Menu to SubmitPreInput under
 * Robolectric, answering each web-service call through Requests.answer right after the step that
 * makes it, since the screen waits on that answer before moving on. openMainAsMember seeds the
 * saved member and the outlet list, preInputCart goes through the order-menu and pickup dialogs
 * into a menu holding one Tea and then the cart, and confirm passes the token check and the yes
 * dialog. PaymentTest reuses these static helpers for its table orders. The two tests check what
 * SubmitPreInput carries and how success, sold-out, empty and rejected-token answers end.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** A pre-input order, from the drawer's Menu to SubmitPreInput; and the order paths it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PreInputOrderTest {
    /** Every tag that MainActivity's AppGetOutlet handler reads; an outlet's own tags go first. */
    private static final String OUTLET = "<C>O1</C><N>Outlet One</N><A>1 Road</A><T>2111</T><H>9-5</H><P>Card</P><IU/><SIU/>"
            + "<LA>22.3</LA><LN>114.1</LN><OWS>https://outlet.example/ws.asmx</OWS><UTMS>0</UTMS><UQMI>0</UQMI><UTBO>1</UTBO>"
            + "<UTBOP>1</UTBOP><UTW>1</UTW><UDV>1</UDV><UPRI>1</UPRI><UFO>1</UFO><PEN>0</PEN><PPID/><PPMN>Shop</PPMN><PPPR/><PPUA/>"
            + "<GPPK/><GPGW>0</GPGW><PPCS/><APCID/><APCS/><APUN/><APPW/><APGT/><APCC/><APPID/><SC/><APMT>-1</APMT><APURL/><APPMID/>"
            + "<APCUC/><APAC/><APAK/><APPT/><WPMT>-1</WPMT><WPURL/><WPMID/><WPPMID/><WPCUC/><WPAC/><WPAK/><WPUN/><WPPW/><WPPT/>"
            + "<APSID/><APRURL/><WPSID/><WPTAG/><WPRURL/><CCMT>2</CCMT><CCPK/>";
    /**
     * The MenuXML is itself escaped XML holding one category with a single Tea priced 12, the item
     * menuWithTea adds and the gross amount PaymentTest's CalculateOrder answer builds on.
     */
    static final String MENU = Requests.soap("GetMenu", "<Code>0</Code><MenuXML>&lt;Menu&gt;&lt;Categories&gt;&lt;C Code=\"C1\" Name1=\"Drinks\"&gt;"
            + "&lt;I Code=\"I1\" Name1=\"Tea\" ItemType=\"0\" Price=\"12\"/&gt;&lt;/C&gt;&lt;/Categories&gt;&lt;Modifiers/&gt;&lt;/Menu&gt;</MenuXML>"
            + "<IU>https://img.example/</IU><WT>0</WT><SoldoutList/>");

    /** The home of a remembered member, with one area whose outlets each get their own tags first. */
    static MainActivity openMainAsMember(String... outletTags) {
        // Committing MEMBERCODE and CARDCODE before App.openMain means the home screen already
        // finds a saved member when it is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("foodcard_setting", 0).edit()
                .putString("MEMBERCODE", "M1").putString("CARDCODE", "C1").commit();
        MainActivity main = App.openMain("").get();
        StringBuilder outlets = new StringBuilder();
        for (String tags : outletTags) {
            // Each outlet's own tags come before the shared OUTLET tags, relying on the handler
            // taking a tag's first occurrence; so openMainAsMember("") yields outlet O1 exactly as
            // OUTLET defines it, while "<C>O3</C>" yields an outlet coded O3.
            outlets.append("<O>").append(tags).append(OUTLET).append("</O>");
        }
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet",
                "<Code>0</Code><A><Z><C>K</C><N>Kowloon</N><N1>Kowloon</N1><N2/><N3/><Os>" + outlets + "</Os></Z></A>"));
        ((GlobalVariable) main.getApplication()).setCurrentMenu(null);
        return main;
    }

    static View dialog(FragmentManager fragments, String tag) {
        // Idling the main looper lets pending fragment transactions commit first; if no fragment
        // has the tag, the cast result is null and getView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) fragments.findFragmentByTag(tag)).getView();
    }

    /** Answers the GetMenu that the screen asked for, opens the menu and adds one Tea. */
    static OrderMenuActivity menuWithTea(Activity screen) {
        Requests.answer("GetMenu", MENU);
        // getNextStartedActivity hands back the Intent the screen started, so the screen must
        // already have launched OrderMenuActivity.
        OrderMenuActivity menu = Robolectric.buildActivity(OrderMenuActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) menu.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.btnAddItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** Taps the cart's button, passes the member token check and says yes. */
    static void confirm(ShoppingCartActivity cart) {
        cart.findViewById(R.id.tvCart).performClick();
        // Code 0 passes the token check, after which the cart shows its question dialog among
        // FRAGMENT_CART's child fragments.
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        FragmentManager fragments = cart.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CART").getChildFragmentManager();
        dialog(fragments, "fragment_question_dialog").findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestAlert() {
        // Throws if no alert has been shown; PaymentTest resets ShadowAlertDialog before polling
        // so an earlier alert is not read.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private ShoppingCartActivity preInputCart(MainActivity main) {
        main.findViewById(R.id.layoutSlideMenu).findViewById(R.id.layoutMenu).performClick();
        dialog(main.getSupportFragmentManager(), "fragment_order_menu").findViewById(R.id.btnPreInput).performClick();
        View pickup = dialog(main.getSupportFragmentManager(), "FRAGMENT_PICKUP");
        assertEquals("Outlet One", ((TextView) pickup.findViewById(R.id.tvOutlet)).getText().toString());
        pickup.findViewById(R.id.btnConfirm).performClick();
        // GetMenu goes to the outlet's own OWS address from OUTLET, with O1 as its outlet code.
        assertEquals(Arrays.asList("1.1.1.0", "O1", "0", ""), Requests.params("GetMenu"));
        assertEquals("https://outlet.example/ws.asmx", Requests.url("GetMenu"));
        OrderMenuActivity menu = menuWithTea(main);
        menu.findViewById(R.id.tvCart).performClick();
        Intent cart = shadowOf(menu).getNextStartedActivity();
        // Checking the started class keeps the build below from starting some other screen.
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        return Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().get();
    }

    @Test
    public void preInputOrderIsSubmittedAndTheCartCleared() {
        MainActivity main = openMainAsMember("");
        ShoppingCartActivity cart = preInputCart(main);
        GlobalVariable oVar = (GlobalVariable) cart.getApplication();
        // The pre-input path leaves the transaction in order mode 4, where PaymentTest's table
        // orders use mode 1.
        assertEquals(4, oVar.getCurrentTx().getOrderMode());

        confirm(cart);
        List<String> params = Requests.params("SubmitPreInput");
        // After the leading value GetMenu also sends come outlet O1 and member M1 saved by
        // openMainAsMember; the fourth parameter carries the items as XML.
        assertEquals(Arrays.asList("1.1.1.0", "O1", "M1"), params.subList(0, 3));
        assertTrue(params.get(3).contains("<ItemCode>I1</ItemCode><Quantity>1</Quantity>"));
        Requests.answer("SubmitPreInput", Requests.soap("SubmitPreInput", "<Code>0</Code>"));
        assertEquals("Save Success", latestAlert());
        // Only the alert's positive button finishes the cart, and it does so with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cart.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
    }

    @Test
    public void failedSubmitKeepsTheCartAndARejectedTokenLogsOut() {
        ShoppingCartActivity cart = preInputCart(openMainAsMember(""));
        GlobalVariable oVar = (GlobalVariable) cart.getApplication();

        confirm(cart);
        // A non-zero code with a Soldout list shows the names joined by commas, and the cart stays
        // open so it can be confirmed again.
        Requests.answer("SubmitPreInput", Requests.soap("SubmitPreInput", "<Code>2023</Code><Soldout>Tea|Cake</Soldout>"));
        assertEquals("Item soldout(Tea,Cake)", latestAlert());
        confirm(cart);
        // An empty answer counts as a network failure and still leaves the cart open.
        Requests.answer("SubmitPreInput", "");
        assertEquals("Network Error", latestAlert());
        assertFalse(cart.isFinishing());

        cart.findViewById(R.id.tvCart).performClick();
        // Answered with 1005 instead of 0, the token check shows an alert whose positive button
        // clears the member code and closes the cart.
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>1005</Code>"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", oVar.getMemberCode());
        assertTrue(cart.isFinishing());
    }
}
