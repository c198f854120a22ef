/*
 * Displays an array of image URIs as a grid of single images using Universal Image Loader, with
 * the gridview_item1 cell layout. A new cell is inflated and its album_image view stored in a
 * MyGridViewHolder tag, while a recycled cell reuses that tag. Every getView call builds display
 * options, initializes the process-wide ImageLoader if needed, and starts an asynchronous load of
 * the URI at that position into the cell's ImageView.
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

public class SingleImageGridAdapter extends BaseAdapter
{
    /**
     * A null array is allowed: getCount returns zero, so no cell and no getItem call is requested.
     */
    private String[] files;
    private LayoutInflater mLayoutInflater;
    public SingleImageGridAdapter(String[] files, Context context)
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
	    // Passing parent with attachToRoot false lets the cell's layout parameters come from the
	    // grid without adding the view to it twice.
	    convertView = mLayoutInflater.inflate(R.layout.gridview_item1, parent, false);
	    myGridViewHolder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
	    convertView.setTag(myGridViewHolder);
	} else
	{
	    myGridViewHolder = (MyGridViewHolder) convertView.getTag();
	}
	String file = getItem(position);

        //初始化ImageLoader
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Two bytes per pixel with no alpha channel, and no scaling during decode, so each image
        // keeps its source dimensions in memory at reduced colour depth.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.cacheInMemory(true); // 设置下载的图片是否缓存在内存中
        builder.cacheOnDisk(true); // 设置下载的图片是否缓存在SD卡中

        // isInited guards init so the default configuration, built from this cell's context, is
        // applied once for the whole process before any displayImage call.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if(!imageLoader.isInited()){
            imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
        }

        // The anonymous listener only calls through to SimpleImageLoadingListener in each
        // callback, so it changes nothing about how loading, failure or completion are handled.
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
     * Static so it holds no reference to the adapter; it keeps only the cell's ImageView.
     */
    private static class MyGridViewHolder
    {
	ImageView imageView;
    }

}
