/*
 * String keys and values for chat and social screens, added on top of the EaseConstant keys it
 * extends: ids for special conversation list items, account-state reasons, field keys for group,
 * collection, book and user data, message extension attributes and conference fields. Several
 * names share one literal, so renaming a value changes every name that uses it.
 */
package com.example.dudao.global;

import com.hyphenate.easeui.EaseConstant;

/**
 * 定义一些常量
 *
 */
public class BookCityChatConstant extends EaseConstant {

  //     new message id
  public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
  //     group message id
  public static final String GROUP_USERNAME = "item_groups";
  //     chat room message id
  public static final String CHAT_ROOM = "item_chatroom";
  //     chat robot id
  public static final String CHAT_ROBOT = "item_robots";

  //    account conflict
  public static final String ACCOUNT_CONFLICT = "conflict";

  //    account removed
  public static final String ACCOUNT_REMOVED = "account_removed";
  //    account forbidden
  public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
  //    account kicked
  public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
  public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
  /**
   * Group, collection, book and user keys reuse the same literals: "id", "title" and "image" each
   * appear under several names, so a single map holding one record of each kind would overwrite
   * its own entries.
   */
  public static final String SOCIALTY_GROUP_IMG_URL = "image";
  public static final String SOCIALTY_GROUP_NAME = "title";
  public static final String SOCIALTY_GROUP_ID = "id";
  public static final String SOCIALTY_DES = "des";
  public static final String JOIN_TYPE = "join_type";
  public static final String ISJOINGROUP = "isJoin_group";
  public static final String GROUP_TYPE = "group_type";

  public static final String COLLECT_TYPE = "kind";
  public static final String COLLECT_ID = "id";
  public static final String COLLECT_NAME = "title";
  public static final String COLLECT_IMG_URL = "image";

  /**
   * Goods type has its own literal, so it can sit beside COLLECT_TYPE ("kind") in the same map.
   */
  public static final String COLLECT_GOODS_TYPE = "goodstype";

  public static final String BOOK_ID = "id";
  public static final String BOOK_NAME = "title";
  public static final String BOOK_URL = "image";
  public static final String BOOK_AUTHOR = "author";

  /**
   * Book give flag uses a distinct literal from the other book keys, unlike BOOK_ID, BOOK_NAME and
   * BOOK_URL.
   */
  public static final String BOOK_GIVE_IDENT = "giveident";




  /**
   * USER_PIC and USERPIC are different keys: "userPic" versus "image"; USERPIC, USERID and
   * USERNAME match the group keys' literals.
   */
  public static final String USER_PIC="userPic";
  public static final String NICK_NAME="nickName";
  public static final String USERID="id";
  public static final String USERPIC="image";
  public static final String USERNAME="title";

  public static final String TYPE = "type";

  //消息扩展属性
  public static final String MSG_ATTR_EXTENSION = "msg_extension";

  //邀请加入会议.
  public static final String OP_INVITE = "invite";
  public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker";
  public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience";
  //在扩展属性中的键值
  public static final String MSG_ATTR_CONF_ID = "conferenceId";
  /**
   * Same literal as EXTRA_CONFERENCE_PASS, so either name reads the same entry.
   */
  public static final String MSG_ATTR_CONF_PASS = "password";

  public static final String EXTRA_CONFERENCE_ID = "confId";
  public static final String EXTRA_CONFERENCE_INVITER = "inviter";
  public static final String EXTRA_CONFERENCE_PASS = "password";
  public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
  public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";

  //Message attribute robot menu id
  public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

  public static final String ACTION_CONTACT_CHANAGED ="action_contact_changed";
  public static final String ACTION_GROUP_CHANAGED ="action_group_changed";

  //环信视频会议
  public static final String EM_CONFERENCE_ID = "em_conference_id";
  public static final String EM_CONFERENCE_PASSWORD="em_conference_password";
  public static final String EM_CONFERENCE_TYPE="em_conference_type";
  public static final String EM_CONFERENCE_OP="em_conference_op";
  public static final String EM_MEMBER_NAME="em_member_name";

}
