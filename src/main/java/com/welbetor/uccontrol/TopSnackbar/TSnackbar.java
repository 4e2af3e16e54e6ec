package com.welbetor.uccontrol.TopSnackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.welbetor.foodcard.R;

/**
 * A message bar shown at the top of the screen (layout tsnackbar_layout). It is added to a
 * FrameLayout, so its layout params are FrameLayout ones, and goes away after its duration, one of
 * Snackbar's LENGTH_* values or a time in milliseconds. A new bar replaces the one showing.
 */
public class TSnackbar {
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup mParent;
    private final SnackbarLayout mView;
    private final int mDuration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mView = (SnackbarLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tsnackbar_layout, parent, false);
        mView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mView.getMessageView().setText(text);
        mDuration = duration;
    }

    /**
     * Makes a bar for the screen that holds view: it goes into the activity's content frame, or else
     * the outermost FrameLayout above view.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findSuitableParent(view), text, duration);
    }

    private static ViewGroup findSuitableParent(View view) {
        FrameLayout fallback = null;
        ViewParent current = (view instanceof ViewGroup) ? (ViewGroup) view : view.getParent();
        while (current instanceof View) {
            if (current instanceof FrameLayout) {
                if (((View) current).getId() == android.R.id.content) {
                    return (FrameLayout) current;
                }
                fallback = (FrameLayout) current;
            }
            current = current.getParent();
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No FrameLayout found above the given view.");
        }
        return fallback;
    }

    public TSnackbar setActionTextColor(int color) {
        mView.getActionView().setTextColor(color);
        return this;
    }

    /**
     * Puts the drawable, sizePx square, to the left of the message.
     */
    public TSnackbar addIcon(int resourceId, int sizePx) {
        Drawable icon = ContextCompat.getDrawable(mView.getContext(), resourceId);
        icon.setBounds(0, 0, sizePx, sizePx);
        mView.getMessageView().setCompoundDrawables(icon, null, null, null);
        return this;
    }

    public View getView() {
        return mView;
    }

    public void show() {
        for (int i = mParent.getChildCount() - 1; i >= 0; i--) {
            if (mParent.getChildAt(i) instanceof SnackbarLayout) {
                mParent.removeViewAt(i);
            }
        }
        mParent.addView(mView);
        if (mDuration != Snackbar.LENGTH_INDEFINITE) {
            int delay = (mDuration == Snackbar.LENGTH_SHORT) ? SHORT_DURATION_MS
                    : (mDuration == Snackbar.LENGTH_LONG) ? LONG_DURATION_MS : mDuration;
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, delay);
        }
    }

    private void dismiss() {
        mParent.removeView(mView);
    }

    /**
     * The bar's view: the message (id snackbar_text) and an action button (id snackbar_action),
     * hidden when made here, as the app sets no action. Children of the layout without ids are taken as these,
     * the first TextView as the message and the first Button as the action; missing ones are made.
     */
    public static class SnackbarLayout extends LinearLayout {
        private TextView mMessageView;
        private Button mActionView;

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof Button) {
                    if (mActionView == null) mActionView = (Button) child;
                } else if (child instanceof TextView && mMessageView == null) {
                    mMessageView = (TextView) child;
                }
            }
            if (mMessageView == null) {
                int padding = Math.round(14 * getResources().getDisplayMetrics().density);
                mMessageView = new TextView(getContext());
                mMessageView.setPadding(padding, padding, padding, padding);
                mMessageView.setGravity(Gravity.CENTER_VERTICAL);
                addView(mMessageView, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            if (mActionView == null) {
                mActionView = new Button(getContext());
                mActionView.setVisibility(GONE);
                addView(mActionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            mMessageView.setId(R.id.snackbar_text);
            mActionView.setId(R.id.snackbar_action);
        }

        TextView getMessageView() {
            return mMessageView;
        }

        Button getActionView() {
            return mActionView;
        }
    }
}
