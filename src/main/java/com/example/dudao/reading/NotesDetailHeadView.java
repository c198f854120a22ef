/*
 * Shows the header of a note detail screen for text notes and voice notes. setHeadData takes one
 * row: its type picks the text or voice layout and sets voiceUrl, and its result fills the user,
 * like, comment, date, visibility and delete views. The row's id is stored as noteId. Clicks on
 * delete and like are forwarded with that id to OnHeadViewClickListener, while the player click
 * does nothing. setLikeSuccess and setCommentNumAdd later change both the stored model and the
 * views. They therefore depend on setHeadData having run with a non-empty result.
 */
package com.example.dudao.reading;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.TimeUtils;

/**
 * 笔记 头部view
 */

public class NotesDetailHeadView extends LinearLayout {

    /**
     * Prefix joined to the first piece of a note's file or read URL to form voiceUrl.
     */
    private static final String BASE_URL_PICTURE = "https://media.example:9090";

    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_note_type)
    TextView tvNoteType;
    @BindView(R.id.tv_visible_mine)
    TextView tvVisibleMine;
    @BindView(R.id.tv_note_content)
    TextView tvNoteContent;
    @BindView(R.id.tv_line_content)
    TextView tvLineContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_like_icon)
    ImageView ivLikeIcon;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_commetn_count)
    TextView tvCommetnCount;
    @BindView(R.id.tv_play_str)
    TextView tvPlayStr;
    @BindView(R.id.tv_voice_length)
    TextView tvVoiceLength;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.cl_play_player)
    ConstraintLayout clPlayPlayer;
    /**
     * The result part of the last row given to setHeadData. setLikeSuccess and setCommentNumAdd
     * read its counts and write the new values back, so repeated updates accumulate.
     */
    private ReadingAndNotesResult.RowsBean.ResultBean model;
    private Activity activity;
    /**
     * Passed to the click listener. It stays null until setHeadData gets past its empty-result
     * check.
     */
    private String noteId;

    private String voiceUrl;
    private OnHeadViewClickListener onHeadViewClickListener;

    public void setOnHeadViewClickListener(OnHeadViewClickListener onHeadViewClickListener) {
        this.onHeadViewClickListener = onHeadViewClickListener;
    }

    /**
     * This constructor neither inflates the layout nor binds views, so the bound fields and
     * activity stay null. Filling the header goes through the Activity constructor.
     */
    public NotesDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotesDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.notes_detail_head, this);
        // Binding also installs the click handlers that route the delete, like and player views to
        // onViewClicked.
        KnifeKit.bind(this, inflate);
    }


    /**
     * Click dispatch by view id. With no listener set, delete and like clicks are ignored, and the
     * player case has no action.
     */
    @OnClick({R.id.tv_delete, R.id.iv_like_icon, R.id.cl_play_player})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                if (onHeadViewClickListener != null) {
                    onHeadViewClickListener.onDeleteClick(noteId);
                }
                break;
            case R.id.iv_like_icon:
                //笔记点赞
                if (onHeadViewClickListener != null) {
                    onHeadViewClickListener.onNoteLikeClick(noteId);
                }
                break;
            case R.id.cl_play_player:
                break;
        }
    }

    public void setHeadData(ReadingAndNotesResult.RowsBean itemData) {

        this.model = itemData.getResult();
        // An empty result returns before noteId or any view is updated, leaving whatever an
        // earlier call showed.
        if (Kits.Empty.check(model)) return;
        //笔记id
        this.noteId = itemData.getId();

        String type = CommonUtil.getString(itemData.getType());

        // Types "1" and "2" show the voice layout, and "0" and "3" show the text layout. Any other
        // type leaves the layout and type label as they were.
        if ("1".equals(type)) {
            setVoiceTypeNote();
            String readurl = model.getFileurl();
            String[] strings = CommonUtil.cutString(readurl);
            // Type "1" builds voiceUrl from the first piece of the file URL as split by
            // CommonUtil.cutString.
            this.voiceUrl = BASE_URL_PICTURE + strings[0];
            tvNoteType.setText(CommonUtil.getString(R.string.confirmed_reading_aloud));
        } else if ("0".equals(type)) {
            setTextTypeNote();
            tvNoteType.setText(CommonUtil.getString(R.string.confirmed_notes));
            String notecontent = model.getNotecontent();
            String notecontent_temp = EncodeUtils.urlDecode(CommonUtil.getString(notecontent));
            tvNoteContent.setText(notecontent_temp);
        } else if ("2".equals(type)) {
            setVoiceTypeNote();
            String readurl = model.getReadurl();
            String[] split = CommonUtil.cutString(readurl);
            // Type "2" reads readurl instead, and sets voiceUrl only when the split is non-empty;
            // otherwise the previous voiceUrl is kept.
            if (!Kits.Empty.check(split)) {
                this.voiceUrl = BASE_URL_PICTURE + split[0];
            }
            tvNoteType.setText(CommonUtil.getString(R.string.confirmed_reading_aloud));

        } else if ("3".equals(type)) {
            setTextTypeNote();
            tvNoteType.setText(CommonUtil.getString(R.string.confirmed_notes));
            String notecontent = model.getNotecontent();
            String notecontent_temp = EncodeUtils.urlDecode(CommonUtil.getString(notecontent));
            tvNoteContent.setText(notecontent_temp);
        }


        //用户头像
        String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(model.getUserimg()));
        ILFactory.getLoader().loadNet(ivUserImg, imgUrl, new ILoader.Options(new GlideCircleTransform(activity)));
        //用户名
        tvUserName.setText(CommonUtil.getString(model.getNickname()));
        //点赞数
        String likenum = CommonUtil.getString(model.getLikenum());
        // An empty like count is shown as "0".
        if (Kits.Empty.check(likenum)) {
            tvLikeNum.setText("0");
        } else {
            tvLikeNum.setText(likenum);
        }
        //评论数量
        String commentnum = CommonUtil.getString(model.getCommentnum());//评论数
        // The comment count appears twice: as the bare number, and inside the comment_num string
        // resource. An empty value fills both with "0".
        if (Kits.Empty.check(commentnum)) {
            tvCommentNum.setText("0");
            String comment_num = String.format(CommonUtil.getString(R.string.comment_num), "0");
            tvCommetnCount.setText(comment_num);
        } else {
            String comment_num = String.format(CommonUtil.getString(R.string.comment_num), commentnum);
            tvCommentNum.setText(commentnum);
            tvCommetnCount.setText(comment_num);
        }
        //点赞状态
        String islike = CommonUtil.getString(model.getIslike());//0 未点赞 1已点赞
        // "1" means already liked: the liked drawable is shown and the icon is disabled. Any other
        // value re-enables it with the unliked drawable.
        if ("1".equals(islike)) {
            ivLikeIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.yidianzanlangdu));
            ivLikeIcon.setEnabled(false);
        } else {
            ivLikeIcon.setEnabled(true);
            ivLikeIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.shipinxihuan));
        }
        //时间
        String createdate;
        // The create date is treated as epoch milliseconds and formatted by TimeUtils. If the text
        // does not parse as a long, the exception is caught and the raw text is shown instead.
        try {
            String dateStr = CommonUtil.getString(itemData.getCreatedate());
            long time = Long.parseLong(dateStr);
            createdate = TimeUtils.millis2String(time);
        } catch (Exception e) {
            createdate = CommonUtil.getString(itemData.getCreatedate());
        }
        tvDate.setText(createdate);


        String linecontent = model.getLinecontent();
        tvLineContent.setText(CommonUtil.getString(linecontent));

        String isopen = CommonUtil.getString(model.getIsopen());
        // Only an isopen of "1" hides the only-visible-to-me label. Empty or any other value shows
        // it.
        if ((!Kits.Empty.check(isopen)) && "1".equals(isopen)) {
            tvVisibleMine.setVisibility(View.GONE);
        } else {
            tvVisibleMine.setVisibility(VISIBLE);
        }

        String userId = CommonUtil.getString(model.getUserId());
        // With no logged-in user id, delete stays hidden. Otherwise it is shown only when the
        // note's author id matches.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            tvDelete.setVisibility(View.GONE);
        } else {
            if (SpUtils.getUserId().equals(userId)) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Text layout: content is shown, and the player and voice length are hidden. tvPlayStr is not
     * touched.
     */
    public void setTextTypeNote() {
        tvNoteContent.setVisibility(View.VISIBLE);
        clPlayPlayer.setVisibility(View.GONE);
        tvVoiceLength.setVisibility(View.GONE);
    }

    /**
     * Voice layout, the reverse of setTextTypeNote: content is hidden, and the player and voice
     * length are shown.
     */
    public void setVoiceTypeNote() {

        tvNoteContent.setVisibility(View.GONE);
        clPlayPlayer.setVisibility(View.VISIBLE);
        tvVoiceLength.setVisibility(View.VISIBLE);

    }

    //刷新点赞完成
    public void setLikeSuccess() {
        // The icon switches to liked and is disabled even when model is empty; only the count
        // update needs model.
        ivLikeIcon.setImageDrawable(CommonUtil.getDrawable(R.drawable.yidianzanlangdu));
        ivLikeIcon.setEnabled(false);
        if (!Kits.Empty.check(model)) {
            // The stored count is bumped and written back. For example, "4" becomes "5", while an
            // empty or unparsable value becomes "1".
            String likenum = CommonUtil.getString(model.getLikenum());
            if (Kits.Empty.check(likenum)) {
                likenum = "1";
                model.setLikenum(likenum);
                tvLikeNum.setText("1");
            } else {
                try {
                    int num = Integer.parseInt(likenum);
                    num += 1;
                    tvLikeNum.setText(num + "");
                    model.setLikenum(num + "");

                } catch (Exception e) {
                    tvLikeNum.setText("1");
                    model.setLikenum("1");
                }
            }
        }

    }

    //评论数量加一
    public void setCommentNumAdd() {
        // model is used without a null check, so this needs a prior setHeadData with a non-empty
        // result. For example, "7" becomes "8", while empty, "0" or an unparsable value becomes
        // "1".
        String commentnum = CommonUtil.getString(model.getCommentnum());//评论数
        if (Kits.Empty.check(commentnum) || "0".equals(commentnum)) {
            model.setCommentnum("1");
            tvCommentNum.setText("1");
            String comment_1 = String.format(CommonUtil.getString(R.string.comment_num), "1");
            tvCommetnCount.setText(comment_1);
        } else {
            try {
                int num = Integer.parseInt(commentnum);
                num += 1;
                String comment_num = String.format(CommonUtil.getString(R.string.comment_num), num + "");
                model.setCommentnum(num + "");
                tvCommetnCount.setText(comment_num);
                tvCommentNum.setText(num + "");

            } catch (Exception e) {
                model.setCommentnum("1");
                tvCommentNum.setText("1");
                String comment_1 = String.format(CommonUtil.getString(R.string.comment_num), "1");
                tvCommetnCount.setText(comment_1);

            }
        }
    }

    /**
     * Both callbacks receive the noteId stored by the last setHeadData, or null if none has been
     * stored yet.
     */
    public interface OnHeadViewClickListener {
        void onDeleteClick(String noteId);

        void onNoteLikeClick(String noteId);
    }
}
