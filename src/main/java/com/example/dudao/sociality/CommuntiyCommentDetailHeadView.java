/*
 * Shows the head of a community comment: the author's round avatar, name, URL-decoded content,
 * date, like state, like count and reply count, with a delete action visible only on the current
 * user's own comment. The constructor inflates comment_detail_head_view into this LinearLayout and
 * binds its widgets, so setHeadData and the setters can only be used after it has run. Callers
 * attach their own click handlers for the like button, delete text and content. setHeadData loads
 * likeNum from the row, and addLikeNum raises it by one locally.
 */
package com.example.dudao.sociality;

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
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.CommuntiyDtCommentsResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;

/**
 * 社区话题  评论
 *   回复
 */

public class CommuntiyCommentDetailHeadView extends LinearLayout {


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
     * Kept for the GlideCircleTransform that rounds the avatar in setHeadData.
     */
    private final Activity activity;
    /**
     * The like count currently shown, shared by setHeadData and addLikeNum.
     */
    private int likeNum = 0;

    public CommuntiyCommentDetailHeadView(Activity activity) {
        super(activity);

        this.activity = activity;
        // Inflating with this view as the root attaches the layout as its child, so the bind call
        // that follows finds every @BindView id inside it.
        View view = LayoutInflater.from(activity).inflate(R.layout.comment_detail_head_view, this);
        KnifeKit.bind(this,view);


    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached; the same holds for
     * the delete and content setters below.
     */
    public void setRadioButtonOnClickListener(OnClickListener listener) {
        if (itemRbLike != null) {
            if (listener != null) {
                itemRbLike.setOnClickListener(listener);

            }
        }

    }

    public void setOndeteleOnClickListener(OnClickListener listener) {

        if (itemTvDelete != null) {
            if (listener != null) {
                itemTvDelete.setOnClickListener(listener);
            }
        }
    }


    public void setOnContentCliclListener(OnClickListener listener) {
        if (itemTvContent != null) {
            if (listener != null) {
                itemTvContent.setOnClickListener(listener);
            }
        }

    }

    /**
     * 填写数据
     * @param bean
     */

    public void setHeadData(CommuntiyDtCommentsResult.RowsBean bean) {
        // The avatar path from the row is turned into a loadable URL by CommonUtil.getImgUrl and
        // then drawn through the circle transform.
        String imageurl =CommonUtil.getImgUrl(bean.getImageurl());

        ILFactory.getLoader().loadNet(itemIvHeadIcon,imageurl,
                new ILoader.Options(new GlideCircleTransform(activity)));
        itemTvName.setText(CommonUtil.getString(bean.getNickname()));
        String content = CommonUtil.getString(bean.getContent());
        // The content is URL-decoded before display, so percent-escapes and plus signs in the
        // stored text show as characters.
        content = EncodeUtils.urlDecode(content);
        itemTvContent.setText(content);
        itemTvDate.setText(CommonUtil.getString(bean.getCreatedate()));

        String isLike = CommonUtil.getString(bean.getIslike());
        // Only the exact string "1" counts as liked; the button is then checked and disabled so it
        // cannot be liked again.
        if ("1".equals(isLike)) {
            itemRbLike.setChecked(true);
            itemRbLike.setEnabled(false);

        } else {
            // Any other value unchecks the button but leaves its enabled state as it was.
            itemRbLike.setChecked(false);
        }

        String likenum = CommonUtil.getString(bean.getLikenum());
        // When the count is empty or fails StringUtils.isNumeric, likeNum keeps its previous
        // value, which is 0 on a new view.
        if (!StringUtils.isEmpty(likenum) && StringUtils.isNumeric(likenum)) {
            likeNum = Integer.parseInt(likenum);
        }
        // For example, a row with likenum "7" shows 7, while "abc" or an empty value shows the
        // previous count.
        itemTvLikeNum.setText(likeNum + "");

        //判断该条评论是否该该用户评论的
        if (((SpUtils.getUserId())).equals(CommonUtil.getString(bean.getCreatebyId()))) {
            // The delete text shows only when the user id from SpUtils equals the row's creator id
            // as a string.
            itemTvDelete.setVisibility(View.VISIBLE);
        }else {
            itemTvDelete.setVisibility(View.GONE);
        }

        // The reply count goes to setReplyNum as a string, without a numeric check.
        String replynum = CommonUtil.getString(bean.getCommentnum());
        setReplyNum(replynum);

    }

    /**
     * 设置下面回复的条数
     * @param num
     */

    public void setReplyNum(String num ) {
        // num is put into the comment_detail_reply_num resource with String.format, so that
        // resource needs a placeholder that accepts a String.
        String format = String.format(CommonUtil.getString(R.string.comment_detail_reply_num), num);
        headViewReplyNum.setText(format);
    }


    /**
     * Raises only the local count, for example 7 to 8, and disables the like button so a second
     * tap cannot raise it again.
     */
    public void addLikeNum() {
        likeNum = likeNum + 1;
        itemTvLikeNum.setText(likeNum + "");
        itemRbLike.setEnabled(false);
    }


}
