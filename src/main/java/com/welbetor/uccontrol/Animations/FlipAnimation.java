package com.welbetor.uccontrol.Animations;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card over about its vertical axis, from one view to the other. Both views run the same
 * animation; half-way, when the card is edge-on, the from view is hidden and the to view shown.
 * After reverse() it turns back the other way, from the to view to the from view.
 */
public class FlipAnimation extends Animation {
    private static final long DURATION_MS = 600;

    private View mFromView;
    private View mToView;
    private boolean mForward = true;

    private Camera mCamera;
    private float mCenterX;
    private float mCenterY;

    public FlipAnimation(View fromView, View toView) {
        mFromView = fromView;
        mToView = toView;
        setDuration(DURATION_MS);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void reverse() {
        mForward = !mForward;
        View view = mFromView;
        mFromView = mToView;
        mToView = view;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 0 to 90 degrees on the from side, then -90 to 0 on the to side.
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            mFromView.setVisibility(View.GONE);
            mToView.setVisibility(View.VISIBLE);
        }
        if (!mForward) {
            degrees = -degrees;
        }

        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
