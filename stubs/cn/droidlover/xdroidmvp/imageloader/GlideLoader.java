// Stand-in for the XDroidMvp library (not served): ILoader on Glide 4.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        Glide.with(target.getContext()).load(url).apply(requestOptions(options)).into(target);
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        Glide.with(target.getContext()).load(resId).apply(requestOptions(options)).into(target);
    }

    @Override
    public void loadFile(ImageView target, File file, Options options) {
        Glide.with(target.getContext()).load(file).apply(requestOptions(options)).into(target);
    }

    @Override
    public void loadCorner(String url, ImageView target, int radius, Options options) {
        Glide.with(target.getContext()).load(url)
                .apply(requestOptions(options).transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(target);
    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    private static RequestOptions requestOptions(Options options) {
        if (options == null) {
            options = new Options();
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(options.loadingResId)
                .error(options.loadErrorResId);
        if (options.scaleType == ImageView.ScaleType.CENTER_CROP) {
            requestOptions = requestOptions.centerCrop();
        } else if (options.scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            requestOptions = requestOptions.centerInside();
        } else if (options.scaleType == ImageView.ScaleType.FIT_CENTER) {
            requestOptions = requestOptions.fitCenter();
        }
        if (options.transformation != null) {
            requestOptions = requestOptions.transform(options.transformation);
        }
        return requestOptions;
    }
}
