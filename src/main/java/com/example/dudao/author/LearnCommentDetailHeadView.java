/*
 * Shows the header of an article comment's detail screen from one ArticleCommentResult.RowsBean.
 * The constructor inflates and binds the shared comment header layout. The host then attaches
 * click handlers and calls setHeadData when data arrives. After a like or a reply it uses
 * addLikeNum and setReplyNum to update the header without a new bean. likeNum is the only state
 * carried between these calls.
 */
package com.example.dudao.author;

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
import com.example.dudao.author.bean.resultmodel.ArticleCommentResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;

public class LearnCommentDetailHeadView extends LinearLayout {

    /**
     * Context for the circular avatar transform built in setHeadData.
     */
    private final Activity activity;
    /**
     * Starts at 0; setHeadData leaves it unchanged when the bean's likenum is empty or not
     * numeric.
     */
    private int likeNum = 0;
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
     * Inflating with this as parent makes the layout's views children of this LinearLayout before
     * the fields are bound.
     */
    public LearnCommentDetailHeadView(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.comment_detail_head_view, this);
        KnifeKit.bind(this, inflate);
    }

    /**
     * A null listener is ignored, so passing null never clears one already set.
     */
    public void setRadioButtonOnClickListener(OnClickListener onClickListener) {
        if (itemRbLike != null && onClickListener != null) {
            itemRbLike.setOnClickListener(onClickListener);
        }
    }

    public void setOndeteleOnClickListener(OnClickListener onClickListener) {
        if (itemTvDelete != null && onClickListener != null) {
            itemTvDelete.setOnClickListener(onClickListener);
        }
    }

    public void setOnContentCliclListener(OnClickListener onClickListener) {
        if (itemTvContent != null && onClickListener != null) {
            itemTvContent.setOnClickListener(onClickListener);
        }
    }

    public void setHeadData(ArticleCommentResult.RowsBean bean) {
        String headurl = CommonUtil.getImgUrl(bean.getImageurl());
        ILFactory.getLoader().loadNet(itemIvHeadIcon, headurl, new ILoader.Options(new GlideCircleTransform(activity)));
        itemTvName.setText(CommonUtil.getString(bean.getNickname()));

        String content = CommonUtil.getString(bean.getContent());
        // Content is shown only after going through EncodeUtils.urlDecode.
        String usContent = EncodeUtils.urlDecode(content);
        itemTvContent.setText(usContent);

        itemTvDate.setText(CommonUtil.getString(bean.getCreatedate()));
        // An islike of "1" checks and disables the button so the comment cannot be liked twice;
        // any other value only unchecks it and leaves its enabled state as it was.
        if ("1".equals(CommonUtil.getString(bean.getIslike()))) {
            itemRbLike.setChecked(true);
            itemRbLike.setEnabled(false);
        } else {
            itemRbLike.setChecked(false);
        }
        String likeNums = CommonUtil.getString(bean.getLikenum());
        // Example: likenum "7" gives likeNum 7; "" or "x7" keeps the previous count.
        if (!StringUtils.isEmpty(likeNums) && StringUtils.isNumeric(likeNums)) {
            likeNum = Integer.parseInt(likeNums);
        }
        itemTvLikeNum.setText(likeNum + "");
        // The delete action shows only when the stored user id equals the comment's creator id.
        if (SpUtils.getUserId().equals(CommonUtil.getString(bean.getCreatedbyId())))
            itemTvDelete.setVisibility(VISIBLE);
        else
            itemTvDelete.setVisibility(GONE);
        String commentnum = CommonUtil.getString(bean.getCommentnum());
        setReplyNum(commentnum);
    }

    /**
     * The string resource is a format pattern taking commentnum as its one argument.
     */
    public void setReplyNum(String commentnum) {
        String replynum = String.format(CommonUtil.getString(R.string.comment_detail_reply_num), commentnum);
        headViewReplyNum.setText(replynum);
    }

    /**
     * Local update after a like, e.g. 7 becomes 8, with the button disabled to block a second tap;
     * the bean is left unchanged.
     */
    public void addLikeNum() {
        likeNum = likeNum + 1;
        itemTvLikeNum.setText(likeNum + "");
        itemRbLike.setEnabled(false);
    }
}
