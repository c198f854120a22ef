/*
 * Draws a chat row for a shared shop, product or video carried as a custom message. onInflateView
 * picks the received or sent layout only when the attribute collect is true, onFindViewById binds
 * its views, and onSetUpView fills them from the message attributes. The header text joins a
 * nickname, chosen in the avatar branch, with a phrase chosen by the kind code, so that branch has
 * to run first.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowCollect extends EaseChatRow{
    // 标题
    private TextView collect_title;
    // 内容
    private TextView contentvView;
    // 图片
    private EaseImageView iv_call_icon;
    private String userid;
    public ChatRowCollect(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Messages without collect set to true get no layout from this method.
        if(message.getBooleanAttribute("collect", false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_row_received_collect : R.layout.ease_row_sent_collect, this);
        }
    }

    @Override
    protected void onFindViewById() {
        collect_title=findViewById(R.id.collect_title);
        contentvView=findViewById(R.id.tv_chatcontent);
        iv_call_icon=findViewById(R.id.iv_call_icon);
    }

    @Override
    protected void onSetUpView() {
        userid = message.getStringAttribute("id", "");
        String image = CommonUtil.getImgUrl(message.getStringAttribute("image",""));
        String title = message.getStringAttribute("title","未知");
        String kind = message.getStringAttribute("kind","");
        String nickName="您";
        if(title!=null)contentvView.setText(title);
        // When Kits.Empty.check flags the resolved image URL, the icon is set GONE so it takes no
        // space.
        if(!Kits.Empty.check(image)){
            iv_call_icon.setVisibility(VISIBLE);
            ILFactory.getLoader().loadNet(iv_call_icon,image,null);
        }else{
            iv_call_icon.setVisibility(GONE);
        }
        if (userAvatarView != null) {
            // Sent rows load the avatar stored via SpUtils and keep the nickname 您 (you); received
            // rows read userPic and nickName from the message and show that nickname.
            if (message.direct() == EMMessage.Direct.SEND) {
                String avator = CommonUtil.getImgUrl(CommonUtil.getString(SpUtils.getUserAvator()));
                EaseUserUtils.setUserAvatar(context, avator, userAvatarView);
            } else {
                String avator = message.getStringAttribute("userPic", "");
                nickName = message.getStringAttribute("nickName", "");
                EaseUserUtils.setUserAvatar(context, avator, userAvatarView);
                EaseUserUtils.setUserNick(nickName, usernickView);
            }

        }
        // The unbraced if guards the whole chain, so an empty kind, or any code other than 0, 1 or
        // 2, leaves collect_title as the layout set it. Example: kind 1 on a received row from N
        // gives N分享了店铺 (N shared a shop).
        if(!Kits.Empty.check(kind))
        if("1".equals(kind)){
            collect_title.setText(nickName+"分享了店铺");
        }else if("0".equals(kind)){
            collect_title.setText(nickName+"分享了商品");
        }else if("2".equals(kind)) {
            collect_title.setText(nickName+"分享了视频");
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
