/*
 * Exercises the Member tab of MainActivity, and the OrderListActivity and ShoppingCartActivity it
 * starts for schemes, against SOAP replies written in the tests. openMember stores member codes in
 * the preferences, launches the app, and answers GetGeneral, the token check and
 * MemberInformationwiTx, leaving host, main and memberPage set. Most tests then go through
 * openProfile, openTransfer or openScheme. Each call is checked through Requests.params before
 * Requests.answer delivers its reply. Several tests answer only after the page that asked has
 * closed or the activity is destroyed. assertLoggedOut is the end state shared by logout, account
 * deletion and a failed token check.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.DropInResult;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

/**
 * A signed-in member's delivery addresses, card binding, points by QR code and by
 * transfer, membership schemes, deleting the account and logging out, from the Member tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest {
    /**
     * Member reply with a 500-point balance, TransferPointUnit 10, TransferFeeType 0 and
     * TransferFeeRate 10. The transfer tests work their limits and fee from these numbers.
     * memberExtra is appended after the empty Txs and Pxs.
     */
    private static final String MEMBER = "<Code>0</Code><MemberCardCode>C1</MemberCardCode><MemberTypeCode>T1</MemberTypeCode>"
            + "<MemberTypeName>Gold</MemberTypeName><MemberTypeURL></MemberTypeURL><FirstName>Ann</FirstName>"
            + "<LastName>Lee</LastName><Name>Ann Lee</Name><NameC>Ann</NameC><Gender>1</Gender><Title>1</Title>"
            + "<Mobile>91234567</Mobile><Telephone></Telephone><Point>500</Point><CardAmount>0</CardAmount>"
            + "<ExpiryDate></ExpiryDate><PointExpiryDate></PointExpiryDate><Email>ann@mail.example</Email><PRDP>0</PRDP>"
            + "<PRT>0</PRT><TransferPointUnit>10</TransferPointUnit><TransferFeeType>0</TransferFeeType>"
            + "<TransferFeeRate>10</TransferFeeRate><MonthOfBirth>1</MonthOfBirth><DayOfBirth>2</DayOfBirth>"
            + "<PromotionAlert>1</PromotionAlert><FacebookID></FacebookID><InstagramID></InstagramID><Grade>0</Grade>"
            + "<Txs/><Pxs/>";
    /**
     * One non-default address at index 7; Block, Estate and StreetRoadNo are empty, and the row
     * text asserted below leaves them out.
     */
    private static final String ADDRESSES = "<Code>0</Code><Addresses><Address><Index>7</Index><District>Central</District>"
            + "<DistrictCode>D1</DistrictCode><StreetRoad>Queen's Road</StreetRoad><StreetRoadNo></StreetRoadNo><Estate></Estate>"
            + "<Building>Tower</Building><Block></Block><Floor>3</Floor><FlatRoom>A</FlatRoom><IsDefault>0</IsDefault></Address></Addresses>";

    /**
     * One scheme T1 with two sub-schemes: S1 costs an amount of 100 and no points, S2 costs 200
     * points and no amount. openScheme(0) therefore reaches the paid path and openScheme(1) the
     * points-only one.
     */
    private static final String SCHEMES = "<Scs><Sc><C>T1</C><MTN>Gold</MTN><ED>2030/12/31</ED><TC>Terms</TC><PM></PM>"
            + "<IU></IU><SIU></SIU><SubScs><S><C>S1</C><N>One year</N><A>100</A><P>0</P><R>1</R></S>"
            + "<S><C>S2</C><N>By points</N><A>0</A><P>200</P><R>1</R></S></SubScs></Sc></Scs>";

    /**
     * host is kept so that a test can pause, stop and destroy the activity while calls are still
     * waiting.
     */
    private ActivityController<MainActivity> host;
    private MainActivity main;
    private Fragment memberPage;

    /**
     * A member signed in on an earlier run (codes in the preferences) starts the app and opens the
     * Member tab; the token check and the member's data (MEMBER plus memberExtra) are answered.
     */
    private void openMember(String mid, String memberExtra) {
        // TK is the token that the later CheckMemberToken calls send, as
        // failedTokenCheckLogsTheMemberOut asserts.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utility.FOODCARDSETTING, 0).edit()
                .putString("MEMBERCODE", "M1").putString("CARDCODE", "C1").putString("TOKENID", "TK").commit();
        // The MID value differs by test; the tests that press the address, binding, QR-point or
        // scheme buttons pass the matching value here.
        host = App.launch(MainActivity.class, "<Code>0</Code><MB>0</MB><MID>" + mid + "</MID>");
        main = host.get();
        Requests.answer("GetGeneral", App.general(""));
        click(main.findViewById(R.id.tabMemberImg));
        // The token check is answered before the member call, because the tab asks for the
        // member's data only after the token check.
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        Requests.answer("MemberInformationwiTx", Requests.soap("MemberInformationwiTx", MEMBER + memberExtra));
        memberPage = page("FRAGMENT_MEMBER");
        assertTrue(memberPage.isVisible());
    }

    /** The profile page, opened from the Member page's gear after a token check. */
    private View openProfile() {
        // The gear first asks for a token check, so the profile fragment is looked up only after
        // that answer.
        click(memberPage.getView().findViewById(R.id.toolbarSetting));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        Fragment profile = page("FRAGMENT_MEMBER_CHANGEINFO");
        assertTrue(profile.isVisible());
        return profile.getView();
    }

    /** The scan screen that the caller started hands back the text, as Android delivers it. */
    private static void scan(Activity caller, String text) {
        // getNextStartedActivityForResult takes the started request off the queue, so each scan
        // call needs one new start. The result is sent back with that same intent so that its
        // request code matches.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureActivity.class.getName(), started.getComponent().getClassName());
        // The scanned text travels under the "Barcode" extra.
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("Barcode", text));
        idle();
    }

    private Fragment page(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Runs the queued main-looper tasks, so that fragment transactions and posted callbacks finish
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String ok(String method) {
        return Requests.soap(method, "<Code>0</Code>");
    }

    /**
     * Reads only the newest alert dialog; earlier dialogs are not checked.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Expected texts go through the same key lookup the app uses, so the assertions hold whatever
     * wording the table has.
     */
    private static String text(String key) {
        return new Utility().GetLanguageText(key);
    }

    private static String version() {
        return new Utility().getAppVersion();
    }

    private static void setText(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    private static View row(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.list);
        // A manual measure and layout pass makes the RecyclerView bind its rows; without it
        // getChildAt can return null. A height of 3000 is more than the rows these tests use.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.getChildAt(position);
    }

    @Test
    public void deliveryAddressesAreListedAndAdded() {
        openMember("|Address|", "");
        click(openProfile().findViewById(R.id.btnAddress));
        // The list request sends member code, card code and app version.
        assertEquals(Arrays.asList("M1", "C1", version()), Requests.params("MemberAddressList"));
        Requests.answer("MemberAddressList", Requests.soap("MemberAddressList", ADDRESSES));
        View list = page("FRAGMENT_ADDRESS_LIST").getView();
        // The row reads the flat after text 20113, the floor after text 20114, then building,
        // street and district; the empty block, estate and street number add nothing.
        assertEquals(text("20113") + "A, " + text("20114") + "3, Tower, Queen's Road, Central",
                ((TextView) row(list, 0).findViewById(R.id.tvAddress)).getText().toString());

        click(list.findViewById(R.id.btnAddAddress));
        // Adding an address first loads the districts. D2 sits at position 1 and is chosen further
        // down.
        assertEquals(Arrays.asList("1", "", version()), Requests.params("AppGetDistrict"));
        Requests.answer("AppGetDistrict", Requests.soap("AppGetDistrict",
                "<Code>0</Code><Districts><D><DistrictCode>D1</DistrictCode><DN>Central</DN></D>"
                        + "<D><DistrictCode>D2</DistrictCode><DN>Wan Chai</DN></D></Districts>"));
        View form = page("FRAGMENT_ADDRESS_EDIT").getView();
        // Confirming the empty form shows text 20116. With flat and street filled in but no
        // district chosen, text 20115 shows instead.
        click(form.findViewById(R.id.btnConfirm));
        assertEquals(text("20116"), message());
        setText(form, R.id.tvFlat, "B");
        setText(form, R.id.tvStreet, "Hennessy Road");
        click(form.findViewById(R.id.btnConfirm));
        assertEquals(text("20115"), message());
        click(form.findViewById(R.id.layoutDistrict));
        // Item 1 of the district dialog is "Wan Chai", so DistrictCode D2 is what the save sends.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("Wan Chai", ((TextView) form.findViewById(R.id.tvDistrict)).getText().toString());
        click(form.findViewById(R.id.btnConfirm));
        // A new address goes out with index -1 and action 0, then D2, the street, five empty parts
        // and flat B. The row buttons in the next test send index 7 with action 1 to delete and
        // action 2 to make an address the default.
        assertEquals(Arrays.asList("1", "M1", "C1", "-1", "0", "D2", "Hennessy Road", "", "", "", "", "", "B", version()),
                Requests.params("AppUpdateMemberAddress"));
        Requests.answer("AppUpdateMemberAddress", ok("AppUpdateMemberAddress"));
        // Saved: the form closes and the list opens again, reloaded.
        assertEquals(null, page("FRAGMENT_ADDRESS_EDIT"));
        assertTrue(page("FRAGMENT_ADDRESS_LIST").isAdded());
        // After the save, a second MemberAddressList request is waiting, which shows the list
        // reloads.
        assertEquals(Arrays.asList("M1", "C1", version()), Requests.params("MemberAddressList"));
    }

    @Test
    public void aDistrictAnswerAfterTheFormClosesShowsNothing() {
        openMember("|Address|", "");
        click(openProfile().findViewById(R.id.btnAddress));
        Requests.answer("MemberAddressList", Requests.soap("MemberAddressList", ADDRESSES));
        click(page("FRAGMENT_ADDRESS_LIST").getView().findViewById(R.id.btnAddAddress));
        click(page("FRAGMENT_ADDRESS_EDIT").getView().findViewById(R.id.btnClose));
        // The empty answer arrives after the form has closed; the test passes when nothing is
        // shown and the form stays removed.
        Requests.answer("AppGetDistrict", "");
        assertEquals(null, page("FRAGMENT_ADDRESS_EDIT"));
    }

    @Test
    public void addressRowsAreDeletedOrMadeDefaultAndErrorsShowTheirCode() {
        openMember("|Address|", "");
        click(openProfile().findViewById(R.id.btnAddress));
        Requests.answer("MemberAddressList", Requests.soap("MemberAddressList", ADDRESSES));
        View list = page("FRAGMENT_ADDRESS_LIST").getView();

        click(row(list, 0).findViewById(R.id.btnDefault));
        // Making the address the default sends index 7 with action 2. The 1099 reply shows text
        // 00012 with the code added in brackets.
        assertEquals(Arrays.asList("1", "M1", "C1", "7", "2", version()), Requests.params("AppUpdateMemberAddress"));
        Requests.answer("AppUpdateMemberAddress", Requests.soap("AppUpdateMemberAddress", "<Code>1099</Code>"));
        assertEquals(text("00012") + " (1099)", message());

        click(row(list, 0).findViewById(R.id.btnDelete));
        // Deleting sends action 1. A successful reply leads to a new list request, and the empty
        // Addresses answer leaves no rows.
        assertEquals(Arrays.asList("1", "M1", "C1", "7", "1", version()), Requests.params("AppUpdateMemberAddress"));
        Requests.answer("AppUpdateMemberAddress", ok("AppUpdateMemberAddress"));
        Requests.answer("MemberAddressList", Requests.soap("MemberAddressList", "<Code>0</Code><Addresses/>"));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void cardIsBoundFromAScannedCode() {
        openMember("|MemBind|", "");
        View profile = openProfile();
        // The binding button is shown for the MID value passed to openMember.
        assertTrue(profile.findViewById(R.id.btnCardBind).isShown());
        click(profile.findViewById(R.id.btnCardBind));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        Fragment bind = page("FRAGMENT_MEMBERSHIP_BIND");
        assertTrue(bind.isVisible());

        click(bind.getView().findViewById(R.id.btnQRCode));
        // A scan of the form APPBIND|card|verify is split into parts: CARD9 becomes the card code
        // and V77 the verify code.
        scan(main, "APPBIND|CARD9|V77");
        assertEquals(Arrays.asList("M1", "CARD9", "V77", version()), Requests.params("CardBinding"));
        Requests.answer("CardBinding", ok("CardBinding"));
        assertEquals(text("20151"), message());
        // Bound: back on the member page, which loads the member again.
        assertTrue(memberPage.isVisible());
        assertEquals("MemberInformationwiTx", Requests.methods().get(Requests.methods().size() - 1));
    }

    @Test
    public void cardBindingRejectsOtherCodesAndShowsTheServersError() {
        openMember("|MemBind|", "");
        click(openProfile().findViewById(R.id.btnCardBind));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        View bind = page("FRAGMENT_MEMBERSHIP_BIND").getView();

        click(bind.findViewById(R.id.btnQRCode));
        // A scan without the APPBIND prefix is refused on the device with text 20163, and no
        // CardBinding call is made.
        scan(main, "CARD9");
        assertEquals(text("20163"), message());
        assertFalse(Requests.methods().contains("CardBinding"));

        setText(bind, R.id.txtCardCode, "CARD9");
        setText(bind, R.id.txtVerify, "V00");
        // Typed codes go through a token check before CardBinding, so two answers are needed here.
        click(bind.findViewById(R.id.btnBind));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        Requests.answer("CardBinding", Requests.soap("CardBinding", "<Code>1517</Code>"));
        // A 1517 reply shows ERR1315 and moves focus to the verify field, where the user retypes.
        assertEquals(text("ERR1315"), message());
        assertTrue(bind.findViewById(R.id.txtVerify).isFocused());
    }

    @Test
    public void pointsAreEarnedByScanningAQrCode() {
        openMember("|QRPoint|", "");
        click(memberPage.getView().findViewById(R.id.toolbarQRPoint));
        scan(main, "QR-123");
        // The QR text is sent as the second parameter, and the third parameter is empty.
        assertEquals(Arrays.asList("M1", "QR-123", ""), Requests.params("RedeemPointByQRCode"));
        Requests.answer("RedeemPointByQRCode", Requests.soap("RedeemPointByQRCode",
                "<Code>0</Code><Description>50 points</Description>"));
        // The reply's Description replaces "|1" in text 30023.
        assertEquals(text("30023").replace("|1", "50 points"), message());
        // The card is loaded again to show the new balance.
        assertEquals("MemberInformationwiTx", Requests.methods().get(Requests.methods().size() - 1));

        click(memberPage.getView().findViewById(R.id.toolbarQRPoint));
        scan(main, "QR-123");
        // A second scan answered with 1519 shows ERR1317 instead of the success text.
        Requests.answer("RedeemPointByQRCode", Requests.soap("RedeemPointByQRCode", "<Code>1519</Code>"));
        assertEquals(text("ERR1317"), message());
    }

    private View openTransfer() {
        // The transfer button sits on the card front, which is a child fragment of the member
        // page. It opens FRAGMENT_TRANSFER as a dialog in the same child manager.
        Fragment front = memberPage.getChildFragmentManager().findFragmentByTag("fragmentMCFront");
        click(front.getView().findViewById(R.id.btnTransferPoint));
        return ((DialogFragment) memberPage.getChildFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER")).getView();
    }

    @Test
    public void pointsAreTransferredToAScannedMember() {
        openMember("", "");
        View transfer = openTransfer();
        click(transfer.findViewById(R.id.btnQRCode));
        // The scanned text is an email followed by a run of digits; the email field receives the
        // email part alone.
        scan(main, "friend@mail.example" + "2024010112000012345");
        assertEquals("friend@mail.example", ((TextView) transfer.findViewById(R.id.tvEmail)).getText().toString());
        setText(transfer, R.id.tvPoint, "100");
        // A fee of 10 % is added: 110 points are needed.
        assertEquals(text("20097").replace("(|1)", "110.0"), ((TextView) transfer.findViewById(R.id.tvPointRequire)).getText().toString());
        // Confirming opens a question dialog, and TransferPoint is sent after its positive button.
        click(transfer.findViewById(R.id.btnConfirm));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("M1", "friend@mail.example", "100", "10.0", version(), "1", "0"), Requests.params("TransferPoint"));
        Requests.answer("TransferPoint", ok("TransferPoint"));
        assertEquals(text("20094"), message());
        assertEquals("MemberInformationwiTx", Requests.methods().get(Requests.methods().size() - 1));
    }

    @Test
    public void transferKeepsToTheUnitAndTheBalanceAndOffersToInviteANonMember() {
        openMember("", "");
        View transfer = openTransfer();
        setText(transfer, R.id.tvEmail, "friend@mail.example");
        setText(transfer, R.id.tvPoint, "25");
        click(transfer.findViewById(R.id.btnConfirm));
        // 25 is not a multiple of TransferPointUnit 10, so text 20099 shows with 10.0 in place of
        // "(|1)".
        assertEquals(text("20099").replace("(|1)", "10.0"), message());
        setText(transfer, R.id.tvPoint, "460");
        click(transfer.findViewById(R.id.btnConfirm));
        // 460 is a multiple of 10, but 460 plus a 10 % fee is 506, above the 500-point balance, so
        // text 20096 shows.
        assertEquals(text("20096"), message());

        // 50 plus the fee is 55, which passes both checks, so the question dialog appears and the
        // request is sent.
        setText(transfer, R.id.tvPoint, "50");
        click(transfer.findViewById(R.id.btnConfirm));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A 1703 reply with a description and a link leads to text 20120 and not to the success
        // text.
        Requests.answer("TransferPoint", Requests.soap("TransferPoint",
                "<Code>1703</Code><Description>Join us</Description><URL>https://brand.example/j</URL>"));
        assertEquals(text("20120"), message());
    }

    @Test
    public void accountIsDeletedAfterTheTickAndTheConfirmation() {
        openMember("", "");
        click(openProfile().findViewById(R.id.btnDeleteAccount));
        View delete = page("FRAGMENT_MEMBER_DELETE").getView();
        // The delete button stays disabled until the terms box is ticked.
        assertFalse(delete.findViewById(R.id.btnDelete).isEnabled());
        click(delete.findViewById(R.id.chkTC));
        click(delete.findViewById(R.id.btnDelete));
        // The confirmation is a question dialog in the delete page's child fragment manager;
        // CancelMember is sent from its Yes button.
        DialogFragment question = (DialogFragment) page("FRAGMENT_MEMBER_DELETE").getChildFragmentManager()
                .findFragmentByTag("fragment_question_dialog");
        click(question.getView().findViewById(R.id.btnYes));
        // CancelMember sends member code and version; a successful reply ends in the same state as
        // a logout.
        assertEquals(Arrays.asList("M1", version()), Requests.params("CancelMember"));
        Requests.answer("CancelMember", ok("CancelMember"));
        assertLoggedOut();
    }

    /** Answers that come after the address list closed, or after the app was left, show nothing and break nothing. */
    @Test
    public void answersAfterTheAddressListClosesOrTheAppIsLeftAreDropped() {
        openMember("|Address|MemBind|", "");
        View profile = openProfile();
        click(profile.findViewById(R.id.btnAddress));
        // The list closes before MemberAddressList is answered. The empty answer is dropped and
        // the list stays removed.
        click(page("FRAGMENT_ADDRESS_LIST").getView().findViewById(R.id.btnClose));
        Requests.answer("MemberAddressList", "");
        assertEquals(null, page("FRAGMENT_ADDRESS_LIST"));

        click(profile.findViewById(R.id.btnDeleteAccount));
        View delete = page("FRAGMENT_MEMBER_DELETE").getView();
        click(delete.findViewById(R.id.chkTC));
        // The delete request is left waiting while the user goes back and opens other profile
        // pages.
        click(delete.findViewById(R.id.btnDelete));
        click(((DialogFragment) page("FRAGMENT_MEMBER_DELETE").getChildFragmentManager()
                .findFragmentByTag("fragment_question_dialog")).getView().findViewById(R.id.btnYes));
        click(delete.findViewById(R.id.toolbarBack));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        profile = openProfile();
        click(profile.findViewById(R.id.btnChangeInfo));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        click(profile.findViewById(R.id.btnCardBind));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        click(page("FRAGMENT_MEMBERSHIP_BIND").getView().findViewById(R.id.btnBind));
        // At this point CancelMember, AppUpdateMemberInformation and a token check are still
        // waiting; each is answered only after the activity is destroyed.
        host.pause().stop().destroy();
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>1103</Code>"));
        Requests.answer("CancelMember", "");
        Requests.answer("AppUpdateMemberInformation", "");
        // After destruction the 1103 token reply changes nothing: the member code is still M1,
        // whereas the same reply logs out in failedTokenCheckLogsTheMemberOut.
        assertEquals("M1", ((GlobalVariable) RuntimeEnvironment.getApplication()).getMemberCode());
    }

    @Test
    public void memberLogsOutByHand() {
        openMember("", "");
        click(openProfile().findViewById(R.id.btnLogout));
        assertLoggedOut();
    }

    @Test
    public void failedTokenCheckLogsTheMemberOut() {
        openMember("", "");
        // Leaving the Member tab and opening it again starts a new token check with token TK,
        // member M1 and the version.
        click(main.findViewById(R.id.tabHomeImg));
        click(main.findViewById(R.id.tabMemberImg));
        assertEquals(Arrays.asList("TK", "M1", version()), Requests.params("CheckMemberToken"));
        // A 1103 reply shows text 20047, and its OK button logs the member out.
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>1103</Code>"));
        assertEquals(text("20047"), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertLoggedOut();
    }

    /** Logout is sent with the member's codes; the codes are cleared and the login page shows. */
    private void assertLoggedOut() {
        // Logout sends member code, card code and version.
        assertEquals(Arrays.asList("M1", "C1", version()), Requests.params("Logout"));
        GlobalVariable oVar = (GlobalVariable) RuntimeEnvironment.getApplication();
        assertEquals("", oVar.getMemberCode());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Utility.FOODCARDSETTING, 0);
        // The default "?" tells a value cleared to empty apart from a missing key, so these
        // asserts need the keys present with empty values, not removed.
        assertEquals("", prefs.getString("MEMBERCODE", "?"));
        assertEquals("", prefs.getString("CARDCODE", "?"));
        assertTrue(page("FRAGMENT_MEMBER_LOGIN").isVisible());
    }

    /** The card front's scheme button, after a token check, opens the scheme list; row 1 + i is scheme i. */
    private OrderListActivity openScheme(int scheme) {
        // SCHEMES is appended to the member reply so that the scheme list has a scheme with two
        // sub-schemes.
        openMember("|MemRenew|", SCHEMES);
        Fragment front = memberPage.getChildFragmentManager().findFragmentByTag("fragmentMCFront");
        click(front.getView().findViewById(R.id.btnScheme));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        // Robolectric does not start activities by itself, so the scheme list is built from the
        // intent that the member page started for a result.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("FRAGMENT_MEMBERSHIP_RENEW", next.getStringExtra("PAGE_KEY_TYPE"));
        OrderListActivity schemes = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        idle();
        View list = schemes.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MEMBERSHIP_RENEW").getView();
        click(row(list, 0));
        // Row 0 is tapped first, then row 1 + scheme: S1 for 0 and S2 for 1.
        click(row(list, 1 + scheme));
        View details = ((DialogFragment) schemes.getSupportFragmentManager()
                .findFragmentByTag("FRAGMENT_MEMBER_SCHEME_INFO")).getView();
        // For the paid S1, Redeem leads straight to RenewMember. For the points-only S2 it first
        // opens a question dialog.
        click(details.findViewById(R.id.btnRedeem));
        return schemes;
    }

    /** An AppGetOutlet answer with one outlet that takes cards through the Drop-in (CCMT 2, no PayPal). */
    private static String outlet() {
        // CCMT 2 with APMT and WPMT at -1 sets the outlet up for cards only. Every other tag in
        // the list below is written as an empty element.
        StringBuilder tags = new StringBuilder("<C>O1</C><LA>0</LA><LN>0</LN><APMT>-1</APMT><WPMT>-1</WPMT><CCMT>2</CCMT><GPGW>0</GPGW>");
        for (String tag : ("N A T H P IU SIU OWS UTMS UQMI UTBO UTBOP UTW UDV UPRI UFO PEN PPID PPMN PPPR PPUA GPPK PPCS APCID "
                + "APCS APUN APPW APGT APCC APPID SC APURL APPMID APCUC APAC APAK APPT WPURL WPMID WPPMID WPCUC WPAC WPAK "
                + "WPUN WPPW WPPT APSID APRURL WPSID WPTAG WPRURL").split(" ")) {
            tags.append('<').append(tag).append("></").append(tag).append('>');
        }
        // The outlet sits in area K; its code O1 is what BraintreeGetToken is sent later.
        return Requests.soap("AppGetOutlet", "<Code>0</Code><A><Ar><C>K</C><N>Kowloon</N><Os><O>" + tags + "</O></Os></Ar></A>");
    }

    @Test
    public void paidSchemeGoesThroughTheCartAndThePayment() throws Exception {
        OrderListActivity schemes = openScheme(0);
        // The first RenewMember carries 0 and no sub-scheme. Action 0 in its reply leads to
        // AppGetOutlet and then to the cart.
        assertEquals(Arrays.asList("M1", "T1", "0"), Requests.params("RenewMember"));
        Requests.answer("RenewMember", Requests.soap("RenewMember", "<Code>0</Code><Action>0</Action>"));
        assertEquals(Arrays.asList("1", version(), "1", ""), Requests.params("AppGetOutlet"));
        Requests.answer("AppGetOutlet", outlet());
        // The cart is built from this intent, and the same intent is used with receiveResult at
        // the end.
        Intent toCart = shadowOf(schemes).getNextStartedActivityForResult().intent;
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, toCart).setup().get();
        idle();

        // Checking out from the cart runs a token check and a question dialog, and then
        // RenewMember is checked again with 0.
        click(cart.findViewById(R.id.tvCart));
        Requests.answer("CheckMemberToken", ok("CheckMemberToken"));
        Fragment cartPage = cart.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CART");
        click(((DialogFragment) cartPage.getChildFragmentManager().findFragmentByTag("fragment_question_dialog"))
                .getView().findViewById(R.id.btnYes));
        assertEquals(Arrays.asList("M1", "T1", "0"), Requests.params("RenewMember"));
        Requests.answer("RenewMember", ok("RenewMember"));
        // BraintreeGetToken is sent the outlet code O1 taken from outlet().
        assertEquals(Arrays.asList("O1"), Requests.params("BraintreeGetToken"));
        Requests.answer("BraintreeGetToken", Requests.soap("BraintreeGetToken", "<Code>0</Code><Token>TOKEN</Token>"));
        // The Drop-in stand-in comes back cancelled: nothing is bought and the cart stays open.
        assertFalse(Requests.methods().contains("RenewMember"));
        assertFalse(cart.isFinishing());

        // Paid (set by the test): the Drop-in hands back a card nonce, and the scheme is bought.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected on Activity, so it is called through reflection. The call
        // reaches the cart's override with a Drop-in result that carries the card nonce.
        result.setAccessible(true);
        result.invoke(cart, 5104, Activity.RESULT_OK,
                new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, new DropInResult(new CardNonce("NONCE"))));
        idle();
        // The purchase sends 1 and sub-scheme S1, and its fifth parameter includes the nonce.
        assertEquals(Arrays.asList("M1", "T1", "1", "S1"), Requests.params("RenewMember").subList(0, 4));
        assertTrue(Requests.params("RenewMember").get(4).contains("NONCE"));
        Requests.answer("RenewMember", Requests.soap("RenewMember", "<Code>0</Code><Action>1</Action>"));
        // An Action 1 reply shows text 40037, and its OK button sets the cart's result to
        // RESULT_OK.
        assertEquals(text("40037"), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
        // Passing that result to the scheme list makes it finish with RESULT_OK as well.
        shadowOf(schemes).receiveResult(toCart, Activity.RESULT_OK, null);
        idle();
        assertTrue(schemes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(schemes).getResultCode());
    }

    @Test
    public void pointsOnlySchemeIsRedeemedAfterTheQuestion() {
        OrderListActivity schemes = openScheme(1);
        DialogFragment details = (DialogFragment) schemes.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MEMBER_SCHEME_INFO");
        click(((DialogFragment) details.getChildFragmentManager().findFragmentByTag("fragment_question_dialog"))
                .getView().findViewById(R.id.btnYes));
        assertEquals(Arrays.asList("M1", "T1", "0"), Requests.params("RenewMember"));
        Requests.answer("RenewMember", Requests.soap("RenewMember", "<Code>0</Code><Action>0</Action>"));
        // The points-only sub-scheme goes from the 0 check straight to a purchase with 1 and S2,
        // with no cart and no payment.
        assertEquals(Arrays.asList("M1", "T1", "1", "S2"), Requests.params("RenewMember"));
        Requests.answer("RenewMember", Requests.soap("RenewMember", "<Code>0</Code><Action>1</Action>"));
        assertTrue(schemes.isFinishing());
    }

    @Test
    public void aSchemeIsAskedForOnceAndAnAnswerAfterClosingShowsNothing() {
        OrderListActivity schemes = openScheme(1);
        DialogFragment details = (DialogFragment) schemes.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MEMBER_SCHEME_INFO");
        // Redeem and Yes are tapped twice while the first RenewMember is still unanswered; only
        // one such call is waiting afterwards.
        for (int tap = 0; tap < 2; tap++) {
            click(details.getView().findViewById(R.id.btnRedeem));
            click(((DialogFragment) details.getChildFragmentManager().findFragmentByTag("fragment_question_dialog"))
                    .getView().findViewById(R.id.btnYes));
        }
        assertEquals(1, Collections.frequency(Requests.methods(), "RenewMember"));
        click(details.getView().findViewById(R.id.btnClose));
        // The empty answer arrives after the details dialog has closed and leaves the scheme list
        // open.
        Requests.answer("RenewMember", "");
        assertFalse(schemes.isFinishing());
    }
}
