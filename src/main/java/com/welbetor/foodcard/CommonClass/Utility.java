/*
 * Collects the app's shared helpers in one class: constant tables for page, fragment, request and
 * action keys; color and drawable builders; settings kept in one SharedPreferences file; localized
 * text and error lookup; dialogs; share and link intents; image caching through Glide; barcode
 * bitmaps; cart merging; and XML for orders and tenders. The Context passed to the most recent
 * Utility(Context) call is kept in a static field. Instances and the settings and permission
 * helpers all read that field, so such a constructor must run before those methods are used. Most
 * instance methods reload the application object, cast to GlobalVariable, from that context into
 * oVar before they use it. Text lookup, locale choice and error messages all depend on the
 * CURRENTLANGUAGE setting, which GetCurrentLanguage reads.
 */
package com.welbetor.foodcard.CommonClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.elvatra.CkString;
import com.elvatra.CkUrl;
import com.elvatra.CkXml;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.TopSnackbar.TSnackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Utility {

    public final static String EULA_URL = "";
    public final static String LEGAL_URL = "";
    public final static String ABOUTUS_URL = "";
    public final static String MEMBERSHIP_URL = "";

    /**
     * Integer page keys. ManageToolbarVisible switches on the same numbers as literals, so 3
     * (OUTLETS) shows the map and list buttons there and 11 (RESERVATIONDETAILS) shows the delete
     * button. Renumbering a constant here therefore changes which toolbar a page gets.
     */
    public interface TabPageKeyEnum {
        int HOME = 0;
        int MEMBER = 1;
        int NEWS = 2;
        int OUTLETS = 3;
        int COUPONS = 4;
        int MEMBERLOGIN = 5;
        int MEMBERREGISTER = 6;
        int MEMBERCHANGEINFO = 7;
        int MEMBERFORGETPASSWORD = 8;
        int MEMBERREGISTERTYPE = 9;
        int MEMBERSHIP_BIND = 10;
        int RESERVATIONDETAILS = 11;
        int ORDERINGMENU = 12;
        int GETOUTLETORDER = 13;
        int TAKEAWAYDIALOG = 14;
        int SHOPPINGCART = 15;
        int QRSCAN = 16;
        int PREORDER = 17;
        int PREINPUT = 18;
        int QUEUING = 19;
        int WEBINFO = 20;
        int MULTI_BRAND = 21;
        int COUPONS_FUNCTION = 22;
        int RESERVATIONS = 23;
        int MEMBERSHIP_RENEW = 24;
        int MEMBER_GIFT_CARD = 25;
        int GIFT_CARD_MANAGE = 26;
        int MEMBER_DELETE = 27;
    }

    /**
     * Tag strings for fragment pages. Each value is its constant name with a FRAGMENT_ prefix, and
     * all are distinct from each other and from the two cart tags below, so no two pages share a
     * tag.
     */
    public interface FragmentPageKeyType {
        String HOME = "FRAGMENT_HOME";
        String MEMBER = "FRAGMENT_MEMBER";
        String NEWS = "FRAGMENT_NEWS";
        String OUTLETS = "FRAGMENT_OUTLETS";
        String COUPONS = "FRAGMENT_COUPONS";
        String MEMBER_LOGIN = "FRAGMENT_MEMBER_LOGIN";
        String MEMBER_REGISTER = "FRAGMENT_MEMBER_REGISTER";
        String MEMBER_CHANGEINFO = "FRAGMENT_MEMBER_CHANGEINFO";
        String MEMBER_FORGETPASSWORD = "FRAGMENT_MEMBER_FORGETPASSWORD";
        String MEMBER_REGISTER_TYPE = "FRAGMENT_MEMBER_REGISTER_TYPE";
        String MEMBERSHIP_BIND = "FRAGMENT_MEMBERSHIP_BIND";
        String ORDER_DETAILS = "FRAGMENT_ORDER_DETAILS";
        String PREORDER = "FRAGMENT_PREORDER";
        String PREINPUT = "FRAGMENT_PREINPUT";
        String QUEUING = "FRAGMENT_QUEUING";
        String MULTI_BRAND = "FRAGMENT_MULTI_BRAND";
        String COUPONS_REDEEM = "FRAGMENT_COUPONS_REDEEM";
        String COUPONS_SALES = "FRAGMENT_COUPONS_SALES";
        String RESERVATIONS = "FRAGMENT_RESERVATIONS";
        String MEMBERSHIP_RENEW = "FRAGMENT_MEMBERSHIP_RENEW";
        String MEMBER_GIFT_CARD = "FRAGMENT_MEMBER_GIFT_CARD";
        String GIFT_CARD_MANAGE = "FRAGMENT_GIFT_CARD_MANAGE";
        String GIFT_CARD_LIST = "FRAGMENT_GIFT_CARD_LIST";
        String GIFT_CARD_TRANSFER_AMT = "FRAGMENT_GIFT_CARD_TRANSFER_AMT";
        String GIFT_CARD_TX = "FRAGMENT_GIFT_CARD_TX";
        String MEMBER_DELETE = "FRAGMENT_MEMBER_DELETE";
    }

    public interface FragmentCartPageKeyType {
        String RECEIPT = "FRAGMENT_RECEIPT";
        String CART = "FRAGMENT_CART";
    }

    /**
     * Request codes for activities started for a result. They run from 1 to 13 with no repeats, so
     * a result handler can tell them apart. The permission helpers below use request code 0, which
     * none of these take.
     */
    public interface ActivityRequestEnum {
        int FCMAIN = 1;
        int SCAN = 2;
        int ITEMDETAIL = 3;
        int SHOPPINGCART = 4;
        int ORDERLIST = 5;
        int TMS = 6;
        int COUPON = 7;
        int ITEMDETAILEDIT = 8;
        int QMI = 9;
        int RENEW = 10;
        int GIFTCARD = 11;
        int MEMBER = 12;
        int MEMBER_LOGIN = 13;
    }

    /**
     * Order modes stored on a receipt header. BuildDetailsXML writes SalesType 0 for NORMAL and
     * PREORDER and 1 for every other mode, PREINPUT included.
     */
    public interface OrderTypeKeyEnum {
        int NORMAL = 0;
        int PREORDER = 1;
        int PREINPUT = 2;
    }

    /**
     * String keys for action-menu entries. Each value equals its constant name, so a key can be
     * compared directly against the name with equals.
     */
    public interface FabActionKeyType {
        String LOGIN = "LOGIN";
        String MEMBER = "MEMBER";
        String SCAN = "SCAN";
        String MEMBERSHIPBENEFIT = "MEMBERSHIPBENEFIT";
        String MENU = "MENU";
        String GIFTCARD = "GIFTCARD";
        String RESERVATIONS = "RESERVATIONS";
        String MAIN = "MAIN";
        String SHARE = "SHARE";
        String LEGAL = "LEGAL";
        String EULA = "EULA";
        String ABOUTUS = "ABOUTUS";
        String LANGUAGE = "LANGUAGE";
    }

    /**
     * Vertex layouts for customTriangle(pX, pY, ...). Any value outside 0..7 reaches the switch's
     * default label, which sits on CB, so it draws the CB triangle.
     */
    public interface TriangleType {
        int LRU = 0;
        int LRB = 1;
        int RLU = 2;
        int RLB = 3;
        int CU = 4;
        int CB = 5;
        int CL = 6;
        int CR = 7;
    }

    /**
     * Payment-function codes held as short strings; each constant has a distinct value, so they
     * must be compared with equals.
     */
    public interface PayFuncEnum {
        String Member = "RRM";
        String Deposit = "RP";
        String Coupon = "CP";
        String AddValue = "AVG";
        String GiftCard = "BGC";
    }

    /**
     * Gateway identifiers kept as the strings "1" and "2" rather than ints; compare them with
     * equals.
     */
    public interface GatewayEnum {
        String STRIPE = "1";
        String BRAINTREE = "2";
    }

    /**
     * Names of the four core settings. Logout builds storage keys by string concatenation, which
     * uses the enum name. LoadSystemSetting() returns their values in this same order: language,
     * member code, card code, token.
     */
    @SuppressWarnings("unused")
    public enum SettingKeyEnum {
        CURRENTLANGUAGE,
        MEMBERCODE,
        CARDCODE,
        TOKENID
    }

    /**
     * Name of the one SharedPreferences file that every settings helper here opens with mode 0
     * (private). The field is not final, so reassigning it would redirect all of them at once.
     */
    public static String FOODCARDSETTING = "foodcard_setting";

    /**
     * Main service endpoint. getWebServiceURL returns it whenever the test flag is off or no
     * application state is available.
     */
    private final static String AZURE_URL = "https://ws.service.example:10443/Azure_MemberWebOrdering20230113/memberweborderingwebservice.asmx";
    /**
     * Test endpoint. getWebServiceURL returns it only while the application state reports the test
     * environment.
     */
    private final static String AZURE_URL_TESTTAG = "https://ws-test.service.example:10443/DEV01A_MemberWebOrdering_brand/MemberWebOrderingWebService.asmx";
    /**
     * Static, so the context given to the latest Utility(Context) call is shared by every instance
     * and by the static helpers. Instances built with the no-argument constructor use it too.
     * Methods that dereference it without a null check throw if no context-taking constructor has
     * run yet.
     */
    private static Context myContext;
    /**
     * Per-instance cache of the application object. Most methods reload it from myContext, but
     * CheckItemInReceiptDetail uses it as found, so an earlier call on the same instance must have
     * loaded it.
     */
    private GlobalVariable oVar;
    private final String appVersion;
    private final String mainURL;
    private final String secondURL;

    /**
     * Leaves myContext untouched, so this instance depends on whatever context an earlier
     * Utility(Context) stored, or on none.
     */
    public Utility() {
        appVersion = "1.1.1.0";
        mainURL = AZURE_URL;
        secondURL = AZURE_URL;
    }

    /**
     * Overwrites the shared static context for every existing instance as well. Passing an
     * Activity lets the dialog builders here show windows.
     */
    public Utility(Context context) {
        appVersion = "1.1.1.0";
        mainURL = AZURE_URL;
        secondURL = AZURE_URL;
        myContext = context;
    }

    /**
     * Moves each RGB channel toward white by fraction × 255, capped at 255, and keeps alpha. For
     * example, 0xFF336699 with fraction 0.25 adds 63.75 to 51, 102 and 153, giving 114, 165 and
     * 216 after truncation, which is 0xFF72A5D8.
     */
    public static int Lighten(int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);
        red = (int) Math.min(255, red + 255 * fraction);
        green = (int) Math.min(255, green + 255 * fraction);
        blue = (int) Math.min(255, blue + 255 * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Scales each RGB channel toward black by (1 - fraction) using plain bit shifts and keeps
     * alpha. For example, red 200 with fraction 0.25 becomes 150. fraction must stay within 0..1
     * so every channel stays within 0..255.
     */
    public static int Darken(int color, double fraction) {
        double factor = 1.0 - fraction;
        int alpha = (color >> 24) & 0xff;
        int red = (int) (((color >> 16) & 0xff) * factor);
        int green = (int) (((color >> 8) & 0xff) * factor);
        int blue = (int) ((color & 0xff) * factor);
        // Repacks the channels as 0xAARRGGBB. With fraction in 0..1 no channel overflows its 8
        // bits, so the OR never mixes channels.
        return blue | ((alpha << 24) | (red << 16) | (green << 8));
    }

    @ColorInt
    public static int getColorFromGradient(@NonNull int[] colors, @NonNull float[] offsets, float mGradientOffset) {
        if (colors.length == 0 || colors.length != offsets.length) {
            throw new IllegalArgumentException();
        }
        if (colors.length == 1) return colors[0];
        // An offset at or beyond either end clamps to the first or last color, so the loop only
        // sees targets strictly inside the range.
        if (mGradientOffset <= offsets[0]) return colors[0];
        if (mGradientOffset >= offsets[offsets.length - 1]) return colors[offsets.length - 1];

        // Returns at the first offset not below the target. With repeated offsets such as {2, 4,
        // 4, 5} and target 4, i = 1 matches first, giving (4-2)/(4-2) = 1, so a repeated offset
        // never divides by zero.
        for (int i = 1; i < offsets.length; i++) {
            if (mGradientOffset <= offsets[i]) {
                float mixFraction = (mGradientOffset - offsets[i - 1]) / (offsets[i] - offsets[i - 1]);
                return lerpColor(colors[i - 1], colors[i], mixFraction);
            }
        }
        throw new RuntimeException();
    }

    /**
     * Returns a color linearly interpolated between two colors.
     * <p>
     * This function treats each pixel ARGB component (that is each of the alpha, red, green and
     * blue values) independently.
     *
     * @param start    The color to mix with {@code end} when {@code t = 0}, in ARGB format.
     * @param end      The color to mix with {@code start} when {@code t = 1}, in ARGB format.
     * @param fraction How far to interpolate from {@code start} ({@code t = 0}) to {@code end} ({@code t = 1}), a
     *                 value between {@code 0} and {@code 1}.
     */
    public static int lerpColor(int start, int end, float fraction) {
        // Blends the four channels as floats and floors each result. For example, start
        // 0xFF000000, end 0xFFFFFFFF and fraction 0.5 give 127.5 per colour channel, floored to
        // 127, while alpha stays 255.
        final float mColorAlpha = Color.alpha(start);
        final float mColorRed = Color.red(start);
        final float mColorGreen = Color.green(start);
        final float mColorBlue = Color.blue(start);
        final float mColorAlpha2 = Color.alpha(end);
        final float mColorRed2 = Color.red(end);
        final float mColorGreen2 = Color.green(end);
        final float mColorBlue2 = Color.blue(end);
        return Color.argb(
                (int) Math.floor((mColorAlpha * (1 - fraction) + mColorAlpha2 * (fraction))),
                (int) Math.floor(mColorRed * (1 - fraction) + mColorRed2 * (fraction)),
                (int) Math.floor(mColorGreen * (1 - fraction) + mColorGreen2 * (fraction)),
                (int) Math.floor(mColorBlue * (1 - fraction) + mColorBlue2 * (fraction)));
    }

    @Nullable
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Walks the whole string to record whether at least one digit and at least one letter occur.
     * For example, "abc123" passes, while "abcdef" and "123456" fail.
     */
    private static boolean isLetterDigit(String str) {
        boolean isD = false;
        boolean isL = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i)))
                isD = true;
            if (Character.isLetter(str.charAt(i)))
                isL = true;
        }
        // Character.isLetter also accepts letters from other scripts, so the ASCII-only pattern is
        // what rejects them. For example, "abc12é" fails, and so does "abc12!".
        return isD && isL && str.matches("^[a-zA-Z0-9]+$")
                ;
    }

    /**
     * Gives any view a rectangle background: a bkColor fill with every corner rounded by 8 and a
     * 3-wide bColor border, all in raw pixels rather than dp. A fresh drawable is made on each
     * call, so views never share one instance.
     */
    public static void customView(View button, int bkColor, int bColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});

        gd.setColor(bkColor); // Changes this drawbale to use a single color instead of a gradient
        gd.setStroke(3, bColor);
        button.setBackground(gd);
    }

    /**
     * Builds the same rounded, bordered background as customView, taking the view as a TextView.
     */
    public static void customTextView(TextView button, int bkColor, int bColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});

        gd.setColor(bkColor); // Changes this drawbale to use a single color instead of a gradient
        gd.setStroke(3, bColor);
        button.setBackground(gd);
    }

    /**
     * Draws a filled, anti-aliased bColor triangle on a new transparent pX × pY bitmap and sets it
     * on imageView. Type selects which corners or edge midpoints become vertices. For example, pX
     * 40, pY 20 and CB give (0,0), (40,0), (20,20), a downward point. Both sizes must be positive
     * or Bitmap.createBitmap throws.
     */
    public static void customTriangle(int pX, int pY, ImageView imageView, int bColor, int alpha, int Type) {

        final Bitmap bitmap = Bitmap.createBitmap(pX, pY, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        Paint transparentPaint = new Paint();
        transparentPaint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(transparentPaint);

        Paint paint = new Paint();
        // A stroke width of 0 draws a hairline, so FILL_AND_STROKE adds at most a one-pixel edge
        // around the fill.
        paint.setStrokeWidth(0);
        paint.setColor(bColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        Point point1_draw, point2_draw, point3_draw;
        switch (Type) {
            case TriangleType.LRU:
                point1_draw = new Point(0, 0);
                point2_draw = new Point(pX, 0);
                point3_draw = new Point(pX, pY);
                break;
            case TriangleType.LRB:
                point1_draw = new Point(0, 0);
                point2_draw = new Point(pX, pY);
                point3_draw = new Point(0, pY);
                break;
            case TriangleType.RLU:
                point1_draw = new Point(0, 0);
                point2_draw = new Point(pX, 0);
                point3_draw = new Point(0, pY);
                break;
            case TriangleType.RLB:
                point1_draw = new Point(pX, 0);
                point2_draw = new Point(pX, pY);
                point3_draw = new Point(0, pY);
                break;
            case TriangleType.CU:
                point1_draw = new Point(0, pY);
                point2_draw = new Point(pX / 2, 0);
                point3_draw = new Point(pX, pY);
                break;
            // The default label shares the CB block, so an unknown Type draws the CB layout
            // instead of failing.
            default:
            case TriangleType.CB:
                point1_draw = new Point(0, 0);
                point2_draw = new Point(pX, 0);
                point3_draw = new Point(pX / 2, pY);
                break;
            case TriangleType.CL:
                point1_draw = new Point(0, pY / 2);
                point2_draw = new Point(pX, 0);
                point3_draw = new Point(pX, pY);
                break;
            case TriangleType.CR:
                point1_draw = new Point(0, 0);
                point2_draw = new Point(pX, pY / 2);
                point3_draw = new Point(0, pY);
                break;
        }

        // No moveTo is issued, so the path starts at the origin (0,0) and runs to point2, point3
        // and point1 before closing. When point1 is the origin this outlines exactly the three
        // vertices.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(point2_draw.x, point2_draw.y);
        path.lineTo(point3_draw.x, point3_draw.y);
        path.lineTo(point1_draw.x, point1_draw.y);
        path.close();

        canvas.drawPath(path, paint);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Square variant fixed to the LRU layout. The side is pixels / 10 with integer division, so
     * 300 gives a 30 × 30 bitmap with vertices (0,0), (30,0), (30,30). A pixels value under 10
     * yields side 0, which Bitmap.createBitmap rejects.
     */
    public static void customTriangle(int pixels, ImageView imageView, int bColor, int alpha) {
        int pX = pixels / 10;
        int pY = pX;

        final Bitmap bitmap = Bitmap.createBitmap(pX, pY, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        Paint transparentPaint = new Paint();
        transparentPaint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(transparentPaint);

        Paint paint = new Paint();
        paint.setStrokeWidth(0);
        paint.setColor(bColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        Point point1_draw, point2_draw, point3_draw; // Left/Right Up
        point1_draw = new Point(0, 0);
        point2_draw = new Point(pX, 0);
        point3_draw = new Point(pX, pY);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(point2_draw.x, point2_draw.y);
        path.lineTo(point3_draw.x, point3_draw.y);
        path.lineTo(point1_draw.x, point1_draw.y);
        path.close();

        canvas.drawPath(path, paint);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Delegates to Color.parseColor, which accepts #RRGGBB, #AARRGGBB or a known color name and
     * throws IllegalArgumentException for anything else.
     */
    public static int convertHTMLColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * Stacks a full-size bColor layer under a backColor layer inset by the four amounts, so the
     * border color shows only in the inset strips. For example, insets 0, 0, 0, 2 leave a 2-pixel
     * line along the bottom.
     */
    public static LayerDrawable getBorders(int backColor, int bColor, int left, int top, int right, int bottom) {
        // Draw the border
        Drawable shape2 = new ColorDrawable(bColor);
        Drawable shape = new ColorDrawable(backColor);

        Drawable[] layers = new Drawable[2];
        layers[0] = shape2;
        layers[1] = shape;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(1, left, top, right, bottom); // Modify these values to change the border thickness

        return layerDrawable;
    }

    /**
     * Hides the soft keyboard of the given activity
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // First sets the window's soft-input state to hidden for later focus changes. It then
        // closes an open keyboard through the focused view's window token; with no focused view
        // only the first step applies.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (activity.getCurrentFocus() != null)
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * @param inputString
     * @return inputString + "yyyyMMddHHmmssXXXXX"
     */
    public static String ConvertBarcode(String inputString) {

        // The result is inputString plus a 14-digit local timestamp plus a 5-digit check value.
        // The same timestamp feeds both the check value and the output, so it is formatted once
        // here and reused.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getDefault());
        String strDate = sdf.format(new Date());

        // Only the input's digits feed the check value; for example, "AB12-3" contributes "123".
        // The returned string still begins with the unfiltered input.
        char[] ca = inputString.toCharArray();
        String outputString = "";
        // Extract digit only
        for (char c : ca) {
            if (Character.isDigit(c)) {
                outputString += c;
            }
        }

        outputString += strDate;
        String sub_barcode;
        long lBack;

        // Weighted sum of single digits read at 1-based positions from the front (1 to 6) and the
        // back (length-5 to length). The 14 timestamp digits guarantee every position exists. Each
        // term is a digit 0..9 times a small weight, so the total stays far inside the long range.
        lBack = (GetCharAtToInt(outputString, 1) + GetCharAtToInt(outputString, 3)) * 76
                + (GetCharAtToInt(outputString, 2) + GetCharAtToInt(outputString, outputString.length())) * 105
                + (GetCharAtToInt(outputString, 5) + GetCharAtToInt(outputString, outputString.length() - 1)) * 3693
                + (GetCharAtToInt(outputString, 4) + GetCharAtToInt(outputString, outputString.length() - 2)) * 6533
                + (GetCharAtToInt(outputString, outputString.length() - 2) + GetCharAtToInt(outputString, outputString.length() - 1) + GetCharAtToInt(outputString, outputString.length())) * 2573
                + (GetCharAtToInt(outputString, outputString.length() - 4) + GetCharAtToInt(outputString, outputString.length() - 3) + GetCharAtToInt(outputString, outputString.length() - 2) + GetCharAtToInt(outputString, outputString.length() - 1) + GetCharAtToInt(outputString, outputString.length())) * 588
                + (GetCharAtToInt(outputString, 6) + GetCharAtToInt(outputString, outputString.length() - 2) + GetCharAtToInt(outputString, outputString.length() - 3) + GetCharAtToInt(outputString, outputString.length() - 4) + GetCharAtToInt(outputString, outputString.length() - 5)) * 238
                + (GetCharAtToInt(outputString, 4) + GetCharAtToInt(outputString, outputString.length() - 1) + GetCharAtToInt(outputString, outputString.length() - 2)) * 3452;

        sub_barcode = String.valueOf(lBack);

        // Keeps exactly five digits. Longer sums keep their last five, so 1234567 becomes "34567";
        // shorter ones are left-padded with zeros, so 1234 becomes "01234".
        if (sub_barcode.length() >= 5) {
            sub_barcode = sub_barcode.substring(sub_barcode.length() - 5);
        } else {
            int i;
            int ilen = sub_barcode.length();
            for (i = 1; i <= 5 - ilen; i++) {
                sub_barcode = "0" + sub_barcode;
            }
        }
        // Appends the same timestamp used in the check value, so the output is always the input
        // plus 19 characters.
        inputString += strDate + sub_barcode;

        return inputString;
    }

    /**
     * @param source   String to extract
     * @param position 1-based position in the string
     * @return Integer value of the digit at the position, 0 when out of range
     */
    private static int GetCharAtToInt(String source, int position) {
        // A position past the end reads as 0. Position 0 or below would throw from substring, and
        // a non-digit character would throw NumberFormatException; ConvertBarcode avoids both by
        // passing a digits-only string and positions of at least 1.
        int result = 0;
        if (position <= source.length()) {
            String subString = source.substring(position - 1, position);
            result = Integer.parseInt(subString);
        }
        return result;
    }

    public String getWebServiceURL() {
        // Refreshes oVar from the shared context when one exists. Otherwise a value cached by an
        // earlier call on this instance decides, and with neither the main endpoint is returned.
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
        }
        String serviceName;
        if (oVar != null && oVar.getTestEnv()) {
            serviceName = AZURE_URL_TESTTAG;
        } else {
            serviceName = AZURE_URL;
        }

        return serviceName;
    }

    public void ChangeURL() {
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
        }
        // Returns without effect when no application state could be loaded.
        if (oVar == null) return;
        if (oVar.getCurrentURL().equals(AZURE_URL)) {
            oVar.setCurrentURL(AZURE_URL);
        } else if (oVar.getCurrentURL().equals(AZURE_URL)) {
            oVar.setCurrentURL(AZURE_URL);
        }
    }

    public String getAppVersion() {
        // Returns the test-environment version string while the shared test flag is set, and the
        // regular one otherwise, including when no application state is available.
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
        }
        String version;
        if (oVar != null && oVar.getTestEnv()) {
            version = "1.0.1.0";
        } else {
            version = "1.1.1.0";
        }
        return version;
    }

    public boolean CheckTestEnv(String memberCode) {

        // Turns the test flag on only for one exact, case-sensitive member code and off for any
        // other. The result is stored on the shared application state, which getWebServiceURL,
        // getAppVersion and Logout read afterwards.
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
        }

        boolean isTestEnv = oVar != null && (memberCode.equals("tester@mail.example"));
        oVar.setTestEnv(isTestEnv);
        return isTestEnv;
    }

    public String GetCurrentLanguage() {
        // Returns "1" when no language was ever saved and "0" when there is no context. getLocal
        // maps "1", "2" and "3" to en-HK, zh-HK and zh-CN; other codes fall back to its defaults.
        String result = "0";
        if (myContext != null) {
            SharedPreferences settings = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
            result = settings.getString("CURRENTLANGUAGE", "1");
        }
        return result;
    }

    public String GetLanguageText(String xmlKey) {
        // Looks the key up in the application's language table and asks for the current language's
        // text. If the key is missing or any step throws, the key itself is returned, so an
        // unknown "00001" comes back as "00001". Without a context the result is an empty string.
        String result = "";
        if (myContext == null) return result;
        oVar = (GlobalVariable) myContext.getApplicationContext();

        // Falls back to the key itself when no text is found
        result = xmlKey;
        try {
            String language = GetCurrentLanguage();
            result = oVar.getLanguages().get(xmlKey).getLanguage(language);
        } catch (Exception ex) {
        }
        return result;
    }

    public String GetLanguageText1(String xmlKey) {
        // Same lookup as GetLanguageText but always for language code "0", ignoring the saved
        // setting. GetLanguageText2 and GetLanguageText3 do the same with "1" and "2".
        String result = "";
        if (myContext == null) return result;
        oVar = (GlobalVariable) myContext.getApplicationContext();
        result = xmlKey;
        try {
            result = oVar.getLanguages().get(xmlKey).getLanguage("0");
        } catch (Exception ex) {

        }
        return result;
    }

    public String GetLanguageText2(String xmlKey) {
        String result = "";
        if (myContext == null) return result;
        oVar = (GlobalVariable) myContext.getApplicationContext();
        result = xmlKey;
        try {
            result = oVar.getLanguages().get(xmlKey).getLanguage("1");
        } catch (Exception ex) {

        }
        return result;
    }

    public String GetLanguageText3(String xmlKey) {
        String result = "";
        if (myContext == null) return result;
        oVar = (GlobalVariable) myContext.getApplicationContext();
        result = xmlKey;
        try {
            result = oVar.getLanguages().get(xmlKey).getLanguage("2");
        } catch (Exception ex) {

        }
        return result;
    }

    public boolean CheckIsLanguageChanged(int currentLanguage) {
        // Parses the stored language as an int, defaulting to "1", and saves currentLanguage only
        // when it differs. For example, stored "1" with argument 2 writes "2" and returns true. A
        // stored value that is not a number throws NumberFormatException; without a context
        // nothing is written and false is returned.
        boolean result = false;
        if (myContext != null) {
            SharedPreferences settings = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
            if (Integer.parseInt(settings.getString("CURRENTLANGUAGE", "1")) != currentLanguage) {
                String value = String.valueOf(currentLanguage);
                SharedPreferences.Editor editor = settings.edit();

                editor.putString("CURRENTLANGUAGE", value);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so an immediate read sees the new value.
                editor.apply();
                result = true;
            }
        }
        return result;
    }

    public static void SaveSystemSetting(ArrayList<String> settings) {

        // Each entry is "KEY", char 0x1, then "VALUE". All entries go into one editor that is
        // applied once at the end; an empty list or a missing context writes nothing.
        if (myContext != null && settings.size() >= 1) {
            SharedPreferences myPrefs = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            boolean bSave = false;
            for (int i = 0; i < settings.size(); i++) {
                // String.split drops trailing empty strings. An entry with an empty value, such as
                // "MEMBERCODE" followed by char 0x1, therefore splits into one element and takes
                // the else branch.
                String[] split = settings.get(i).split(String.valueOf((char) 0x1));
                if (split.length >= 2) {
                    switch (split[0]) {
                        default:
                            // Only the first two parts are used, so anything after a second
                            // separator is ignored.
                            editor.putString(split[0], String.valueOf(split[1]));
                            break;
                    }
                } else {
                    // With no value, CURRENTLANGUAGE is stored as "2" and every other key as an
                    // empty string. This is how the cleared member and card codes from Logout end
                    // up blank.
                    switch (split[0]) {
                        case "CURRENTLANGUAGE":
                            editor.putString(split[0], "2");
                            break;
                        default:
                            editor.putString(split[0], "");
                            break;
                    }
                }
                bSave = true;
            }
            if (bSave) editor.apply();
        }
    }

    public ArrayList<String> LoadSystemSetting() {

        // Returns the four core settings in SettingKeyEnum order, defaulting to "1" and empty
        // strings. The same defaults are returned when there is no context.
        ArrayList<String> result = new ArrayList<>();

        if (myContext != null) {
            SharedPreferences settings = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);

            result.add(settings.getString("CURRENTLANGUAGE", "1"));
            result.add(settings.getString("MEMBERCODE", ""));
            result.add(settings.getString("CARDCODE", ""));
            result.add(settings.getString("TOKENID", ""));
        } else {
            result.add("1");
            result.add("");
            result.add("");
            result.add("");
        }

        return result;
    }

    public String GetSystemSetting(String key) {

        // Plain read with an empty default and no per-key defaults, unlike the static
        // LoadSystemSetting(key); an unsaved CURRENTLANGUAGE reads as empty here.
        String result = "";

        if (myContext != null) {
            SharedPreferences settings = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
            result = settings.getString(key, "");
        }

        return result;
    }

    public static void SaveSystemSetting(String key, String value) {
        // Writes only when value differs from what LoadSystemSetting(key) reports, and that read
        // includes defaults. For example, saving "1" for a CURRENTLANGUAGE that was never saved
        // matches the default and writes nothing.
        if (myContext != null) {
            SharedPreferences settings = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
            if (!LoadSystemSetting(key).equals(value)) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(key, value);
                editor.apply();
            }
        }
    }

    public static String LoadSystemSetting(String key) {
        // An empty stored value counts as unsaved, so the defaults below also replace a value
        // deliberately saved as empty.
        String result = "";
        if (myContext != null) {
            SharedPreferences settings = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
            result = settings.getString(key, "");
            if (result.length() == 0) {
                // Defaults for keys that have never been saved
                switch (key) {
                    case "LANGUAGEXML":
                        result = "<Languages><V Value=\"202001010000\" /></Languages>";
                        break;
                    case "CHECKMANAGEWRITESETTINGS":
                        result = "0";
                        break;
                    case "CURRENTLANGUAGE":
                        result = "1";
                        break;
                }
            }
        }
        return result;
    }

    public static boolean checkAndRequestCameraPermissions(AppCompatActivity activity) {
        // Checks through the package manager of the shared context, so a Utility(Context) must
        // already exist. Returns true if the permission is held. Otherwise it starts the system
        // request with code 0 and returns false, and the outcome arrives later in the activity's
        // onRequestPermissionsResult.
        int permissionCamera = myContext.getPackageManager().checkPermission("android.permission.CAMERA", myContext.getPackageName());
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
            listPermissionsNeeded.add("android.permission.CAMERA");
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 0);
        return false;
    }

    public static boolean checkAndRequestCallPermissions(AppCompatActivity activity) {
        // Same flow for CALL_PHONE, which PhoneCall needs for its ACTION_CALL intent to go
        // through.
        int permissionCall = myContext.getPackageManager().checkPermission("android.permission.CALL_PHONE", myContext.getPackageName());
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCall != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE");
            listPermissionsNeeded.add("android.permission.CALL_PHONE");
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 0);
        return false;
    }

    public static boolean checkAndRequestPermissions(AppCompatActivity activity) {
        // Checks camera, fine location and phone-call permissions together and requests only the
        // missing ones in a single batch with code 0. Returns true only when all three are already
        // granted.
        int permissionCamera = myContext.getPackageManager().checkPermission("android.permission.CAMERA", myContext.getPackageName());
        int permissionLocation = myContext.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", myContext.getPackageName());
        int permissionCall = myContext.getPackageManager().checkPermission("android.permission.CALL_PHONE", myContext.getPackageName());
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
            listPermissionsNeeded.add("android.permission.CAMERA");
        }
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
            listPermissionsNeeded.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (permissionCall != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE");
            listPermissionsNeeded.add("android.permission.CALL_PHONE");
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 0);
        return false;
    }

    /**
     * Use default mode to show a dialog for notification
     *
     * @param title      - String
     * @param message    - String
     * @param useXMLText - 0 = use the default title text, otherwise use title
     */
    public AlertDialog getAlertDialog(String title, String message, int useXMLText, DialogInterface.OnClickListener dialogOnClickListener) {
        // Delegates with bCancelable true, so this form keeps the builder's default cancelable
        // behaviour.
        return getAlertDialog(title, message, useXMLText, dialogOnClickListener, true);
    }

    public AlertDialog getAlertDialog(String title, String message, int useXMLText, DialogInterface.OnClickListener dialogOnClickListener, boolean bCancelable) {
        // myContext must be able to host a window, such as an Activity, for the dialog to show.
        // When useXMLText is 0 the title becomes text "00001", and the single positive button is
        // always labelled with text "00011".
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myContext);
        if (useXMLText == 0) {
            title = GetLanguageText("00001");
        }
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        // Only the non-cancelable case is set explicitly; true leaves the builder's default in
        // place.
        if (!bCancelable) alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(GetLanguageText("00011"), dialogOnClickListener);
        return alertDialogBuilder.create();
    }

    public AlertDialog getAlertDialog(String title, String message, int useXMLTexts) {
        // Same as the five-argument form but with an empty click listener. The button only
        // dismisses the dialog, as AlertDialog does after any button click.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myContext);
        if (useXMLTexts == 0) {
            title = GetLanguageText("00001");
        }
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(GetLanguageText("00011"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return alertDialogBuilder.create();
    }

    public AlertDialog getMessageDialog(String message, String errCode) {
        // Appends the code in parentheses after the message, so "Failed" with code "1001" shows
        // "Failed (1001)", under the "00001" title text.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myContext);
        alertDialogBuilder.setTitle(GetLanguageText("00001"));
        alertDialogBuilder.setMessage(message + " (" + errCode + ")");
        alertDialogBuilder.setPositiveButton(GetLanguageText("00011"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return alertDialogBuilder.create();
    }

    public static void ShowDialog(Activity activity, AlertDialog alertDialog) {
        // Skips an activity that is finishing and swallows any exception from show(). A dialog
        // raised after its window is gone is therefore dropped silently instead of crashing the
        // app.
        try {
            if (!activity.isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * &amp; is decoded after &lt; and &gt;, which keeps the decoding single-pass: "&amp;lt;"
     * becomes the literal "&lt;" instead of "<". Decoding &amp; first would turn it into "<".
     */
    public String ConvertXML(String input) {
        // &quot; and &apos; are decoded after &amp;, so "&amp;quot;" ends as a literal double
        // quote, while "&amp;lt;" stays "&lt;" as described above.
        return input.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&apos;", "'");
    }

    /**
     * Reads the system-wide brightness setting, normally 0..255, and returns 0 when the setting
     * cannot be found.
     */
    public int getScreenBrightness() {
        //return screen brightness
        return android.provider.Settings.System.getInt(myContext.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public void setScreenBrightness(Activity activity, int brightnessValue, boolean isAutoMode) {
        // The window override is set either to full brightness or back to following the system,
        // whatever brightnessValue is. The value itself goes only to the system-wide setting, and
        // only when it lies in 0..255 and, from Android 6.0, when Settings.System.canWrite allows
        // it.
        if (activity.getWindow() != null) {
            android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = (isAutoMode ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
            activity.getWindow().setAttributes(lp);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean settingsCanWrite = Settings.System.canWrite(myContext);
                if (settingsCanWrite) {
                    // Values out of range are not written
                    if (brightnessValue >= 0 && brightnessValue <= 255) {
                        android.provider.Settings.System.putInt(myContext.getContentResolver(),
                                android.provider.Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
                    }
                }
            } else {
                if (brightnessValue >= 0 && brightnessValue <= 255) {
                    android.provider.Settings.System.putInt(myContext.getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
                }
            }
        }
    }

    /**
     * Returns 0 when the mode setting cannot be read.
     */
    public int getScreenBrightnessMode() {
        //return whether brightness mode is automatic or not
        // 1- automatic, 0 - manual
        return android.provider.Settings.System.getInt(myContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
    }

    /**
     * From Android 6.0 it writes only when Settings.System.canWrite grants access and otherwise
     * does nothing, without error; earlier versions write directly.
     */
    public void setScreenBrightnessMode(int value) {
        //value =1 =>set Automatic
        //value =0 =>set manual mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingsCanWrite = Settings.System.canWrite(myContext);
            if (settingsCanWrite) {
                android.provider.Settings.System.putInt(myContext.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, value);
            }
        } else {
            android.provider.Settings.System.putInt(myContext.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, value);
        }
    }

    public String convertToDateFormat(String dateValue, String inputFormat, String outputFormat) {
        // Parses with the device's default locale and formats with en-HK, so month and day names
        // in outputFormat come out in English. If parsing fails, the stack trace is printed and
        // format then receives null, which throws NullPointerException.
        Locale aLocale = new Locale("en", "HK");
        Date dateTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
        try {
            dateTime = sdf.parse(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat(outputFormat, aLocale);
        return format.format(dateTime);
    }

    /*
     * @param solidColor : 0 = White, 1 = BackColor , 2 = FontColor , 5 = MB Back Color , 6 = MB Font Color, other values are used as the color
     * @param shape:  0 = GradientDrawable.RECTANGLE , 1 = GradientDrawable.OVAL
     * @param radius: corner radius, only used for the rectangle
     * @param shapeOrientation: refer GradientDrawable.Orientation
     * */
    public GradientDrawable getGradientShape(int solidColor, int shape, boolean isGradient, GradientDrawable.Orientation shapeOrientation, float radius) {
        // Without a context every solidColor, even an explicit color, becomes light gray. Shape
        // codes other than 0 and 1 keep GradientDrawable's default rectangle with no corner
        // radius.
        GradientDrawable gd = new GradientDrawable();

        int color = solidColor;
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();

            if (solidColor == 1) {
                color = oVar.getBackColor();
            } else if (solidColor == 2) {
                color = oVar.getFontColor();
            } else if (solidColor == 5) {
                color = oVar.getMBBackColor();
            } else if (solidColor == 6) {
                color = oVar.getMBFontColor();
            } else if (solidColor == 0) {
                color = Color.WHITE;
            }

        } else {
            color = Color.LTGRAY;
        }

        // Orientation matters only when setColors is used below; a solid fill ignores it.
        gd.setOrientation(shapeOrientation);
        switch (shape) {
            case 0:
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(radius);
                break;
            case 1:
                gd.setShape(GradientDrawable.OVAL);
                break;
        }

        int[] cusColors;
        float[] cusOffset;
        // Evaluating getColorFromGradient at its own offsets {2, 4, 4, 5} returns Lighten 0.25,
        // Lighten 0.1, Lighten 0.1 and the base color. The fill therefore runs from a lighter tint
        // to the base. For example, base 0xFF336699 starts at 0xFF72A5D8.
        if (isGradient) {

            cusColors = new int[]{
                    Lighten(color, 0.25),
                    Lighten(color, 0.1),
                    Lighten(color, 0.1),
                    color
            };
            cusOffset = new float[]{
                    2, 4, 4, 5
            };
            gd.setColors(new int[]{getColorFromGradient(cusColors, cusOffset, cusOffset[0]), getColorFromGradient(cusColors, cusOffset, cusOffset[1]), getColorFromGradient(cusColors, cusOffset, cusOffset[2]), getColorFromGradient(cusColors, cusOffset, cusOffset[3])});
        } else {
            gd.setColor(color); // Changes this drawbale to use a single color instead of a gradient
        }

        return gd;
    }

    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin, int internalMargin) {
        // Treats the TabLayout's first child as the strip that holds one view per tab. Clearing
        // each tab's minimum width and horizontal padding lets the tab, and with it the indicator,
        // shrink to the width of its title.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = tabStripGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);

                tabView.setMinimumWidth(0);
                // set padding to 0 for wrapping indicator as title
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
            }

            // requestLayout makes the new widths and padding take effect on the next layout pass.
            tabLayout.requestLayout();
        }
    }

    private void setMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        // Uses start and end margins, which follow layout direction, from API 17 on, and plain
        // left and right margins before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }
    }

    /**
     * Width in pixels of the current display metrics, which reflect the current orientation.
     */
    public int getScreenWidth() {
        Resources resources = myContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Looks up the platform's status bar dimension by name at runtime. getIdentifier returns 0
     * when the name is unknown, and the result is then 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = myContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = myContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Converts dp to pixels by the display density and truncates, so 10 at density 2.75 gives 27.
     */
    public int convertPx(int value) {
        return (int) (value * myContext.getResources().getDisplayMetrics().density);
    }

    public void ShareTo(String Subject, String Text, String Url, String itemCode, View view) {
        // Shares a PNG snapshot of view, plus text and subject, to apps whose package names match
        // a fixed list. The snapshot is cached in the app's external Pictures folder under a path
        // derived from the URL. Once that file exists it is reused, not redrawn, so later changes
        // to the view do not appear in it.
        CkUrl url = new CkUrl();
        url.ParseUrl(Url);
        // For URL path "/img/menu/A01/pic.png" the split is ["", "img", "menu", "A01", "pic.png"],
        // giving folder "menu/" (plus itemCode when set) and file "A01_pic.png". Paths with fewer
        // than three parts use the last part alone.
        String[] url_split = url.path().split("/");

        String directory = myContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
        String imageName;
        if (url_split.length >= 3) {
            directory += url_split[url_split.length - 3] + File.separator;
            if (itemCode.length() > 0) directory += itemCode + File.separator;
            imageName = url_split[url_split.length - 2] + "_" + url_split[url_split.length - 1];
        } else {
            imageName = url_split[url_split.length - 1];
        }

        // mkdirs creates any missing parent folders; its result is not checked, so a failure shows
        // up later as a failed write.
        File fileDir = new File(directory);
        if (!fileDir.exists())
            fileDir.mkdirs();
        File imageFile = new File(directory + imageName);

        if (!imageFile.exists()) {
            // The view must already be laid out, because a zero width or height makes
            // Bitmap.createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            // Write failures are swallowed, and the share goes on with whatever file exists.
            try {
                FileOutputStream output = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
                output.close();
            } catch (Exception ignored) {
            }
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(myContext,
                    myContext.getApplicationContext().getPackageName() + ".provider",
                    imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }

        if (uri == null) {
            ShareTo(Subject, Text, Url);
            return;
        }

        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, Text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
        shareIntent.setType("image/*");

        // The generic image intent only finds which apps accept image shares; a separate explicit
        // intent is then built for each matching app.
        PackageManager pm = myContext.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                // Package names are matched by substring against a fixed list. Matches get the
                // image stream, text, subject and a read grant for the content URI, which they
                // need to open it.
                if (packageName.contains("com.twitter.android")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.google.android.apps.plus")
                        || packageName.contains("com.google.android.talk")
                        || packageName.contains("com.slack")
                        || packageName.contains("com.google.android.gm")
                        || packageName.contains("com.facebook.orca")
                        || packageName.contains("com.yahoo.mobile")
                        || packageName.contains("com.skype.raider")
                        || packageName.contains("com.android.mms")
                        || packageName.contains("com.linkedin.android")
                        || packageName.contains("com.google.android.apps.messaging")
                        || packageName.contains("com.android.email")
                        || packageName.contains("jp.naver.line.android")
                        || packageName.contains("com.tencent.mm")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, Text);
                    intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                } else if (packageName.contains("com.whatsapp")) {
                    // WhatsApp gets the link as plain text instead of the image
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, Text + System.lineSeparator() + Url);
                    intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }
            }
            // The first intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS, so the chooser lists only the filtered apps. With no match,
            // nothing is started.
            if (!targetedShareIntents.isEmpty()) {
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), GetLanguageText("00006"));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                myContext.startActivity(chooserIntent);
            }
        }
    }

    public void ShareTo(String Subject, String Text, String ImageURL, String filePath) {
        // URLs starting with "https" go straight to the text-only share. Others are looked up in
        // the local image cache. If LoadSliderImageURL has no file yet, it queues a download and
        // returns null, and the share falls back to text; a later call can attach the image.
        if (ImageURL.startsWith("https")) {
            ShareTo(Subject, Text, ImageURL);
        } else {
            File imageFile = LoadSliderImageURL(myContext, ImageURL, filePath);
            Uri uri = null;
            if (imageFile != null) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(myContext,
                            myContext.getApplicationContext().getPackageName() + ".provider",
                            imageFile);
                } else {
                    uri = Uri.fromFile(imageFile);
                }
            }

            if (uri == null) {
                ShareTo(Subject, Text, ImageURL);
                return;
            }

            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Text);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            shareIntent.setType("image/*");

            PackageManager pm = myContext.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo resolveInfo : resInfo) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // Same filter as the snapshot share, except that the package given plain text
                    // there is part of this image list.
                    if (packageName.contains("com.twitter.android")
                            || packageName.contains("com.facebook.katana")
                            || packageName.contains("com.whatsapp")
                            || packageName.contains("com.google.android.apps.plus")
                            || packageName.contains("com.google.android.talk")
                            || packageName.contains("com.slack")
                            || packageName.contains("com.google.android.gm")
                            || packageName.contains("com.facebook.orca")
                            || packageName.contains("com.yahoo.mobile")
                            || packageName.contains("com.skype.raider")
                            || packageName.contains("com.android.mms")
                            || packageName.contains("com.linkedin.android")
                            || packageName.contains("com.google.android.apps.messaging")
                            || packageName.contains("com.android.email")
                            || packageName.contains("jp.naver.line.android")
                            || packageName.contains("com.tencent.mm")) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_TEXT, Text);
                        intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("image/*");
                        intent.setPackage(packageName);
                        targetedShareIntents.add(intent);
                    }
                }
                if (!targetedShareIntents.isEmpty()) {
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), GetLanguageText("00006"));
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                    myContext.startActivity(chooserIntent);
                }
            }
        }
    }

    public void ShareTo(String Subject, String Text, String ImageURL) {
        // Text-only share. Most listed packages get plain text and subject. The two packages in
        // the else-if get an HTML body holding the text and, when ImageURL is not empty, an img
        // tag pointing at it.
        List<Intent> targetedShareIntents = new ArrayList<Intent>();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        PackageManager pm = myContext.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty()) {
            System.out.println("Have package");
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName.contains("com.twitter.android")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.whatsapp")
                        || packageName.contains("com.google.android.apps.plus")
                        || packageName.contains("com.google.android.talk")
                        || packageName.contains("com.slack")
                        || packageName.contains("com.facebook.orca")
                        || packageName.contains("com.yahoo.mobile")
                        || packageName.contains("com.skype.raider")
                        || packageName.contains("com.android.mms")
                        || packageName.contains("com.linkedin.android")
                        || packageName.contains("com.google.android.apps.messaging")
                        || packageName.contains("jp.naver.line.android")
                        || packageName.contains("com.tencent.mm")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, Text);
                    intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                } else if (packageName.contains("com.google.android.gm") || packageName.contains("com.android.email")) {
                    // Mail apps get an HTML body with the image
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/html");
                    String sHTML = "<html><body><p>" + Text + "</p>";
                    if (ImageURL.length() > 0) {
                        sHTML += "<img src=\"" + ImageURL + "\" alt=\"" + Subject + "\" style=\"display:block\" >";
                    }
                    sHTML += "</body></html>";
                    // HtmlCompat.fromHtml turns the markup into a Spanned, so the extra carries
                    // styled text rather than raw tags.
                    intent.putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml("" + sHTML, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }

            }
            if (!targetedShareIntents.isEmpty()) {
                System.out.println("Have Intent");
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), GetLanguageText("00006"));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                myContext.startActivity(chooserIntent);
            } else
                System.out.println("Do not Have Intent");
        }
    }

    public void SendEmail(String sTo, String sSubject, String Body) {
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps. startActivity throws
        // ActivityNotFoundException when none is installed.
        Intent emailIntent = new Intent();

        emailIntent.setAction(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + sTo));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, sSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Body);
        myContext.startActivity(emailIntent);
    }

    public void PhoneCall(final String Title, final String Phone) {
        // Asks for confirmation first: the button with text "00005" places the call and "00004"
        // only dismisses. ACTION_CALL needs CALL_PHONE; without it the SecurityException is
        // swallowed and nothing happens, so checkAndRequestCallPermissions should succeed first.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(myContext);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(Phone);
        alertDialogBuilder.setPositiveButton(GetLanguageText("00005"), new DialogInterface.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone));
                    // NEW_TASK lets the call activity start even when myContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myContext.startActivity(intent);
                } catch (SecurityException ignored) {
                }
            }
        });
        alertDialogBuilder.setNegativeButton(GetLanguageText("00004"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void OpenURL(String URL) {

        if (!URL.startsWith("http://") && !URL.startsWith("https://"))
            URL = "http://" + URL;
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        myContext.startActivity(facebookIntent);
    }

    public void GoToPlayStore() {
        // Opens the store's web details page for the fixed app id through an ACTION_VIEW intent.
        final String appPackageName = "YOUR_PLAY_STORE_APP_ID";
        String url = "http://play.google.com/store/apps/details?id=" + appPackageName;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        myContext.startActivity(i);
    }

    public void OpenFacebookPage(String PageID) {
        // Chooses the link by the installed app's version code: at or above the threshold, a link
        // that embeds the web address; below it, the page-id link. When the package is not
        // installed, NameNotFoundException leads to opening the plain web address.
        String FACEBOOK_URL = "https://www.facebook.com/" + PageID;
        String FACEBOOK_PAGE_ID = "fb://page/" + PageID;
        try {
            int versionCode = myContext.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL);
                myContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                myContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_ID)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            myContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
        }

    }

    public Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int imageWidth, int imageHeight) throws WriterException {

        // Returns null for null contents or for a format the writer rejects with
        // IllegalArgumentException. A WriterException thrown while encoding passes to the caller.
        if (contents == null) {
            return null;
        }
        // Hints stay null for text within Latin-1, so the writer uses its default charset; only
        // text with higher characters gets an explicit UTF-8 hint.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contents, format, imageWidth, imageHeight, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        // Width and height are read from the matrix instead of reusing the request, since the
        // writer may return a different size.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Fills rows in order, so module (x, y) lands at y * width + x; set modules are
                // black and the rest white.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public boolean CheckPasswordFormat(String password) {
        // True only for at least 6 ASCII letters and digits with at least one of each. For
        // example, "abc123" passes, while "abcdef" and "ab1" fail.
        return password.length() >= 6 && isLetterDigit(password);
    }

    public boolean CheckEmailFormat(String email) {
        // Only checks that '@' and '.' both appear somewhere, in any order, so "a.b@c" passes.
        return email.contains("@") && email.contains(".");
    }

    public final int getColor(int colorId) {
        // ContextCompat is used from API 23, where the resources call is deprecated; earlier
        // versions call the resources method directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(myContext, colorId);
        }
        return myContext.getResources().getColor(colorId);
    }

    public String getAttributeValue(CkXml xml, int index, String attrName, String defaultValue) {
        // Reads one attribute of the child at index. A missing attribute, which makes GetAttrValue
        // return false, or any exception, such as a missing child, yields defaultValue.
        String result = defaultValue;
        CkString value = new CkString();
        if (xml != null) {
            try {
                if (xml.GetChild(index).GetAttrValue(attrName, value)) {
                    result = value.getString();
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public String getAttributeValue(CkXml xml, String attrName, String defaultValue) {
        // Returns the library's value as it is when the call succeeds; defaultValue is used only
        // when xml is null or the call throws.
        String result = defaultValue;
        if (xml != null) {
            try {
                result = xml.getAttrValue(attrName);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public boolean CheckItemInReceiptDetail(ReceiptDetails.ReceiptDetail orderDetail) {

        // Merges orderDetail into an equal cart line, otherwise appends it. Lines are equal when
        // category, item code and reference match, modifier codes match in order, and every
        // condiment matches in code, quantity and modifier codes, also in order. Returns false
        // only when the matching line already holds 99 or more. Needs oVar loaded by an earlier
        // call and a non-null current transaction.
        boolean bFound = false;
        boolean bSameModifierLookups;
        boolean bSameCondimentLookups;
        boolean bSameCondimentModifierLookups;
        boolean bSuccess = false;

        for (int i = 1; i <= oVar.getCurrentTx().getReceiptDetails().size(); i++) {
            ReceiptDetails.ReceiptDetail oTemp = oVar.getCurrentTx().getReceiptDetails().get(i - 1);

            if (orderDetail.getMenuCategoryCode().equals(oTemp.getMenuCategoryCode()) && orderDetail.getItemCode().equals(oTemp.getItemCode()) && orderDetail.getReference().equals(oTemp.getReference())) {

                if (orderDetail.getModifierLookups().size() == oTemp.getModifierLookups().size()) {
                    bSameModifierLookups = true;
                    for (int j = 1; j <= orderDetail.getModifierLookups().size(); j++) {
                        if (!orderDetail.getModifierLookups().get(j - 1).getItemCode().equals(oTemp.getModifierLookups().get(j - 1).getItemCode())) {
                            bSameModifierLookups = false;
                            break;
                        }
                    }
                    if (bSameModifierLookups) {
                        if (orderDetail.getCondimentLookups().size() == oTemp.getCondimentLookups().size()) {
                            bSameCondimentLookups = true;
                            for (int j = 1; j <= orderDetail.getCondimentLookups().size(); j++) {
                                if (orderDetail.getCondimentLookups().get(j - 1).getItemCode().equals(oTemp.getCondimentLookups().get(j - 1).getItemCode()) &&
                                        orderDetail.getCondimentLookups().get(j - 1).getQty() == oTemp.getCondimentLookups().get(j - 1).getQty() &&
                                        orderDetail.getCondimentLookups().get(j - 1).getModifierLookups().size() == oTemp.getCondimentLookups().get(j - 1).getModifierLookups().size()) {
                                    bSameCondimentModifierLookups = true;
                                    for (int k = 1; k <= orderDetail.getCondimentLookups().get(j - 1).getModifierLookups().size(); k++) {
                                        if (!orderDetail.getCondimentLookups().get(j - 1).getModifierLookups().get(k - 1).getItemCode().
                                                equals(oTemp.getCondimentLookups().get(j - 1).getModifierLookups().get(k - 1).getItemCode())) {
                                            bSameCondimentModifierLookups = false;
                                            break;
                                        }
                                    }
                                    if (!bSameCondimentModifierLookups) {
                                        bSameCondimentLookups = false;
                                        break;
                                    }
                                } else {
                                    bSameCondimentLookups = false;
                                    break;
                                }
                            }

                            if (bSameCondimentLookups) {

                                bFound = true;
                                // The cap is checked before adding, so a line at 98 plus 5 becomes
                                // 103. Only lines already at 99 or more refuse, and bFound stays
                                // true, so the item is not appended as a new line either.
                                if (oTemp.getQty() < 99) {
                                    oTemp.setQty(oTemp.getQty() + orderDetail.getQty());
                                    oVar.getCurrentTx().Calculate();
                                    bSuccess = true;
                                }
                                break;
                            }
                        }
                    }
                }
                // Only the first item with the same category, code and reference is compared
                break;
            }
        }

        // A first key match whose lookups differ breaks out with bFound still false, so the item
        // is added as a separate line.
        if (!bFound) {
            AddItemToReceiptDetail(orderDetail);
            bSuccess = true;
        }

        return bSuccess;
    }

    private void AddItemToReceiptDetail(ReceiptDetails.ReceiptDetail orderDetail) {
        // Creates the transaction on demand, appends the line and recalculates. With oVar null
        // nothing happens, so the caller reports success without a change.
        if (oVar != null) {
            if (oVar.getCurrentTx() == null) oVar.setCurrentTx(new ReceiptHeader());
            oVar.getCurrentTx().getReceiptDetails().add(orderDetail);
            oVar.getCurrentTx().Calculate();
        }
    }

    public void Logout(Context context) {
        // Sends the logout call with member code, card code and app version, all read before
        // anything is cleared. Local member, coupon, reservation and order state is then cleared
        // and blank codes are saved. The clearing follows straight after execute, and nothing here
        // waits for the server's reply.
        ArrayList<String> settings = new ArrayList<>();

        oVar = (GlobalVariable) myContext.getApplicationContext();

        ArrayList<String> parameters = new ArrayList<>();
        parameters.add(oVar.getMemberCode());
        parameters.add(oVar.getCardCode());
        parameters.add(getAppVersion());

        // getWebServiceURL is read here, before the test flag is reset at the end, so a test
        // session logs out against the test endpoint.
        final WebRequest request = new WebRequest(getWebServiceURL(), "Logout", parameters, context);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String Method, String response) {
                request.onProgressUpdate(response);
            }
        });
        request.execute();

        oVar.setMemberCode("");
        oVar.setCardCode("");
        oVar.setMember(new FoodCards.Member());
        oVar.setCurrentCoupon(null);
        oVar.setCurrentReserve(null);

        // Each inner collection is cleared in place, so the outer lists keep their size while
        // holding empty entries.
        if (oVar.getOrders() != null) {
            for (int i = 0; i < oVar.getOrders().size(); i++) {
                oVar.getOrders().get(i).clear();
            }
        }

        if (oVar.getCoupons() != null) {
            for (int i = 0; i < oVar.getCoupons().size(); i++) {
                oVar.getCoupons().get(i).clear();
            }
        }

        if (oVar.getReservations() != null) {
            for (int i = 0; i < oVar.getReservations().size(); i++) {
                oVar.getReservations().get(i).clear();
            }
        }

        // The member and card values are the just-cleared empty codes, so those entries end with
        // the separator. split drops the empty tail, and SaveSystemSetting stores them as empty
        // strings, while the language keeps its current value.
        settings.add(SettingKeyEnum.CURRENTLANGUAGE + String.valueOf((char) 0x1) + GetCurrentLanguage());
        settings.add(SettingKeyEnum.MEMBERCODE + String.valueOf((char) 0x1) + oVar.getMemberCode());
        settings.add(SettingKeyEnum.CARDCODE + String.valueOf((char) 0x1) + oVar.getCardCode());

        SaveSystemSetting(settings);
        if (oVar.getTestEnv()) {
            oVar.setTestEnv(false);
        }
    }

    /**
     * Check string value is match with phone format or not
     *
     * @param value phone number, optionally starting with "+"
     * @return true if the number matches the format
     */
    public boolean CheckPhoneFormat(String value) {
        // A "86" prefix requires 11 more digits starting with a listed mobile prefix;
        // "8613812345678" passes. Otherwise the first three characters are dropped and the rest
        // must be 8 digits beginning in the class; "85221234567" passes. Exactly three characters
        // leave an empty rest, which the empty alternative accepts, and fewer make substring
        // throw.
        boolean result = true;
        if (value.startsWith("+")) {
            value = value.substring(1);
        }

        if (value.startsWith("86")) {
            String remain = value.substring(2);
            result = remain.matches("^(13[0-9]|14[57]|15[012356789]|17[0678]|18[0-9])[0-9]{8}$");
        } else {
            value = value.substring(3);
            result = value.matches("^([2,3,5,6,8,9]{1}[0-9]{7}|)$");
        }

        return result;
    }

    public String getMBMenuVersion() {
        // Today's date as yyyyMMdd in the device's default time zone, so the value changes at
        // local midnight.
        return new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
    }

    public String getItemURL(String itemCode, int imageSize) {
        // Builds an image URL from the current menu's base URL. imageSize 0 gives the small
        // "_s.PNG" file, 1 the full ".PNG" file, and anything else an empty string; item "A01"
        // with size 0 ends in "item_app/A01_s.PNG". An empty item code or no current menu also
        // gives an empty string.
        String ret = "";
        if (itemCode.length() > 0) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
            if (oVar != null && oVar.getCurrentMenu() != null) {
                // Adds the trailing slash to the stored base URL itself, so the menu object is
                // changed once and later calls find it already there.
                if (!oVar.getCurrentMenu().getImageURL().endsWith("/")) {
                    oVar.getCurrentMenu().setImageURL(oVar.getCurrentMenu().getImageURL() + "/");
                }
                if (imageSize == 0) {
                    ret = oVar.getCurrentMenu().getImageURL() + "item_app/" + itemCode + "_s." + "PNG";
                } else if (imageSize == 1) {
                    ret = oVar.getCurrentMenu().getImageURL() + "item_app/" + itemCode + "." + "PNG";
                }
            }
        }
        return ret;
    }


    public String getName3(String sDefault, String sName2, String sName3) {

        // Language "1" keeps sDefault, "2" picks sName2 and "3" picks sName3. Any other code, such
        // as "0" when there is no context, keeps sDefault.
        String name3 = sDefault;
        String currentLanguage = GetCurrentLanguage();

        switch (currentLanguage) {
            case "1":
                break;
            case "2":
                name3 = sName2;
                break;
            case "3":
                name3 = sName3;
                break;
        }
        return name3;
    }

    public boolean CheckIsSoldout(CkXml xIsSoldouts, String VariantCode1) {

        // Returns true when the library's content search over the whole sold-out document finds
        // VariantCode1. A null document counts as not sold out.
        boolean ret = false;

        if (xIsSoldouts != null) {
            CkXml xSearch = xIsSoldouts.SearchAllForContent(xIsSoldouts.GetSelf(), VariantCode1);
            if (xSearch != null) {
                ret = true;
            }
        }

        return ret;
    }

    public File LoadSliderImageURL(Context context, String url, String filePath) {
        // Returns the cached file only when it already exists; otherwise it starts a
        // DownloadFileJob and returns null, so the first call for a new URL always returns null.
        // The URL must end in one of the listed image extensions, in any case, and pass
        // URLUtil.isValidUrl.
        File imageFile = null;
        if (url.length() != 0) {
            if ((url.toUpperCase().endsWith(".PNG") || url.toUpperCase().endsWith(".JPEG") || url.toUpperCase().endsWith(".JPG") || url.toUpperCase().endsWith(".GIF") || url.toUpperCase().endsWith(".BMP")) && URLUtil.isValidUrl(url)) {

                String[] urlfile = convertUrltoFile(url, filePath);
                imageFile = new File(urlfile[0]);

                if (imageFile.exists()) {
                    return imageFile;
                } else {
                    new DownloadFileJob(context).execute(url, filePath);
                }
            }
        }
        return null;
    }

    public void LoadImageURL(Context context, ImageView imageView, String url, Transformation<Bitmap> transformation, int loadingImageId, boolean isCenterCrop, String filePath) {
        LoadImageURL(context, imageView, url, transformation, loadingImageId, isCenterCrop, filePath, false);
    }

    public void LoadImageURL(Context context, ImageView imageView, String url, Transformation<Bitmap> transformation, int loadingImageId, boolean isCenterCrop, String filePath, boolean isRound) {

        // Only URLs ending in a listed image extension are loaded; any other URL, including an
        // empty one, clears the image. A URL that has an image extension but fails
        // URLUtil.isValidUrl leaves the view unchanged.
        if (url.length() != 0 && (url.toUpperCase().endsWith(".PNG") || url.toUpperCase().endsWith(".JPEG") || url.toUpperCase().endsWith(".JPG") || url.toUpperCase().endsWith(".GIF") || url.toUpperCase().endsWith(".BMP"))) {
            if (URLUtil.isValidUrl(url)) {
                String[] urlfile = convertUrltoFile(url, filePath);
                File imageFile = new File(urlfile[0]);

                // A cached local file replaces the URL, so Glide loads from disk. When the file is
                // missing, only non-https URLs are queued for DownloadFileJob; https ones are
                // loaded from the network without being copied into that folder.
                if (imageFile.exists()) {
                    url = urlfile[0];
                } else {
                    if (!url.startsWith("https")) {
                        new DownloadFileJob(context).execute(url, filePath);
                    }
                }

                // Circle views load center-cropped without animation, using loadingImageId as both
                // the placeholder and the error image.
                if (imageView instanceof CircleImageView) {
                    Glide
                            .with(context)
                            .load(url)
                            .centerCrop()
                            .dontAnimate()
                            .error(loadingImageId)
                            .placeholder(loadingImageId)
                            .into(imageView);
                } else if (isCenterCrop) {
                    // This branch loads a bitmap with full disk caching and sets it directly in
                    // setResource. It sets no placeholder and does not apply Glide's centerCrop.
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new ImageViewTarget<Bitmap>(imageView) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    imageView.setImageBitmap(resource);
                                }
                            });
                } else {
                    // The default branch shows a half-size thumbnail first and cross-fades. It
                    // skips both disk and memory caches, so each call fetches the image again, and
                    // a given transformation runs after CenterCrop.
                    if (transformation != null) {
                        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
                        Glide
                                .with(context)
                                .load(url)
                                .thumbnail(0.5f)
                                .placeholder(loadingImageId)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(RequestOptions.bitmapTransform(multi))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(imageView);
                    } else {
                        Glide
                                .with(context)
                                .load(url)
                                .thumbnail(0.5f)
                                .placeholder(loadingImageId)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(imageView);
                    }
                }
            }
        } else {
            imageView.setImageBitmap(null);
        }
    }

    public String[] convertUrltoFile(String url, String filePath) {
        // Returns [0] = local file path, [1] = local directory, [2] = local file name
        CkUrl jurl = new CkUrl();
        jurl.ParseUrl(url);

        // For path "/img/menu/A01/pic.png" with filePath "X", the results are the Pictures folder
        // plus "menu/X/A01_pic.png", that folder, and "A01_pic.png"; an empty filePath drops "X/".
        // Paths with fewer than three parts use only the last. The host is not part of the path,
        // so equal paths on different hosts share a file.
        String[] url_split = jurl.path().split("/");
        String[] array = new String[]{"", "", ""};
        String directory = myContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
        String sFileName;
        String sURlFileName;

        if (url_split.length >= 3) {
            directory += url_split[url_split.length - 3] + File.separator;
            if (filePath.length() > 0) directory += filePath + File.separator;
            sFileName = directory + url_split[url_split.length - 2] + "_" + url_split[url_split.length - 1];
            sURlFileName = url_split[url_split.length - 2] + "_" + url_split[url_split.length - 1];
        } else {
            sFileName = directory + url_split[url_split.length - 1];
            sURlFileName = url_split[url_split.length - 1];
        }
        array[0] = sFileName;
        array[1] = directory;
        array[2] = sURlFileName;
        return array;
    }

    public void ClearMenuData(String MenuCode) {

        // Deletes the folder named MenuCode under the app's external Pictures directory, with all
        // its contents. A missing folder or any failure is ignored.
        String directory = myContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
        String sFileName = directory + MenuCode + File.separator;

        try {
            File files = new File(sFileName);
            if (files.exists()) {
                if (files.isDirectory()) {
                    deleteDirectory(files);
                }
            }
        } catch (Exception ignored) {

        }

    }

    public static void deleteDirectory(File folder) {
        // Deletes depth-first, children before their parent, because File.delete cannot remove a
        // non-empty directory. A plain file passed in is left alone, since only directories are
        // handled.
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {

                File c = new File(folder, children[i]);
                if (c.isDirectory()) {
                    deleteDirectory(c);
                    c.delete();
                } else {
                    c.delete();
                }
            }
            folder.delete();
        }
    }

    public String GetMenuVersion(String MenuCode) {
        // Returns the name of the first entry in the MenuCode folder, or "0" when the folder is
        // missing or empty or an error occurs. listFiles has no defined order, so the result is
        // only fixed when the folder holds a single entry.
        String result = "0";
        String directory = myContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
        String sFileName = directory + MenuCode;
        try {
            File files = new File(sFileName);
            if (files.exists()) {
                if (files.isDirectory()) {
                    File[] children = files.listFiles();
                    if (children.length > 0) {
                        File c = children[0];
                        result = c.getName();
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * @param rd receipt detail to look for
     * @return true if item existed in oVar.getCurrentTx().getReceiptDetails()
     */
    public boolean checkRDExist(ReceiptDetails.ReceiptDetail rd) {
        // Matches on item code alone, ignoring modifiers, condiments and reference, unlike
        // CheckItemInReceiptDetail. The loop runs to the end even after a match, and it needs a
        // non-null current transaction.
        boolean result = false;
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
            for (int i = 0; i < oVar.getCurrentTx().getReceiptDetails().size(); i++) {

                if (oVar.getCurrentTx().getReceiptDetails().get(i).getItemCode().equals(rd.getItemCode())) {
                    result = true;
                }
            }
        }
        return result;
    }

    public android.graphics.drawable.GradientDrawable getShape(int solidColor, int shape, boolean isGradient, GradientDrawable.Orientation shapeOrientation, float radius, int width, int bColor) {
        // The markers -1 and -2 map to the app's back and font colors, and 0 maps to white.
        // Without a context these three become light gray, while any other value is used as the
        // color in every case. Shape and gradient handling match getGradientShape, except that the
        // lightest stop is Lighten 0.3.
        GradientDrawable gd = new GradientDrawable();

        int color = solidColor;
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
        }

        if (solidColor == -1) {

            if (myContext != null) {
                color = oVar.getBackColor();
            } else {
                color = Color.LTGRAY;
            }

        } else if (solidColor == -2) {

            if (myContext != null) {
                color = oVar.getFontColor();
            } else {
                color = Color.LTGRAY;
            }

        } else if (solidColor == 0) {

            if (myContext != null) {
                color = Color.WHITE;
            } else {
                color = Color.LTGRAY;
            }

        }

        gd.setOrientation(shapeOrientation);
        switch (shape) {
            case 0:
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(radius);
                break;
            case 1:
                gd.setShape(GradientDrawable.OVAL);
                break;
        }

        int[] cusColors;
        float[] cusOffset;
        if (isGradient) {

            cusColors = new int[]{
                    Lighten(color, 0.3),
                    Lighten(color, 0.1),
                    Lighten(color, 0.1),
                    color
            };
            cusOffset = new float[]{
                    2, 4, 4, 5
            };
            gd.setColors(new int[]{getColorFromGradient(cusColors, cusOffset, cusOffset[0]), getColorFromGradient(cusColors, cusOffset, cusOffset[1]), getColorFromGradient(cusColors, cusOffset, cusOffset[2]), getColorFromGradient(cusColors, cusOffset, cusOffset[3])});
        } else {
            gd.setColor(color); // Changes this drawbale to use a single color instead of a gradient
        }

        // A border is drawn only when width > 0, in pixels. bColor accepts the same -1 and -2
        // markers; any other value is used as given.
        if (width > 0) {

            if (bColor == -1) {

                if (myContext != null) {
                    bColor = oVar.getBackColor();
                } else {
                    bColor = Color.LTGRAY;
                }

            } else if (bColor == -2) {

                if (myContext != null) {
                    bColor = oVar.getFontColor();
                } else {
                    bColor = Color.LTGRAY;
                }

            }

            gd.setStroke(width, bColor);

        }

        return gd;
    }

    public Outlets.Outlet getOutlet(String outletCode) {
        // Searches the areas in order and returns the first outlet with this code. Returns null
        // when none matches or there is no context.
        Outlets.Outlet ret = null;
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();

            Areas areas = oVar.getAreas();
            for (int i = 0; i < areas.size(); i++) {
                ret = areas.get(i).getOutlet(outletCode);
                if (ret != null) {
                    break;
                }
            }
        }
        return ret;
    }

    public String getAppType() {
        return "0";
    }

    public Locale getLocal() {
        // Unknown codes, including "0" when there is no context, keep the initial en-HK locale.
        Locale result = new Locale("en", "HK");
        String language = GetCurrentLanguage();
        switch (language) {
            case "1":
                result = new Locale("en", "HK");
                break;
            case "2":
                result = new Locale("zh", "HK");
                break;
            case "3":
                result = new Locale("zh", "CN");
                break;
        }
        return result;
    }

    public String getLocalText() {
        // Codes "2" and "3" both map to zh_tw; every other code gives en_hk.
        String result = "en_hk";
        String language = GetCurrentLanguage();
        switch (language) {
            case "1":
                result = "en_hk";
                break;
            case "2":
                result = "zh_tw";
                break;
            case "3":
                result = "zh_tw";
                break;
        }
        return result;
    }

    public String getLocalText2() {
        // Same mapping with uppercase region tags: en_GB, zh_TW and zh_CN, with en_GB for unknown
        // codes.
        String result = "en_GB";
        String language = GetCurrentLanguage();
        switch (language) {
            case "1":
                result = "en_GB";
                break;
            case "2":
                result = "zh_TW";
                break;
            case "3":
                result = "zh_CN";
                break;
        }
        return result;
    }

    public Date parseDate(String input, String format) {
        // Starts from the current time, which is returned when parsing fails. Parsing uses the
        // default locale and time zone.
        Date result = Calendar.getInstance().getTime();
        SimpleDateFormat formatter2 = new SimpleDateFormat(format);
        try {
            result = formatter2.parse(input);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public String GetErrorMessage(String code, List<String> params) {
        // Maps a server result code to localized text; several codes share one text key. The
        // placeholders "|1" and "|2" in a text are filled from params. params must be non-null for
        // 1010, 1011, 2022, 2023 and 2038, which call size() unchecked; only 1099 checks for null.
        String result = "";

        switch (code) {
            case "1":
                result = GetLanguageText("ERR1524");
                break;
            case "2":
                result = GetLanguageText("ERR1525");
                break;
            case "3":
                result = GetLanguageText("ERR1526");
                break;
            case "4":
                result = GetLanguageText("ERR1527");
                break;
            case "9":
                result = GetLanguageText("60060");
                break;
            case "10":
                result = GetLanguageText("60061");
                break;
            case "98":
                result = GetLanguageText("ERR1602");
                break;
            case "1000":
                result = GetLanguageText("ERR1603");
                break;
            case "1001":
                result = GetLanguageText("ERR1001");
                break;
            case "1002":
                result = GetLanguageText("20042");
                break;
            case "1003":
                result = GetLanguageText("20043");
                break;
            case "1004":
                result = GetLanguageText("20044");
                break;
            case "1005":
                result = GetLanguageText("20045");
                break;
            case "1006":
                result = GetLanguageText("20046");
                break;
            case "1009":
                result = GetLanguageText("ERR1009");
                break;
            case "1010":
                // With a parameter, the text that carries "|1" is used, and a "|1" inside it
                // becomes params.get(0), e.g. "5". Without one, a generic text is used instead.
                if (params.size() > 0) {
                    result = GetLanguageText("20192").replace("|1", params.get(0));
                } else {
                    result = GetLanguageText("20190");
                }
                break;
            case "1011":
                if (params.size() > 0) {
                    result = GetLanguageText("20193").replace("|1", params.get(0));
                } else {
                    result = GetLanguageText("20190");
                }
                break;
            case "1097":
                result = GetLanguageText("ERR1097");
                break;
            case "1099":
                if (params != null && params.size() > 0) {
                    result = GetLanguageText("ERR" + code).replace("|1", params.get(0));
                } else {
                    result = GetLanguageText("ERR" + code);
                }
                break;
            case "1103":
                result = GetLanguageText("20047");
                break;
            case "1504":
                result = GetLanguageText("20048");
                break;
            case "1505":
                result = GetLanguageText("20049");
                break;
            case "1507":
                result = GetLanguageText("20145");
                break;
            case "1515":
                result = GetLanguageText("ERR1313");
                break;
            case "1516":
                result = GetLanguageText("ERR1314");
                break;
            case "1517":
                result = GetLanguageText("ERR1315");
                break;
            case "1518":
                result = GetLanguageText("ERR1316");
                break;
            case "1519":
                result = GetLanguageText("ERR1317");
                break;
            case "1520":
                result = GetLanguageText("ERR1318");
                break;
            case "1521":
                result = GetLanguageText("ERR1319");
                break;
            case "1522":
                result = GetLanguageText("ERR1320");
                break;
            case "1523":
            case "1524":
                result = GetLanguageText("ERR2113");
                break;
            case "1525":
                result = GetLanguageText("ERR1529");
                break;
            case "1526":
                result = GetLanguageText("ERR1530");
                break;
            case "1527":
                result = GetLanguageText("ERR1531");
                break;
            case "1528":
                result = GetLanguageText("ERR1532");
                break;
            case "1529":
                result = GetLanguageText("ERR2114");
                break;
            case "1601":
                result = GetLanguageText("60067");
                break;
            case "1704":
                result = GetLanguageText("20121");
                break;
            case "1705":
                result = GetLanguageText("20122");
                break;
            case "1706":
                result = GetLanguageText("20123");
                break;
            case "1707":
                result = GetLanguageText("20124");
                break;
            case "1708":
                result = GetLanguageText("20125");
                break;
            case "1710":
                result = GetLanguageText("ERR1710");
                break;
            case "1719":
                result = GetLanguageText("20127");
                break;
            case "2008":
                result = GetLanguageText("ERR1512");
                break;
            case "2011":
                result = GetLanguageText("ERR1513");
                break;
            case "2013":
                result = GetLanguageText("ERR1519");
                break;
            case "2014":
                result = GetLanguageText("ERR1520");
                break;
            case "2015":
                result = GetLanguageText("ERR1520");
                break;
            case "2016":
                result = GetLanguageText("ERR1520");
                break;
            case "2017":
                result = GetLanguageText("60074");
                break;
            case "2018":
                result = GetLanguageText("60075");
                break;
            case "2019":
                result = GetLanguageText("ERR1521");
                break;
            case "2021":
                result = GetLanguageText("60078");
                break;
            case "2022":
                if (params.size() > 0) {
                    result = GetLanguageText("ERR2022").replace("|1", params.get(0));
                } else {
                    result = GetLanguageText("ERR1514");
                }
                break;
            case "2023":
                if (params.size() > 0) {
                    result = GetLanguageText("ERR2023").replace("|1", params.get(0));
                } else {
                    result = GetLanguageText("ERR1522");
                }
                break;
            case "2024":
                result = GetLanguageText("60060");
                break;
            case "2025":
                result = GetLanguageText("60062");
                break;
            case "2026":
                result = GetLanguageText("60061");
                break;
            case "2028":
                result = GetLanguageText("60078");
                break;
            case "2029":
                result = GetLanguageText("ERR1512");
                break;
            case "2030":
                result = GetLanguageText("60068");
                break;
            case "2031":
                result = GetLanguageText("60078");
                break;
            case "2032":
                result = GetLanguageText("ERR1515");
                break;
            case "2036":
                result = GetLanguageText("ERR1515");
                break;
            case "2037":
                result = GetLanguageText("ERR1523");
                break;
            case "2038":
                result = GetLanguageText("ERR2038");
                // "|1" gets the raw parameter and "|2" a text looked up by it. Codes 2105 to 2999
                // share PB2105, while others use "PB" plus the code, so "2200" gives PB2105 and
                // "1001" gives PB1001. The parameter must be numeric or parseInt throws.
                if (params.size() > 0) {
                    result = result.replace("|1", params.get(0));
                    int iTempErrParam = Integer.parseInt(params.get(0));
                    String sTempErrParam;
                    // Codes 2105 to 2999 share one message
                    if (iTempErrParam >= 2105 && iTempErrParam <= 2999) {
                        sTempErrParam = GetLanguageText("PB2105");
                    } else {
                        sTempErrParam = GetLanguageText("PB" + params.get(0));
                    }
                    // The PB9999 fallback applies only when the found text is empty, because
                    // GetLanguageText returns the key itself for a missing entry.
                    if (sTempErrParam.length() == 0)
                        sTempErrParam = GetLanguageText("PB9999");
                    result = result.replace("|2", sTempErrParam);
                }
                break;
            case "2040":
                result = GetLanguageText("ERR1605");
                break;
            case "2041":
                result = GetLanguageText("ERR1606");
                break;
            case "2042":
                result = GetLanguageText("ERR1607");
                break;
            case "2043":
                result = GetLanguageText("ERR1608");
                break;
            case "2044":
                result = GetLanguageText("ERR1609");
                break;
            case "2045":
                result = GetLanguageText("ERR1610");
                break;
            case "2046":
                result = GetLanguageText("ERR1611");
                break;
            case "2047":
                result = GetLanguageText("ERR1612");
                break;
            case "2051":
                result = GetLanguageText("60086");
                break;
            case "2052":
                result = GetLanguageText("ERR2052");
                break;
            case "9000":
                result = GetLanguageText("60080");
                break;
            case "9001":
                result = GetLanguageText("ERR1517");
                break;
            case "9004":
                result = GetLanguageText("ERR1518");
                break;
            default:
                // Unlisted codes try "ERR" plus the code. For the same reason, the "00012" text is
                // reached only when that entry exists with empty text or there is no context.
                if (GetLanguageText("ERR" + code).length() > 0) {
                    result = GetLanguageText("ERR" + code);
                } else {
                    result = GetLanguageText("00012");
                }
                break;
        }
        return result;
    }

    public void AccpetEULA() {
        // Stores acceptance as a boolean in the same settings file; the key must be spelled
        // exactly as getEULA reads it.
        SharedPreferences myPrefs = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putBoolean("EULA_ACCPET", true);
        editor.apply();
    }

    public boolean getEULA() {
        SharedPreferences myPrefs = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
        return myPrefs.getBoolean("EULA_ACCPET", false); //no EULA_ACCPET will return false
    }

    public void setPreferences(String key, String value) {
        // Writes on every call, unlike SaveSystemSetting(key, value), which skips unchanged
        // values.
        SharedPreferences myPrefs = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getPreferences(String key) {
        // Returns an empty string when the key is absent; no per-key defaults apply here.
        SharedPreferences myPrefs = myContext.getApplicationContext().getSharedPreferences(FOODCARDSETTING, 0);
        return myPrefs.getString(key, "");
    }


    public String DecodeQRCode(String code) {
        // Any exception from constructing or decoding gives an empty string, so a failed decode
        // looks the same as an empty result.
        String ret = "";
        try {
            Encryption encryption = new Encryption(2);
            ret = encryption.Decode(code);
        } catch (Exception ex) {
            ret = "";
        }
        return ret;
    }

    public String BuildDetailsXML(ReceiptHeader rh) {
        // Serializes the cart lines into an Items element and returns only that element's XML. A
        // null header or an empty cart gives an empty string.
        String result = "";
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 5 becomes "5.00"
        // and 0.5 becomes "0.50". The decimal separator follows the default locale's symbols.
        DecimalFormat df = new DecimalFormat("#0.00");

        CkXml xDetails = new CkXml();

        if (rh != null && rh.getReceiptDetails().size() > 0) {
            CkXml xItems = xDetails.NewChild("Items", "");
            // NORMAL and PREORDER send SalesType 0; every other mode, including PREINPUT and 6,
            // sends 1.
            if (rh.getOrderMode() == Utility.OrderTypeKeyEnum.NORMAL ||
                    rh.getOrderMode() == Utility.OrderTypeKeyEnum.PREORDER) {
                xItems.NewChild("SalesType", String.valueOf(0));
            } else {
                xItems.NewChild("SalesType", String.valueOf(1));
            }
            for (int i = 1; i <= rh.getReceiptDetails().size(); i++) {
                ReceiptDetails.ReceiptDetail rd = rh.getReceiptDetails().get(i - 1);
                CkXml item = xItems.NewChild("Item", "");

                // Mode 6 also writes a CouponCode child first. The CouponCode below is written for
                // every mode, so mode 6 items carry it twice.
                if (rh.getOrderMode() == 6) {
                    item.NewChild("CouponCode", rd.getCouponCode());
                }
                item.NewChild("ItemCode", rd.getItemCode());
                // Quantities are cast to int, which drops any fraction, so 2.7 becomes "2";
                // condiment quantities below are treated the same way.
                item.NewChild("Quantity", String.valueOf((int) rd.getQty()));
                item.NewChild("ItemName1", rd.getItemName1());
                item.NewChild("ItemName2", rd.getItemName2());
                item.NewChild("ItemName3", rd.getItemName3());
                item.NewChild("Reference", rd.getReference());
                item.NewChild("CouponCode", rd.getCouponCode());
                item.NewChild("SchemeCode", rd.getSchemeCode());
                item.NewChild("Point", df.format(rd.getPoint()));
                item.NewChild("Amount", df.format(rd.getNetAmount()));
                item.NewChild("Price", df.format(rd.getPrice()));
                item.NewChild("DiscountCode", rd.getDiscountCode());

                // Modifier and condiment sections are written only when non-empty. Condiments nest
                // their own Modifiers element in the same shape as item modifiers.
                if (rd.getModifierLookups().size() > 0) {
                    CkXml modifiers = item.NewChild("Modifiers", "");
                    for (int j = 1; j <= rd.getModifierLookups().size(); j++) {
                        CkXml modifier = modifiers.NewChild("Modifier", "");
                        modifier.NewChild("ModifierCode", rd.getModifierLookups().get(j - 1).getItemCode());
                        modifier.NewChild("ModifierLookupCode", rd.getModifierLookups().get(j - 1).getModifierLookupCode());
                        modifier.NewChild("ModifierName1", rd.getModifierLookups().get(j - 1).getItemName1());
                        modifier.NewChild("ModifierName2", rd.getModifierLookups().get(j - 1).getItemName2());
                        modifier.NewChild("ModifierName3", rd.getModifierLookups().get(j - 1).getItemName3());

                    }
                }

                if (rd.getCondimentLookups().size() > 0) {
                    CkXml condiments = item.NewChild("Condiments", "");
                    for (int j = 1; j <= rd.getCondimentLookups().size(); j++) {
                        CkXml condiment = condiments.NewChild("Condiment", "");
                        condiment.NewChild("CondimentCode", rd.getCondimentLookups().get(j - 1).getItemCode());
                        condiment.NewChild("CondimentLookupCode", rd.getCondimentLookups().get(j - 1).getCondimentLookupCode());
                        condiment.NewChild("Quantity", String.valueOf((int) rd.getCondimentLookups().get(j - 1).getQty()));
                        condiment.NewChild("CondimentName1", rd.getCondimentLookups().get(j - 1).getItemName1());
                        condiment.NewChild("CondimentName2", rd.getCondimentLookups().get(j - 1).getItemName2());
                        condiment.NewChild("CondimentName3", rd.getCondimentLookups().get(j - 1).getItemName3());

                        if (rd.getCondimentLookups().get(j - 1).getModifierLookups().size() > 0) {
                            CkXml condimentModifiers = condiment.NewChild("Modifiers", "");
                            for (int k = 1; k <= rd.getCondimentLookups().get(j - 1).getModifierLookups().size(); k++) {
                                CkXml modifier = condimentModifiers.NewChild("Modifier", "");
                                modifier.NewChild("ModifierCode", rd.getCondimentLookups().get(j - 1).getModifierLookups().get(k - 1).getItemCode());
                                modifier.NewChild("ModifierLookupCode", rd.getCondimentLookups().get(j - 1).getModifierLookups().get(k - 1).getModifierLookupCode());
                                modifier.NewChild("ModifierName1", rd.getCondimentLookups().get(j - 1).getModifierLookups().get(k - 1).getItemName1());
                                modifier.NewChild("ModifierName2", rd.getCondimentLookups().get(j - 1).getModifierLookups().get(k - 1).getItemName2());
                                modifier.NewChild("ModifierName3", rd.getCondimentLookups().get(j - 1).getModifierLookups().get(k - 1).getItemName3());

                            }
                        }

                    }
                }

            }
            result = xItems.getXml();
        }
        return result;
    }

    public String BuildTendersXML(ReceiptHeader rh) {
        // Builds a single Tender element and returns its XML alone, without the outer wrapper. rh
        // must be non-null, and its tender type decides which payment fields follow.
        String result;
        CkXml xTenders = new CkXml();
        // "0.00" gives the same output as the "#0.00" used in BuildDetailsXML.
        DecimalFormat df = new DecimalFormat("0.00");
        CkXml xTender = xTenders.NewChild("Tender", "");

        xTender.NewChild("TenderType", rh.getTenderType());
        xTender.NewChild("Amount", df.format(rh.getNetAmount()));
        xTender.NewChild("Reference", rh.getPaymentReference());


        // Types "1" and "30" add nonce and device data, "23" adds eight provider fields, and "28"
        // adds nonce, device data and two trace codes. Any other type carries only type, amount
        // and reference.
        switch (rh.getTenderType()) {
            case "1":
            case "30":
                xTender.NewChild("Nonce", rh.getPaymentNonce());
                xTender.NewChild("DeviceData", rh.getPaymentDeviceData());
                break;
            case "23":
                xTender.NewChild("AlipayOrderNo", rh.getAlipayTxnId());
                xTender.NewChild("AlipayTraceNum", rh.getAlipayGatewayId());
                xTender.NewChild("AlipayMID", rh.getAlipayVendorId());
                xTender.NewChild("AlipayAccountNo", rh.getAlipayLoginId());
                xTender.NewChild("AlipayApprovalCode", rh.getAlipayPoiId());
                xTender.NewChild("AlipayTID", rh.getAlipayPaymentChannel());
                xTender.NewChild("AlipayTransactionDateTime", rh.getAlipayPaymentTime());
                xTender.NewChild("AlipayMessage", rh.getAlipayRemark());
                break;
            case "28": // Paypal
                xTender.NewChild("Nonce", rh.getPaymentNonce());
                xTender.NewChild("DeviceData", rh.getPaymentDeviceData());
                xTender.NewChild("BatchCode", rh.getPaypalInvoiceNo());
                xTender.NewChild("TraceCode", rh.getPaypalTxnId());
                break;
        }

        result = xTender.getXml();
        return result;
    }

    public void EnableButton(Button button, boolean bIsAdd, int themeColor) {

        // Chooses the background by themeColor. A non-zero themeColor takes the disabled-style add
        // or delete drawable and tints it by multiplying with that color. Zero takes the normal
        // drawable and clears any filter.
        button.setEnabled(true);
        if (themeColor != 0) {
            if (bIsAdd) {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_add01_disable));
            } else {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_delete01_disable));
            }
            button.getBackground().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
        } else {
            if (bIsAdd) {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_add01));
            } else {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_delete01));
            }
            button.getBackground().clearColorFilter();
        }

    }

    public void DisableButton(Button button, boolean bIsAdd, int themeColor) {

        // Picks the background exactly as EnableButton does, so only the enabled flag differs
        // between the two.
        button.setEnabled(false);
        if (themeColor != 0) {
            if (bIsAdd) {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_add01_disable));
            } else {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_delete01_disable));
            }
            button.getBackground().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
        } else {
            if (bIsAdd) {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_add01));
            } else {
                button.setBackground(myContext.getResources().getDrawable(R.drawable.pp_delete01));
            }
            button.getBackground().clearColorFilter();
        }

    }

    public void showSnackbar(View view, String Text, int Duration, int backColor) {
        // Shows a top snackbar pushed down by the status bar height so it sits below the status
        // bar. The cast requires the snackbar view's layout params to be FrameLayout.LayoutParams,
        // or it throws ClassCastException.
        TSnackbar snackbar = TSnackbar.make(view, Text, Duration);
        snackbar.setActionTextColor(Color.LTGRAY);
        snackbar.addIcon(R.mipmap.ic_snackbar_info, 200);

        View snackBarView = snackbar.getView();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        snackBarView.setLayoutParams(params);
        snackBarView.setBackgroundColor(backColor);

        TextView text = snackBarView.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        text.setCompoundDrawablePadding(myContext.getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));

        snackbar.show();
    }

    public void ManageToolbarVisible(View view, int orderTypeKey, String Title, GlobalVariable oVar, int mode) {

        // Every optional toolbar control is hidden and recolored first; the switch below then
        // shows the ones for this page, so each call starts from the same state. mode is passed to
        // getGradientShape as its color code, so 1 gives the app's back color.
        final RelativeLayout blank_layout = view.findViewById(R.id.layoutBlank);
        blank_layout.getLayoutParams().height = getStatusBarHeight();
        blank_layout.setBackground(getGradientShape(mode, 0, false, GradientDrawable.Orientation.BOTTOM_TOP, 0f));
        blank_layout.setVisibility(View.VISIBLE);
        final RelativeLayout toolbarLayout = view.findViewById(R.id.layoutToolbar);
        toolbarLayout.setBackground(getGradientShape(mode, 0, false, GradientDrawable.Orientation.BOTTOM_TOP, 0f));
        final TextView toolbarText = view.findViewById(R.id.toolbartext);
        toolbarText.setVisibility(View.VISIBLE);
        toolbarText.setText(Title);

        final ImageButton imageButtonBack = view.findViewById(R.id.toolbarBack);
        final ImageButton btnMap = view.findViewById(R.id.btnMap);
        final ImageButton btnList = view.findViewById(R.id.btnList);
        final ImageButton imageButtonSetting = view.findViewById(R.id.toolbarSetting);
        final ImageButton toolbarDelete = view.findViewById(R.id.toolbarDelete);
        final TextView tvMode = view.findViewById(R.id.tvMode);
        final TextView btnAddress = view.findViewById(R.id.btnAddress);
        final ImageButton toolbarCoupon = view.findViewById(R.id.toolbarCoupon);
        final ImageButton toolbarSlideMenu = view.findViewById(R.id.toolbarSlideMenu);
        final ImageButton toolbarQRPoint = view.findViewById(R.id.toolbarQRPoint);
        final ImageButton toolbarAdd = view.findViewById(R.id.toolbarAdd);
        final ImageView ivDot = view.findViewById(R.id.ivDot);

        boolean mbMode = false;
        int themeType = 0; //0=fc

        // Outside FC mode, the MBTHEME setting decides the icon colors and must parse as an int.
        // Theme 0 keeps white text and untinted icons as in FC mode; any other value tints them
        // black.
        if (!oVar.isInFoodCard()) {
            mbMode = true; // MB MODE
            themeType = Integer.parseInt(oVar.getSettings("MBTHEME"));
        }

        imageButtonBack.setVisibility(View.GONE);
        btnMap.setVisibility(View.GONE);
        btnList.setVisibility(View.GONE);
        imageButtonSetting.setVisibility(View.GONE);
        btnAddress.setVisibility(View.GONE);
        toolbarDelete.setVisibility(View.GONE);
        tvMode.setVisibility(View.GONE);
        toolbarCoupon.setVisibility(View.GONE);
        toolbarSlideMenu.setVisibility(View.GONE);
        toolbarQRPoint.setVisibility(View.GONE);
        toolbarAdd.setVisibility(View.GONE);

        //darkIcon
        if (!mbMode) {
            toolbarText.setTextColor(Color.WHITE);
            imageButtonBack.clearColorFilter();
            btnMap.clearColorFilter();
            btnList.clearColorFilter();
            imageButtonSetting.clearColorFilter();
            btnAddress.setTextColor(Color.WHITE);
            toolbarDelete.clearColorFilter();
            tvMode.setTextColor(Color.WHITE);
            toolbarCoupon.clearColorFilter();
            toolbarSlideMenu.clearColorFilter();
            toolbarQRPoint.clearColorFilter();
            toolbarAdd.clearColorFilter();
            ivDot.clearColorFilter();
        } else {
            if (themeType == 0) {
                toolbarText.setTextColor(Color.WHITE);
                imageButtonBack.clearColorFilter();
                btnMap.clearColorFilter();
                btnList.clearColorFilter();
                imageButtonSetting.clearColorFilter();
                btnAddress.setTextColor(Color.WHITE);
                toolbarDelete.clearColorFilter();
                tvMode.setTextColor(Color.WHITE);
                toolbarCoupon.clearColorFilter();
                toolbarSlideMenu.clearColorFilter();
                toolbarQRPoint.clearColorFilter();
                toolbarAdd.clearColorFilter();
                ivDot.clearColorFilter();
            } else {
                toolbarText.setTextColor(getColor(R.color.Black));
                imageButtonBack.setColorFilter(getColor(R.color.Black));
                btnMap.setColorFilter(getColor(R.color.Black));
                btnList.setColorFilter(getColor(R.color.Black));
                imageButtonSetting.setColorFilter(getColor(R.color.Black));
                btnAddress.setTextColor(getColor(R.color.Black));
                toolbarDelete.setColorFilter(getColor(R.color.Black));
                tvMode.setTextColor(getColor(R.color.Black));
                toolbarCoupon.setColorFilter(getColor(R.color.Black));
                toolbarSlideMenu.setColorFilter(getColor(R.color.Black));
                toolbarQRPoint.setColorFilter(getColor(R.color.Black));
                toolbarAdd.setColorFilter(getColor(R.color.Black));
                ivDot.setColorFilter(getColor(R.color.Black));
            }
        }

        // The blank status-bar spacer stays visible for keys 12, 16 and 19 and for keys without a
        // case, such as 13, 14, 21 and 24; the other listed keys hide it. Keys without a case show
        // no buttons at all.
        switch (orderTypeKey) {
            case 0:
                imageButtonBack.setVisibility(View.VISIBLE);
                toolbarSlideMenu.setVisibility(View.VISIBLE);
                blank_layout.setVisibility(View.GONE);
                break;

            case 1:
                imageButtonBack.setVisibility(View.VISIBLE);
                imageButtonSetting.setVisibility(View.VISIBLE);
                toolbarQRPoint.setVisibility(View.VISIBLE);
                blank_layout.setVisibility(View.GONE);
                break;

            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 15:
            case 17:
            case 18:
            case 20:
            case 22:
            case 23:
            case 26:
            case 27:
                imageButtonBack.setVisibility(View.VISIBLE);
                blank_layout.setVisibility(View.GONE);
                break;

            case 3:
                imageButtonBack.setVisibility(View.VISIBLE);
                btnMap.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.VISIBLE);
                blank_layout.setVisibility(View.GONE);
                break;

            case 7:
                imageButtonBack.setVisibility(View.VISIBLE);
                btnAddress.setVisibility(View.VISIBLE);
                blank_layout.setVisibility(View.GONE);
                break;

            case 11:
                imageButtonBack.setVisibility(View.VISIBLE);
                toolbarDelete.setVisibility(View.VISIBLE);
                blank_layout.setVisibility(View.GONE);
                break;

            case 12:
                imageButtonBack.setVisibility(View.VISIBLE);
                tvMode.setVisibility(View.VISIBLE);
                break;

            case 16:
            case 19:
                imageButtonBack.setVisibility(View.VISIBLE);
                break;

            case 25:
                imageButtonBack.setVisibility(View.VISIBLE);
                toolbarAdd.setVisibility(View.VISIBLE);
                blank_layout.setVisibility(View.GONE);
                break;
        }
    }

    public static void ChangeMode(View view, int mode, int color) {
        // Text views always take color. Image views get white in mode 0 and color otherwise. The
        // TextView test comes first, so a Button, being a TextView, is recolored as text.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            if (mode == 0) {
                ((ImageView) view).setColorFilter(Color.WHITE);
            } else {
                ((ImageView) view).setColorFilter(color);
            }
        } else if (view instanceof ImageButton) {
            if (mode == 0) {
                ((ImageButton) view).setColorFilter(Color.WHITE);
            } else {
                ((ImageButton) view).setColorFilter(color);
            }
        }
    }

    public String GetURLLang(String url) {

        // Only URLs ending in "lang=" are changed: language "2" appends "zh", "3" appends "cn" and
        // anything else "en". For example, "...?lang=" with language "2" becomes "...?lang=zh".
        if (url.endsWith("lang=")) {
            String language = GetCurrentLanguage();
            switch (language) {
                case "2":
                    url += "zh";
                    break;
                case "3":
                    url += "cn";
                    break;
                default:
                    url += "en";
                    break;
            }

        }
        return url;
    }

    public void ChangeStatusBarColor(Activity activity) {

        final Window window = activity.getWindow();

        // From Android 5.0, paints the status bar with the MB back color outside FC mode, or the
        // FC back color inside it. A non-zero MBTHEME also switches to dark status-bar icons. oVar
        // comes from the shared context, which must be set.
        if (myContext != null) {
            oVar = (GlobalVariable) myContext.getApplicationContext();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // System bar backgrounds must be drawn and translucency cleared for setStatusBarColor
            // to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int themeType = 0; //0=fc

            if (!oVar.isInFoodCard()) {
                //mb mode
                themeType = Integer.parseInt(oVar.getSettings("MBTHEME"));
                window.setStatusBarColor(oVar.getMBBackColor());
            } else {
                //fc mode
                window.setStatusBarColor(oVar.getBackColor());
            }

            if (themeType == 0) {
                // setSystemUiVisibility replaces all flags at once, so any other UI flags set
                // earlier on the decor view are cleared. LIGHT_STATUS_BAR takes effect from
                // Android 6.0.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

}
