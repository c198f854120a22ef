/*
 * Shows the header of a comment detail screen: avatar, nickname, decoded content, date, like state
 * and count, a delete button for the user's own comment, and the reply count. The constructor
 * inflates and binds the views. setHeadData then fills them from one comment row. The caller wires
 * click behaviour through the three setter methods. The likeNum field is shared state: setHeadData
 * loads it from the row and addLikeNum increments it locally after a successful like, so the count
 * shown builds on the last parsed value.
 */
package com.example.dudao.reading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;

public class CommentDetailHeadView extends LinearLayout {


    @BindView(R.id.item_iv_head_icon)
    ImageView itemIvHeadIcon;
    @BindView(R.id.item_tv_name)
    TextView itemTvName;
    @BindView(R.id.item_tv_content)
    TextView itemTvContent;
    @BindView(R.id.item_tv_date)
    TextView itemTvDate;
    @BindView(R.id.item_tv_delete)
    TextView itemTvDelete;
    @BindView(R.id.item_rb_like)
    RadioButton itemRbLike;
    @BindView(R.id.item_tv_like_num)
    TextView itemTvLikeNum;

    @BindView(R.id.head_view_reply_num)
    TextView headViewReplyNum;

    /**
     * Each setter does nothing when the listener is null, so any listener set earlier stays in
     * place.
     */
    public void setRadioButtonOnClickListener(OnClickListener onClickListener) {
        if(itemRbLike!=null&&onClickListener!=null){
            itemRbLike.setOnClickListener(onClickListener);
        }
    }
    public void setOndeteleOnClickListener(OnClickListener metheod) {
        if(itemTvDelete!=null&&metheod!=null){
            itemTvDelete.setOnClickListener(metheod);
        }
    }
    public void setOnContentCliclListener(OnClickListener onClickListener) {
        if(itemTvContent!=null&&onClickListener!=null){
            itemTvContent.setOnClickListener(onClickListener);
        }
    }

    /**
     * Holds the count shown in itemTvLikeNum. Both setHeadData and addLikeNum write it.
     */
    private int likeNum = 0;
    private final Activity activity;

    public CommentDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.comment_detail_head_view, this);
        KnifeKit.bind(this, inflate);
    }

    //设置头部的内容
    public void setHeadData(CommentDataResult.RowsBean itemData) {

        //用户头像
        String imageUrl = CommonUtil.getImgUrl(CommonUtil.getString(itemData.getImageurl()));
        String userImg = CommonUtil.getImgUrl(CommonUtil.getString(itemData.getUserimg()));

        // Falls back to the user image when the comment's own image URL resolves to empty.
        imageUrl = Kits.Empty.check(imageUrl) ? userImg : imageUrl;

        ILFactory.getLoader().loadNet(itemIvHeadIcon, imageUrl,
                new ILoader.Options(new GlideCircleTransform(activity)));

        //用户名
        itemTvName.setText(CommonUtil.getString(itemData.getNickname()));
        //评论内容
        String content = CommonUtil.getString(itemData.getContent());
        // Content is URL-decoded before display.
        String content_temp = EncodeUtils.urlDecode(content);
        itemTvContent.setText(content_temp);
        itemTvDate.setText(CommonUtil.getString(itemData.getCreatedate()));


        //点赞按钮
        String islike = CommonUtil.getString(itemData.getIslike());
        // A liked comment is checked and disabled. The else branch only unchecks and never
        // re-enables, so a button disabled by an earlier call stays disabled.
        if ("1".equals(islike)) {
            itemRbLike.setChecked(true);
            itemRbLike.setEnabled(false);
        } else {
            itemRbLike.setChecked(false);
        }
        //点赞数
        String strLikeNum = CommonUtil.getString(itemData.getLikenum());
        // If likenum is empty or fails isNumeric, likeNum keeps its previous value, which is 0
        // on a fresh view.
        if (!StringUtils.isEmpty(strLikeNum) && StringUtils.isNumeric(strLikeNum)) {
            likeNum = Integer.parseInt(strLikeNum);
        }
        // Shows the stored count, which is the parsed value or the one kept from before.
        itemTvLikeNum.setText(likeNum + "");

        //删除按钮
        String userId = CommonUtil.getString(itemData.getCreatebyId());


        // The delete button appears only when the comment's creator id equals the logged-in user
        // id from SpUtils.
        if (SpUtils.getUserId().equals(userId)) {
            itemTvDelete.setVisibility(VISIBLE);
        } else {
            itemTvDelete.setVisibility(View.GONE);
        }

        //头部回复数量
        String replynum = CommonUtil.getString(itemData.getCommentnum());
        // The reply count is passed through as a string, unchanged.
        setReplyNum(replynum);
    }

    public void setReplyNum(String num) {
        // num is substituted into the comment_detail_reply_num string resource.
        String format = String.format(CommonUtil.getString(R.string.comment_detail_reply_num), num);
        headViewReplyNum.setText(format);
    }

    /**
     * Updates only the local display after a like. For example, 5 becomes 6, and the button is
     * disabled so the user cannot add a second increment.
     */
    public void addLikeNum() {
        likeNum += 1;
        itemTvLikeNum.setText(likeNum + "");
        itemRbLike.setEnabled(false);
    }
}
