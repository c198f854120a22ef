/*
 * Chat row that displays a card message: a title and image taken from the message's attributes,
 * plus the sender's avatar. EaseChatRow calls onInflateView, onFindViewById and onSetUpView on it.
 * This row picks a sent or received layout, finds the title and icon views in it, and then fills
 * them.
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

public class ChatRowBusinessCardCall extends EaseChatRow{
    private TextView contentvView;
    private EaseImageView iv_call_icon;
    private String userid;

    public ChatRowBusinessCardCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Inflates only when the message's "mingpian" attribute is true; the message direction
        // picks the received or sent layout.
        if (message.getBooleanAttribute("mingpian",false)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_row_received_business_card_call : R.layout.ease_row_sent_business_card_call, this);
        }
    }

    @Override
    protected void onFindViewById() {
        contentvView = (TextView) findViewById(R.id.tv_chatcontent);
        iv_call_icon= (EaseImageView) findViewById(R.id.iv_call_icon);
    }

    @Override
    protected void onSetUpView() {
        userid = message.getStringAttribute("id","");
        // Missing attributes fall back to defaults: the title to "未知" and the image to an empty
        // string before getImgUrl.
        String tvTitle =   message.getStringAttribute("title","未知");
        String tvImg=CommonUtil.getImgUrl(message.getStringAttribute("image","")) ;
        if(tvTitle != null){
            contentvView.setText(tvTitle);
        }
        if(tvImg != null){
            ILFactory.getLoader().loadNet(iv_call_icon,tvImg,null );
        }
        // userAvatarView comes from the base row and is checked because the inflated layout may
        // not provide it.
        if(userAvatarView != null){
            // Sent messages show the current user's stored avatar; received ones take the avatar
            // and nickname from the message attributes, each defaulting to an empty string.
            if(message.direct() == EMMessage.Direct.SEND){
                String cureent= CommonUtil.getString(SpUtils.getUserAvator());
                String currentUserAvator=CommonUtil.getImgUrl(cureent);
                EaseUserUtils.setUserAvatar(context, currentUserAvator, userAvatarView);
            }else{
                String tvIcon=message.getStringAttribute("userPic","");
                String nickName=message.getStringAttribute("nickName","");
                EaseUserUtils.setUserAvatar(context,tvIcon,userAvatarView);
                EaseUserUtils.setUserNick(nickName,usernickView);
            }
        }
    }

    /**
     * Left empty, so status updates on the message do not redraw this row.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
