/*
 * Displays an array of image URIs in a grid, one ImageView per cell, loaded by Universal Image
 * Loader. getView inflates gridview_item_wc only for new cells and keeps the ImageView in a
 * MyGridViewHolder tag. On every call it builds fresh display options, initializes the shared
 * ImageLoader singleton if nothing has yet, and then starts an asynchronous load of that
 * position's URI into the cell.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.dudao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class DynamicGridAdapter extends BaseAdapter
{
    /**
     * May be null, in which case getCount reports zero and the grid shows no cells.
     */
    private String[] files;
    private LayoutInflater mLayoutInflater;
    public DynamicGridAdapter(String[] files, Context context)
    {
	this.files = files;
	mLayoutInflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
	return files == null ? 0 : files.length;
    }

    public String getItem(int position)
    {
	return files[position];
    }

    public long getItemId(int position)
    {
	return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
	MyGridViewHolder myGridViewHolder = null;
	if (convertView == null)
	{
	    myGridViewHolder = new MyGridViewHolder();
	    convertView = mLayoutInflater.inflate(R.layout.gridview_item_wc, parent, false);
	    myGridViewHolder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
	    convertView.setTag(myGridViewHolder);
	} else
	{
	    myGridViewHolder = (MyGridViewHolder) convertView.getTag();
	}
	String file = getItem(position);


        //初始化ImageLoader
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
        // alpha. ImageScaleType.NONE decodes the image at its full size with no downsampling.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.cacheInMemory(true); // 设置下载的图片是否缓存在内存中
        builder.cacheOnDisk(true); // 设置下载的图片是否缓存在SD卡中

        // The singleton is shared by the whole process. init runs only when it is still
        // uninitialized, using the default configuration built from the cell's context, and it has
        // to happen before displayImage.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if(!imageLoader.isInited()){
            imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
        }

        // Each listener override only forwards to the superclass, so start, failure and completion
        // events add no behaviour here.
        imageLoader.displayImage(file,myGridViewHolder.imageView,builder.build(),new SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        });
	return convertView;
    }

    /**
     * Keeps the cell's album_image view so a recycled cell skips findViewById.
     */
    private static class MyGridViewHolder
    {
	ImageView imageView;
    }

}
