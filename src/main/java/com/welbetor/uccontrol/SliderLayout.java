package com.welbetor.uccontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.welbetor.foodcard.R;
import com.welbetor.foodcard.databinding.SliderLayoutBinding;
import com.welbetor.uccontrol.Indicators.PagerIndicator;
import com.welbetor.uccontrol.SliderTypes.BaseSliderView;
import com.welbetor.uccontrol.Tricks.InfiniteViewPager;
import com.welbetor.uccontrol.Tricks.ViewPagerEx;

import java.util.ArrayList;

/**
 * An image slider (layout slider_layout): slides are added to an endless pager, which steps to the
 * next slide every duration while auto-cycle runs, under one of six dot indicators.
 */
public class SliderLayout extends RelativeLayout {

    /** How pages move. Default is the pager's own sliding, with no page transformer. */
    public enum Transformer { Default }

    /** Where the dot indicator shows; each is one indicator of slider_layout. */
    public enum PresetIndicators {
        Right_Bottom(R.id.default_bottom_right_indicator),
        Center_Top(R.id.default_center_top_indicator);

        private final int mIndicatorId;

        PresetIndicators(int indicatorId) {
            mIndicatorId = indicatorId;
        }
    }

    private final InfiniteViewPager mViewPager;
    private final PagerIndicator[] mIndicators;
    private final SliderAdapter mSliderAdapter = new SliderAdapter();

    private final Handler mCycleHandler = new Handler(Looper.getMainLooper());
    private long mSliderDuration = 4000;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.showNext();
            mCycleHandler.postDelayed(this, mSliderDuration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SliderLayoutBinding binding = SliderLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        mViewPager = binding.daimajiaSliderViewpager;
        mViewPager.setAdapter(mSliderAdapter);
        mIndicators = new PagerIndicator[]{binding.defaultCenterBottomIndicator, binding.defaultBottomRightIndicator,
                binding.defaultBottomLeftIndicator, binding.defaultCenterTopIndicator,
                binding.defaultCenterTopRightIndicator, binding.defaultCenterTopLeftIndicator};
    }

    public void setPresetTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(false, null);
    }

    /**
     * Shows the chosen indicator, following the slides, and hides the others.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        for (PagerIndicator indicator : mIndicators) {
            if (indicator.getId() == presetIndicator.mIndicatorId) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(mViewPager);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The auto-cycle period in milliseconds, used from the next step on.
     */
    public void setDuration(long duration) {
        mSliderDuration = duration;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener onPageChangeListener) {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mSliderAdapter.addSlider(slider);
    }

    /**
     * Removes every slide.
     */
    public void reset() {
        mSliderAdapter.removeAllSliders();
    }

    /**
     * (Re)starts stepping to the next slide every duration.
     */
    public void startAutoCycle() {
        mCycleHandler.removeCallbacks(mCycleTask);
        mCycleHandler.postDelayed(mCycleTask, mSliderDuration);
    }

    public void stopAutoCycle() {
        mCycleHandler.removeCallbacks(mCycleTask);
    }

    /**
     * Shows each slide's view as one page. Every page is rebuilt when the slides change.
     */
    private static class SliderAdapter extends PagerAdapter {
        private final ArrayList<BaseSliderView> mSliders = new ArrayList<>();

        void addSlider(BaseSliderView slider) {
            mSliders.add(slider);
            notifyDataSetChanged();
        }

        void removeAllSliders() {
            mSliders.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = mSliders.get(position).getView();
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
