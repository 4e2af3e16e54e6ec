/*
 * Builds the food card's home screen: a promotion image slider with the card logo placed relative
 * to its height, and a vertical list of sections chosen from what the application-wide
 * GlobalVariable currently holds. onCreateView sets the shared context, Utility and GlobalVariable
 * fields before Initialize wires the views, and Initialize ends by calling Update, which rebuilds
 * the slider, texts and list rows from the current global state. Update is public so it can run
 * again later, and a pull-to-refresh relies on such a later call to stop its spinner. The host
 * activity must implement OnHomeFragmentListener, which receives slider, toolbar and list clicks.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ListRow.HomeAdapter;
import com.welbetor.foodcard.ListRow.HomeItemDecoration;
import com.welbetor.foodcard.ListRow.HomeListRow;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.SliderLayout;
import com.welbetor.uccontrol.SliderTypes.BaseSliderView;
import com.welbetor.uccontrol.SliderTypes.TextSliderView;
import com.welbetor.uccontrol.Transformers.RoundedCornersTransformation;
import com.welbetor.uccontrol.Tricks.ViewPagerEx;

import java.io.File;
import java.util.ArrayList;

public class HomeFragment extends Fragment{

    private final String TAG = "HOME";

    private SliderLayout mSlider;
    private Context mContext;
    private Utility utility;
    private GlobalVariable oVar;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View mView;
    private Promotions oPromotion;
    private OnHomeFragmentListener mListener;
    private static final float PERCENTAGE_TO_HIDE_HEADER = 0.9f;
    private static final float PERCENTAGE_TO_SHOW_TOOLBAR = 0.9f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    /**
     * Set by the swipe listener and cleared by Update, so only the Update that follows a
     * user-started refresh turns the spinner off.
     */
    private boolean IsRefreshing = false;

    public HomeFragment() {
    }

    /**
     * Fades v from alphaFrom to alphaTo over duration milliseconds; setFillAfter keeps the final
     * alpha once the animation ends instead of snapping back to the start value.
     */
    public static void startAlphaAnimation(View v, long duration, float alphaFrom, float alphaTo) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The cast requires the application class to be GlobalVariable, otherwise it throws
        // ClassCastException.
        oVar = (GlobalVariable) mContext.getApplicationContext();

        // Initialize and Update read mView, utility and oVar, so these must be assigned first.
        Initialize();

        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment can only be hosted by an activity implementing OnHomeFragmentListener; any
        // other host fails here with a RuntimeException.
        if (context instanceof OnHomeFragmentListener) {
            mListener = (OnHomeFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void Initialize(){
        // Starts with an empty toolbar title; Update replaces it with the card name when a food
        // card is loaded.
        utility.ManageToolbarVisible(mView, 0, "", oVar, oVar.getBackColor());

        mSlider = mView.findViewById(R.id.slider);

        mSlider.setPresetTransformer(SliderLayout.Transformer.Default);

        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);

        // Slider height is half the screen width, a 2:1 box; for example a 1080 px wide screen
        // gives a 540 px tall slider.
        mSlider.getLayoutParams().height = utility.getScreenWidth() / 2;

        mSlider.setDuration(5000);

        mSlider.addOnPageChangeListener(new MyOnPageChangeListener());

        ImageView imgLogo = mView.findViewById(R.id.imgLogo);
        android.view.ViewGroup.LayoutParams imgLayoutParams = imgLogo.getLayoutParams();
        // The top and left margins are only applied when the logo sits in a RelativeLayout;
        // otherwise the logo keeps its layout position.
        if (imgLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imgLayoutParams;
            // Top margin is the slider height minus convertPx(30); with a 540 px slider and
            // convertPx(30) giving 90, the logo starts 450 px down.
            int margin_top = mSlider.getLayoutParams().height - utility.convertPx(30);//convert the desired height
            int margin_left = utility.convertPx(5);
            params.setMargins(margin_left, margin_top, 0, 0);
            imgLogo.setLayoutParams(params);
        }

        //RecyclerView
        ArrayList<HomeListRow> rows = new ArrayList<>();
        // Rows are shown in the order added: reserve, coupon, non-empty promotions of kind 1,
        // news, outlet, then row type 4, which is always added here; Update replaces this list
        // straight away through setData.
        if (oVar.getCurrentReserve() != null){
            rows.add(new HomeListRow(5, utility.GetLanguageText("51000")));
        }
        if (oVar.getCurrentCoupon() != null){
            rows.add(new HomeListRow(2, utility.GetLanguageText("10008")));
        }
        if (oVar.getPromotions(1) != null && oVar.getPromotions(1).size() > 0)
            rows.add(new HomeListRow(1, ""));
        if (oVar.getCurrentNews() != null){
            rows.add(new HomeListRow(0, utility.GetLanguageText("10005")));
        }
        if (oVar.getCurrentOutlet() != null){
            rows.add(new HomeListRow(3, utility.GetLanguageText("10003")));
        }
        //Add
        rows.add(new HomeListRow(4, utility.GetLanguageText("10005")));

        // mListener is handed to the adapter so taps on list rows reach the host activity.
        HomeAdapter oAdapter = new HomeAdapter(rows, oVar, mListener);
        oAdapter.setBgViewAll(utility.getGradientShape(2, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(oAdapter);
        HomeItemDecoration itemDecoration = new HomeItemDecoration(10);
        mRecyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout = mView.findViewById(R.id.homeSwipeRefresh);
        // The refresh spinner cycles through these four colors.
        swipeRefreshLayout.setColorSchemeColors(
                Color.rgb(79,195,247),
                Color.rgb(133,88,224),
                Color.rgb(255,50,111),
                Color.rgb(249,247,101));
        // Sets the flag before asking MainActivity to reload; getActivity is null once detached,
        // and the cast assumes the host is a MainActivity.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                IsRefreshing = true;
                MainActivity activity = (MainActivity)getActivity();
                if (activity != null)
                    activity.RefreshMain();
            }
        });

        ImageButton btnBack = mView.findViewById(R.id.toolbarBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ImageButton btnSlideMenu = mView.findViewById(R.id.toolbarSlideMenu);
        btnSlideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because mListener stays null if onAttach has not run.
                if (mListener != null)
                    mListener.onMenuClick();
            }
        });

        // Fills the slider, card texts and list rows from current data; without it the list would
        // keep the initial rows.
        Update();
    }

    /**
     * Skips all rebuilding when called before onCreateView (oVar or mView still null), but still
     * stops a pending refresh spinner at the end.
     */
    public void Update() {
        if (oVar != null && mView != null) {
            if (oVar.getFoodCard() != null) {
                utility.ManageToolbarVisible(mView, 0, oVar.getFoodCard().getName(), oVar, oVar.getBackColor());
            } else {
                utility.ManageToolbarVisible(mView, 0, "", oVar, oVar.getBackColor());
            }

            // Kept in a field because MyOnSliderClickListener looks up the tapped promotion in it
            // by code.
            oPromotion = oVar.getPromotions(0);

            SliderLayout sliderLayout = mView.findViewById(R.id.slider);
            // The slider is hidden and its auto-cycle stopped while reset clears the old slides,
            // then restarted and shown once the new slides are added.
            sliderLayout.setVisibility(View.INVISIBLE);
            sliderLayout.stopAutoCycle();
            sliderLayout.reset();
            if (oPromotion != null) {
                for (int i = 0; i < oPromotion.size(); i++) {
                    TextSliderView sliderView = new TextSliderView(mContext);
                    // Prefers a local image file from LoadSliderImageURL keyed by the card
                    // version; with no food card, or when that returns null, the slide loads
                    // straight from the image URL.
                    File file = oVar.getFoodCard() != null ? utility.LoadSliderImageURL(mContext, oPromotion.get(i).getImageURL(), oVar.getFoodCard().getVersion()) : null;
                    if (file != null) {
                        // code() tags the slide with its promotion code, which onSliderClick uses
                        // to find the promotion again.
                        sliderView.description(oPromotion.get(i).getName()).code(oPromotion.get(i).getCode()).image(file).empty(R.drawable.blankphoto)
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(new MyOnSliderClickListener());
                    } else {
                        sliderView.description(oPromotion.get(i).getName()).code(oPromotion.get(i).getCode()).image(oPromotion.get(i).getImageURL()).empty(R.drawable.blankphoto)
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(new MyOnSliderClickListener());
                    }
                    sliderLayout.addSlider(sliderView);
                }
            }
            sliderLayout.startAutoCycle();
            sliderLayout.setVisibility(View.VISIBLE);

            if (oVar.getFoodCard() != null) {
                TextView tvCardName = mView.findViewById(R.id.tvCardName);
                tvCardName.setText(oVar.getFoodCard().getName());

                TextView tvAvg = mView.findViewById(R.id.tvAvg);
                tvAvg.setText(oVar.getFoodCard().getAverage());

                ImageView imgLogo = mView.findViewById(R.id.imgLogo);
                // The logo becomes a square a quarter of the screen width; 1080 px wide gives 270
                // by 270 px.
                imgLogo.getLayoutParams().width = utility.getScreenWidth() / 4;
                imgLogo.getLayoutParams().height = imgLogo.getLayoutParams().width;
                utility.LoadImageURL(mContext, imgLogo, oVar.getFoodCard().getLogoURL(), new RoundedCornersTransformation(mContext, 5, 0), R.drawable.blankphoto, false, oVar.getFoodCard().getVersion());
            }

            //Back Button
            final ImageButton btnBack = mView.findViewById(R.id.toolbarBack);
            // The back button, which finishes the activity, is only shown in multi-brand mode.
            if (oVar.isMultiBrand()) {
                btnBack.setVisibility(View.VISIBLE);
            } else {
                btnBack.setVisibility(View.GONE);
            }

            //RecyclerView
            ArrayList<HomeListRow> rows = new ArrayList<>();
            // Same rows as in Initialize, except that row type 4 is added only when a food card
            // exists and at least one of its address, phone, fax, email or office hour is
            // non-empty.
            if (oVar.getCurrentReserve() != null){
                rows.add(new HomeListRow(5, utility.GetLanguageText("51000")));
            }
            if (oVar.getCurrentCoupon() != null){
                rows.add(new HomeListRow(2, utility.GetLanguageText("10008")));
            }
            if (oVar.getPromotions(1) != null && oVar.getPromotions(1).size() > 0)
                rows.add(new HomeListRow(1, ""));
            if (oVar.getCurrentNews() != null){
                rows.add(new HomeListRow(0, utility.GetLanguageText("10005")));
            }
            if (oVar.getCurrentOutlet() != null){
                rows.add(new HomeListRow(3, utility.GetLanguageText("10003")));
            }
            //Add
            if (oVar.getFoodCard() != null && (oVar.getFoodCard().getAddress().length() > 0 || oVar.getFoodCard().getPhone().length() > 0 || oVar.getFoodCard().getFax().length() > 0 || oVar.getFoodCard().getEmail().length() > 0 || oVar.getFoodCard().getOfficeHour().length() > 0)) {
                rows.add(new HomeListRow(4, utility.GetLanguageText("10005")));
            }

            // Reuses the adapter set in Initialize, so Update must not run on a view whose
            // RecyclerView has no HomeAdapter.
            HomeAdapter oAdapter = (HomeAdapter)mRecyclerView.getAdapter();
            oAdapter.setData(rows, oVar);
            oAdapter.setBgViewAll(utility.getGradientShape(2, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
        }
        // Runs even when the guard above skipped the rebuild, so a refresh never leaves the
        // spinner turning.
        if (swipeRefreshLayout != null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing = false;
        }
    }


    /**
     * Reports the promotion matching the tapped slide's code with fromCache 0, then calls
     * startAutoCycle again so the slides keep advancing.
     */
    private class MyOnSliderClickListener implements BaseSliderView.OnSliderClickListener {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            if (mListener != null) {
                if (oPromotion != null) {
                    mListener.onPromotionClick(oPromotion.get(slider.getCode()), 0);
                }
            }
            SliderLayout sliderLayout = (SliderLayout)mView.findViewById(R.id.slider);
            sliderLayout.startAutoCycle();
        }
    }

    /**
     * Required by addOnPageChangeListener; every callback is empty, so page changes trigger
     * nothing.
     */
    private class MyOnPageChangeListener implements ViewPagerEx.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Implemented by the host activity, which onAttach enforces; the fragment passes it to
     * HomeAdapter, and LanguageDialogFragment calls onLanguageClick through it when the host is
     * MainActivity.
     */
    public interface OnHomeFragmentListener {
        void onItemClick(int position);
        void onViewAllClick(int type);
        void onReserveClick();
        void onActionClick(String orgCode, String brandCode, String outletCode);
        void onOrdering(String brandCode, String outletCode, String transactCode, boolean canReserve);
        void onCheckOrder(String mobilePhone, String brandCode, String orderNo);
        void onPromotionClick(Promotions.Promotion promotion, int fromCache);
        void onMenuClick();
        void onLanguageClick(String langIndex);
    }
}
