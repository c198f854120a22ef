// Stand-in for the XDroidMvp library (not served): circle crop, optionally with a border
// (width in dp, colour as ARGB).
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float size = Math.min(circle.getWidth(), circle.getHeight());
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - borderWidth) / 2f, paint);
        }
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + borderWidth + "," + borderColor).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).borderWidth == borderWidth
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() + 31 * Float.floatToIntBits(borderWidth) + borderColor;
    }
}
