/*
 * Adds vertical spacing between list items: every item gets mHeight above it, and the last item
 * also gets it below.
 */
package com.welbetor.foodcard.ListRow;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public  class  HomeItemDecoration extends RecyclerView.ItemDecoration{

    private final int mHeight;

    private Drawable mDivider;

    public HomeItemDecoration(Drawable divider) {
        mDivider = divider;
        // The spacing equals the divider's intrinsic height.
        mHeight = mDivider.getIntrinsicHeight();
    }

    public HomeItemDecoration(int space){
        mHeight = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mHeight;
        // The position is compared with the state's item count, so with 10 items the item at
        // position 9 also gets bottom spacing.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = mHeight ;
        }
    }

}
