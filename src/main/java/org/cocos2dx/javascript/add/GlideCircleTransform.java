/*
 * A Glide transformation that crops each bitmap to a circle through
 * TransformationUtils.circleCrop, drawing on Glide's bitmap pool.
 */
package org.cocos2dx.javascript.add;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops an image to a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final byte[] ID = "org.cocos2dx.javascript.add.GlideCircleTransform".getBytes(StandardCharsets.UTF_8);

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name's bytes go into the disk cache key, so images cached with this crop never
        // mix with uncropped or otherwise transformed ones.
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance is equal and hashCode is fixed, so Glide's memory cache treats requests
        // made with separate instances as the same transformation.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransform.class.getName().hashCode();
    }
}
