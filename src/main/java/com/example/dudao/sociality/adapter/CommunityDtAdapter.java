/*
 * Fills a RecyclerView of community posts: each row shows avatar, name, title, time and view, like
 * and comment counts, then one body chosen by the post type. Type "0" is text plus an image grid,
 * "1" a note, "2" audio. Delete, row, like and play taps are not acted on here; each goes to the
 * SimpleRecAdapter item-click listener with a TagUtils tag, the row position, item and holder.
 * Tapping a grid image builds full image URLs and opens ImagePagerActivity. The four fields are
 * shared by all rows and overwritten on every bind or click.
 */
package com.example.dudao.sociality.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.ImagePagerActivity;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.widget.MyGridView;

import java.util.ArrayList;

/**
 * @说明 圈子adapter
 */
public class CommunityDtAdapter extends SimpleRecAdapter<AssociationDtResult.RowsBean, CommunityDtAdapter.ViewHolder> {

    /**
     * Last multi-image URL array built while binding. It is used at once to build that row's grid
     * adapter.
     */
    private String[] imgUrls;
    private String[] imgUrlSingle;
    private String imgPath;
    private String readfile;

    /**
     * The context is also cast to Activity to read display metrics, so it must be an Activity.
     */
    public CommunityDtAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Rows are recycled, so for types "0", "1" and "2" every branch sets the visibility of all
     * four body views. That keeps a previous item's body from showing.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AssociationDtResult.RowsBean item=data.get(position);
        //圈子列表头像
        String url= CommonUtil.getImgUrl(item.getImageurl());
        ILFactory.getLoader()
                .loadNet(holder.avator,url,new ILoader.Options(new GlideCircleTransform(context)));
        //名字
        holder.name.setText(CommonUtil.getString(item.getNickname()));
        //标题
        holder.title.setText( CommonUtil.getString(item.getTitle()));
        //时间
        holder.tvTime.setText(CommonUtil.getString(item.getCreatedate()));
        //关注人数
        holder.tvAttentionNum.setText(CommonUtil.getString(item.getSeenum()));
        //点赞人数
        holder.tvLikeNum.setText(CommonUtil.getString(item.getLikenum()));
        //评论数
        holder.tvCommentNum.setText(CommonUtil.getString(item.getCommentnum()));
        //用户自己是否要显示删除按钮
        if(item.getCreatebyId().equals(SpUtils.getUserId())){//如果是自己本人则显示
            // The delete control shows only when the post's creator id equals the stored user id.
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else{//否则不显示删除按钮
            holder.tvDelete.setVisibility(View.GONE);
        }
        //用户是否点赞
        if("1".equals(CommonUtil.getString(item.getIslike()))){
            // An islike value of "1" shows the liked drawable; any other value shows the normal
            // one.
            holder.img1.setBackgroundResource(R.drawable.yidianzanlangdu);
        }else {
            holder.img1.setBackgroundResource(R.drawable.like_normal);
        }
        //删除按钮事件
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time with the ITEM_DELETE tag. Nothing
                // happens when no listener is set.
                if(getRecItemClick()!=null)getRecItemClick().onItemClick(position,item,TagUtils.ITEM_DELETE,holder);
            }
        });
        //整个圈子item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null)getRecItemClick().onItemClick(position,item,TagUtils.ITEM_CLICK,holder);
            }
        });
        // Rebuilds the URL list from this row's item at click time. By then the shared imgUrls
        // field may hold another row's URLs.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Drops the first character, then splits on '|', escaped because split takes a
                // regex. For example "|/a.jpg|/b.jpg" becomes ["/a.jpg", "/b.jpg"], and each part
                // gets the fixed server prefix.
                imgPath = item.getImgurl().substring(1);

                String[] split = imgPath.split("\\|");
                String[] img_url=new String [split.length];
                ArrayList<String> arrayList=new ArrayList<String>();
                for (int i =0;i<split.length;i++){
                    arrayList.add("https://server.example:9090/bookscity"+split[i]);
                }
                String[] img_url2=null;
                img_url2=arrayList.toArray(new String[arrayList.size()]);

                // position1 is the tapped cell, used as the pager's start index. The full list is
                // passed, so posts with more than nine images show every image in the pager.
                imageBrower(position1, img_url2);
            }
        });
        holder.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like icon reports ITEM_LIKE. Changing the icon after a like is left to the
                // listener and a later rebind.
                if(getRecItemClick()!=null)getRecItemClick().onItemClick(position,item,TagUtils.ITEM_LIKE,holder);
            }
        });
        //播放按钮事件
        holder.relSoung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio area reports ASSOCIATION_READ. Playback itself is left to the
                // listener.
                if(getRecItemClick()!=null)getRecItemClick().onItemClick(position,item,TagUtils.ASSOCIATION_READ,holder);
            }
        });
        //显示内容Content
        if (item.getType().equals("0")) {
            // Type "0" is a text post; the note and audio bodies are hidden.
            holder.content.setText(CommonUtil.getString(item.getContentText()));
            holder.content.setVisibility(View.VISIBLE);
            holder.relNote.setVisibility(View.GONE);
            holder.relativeLayoutSoung.setVisibility(View.GONE);

            //图片九宫格
            String imageUrl = item.getImgurl();
            // An empty imgurl hides the grid container entirely.
            if (!imageUrl.equals("")) {
                // Uses the same leading-character drop as the click handler, so grid cells and
                // pager entries line up by index.
                String path = imageUrl.substring(1);
                // Several paths separated by '|' fill a three-column grid, while a single path
                // goes to SingleImageGridAdapter.
                if (path.contains("|")) {
                    String[] split = path.split("\\|");
                    ArrayList<String> arrayList = new ArrayList<String>();
                    for (int i = 0; i < split.length; i++) {
                        arrayList.add("https://server.example:9090/bookscity" + split[i]);
                        // Reassigned on every pass; after the loop it holds all URLs of this post.
                        imgUrls = arrayList.toArray(new String[arrayList.size()]);
                    }
                    // Nine slots, filled only when there are more than nine images, so the grid
                    // shows the first nine. For example, 12 images give 9 cells.
                    String[] gridUrls = new String[9];
                    if (imgUrls.length > 9) {
                        for (int i = 0; i < 9; i++) {
                            gridUrls[i] = imgUrls[i];
                        }
                        holder.gridView.setAdapter(new DynamicGridAdapter(gridUrls, context));
                        // Spacing is 5dp and column width 110dp, converted with the screen
                        // density. At density 3.0 that is 15px spacing and 330px columns in three
                        // fixed-width columns.
                        DisplayMetrics metrics = new DisplayMetrics();

                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        //获取手机的密度
                        float density = metrics.density;

                        //间距为5dp
                        int px = (int) (5 * density);
                        holder.gridView.setStretchMode(GridView.NO_STRETCH);
                        holder.gridView.setNumColumns(3);
                        //设置间距
                        holder.gridView.setHorizontalSpacing(px);
                        holder.gridView.setVerticalSpacing(px);
                        holder.gridView.setColumnWidth((int) (110 * density));

                    } else {
                        // Nine or fewer images: the grid adapter gets every URL, with the same
                        // three-column sizing.
                        holder.gridView.setAdapter(new DynamicGridAdapter(imgUrls, context));
                        DisplayMetrics metrics = new DisplayMetrics();

                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        //获取手机的密度
                        float density = metrics.density;

                        //间距为5dp
                        int px = (int) (5 * density);
                        holder.gridView.setStretchMode(GridView.NO_STRETCH);
                        holder.gridView.setNumColumns(3);
                        //设置间距
                        holder.gridView.setHorizontalSpacing(px);
                        holder.gridView.setVerticalSpacing(px);
                        holder.gridView.setColumnWidth((int) (110 * density));
                    }
                } else {
                    // One path without '|' becomes a one-element array.
                    ArrayList<String> arrayList=new ArrayList<String>();
                    arrayList.add("https://server.example:9090/bookscity"+ path);
                    imgUrlSingle=arrayList.toArray(new String[arrayList.size()]);
                    // A single image uses SingleImageGridAdapter and gets no column or spacing setup
                    // here.
                    holder.gridView.setAdapter(new SingleImageGridAdapter(imgUrlSingle,context));
                }
                holder.linGridView.setVisibility(View.VISIBLE);
            } else {
                holder.linGridView.setVisibility(View.GONE);
            }
        }
        else if (item.getType().equals("1")) {//笔记
            // Type "1" is a note; its content is URL-decoded before display.
            holder.relNote.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
            holder.linGridView.setVisibility(View.GONE);
            holder.relativeLayoutSoung.setVisibility(View.GONE);

            String note = EncodeUtils.urlDecode(CommonUtil.getString(item.getNotecontent()));
            holder.tvNote.setText(note);

        } else if (item.getType().equals("2")) {
            holder.content.setVisibility(View.GONE);
            holder.linGridView.setVisibility(View.GONE);
            holder.relativeLayoutSoung.setVisibility(View.VISIBLE);
            holder.relNote.setVisibility(View.GONE);
            // Type "2" is audio. Its file is kept in the shared readfile field, which each audio
            // row bound overwrites.
            readfile = CommonUtil.getString(item.getReadfile());
        }

    }

    /**
     * ImagePagerActivity must read the "image_urls" and "image_index" extras under exactly these
     * keys.
     */
    private void imageBrower(int position1, String[] urls2) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position1);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that ViewHolder binds; otherwise binding throws when a
        // row is created.
        return R.layout.community_dt_list;
    }

    /**
     * Fields are package-private so the binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //圈子
        @BindView(R.id.title)
        TextView title;//标题
        @BindView(R.id.img_soung)
        ImageView imgSoung;//声音
        @BindView(R.id.content)
        TextView content;//文本内容
        @BindView(R.id.relativeLayout_soung)
        RelativeLayout relativeLayoutSoung;//显示声音
        @BindView(R.id.gridView)
        MyGridView gridView;//显示图片
        @BindView(R.id.lin_gridView)
        LinearLayout linGridView;//linLayout
        @BindView(R.id.tv_note)
        TextView tvNote;//笔记内容
        @BindView(R.id.linearLayout_attention)
        RelativeLayout linearLayoutAttention;
        @BindView(R.id.linearLayout_comment)
        RelativeLayout linearLayoutComment;
        @BindView(R.id.linearLayout_like)
        RelativeLayout linearLayoutLike;
        @BindView(R.id.relativeLayout1)
        RelativeLayout relativeLayout1;
        @BindView(R.id.relativeLayout2)
        RelativeLayout relativeLayout2;
        @BindView(R.id.rel_soung)
        RelativeLayout relSoung;//画笔布局,声音的图片
        @BindView(R.id.name)
        TextView name;//名字
        @BindView(R.id.rel_note)
        RelativeLayout relNote;//画笔布局，笔记的图片
        @BindView(R.id.avator)
        ImageView avator;//头像
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_delete)
        TextView tvDelete;//删除
        @BindView(R.id.tv_time)
        TextView tvTime;//时间
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;//评论数量
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;//赞数量
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.tv_attention_num)
        TextView tvAttentionNum;//关注数量
        @BindView(R.id.layout)
        RelativeLayout layout;


        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from this row view.
            KnifeKit.bind(this, view);
        }
    }


}
