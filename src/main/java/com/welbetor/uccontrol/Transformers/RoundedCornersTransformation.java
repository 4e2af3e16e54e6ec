/*
 * Rounds a bitmap's corners for Glide by painting it through a clamped shader into a transparent
 * bitmap of the same size, taken from the pool. The disk cache key, equals and hashCode all depend
 * on radius and margin. Instances with equal values therefore count as the same transformation and
 * can share cached results.
 */
package com.welbetor.uccontrol.Transformers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A Glide transformation that rounds every corner of the picture by radius pixels, drawing it
 * margin pixels in from each edge; what lies outside stays transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Joined with radius and margin into the disk cache key, so changing it stops old cached
     * results from matching.
     */
    private static final String ID = "com.welbetor.uccontrol.Transformers.RoundedCornersTransformation.1";

    private final int mRadius;
    private final int mMargin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The output keeps the source size, not outWidth/outHeight, and needs alpha so the cut
        // corners stay transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(bitmap);
        // The shader is not offset, so the margin crops the picture instead of shrinking it: for a
        // 200x100 source with margin 10 and radius 20, source pixels (10,10)-(190,90) are drawn
        // with 20px corners.
        canvas.drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), mRadius, mRadius, paint);
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + "," + mMargin).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.mRadius == mRadius && other.mMargin == mMargin;
    }

    @Override
    public int hashCode() {
        // Radius 8 and margin 2 add 8002 to the ID's hash; equal instances get equal hashes, as
        // equals requires.
        return ID.hashCode() + mRadius * 1000 + mMargin;
    }
}
