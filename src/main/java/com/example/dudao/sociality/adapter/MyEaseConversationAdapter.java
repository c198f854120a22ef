package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.NetError;

import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.GetUserInfoUitls;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表：好友（备注或昵称）/群的名称和头像（每个会话只向服务器取一次）、最后一条消息、时间和未读数
 */
public class MyEaseConversationAdapter extends ArrayAdapter<EMConversation> {
    private EaseConversationList.EaseConversationListHelper cvsListHelper;
    private int primaryColor;
    private int secondaryColor;
    private int timeColor;
    private int primarySize;
    private int secondarySize;
    private float timeSize;
    /** 会话 id -> {名称, 头像}；已请求过的会话都有一项 */
    private final Map<String, String[]> infos = new HashMap<>();

    public MyEaseConversationAdapter(Context context, int resource, List<EMConversation> objects, String sign, String random) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.sociality_row_chat_history, parent, false);
        }
        EMConversation conversation = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);

        String[] info = infos.get(conversation.conversationId());
        if (info == null) {
            loadInfo(conversation);
            info = new String[]{conversation.conversationId(), ""};
        }
        name.setText(info[0]);
        if (!Kits.Empty.check(info[1])) {
            ILFactory.getLoader().loadNet(avatar, CommonUtil.getImgUrl(info[1]), new ILoader.Options(new GlideCircleTransform(getContext())));
        }
        EMMessage last = conversation.getLastMessage();
        if (last != null) {
            String text = cvsListHelper != null ? cvsListHelper.onSetItemSecondaryText(last) : null;
            if (text == null) {
                text = last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType() + "]";
            }
            message.setText(text);
            time.setText(DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
        } else {
            message.setText("");
            time.setText("");
        }
        int count = conversation.getUnreadMsgCount();
        unread.setText(String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        name.setTextColor(primaryColor);
        message.setTextColor(secondaryColor);
        time.setTextColor(timeColor);
        if (primarySize != 0) {
            name.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, primarySize);
        }
        if (secondarySize != 0) {
            message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, secondarySize);
        }
        if (timeSize != 0) {
            time.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, timeSize);
        }
        return convertView;
    }

    private void loadInfo(final EMConversation conversation) {
        final String id = conversation.conversationId();
        infos.put(id, new String[]{id, ""});
        if (conversation.isGroup()) {
            GetUserInfoUitls.getGroupDetail(1, id, new GetUserInfoUitls.OnGetGroupInfoListener() {
                @Override
                public void onGroupInfoSuccess(AssociationDetailResult.RowsBean rowsBean) {
                    infos.put(id, new String[]{CommonUtil.getString(rowsBean.getName()), rowsBean.getImgurl()});
                    notifyDataSetChanged();
                }

                @Override
                public void onError(NetError error) {
                }
            });
        } else {
            GetUserInfoUitls.getUserInfo(id, new GetUserInfoUitls.OnGetUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserDetailResult userDetailResult) {
                    UserDetailResult.RowsBean user = userDetailResult.getRows();
                    String remark = CommonUtil.getString(user.getRemark());
                    infos.put(id, new String[]{Kits.Empty.check(remark) ? user.getNickname() : remark, user.getImageurl()});
                    notifyDataSetChanged();
                }

                @Override
                public void onError(NetError error) {
                }
            });
        }
    }

    public void setCvsListHelper(EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.cvsListHelper = cvsListHelper;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }
}
