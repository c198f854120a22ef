/*
 * Holds app-wide constants shared across screens: integer codes that tag event messages and click
 * callbacks, string status codes from the server, string keys for passing values between screens,
 * order-query and mall-type codes, and dialog type ids. Callers compare an incoming value against
 * these fields, so a code only has meaning within its own group. All members are fixed except
 * payStyleFrom. That one is process-wide mutable state: it stays at -1 until some caller assigns
 * it and keeps its last value until reassigned.
 */
package com.example.dudao.global;

public class TagUtils {
    /**
     * Event codes fall into ranges by leading digit (1xxxx, 2xxxx, 3xxxx, 4xxxx). Every final int
     * code in this class has a different value, so a switch over these codes can never match two
     * constants.
     */
    public static final int EVENT_LOCATION_SUCCESS = 20001;
    public static final int EVENT_REGISTER = 10001;
    public static final int EVENT_BOUND_PHONE = 10002;
    public static final int EVENT_BOUND_COMPLETE_PHONE = 10003;
    /**
     * Although named as an event, this value sits in the 3xxxx range used by the item click codes.
     * It fills the gap between ITEM_ATTENTION (30003) and ITEM_NEW_FRIEND (30005).
     */
    public static final int EVENT_AUTHOR_CHECK_IMAGE = 30004;
    public static final int EVENT_COMPLETE_USER_INFO = 10004;
    public static final int EVENT_READING_CHAPTER_SORE = 10005;
    public static final int EVENT_CHANGE_PHONE = 10006;
    public static final int EVENT_READING_COMMENT_LIKE = 10007;//点赞成功
    public static final int EVENT_WXPAY_RESULT = 10008;//微信回调
    public static final int EVENT_EXIT_ACTIVITY = 10009;//结束指定的界面
    public static final int EVENT_PAY_SUCCESS = 10010;//支付成功
    public static final int EVENT_VIDEO_COMMENT_DATA_REFRESH = 10011;//刷新视频详情的评论
    public static final int EVENT_VIDEO_DATA_REFRESH = 10012;//刷新视频列表
    public static final int EVENT_READING_GET_ID_SUCCESS = 10013;
    public static final int EVENT_LISTEN_GET_COMMENT_SUCCESS = 10014;
    public static final int EVENT_READING_BUY_BOOK_SUCCESS = 10015;//阅读购买电子书成功
    public static final int EVENT_READING_EDIT_NOTES_SUCCESS = 10016;//编辑书签，
    public static final int EVENT_UNDERSTAND_DELETE_E_BOOK_NOTES = 10017;//删除悟交流留言牌
    public static final int EVENT_UNDERSTAND_EDIT_E_BOOK_NOTES = 10018;//编辑悟交流留言牌
    public static final int EVENT_UNDERSTAND_CHOOSE_MUSIC = 10019;//选择音乐
    public static final int EVENT_COUNT_DOWN_FINISH = 10020;
    public static final int EVENT_WE_CHAT_BUY_READING_SUCCESS = 10021;//阅读购买电子书成功

    //商城搜索
    public static final int EVENT_SHOP_SEARCH = 40000;

    //用户的点击事件
    public static final int ITEM_CLICK = 30000;
    /**
     * Item click codes run from 30000 to 30015. 30004 is left to EVENT_AUTHOR_CHECK_IMAGE, so the
     * two groups can share one switch without a clash.
     */
    public static final int ITEM_DELETE = 30001;
    public static final int ITEM_LIKE = 30002;
    public static final int ITEM_ATTENTION = 30003;
    public static final int ITEM_NEW_FRIEND = 30005;//新朋友
    public static final int ITEM_PHONE_FRIEND = 30006;//手机联系人
    public static final int ASSOCIATION_READ = 30007;
    public static final int ITEM_CHANGE = 30008;
    public static final int ITEM_CHECKED = 30009;
    public static final int ITEM_COLLECT = 30010;//收藏
    public static final int ITEM_PLAY_PLAYER = 30011;//播放音频
    public static final int ITEM_SHARE = 30012;//分享
    public static final int ITEM_GRIDVIEW = 30013;//GridView
    public static final int ITEM_CHICE = 30014;//单选
    public static final int ITEM_PLAY_READ = 30015;//播放阅读音频

    //点击区域代表的事件
    public static final int CLEAR_USER_DATA = 31113;
    public static final int WECHAT_SHARE_EVENT = 31111;//分享

    /**
     * Click-area codes use 31000–31007 plus 31111 and 31113, which keeps them apart from the
     * 30000–30015 item codes.
     */
    public static final int ORDER_TICKET_CHANGE = 31002;//使用券
    public static final int ADDRESS_CONTENT = 31001;
    public static final int ADDRESS_DEFACULT_CONTENT = 31003;
    public static final int GOODS_SPEC_SELECT = 31007;//规格选择
    public static final int GOODS_CART_HAS = 31000;//购物车
    public static final int EDIT_ADDRESS = 31005;


    //用户订单界面的点击事件
    public static final int ITEM_CANCEL = 2007;//取消订单
    /**
     * Order-list button codes form the consecutive run 2007–2014. This is far below every event
     * and item range, so they can be handled in the same switch as those codes.
     */
    public static final int ITEM_CONFIRM = 2008;//确认收货
    public static final int ITEM_ORDER_PAY = 2009;//订单支付
    public static final int ITEM_LOGISTICS = 2010;//物流信息
    public static final int ITEM_AFTER_SALE = 2011;//售后
    public static final int ITEM_COMMENT = 2012;//评价
    public static final int ITEM_AFTER_SALE_ING = 2013;//售后详情
    public static final int ITEM_ORDER_MENU = 2014;//更多


    /**
     * These string flags reuse values found in other groups. "1" is also NETWORK_IS_OK,
     * QUERY_TYPE_WAIT_PAY and TYPE_1, and "0" is also NETWORK_NODATA and QUERY_TYPE_ALL. Compare a
     * value only against constants of the group it came from.
     */
    public static final String YES = "1";
    public static final String NO = "0";

    /**
     * Server statuses are strings: "1" and "0" for the two non-error outcomes and the negative
     * strings "-1" to "-11" for failures. Match them with equals against these constants; a status
     * outside this set matches none of them.
     */
    public final static String NETWORK_IS_OK = "1";//成功
    public final static String NETWORK_NODATA = "0";//空
    public final static String NETWORK_CHECKOUT_FAILURE = "-1";//验证失败
    public final static String NETWORK_OPERATION_FAILED = "-2";//操作失败
    public final static String NETWORK_PARAMETER_PARSING_ERROR = "-3";//参数解析错误
    public final static String NETWORK_NOT_LOGGED_IN = "-4";//未登陆
    public final static String NETWORK_OTHER_ADDRESSES_LANDED = "-5";//该地址已存在
    public final static String NETWORK_OTHER_NO_GOODS = "-6";//其他原因
    public final static String NETWORK_PAY_ORDER_FAIL = "-7";//付款失败
    public final static String NETWORK_COIN_NO_ENOUGH = "-8";//积分不够
    public final static String NETWORK_OTHER_INCLUD_UNMAIL = "-9";//需要邮费
    public final static String NETWORK_OTHER_INCLUD_MAIL = "-10";//包邮
    public final static String NETWORK_CREATE_ORDER_FAIL = "-11";//默认无匹配

    public static final int PAY_AGAIN = 8888;//继续支付
    /**
     * This string shares the value "2" with QUERY_TYPE_WAIT_SAVE and TYPE_2, while PAY_AGAIN above
     * is an int. The two pay results are therefore matched in different ways.
     */
    public static final String ORDER_PAY_SUCCESS_NO_MONEY = "2";

    /**
     * These are extra keys for address and goods fields. Sender and receiver must both use the
     * same constant, because the keys are plain distinct strings with no other check.
     */
    public final static String ADDRESS_TAG = "address_tag";
    public final static String ADDRESS_DESC = "address_desc";
    public final static String ADDRESS_USER_NAME = "address_user_name";
    public final static String ADDRESS_PHONE = "address_phone";
    public final static String ADDRESS_ID = "address_id";//address_id

    public final static String GOODS_NAME = "goods_name";//goods_name
    public final static String GOODS_PRICE = "goods_price";//goods_price
    public final static String GOODS_NUM = "goods_num";//goods_num
    public final static String GOODS_LOGO = "goods_logo";
    public final static String GOODS_ID = "goods_id";//goods_id
    public final static String GOODS_GET_MODEL = "goods_get_model";

    public final static String QUERY_TYPE_ALL = "0";//0全部
    public final static String QUERY_TYPE_WAIT_PAY = "1";//1待付款
    public final static String QUERY_TYPE_WAIT_SAVE = "2";//2待发货（已发货）
    public final static String QUERY_TYPE_AFTER_SALE = "3";//3售后
    public final static String QUERY_TYPE_OWN_GET = "4";//自提

    public final static String TYPE_1 = "1";//1穿衣商城
    public final static String TYPE_2 = "2";//2本地商城
    public final static String TYPE_3 = "3";//3阅读商城

    public static final String ORDER_ID = "order_id";//订单ID
    public static final String ORDER_NO = "order_no";//订单编号
    public static final String ORDER_TYPE = "order_type";//订单类型

    public static final String DATA_FROM = "data_from";//跳转
    public static final String MAIN_SEARCH_TAG = "main_search_tag";//搜索的tag
    public static final String ORDER_INFO_ID = "order_info_id";//购物车生成订单的详情

    /**
     * Unlike the other lowercase keys, this key's value is the upper-case constant name itself.
     */
    public static final String ORDER_RESULT_MODEL = "ORDER_RESULT_MODEL";//订单信息，用来跳转返回到订单界面的信息


    //前往支付的方式
    //1购买商品2是购买章节3是购买电子书
    public static int payStyleFrom = -1;

    //关于对话框的类型
    public static final int DIALOG_TYPE_SUBMIT_READING = 0;//0提交打谷
    /**
     * Dialog type ids run from 0 to 3 and overlap no other final int code in this class.
     */
    public static final int DIALOG_TYPE_SINGLE_BOOK_INFO = 1;//1单本书详情
    public static final int DIALOG_TYPE_UNDERSTANDER_RECEIVE_COIN = 2;//2悟交流领取打赏金币
    public static final int DIALOG_TYPE_FIND_COIN = 3;//3领取发现红包的金币
}
