/*
 * Builds a multi-brand home screen with three parts: a promotion slider, a vertical promotion list
 * and a horizontal food card strip that overlaps the bottom of the slider and scrolls by itself.
 * Initialize lays out the views once. Update, which is called from outside, reloads data from
 * GlobalVariable, rebuilds the slides, resets the strip, restarts auto-scroll and ends the refresh
 * spinner. Card, menu and slide taps are forwarded to the host activity, which must implement
 * OnMultiBrandFragmentListener. The auto-scroll task runs on the fragment's Handler; it is stopped
 * in onPause and onDestroyView and reposted in onResume.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnFoodCardListener;
import com.welbetor.foodcard.ListRow.FoodCardAdapter;
import com.welbetor.foodcard.ListRow.HomeItemDecoration;
import com.welbetor.foodcard.ListRow.MBPromotionAdapter;
import com.welbetor.foodcard.MultiBrandActivity;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.SliderLayout;
import com.welbetor.uccontrol.SliderTypes.BaseSliderView;
import com.welbetor.uccontrol.SliderTypes.TextSliderView;
import com.welbetor.uccontrol.Tricks.ViewPagerEx;

import java.io.File;
import java.util.ArrayList;

public class MultiBrandFragment extends Fragment {
    private SliderLayout mSlider;

    private View mView;
    private Context mContext;
    private GlobalVariable oVar;
    private OnMultiBrandFragmentListener mListener;
    private Utility utility;
    /**
     * Backing list for the food card strip. Update replaces it with a new list, while the
     * adapter's load() grows it in place.
     */
    public ArrayList<FoodCards.FoodCard> mFCList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Promotions oPromotions;
    private final String TAG = "MultiBrandFragment";

    private LinearLayoutManager fcllm;
    private RecyclerView rvPromotions;
    private RecyclerView rvFoodCards;
    private FoodCardAdapter fcadapter;
    /**
     * Set only by the swipe gesture, so Update stops the spinner only after a refresh the user
     * started.
     */
    private boolean IsRefreshing = false;
    /**
     * Runs the food card auto-scroll; every pending callback is dropped on pause and when the view
     * is destroyed.
     */
    private final Handler mAutoScrollHandler = new Handler();
    /**
     * The current auto-scroll task, kept so onResume can post it again. It is null before the
     * first autoScroll call and after onDestroyView.
     */
    private Runnable mAutoScrollRunnable;

    public MultiBrandFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){// Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_multi_brand, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        Initialize();

        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener interface makes attach throw a
        // RuntimeException.
        if (context instanceof OnMultiBrandFragmentListener) {
            mListener = (OnMultiBrandFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps only one copy of the task queued. The position counter
        // lives inside the runnable, so scrolling resumes from where it paused.
        if (mAutoScrollRunnable != null) {
            mAutoScrollHandler.removeCallbacks(mAutoScrollRunnable);
            mAutoScrollHandler.post(mAutoScrollRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every callback and message on this handler, which stops auto-scroll
        // while the screen is hidden.
        mAutoScrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        // Clearing the task keeps onResume from restarting scrolling against a destroyed view.
        mAutoScrollHandler.removeCallbacksAndMessages(null);
        mAutoScrollRunnable = null;
        super.onDestroyView();
    }

    private void Initialize() {
        mSlider = ((SliderLayout)mView.findViewById(R.id.slider));
        mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        // The slider is half the screen width tall (a 1080 px wide screen gives 540 px); the food
        // card margin below is derived from this height.
        int SlideHeight = utility.getScreenWidth()/ 2;
        mSlider.getLayoutParams().height = SlideHeight;
        mSlider.setDuration(5000);
        mSlider.addOnPageChangeListener(new MyOnPageChangeListener());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSlider.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);


        MBPromotionAdapter adapter = new MBPromotionAdapter();
        // Promotions of type 1 fill the vertical list; Update uses type 0 for the slider.
        adapter.setData(oVar.getMBPromotions(1));
        adapter.setListener(mListener);
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvPromotions = (RecyclerView) mView.findViewById(R.id.rvPromotion);
        rvPromotions.setLayoutManager(llm);
        rvPromotions.setAdapter(adapter);

        HomeItemDecoration mDecoration = new HomeItemDecoration(10);
        rvPromotions.addItemDecoration(mDecoration);


        swipeRefreshLayout = (SwipeRefreshLayout)mView.findViewById(R.id.homeSwipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(0xff4fc3f7, 0xff8558e0, 0xffff326f, 0xfff9f765);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                IsRefreshing = true;
                // A swipe clears the cached food card XML and asks the activity to reload. The
                // spinner keeps turning until Update runs with IsRefreshing set.
                MultiBrandActivity oAct = ((MultiBrandActivity)getActivity());
                if(oAct != null) {

                    oVar.setFoodCardXml(null);
                    oAct.RefreshMain(false);
                }

            }
        });


        // The cast applies before the division by 5. On a 1080 px screen, (int)(1080 / 3.5) = 308
        // and 308 / 5 = 61, so the top margin is 540 - 61 = 479 and the strip covers the last 61
        // px of the slider.
        int Size = (int) (utility.getScreenWidth() / 3.5) / 5;
        rvFoodCards = (RecyclerView) mView.findViewById(R.id.rvFoodCard);
        ViewGroup.LayoutParams layoutParams2 = rvFoodCards.getLayoutParams();
        RelativeLayout.LayoutParams rglp = null;
        // The margin is applied only when the strip sits in a RelativeLayout.
        if( layoutParams2 instanceof RelativeLayout.LayoutParams) {
            rglp = ( RelativeLayout.LayoutParams)layoutParams2;
            // Food cards overlap the bottom of the slider
            rglp.setMargins(0,  mSlider.getLayoutParams().height - Size, 0, 0);
            rvFoodCards.setLayoutParams(rglp);
        }

        fcllm = new LinearLayoutManager(mContext) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

                    public static final float SPEED = 1000f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The return value is milliseconds per pixel. At 480 dpi each pixel takes
                        // 1000 / 480 ≈ 2.08 ms, so a 300 px scroll step lasts about 625 ms.
                        return SPEED/displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }


            @Override
            public void scrollToPosition(int position) {
                super.scrollToPosition(position);
            }
        };

        // Horizontal strip; autoScroll reads the visible positions from this same manager.
        fcllm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFoodCards.setLayoutManager(fcllm);

        rvFoodCards.setHasFixedSize(true);
        rvFoodCards.setItemViewCacheSize(1000);
        rvFoodCards.setDrawingCacheEnabled(true);
        rvFoodCards.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        // load() appends another full copy of the food cards to mFCList, so the strip grows as
        // auto-scroll nears its end. With 5 cards the list becomes 10, then 15.
        fcadapter = new FoodCardAdapter()
        {
            @Override
            public void load() {
                mFCList.addAll(oVar.getFoodCards().ITEMS);
                fcadapter.setData(mFCList);
            }
        };

        // The list must exist before load() can run, because load() appends to it.
        mFCList = new ArrayList<>();
        mFCList.addAll(oVar.getFoodCards().ITEMS);
        fcadapter.setData(mFCList);
        fcadapter.setListener(new OnFoodCardListener() {
            @Override
            public void onCardClick(FoodCards.FoodCard item) {
                // Taps reach the host only while the fragment is attached, since mListener is null
                // after onDetach.
                if(mListener!=null)mListener.onCardClick(item);
            }
        });
        rvFoodCards.setAdapter(fcadapter);

        ImageView ivSlideMenu = (ImageView)mView.findViewById(R.id.ivSlideMenu);
        RelativeLayout.LayoutParams Slp = (RelativeLayout.LayoutParams) ivSlideMenu.getLayoutParams();
        ivSlideMenu.setLayoutParams(Slp);
        ivSlideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onMenuClick();
                }
            }
        });

    }

    public void Update(){
        // Before onCreateView this block is skipped, but the spinner check below still runs.
        if(oVar != null && mView != null) {

            // Both settings must be integer strings, or Integer.parseInt throws
            // NumberFormatException. Theme 0 gives white text and any other theme gives black.
            int Theme = Integer.parseInt(oVar.getSettings("MBTHEME"));
            int TitleColor = Integer.parseInt(oVar.getSettings("MBTITLECOLOR"));


            int FontColor = (Theme == 0) ? Color.WHITE : Color.BLACK;

            // Type-0 promotions feed the slider. It is hidden, stopped and emptied before being
            // rebuilt, so no old slides remain.
            oPromotions = oVar.getMBPromotions(0);
            mSlider = (SliderLayout) mView.findViewById(R.id.slider);
            mSlider.setVisibility(View.INVISIBLE);
            mSlider.stopAutoCycle();
            mSlider.reset();

            if (oPromotions != null) {
                String MBMenuVersion = utility.getMBMenuVersion();
                for (int n = 0; n < oPromotions.size(); n++) {
                    TextSliderView textSliderView = new TextSliderView(mContext);
                    // A slide whose food card is not found uses the menu version.
                    FoodCards.FoodCard oFC =  oVar.getFoodCards().get(oPromotions.get(n).getFCcode());
                    String SlideVersion = (oFC != null) ? oFC.getVersion() : MBMenuVersion;
                    // When LoadSliderImageURL returns a file, the slide shows that file; when it
                    // returns null, the slide falls back to the image URL string.
                    File file = utility.LoadSliderImageURL(mContext, oPromotions.get(n).getImageURL(), SlideVersion);

                    if (file != null) {

                        // The slide code is the promotion code, which the click listener uses to
                        // look up the promotion.
                        textSliderView
                                .description(oPromotions.get(n).getName())
                                .code(oPromotions.get(n).getCode())
                                .description(oPromotions.get(n).getName())
                                .textColor(FontColor)
                                .image(file)
                                .empty(R.drawable.blankphoto)
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(new MyOnSliderClickListener());
                    }
                    else {
                        textSliderView
                                .description(oPromotions.get(n).getName())
                                .code(oPromotions.get(n).getCode())
                                .description(oPromotions.get(n).getName())
                                .textColor(FontColor)
                                .image(oPromotions.get(n).getImageURL())
                                .empty(R.drawable.blankphoto)
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(new MyOnSliderClickListener());
                    }

                    mSlider.addSlider(textSliderView);
                }
            }
            // Cycling restarts and the slider is shown again even when there were no promotions to
            // add.
            mSlider.startAutoCycle();
            mSlider.setVisibility(View.VISIBLE);
            ((MBPromotionAdapter) this.rvPromotions.getAdapter()).setData(this.oVar.getMBPromotions(1));
            FoodCardAdapter adapter = (FoodCardAdapter) this.rvFoodCards.getAdapter();
            // A new list replaces any list that load() has grown, so each Update resets the strip
            // to one copy of the cards.
            mFCList = new ArrayList<>();
            mFCList.addAll(this.oVar.getFoodCards().ITEMS);
            adapter.setData(mFCList);
            // Auto-scroll starts only with more than three cards. Every qualifying Update() replaces
            // the previous runnable.
            if(oVar.getFoodCards().size() > 3) autoScroll();

            this.rvFoodCards.setAdapter(adapter);
            Utility.ChangeMode(mView.findViewById(R.id.ivSlideMenu),Theme,FontColor);
        }
        if(swipeRefreshLayout !=null && IsRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
            IsRefreshing = false;
        }
    }

    private class MyOnSliderClickListener implements  BaseSliderView.OnSliderClickListener{

        @Override
        public void onSliderClick(BaseSliderView slider) {
            if(mListener != null && oPromotions != null){
                // The slide's code is the key into the type-0 promotions, and this call always
                // passes position 0.
                mListener.onPromotionClick(oPromotions.get(slider.getCode()),0);
            }
            // Cycling is restarted after every tap.
            SliderLayout mSlider = ((SliderLayout) mView.findViewById(R.id.slider));
            mSlider.startAutoCycle();
        }

    }

    private class MyOnPageChangeListener implements ViewPagerEx.OnPageChangeListener{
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

    public void autoScroll(){
        final Handler handler = mAutoScrollHandler;
        // Removes every pending callback so that only the new task runs.
        handler.removeCallbacksAndMessages(null);
        final Runnable runnable = new Runnable() {

            // Index of the card scrolled to last. Each autoScroll call creates a new runnable, so
            // the count starts again at 0.
            int count = 0;

            @Override
            public void run() {
                // The counter rises by one per step and only ever drops when it is reset, so with
                // more than three cards it reaches this point before the end and the strip keeps
                // being extended.
                if (count == fcadapter.getItemCount() - 2) { //custom condition to check the length of items and load items if required
                    fcadapter.load();
                }


                // Once the count reaches the item count, the task stops posting itself.
                if (count < fcadapter.getItemCount()) {
                    // If the user has scrolled back so that the target lies past the last visible
                    // card, counting resumes from the first visible card.
                    if (fcllm.findLastVisibleItemPosition() < count) {

                        count = fcllm.findFirstVisibleItemPosition();

                    }
                    count ++;
                    rvFoodCards.smoothScrollToPosition(count);
                    int t = 0;
                    // Only the first step reposts at once. Trace: count 0 becomes 1 and reposts
                    // after 0 ms, 1 becomes 2 and reposts after 4000 ms, and from then on the
                    // strip moves one card every 4 s.
                    if (count < 2) {
                        t = 0;
                        handler.postDelayed(this, t);
                    } else {
                        t = 4000;
                        handler.postDelayed(this, t);
                    }

                }
            }
        };

        mAutoScrollRunnable = runnable;
        handler.postDelayed(runnable, 0);
    }

    /**
     * Callbacks the host activity must implement; card taps, menu icon taps and slide taps are
     * forwarded through them.
     */
    public interface OnMultiBrandFragmentListener {
        void  onPromotionClick(Promotions.Promotion item , int position);
        void  onMenuClick();
        void  onCardClick(FoodCards.FoodCard item);
        void onLanguageClick(String code);
    }

}
