/*
 * Turns collected videos into list rows with a cover image and a title. Each getView call inflates
 * c_video_list anew, binds the title and the image from the bean at that position and returns the
 * row, so there is no recycling state to reset. An empty image URL shows the default background
 * colour, and the loader is not called.
 */
package com.example.dudao.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.VideoCollectResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class CollectVideoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Positions come straight from getView, so this list must stay the same size as the count last
     * reported until the adapter is notified.
     */
    private List<VideoCollectResult.RowsBean> list;

    public CollectVideoAdapter(Context context, List<VideoCollectResult.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde;
        VideoCollectResult.RowsBean rowsBean = list.get(position);

        // The row is rebuilt on every call; the convertView passed in by the list is discarded.
        convertView = LayoutInflater.from(context).inflate(R.layout.c_video_list, null);
        viewHolde = new ViewHolde();
        viewHolde.imgVideo = (ImageView) convertView.findViewById(R.id.img_video);
        viewHolde.tvVideoName = (TextView) convertView.findViewById(R.id.tv_video_name);
        convertView.setTag(viewHolde);

        // The title comes from the bean's title field, passed through getString like the image URL
        // below.
        String videoName = CommonUtil.getString(rowsBean.getTitle());
        String imgurl = CommonUtil.getString(rowsBean.getImgurl());

        if (videoName.isEmpty())
                viewHolde.tvVideoName.setText("");
            else
                viewHolde.tvVideoName.setText(videoName);

        // Only a non-empty URL triggers a network load into imgVideo; otherwise the view keeps the
        // default background colour.
        if (imgurl.isEmpty())
            viewHolde.imgVideo.setBackground(context.getResources().getDrawable(R.color.default_img_bg));
        else
            ILFactory.getLoader().loadNet(viewHolde.imgVideo, CommonUtil.getImgUrl(imgurl), null);

        return convertView;
    }

    /**
     * Holds the row's two views; it is set as the tag but rebuilt on each bind.
     */
    public static final class ViewHolde {
        public ImageView imgVideo;
        public TextView tvVideoName;
    }
}
