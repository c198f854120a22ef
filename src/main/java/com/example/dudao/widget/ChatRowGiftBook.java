/*
 * Draws a chat row for a gifted book, inflated only when the message attribute book is true. It
 * shares its received and sent layouts with ChatRowEbook but binds only the content, label and
 * image views. The title goes into tv_chatcontent, and tv_look keeps its layout text.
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

public class ChatRowGiftBook extends EaseChatRow {

    // 图片
    private EaseImageView iv_call_icon;
    //1.内容
    private TextView contentvView;
    private TextView tv_look;
    private String userid;
    public ChatRowGiftBook(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Only messages with book set to true get a layout here.
        if(message.getBooleanAttribute("book", false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_row_received_gift_book : R.layout.ease_row_sent_gift_book, this);
        }
    }

    @Override
    protected void onFindViewById() {
        contentvView=findViewById(R.id.tv_chatcontent);
        tv_look=findViewById(R.id.tv_look);
        iv_call_icon=findViewById(R.id.iv_call_icon);
    }

    @Override
    protected void onSetUpView() {
        userid = message.getStringAttribute("id", "");
        String image = CommonUtil.getImgUrl(message.getStringAttribute("image",""));
        // A missing title shows as 未知 (unknown).
        String title = message.getStringAttribute("title","未知");
        if(title!=null)contentvView.setText(title);
        if(image!=null){
            ILFactory.getLoader().loadNet(iv_call_icon,image,null);
        }
        if (userAvatarView != null) {
            // Sent rows use the avatar stored via SpUtils. Received rows use the userPic and
            // nickName attributes, and only they set the nickname view.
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
