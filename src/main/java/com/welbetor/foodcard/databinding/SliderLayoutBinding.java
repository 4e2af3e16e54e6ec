/*
 * Holds typed references to the slider_layout layout: a RelativeLayout root containing one
 * InfiniteViewPager and six PagerIndicator views, both types coming from com.welbetor.uccontrol.
 * Both inflate overloads produce the root and pass it to bind. bind resolves the seven ids in
 * declared order and builds the holder only if every one is present; the first missing id is named
 * in a NullPointerException. The layout ids are snake_case and the fields are their camelCase
 * forms, so default_bottom_left_indicator becomes defaultBottomLeftIndicator.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.Indicators.PagerIndicator;
import com.welbetor.uccontrol.Tricks.InfiniteViewPager;

public final class SliderLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view under this id must be an InfiniteViewPager; a view of any other type fails the
     * typed assignment in bind with ClassCastException.
     */
    @NonNull
    public final InfiniteViewPager daimajiaSliderViewpager;

    /**
     * Each of the six indicator fields is required; a layout that drops any one of them makes bind
     * throw, even if the others are present.
     */
    @NonNull
    public final PagerIndicator defaultBottomLeftIndicator;

    @NonNull
    public final PagerIndicator defaultBottomRightIndicator;

    @NonNull
    public final PagerIndicator defaultCenterBottomIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopLeftIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopRightIndicator;

    /**
     * Private; only bind constructs the holder, after all seven lookups have succeeded.
     */
    private SliderLayoutBinding(@NonNull RelativeLayout rootView,
                                @NonNull InfiniteViewPager daimajiaSliderViewpager,
                                @NonNull PagerIndicator defaultBottomLeftIndicator,
                                @NonNull PagerIndicator defaultBottomRightIndicator,
                                @NonNull PagerIndicator defaultCenterBottomIndicator,
                                @NonNull PagerIndicator defaultCenterTopIndicator,
                                @NonNull PagerIndicator defaultCenterTopLeftIndicator,
                                @NonNull PagerIndicator defaultCenterTopRightIndicator) {
        this.rootView = rootView;
        this.daimajiaSliderViewpager = daimajiaSliderViewpager;
        this.defaultBottomLeftIndicator = defaultBottomLeftIndicator;
        this.defaultBottomRightIndicator = defaultBottomRightIndicator;
        this.defaultCenterBottomIndicator = defaultCenterBottomIndicator;
        this.defaultCenterTopIndicator = defaultCenterTopIndicator;
        this.defaultCenterTopLeftIndicator = defaultCenterTopLeftIndicator;
        this.defaultCenterTopRightIndicator = defaultCenterTopRightIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is returned detached and without LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the RelativeLayout root rather than the
        // parent; attaching is done by addView only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.slider_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // id is assigned before every search, so breaking out leaves it set to the missing view;
        // the viewpager is checked first, so a layout lacking it and several indicators reports
        // daimajia_slider_viewpager.
        missingId: {
            id = R.id.daimajia_slider_viewpager;
            InfiniteViewPager daimajiaSliderViewpager = ViewBindings.findChildViewById(rootView, id);
            if (daimajiaSliderViewpager == null) {
                break missingId;
            }

            id = R.id.default_bottom_left_indicator;
            PagerIndicator defaultBottomLeftIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultBottomLeftIndicator == null) {
                break missingId;
            }

            id = R.id.default_bottom_right_indicator;
            PagerIndicator defaultBottomRightIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultBottomRightIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_bottom_indicator;
            PagerIndicator defaultCenterBottomIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterBottomIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_indicator;
            PagerIndicator defaultCenterTopIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterTopIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_left_indicator;
            PagerIndicator defaultCenterTopLeftIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterTopLeftIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_right_indicator;
            PagerIndicator defaultCenterTopRightIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterTopRightIndicator == null) {
                break missingId;
            }

            // Requires the layout's root to be a RelativeLayout; a different root type throws
            // ClassCastException at this cast.
            return new SliderLayoutBinding((RelativeLayout) rootView, daimajiaSliderViewpager,
                    defaultBottomLeftIndicator, defaultBottomRightIndicator,
                    defaultCenterBottomIndicator, defaultCenterTopIndicator,
                    defaultCenterTopLeftIndicator, defaultCenterTopRightIndicator);
        }
        // getResourceName yields the full name, for example
        // com.welbetor.foodcard:id/default_center_top_indicator, which is appended to the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
