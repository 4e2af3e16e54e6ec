/*
 * Adds spacing around grid cells. Every item gets top spacing. The item at index column - 1 gets
 * right spacing but no left spacing; every other item gets left, right and top spacing. The isTop
 * flag shifts indexes by one so a leading header is not counted.
 */
package com.welbetor.foodcard.ListRow;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GirdItemDecoration extends RecyclerView.ItemDecoration{
        private final int space;
        private final int column;
        private Drawable mDivider;

        // when set, the first adapter position is a header and is not counted
        private boolean isTop = false;

        public GirdItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }
    public GirdItemDecoration(int space, int column,boolean isTop) {
        this.space = space;
        this.column = column;
        this.isTop = isTop;

    }
        @Override
        public void getItemOffsets
        (@NonNull Rect outRect, @NonNull View view,
         @NonNull RecyclerView parent,
         @NonNull RecyclerView.State state) {
            // outRect is cleared by the base call, so only the sides set below end up with
            // spacing.
            super
                    .getItemOffsets(outRect, view, parent, state);
            int itemPosition
                    = parent
                    .getChildAdapterPosition(view);
            // With a header, the header's position 0 becomes -1 and falls into the else branch.
            if(isTop)
                itemPosition -= 1;

            // Only the single index column - 1 matches. For example, with column 3, index 2 gets
            // right and top spacing, while index 5 takes the else branch.
            if (itemPosition >= 0 && itemPosition == column - 1) {
                outRect.right = space;
                outRect.top = space;
            } else {
                outRect.top = space;
                outRect.left = space;
                outRect.right = space;
            }
        }
    }
