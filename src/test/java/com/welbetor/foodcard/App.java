package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welbetor.foodcard.CommonClass.Requests;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts the app from its launcher as a user does (requests held back, answers handed
 * in), and opens the screen that the launch goes to.
 */
public final class App {

    private App() {
    }

    /** Launches, answers the texts and GetFoodCard (MB 0 or 1), and starts the screen it opens. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> home, String foodCardAnswer) {
        Requests.holdBack();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage", "<Code>0</Code><Version>1</Version>"));
        Requests.answer("AppLoadLanguage", Requests.soap("AppLoadLanguage", "<Code>0</Code><XML><Languages/></XML>"));
        Requests.answer("GetFoodCard", Requests.soap("GetFoodCard", foodCardAnswer));
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(home.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(home, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The single-brand home, with the brand's GetGeneral answer (general(extra)) handed in. */
    public static ActivityController<MainActivity> openMain(String generalExtra) {
        ActivityController<MainActivity> main = launch(MainActivity.class, "<Code>0</Code><MB>0</MB><MID>|GiftCard|QRPoint|MemBind|MemRenew|</MID>");
        Requests.answer("GetGeneral", general(generalExtra));
        return main;
    }

    /**
     * A GetGeneral answer with every tag that MainActivity.LoadData reads; extra is added to them
     * (e.g. Ps1, Ns, O or C items, or TCUL/ABUL/LIUL) and may repeat a tag to override it, since
     * the first one found is read: give the overriding tags in extra.
     */
    public static String general(String extra) {
        return Requests.soap("GetGeneral", "<Code>0</Code>" + extra
                + "<N>Brand</N><N1>Brand</N1><N2>Brand2</N2><N3>Brand3</N3><A>100</A><LU></LU>"
                + "<AD>1 Main Street</AD><T>21234567</T><W>www.brand.example</W><F>21234568</F>"
                + "<E>info@brand.example</E><H>10:00-22:00</H><UCRM>1</UCRM><UTMS>1</UTMS><UQMI>1</UQMI>"
                + "<UTBO>1</UTBO><UTBOP>1</UTBOP><UTW>1</UTW><UDV>1</UDV><UFO>1</UFO><UPRI>1</UPRI>"
                + "<TMSUL>https://tms.example/api/</TMSUL><TMSDC>0</TMSDC><TMSDA>0</TMSDA><PUDA>1</PUDA>"
                + "<QMIUL>https://qmi.example/api/</QMIUL><MV>1</MV><BU></BU>"
                + "<FC><R>0</R><G>0</G><B>0</B></FC><BC><R>255</R><G>152</G><B>0</B></BC>"
                + "<Ps1/><Ps2/><Ns/><O/><C/>");
    }
}
