/*
 * Builds a new caption-over-picture slide on each getView call, then lets bindEventAndShow handle
 * clicks and load the picture.
 */
package com.welbetor.uccontrol.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbetor.foodcard.databinding.RenderTypeTextBinding;

/**
 * A slide with its picture and a caption over it (layout render_type_text).
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        RenderTypeTextBinding binding = RenderTypeTextBinding.inflate(LayoutInflater.from(mContext));
        binding.description.setText(getDescription());
        // Null means textColor was never called, so the colour set in the layout stays.
        if (getTextColor() != null) {
            binding.description.setTextColor(getTextColor());
        }
        bindEventAndShow(binding.getRoot(), binding.daimajiaSliderImage);
        return binding.getRoot();
    }
}
