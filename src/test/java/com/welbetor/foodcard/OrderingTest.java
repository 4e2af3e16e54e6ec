/*
 * Walks the ordering flows under Robolectric: table QR orders, the menu with item customisation,
 * the cart's submit, the table's bill, and pickup and delivery pre-orders. openMain seeds the
 * GlobalVariable application with member M100 and one area holding outlet O1 served at WS. Each
 * screen is then reached by clicking or by calling MainActivity's entry points, and the next
 * activity is built from the intent the previous one recorded. No server is called: Requests
 * records each method's URL and parameters and the test supplies the SOAP answer. The main looper
 * is then idled so the answer's effects on screens, dialogs and the current transaction can be
 * asserted.
 */
package com.welbetor.foodcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.Areas;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.Requests;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebService;
import com.welbetor.foodcard.Fragment.TableQRScanDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** Ordering at the table, the menu, the cart, the table's bill, pickup and delivery. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * Outlet O1's own web-service address. Tests assert that outlet-level calls go there: GetMenu,
     * SoldoutItem, CalculateOrder, AppInputOutletOrder and AppGetOutletOrder.
     */
    private static final String WS = "https://outlet.example/ws.asmx";
    /**
     * One category whose four items take list positions 0 to 3, which the tests use by index. I2
     * needs one choice from modifier lookup M1 (MinQty 1). I3 is a set whose one-choice drink
     * lookup has D1 auto-selected. I4 has two lookups, each with one item using the two-modifier
     * lookup M2.
     */
    private static final String MENU = "<Menu><Categories><C Code=\"C1\" Name1=\"Mains\">"
            + "<I Code=\"I1\" ItemType=\"0\" Name1=\"Noodles\" Price=\"30\"/>"
            + "<I Code=\"I2\" ItemType=\"0\" Name1=\"Rice\" Price=\"40\" ModifierLookupCode1=\"M1\"/>"
            + "<I Code=\"I3\" ItemType=\"1\" Name1=\"Set\" Price=\"50\"><L Code=\"L1\" Name1=\"Drink\" MinQty=\"1\" MaxQty=\"1\">"
            + "<I Code=\"D1\" Name1=\"Tea\" Price=\"0\" AutoSelect=\"1\"/><I Code=\"D2\" Name1=\"Coffee\" Price=\"5\"/></L></I>"
            + "<I Code=\"I4\" ItemType=\"1\" Name1=\"Combo\" Price=\"60\"><L Code=\"L2\" Name1=\"Drink\">"
            + "<I Code=\"D3\" Name1=\"Soda\" Price=\"0\" ModifierLookupCode1=\"M2\"/></L><L Code=\"L3\" Name1=\"Side\">"
            + "<I Code=\"S1\" Name1=\"Fries\" Price=\"0\" ModifierLookupCode1=\"M2\"/></L></I>"
            + "</C></Categories><Modifiers><ML Code=\"M1\" Name1=\"Spice\" MinQty=\"1\" MaxQty=\"1\">"
            + "<MI Code=\"X1\" Name1=\"Hot\"/></ML><ML Code=\"M2\" Name1=\"Sauce\">"
            + "<MI Code=\"X2\" Name1=\"Ketchup\"/><MI Code=\"X3\" Name1=\"Mustard\"/></ML></Modifiers></Menu>";

    /**
     * Set by openMain; helpers and assertions that read it need openMain to have run first.
     */
    private GlobalVariable oVar;

    /** The app's home with a member logged in and outlet O1 in the outlet list, as AppGetOutlet fills it. */
    private MainActivity openMain(boolean payFirst) {
        MainActivity main = App.openMain("").get();
        oVar = (GlobalVariable) main.getApplicationContext();
        oVar.setMemberCode("M100");
        // Only a few arguments are read here: the code O1, the name Harbour, WS, and payFirst.
        // With payFirst true, tapping the cart on a table order calls CalculateOrder first; with
        // false the cart opens at once.
        Outlets.Outlet outlet = new Outlets.Outlet("O1", "Harbour", "1 Pier", "21110000", "10-22", "Cash",
                "", "", 0, 0, WS, false, false, true, payFirst, true, true, true, false, "", "", "", "", "", "", "0");
        Areas.Area area = new Areas.Area("A1", "Kowloon");
        area.getOutlets().addItem(outlet);
        // Area Kowloon with O1 as its only outlet is what the pickup dialog shows preselected.
        oVar.getAreas().addItem(area);
        return main;
    }

    private String text(String key) {
        // Messages are compared through the app's language table, so assertions follow its text
        // instead of fixed strings.
        return new Utility(oVar).GetLanguageText(key);
    }

    private static String esc(String xml) {
        // The menu and sold-out list travel as text inside the SOAP answer, so they are escaped. &
        // must go first, or the & of the other escapes would be escaped again: "<a&b>" becomes
        // "&lt;a&amp;b&gt;".
        return xml.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** GetMenu's answer: the menu, its image base and waiting time, and what is sold out. */
    private static String menuAnswer(String soldout) {
        return Requests.soap("GetMenu", "<Code>0</Code><MenuXML>" + esc(MENU) + "</MenuXML>"
                + "<IU>https://img.example/</IU><WT>15</WT><SoldoutList>" + esc(soldout) + "</SoldoutList>");
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric returns null when no activity was started, so a missing navigation fails
        // here with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view) {
        // performClick returns false when no click listener is attached. The assertion catches a
        // view that ignores taps, and idling then runs what the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestMessage() {
        // The cast fails if the latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static View dialogView(FragmentManager fm, String tag) {
        // requireView throws if the fragment has no view yet; a missing tag gives a
        // NullPointerException.
        return ((DialogFragment) fm.findFragmentByTag(tag)).requireView();
    }

    /** GetMenu's answer turned into the menu screen that it opens. */
    private OrderMenuActivity menu(MainActivity main) {
        // The answer must be given before next, since the menu activity is only started once
        // GetMenu's answer arrives.
        Requests.answer("GetMenu", menuAnswer(""));
        return next(main, OrderMenuActivity.class);
    }

    /** Adds the first item of the menu and taps the cart. */
    private static void addFirstItemAndOpenCart(OrderMenuActivity menu) {
        RecyclerView list = menu.findViewById(R.id.list);
        click(list.getChildAt(0).findViewById(R.id.btnAddItem));
        // For a pre-order or pay-first outlet, the cart tap starts a calculation call and the cart
        // opens after its answer; otherwise the cart opens at once.
        click(menu.findViewById(R.id.tvCart));
    }

    /** The cart's submit button: the member's token is checked, then the order is confirmed. */
    private static void submit(ShoppingCartActivity cart) {
        click(cart.findViewById(R.id.tvCart));
        // Submit first checks the member's token, with member code M100 as the second parameter.
        assertEquals("M100", Requests.params("CheckMemberToken").get(1));
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        Fragment cartFragment = cart.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CART");
        // On code 0 the cart fragment asks for confirmation in a dialog held by its child manager;
        // Yes sends the order.
        click(dialogView(cartFragment.getChildFragmentManager(), "fragment_question_dialog").findViewById(R.id.btnYes));
    }

    /** The done dialog's OK closes the cart with RESULT_OK. */
    private void assertDone(ShoppingCartActivity cart) {
        assertEquals(text("60021"), latestMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the done dialog's positive button finishes the cart, and it does so with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
        assertTrue(cart.isFinishing());
    }

    /**
     * Depth-first search for any TextView whose whole text equals text; it stops at the first
     * match, and views that are neither TextView nor ViewGroup count as no match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String snackbar(Activity activity) {
        // snackbar_text is the Material snackbar's message view, found in the window's decor view.
        return ((TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** The scan dialog as MainActivity shows it after a decoded table code. */
    private View scanDialog(MainActivity main) {
        // These three values are what a decoded table code stores. Setting them directly and
        // showing the dialog reaches it without a real decode.
        oVar.setQRGUID("G-1");
        oVar.setQROutletCode("O1");
        oVar.setQRTableNo("12");
        new TableQRScanDialogFragment().show(main.getSupportFragmentManager(), "fragment_table_qr_scan");
        shadowOf(Looper.getMainLooper()).idle();
        return dialogView(main.getSupportFragmentManager(), "fragment_table_qr_scan");
    }

    /** A calculated order, offered today at 12:30 (so the sold-out check runs first). */
    private static String calculated(String method) {
        // The one offered time is today, in yyyy/MM/dd form, at 12:30. A time on today's date
        // makes submit run the SoldoutItem check before sending the order.
        return calculated(method, "<T>" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + " 12:30</T>");
    }

    private static String calculated(String method, String times) {
        // Gross 30 plus service charge 3 gives net 33, which the cart shows as "$33.0". An empty
        // times string means no pickup time is offered.
        return Requests.soap(method, "<Code>0</Code><SelectTimeXML><Times>" + times + "</Times></SelectTimeXML>"
                + "<DetailsXML><Details><GrossAmount>30</GrossAmount><TotalDiscount>0</TotalDiscount><TotalMixMatch>0</TotalMixMatch>"
                + "<TotalServiceCharge>3</TotalServiceCharge><TotalTax>0</TotalTax><Rounding>0</Rounding><NetAmount>33</NetAmount>"
                + "<Items><Item><ItemCode>I1</ItemCode><Quantity>1</Quantity><GrossAmount>30</GrossAmount><Amount>33</Amount>"
                + "<ItemNetAmount>33</ItemNetAmount></Item></Items></Details></DetailsXML>");
    }

    /** Menu, cart and checkout of a pickup or delivery order for today, up to its submit. */
    private ShoppingCartActivity checkOutPreOrder(MainActivity main) {
        // GetMenu's third parameter is "1" for a pickup or delivery menu and "0" for a table menu.
        assertEquals("1", Requests.params("GetMenu").get(2));
        OrderMenuActivity menu = menu(main);
        addFirstItemAndOpenCart(menu);
        assertEquals(Arrays.asList("O1", "M100"), Requests.params("AppCalculatePreorder").subList(0, 2));
        Requests.answer("AppCalculatePreorder", calculated("AppCalculatePreorder"));
        ShoppingCartActivity cart = next(menu, ShoppingCartActivity.class);
        submit(cart);
        // Today's orders are checked for sold-out items at the outlet before they are sent.
        assertEquals(WS, Requests.url("SoldoutItem"));
        // The check is sent for outlet O1 with "0" as its second parameter.
        assertEquals(Arrays.asList("O1", "0"), Requests.params("SoldoutItem").subList(0, 2));
        Requests.answer("SoldoutItem", Requests.soap("SoldoutItem", "<Code>0</Code>"));
        return cart;
    }

    /** The pre-order as WebService puts it into its request (behind the licence check). */
    private static String preOrderRequest() throws ReflectiveOperationException {
        // getPostData is private, so reflection builds the request body from the recorded
        // parameters. Fields that only appear in the XML, such as PickupType, can then be checked.
        Method build = WebService.class.getDeclaredMethod("getPostData", String.class, ArrayList.class);
        build.setAccessible(true);
        WebService service = new WebService();
        service.setMethodName("AppSubmitPreOrder");
        return ((CkXml) build.invoke(service, "AppSubmitPreOrder",
                new ArrayList<>(Requests.params("AppSubmitPreOrder")))).getXml();
    }

    @Test
    public void tableQrOrderIsSentToTheOutlet() {
        MainActivity main = openMain(false);
        click(main.findViewById(R.id.layoutSlideMenu).findViewById(R.id.layoutScan));
        // The slide menu's scan entry starts the barcode screen; its result is delivered back by
        // hand with receiveResult.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // At run time the decode goes through the locked crypto and the code reads as invalid.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("Barcode", "A1B2C3"));
        shadowOf(Looper.getMainLooper()).idle();
        // A code that cannot be decoded shows message 60054 and no table dialog.
        assertEquals(text("60054"), latestMessage());

        // Behind the check: the scan dialog with the table's values as the decode stores them.
        View dialog = scanDialog(main);
        // The label is text 00023 followed directly by the table number.
        assertEquals(text("00023") + "12", ((TextView) dialog.findViewById(R.id.tvTableNo)).getText().toString());
        click(dialog.findViewById(R.id.btnOrder));
        assertEquals(WS, Requests.url("GetMenu"));
        assertEquals("0", Requests.params("GetMenu").get(2));
        OrderMenuActivity menu = menu(main);
        // The menu's mode line reads text 60013, a space and the table number.
        assertEquals(text("60013") + " 12", ((TextView) menu.findViewById(R.id.tvMode)).getText().toString());

        addFirstItemAndOpenCart(menu);
        // Outlet O1 here is not pay-first, so the cart opens without a calculation call.
        ShoppingCartActivity cart = next(menu, ShoppingCartActivity.class);
        submit(cart);
        assertEquals(WS, Requests.url("AppInputOutletOrder"));
        // The outlet order carries outlet, QR GUID and table number, then a fourth parameter whose
        // text includes item code I1.
        assertEquals(Arrays.asList("O1", "G-1", "12"), Requests.params("AppInputOutletOrder").subList(0, 3));
        assertTrue(Requests.params("AppInputOutletOrder").get(3).contains("I1"));
        Requests.answer("AppInputOutletOrder", Requests.soap("AppInputOutletOrder", "<Code>0</Code>"));
        assertDone(cart);
    }

    @Test
    public void aMenuRefusalIsExplainedAndAnOutletOutsideTheListStillOrders() {
        MainActivity main = openMain(false);
        // Code 1099 shows the general error text, filled with the answer's Description.
        main.GotoPreOrder(2, "O9", "", 0);
        Requests.answer("GetMenu", Requests.soap("GetMenu", "<Code>1099</Code><Description>Menu not ready</Description>"));
        assertEquals(new Utility(oVar).GetErrorMessage("1099", Arrays.asList("Menu not ready")), latestMessage());

        // O9 is not among the loaded outlets: its pickup menu opens all the same.
        main.GotoPreOrder(2, "O9", "", 0);
        menu(main);
        // The current transaction keeps O9 although no loaded outlet has that code, so the menu
        // does not require the outlet list.
        assertEquals("O9", oVar.getCurrentTx().getOutletId());
    }

    @Test
    public void itemIsCustomisedBeforeItGoesIntoTheCart() {
        MainActivity main = openMain(false);
        main.onOrdering("G-1", "O1", "12", false);
        OrderMenuActivity menu = menu(main);
        RecyclerView list = menu.findViewById(R.id.list);
        // Position 1 is I2. Tapping the row, not its add button, opens the item screen with action
        // ADD because of its required modifier.
        click(list.getChildAt(1));
        Intent detailsIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals("ADD", detailsIntent.getAction());
        ItemDetailsActivity details = Robolectric.buildActivity(ItemDetailsActivity.class, detailsIntent).setup().get();

        // The modifier lookup asks for one choice: without it the item is refused.
        click(details.findViewById(R.id.btnAddToCart));
        // Modifier lookup M1 has MinQty 1, so adding with nothing chosen is refused with snackbar
        // 60056.
        assertEquals(text("60056"), snackbar(details));
        // The first modifier (X1) is chosen, then one more is added to the quantity, giving 2.
        click(details.findViewById(R.id.chkItem));
        click(details.findViewById(R.id.btnAddItemQty));
        assertEquals("2", ((TextView) details.findViewById(R.id.tvItemQty)).getText().toString());
        click(details.findViewById(R.id.btnAddToCart));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // Robolectric does not route activity results itself, so the item screen's result intent
        // is passed to the menu by hand.
        shadowOf(menu).receiveResult(detailsIntent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ReceiptDetails.ReceiptDetail line = oVar.getCurrentTx().getReceiptDetails().get(0);
        assertEquals("I2", line.getItemCode());
        assertEquals(2, line.getQty(), 0);
        assertEquals("X1", line.getModifierLookups().get(0).getItemCode());
        // The badge counts quantities, not lines: one line of 2 shows "2".
        assertEquals("2", ((TextView) menu.findViewById(R.id.badge_notification)).getText().toString());

        // A set's drink is a condiment; the menu has tea chosen for the customer.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent setIntent = shadowOf(menu).getNextStartedActivity();
        ItemDetailsActivity set = Robolectric.buildActivity(ItemDetailsActivity.class, setIntent).setup().get();
        // Lookup L1 needs one choice and D1 is auto-selected, so the set is accepted without a
        // tap.
        click(set.findViewById(R.id.btnAddToCart));
        shadowOf(menu).receiveResult(setIntent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D1", oVar.getCurrentTx().getReceiptDetails().get(1).getCondimentLookups().get(0).getItemCode());
        // Badge 3 is the 2 rices plus the 1 set.
        assertEquals("3", ((TextView) menu.findViewById(R.id.badge_notification)).getText().toString());

        // Leaving the menu asks first, then drops the cart.
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back asks first; only Yes clears the receipt lines and finishes the menu.
        click(dialogView(menu.getSupportFragmentManager(), "fragment_question_dialog").findViewById(R.id.btnYes));
        assertEquals(0, oVar.getCurrentTx().getReceiptDetails().size());
        assertTrue(menu.isFinishing());
    }

    /** The first choice of the set's condiment lookup at 0-based position on the detail screen. */
    private static View firstChoice(Activity details, int lookup) {
        // Each lookup row holds its choices in a scroll layout; index 0 is the lookup's first
        // item.
        ViewGroup lookups = details.findViewById(R.id.scrollListView);
        return ((ViewGroup) lookups.getChildAt(lookup).findViewById(R.id.layout_condiment_lookup_scroll)).getChildAt(0);
    }

    @Test
    public void setChoicesAtTheSamePlaceInTwoLookupsKeepTheirOwnModifiers() {
        MainActivity main = openMain(false);
        main.onOrdering("G-1", "O1", "12", false);
        OrderMenuActivity menu = menu(main);
        RecyclerView list = menu.findViewById(R.id.list);
        // Position 3 is I4, whose two lookups each hold one item with modifier lookup M2.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(3).itemView);
        Intent addIntent = shadowOf(menu).getNextStartedActivity();
        ItemDetailsActivity details = Robolectric.buildActivity(ItemDetailsActivity.class, addIntent).setup().get();
        // Soda, first drink, with ketchup; fries, first side, with mustard.
        for (int i = 0; i < 2; i++) {
            click(firstChoice(details, i).findViewById(R.id.chkItem));
            click(((ViewGroup) firstChoice(details, i).findViewById(R.id.layout_modifier_lookup_scroll)).getChildAt(i).findViewById(R.id.chkItem));
        }
        click(details.findViewById(R.id.btnAddToCart));
        shadowOf(menu).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ReceiptDetails.ReceiptDetail line = oVar.getCurrentTx().getReceiptDetails().get(0);
        // Each choice keeps only its own modifier: the drink holds one modifier, and the side's
        // first is X3.
        assertEquals(1, line.getCondimentLookups().get(0).getModifierLookups().size());
        assertEquals("X3", line.getCondimentLookups().get(1).getModifierLookups().get(0).getItemCode());

        // Edited from the cart, the collapsed sides show the fries' own mustard and not the soda's ketchup.
        click(menu.findViewById(R.id.tvCart));
        ShoppingCartActivity cart = next(menu, ShoppingCartActivity.class);
        // Editing from the cart reopens the item screen with the line's choices shown collapsed.
        click(cart.findViewById(R.id.ivEdit));
        ViewGroup lookups = next(cart, ItemDetailsActivity.class).findViewById(R.id.scrollListView);
        View sides = lookups.getChildAt(1).findViewById(R.id.layout_condiment_collapsed);
        assertTrue(shows(sides, " - Mustard") && !shows(sides, " - Ketchup"));
    }

    @Test
    public void payFirstTableOrderIsCalculatedAndTheMemberTokenChecked() {
        MainActivity main = openMain(true);
        // With merchant type 2 on O1, a confirmed submit goes to card payment instead of sending
        // the order.
        new Utility(oVar).getOutlet("O1").setCreditCardMerchantType(2);
        // A pay-first outlet orders at once after the decode.
        main.onOrdering("G-1", "O1", "12", true);
        OrderMenuActivity menu = menu(main);
        addFirstItemAndOpenCart(menu);
        assertEquals(WS, Requests.url("CalculateOrder"));
        assertEquals(Arrays.asList("O1", "M100"), Requests.params("CalculateOrder").subList(0, 2));
        // CalculateOrder's fourth parameter is the table number.
        assertEquals("12", Requests.params("CalculateOrder").get(3));
        Requests.answer("CalculateOrder", calculated("CalculateOrder"));
        ShoppingCartActivity cart = next(menu, ShoppingCartActivity.class);
        assertTrue(shows(cart.getWindow().getDecorView(), "$33.0"));
        // Card payment goes through the Drop-in, whose stand-in comes back cancelled: nothing is submitted.
        submit(cart);
        // The card payment first asks for a token for outlet O1 alone.
        assertEquals(Arrays.asList("O1"), Requests.params("BraintreeGetToken"));
        Requests.answer("BraintreeGetToken", Requests.soap("BraintreeGetToken", "<Code>0</Code><Token>T1</Token>"));
        // A card payment that does not complete sends no SubmitOrder.
        assertTrue(!Requests.methods().contains("SubmitOrder"));

        // A token the server no longer knows logs the member out and closes the cart.
        click(cart.findViewById(R.id.tvCart));
        // Code 1 on the token check shows its error. OK clears the member code to "" and closes
        // the cart.
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>1</Code>"));
        assertEquals(new Utility(oVar).GetErrorMessage("1", null), latestMessage());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", oVar.getMemberCode());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void tableBillIsShownWithoutSubmit() {
        MainActivity main = openMain(false);
        // The table dialog's check button asks for the table's bill. Parameters 2 to 5 are outlet,
        // QR GUID, "0" and table number.
        click(scanDialog(main).findViewById(R.id.btnCheck));
        assertEquals(WS, Requests.url("AppGetOutletOrder"));
        assertEquals(Arrays.asList("O1", "G-1", "0", "12"), Requests.params("AppGetOutletOrder").subList(2, 6));
        // A table with no order yet.
        Requests.answer("AppGetOutletOrder", Requests.soap("AppGetOutletOrder", "<Code>2021</Code>"));
        // Code 2021 shows message 60076 and opens no bill.
        assertEquals(text("60076"), latestMessage());

        // onCheckOrder takes the same route as the dialog's button, without the dialog.
        main.onCheckOrder("G-1", "O1", "12");
        Requests.answer("AppGetOutletOrder", Requests.soap("AppGetOutletOrder", "<Code>0</Code><DetailsXML><Details>"
                + "<ReceiptID>R7</ReceiptID><MemberCode>M100</MemberCode><MemberCardCode>C1</MemberCardCode>"
                + "<Datetime>2026/12/17 12:00</Datetime><GrossAmount>60</GrossAmount><TotalDiscount>0</TotalDiscount>"
                + "<TotalMixMatch>0</TotalMixMatch><TotalServiceCharge>6</TotalServiceCharge><TotalTax>0</TotalTax>"
                + "<Rounding>0</Rounding><NetAmount>66</NetAmount><Items><Item><ItemCode>I1</ItemCode>"
                + "<ItemName>Noodles</ItemName><Quantity>2</Quantity><GrossAmount>60</GrossAmount><ItemNetAmount>30</ItemNetAmount>"
                + "<Amount>60</Amount><Voided>false</Voided><VoidReason></VoidReason></Item></Items></Details></DetailsXML>"));
        ShoppingCartActivity bill = next(main, ShoppingCartActivity.class);
        assertEquals(text("00020"), ((TextView) bill.findViewById(R.id.toolbartext)).getText().toString());
        // The bill is loaded into the current transaction, which keeps the receipt ID R7.
        assertEquals("R7", oVar.getCurrentTx().getReceiptCode());
        assertTrue(shows(bill.getWindow().getDecorView(), "Harbour"));
        // Quantity is shown as a decimal: 2 becomes "x2.0".
        assertTrue(shows(bill.getWindow().getDecorView(), "Noodles x2.0"));
        assertTrue(shows(bill.getWindow().getDecorView(), "$66.0"));
        // The submit button is hidden on a bill, so it cannot be sent again.
        assertEquals(View.INVISIBLE, bill.findViewById(R.id.tvCart).getVisibility());
    }

    @Test
    public void pickupOrderIsSubmittedForTheChosenOutlet() throws ReflectiveOperationException {
        MainActivity main = openMain(false);
        click(main.findViewById(R.id.layoutSlideMenu).findViewById(R.id.layoutMenu));
        click(dialogView(main.getSupportFragmentManager(), "fragment_order_menu").findViewById(R.id.btnPickup));
        View pickup = dialogView(main.getSupportFragmentManager(), "FRAGMENT_PICKUP");
        // With one area and one outlet loaded, the pickup dialog preselects both.
        assertEquals("Kowloon", ((TextView) pickup.findViewById(R.id.tvArea)).getText().toString());
        assertEquals("Harbour", ((TextView) pickup.findViewById(R.id.tvOutlet)).getText().toString());
        click(pickup.findViewById(R.id.btnConfirm));
        // GetMenu's second parameter is the chosen outlet's code.
        assertEquals("O1", Requests.params("GetMenu").get(1));

        ShoppingCartActivity cart = checkOutPreOrder(main);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals("O1", Requests.params("AppSubmitPreOrder").get(0));
        // Parameters 4 to 9 are member, chosen time, "1", outlet, "0" and "". A delivery sends "2"
        // where this sends "1", and a nonzero value where this sends "0".
        assertEquals(Arrays.asList("M100", today + " 12:30", "1", "O1", "0", ""), Requests.params("AppSubmitPreOrder").subList(4, 10));
        assertTrue(preOrderRequest().contains("<PickupType>1</PickupType>"));
        Requests.answer("AppSubmitPreOrder", Requests.soap("AppSubmitPreOrder", "<Code>0</Code><ReceiptCode>R9</ReceiptCode>"));
        // The answer's ReceiptCode is stored on the current transaction before the done dialog
        // shows.
        assertEquals("R9", oVar.getCurrentTx().getReceiptCode());
        assertDone(cart);
    }

    @Test
    public void deliveryOrderGoesToTheOutletOfTheAddress() throws ReflectiveOperationException {
        MainActivity main = openMain(false);
        click(main.findViewById(R.id.layoutSlideMenu).findViewById(R.id.layoutMenu));
        click(dialogView(main.getSupportFragmentManager(), "fragment_order_menu").findViewById(R.id.btnHDelivery));
        assertEquals("M100", Requests.params("MemberAddressList").get(0));
        Requests.answer("MemberAddressList", Requests.soap("MemberAddressList", "<Code>0</Code><Addresses>"
                + "<Address><District>Central</District><DistrictCode>D1</DistrictCode><StreetRoad>Queen's Road</StreetRoad>"
                + "<Building>Tower</Building><Floor></Floor><FlatRoom></FlatRoom><IsDefault>0</IsDefault></Address>"
                + "<Address><District>Wan Chai</District><DistrictCode>D2</DistrictCode><StreetRoad>Hennessy Road</StreetRoad>"
                + "<Building></Building><Floor></Floor><FlatRoom></FlatRoom><IsDefault>1</IsDefault></Address></Addresses>"));
        View delivery = dialogView(main.getSupportFragmentManager(), "FRAGMENT_HDELIVERY");
        String address = ((TextView) delivery.findViewById(R.id.tvAddress)).getText().toString();
        // The address marked IsDefault 1 is preselected though it is listed second.
        assertTrue(address.contains("Hennessy Road"));
        click(delivery.findViewById(R.id.btnConfirm));
        // The outlet is found by the chosen address's district code; the answer's OutletCode O1
        // becomes the order's outlet.
        assertEquals("D2", Requests.params("AppGetOutletCodeByDistrict").get(0));
        Requests.answer("AppGetOutletCodeByDistrict", Requests.soap("AppGetOutletCodeByDistrict",
                "<Code>0</Code><Outlet><OutletCode>O1</OutletCode></Outlet>"));

        ShoppingCartActivity cart = checkOutPreOrder(main);
        assertEquals(address, oVar.getCurrentTx().getAddress());
        // Index 8 carries 2 here where a pickup sent 0, and the body carries it as
        // PickupDeliveryAddressIndex.
        assertEquals(Arrays.asList("2", "O1", "2", ""), Requests.params("AppSubmitPreOrder").subList(6, 10));
        assertTrue(preOrderRequest().contains("<PickupDeliveryAddressIndex>2</PickupDeliveryAddressIndex>"));
        Requests.answer("AppSubmitPreOrder", Requests.soap("AppSubmitPreOrder", "<Code>0</Code><ReceiptCode>R10</ReceiptCode>"));
        assertDone(cart);
    }

    @Test
    public void anAddressAnswerAfterTheDeliveryDialogClosesShowsNothing() {
        MainActivity main = openMain(false);
        click(main.findViewById(R.id.layoutSlideMenu).findViewById(R.id.layoutMenu));
        click(dialogView(main.getSupportFragmentManager(), "fragment_order_menu").findViewById(R.id.btnHDelivery));
        // The dialog is closed before its address request is answered.
        click(dialogView(main.getSupportFragmentManager(), "FRAGMENT_HDELIVERY").findViewById(R.id.btnClose));
        Requests.answer("MemberAddressList", "");
        // The late answer must not bring the delivery fragment back.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HDELIVERY"));
    }

    @Test
    public void cartAnswersAfterTheCartClosesShowNothing() {
        MainActivity main = openMain(false);
        main.onOrdering("G-1", "O1", "12", false);
        OrderMenuActivity menu = menu(main);
        addFirstItemAndOpenCart(menu);
        ActivityController<ShoppingCartActivity> cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        // Confirming sends AppInputOutletOrder. Tapping the cart again sends a second
        // CheckMemberToken, so two answers are pending when the cart is destroyed.
        submit(cart.get());
        click(cart.get().findViewById(R.id.tvCart));
        int shown = ShadowDialog.getShownDialogs().size();
        // The controller is kept so the cart can be destroyed before its pending answers arrive.
        cart.pause().stop().destroy();
        Requests.answer("AppInputOutletOrder", "");
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        // Neither late answer may show a dialog on the destroyed cart.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void menuShowsSoldOutItemsAndCalculationErrors() {
        MainActivity main = openMain(true);
        main.onOrdering("G-1", "O1", "12", true);
        // I2 in the sold-out list marks the rice row sold out with text 60002.
        Requests.answer("GetMenu", menuAnswer("<L><C>I2</C></L>"));
        OrderMenuActivity menu = next(main, OrderMenuActivity.class);
        View rice = ((RecyclerView) menu.findViewById(R.id.list)).getChildAt(1);
        assertEquals(View.VISIBLE, rice.findViewById(R.id.layoutSoldout).getVisibility());
        assertEquals(text("60002"), ((TextView) rice.findViewById(R.id.tvSoldout)).getText().toString());

        addFirstItemAndOpenCart(menu);
        Requests.answer("CalculateOrder", Requests.soap("CalculateOrder", "<Code>2023</Code><Soldout>I1|I3</Soldout>"));
        // Code 2023 lists the sold-out codes, with "|" turned into ", " in the message: "I1|I3"
        // becomes "I1,I3".
        assertEquals(new Utility(oVar).GetErrorMessage("2023", Arrays.asList("I1,I3")), latestMessage());
        // The refused call at run time.
        click(menu.findViewById(R.id.tvCart));
        Requests.answer("CalculateOrder", "");
        // An empty answer shows the general failure text 00012.
        assertEquals(text("00012"), latestMessage());
    }

    @Test
    public void preOrderCartChecksThePickupTimeAndShowsServerErrors() {
        MainActivity main = openMain(false);
        main.GotoPreOrder(2, "O1", "", 0);
        OrderMenuActivity menu = menu(main);
        addFirstItemAndOpenCart(menu);
        // No pickup time on offer: the order is not sent.
        Requests.answer("AppCalculatePreorder", calculated("AppCalculatePreorder", ""));
        ShoppingCartActivity cart = next(menu, ShoppingCartActivity.class);
        click(cart.findViewById(R.id.tvCart));
        // With no time offered, submit stops after the token check with snackbar 60063 and sends
        // nothing.
        Requests.answer("CheckMemberToken", Requests.soap("CheckMemberToken", "<Code>0</Code>"));
        assertEquals(text("60063"), snackbar(cart));
        click(cart.findViewById(R.id.toolbarBack));
        // The canceled result is delivered by hand; the next cart tap calculates again.
        shadowOf(menu).receiveResult(cart.getIntent(), Activity.RESULT_CANCELED, null);

        click(menu.findViewById(R.id.tvCart));
        Requests.answer("AppCalculatePreorder", calculated("AppCalculatePreorder"));
        cart = next(menu, ShoppingCartActivity.class);
        submit(cart);
        Requests.answer("SoldoutItem", Requests.soap("SoldoutItem", "<Code>2023</Code><Soldout>I1</Soldout>"));
        // A sold-out item found at submit shows error 2023 and the order is not sent.
        assertEquals(new Utility(oVar).GetErrorMessage("2023", Arrays.asList("I1")), latestMessage());
        submit(cart);
        Requests.answer("SoldoutItem", Requests.soap("SoldoutItem", "<Code>0</Code>"));
        Requests.answer("AppSubmitPreOrder", Requests.soap("AppSubmitPreOrder", "<Code>2051</Code><SelectTime>13:00</SelectTime>"));
        // Code 2051 offers another time; text 60088 has its "|1" placeholder replaced by
        // SelectTime.
        assertEquals(text("60088").replace("|1", "13:00"), latestMessage());
        submit(cart);
        Requests.answer("SoldoutItem", Requests.soap("SoldoutItem", "<Code>0</Code>"));
        Requests.answer("AppSubmitPreOrder", Requests.soap("AppSubmitPreOrder", "<Code>14</Code>"));
        // Code 14 shows text 60069.
        assertEquals(text("60069"), latestMessage());
        submit(cart);
        Requests.answer("SoldoutItem", "");
        assertEquals(text("00012"), latestMessage());
        // A failed check leaves the cart open so the order can be sent again.
        assertTrue(!cart.isFinishing());
    }

    @Test
    public void aPickupTimeChosenInTheCartIsKeptWhenTheCartIsOpenedAgain() {
        MainActivity main = openMain(false);
        main.GotoPreOrder(2, "O1", "", 0);
        OrderMenuActivity menu = menu(main);
        addFirstItemAndOpenCart(menu);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        String times = "<T>" + today + " 12:30</T><T>" + today + " 13:00</T>";
        Requests.answer("AppCalculatePreorder", calculated("AppCalculatePreorder", times));
        ShoppingCartActivity cart = next(menu, ShoppingCartActivity.class);
        RecyclerView options = cart.findViewById(R.id.recycleOptionView);
        // Option row 2 opens the time picker; value 1 selects the second offered time, 13:00.
        click(options.getChildAt(2).findViewById(R.id.layoutCartOption));
        View picker = dialogView(cart.getSupportFragmentManager(), "fragment_string_picker");
        ((NumberPicker) picker.findViewById(R.id.pickerValue)).setValue(1);
        click(picker.findViewById(R.id.tvOK));
        click(cart.findViewById(R.id.toolbarBack));
        shadowOf(menu).receiveResult(cart.getIntent(), Activity.RESULT_CANCELED, null);

        click(menu.findViewById(R.id.tvCart));
        Requests.answer("AppCalculatePreorder", calculated("AppCalculatePreorder", times));
        submit(next(menu, ShoppingCartActivity.class));
        Requests.answer("SoldoutItem", Requests.soap("SoldoutItem", "<Code>0</Code>"));
        // The time chosen in the first cart is still sent by a new cart, so the choice lives
        // outside the cart activity.
        assertEquals(today + " 13:00", Requests.params("AppSubmitPreOrder").get(5));
    }

    @Test
    public void anItemIsAddedFromTheMenuAfterTheScreenTurns() {
        MainActivity main = openMain(false);
        main.onOrdering("G-1", "O1", "12", false);
        Requests.answer("GetMenu", menuAnswer(""));
        OrderMenuActivity menu = Robolectric.buildActivity(OrderMenuActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().recreate().get();
        RecyclerView list = menu.findViewById(R.id.list);
        click(list.getChildAt(0).findViewById(R.id.btnAddItem));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvQty)).getText().toString());
        assertEquals("1", ((TextView) menu.findViewById(R.id.badge_notification)).getText().toString());
    }
}
