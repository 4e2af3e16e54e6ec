/*
 * Drives MultiBrandActivity from a launch answer that lists two brands, colours, an about-page
 * address and two promotion lists. The long test walks the home in a fixed order: the brand strip,
 * promotions and their details, the about page, the member tab as a guest and then as a member,
 * the coupon tab, and last a brand choice. All of these steps share the GlobalVariable application
 * state. The second test follows a guest from a promotion that takes reservations, through
 * MemberActivity's login, and back to the reservations page. tokenOk and memberAnswer answer the
 * two calls that the member and coupon tabs wait on.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The multi-brand home, its promotions and colours, its member and coupon tabs, and a brand chosen. */
@RunWith(RobolectricTestRunner.class)
public class MultiBrandTest {

    private static void tokenOk() {
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
    }

    /**
     * Each tag in the loop is written as an empty element; Name, Point, CardAmount and the
     * transfer fields carry values. The Name value is what the member page shows.
     */
    private static void memberAnswer() {
        StringBuilder b = new StringBuilder("<Code>0</Code><Name>Ann</Name><Point>120</Point><CardAmount>5</CardAmount><PRDP>0</PRDP>"
                + "<PRT>0</PRT><TransferPointUnit>1</TransferPointUnit><TransferFeeType>0</TransferFeeType><TransferFeeRate>0</TransferFeeRate>"
                + "<PromotionAlert>0</PromotionAlert><Txs/><Pxs/><Scs/>");
        for (String tag : ("MemberCardCode MemberTypeCode MemberTypeName MemberTypeURL Gender Title Mobile Telephone ExpiryDate"
                + " PointExpiryDate Email MonthOfBirth DayOfBirth FacebookID InstagramID").split(" ")) {
            b.append('<').append(tag).append("/>");
        }
        Requests.answer("MemberInformationwiTx", Requests.soap("MemberInformationwiTx", b.toString()));
    }

    /** A promotion as the multi-brand answer gives it, under GetGeneral's tags and its brand's code. */
    private static String promotion(String code, String brand) {
        // The name and details are built from the code, so assertions can expect "S1 offer" or "L1
        // details". FC links the promotion to a brand code.
        return "<P><C>" + code + "</C><N>" + code + " offer</N><D>" + code + " details</D><IU>https://img.example/" + code
                + "</IU><SIU/><UTMS>0</UTMS><Os/><FC>" + brand + "</FC></P>";
    }

    @Test
    public void brandsPromotionsMemberAndCouponsOnTheMultiBrandHome() throws ReflectiveOperationException {
        GlobalVariable oVar = (GlobalVariable) RuntimeEnvironment.getApplication();
        // MB is 1 here, and 0 in the single-brand launches. FCs lists brands B1 and B2, FC and BC
        // carry RGB colours, ABUL gives the about address, and Ps1 and Ps2 fill the slider and the
        // list.
        MultiBrandActivity home = App.launch(MultiBrandActivity.class, "<Code>0</Code><MB>1</MB><FCs>"
                + "<I><C>B1</C><N>Brand 1</N><LU></LU><MV>3</MV></I><I><C>B2</C><N>Brand 2</N><LU></LU><MV>1</MV></I></FCs>"
                + "<FC><R>255</R><G>255</G><B>255</B></FC><BC><R>0</R><G>128</G><B>0</B></BC><ABUL>https://mb.example/about</ABUL>"
                + "<Ps1>" + promotion("S1", "B1") + promotion("S2", "B2") + "</Ps1><Ps2>" + promotion("L1", "B1") + promotion("L2", "B2") + "</Ps2>").get();
        RecyclerView strip = home.findViewById(R.id.rvFoodCard);
        // The strip has one child per brand in FCs, and the application keeps the brands by code.
        assertEquals(2, strip.getChildCount());
        assertEquals("Brand 2", oVar.getFoodCards().get("B2").getName());

        // The answer's promotions show in the slider and the list; a tapped one shows its details.
        ViewPager slider = home.findViewById(R.id.daimajia_slider_viewpager);
        // The two promotions in Ps1 fill the slider, and the two in Ps2 fill the list.
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals("S1 offer", ((TextView) slider.getChildAt(0).findViewById(R.id.description)).getText().toString());
        RecyclerView list = home.findViewById(R.id.rvPromotion);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("L1 offer", ((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        // Tapping the first list row opens fragment_promo_details with that promotion's D text.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = home.getSupportFragmentManager().findFragmentByTag("fragment_promo_details").getView();
        assertEquals("L1 details", ((TextView) details.findViewById(R.id.tvDesc)).getText().toString());

        // A page opened from the home, outside a brand, takes the answer's colour and address.
        home.findViewById(R.id.layoutAboutUs).performClick();
        // The about page is built from the started intent. It loads the ABUL address and colours
        // its toolbar with BC, rgb 0, 128, 0.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("https://mb.example/about", shadowOf((WebView) about.findViewById(R.id.wvAbout)).getLastLoadedUrl());
        assertEquals(Color.rgb(0, 128, 0), ((GradientDrawable) about.findViewById(R.id.layoutToolbar).getBackground()).getColor().getDefaultColor());

        // A guest is sent to the member screens' login, which answers with the page asked for.
        home.findViewById(R.id.tabMemberImg).performClick();
        // With no member code set, the member tab starts MemberActivity and asks it for
        // FRAGMENT_MEMBER.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("FRAGMENT_MEMBER", login.getStringExtra(MemberActivity.PAGE_KEY_TYPE));

        // A member's page shows outside a brand, and pulling it down reloads it.
        oVar.setMemberCode("M1");
        // Once a member code is set, the same tab shows the member page in place after a token
        // check.
        home.findViewById(R.id.tabMemberImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tokenOk();
        // The member request sends 1, the member code, an empty value, 1 and the version.
        assertEquals(Arrays.asList("1", "M1", "", "1", new Utility(home).getAppVersion()),
                Requests.params("MemberInformationwiTx"));
        memberAnswer();
        View member = home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MEMBER").getView();
        assertEquals("Ann", ((TextView) member.findViewById(R.id.tvName)).getText().toString());
        SwipeRefreshLayout swipe = member.findViewById(R.id.memberSwipeRefresh);
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener is
        // read and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is switched on first, so the test can see that the answer switches it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        memberAnswer();
        assertFalse(swipe.isRefreshing());

        // The coupons of every brand, with the brand filter.
        home.findViewById(R.id.tabCouponImg).performClick();
        // The coupon tab also checks the token first and then loads coupons; the brand filter is
        // shown outside a brand.
        shadowOf(Looper.getMainLooper()).idle();
        tokenOk();
        Requests.answer("MemberCouponInformation", Requests.soap("MemberCouponInformation",
                "<Code>0</Code><UsableCouponList/><AvailableCouponList/><NotAvailableCouponList/><SchemeItems/>"));
        View coupons = home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_COUPONS").getView();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.layoutFilter).getVisibility());

        // Choosing a brand opens its own screens.
        strip.getChildAt(1).performClick();
        // Tapping the second brand starts MainActivity with FOODCARDCODE B2 and marks the
        // application as inside a brand.
        Intent brand = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("B2", brand.getStringExtra("FOODCARDCODE"));
        assertTrue(oVar.isInFoodCard());
    }

    @Test
    public void aGuestsReservationOpensOnceLoggedIn() {
        // The promotion is changed to UTMS 1 with outlet O1, which gives its details a btnTMS
        // button.
        MultiBrandActivity home = App.launch(MultiBrandActivity.class, "<Code>0</Code><MB>1</MB><Ps2>"
                + promotion("L1", "B1").replace("<UTMS>0</UTMS><Os/>", "<UTMS>1</UTMS><Os>O1</Os>") + "</Ps2>").get();
        ((RecyclerView) home.findViewById(R.id.rvPromotion)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a guest, btnTMS starts MemberActivity, which the test builds from that intent to log
        // in.
        home.getSupportFragmentManager().findFragmentByTag("fragment_promo_details").getView().findViewById(R.id.btnTMS).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, open).setup().get();
        View login = member.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MEMBER_LOGIN").getView();
        ((TextView) login.findViewById(R.id.txtEmail)).setText("ann@mail.example");
        ((TextView) login.findViewById(R.id.txtPassword)).setText("abc123");
        login.findViewById(R.id.btnLogin).performClick();
        // The login reply gives member and card codes; going back then finishes MemberActivity
        // with its result.
        Requests.answer("AppLogin", Requests.soap("AppLogin", "<Code>0</Code><MemberCode>M1</MemberCode><MemberCardCode>C1</MemberCardCode>"));
        member.onBackPressed();
        // The result reaches the home with the same intent, and the home then starts
        // OrderListActivity on FRAGMENT_RESERVATIONS.
        shadowOf(home).receiveResult(open, shadowOf(member).getResultCode(), shadowOf(member).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent reservations = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), reservations.getComponent().getClassName());
        assertEquals("FRAGMENT_RESERVATIONS", reservations.getStringExtra("PAGE_KEY_TYPE"));
    }
}
