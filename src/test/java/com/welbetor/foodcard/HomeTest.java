/*
 * Robolectric tests drive MainActivity and the screens it opens without a network, through the App
 * and Requests helpers. Each test launches the app, checks the parameters a call went out with
 * through Requests.params, feeds a canned SOAP or JSON reply through Requests.answer, and then
 * asserts what the views, dialogs or started intents show. The static helpers build reply XML
 * (outlet, area), flatten a view tree to its visible text (texts), and reach private fields by
 * reflection (pull, shown, the MapFragment marker). The member code and language live in the app's
 * shared preferences, so tests write them before a launch. Clicks and map requests idle the main
 * looper so that posted work, fragment transactions and dialogs have finished before anything is
 * asserted.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.DBHelper.NewsDAO;
import com.welbetor.foodcard.Fragment.MapFragment;
import com.welbetor.foodcard.Fragment.OutletMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The brand's home and what it opens: pages, dialogs, shares, news, outlets, the map, contact, a notification's link. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Mode 0 is MODE_PRIVATE; this is the same settings file the app reads, so values written here
     * before a launch reach it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Utility.FOODCARDSETTING, 0);
    }

    /** The texts shown in the view and its visible children, one a line. */
    private static String texts(View view) {
        // Recurses depth first, in child order, so texts of neighbouring views come out in layout
        // order; tests rely on that to match runs such as "Outlet One\n1 Road\n".
        StringBuilder all = new StringBuilder();
        // An INVISIBLE or GONE view drops its whole subtree, so hidden labels never satisfy a
        // contains check.
        if (view.getVisibility() == View.VISIBLE) {
            // Subclasses of TextView, such as Button, add their text too.
            if (view instanceof TextView) {
                all.append(((TextView) view).getText()).append('\n');
            }
            // The instanceof test sits in the loop condition, so a plain view runs zero
            // iterations.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void click(View view) {
        // performClick calls the listener at once, but dialogs, fragment commits and posted
        // runnables wait on the main looper; without the idle, findFragmentByTag would still
        // return null.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        // Returns null when no fragment carries the tag, which the licence-agreement tests use to
        // prove a dialog was never shown.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** An outlet as GetGeneral (O) and AppGetOutlet (Os) give it, with every tag they read. */
    private static String outlet(String code, String name, double lat, double lng) {
        // Each argument is placed into a single element in turn: code, name, latitude, longitude,
        // then fixed phone, address and table-reservation values.
        StringBuilder xml = new StringBuilder("<O><C>" + code + "</C><N>" + name + "</N><LA>" + lat
                + "</LA><LN>" + lng + "</LN><T>21110000</T><A>1 Road</A><APMT>-1</APMT><WPMT>-1</WPMT><UTMS>1</UTMS>");
        // Every other tag the parsers read is appended as an empty element, for example "<H/>", so
        // each lookup finds its tag present with no text.
        for (String empty : ("H P IU SIU OWS UQMI UTBO UTBOP UTW UDV UPRI UFO PEN PPID PPMN PPPR PPUA GPPK GPGW PPCS APCID"
                + " APCS APUN APPW APGT APCC APPID SC APURL APPMID APCUC APAC APAK APPT WPURL WPMID WPPMID WPCUC WPAC WPAK"
                + " WPUN WPPW WPPT APSID APRURL WPSID WPTAG WPRURL").split(" ")) {
            xml.append('<').append(empty).append("/>");
        }
        return xml.append("</O>").toString();
    }

    /** An area of AppGetOutlet's answer, with its outlets. */
    private static String area(String code, String name, String outlets) {
        // N1 repeats the name, while N2 and N3 stay empty.
        return "<Ar><C>" + code + "</C><N>" + name + "</N><N1>" + name + "</N1><N2/><N3/><Os>" + outlets + "</Os></Ar>";
    }

    /** What the pull-down gesture does: the spinner shows and the screen's refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its listener in the private field mListener; this lookup stops
        // working if the library renames it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, as the gesture would do, so a later isRefreshing() false
        // shows that the screen's handler turned it off once the reply came.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows that are attached at the moment are children, so a row outside the
        // RecyclerView's laid-out range is not found until the list is scrolled to it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists all visible texts of the list so that a failed match can be read in
        // the report.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The map that the map view shows, once it is ready. */
    private static GoogleMap map(MapView view) {
        // A one-slot array lets the lambda store the map; the callback runs only while the looper
        // idles, and the slot stays null if the map never becomes ready.
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** A share target for the share sheet (text and image shares). */
    private static void installShareApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.mms";
        info.activityInfo.name = "com.android.mms.Share";
        for (String type : new String[] {"text/plain", "image/*"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
        }
    }

    @Test
    public void homeShowsTheBrandAndTheMembersReservation() throws ReflectiveOperationException {
        // Committed before launch so that the member code is sent as the second GetGeneral
        // parameter and as the first reservelist parameter.
        prefs().edit().putString("MEMBERCODE", "M1").commit();
        ActivityController<MainActivity> main = App.launch(MainActivity.class, "<Code>0</Code><MB>0</MB>");
        // The first parameter is the language, which becomes "2" after a language change; the
        // fifth matches the version sent with GetNewsMessage and AppGetOutlet.
        assertEquals(Arrays.asList("1", "M1", "0.0", "0.0", "1.1.1.0", ""), Requests.params("GetGeneral"));
        Requests.answer("GetGeneral", App.general(""));
        // The outlet list is needed because the reservation row shows the outlet's name, "Outlet
        // One", looked up from the outletCode A1 in the reply.
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet",
                "<Code>0</Code><A>" + area("K", "Kowloon", outlet("A1", "Outlet One", 22.3, 114.1)) + "</A>"));

        // A brand with table reservations (UTMS) asks the relay for the member's reservations.
        assertEquals("https://tms.example/api/", Requests.url("reservelist"));
        // Index 1 is not checked; indexes 2 to 6 are fixed query values.
        List<String> asked = Requests.params("reservelist");
        assertEquals("M1", asked.get(0));
        assertEquals(Arrays.asList("", "detail", "", "100", "1"), asked.subList(2, 7));
        // The JSON reply has error code 0 and a single reservation result.
        Requests.answer("reservelist", "{\"error\":{\"code\":0},\"results\":[{\"reservationCode\":\"R77\",\"outletCode\":\"A1\","
                + "\"reserveTime\":\"2030-01-02T19:00:00\",\"reserveCovers\":4,\"status\":1,\"name\":\"Ann\",\"title\":\"Ms\","
                + "\"telephone\":\"2222\",\"email\":\"a@b.example\",\"remark\":null,\"depositCode\":null,"
                + "\"depositTenderType\":0,\"depositAmount\":0}]}");

        // The reservation's ISO time comes back reformatted with slashes and no seconds, and
        // "Person" is appended to the cover count.
        String home = texts(main.get().findViewById(R.id.fragment_container));
        assertTrue(home, home.contains("Brand\n100\n"));
        assertTrue(home, home.contains("Outlet One\n2030/01/02 19:00\n4 Person\nR77\n"));

        // Pulled down, the home asks for the brand again and shows the answer.
        SwipeRefreshLayout refresh = main.get().findViewById(R.id.homeSwipeRefresh);
        // The pull re-sends GetGeneral, and the answer replaces the brand name shown in
        // tvCardName.
        pull(refresh);
        Requests.answer("GetGeneral", App.general("<N>Brand New</N>"));
        assertEquals("Brand New", ((TextView) main.get().findViewById(R.id.tvCardName)).getText().toString());
        // The spinner that pull switched on is cleared once the reply is handled.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aFailedLoadAlertsOnlyOnTheTabInView() {
        App.launch(MainActivity.class, "<Code>0</Code><MB>0</MB>");
        // Holds the dialog on screen at launch, so the next check can show that no new dialog
        // replaced it.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // An empty reply is a failed load; the news tab is not in view, so the latest dialog stays
        // the same one.
        Requests.answer("GetNewsMessage", "");
        assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
        // The home tab is in view, so its failed GetGeneral load brings up the network-error
        // alert.
        Requests.answer("GetGeneral", "");
        assertEquals("Network Error", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theLicenceAgreementIsAcceptedOnce() {
        // The terms address ends in "lang=", and the agreement's WebView loads it with "en"
        // appended for the default language.
        ActivityController<MainActivity> main = App.openMain("<TCUL>https://brand.example/tc?lang=</TCUL>");
        DialogFragment eula = dialog(main.get(), "FRAGMENT_EULA");
        assertEquals("https://brand.example/tc?lang=en",
                shadowOf((WebView) eula.getView().findViewById(R.id.wvEULA)).getLastLoadedUrl());
        // Accepting stores the flag that Utility.getEULA reads back, and the activity keeps
        // running.
        click(eula.getView().findViewById(R.id.btnAccept));
        assertTrue(new Utility(main.get()).getEULA());
        assertFalse(main.get().isFinishing());

        // Once accepted, it is not shown again.
        assertNull(dialog(App.openMain("").get(), "FRAGMENT_EULA"));
    }

    @Test
    public void closingTheAgreementWithoutAcceptingEndsTheApp() {
        ActivityController<MainActivity> main = App.openMain("");
        // Dismissing without Accept finishes the activity once the looper has run.
        dialog(main.get(), "FRAGMENT_EULA").dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void anotherLanguageRelabelsTheScreenAndReloads() {
        ActivityController<MainActivity> main = App.openMain("");
        click(main.get().findViewById(R.id.layoutLang));
        // Picking the second language stores "2" under CURRENTLANGUAGE and relabels the tabs.
        click(dialog(main.get(), "fragment_lang").getView().findViewById(R.id.btnLang2));

        assertEquals("2", prefs().getString("CURRENTLANGUAGE", ""));
        assertEquals("主頁", ((TextView) main.get().findViewById(R.id.tabHomeText)).getText().toString());
        // Each of the three loads is sent again with the new language as its first parameter.
        for (String method : new String[] {"GetGeneral", "GetNewsMessage", "AppGetOutlet"}) {
            assertEquals("2", Requests.params(method).get(0));
        }
        Requests.answer("GetGeneral", App.general("<N>Brand2</N>"));
        assertEquals("Brand2", ((TextView) main.get().findViewById(R.id.tvCardName)).getText().toString());
    }

    @Test
    public void aboutUsOpensItsPageInTheCurrentLanguage() {
        // LIUL is given empty, so the legal entry is hidden while the about entry stays.
        ActivityController<MainActivity> main = App.openMain("<ABUL>https://brand.example/about?lang=</ABUL><LIUL></LIUL>");
        // A page without an address is left out of the menu.
        assertEquals(View.GONE, main.get().findViewById(R.id.layoutLegal).getVisibility());
        click(main.get().findViewById(R.id.layoutAboutUs));

        // Robolectric records the started intent without starting it, so the intent is replayed
        // into a fresh AboutActivity.
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, page).setup().get();
        // As with the agreement, "en" is appended to the address that ends in "lang=".
        assertEquals("https://brand.example/about?lang=en", shadowOf((WebView) about.findViewById(R.id.wvAbout)).getLastLoadedUrl());
        assertTrue(texts(about.getWindow().getDecorView()).contains("About Us"));
    }

    @Test
    public void aMemberSharesTheAppThroughTheShareSheet() {
        installShareApp();
        prefs().edit().putString("MEMBERCODE", "M1").commit();
        ActivityController<MainActivity> main = App.openMain("");
        click(main.get().findViewById(R.id.layoutShare));
        // MemberShare is sent with the language and the member code.
        assertEquals(Arrays.asList("1", "M1"), Requests.params("MemberShare"));
        Requests.answer("MemberShare", Requests.soap("MemberShare",
                "<Code>0</Code><Description>Join us</Description><URL>https://brand.example/i/M1</URL>"));

        // The started activity is the chooser; the send intent it wraps is read from EXTRA_INTENT.
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The Description and URL of the reply are joined with a newline to form the shared text.
        assertEquals("Join us\nhttps://brand.example/i/M1", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Share App", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aRefusedShareShowsTheNetworkError() {
        prefs().edit().putString("MEMBERCODE", "M1").commit();
        ActivityController<MainActivity> main = App.openMain("");
        click(main.get().findViewById(R.id.layoutShare));
        // A nonzero Code counts as a refusal and shows the same alert as a failed load.
        Requests.answer("MemberShare", Requests.soap("MemberShare", "<Code>1001</Code>"));
        assertEquals("Network Error", ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPromotionOpensFromTheSliderAndIsSharedAsAPicture() {
        installShareApp();
        ActivityController<MainActivity> main = App.openMain("<Ps1><P><C>P1</C><N>Half price</N><D>All week</D>"
                + "<IU>https://img.example/a/b/c</IU><SIU/><UTMS>0</UTMS><Os/></P></Ps1>");
        // The first child of the slider's pager is the slide of the single promotion in Ps1.
        ViewGroup pager = main.get().findViewById(R.id.daimajia_slider_viewpager);
        click(pager.getChildAt(0));

        DialogFragment details = dialog(main.get(), "fragment_promo_details");
        assertTrue(texts(details.getView()).contains("Half price\nAll week"));
        // The opened promotion is logged with "0" first; a promotion opened from a notification is
        // logged with "1", and news with "2".
        assertEquals(Arrays.asList("0", "P1"), Requests.params("VisitStatic"));

        click(details.getView().findViewById(R.id.btnShare));
        Intent share = shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The picture goes out as a content URI, and the shared text is the description alone.
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertEquals("All week", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newsIsReadFromItsTabAndTheReadMarkIsKept() throws ReflectiveOperationException {
        ActivityController<MainActivity> main = App.openMain("");
        String news = Requests.soap("GetNewsMessage", "<Code>0</Code><NewsMessages>"
                + "<N><C>N1</C><N>Opening</N><D>New shop</D><IU/><SIU/></N><N><C>N2</C><N>Menu</N><D>New menu</D><IU/><SIU/></N>"
                + "</NewsMessages>");
        // The news request carries the language, the version and an empty last value.
        assertEquals(Arrays.asList("1", "1.1.1.0", ""), Requests.params("GetNewsMessage"));
        Requests.answer("GetNewsMessage", news);
        TextView badge = main.get().findViewById(R.id.badge_news_notification);
        // The badge counts the unread items, so both items in the reply make 2.
        assertEquals("2", badge.getText().toString());

        click(main.get().findViewById(R.id.tabNewsText));
        RecyclerView list = main.get().findViewById(R.id.list);
        // The first row is N1, the first item of the reply.
        click(list.getChildAt(0));
        assertTrue(texts(dialog(main.get(), "fragment_news_details").getView()).contains("Opening\nNew shop"));
        assertEquals(Arrays.asList("2", "N1"), Requests.params("VisitStatic"));
        // Opening N1 marks it read, and the badge drops to 1.
        assertEquals("1", badge.getText().toString());

        // Pulled down, the news is loaded again, and the one that was read stays read.
        pull(main.get().findViewById(R.id.newSwipeRefresh));
        // The same reply is given again; the badge stays at 1 because N1's read mark is kept in
        // the database that NewsDAO reads.
        Requests.answer("GetNewsMessage", news);
        assertEquals("1", badge.getText().toString());
        assertEquals(0, new NewsDAO(main.get()).get("N1").getIsNew());
    }

    @Test
    public void outletsAreListedByAreaAndShownOnTheMap() throws ReflectiveOperationException {
        ActivityController<MainActivity> main = App.openMain("");
        // The outlet request carries the language, the version, "0" and an empty last value.
        assertEquals(Arrays.asList("1", "1.1.1.0", "0", ""), Requests.params("AppGetOutlet"));
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet", "<Code>0</Code><A>"
                + area("K", "Kowloon", outlet("A1", "Outlet One", 22.30, 114.17) + outlet("A2", "Outlet Two", 22.32, 114.21))
                + area("H", "Island", outlet("B1", "Outlet Three", 22.28, 114.15)) + "</A>"));
        click(main.get().findViewById(R.id.tabOutletText));
        String list = texts(main.get().findViewById(R.id.fragment_container));
        // The area tabs start with "All" and then the areas in reply order, followed by the first
        // outlet's name, address and phone.
        assertTrue(list, list.contains("All\nKowloon\nIsland\nOutlet One\n1 Road\n21110000\n"));

        // The map marks every outlet and frames them all.
        Fragment outletsFragment = main.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_OUTLETS");
        View outlets = outletsFragment.getView();
        click(outlets.findViewById(R.id.btnMap));
        // The camera centres on the middle of the bounds: latitude (22.28 + 22.32) / 2 = 22.30 and
        // longitude (114.15 + 114.21) / 2 = 114.18.
        GoogleMap map = map(main.get().findViewById(R.id.map));
        assertEquals("A1 A2 B1 ", shown(outletsFragment));
        assertEquals(22.30, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(114.18, map.getCameraPosition().target.longitude, 1e-9);

        // An outlet tapped in the list opens the map on it; an area shows its own outlets.
        click(outlets.findViewById(R.id.btnList));
        // Tapping a row opens the map centred on that outlet at zoom 17, with only that marker's
        // info window open, shown as "A2*".
        click(row(main.get().findViewById(R.id.list), "Outlet Two"));
        MapView view = outlets.findViewById(R.id.map);
        map = map(view);
        assertEquals(22.32, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertEquals("A1 A2* B1 ", shown(outletsFragment));
        ((TabLayout) ((View) view.getParent()).findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B1 ", shown(outletsFragment));
        assertEquals(22.28, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void aBrandWithOneAreaShowsItsOutletsOnTheMap() throws ReflectiveOperationException {
        ActivityController<MainActivity> main = App.openMain("");
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet", "<Code>0</Code><A>"
                + area("K", "Kowloon", outlet("A1", "Outlet One", 22.30, 114.17)) + "</A>"));
        click(main.get().findViewById(R.id.tabOutletText));
        Fragment outletsFragment = main.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_OUTLETS");
        click(outletsFragment.getView().findViewById(R.id.btnMap));
        // With one area the outlet's marker is still made and shown.
        map(main.get().findViewById(R.id.map));
        assertEquals("A1 ", shown(outletsFragment));
    }

    @Test
    public void everyAreaTabHasItsOwnPage() {
        ActivityController<MainActivity> main = App.openMain("");
        Requests.answer("AppGetOutlet", Requests.soap("AppGetOutlet", "<Code>0</Code><A>" + area("K", "Kowloon", outlet("A1", "Outlet One", 22.30, 114.17))
                + area("H", "Island", outlet("B1", "Outlet Two", 22.28, 114.15)) + area("N", "North", outlet("C1", "Outlet Three", 22.45, 114.16))
                + area("L", "Lantau", outlet("D1", "Outlet Four", 22.26, 113.94)) + "</A>"));
        click(main.get().findViewById(R.id.tabOutletText));
        View outlets = main.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_OUTLETS").getView();
        TabLayout tabs = outlets.findViewById(R.id.tabs);
        ViewPager pager = outlets.findViewById(R.id.viewpager);
        // Four areas plus All give five tabs, so the pager needs five pages.
        assertEquals(tabs.getTabCount(), pager.getAdapter().getCount());
        // Tab 4 is the last area, Lantau, so the pager must reach index 4 and show its outlet.
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(texts(pager).contains("Outlet Four"));
    }

    @Test
    public void outletsReloadedOverAnOutletsMapLeaveTheListButtonWorking() {
        ActivityController<MainActivity> main = App.openMain("");
        String outlets = Requests.soap("AppGetOutlet", "<Code>0</Code><A>" + area("K", "Kowloon", outlet("A1", "Outlet One", 22.30, 114.17))
                + area("H", "Island", outlet("B1", "Outlet Three", 22.28, 114.15)) + "</A>");
        Requests.answer("AppGetOutlet", outlets);
        click(main.get().findViewById(R.id.tabOutletText));
        // The row opens the outlet's map; idling for one second of looper time runs work posted
        // with a delay.
        click(row(main.get().findViewById(R.id.list), "Outlet One"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Another language reloads the outlets while the outlet's map is open.
        click(main.get().findViewById(R.id.layoutLang));
        click(dialog(main.get(), "fragment_lang").getView().findViewById(R.id.btnLang2));
        // The outlets arrive again while the outlet's map is open, and the list button must still
        // be visible and enabled afterwards.
        Requests.answer("AppGetOutlet", outlets);
        View list = main.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_OUTLETS").getView().findViewById(R.id.btnList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.isEnabled());
    }

    /**
     * The outlet map's visible markers (OutletMapFragment keeps them by outlet code), a star where
     * the outlet's window is open.
     */
    @SuppressWarnings("unchecked")
    private static String shown(Fragment outlets) throws ReflectiveOperationException {
        // Markers are read from OutletMapFragment's private map, keyed by outlet code.
        Fragment outletMap = outlets.getChildFragmentManager().findFragmentByTag("fragmentOutletMap");
        Field markers = OutletMapFragment.class.getDeclaredField("markers");
        markers.setAccessible(true);
        StringBuilder shown = new StringBuilder();
        // The TreeMap copy orders markers by code; each snippet holds the outlet code, so the
        // result reads like "A1 A2* B1 ".
        for (Marker marker : new TreeMap<>((Map<String, Marker>) markers.get(outletMap)).values()) {
            if (marker.isVisible()) {
                shown.append(marker.getSnippet()).append(marker.isInfoWindowShown() ? "* " : " ");
            }
        }
        return shown.toString();
    }

    @Test
    public void theBrandIsCalledMailedAndFoundOnTheMap() throws ReflectiveOperationException {
        // With CALL_PHONE granted, confirming the dialog starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The outlet passed here becomes the brand's current outlet, which the address link opens
        // on the map.
        ActivityController<MainActivity> main = App.openMain(outlet("A1", "Outlet One", 22.3, 114.1));
        RecyclerView home = main.get().findViewById(R.id.recyclerView);
        // The contact row is below the first item and is only attached once the list has scrolled
        // to it.
        home.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View contact = row(home, "info@brand.example");

        click(contact.findViewById(R.id.tvPhone));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirm dialog's positive button places the call.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent call = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:21234567", call.getDataString());

        click(contact.findViewById(R.id.tvEmail));
        Intent mail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@brand.example", mail.getDataString());

        // The address opens the map on the brand's current outlet.
        click(contact.findViewById(R.id.tvAddress));
        // The started intent is replayed into MapsActivity, which holds its map in a fragment
        // tagged FRAGMENT_MAP.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        Fragment mapFragment = maps.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MAP");
        GoogleMap map = map((MapView) mapFragment.getView());
        // MapFragment keeps the marker it placed in a private field.
        Field marker = MapFragment.class.getDeclaredField("marker");
        marker.setAccessible(true);
        assertEquals("Outlet One", ((Marker) marker.get(mapFragment)).getTitle());
        assertEquals(114.1, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(17, map.getCameraPosition().zoom, 0);
    }

    /**
     * Launches as a tapped notification does, location already granted: its type and code go
     * through LoadingActivity.
     */
    private static ActivityController<MainActivity> openFromNotification(String type, String code) {
        // With location already granted, the loading screen goes on to its calls without asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Requests.holdBack();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class,
                new Intent().putExtra("type", type).putExtra("code", code)).setup().get();
        // AppLoadLanguage is answered twice, first with a version and then with the language XML.
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage", "<Code>0</Code><Version>1</Version>"));
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage", "<Code>0</Code><XML><Languages/></XML>"));
        // The third GetFoodCard parameter is empty.
        assertEquals("", Requests.params("GetFoodCard").get(2));
        Requests.answer("GetFoodCard", Requests.soap("GetFoodCard", "<Code>0</Code><MB>0</MB>"));
        // Once GetFoodCard succeeds, LoadingActivity forwards to MainActivity and finishes; the
        // forwarded intent is then replayed, carrying the notification's type and code.
        assertTrue(loading.isFinishing());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aNotificationOpensItsPromotion() {
        // Type "1" with a promotion code opens that promotion once the brand is loaded.
        ActivityController<MainActivity> main = openFromNotification("1", "P2");
        // P2 is in the Ps2 list, so the link is resolved from that list.
        Requests.answer("GetGeneral", App.general("<Ps2><P><C>P2</C><N>Free drink</N><D>Today</D>"
                + "<IU/><SIU/><UTMS>0</UTMS><Os/></P></Ps2>"));
        // Nothing pauses the screen: the link opens once the brand is loaded.
        assertTrue(texts(dialog(main.get(), "fragment_promo_details").getView()).contains("Free drink\nToday"));
        // The visit is logged with "1", the value used for promotions opened from a notification.
        assertEquals(Arrays.asList("1", "P2"), Requests.params("VisitStatic"));

        // The link is opened only once.
        dialog(main.get(), "fragment_promo_details").dismiss();
        // A full pause-to-resume cycle must not reopen the link once its dialog has been
        // dismissed.
        main.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(main.get(), "fragment_promo_details"));
    }

    @Test
    public void aNewsNotificationOpensTheNewsTab() {
        // Type "2" with a news code switches to the news tab and opens that item after
        // GetNewsMessage answers.
        ActivityController<MainActivity> main = openFromNotification("2", "N5");
        Requests.answer("GetGeneral", App.general(""));
        Requests.answer("GetNewsMessage", Requests.soap("GetNewsMessage",
                "<Code>0</Code><NewsMessages><N><C>N5</C><N>Closing</N><D>Old shop</D><IU/><SIU/></N></NewsMessages>"));
        assertTrue(main.get().findViewById(R.id.list).isShown());
        assertTrue(texts(dialog(main.get(), "fragment_news_details").getView()).contains("Closing\nOld shop"));
    }
}
