/*
 * Glide applies transform to a decoded bitmap. It cuts the centred square on the shorter side and
 * paints it through a shader as a circle onto a pooled bitmap of the same size. equals, hashCode
 * and updateDiskCacheKey all rest on the fixed ID, so Glide treats every instance as the same
 * transformation when it caches results.
 */
package com.galnetia.Snap.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to the largest centred circle, e.g. for avatars.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.galnetia.Snap.utils.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * The context is not used.
     */
    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 400x300 bitmap, size is 300, x is 50 and y is 0, so the middle 300x300 square is
        // kept. The output is size by size whatever outWidth and outHeight ask for.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The circle's centre and radius are both half the side, so it touches all four edges of
        // the square.
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant hashCode and cache key.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Must stay in step with equals and hashCode. Changing ID changes the cache key, so
        // results already cached under the old key are no longer matched.
        messageDigest.update(ID_BYTES);
    }
}
