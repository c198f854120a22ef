/*
 * Re-sends a stored chat message, or builds new text, image, file, video, location and
 * attribute-tagged messages, through the EMClient chat manager. The constructor stores the source
 * message id, the recipient ids and a numeric chat type. forwardMessage loads the stored message,
 * dispatches on its type to a protected send helper, and each helper builds one copy per
 * recipient. Every built message ends in sendMessage, which runs the helper's attribute hook, sets
 * group or chat-room type, and stamps the sender's avatar and nickname. The card, book, ebook,
 * collect and share senders each address one explicit recipient instead of the list.
 */
package com.example.dudao.utils;

import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Forwards chat messages to a list of recipients.
 */
public class IForward implements EaseChatFragment.EaseChatFragmentHelper{
	
	/**
	 * Points at this instance after construction. Its empty onSetMessageAttributes therefore runs
	 * for every message unless a subclass overrides it or another helper is set.
	 */
	protected EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper;


	private String msgId;
	private ArrayList<String> toChatUsernames;
	/**
	 * 2 means group chat and 3 means chat room, as used by sendMessage and sendAtMessage. Any
	 * other value leaves the message's chat type as created.
	 */
	private int chatType;

	public IForward(String msgId, ArrayList<String> toChatUsernames, int chatType) {
       this.msgId=msgId;
	   this.toChatUsernames=toChatUsernames;
	   this.chatType=chatType;
       setChatFragmentHelper(this);
	}

	public void sendText(String content){
		sendTextMessage(content);
	}
	
	/**
	 * msgId must resolve to a locally stored message. Big-expression texts (flag
	 * em_is_big_expression) are rebuilt with their em_expression_id, while plain text may become
	 * an @ message through sendTextMessage.
	 */
	public void forwardMessage() {
		EMMessage message =  EMClient.getInstance().chatManager().getMessage(msgId);
    	EMMessage.Type type = message.getType();
		switch (type) {
		case TXT:
			if(message.getBooleanAttribute("em_is_big_expression", false)){
				sendBigExpressionMessage(((EMTextMessageBody)message.getBody()).getMessage(), message.getStringAttribute("em_expression_id", null));
			}else{
				sendTextMessage(((EMTextMessageBody)message.getBody()).getMessage());	
			}
			break;
		case IMAGE:
			// get the local image path
			EMImageMessageBody body = (EMImageMessageBody)message.getBody();
            // A null local path sends nothing. An existing file is sent as-is, and a path whose
            // file is gone falls back to the thumbnail's local path.
            String filePath = body.getLocalUrl();
            if(filePath != null){
                File file = new File(filePath);
                if (!file.exists()) {
                    // don't exist, get the thumbnail image path
                	filePath = body.thumbnailLocalPath();
                }
                sendImageMessage(filePath);
            }
			break;
			// forward location message
		case LOCATION:
			EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
			if (locBody != null) {
				sendLocationMessage(locBody.getLatitude(), locBody.getLongitude(), locBody.getAddress());
			}
			break;
		case FILE:
			String filePath2 = ((EMNormalFileMessageBody)message.getBody()).getLocalUrl();
			sendFileMessage(filePath2);
			break;
		case VIDEO:
			EMVideoMessageBody videoMessageBody = (EMVideoMessageBody)message.getBody();
			sendVideoMessage(videoMessageBody.getLocalUrl(), videoMessageBody.getLocalThumb(), videoMessageBody.getDuration());
			break;
		default:
			break;
		}
		// if go multi-chat mode or other. need leave the room. 
		if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
			// Leaves the chat room the source message was sent to, after all copies have been
			// handed to the chat manager.
			EMClient.getInstance().chatroomManager().leaveChatRoom(message.getTo());
		}
	}


	/**
	 * Sends to username only, not to toChatUsernames. The body is a fixed label, and the card data
	 * travels as attributes tagged with type "card" and the boolean mingpian.
	 */
	public void sendCardTextMessage(String id,String bottom, String name, String username) {
		EMMessage message=EMMessage.createTxtSendMessage("[名片]",username);
		message.setAttribute("id",id);
		message.setAttribute("image",bottom);
		message.setAttribute("title",name);
		message.setAttribute("type","card");
		message.setAttribute("mingpian",true);
		sendMessage(message);
	}

	/**
	 * Like sendEBookTextMessage, but tagged type "book" with the boolean book, and it carries
	 * giveident instead of author. The body is the label followed by the name.
	 */
	public void sendGiftBookTextMessage(String id,String bottom,String name, String username,String giveident) {
		EMMessage message=EMMessage.createTxtSendMessage("[电子书]"+name,username);
		message.setAttribute("id",id);
		message.setAttribute("image",bottom);
		message.setAttribute("title",name);
		message.setAttribute("giveident",giveident);
		message.setAttribute("type","book");
		message.setAttribute("book",true);
		sendMessage(message);
	}

	/**
	 * The content argument is stored under the author attribute, and the message is tagged type
	 * "ebook" with the boolean ebook.
	 */
	public void sendEBookTextMessage(String id,String bottom, String name, String username,String content) {
		EMMessage message=EMMessage.createTxtSendMessage("[电子书]"+name,username);
		message.setAttribute("id",id);
		message.setAttribute("image",bottom);
		message.setAttribute("title",name);
		message.setAttribute("author",content);
		message.setAttribute("type","ebook");
		message.setAttribute("ebook",true);
		sendMessage(message);
	}


	/**
	 * Public counterpart of sendImageMessage: one image per recipient, without the original-image
	 * flag.
	 */
	public void sendImagePath(String filePath) {
		for (String username : toChatUsernames) {
			EMMessage message = EMMessage.createImageSendMessage(filePath, false, username);
			sendMessage(message);
		}
	}


	public void sendCollectTextMessage(String id,String bottom, String name, String goodid, String goodsName,String intro,String content) {

		// content becomes the message text and intro is used as the recipient id. kind holds
		// goodid and goodstype holds goodsName.
		EMMessage message=EMMessage.createTxtSendMessage(content,intro);
		message.setAttribute("id",id);
		message.setAttribute("image",bottom);
		message.setAttribute("title",name);
		message.setAttribute("kind",goodid);
		message.setAttribute("goodstype",goodsName);
		message.setAttribute("type","collect");
		message.setAttribute("collect",true);

		sendMessage(message);

	}

	/**
	 * Shares an item to one username. Group-join details go in isJoin_group, join_type and
	 * group_type, and the message is tagged type "social" with the boolean social.
	 */
	public void shareTextMessage(String id,String bottom, String des,String isJoinGroup,String joinType,String groupType, String name, String username) {
		EMMessage message=EMMessage.createTxtSendMessage("[分享]"+name,username);
		message.setAttribute("id",id);
		message.setAttribute("image",bottom);
		message.setAttribute("des",des);
		message.setAttribute("isJoin_group",isJoinGroup);
		message.setAttribute("join_type",joinType);
		message.setAttribute("group_type",groupType);
		message.setAttribute("title",name);
		message.setAttribute("type","social");
		message.setAttribute("social",true);

		sendMessage(message);
	}


	/* forward msg */
	protected void sendBigExpressionMessage(String name, String identityCode){
		// Each copy is built through EaseCommonUtils, so it carries the same expression name and
		// identity code as the original.
		for (String username : toChatUsernames) {
			EMMessage message = EaseCommonUtils.createExpressionMessage(username, name, identityCode);
			sendMessage(message);
		}
	}

	protected void sendTextMessage(String content){
		// Text containing an @username is routed to sendAtMessage, which sends nothing unless
		// chatType is 2. Such text is therefore never forwarded to single chats or chat rooms.
		if(EaseAtMessageHelper.get().containsAtUsername(content)){
			sendAtMessage(content);
		}else{
			for (String username : toChatUsernames) {
				EMMessage message = EMMessage.createTxtSendMessage(content, username);
				sendMessage(message);
			}
		}
	}

	protected void sendVideoMessage( String videoPath,String thumbPath, int videoLength) {
		for (String username : toChatUsernames) {
			EMMessage message = EMMessage.createVideoSendMessage(videoPath,thumbPath, videoLength, username);
			sendMessage(message);
		}
	}

	protected void sendFileMessage(String filePath){
		for (String username : toChatUsernames) {
			EMMessage message = EMMessage.createFileSendMessage(filePath, username);
			sendMessage(message);
		}
	}
	
	private void sendAtMessage(String content){
		// only group chats (chat type 2) support @ messages
		if(chatType != 2){
			EMLog.e("IForward", "only support group chat message");
			return;
		}
		for (String username : toChatUsernames) {
			EMMessage message =  EMMessage.createTxtSendMessage(content, username);
			// Each recipient id is looked up as a group id, because @ messages are only built for
			// group chats.
			EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
			
			// @all is only honoured when the current user owns the group. Otherwise, or when there
			// is no @all, em_at_list holds a JSON array of the @-mentioned usernames.
			if(EMClient.getInstance().getCurrentUser().equals(group.getOwner()) && EaseAtMessageHelper.get().containsAtAll(content)){
				message.setAttribute("em_at_list", "ALL");
			}else{
				message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
			}//获取@的群成员
			sendMessage(message);
		}
	}

	protected void sendImageMessage(String imagePath){
		for (String username : toChatUsernames) {
			EMMessage message = EMMessage.createImageSendMessage(imagePath, false, username); // default not send original image.
			sendMessage(message);
		}
	}
	
	protected void sendLocationMessage(double latitude, double longitude, String locationAddress){
		for (String username : toChatUsernames) {
			EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, username);
			sendMessage(message);
		}
	}


    protected void sendMessage(EMMessage message) {

        // Null messages are ignored, so builders that may return null need no extra check.
        if (message == null) {
            return;
        }

        if (chatFragmentHelper != null) {
            // Runs before the sender attributes are written, so any userPic or nickName the helper
            // sets is replaced whenever the stored value is non-empty.
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // 2 = group chat, 3 = chat room
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
         } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
         }


        // CommonUtil.getImgUrl turns the stored avatar into an image URL. Each attribute is
        // attached only when non-empty, so either may be absent on the message.
        String img = CommonUtil.getImgUrl(CommonUtil.getString(SpUtils.getUserAvator()));
        String nickName = CommonUtil.getString(SpUtils.getNickName());

        if (!TextUtils.isEmpty(img)) {
            message.setAttribute("userPic", img);
        }

        if (!TextUtils.isEmpty(nickName)) {
            message.setAttribute("nickName", nickName);
        }

        // Sending is handed to the chat manager, and no result is reported back to the caller.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

	public void setChatFragmentHelper(EaseChatFragment.EaseChatFragmentHelper helper){
		chatFragmentHelper = helper;
	}
	/**
	 * Empty hook. Because the constructor installs this instance as chatFragmentHelper, a subclass
	 * can override it to add attributes to every outgoing message.
	 */
	@Override
	public void onSetMessageAttributes(EMMessage message) {
		
	}

	@Override
	public void onEnterToChatDetails() {
		
	}

	@Override
	public void onAvatarClick(String username) {
		
	}

	@Override
	public void onAvatarLongClick(String username) {
		
	}

	/**
	 * These fragment-helper callbacks have no behaviour here: they do nothing, and the ones with
	 * results return false or null.
	 */
	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
		
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		return false;
	}
	
	
	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return null;
	}


    public void onBurnMoreClicked() {

    }



	public void onMessageBubbleLongClick(EMMessage message, int action, float lastMotionX, float lastMotionY, View emojiOpView) {

	}
}
