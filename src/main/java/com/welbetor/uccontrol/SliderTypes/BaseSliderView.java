package com.welbetor.uccontrol.SliderTypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbetor.foodcard.R;

import java.io.File;

/**
 * One slide of a SliderLayout: its picture, caption and code, set through chained setters that
 * each return the slide. A subclass builds the slide's view in getView.
 */
public abstract class BaseSliderView {
    public enum ScaleType { Fit }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;

    private String mDescription;
    private String mCode;
    private Integer mTextColor;
    private File mImageFile;
    private String mUrl;
    private int mEmptyPlaceHolderRes;
    private ScaleType mScaleType;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    /**
     * The app's key for this slide, read back with getCode when it is clicked.
     */
    public BaseSliderView code(String code) {
        mCode = code;
        return this;
    }

    /**
     * The caption colour. Without it the layout's own colour is kept.
     */
    public BaseSliderView textColor(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * The picture comes from a local file; it replaces any URL given before.
     */
    public BaseSliderView image(File file) {
        mImageFile = file;
        mUrl = null;
        return this;
    }

    /**
     * The picture comes from a URL; it replaces any file given before.
     */
    public BaseSliderView image(String url) {
        mUrl = url;
        mImageFile = null;
        return this;
    }

    /**
     * The drawable shown while the picture loads, when it fails, and when there is none.
     */
    public BaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCode() {
        return mCode;
    }

    public Integer getTextColor() {
        return mTextColor;
    }

    /**
     * Builds a new view for the slide each time the slider shows it.
     */
    public abstract View getView();

    /**
     * Makes the slide view report clicks, and loads the picture into targetImageView. The view's
     * loading bar is hidden once the picture is in, or has failed.
     */
    protected void bindEventAndShow(View v, ImageView targetImageView) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });

        if (mScaleType == ScaleType.Fit) {
            targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        final View loadingBar = v.findViewById(R.id.loading_bar);
        Object model = (mImageFile != null) ? mImageFile : mUrl;
        if (model == null) {
            targetImageView.setImageResource(mEmptyPlaceHolderRes);
            loadingBar.setVisibility(View.GONE);
            return;
        }
        Glide.with(mContext)
                .load(model)
                .placeholder(mEmptyPlaceHolderRes)
                .error(mEmptyPlaceHolderRes)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(targetImageView);
    }
}
