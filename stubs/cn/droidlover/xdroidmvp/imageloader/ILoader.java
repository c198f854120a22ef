// Stand-in for the XDroidMvp library (not served): the image loader contract and its options.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

import cn.droidlover.xdroidmvp.XDroidConf;

public interface ILoader {

    // options may be null: the plain placeholders of XDroidConf
    void loadNet(ImageView target, String url, Options options);

    void loadResource(ImageView target, int resId, Options options);

    void loadFile(ImageView target, File file, Options options);

    // radius in pixels
    void loadCorner(String url, ImageView target, int radius, Options options);

    void clearMemoryCache(Context context);

    class Options {
        public int loadingResId;
        public int loadErrorResId;
        public BitmapTransformation transformation;
        public ImageView.ScaleType scaleType;

        public Options() {
            this(XDroidConf.IL_LOADING_RES, XDroidConf.IL_ERROR_RES);
        }

        public Options(int loadingResId, int loadErrorResId) {
            this(loadingResId, loadErrorResId, null);
        }

        // placeholders that match the shape: circle, rounded corners, or plain
        public Options(BitmapTransformation transformation) {
            this(transformation instanceof GlideCircleTransform ? XDroidConf.IL_LOADING_RES_CIRCLE
                            : transformation instanceof GlideRoundTransform ? XDroidConf.IL_LOADING_RES_CORNER
                            : XDroidConf.IL_LOADING_RES,
                    transformation instanceof GlideCircleTransform ? XDroidConf.IL_ERROR_RES_CIRCLE
                            : transformation instanceof GlideRoundTransform ? XDroidConf.IL_ERROR_RES_CORNER
                            : XDroidConf.IL_ERROR_RES,
                    transformation);
        }

        public Options(int loadingResId, int loadErrorResId, BitmapTransformation transformation) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
            this.transformation = transformation;
        }

        // CENTER_CROP, CENTER_INSIDE or FIT_CENTER fit the image that way
        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
