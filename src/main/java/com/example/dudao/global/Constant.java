/*
 * Holds app-wide string keys and fixed values: preference names and flags, extra and login field
 * names, book and line keys, yes/no strings and third-party app ids. WX_SHARE and WX_BANNER are
 * the only non-final members, so unlike the rest they can be reassigned at runtime.
 */
package com.example.dudao.global;

public class Constant {
  public final static String PREF_TITLE="sxzc_app";
  public final static String SHAREDPREFERENCES_NAME = "driving";
  public final static String FLAG_IS_OPEN_LONG_LIGHT = "flag_is_open_long_light";
  public final static String IS_NIGHT_MODE = "is_night_mode";
  public final static String IS_OLDER_INFO = "is_older_info";
  public final static String CHAT_RECORD_STATUS = "chat_record_status";
  public final static String CHAT_TO_NAME = "chatToName";
  public static final String CHAT_MSG_NO_DISTUBTING_STATUS = "chat_msg_no_distubting_status";
  public final static String CHAT_MSG_ISNO_TOP_STATUS = "chat_msg_isno_top_status";

  public final static String AUTHOR_ID="author_id";
  public final static String LIST_ID="listId";
  /**
   * E_BOOK_TYPE and EXTRA_MODE are values, not keys: the strings "2" and "0"; EXTRA_MODE shares
   * its value with NO.
   */
  public final static String E_BOOK_TYPE="2";
  public final static String FROM="from";
  public final static String EXTRA_MODE="0";
  public final static String BOOK_ID="book_id";

  // WeChat app id
  public final static String APP_ID="YOUR_WECHAT_APP_ID";

  /**
   * Not final, so any code can reassign them; they start at -1 and -2, which keeps the two values
   * distinct.
   */
  public static int WX_SHARE = -1;
  public static int WX_BANNER = -2;


  public final static String LINE_ID="line_id";
  public final static String LINE_CONTENT="linecontent";

  public final static String MODEL="model";
  public final static String PREF_INSTALLAPK = "prefInstallapk";
  public final static String PREF_MODE = "prefMode";
  public final static String PREF_TYPE = "prefType";

  /**
   * YES and NO are the strings "1" and "0", so compare them with equals, not as numbers or
   * booleans.
   */
  public final static String YES="1";
  public final static String NO="0";

  public final static String DIALOG_TYPE="dialog_type";
  public final static String END_INDEX="endindex";

  public final static String PACES_GIFT="giftpaces";
  public final static String START_INDEX="startIndex";

  public final static String MAIN_SEARCH_TAG="main_search_tag";
  /**
   * Key values differ in case, "LATITUDE" versus "longitude", and lookups match the literal
   * exactly.
   */
  public final static String LATITUDE="LATITUDE";
  public final static String LONGITUDE="longitude";




  public final static String BOOK_PRESS_NAME="book_press_name";

  public final static String BOOK_SEARCH_DATA="book_search_data";

  public final static String BOOK_TYPE="book_type";
  public final static String BOOK_DESC="book_desc";
  public final static String BOOK_IMG="book_img";
  public final static String BOOK_Name="book_name";
  public final static String BOOK_AUTHOR_NAME="book_author_name";
  public final static String Action_VIDEO_REFRESH="action_video_refresh";
  public final static String LOGIN_NICKNAME = "nickname";
  public static final String LOGIN_AWARDCOIN = "awardcoin";
  public static final String LOGIN_IMGURL = "imgurl";
  public static final String LOGIN_MOBILE = "mobile";
  public static final String LOGIN_NEW_USERID = "newUserId";
  public static final String LOGIN_OLD_USERID = "oldUserId";
  public static final String LOGIN_PFKEY = "pfkey";
  public static final String LOGIN_TYPE = "type";
  public static final String LOGIN_USERID = "user_id";
  public static final String LOGIN_USERIDENT = "userident";
  public static final String LOGIN_WEBCHAT = "webchat";
  public static final String IDENTIFICATION = "Identification";

  public static final String EXTRA_CUSTOMER_PHONE = "customerPhone";
  // Tencent app id
  public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
  /**
   * COIN_RATIO is the string "0.0", so a reader has to parse it before using it as a number.
   */
  public static final String COIN_RATIO = "0.0";

  public final static String TO_CHAT_USER="toChatUser";
  public final static String TITLE="title";
}
