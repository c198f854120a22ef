/*
 * Builds standalone banner ImageViews from the view_banner layout and starts loading a network
 * image into each one. The view is returned immediately while the image arrives later, either
 * plain or with rounded corners and the corner placeholder images.
 */
package com.example.dudao.widget.libcycleviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;

/**
 * 获取ImageView视图的工厂类
 */

public class ViewFactory {

    /**
     * 获取ImageView视图的静态方法
     */
    public static ImageView getImageView(Context context, String imageUrl) {

        // Inflated with no parent, so the root's XML layout params are dropped and the caller must
        // attach the view to a container.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(
                R.layout.view_banner, null);

        ILFactory.getLoader().loadNet(imageView, imageUrl, null);

        return imageView;
    }

    /**
     * 获取ImageView视图的静态方法（圆角）
     */
    public static ImageView getImageRadioView(Context context, String imageUrl) {

        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(
                R.layout.view_banner, null);

        // Passes the URL first, unlike loadNet, along with the corner value 50 and the loading and
        // error placeholder resources.
        ILFactory.getLoader().loadCorner(imageUrl, imageView, 50,
                new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));

        return imageView;
    }


}
