/*
 * Draws a chat row for a shared e-book, inflated only when the message attribute ebook is true,
 * and uses the same gift-book layouts as ChatRowGiftBook. onSetUpView puts the title in book_name,
 * the author in tv_chatcontent and the fixed label 电子书 (e-book) in tv_look, then loads the cover
 * image and the avatar.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowEbook extends EaseChatRow {
    // 图片
    private EaseImageView iv_call_icon;
    private TextView book_name;
    //作者
    private TextView contentvView;
    private TextView tv_look;
    private String userid;
    public ChatRowEbook(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction picks the layout; messages without ebook set to true get no layout.
        if(message.getBooleanAttribute("ebook", false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_row_received_gift_book : R.layout.ease_row_sent_gift_book, this);
        }
    }

    @Override
    protected void onFindViewById() {
        contentvView=findViewById(R.id.tv_chatcontent);
        book_name=findViewById(R.id.book_name);
        tv_look=findViewById(R.id.tv_look);
        iv_call_icon=findViewById(R.id.iv_call_icon);
    }

    @Override
    protected void onSetUpView() {
        userid = message.getStringAttribute("id", "");
        String image = CommonUtil.getImgUrl(message.getStringAttribute("image",""));
        String title = message.getStringAttribute("title","未知");
        // Missing attributes fall back to 未知 (unknown) for the title and 作者未知 (author unknown) for
        // the author.
        String author = message.getStringAttribute("author","作者未知");
        tv_look.setText("电子书");
        if(author!=null)contentvView.setText(author);
        if(title!=null)book_name.setText(title);
        if(image!=null){
            ILFactory.getLoader().loadNet(iv_call_icon,image,null);
        }
        if (userAvatarView != null) {
            // Sent rows take the avatar stored via SpUtils through CommonUtil.getImgUrl; received
            // rows take userPic as given and also fill the nickname view from nickName.
            if (message.direct() == EMMessage.Direct.SEND) {
                String avator = CommonUtil.getImgUrl(CommonUtil.getString(SpUtils.getUserAvator()));
                EaseUserUtils.setUserAvatar(context, avator, userAvatarView);
            } else {
                String avator = message.getStringAttribute("userPic", "");
                String nickName = message.getStringAttribute("nickName", "");
                EaseUserUtils.setUserAvatar(context, avator, userAvatarView);
                EaseUserUtils.setUserNick(nickName, usernickView);
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
