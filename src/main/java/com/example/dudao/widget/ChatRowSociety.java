/*
 * Draws a group-chat card row, inflated only when the message attribute social is true, with
 * direction choosing the received or sent society_group layout. onSetUpView writes the title into
 * tv_chatcontent and loads the card image into iv_call_icon. It then sets the avatar, and on
 * received rows also the nickname.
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

/**
 * 群聊名片
 */

public class ChatRowSociety extends EaseChatRow {
    // 图片
    private EaseImageView iv_call_icon;
    //1.内容
    private TextView contentvView;
    /**
     * Bound in onFindViewById but given no text here, so it shows whatever the layout holds.
     */
    private TextView tv_look;
    private String userid;
    public ChatRowSociety(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Messages without social set to true get no layout from this method.
        if(message.getBooleanAttribute("social", false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_row_received_society_group : R.layout.ease_row_sent_society_group, this);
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
        // Unlike the other rows, a missing title here defaults to an empty string.
        String title = message.getStringAttribute("title","");
        if(title!=null)contentvView.setText(title);
        if(image!=null){
            ILFactory.getLoader().loadNet(iv_call_icon,image,null);
        }
        if (userAvatarView != null) {
            // Sent rows load the avatar stored via SpUtils through CommonUtil.getImgUrl; received
            // rows read userPic and nickName from the message.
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
