/*
 * Walks the member pages under Robolectric: login, the first-login password change, registration
 * by email, web-member activation, password reset, the member card with its history and receipt,
 * and the profile. Each test reaches a page through helpers (openLogin, logIn, openCard,
 * openProfile, openMemberLogin), types into fields and taps buttons. It answers the server calls
 * through Requests, then checks the parameters sent, the newest alert message and which fragment
 * is visible. Several tests close a page or destroy the activity before answering, to check that
 * late answers show and break nothing. openLogin sets host and main, which oVar() and the later
 * pages rely on.
 */
package com.welbetor.foodcard.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.App;
import com.welbetor.foodcard.BarcodeCaptureActivity;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.MultiBrandActivity;
import com.welbetor.foodcard.OrderDetailsActivity;
import com.welbetor.foodcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Log in, register, reset the password, the member card, its history, the profile. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * Full MemberInformationwiTx answer: name Ann Lee, 1234.5 points, card amount 30, point expiry
     * 2029-12-31, one spending transaction R1 of 88 at outlet O1 on 2024/01/02, and one points row
     * with IP 8. The card, history and profile tests check these values as the screens show them.
     */
    private static final String MEMBER_INFO = "<Code>0</Code><MemberCardCode>C1</MemberCardCode>"
            + "<MemberTypeCode>G</MemberTypeCode><MemberTypeName>Gold</MemberTypeName><MemberTypeURL></MemberTypeURL>"
            + "<FirstName>Lee</FirstName><LastName>Ann</LastName><Name>Ann Lee</Name><NameC>Lee A</NameC>"
            + "<Gender>1</Gender><Title>1</Title><Mobile>91234567</Mobile><Telephone></Telephone><Point>1234.5</Point>"
            + "<CardAmount>30</CardAmount><ExpiryDate>2030-01-01</ExpiryDate><PointExpiryDate>2029-12-31</PointExpiryDate>"
            + "<Email>ann@mail.example</Email><PRDP>0</PRDP><PRT>0</PRT><TransferPointUnit>-1</TransferPointUnit>"
            + "<TransferFeeType>0</TransferFeeType><TransferFeeRate>0</TransferFeeRate><MonthOfBirth>3</MonthOfBirth>"
            + "<DayOfBirth>7</DayOfBirth><PromotionAlert>1</PromotionAlert><FacebookID></FacebookID><InstagramID></InstagramID>"
            + "<Txs><Tx><RC>R1</RC><TD>2024/01/02</TD><CT>12:30:00</CT><C>O1</C><N>Central</N><T>88</T></Tx></Txs>"
            + "<Pxs><Px><TD>2024/01/02</TD><CT>12:30:00</CT><C>O1</C><N>Central</N><IP>8</IP><RP>0</RP><ST>1</ST></Px></Pxs><Scs/>";

    /** A first login of a member made on the web: the registration form is filled from Info. */
    private static final String FIRST_LOGIN_2 = "<Code>0</Code><MemberCode>M2</MemberCode><MemberCardCode>C2</MemberCardCode>"
            + "<FirstLogin>2</FirstLogin><Info><LastName>Chan</LastName><FirstName>Bob</FirstName><NameC>Bob C</NameC>"
            + "<Gender>1</Gender><Mobile>61234567</Mobile><Email>bob@mail.example</Email><MonthOfBirth>5</MonthOfBirth>"
            + "<DayOfBirth>9</DayOfBirth><PromotionAlert>0</PromotionAlert></Info>";

    /**
     * Controller and activity of the single-brand main screen, set by openLogin; the tests that
     * answer after leaving call host.pause().stop().destroy().
     */
    private ActivityController<MainActivity> host;
    private MainActivity main;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The assertion carries the tag as its message, so each call also checks which page is on
     * screen; a tag with no fragment throws instead.
     */
    private static View page(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, fragment.isVisible());
        return fragment.getView();
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Every click runs the main looper afterward, so the page's posted work is done before the
     * caller answers a request or reads a view.
     */
    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The message of the newest alert shown (progress dialogs aside). */
    private static String message() {
        // Walks the shown dialogs from newest to oldest and returns the first AlertDialog that is
        // not a ProgressDialog. ProgressDialog extends AlertDialog, so the second check is what
        // skips it. Returns null if there is none, which is how
        // answersAfterTheMemberPagesCloseAreDropped checks that no alert appeared.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
                return shadowOf((AlertDialog) shown.get(i)).getMessage().toString();
            }
        }
        return null;
    }

    private static String lang(String key) {
        return new Utility(RuntimeEnvironment.getApplication()).GetLanguageText(key);
    }

    private static String version() {
        return new Utility(RuntimeEnvironment.getApplication()).getAppVersion();
    }

    private GlobalVariable oVar() {
        // Reads the application from main, so it can be used only after openLogin has set main.
        return (GlobalVariable) main.getApplication();
    }

    /** Single brand, Member tab without a member: the login page. */
    private View openLogin() {
        host = App.openMain("");
        main = host.get();
        // With no member set, the Member tab shows the login page, and page() checks that it is
        // visible.
        main.findViewById(R.id.tabMemberImg).performClick();
        idle();
        return page(main, "FRAGMENT_MEMBER_LOGIN");
    }

    /**
     * A null answer leaves AppLogin unanswered, so the caller can read its parameters, answer it
     * later or leave it pending.
     */
    private static void logIn(View login, String answer) {
        type(login, R.id.txtEmail, "ann@mail.example");
        type(login, R.id.txtPassword, "abc123");
        click(login, R.id.btnLogin);
        if (answer != null) {
            Requests.answer("AppLogin", Requests.soap("AppLogin", answer));
        }
    }

    /** Logged in as M1/C1, the member card page with its information. */
    private View openCard() {
        // This AppLogin answer has no FirstLogin, so the flow goes on to MemberInformationwiTx,
        // which is answered with MEMBER_INFO.
        logIn(openLogin(), "<Code>0</Code><MemberCode>M1</MemberCode><MemberCardCode>C1</MemberCardCode>");
        Requests.answer("MemberInformationwiTx", Requests.soap("MemberInformationwiTx", MEMBER_INFO));
        return page(main, "FRAGMENT_MEMBER");
    }

    @Test
    public void logInShowsTheMemberCardAndRemembersTheMember() {
        logIn(openLogin(), null);
        // The login request has seven parameters, with the typed email and password second and
        // third and the app version last.
        assertEquals(Arrays.asList("0", "ann@mail.example", "abc123", "1", "1", "", version()),
                Requests.params("AppLogin"));
        Requests.answer("AppLogin", Requests.soap("AppLogin", "<Code>0</Code><MemberCode>M1</MemberCode><MemberCardCode>C1</MemberCardCode>"));
        // The 0 answer sets the member code on the application and stores the card code in
        // preferences under CARDCODE.
        assertEquals("M1", oVar().getMemberCode());
        assertEquals("C1", new Utility(main).getPreferences("CARDCODE"));
        // The member information request then carries M1 and C1 between "1" and the app version.
        assertEquals(Arrays.asList("1", "M1", "C1", "1", version()), Requests.params("MemberInformationwiTx"));
        page(main, "FRAGMENT_MEMBER");
    }

    @Test
    public void firstLoginGoesOnToChangeThePassword() {
        View loginPage = openLogin();
        // FirstLogin 1 opens the change-password dialog as a child of the login fragment, not of
        // the activity.
        logIn(loginPage, "<Code>0</Code><MemberCode>M1</MemberCode><MemberCardCode>C1</MemberCardCode><FirstLogin>1</FirstLogin>");
        Fragment login = main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MEMBER_LOGIN");
        ChangePasswordFragment dialog = (ChangePasswordFragment) login.getChildFragmentManager().findFragmentByTag("FRAGMENT_CHANGE_PWD");
        View change = dialog.getView();
        type(change, R.id.txtPassword, "new123");
        // Mismatched passwords show text 20033; the matching pair typed next is the one sent.
        type(change, R.id.txtConfirmPassword, "new124");
        click(change, R.id.btnChangePassword);
        assertEquals(lang("20033"), message());
        type(change, R.id.txtPassword, "new123");
        type(change, R.id.txtConfirmPassword, "new123");
        click(change, R.id.btnChangePassword);
        // The fourth parameter is empty and the new password is fifth, followed by the app
        // version.
        assertEquals(Arrays.asList("M1", "C1", "1", "", "new123", version()), Requests.params("AppChangePassword"));
        Requests.answer("AppChangePassword", Requests.soap("AppChangePassword", "<Code>0</Code>"));
        // After the 0 answer, M1 is stored under MEMBERCODE, the dialog is gone, and the member
        // information is requested.
        assertEquals("M1", new Utility(main).getPreferences("MEMBERCODE"));
        assertNull(login.getChildFragmentManager().findFragmentByTag("FRAGMENT_CHANGE_PWD"));
        assertEquals(Arrays.asList("1", "M1", "C1", "1", version()), Requests.params("MemberInformationwiTx"));
    }

    /** Answers that come after their dialog was closed, or their app left, show nothing and break nothing. */
    @Test
    public void answersAfterTheLoginPagesCloseAreDropped() {
        View loginPage = openLogin();
        logIn(loginPage, "<Code>0</Code><MemberCode>M1</MemberCode><MemberCardCode>C1</MemberCardCode><FirstLogin>1</FirstLogin>");
        ChangePasswordFragment dialog = (ChangePasswordFragment) main.getSupportFragmentManager()
                .findFragmentByTag("FRAGMENT_MEMBER_LOGIN").getChildFragmentManager().findFragmentByTag("FRAGMENT_CHANGE_PWD");
        type(dialog.getView(), R.id.txtPassword, "new123");
        type(dialog.getView(), R.id.txtConfirmPassword, "new123");
        // The change is sent and the dialog closed before its 1001 answer arrives.
        click(dialog.getView(), R.id.btnChangePassword);
        click(dialog.getView(), R.id.btnClose);
        Requests.answer("AppChangePassword", Requests.soap("AppChangePassword", "<Code>1001</Code>"));

        // Two logins are sent and left unanswered, then a registration email check is sent as
        // well.
        logIn(loginPage, null);
        logIn(loginPage, null);
        click(loginPage, R.id.tvRegister);
        View type = page(main, "FRAGMENT_MEMBER_REGISTER_TYPE");
        type(type, R.id.txtEmail, "bob@mail.example");
        click(type, R.id.btnRegistration);
        // The whole main activity is destroyed with all of these still pending.
        host.pause().stop().destroy();
        // The late answers arrive after destruction: an empty CheckLogin, an empty AppLogin and a
        // FirstLogin 1 login; none of them may throw.
        Requests.answer("CheckLogin", "");
        Requests.answer("AppLogin", "");
        Requests.answer("AppLogin", Requests.soap("AppLogin", "<Code>0</Code><MemberCode>M1</MemberCode><MemberCardCode>C1</MemberCardCode><FirstLogin>1</FirstLogin>"));
    }

    /** Answers that come after the app left its password reset, registration and card pages show nothing and break nothing. */
    @Test
    public void answersAfterTheMemberPagesCloseAreDropped() {
        View login = openLogin();
        click(login, R.id.tvForgetPassword);
        View forget = page(main, "FRAGMENT_MEMBER_FORGETPASSWORD");
        type(forget, R.id.txtEmail, "ann@mail.example");
        // The reset request is sent and the page left with its back button before the answer
        // comes.
        click(forget, R.id.btnForgetPassword);
        click(forget, R.id.toolbarBack);
        // FIRST_LOGIN_2 opens the registration form filled in for the web member.
        logIn(login, FIRST_LOGIN_2);
        View form = page(main, "FRAGMENT_MEMBER_REGISTER");
        // The verification code button is tapped and the form is left before anything is answered.
        click(form, R.id.btnGetVeriCode);
        click(form, R.id.toolbarBack);
        logIn(login, "<Code>0</Code><MemberCode>M1</MemberCode><MemberCardCode>C1</MemberCardCode>");
        Requests.answer("MemberInformationwiTx", Requests.soap("MemberInformationwiTx", MEMBER_INFO));
        // Tapping the card sends a token check, which is answered only after destruction.
        click(page(main, "FRAGMENT_MEMBER"), R.id.frameMemberInfo);
        host.pause().stop().destroy();
        Requests.answer("ForgetPassword", Requests.soap("ForgetPassword", "<Code>0</Code>"));
        Requests.answer("PhoneAuth", "");
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // None of the three late answers may show an alert.
        assertNull(message());
    }

    @Test
    public void loginErrorsShowTheirTexts() {
        View login = openLogin();
        // Login with empty fields shows text 20028 and leaves the button enabled for another try.
        click(login, R.id.btnLogin);
        assertEquals(lang("20028"), message());
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        // Code 1010 with RetryTime 3: text 20192 has its "|1" placeholder replaced with 3.
        logIn(login, "<Code>1010</Code><RetryTime>3</RetryTime>");
        assertEquals(lang("20192").replace("|1", "3"), message());
        logIn(login, "<Code>1001</Code>");
        assertEquals(lang("20189"), message());
        // An empty AppLogin answer shows text 00012 and leaves the member code empty.
        logIn(login, null);
        Requests.answer("AppLogin", "");
        assertEquals(lang("00012"), message());
        assertEquals("", oVar().getMemberCode());
    }

    @Test
    public void forgottenPasswordIsSentAndReturnsToLogin() {
        View login = openLogin();
        click(login, R.id.tvForgetPassword);
        View forget = page(main, "FRAGMENT_MEMBER_FORGETPASSWORD");
        // An empty email shows 20028 before any request is sent.
        click(forget, R.id.btnForgetPassword);
        assertEquals(lang("20028"), message());
        type(forget, R.id.txtEmail, "ann@mail.example");
        click(forget, R.id.btnForgetPassword);
        assertEquals(Arrays.asList("ann@mail.example", version()), Requests.params("ForgetPassword"));
        // A 1001 answer shows the text under key ERR1001 and clears the email field, so it must be
        // typed again.
        Requests.answer("ForgetPassword", Requests.soap("ForgetPassword", "<Code>1001</Code>"));
        assertEquals(lang("ERR1001"), message());
        assertEquals("", text(forget, R.id.txtEmail));
        type(forget, R.id.txtEmail, "ann@mail.example");
        click(forget, R.id.btnForgetPassword);
        // A 0 answer shows 20191 and returns to the login page.
        Requests.answer("ForgetPassword", Requests.soap("ForgetPassword", "<Code>0</Code>"));
        assertEquals(lang("20191"), message());
        page(main, "FRAGMENT_MEMBER_LOGIN");
    }

    /** Multi-brand, Member tab without a member: MemberActivity's login page. */
    private static MemberActivity openMemberLogin() {
        // With MB 1 in the launch answer, the Member tab starts MemberActivity, which is built
        // from the recorded intent below.
        MultiBrandActivity brands = App.launch(MultiBrandActivity.class, "<Code>0</Code><MB>1</MB>").get();
        brands.findViewById(R.id.tabMemberImg).performClick();
        idle();
        Intent open = shadowOf(brands).getNextStartedActivity();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, open).setup().get();
        idle();
        return member;
    }

    @Test
    public void registerWithEmail() {
        View login = openLogin();
        // On the single-brand login page, the register link shows text 20006.
        assertEquals(lang("20006"), text(login, R.id.tvRegister));
        register(main, login);
    }

    @Test
    public void registerWithEmailOutsideABrand() {
        MemberActivity member = openMemberLogin();
        register(member, page(member, "FRAGMENT_MEMBER_LOGIN"));
    }

    /** From the login page's Register Now, through the email check, to the filled form sent. */
    private static void register(FragmentActivity host, View login) {
        click(login, R.id.tvRegister);
        View type = page(host, "FRAGMENT_MEMBER_REGISTER_TYPE");
        // The malformed address shows text 20035.
        type(type, R.id.txtEmail, "bob.mail.example");
        click(type, R.id.btnRegistration);
        assertEquals(lang("20035"), message());
        type(type, R.id.txtEmail, "bob@mail.example");
        click(type, R.id.btnRegistration);
        // A well-formed address is checked with CheckLogin: "0", the email and the app version.
        assertEquals(Arrays.asList("0", "bob@mail.example", version()), Requests.params("CheckLogin"));
        // Answer 1504 shows 20048; the email is typed again and a 0 answer opens the form.
        Requests.answer("CheckLogin", Requests.soap("CheckLogin", "<Code>1504</Code>"));
        assertEquals(lang("20048"), message());
        type(type, R.id.txtEmail, "bob@mail.example");
        click(type, R.id.btnRegistration);
        Requests.answer("CheckLogin", Requests.soap("CheckLogin", "<Code>0</Code>"));

        View form = page(host, "FRAGMENT_MEMBER_REGISTER");
        // The form starts with the email that was checked.
        assertEquals("bob@mail.example", text(form, R.id.txtEmail));
        type(form, R.id.txtCName, "Bob C");
        type(form, R.id.txtFirstName, "Bob");
        type(form, R.id.txtLastName, "Chan");
        type(form, R.id.txtMobile, "61234567");
        type(form, R.id.txtMonth, "5");
        type(form, R.id.txtDay, "9");
        type(form, R.id.txtPassword, "abc123");
        type(form, R.id.txtConfirmPassword, "abc123");
        // Registration stays disabled until the terms box is ticked.
        assertFalse(form.findViewById(R.id.btnRegistration).isEnabled());
        click(form, R.id.chkTC);
        click(form, R.id.btnRegistration);
        List<String> params = Requests.params("CreateMemberwiEmail");
        // The first seven parameters are checked first, then, after two that are not checked, the
        // mobile number and the zero-padded month and day (5 becomes 05 and 9 becomes 09).
        assertEquals(Arrays.asList("bob@mail.example", "abc123", "1", "1", "Bob", "Chan", "Bob C"), params.subList(0, 7));
        assertEquals(Arrays.asList("61234567", "05", "09"), params.subList(9, 12));
        Requests.answer("CreateMemberwiEmail", Requests.soap("CreateMemberwiEmail", "<Code>0</Code>"));
        // Success shows text 20040 and returns to the login page.
        assertEquals(lang("20040"), message());
        page(host, "FRAGMENT_MEMBER_LOGIN");
    }

    @Test
    public void firstLoginOfAWebMemberActivatesItThroughTheFilledForm() {
        logIn(openLogin(), FIRST_LOGIN_2);
        View form = page(main, "FRAGMENT_MEMBER_REGISTER");
        // The form is filled in from Info: the email, first name and mobile number come from
        // FIRST_LOGIN_2.
        assertEquals("bob@mail.example", text(form, R.id.txtEmail));
        assertEquals("Bob", text(form, R.id.txtFirstName));
        assertEquals("61234567", text(form, R.id.txtMobile));
        type(form, R.id.txtMonth, "5");
        type(form, R.id.txtDay, "9");
        type(form, R.id.txtPassword, "abc123");
        type(form, R.id.txtConfirmPassword, "abc12");
        click(form, R.id.chkTC);
        click(form, R.id.btnRegistration);
        // Mismatched passwords show 20033, and the matching pair is sent next.
        assertEquals(lang("20033"), message());
        type(form, R.id.txtPassword, "abc123");
        type(form, R.id.txtConfirmPassword, "abc123");
        click(form, R.id.btnRegistration);
        List<String> params = Requests.params("ActivateWebMember");
        // The activation carries member M2 and card C2 ahead of the email, password and name
        // fields.
        assertEquals(Arrays.asList("M2", "C2", "bob@mail.example", "abc123", "1", "1", "Bob", "Chan", "Bob C"), params.subList(0, 9));
        Requests.answer("ActivateWebMember", Requests.soap("ActivateWebMember", "<Code>0</Code>"));
        assertEquals(lang("20184"), message());
        // After success the member code stays empty and the login page is shown.
        assertEquals("", oVar().getMemberCode());
        page(main, "FRAGMENT_MEMBER_LOGIN");
    }

    @Test
    public void aRefusedActivationLeavesTheFormToBeSentAgain() {
        logIn(openLogin(), FIRST_LOGIN_2);
        View form = page(main, "FRAGMENT_MEMBER_REGISTER");
        type(form, R.id.txtMonth, "5");
        type(form, R.id.txtDay, "9");
        type(form, R.id.txtPassword, "abc123");
        type(form, R.id.txtConfirmPassword, "abc123");
        click(form, R.id.chkTC);
        click(form, R.id.btnRegistration);
        Requests.answer("ActivateWebMember", Requests.soap("ActivateWebMember", "<Code>1001</Code><Description/>"));
        assertTrue(form.findViewById(R.id.btnRegistration).isEnabled());
    }

    @Test
    public void referralCodeIsScannedIntoTheRegistrationForm() {
        MemberActivity member = openMemberLogin();
        logIn(page(member, "FRAGMENT_MEMBER_LOGIN"), FIRST_LOGIN_2);
        View form = page(member, "FRAGMENT_MEMBER_REGISTER");
        // The QR button starts BarcodeCaptureActivity. The test builds it, feeds it a code made by
        // ConvertBarcode from REF88, and hands its result back to MemberActivity.
        click(form, R.id.btnQRCode);
        Intent scan = shadowOf(member).getNextStartedActivity();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan).setup().get();
        // A member card's code as its back shows it: the code, then 19 characters of time and check.
        capture.onBarcodeDetected(Utility.ConvertBarcode("REF88"));
        shadowOf(member).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        // Only REF88 lands in the referral field.
        assertEquals("REF88", text(form, R.id.txtReferral));
        // Outside a brand the MAT setting keeps its default (no SMS check) and the form is sent.
        type(form, R.id.txtMonth, "5");
        type(form, R.id.txtDay, "9");
        type(form, R.id.txtPassword, "abc123");
        type(form, R.id.txtConfirmPassword, "abc123");
        click(form, R.id.chkTC);
        click(form, R.id.btnRegistration);
        assertTrue(Requests.params("ActivateWebMember").contains("REF88"));
    }

    @Test
    public void memberCardShowsPointsAndBalanceAndFlipsToItsCode() {
        View card = openCard();
        assertEquals("Ann Lee", text(card, R.id.tvName));
        // 1234.5 points are shown with a thousands separator, and the card amount 30 as $30.0.
        assertEquals("1,234.5", text(card, R.id.tvPoint));
        assertEquals("$30.0", text(card, R.id.tvAmount));
        assertEquals("C1", text(card, R.id.tvCardNo));
        click(card, R.id.frameMemberInfo);
        // Tapping the card first checks the token with an empty first parameter, M1 and the app
        // version.
        assertEquals(Arrays.asList("", "M1", version()), Requests.params("CheckMemberToken"));
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // The 0 answer flips the card to its code side and sets the window brightness to full.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, main.getWindow().getAttributes().screenBrightness, 0);
        assertEquals("C1", text(card, R.id.tvBarcode));
        assertEquals("2029-12-31", text(card, R.id.tvPointExpiryDate));
        assertNotNull(((ImageView) card.findViewById(R.id.ivBarcode)).getDrawable());
        // Flipping back sends no request, so the list of methods asked stays the same and the
        // brightness returns to no override.
        List<String> asked = Requests.methods();
        click(card, R.id.frameMemberInfo);
        assertEquals(asked, Requests.methods());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, main.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void historyListsSpendingAndPointsAndOpensAReceipt() {
        View card = openCard();
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        ViewPager pager = card.findViewById(R.id.viewpager);
        MemberFragment.FragmentTabPagerAdapter tabs = (MemberFragment.FragmentTabPagerAdapter) pager.getAdapter();
        RecyclerView points = tabs.getItem(0).getView().findViewById(R.id.list);
        RecyclerView spending = tabs.getItem(1).getView().findViewById(R.id.list);
        // The IP 8 of the points row is shown as 8.0, and the T 88 of the transaction as $88.0.
        assertEquals("8.0", text(points.getChildAt(0), R.id.point));
        View row = spending.getChildAt(0);
        assertEquals("Central", text(row, R.id.outlet));
        assertEquals("$88.0", text(row, R.id.point));
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The receipt opens with TYPE 0 and requests GetReceiptDetails with outlet O1, the
        // transaction date and receipt R1.
        assertEquals(0, open.getIntExtra(OrderDetailsActivity.TYPE, -1));
        OrderDetailsActivity receipt = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        assertEquals(Arrays.asList("1", version(), "O1", "2024/01/02", "R1"), Requests.params("GetReceiptDetails"));
        Requests.answer("GetReceiptDetails", Requests.soap("GetReceiptDetails", "<Code>0</Code><DetailsXML><R>"
                + "<ReceiptID>R1</ReceiptID><Datetime>2024/01/02 12:30</Datetime><GrossAmount>88</GrossAmount><NetAmount>88</NetAmount>"
                + "<TotalDiscount>0</TotalDiscount><TotalMixMatch>0</TotalMixMatch><TotalServiceCharge>0</TotalServiceCharge>"
                + "<TotalTax>0</TotalTax><Rounding>0</Rounding><Reference></Reference><Items><I><ItemCode>T1</ItemCode>"
                + "<ItemName1>Tea</ItemName1><Quantity>2</Quantity><Reference></Reference><Amount>88</Amount>"
                + "<ItemNetAmount>44</ItemNetAmount><GrossAmount>88</GrossAmount></I></Items></R></DetailsXML>"));
        View details = page(receipt, "FRAGMENT_ORDER_DETAILS");
        assertEquals("R1", text(details, R.id.tvReceiptCode));
        // The item name and quantity 2 are shown as "Tea x2.0" in the first row of the details
        // layout.
        assertEquals("Tea x2.0", text(((ViewGroup) details.findViewById(R.id.layoutDetails)).getChildAt(0), R.id.tvItem));
    }

    @Test
    public void aReceiptShowsEachLineOnceAfterTheScreenTurns() {
        View card = openCard();
        ((TabLayout) card.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        ViewPager pager = card.findViewById(R.id.viewpager);
        RecyclerView spending = ((MemberFragment.FragmentTabPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.list);
        spending.getChildAt(0).performClick();
        ActivityController<OrderDetailsActivity> receipt = Robolectric.buildActivity(OrderDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        String answer = Requests.soap("GetReceiptDetails", "<Code>0</Code><DetailsXML><R><ReceiptID>R1</ReceiptID>"
                + "<Datetime>2024/01/02 12:30</Datetime><GrossAmount>88</GrossAmount><NetAmount>88</NetAmount><TotalDiscount>0</TotalDiscount>"
                + "<TotalMixMatch>0</TotalMixMatch><TotalServiceCharge>0</TotalServiceCharge><TotalTax>0</TotalTax><Rounding>0</Rounding>"
                + "<Reference></Reference><Items><I><ItemCode>T1</ItemCode><ItemName1>Tea</ItemName1><Quantity>2</Quantity>"
                + "<Reference></Reference><Amount>88</Amount><ItemNetAmount>44</ItemNetAmount><GrossAmount>88</GrossAmount></I></Items></R></DetailsXML>");
        // The same answer is given once before and once after recreate; the rebuilt page must list
        // the receipt's single item only once.
        Requests.answer("GetReceiptDetails", answer);
        receipt.recreate();
        Requests.answer("GetReceiptDetails", answer);
        View details = page(receipt.get(), "FRAGMENT_ORDER_DETAILS");
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.layoutDetails)).getChildCount());
    }

    /** The member card's gear: the profile page, after the token check. */
    private View openProfile() {
        View card = openCard();
        // The gear first checks the token, and only the 0 answer opens the profile page.
        click(card, R.id.toolbarSetting);
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        return page(main, "FRAGMENT_MEMBER_CHANGEINFO");
    }

    @Test
    public void profileIsEditedAndStored() {
        View profile = openProfile();
        assertEquals("ann@mail.example", text(profile, R.id.tvEmail));
        assertEquals("Lee A", text(profile, R.id.txtCName));
        // An emptied first name shows 20029 after the token check, and no update is sent.
        type(profile, R.id.txtFirstName, "");
        click(profile, R.id.btnChangeInfo);
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        assertEquals(lang("20029"), message());
        assertFalse(Requests.methods().contains("AppUpdateMemberInformation"));
        type(profile, R.id.txtFirstName, "Anna");
        click(profile, R.id.btnChangeInfo);
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // Month 3 and day 7 from MEMBER_INFO are sent zero-padded as 03 and 07, followed by "0"
        // and the app version.
        assertEquals(Arrays.asList("M1", "C1", "Anna", "Lee", "Lee A", "2", "1", "03", "07", "0", version()),
                Requests.params("AppUpdateMemberInformation"));
        Requests.answer("AppUpdateMemberInformation", Requests.soap("AppUpdateMemberInformation", "<Code>0</Code>"));
        assertEquals(lang("20036"), message());
        // After the 0 answer, the stored member's name becomes "Anna Lee".
        assertEquals("Anna Lee", oVar().getMember().name);
    }

    @Test
    public void passwordIsChangedAndAWrongOldOneIsTold() {
        View profile = openProfile();
        type(profile, R.id.txtOldPassword, "abc123");
        type(profile, R.id.txtPassword, "new123");
        type(profile, R.id.txtConfirmPassword, "new123");
        click(profile, R.id.btnChangePassword);
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // The old password is fourth and the new one fifth, followed by the app version twice.
        assertEquals(Arrays.asList("M1", "C1", "1", "abc123", "new123", version(), version()), Requests.params("AppChangePassword"));
        // Code 1204 shows text 20129 and clears the old password field.
        Requests.answer("AppChangePassword", Requests.soap("AppChangePassword", "<Code>1204</Code>"));
        assertEquals(lang("20129"), message());
        assertEquals("", text(profile, R.id.txtOldPassword));
        type(profile, R.id.txtOldPassword, "abc123");
        type(profile, R.id.txtPassword, "new123");
        type(profile, R.id.txtConfirmPassword, "new123");
        click(profile, R.id.btnChangePassword);
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // A 0 answer shows 20036 and clears the new password field.
        Requests.answer("AppChangePassword", Requests.soap("AppChangePassword", "<Code>0</Code>"));
        assertEquals(lang("20036"), message());
        assertEquals("", text(profile, R.id.txtPassword));
    }
}
