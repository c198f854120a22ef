/*
 * Declares the app's whole HTTP API as one Retrofit interface. Retrofit builds the implementation
 * at run time, and each method becomes a POST to a short relative path, mostly a four-digit code,
 * resolved against the client's base URL. Most methods send one form field named input and take
 * the server's reply parsed into a result class. The others send a caller-built list of multipart
 * parts, for uploads such as images, audio, feedback or registration data. Every call returns an
 * RxJava Flowable, so nothing is sent until subscription, and several codes are declared more than
 * once with different result types.
 */
package com.example.dudao.net;

import com.example.dudao.author.bean.resultmodel.ArticleCommentDataDetailResult;
import com.example.dudao.author.bean.resultmodel.ArticleCommentResult;
import com.example.dudao.author.bean.resultmodel.AuthorResult;
import com.example.dudao.author.bean.resultmodel.CommiteQuestionResult;
import com.example.dudao.author.bean.resultmodel.CrowdCommentDataDetailResult;
import com.example.dudao.author.bean.resultmodel.CrowdCommentResult;
import com.example.dudao.author.bean.resultmodel.CrowdPayResult;
import com.example.dudao.author.bean.resultmodel.CrowdReportResult;
import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.bean.resultmodel.ExchangeResult;
import com.example.dudao.author.bean.resultmodel.LearnResult;
import com.example.dudao.author.bean.resultmodel.ListenResult;
import com.example.dudao.author.bean.resultmodel.MyCrowdResult;
import com.example.dudao.author.bean.resultmodel.QuestionCommentDataDetailResult;
import com.example.dudao.author.bean.resultmodel.QuestionCommentResult;
import com.example.dudao.guide.model.AchievementsResult;
import com.example.dudao.guide.model.BookListForChooseResult;
import com.example.dudao.guide.model.BookNotesResult;
import com.example.dudao.guide.model.CoinStateResult;
import com.example.dudao.guide.model.GetConpouResult;
import com.example.dudao.guide.model.HotShopResult;
import com.example.dudao.guide.model.NoticeResult;
import com.example.dudao.guide.model.ReceiveCoinResult;
import com.example.dudao.guide.model.ReceiveHistoryResult;
import com.example.dudao.guide.model.UnderstandBookListResult;
import com.example.dudao.guide.model.UrlResult;
import com.example.dudao.guide.model.VideoResult;
import com.example.dudao.personal.model.resultmodel.AboutUsResultModel;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.personal.model.resultmodel.BoundNewPhoneResultMode;
import com.example.dudao.personal.model.resultmodel.BoundPhoneResultMode;
import com.example.dudao.personal.model.resultmodel.CoinFindResult;
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.resultmodel.ExchangeCoinResult;
import com.example.dudao.personal.model.resultmodel.GetCodeModel;
import com.example.dudao.personal.model.resultmodel.HelpMsgDetailResult;
import com.example.dudao.personal.model.resultmodel.LoginModel;
import com.example.dudao.personal.model.resultmodel.MessageNumModel;
import com.example.dudao.personal.model.resultmodel.ModifyResultModel;
import com.example.dudao.personal.model.resultmodel.MyCouponsResult;
import com.example.dudao.personal.model.resultmodel.MyMedalResult;
import com.example.dudao.personal.model.resultmodel.MyMessageResult;
import com.example.dudao.personal.model.resultmodel.MyPublishResult;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.personal.model.resultmodel.PersonalCencerHelpTpyeResult;
import com.example.dudao.personal.model.resultmodel.PersonalInfoResult;
import com.example.dudao.personal.model.resultmodel.ProductCollectResult;
import com.example.dudao.personal.model.resultmodel.RegisterCompleteMode;
import com.example.dudao.personal.model.resultmodel.RegisterResultModel;
import com.example.dudao.personal.model.resultmodel.StoreCollectResult;
import com.example.dudao.personal.model.resultmodel.VersionResult;
import com.example.dudao.personal.model.resultmodel.VideoCollectResult;
import com.example.dudao.personal.model.resultmodel.VipCardInfoResult;
import com.example.dudao.personal.model.resultmodel.WxLoginResultMode;
import com.example.dudao.reading.model.BookAuthorDetailResult;
import com.example.dudao.reading.model.BookMarkTagResult;
import com.example.dudao.reading.model.BuyGiftHistoryResult;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.ClassificationResult;
import com.example.dudao.reading.model.CommentDataDetailResult;
import com.example.dudao.reading.model.CommentDataReplyDetailResult;
import com.example.dudao.reading.model.CommentDataResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.model.HasUpdataModel;
import com.example.dudao.reading.model.LineSubmitResult;
import com.example.dudao.reading.model.MusicResultModel;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.reading.model.RankingListResult;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.reading.model.ReadingHistoryResult;
import com.example.dudao.reading.model.ReadingLinesResult;
import com.example.dudao.reading.model.ReadingProgressResult;
import com.example.dudao.reading.model.RealBookListResult;
import com.example.dudao.reading.model.VirtualCoinResult;
import com.example.dudao.shopping.model.resultModel.AddressListResult;
import com.example.dudao.shopping.model.resultModel.AfterSellingAddressResult;
import com.example.dudao.shopping.model.resultModel.AfterSellingResult;
import com.example.dudao.shopping.model.resultModel.AliOrderResult;
import com.example.dudao.shopping.model.resultModel.BooksDetailResult;
import com.example.dudao.shopping.model.resultModel.CheckStockResult;
import com.example.dudao.shopping.model.resultModel.CoinRatioResult;
import com.example.dudao.shopping.model.resultModel.DefacultAddressResult;
import com.example.dudao.shopping.model.resultModel.GetGiftResult;
import com.example.dudao.shopping.model.resultModel.GoodsCommentResult;
import com.example.dudao.shopping.model.resultModel.GoodsDetailResult;
import com.example.dudao.shopping.model.resultModel.LogisticsResult;
import com.example.dudao.shopping.model.resultModel.OrderDetailResult;
import com.example.dudao.shopping.model.resultModel.OrderListResult;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.OwnGetGoodsResult;
import com.example.dudao.shopping.model.resultModel.SelectAddressResult;
import com.example.dudao.shopping.model.resultModel.ShopBannerResult;
import com.example.dudao.shopping.model.resultModel.ShopCartNumResult;
import com.example.dudao.shopping.model.resultModel.ShopDetailResult;
import com.example.dudao.shopping.model.resultModel.ShopResult;
import com.example.dudao.shopping.model.resultModel.ShopSearchResult;
import com.example.dudao.shopping.model.resultModel.ShopSortResult;
import com.example.dudao.shopping.model.resultModel.ShoppingCartResult;
import com.example.dudao.shopping.model.resultModel.TicketAllResult;
import com.example.dudao.shopping.model.resultModel.TicketListResult;
import com.example.dudao.shopping.model.resultModel.WxOrderResult;
import com.example.dudao.sociality.bean.SearchDataBean;
import com.example.dudao.sociality.bean.resultmodel.AddMemberResult;
import com.example.dudao.sociality.bean.resultmodel.AddPhoneContactResult;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.sociality.bean.resultmodel.AttentionResult;
import com.example.dudao.sociality.bean.resultmodel.CommuntiyDtCommentsResult;
import com.example.dudao.sociality.bean.resultmodel.ContactResult;
import com.example.dudao.sociality.bean.resultmodel.CreateGroupPermissionResultModel;
import com.example.dudao.sociality.bean.resultmodel.CreateGroupResult;
import com.example.dudao.sociality.bean.resultmodel.CustomerInfoResult;
import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.sociality.bean.resultmodel.GiftBookDetailResult;
import com.example.dudao.sociality.bean.resultmodel.IsNoFirendAddResult;
import com.example.dudao.sociality.bean.resultmodel.MyCreateGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinSocialtyGroupResult;
import com.example.dudao.sociality.bean.resultmodel.NewFriendResult;
import com.example.dudao.sociality.bean.resultmodel.NoteDetailResult;
import com.example.dudao.sociality.bean.resultmodel.ReportNoticeResult;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.sociality.bean.resultmodel.UpdataPictureResultModel;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.travel.model.resultModel.AwardResult;
import com.example.dudao.travel.model.resultModel.CionTotalResult;
import com.example.dudao.travel.model.resultModel.CommitStepBean;
import com.example.dudao.travel.model.resultModel.Count;
import com.example.dudao.travel.model.resultModel.FriendPacesResult;
import com.example.dudao.travel.model.resultModel.FriendsMedalsResult;
import com.example.dudao.travel.model.resultModel.GiftStepsResult;
import com.example.dudao.travel.model.resultModel.HelpMsgResult;
import com.example.dudao.travel.model.resultModel.IconDetailResult;
import com.example.dudao.travel.model.resultModel.LinesResult;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.model.resultModel.RankingResult;
import com.example.dudao.travel.model.resultModel.RecommendResult;
import com.example.dudao.travel.model.resultModel.SiteBean;
import com.example.dudao.travel.model.resultModel.TodayPacesResult;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;


/**
 * Retrofit implements this interface through a Flowable-capable RxJava 2 call adapter and a
 * converter that can build each result class. Without either, creating the service or calling a
 * method fails. A subscription gives one parsed item and completes, or ends with an error on
 * non-2xx or I/O failure. Each new subscription sends a new request, so re-subscribing repeats
 * non-idempotent POSTs such as orders, payments, likes or deletes. Form methods URL-encode their
 * single input value, and a null value is left out of the body. Multipart methods send the list's
 * parts in order, and an empty list cannot build a body. BaseModel has no import, so it comes from
 * this package.
 */
public interface GankService{

      //注册
      @Multipart
      @POST("9901")
      Flowable<RegisterCompleteMode> registerUser(@Part List<MultipartBody.Part> params);


      // 登录客户号
      @FormUrlEncoded
      @POST("9902")
      Flowable<LoginModel> logInForPassword(@Field("input") String input);

      // 微信登录客户号
      @FormUrlEncoded
      @POST("9903")
      Flowable<WxLoginResultMode> logInForWX(@Field("input") String input);

      // 验证码登录客户号
      @FormUrlEncoded
      @POST("9904")
      Flowable<LoginModel> logInForCode(@Field("input") String input);

      // 完善vip客户号信息
      @Multipart
      @POST("9905")
      Flowable<RegisterCompleteMode> completeVipUserInfo(@Part List<MultipartBody.Part> params);

      // 获取登录验证码
      @FormUrlEncoded
      @POST("9906")
      Flowable<GetCodeModel> getLoginCode(@Field("input") String input);

      // 忘记密码
      @FormUrlEncoded
      @POST("9907")
      Flowable<ModifyResultModel> forgotPwsResul(@Field("input") String input);

      // 绑定手机号
      @FormUrlEncoded
      @POST("9908")
      Flowable<BoundPhoneResultMode> boundPhoneResult(@Field("input") String input);

      // 微信提交绑定手机号
      @FormUrlEncoded
      @POST("9909")
      Flowable<WxLoginResultMode> WfLBoundPhoneResult(@Field("input") String input);

      // selsyn 完善客户资料
      @FormUrlEncoded
      @POST("9910")
      Flowable<RegisterCompleteMode> selsynUserInfo(@Field("input") String input);

      // 微信登录完善资料
      @Multipart
      @POST("9911")
      Flowable<RegisterCompleteMode> wxLogininfoComplete(@Part List<MultipartBody.Part> params);

      // 解绑微信
      @FormUrlEncoded
      @POST("9912")
      Flowable<BoundNewPhoneResultMode> unboundWebchat(@Field("input") String input);

      // 微信绑定确认
      @FormUrlEncoded
      @POST("9913")
      Flowable<BoundNewPhoneResultMode> boundeWxAffirm(@Field("input") String input);

      // 绑定新手机号
      @FormUrlEncoded
      @POST("9914")
      Flowable<BoundNewPhoneResultMode> boundeNewPhone(@Field("input") String input);

      // 注册
      @FormUrlEncoded
      @POST("9915")
      Flowable<RegisterResultModel> registerResul(@Field("input") String input);


      //   获取推荐文章列表
      @FormUrlEncoded
      @POST("0201")
      Flowable<AuthorResult> getAuthor(@Field(value = "input") String input);

      //   获取兑换碎段豆推荐
      @FormUrlEncoded
      @POST("0203")
      Flowable<ExchangeResult> getExchange(@Field(value = "input") String input);

      //   提交问题
      @Multipart
      @POST("0204")
      Flowable<CommiteQuestionResult> getCommiteQuestion(@Part List<MultipartBody.Part> params);

      //   获取问答评论回复列表
      @FormUrlEncoded
      @POST("0213")
      Flowable<QuestionCommentDataDetailResult> getQuestionReplyCommentList(@Field(value = "input") String input);


      //   删除问答评论
      @FormUrlEncoded
      @POST("0210")
      Flowable<BaseModel> deleteQuestionComment(@Field(value = "input") String input);


      //   获取问答评论列表
      @FormUrlEncoded
      @POST("0208")
      Flowable<QuestionCommentResult> getQuestionComm(@Field(value = "input") String input);

      //   发表评论
      @FormUrlEncoded
      @POST("0209")
      Flowable<BaseModel> questionComment(@Field(value = "input") String input);

      //   评论点赞
      @FormUrlEncoded
      @POST("0211")
      Flowable<BaseModel> questionLike(@Field(value = "input") String input);


      //   删除回复
      @FormUrlEncoded
      @POST("0215")
      Flowable<BaseModel> questionDeleteReplyComment(@Field(value = "input") String input);

      //   回复评论点赞
      @FormUrlEncoded
      @POST("0211")
      Flowable<BaseModel> questionCommReplyLike(@Field(value = "input") String input);

      //   回复评论
      @FormUrlEncoded
      @POST("0214")
      Flowable<BaseModel> questionReplyComment(@Field(value = "input") String input);

      //   获取文章评论回复列表
      @FormUrlEncoded
      @POST("0224")
      Flowable<ArticleCommentDataDetailResult> getArticleReplyCommentList(@Field(value = "input") String input);


      //   删除文章评论
      @FormUrlEncoded
      @POST("0221")
      Flowable<BaseModel> deleteArticleComment(@Field(value = "input") String input);


      //   获取文章评论列表
      @FormUrlEncoded
      @POST("0219")
      Flowable<ArticleCommentResult> getArticleComm(@Field(value = "input") String input);

      //   文章评论
      @FormUrlEncoded
      @POST("0220")
      Flowable<BaseModel> learnComment(@Field(value = "input") String input);


      //   文章点赞
      @FormUrlEncoded
      @POST("0222")
      Flowable<BaseModel> articleLike(@Field(value = "input") String input);

      //   获取听书列表
      @FormUrlEncoded
      @POST("0227")
      Flowable<ListenResult> getListen(@Field(value = "input") String input);

      //   获取记录浏览数量
      @FormUrlEncoded
      @POST("0228")
      Flowable<BaseModel> getReadNum(@Field(value = "input") String input);

      //   文章评论回复点赞
      @FormUrlEncoded
      @POST("0222")
      Flowable<BaseModel> articleCommReplyLike(@Field(value = "input") String input);


      //   是否已读
      @FormUrlEncoded
      @POST("0229")
      Flowable<BaseModel> isNoread(@Field(value = "input") String input);


      //   删除回复评论
      @FormUrlEncoded
      @POST("0226")
      Flowable<BaseModel> articleDeleteReplyComment(@Field(value = "input") String input);

      //   回复文章评论
      @FormUrlEncoded
      @POST("0225")
      Flowable<BaseModel> articleReplyComment(@Field(value = "input") String input);

      //   获取学习列表
      @FormUrlEncoded
      @POST("0216")
      Flowable<LearnResult> getLearn(@Field(value = "input") String input);

      //   关注
      @FormUrlEncoded
      @POST("0423")
      Flowable<AttentionResult> getAttention(@Field(value = "input") String input);

      //   取消关注
      @FormUrlEncoded
      @POST("0443")
      Flowable<AttentionResult> getCancelAttention(@Field(value = "input") String input);

      //   获取众享数据
      @FormUrlEncoded
      @POST("0232")
      Flowable<CrowdResult> getCrowdData(@Field(value = "input") String input);

      //   众享举报
      @FormUrlEncoded
      @POST("0233")
      Flowable<CrowdReportResult> getCrowdReport(@Field(value = "input") String input);

      //   获取众享评论回复列表
      @FormUrlEncoded
      @POST("0244")
      Flowable<CrowdCommentDataDetailResult> getCrowdReplyCommentList(@Field(value = "input") String input);

      //   推荐内容点赞
      @FormUrlEncoded
      @POST("0242")
      Flowable<BaseModel> crowdLike(@Field(value = "input") String input);

      //   删除回复评论
      @FormUrlEncoded
      @POST("0246")
      Flowable<BaseModel> crowdDeleteReplyComment(@Field(value = "input") String input);

      //   取消点赞
      @FormUrlEncoded
      @POST("0237")
      Flowable<CrowdResult> getCrowdCancelLike(@Field(value = "input") String input);
      //   推荐内容点赞
      @FormUrlEncoded
      @POST("0236")
      Flowable<CrowdResult> getCrowdLike(@Field(value = "input") String input);

      //   创建群组
      @Multipart
      @POST("0417")
      Flowable<CreateGroupResult> createGroup(@Part List<MultipartBody.Part> params);


      //   众享支付
      @FormUrlEncoded
      @POST("0235")
      Flowable<CrowdPayResult> goPayCrowd(@Field(value = "input") String input);
      //   众享微信支付
      @FormUrlEncoded
      @POST("0235")
      Flowable<WxOrderResult> goPayCrowdWx(@Field(value = "input") String input);

      //   我的众享
      @FormUrlEncoded
      @POST("0234")
      Flowable<MyCrowdResult> getMyCrowd(@Field(value = "input") String input);

      //   获取众享评论列表
      @FormUrlEncoded
      @POST("0239")
      Flowable<CrowdCommentResult> getCrowdComment(@Field(value = "input") String input);

      //   发表评论
      @FormUrlEncoded
      @POST("0240")
      Flowable<BaseModel> sendCrowdComment(@Field(value = "input") String input);

      //   回复评论
      @FormUrlEncoded
      @POST("0245")
      Flowable<BaseModel> sendCrowdReplyComment(@Field(value = "input") String input);


      //   众享专区  删除评论
      @FormUrlEncoded
      @POST("0241")
      Flowable<BaseModel> deleteCrowdComment(@Field(value = "input") String input);

      //   附近商店
      @FormUrlEncoded
      @POST("0101")
      Flowable<ShopResult> getNearByShop(@Field(value = "input") String input);

      //   商城首页
      @FormUrlEncoded
      @POST("0102")
      Flowable<ShopResult> getFirstShopList(@Field(value = "input") String input);

      //   商城搜索
      @FormUrlEncoded
      @POST("0103")
      Flowable<ShopSearchResult> getSearchData(@Field(value = "input") String input);

      //   商城筛选
      @FormUrlEncoded
      @POST("0107")
      Flowable<ShopSearchResult> getShopList(@Field(value = "input") String input);

      //   商城分类
      @FormUrlEncoded
      @POST("0104")
      Flowable<ShopResult> getShopData(@Field(value = "input") String input);

      //   商城轮播图
      @FormUrlEncoded
      @POST("0106")
      Flowable<ShopBannerResult> getShopBanner(@Field(value = "input") String input);

      //   获取商城详情
      @FormUrlEncoded
      @POST("0105")
      Flowable<ShopDetailResult> getShopDetailData(@Field(value = "input") String input);

      //     商城详情收藏
      @FormUrlEncoded
      @POST("0109")
      Flowable<BaseModel> getShopCollect(@Field(value = "input") String input);

      // 取消商城详情收藏
      @FormUrlEncoded
      @POST("0110")
      Flowable<BaseModel> getShopCancleCollect(@Field(value = "input") String input);

      //   商城排序
      @FormUrlEncoded
      @POST("0114")
      Flowable<ShopSortResult> getShopSort(@Field(value = "input") String input);

      //   领取礼品
      @FormUrlEncoded
      @POST("0112")
      Flowable<BaseModel> getShopGift(@Field(value = "input") String input);

      //   获取礼品数据
      @FormUrlEncoded
      @POST("0108")
      Flowable<GetGiftResult> getGiftData(@Field(value = "input") String input);

      //   获取商城浏览数
      @FormUrlEncoded
      @POST("0113")
      Flowable<BaseModel> getShopScanNum(@Field(value = "input") String input);

      //   获取商城优惠券
      @FormUrlEncoded
      @POST("0111")
      Flowable<TicketListResult> getShopTicket(@Field(value = "input") String input);

      //   获取商品详情
      @FormUrlEncoded
      @POST("0115")
      Flowable<GoodsDetailResult> getGoodsDetailData(@Field(value = "input") String input);

      //   获取图书详情
      @FormUrlEncoded
      @POST("0116")
      Flowable<BooksDetailResult> getBooksDetailData(@Field(value = "input") String input);

      //   收藏商品
      @FormUrlEncoded
      @POST("0117")
      Flowable<BaseModel> collectGoods(@Field(value = "input") String input);

      //   取消收藏商品
      @FormUrlEncoded
      @POST("0118")
      Flowable<BaseModel> cancelCollectGoods(@Field(value = "input") String input);

      //   检测库存
      @FormUrlEncoded
      @POST("0121")
      Flowable<CheckStockResult> checkStock(@Field(value = "input") String input);

      //   获取商城购物车
      @FormUrlEncoded
      @POST("0120")
      Flowable<ShoppingCartResult> getCartList(@Field(value = "input") String input);

      //      获取商品数量
      @FormUrlEncoded
      @POST("0122")
      Flowable<ShopCartNumResult> getCartNum(@Field(value = "input") String input);

      //      加入购物车
      @FormUrlEncoded
      @POST("0123")
      Flowable<BaseModel> addShopCart(@Field(value = "input") String input);

      //	    删除购物车商品
      @FormUrlEncoded
      @POST("0124")
      Flowable<BaseModel> delectCarGoods(@Field(value = "input") String input);

      //	    获取地址列表
      @FormUrlEncoded
      @POST("0125")
      Flowable<AddressListResult> getAddressList(@Field(value = "input") String input);

      //	    设置默认地址
      @FormUrlEncoded
      @POST("0128")
      Flowable<BaseModel> setDefacultAddress(@Field(value = "input") String input);

      //	    获取默认地址
      @FormUrlEncoded
      @POST("0129")
      Flowable<DefacultAddressResult> getDefacultAddress(@Field(value = "input") String input);

      //	    删除地址
      @FormUrlEncoded
      @POST("0127")
      Flowable<BaseModel> deleteAddress(@Field(value = "input") String input);

      //	    获取地区
      @FormUrlEncoded
      @POST("0130")
      Flowable<SelectAddressResult> getAreaAddress(@Field(value = "input") String input);

      //	    添加或修改地址
      @FormUrlEncoded
      @POST("0126")
      Flowable<BaseModel> addOrChangeAddress(@Field(value = "input") String input);

      //	    获取订单菜单
      @FormUrlEncoded
      @POST("0131")
      Flowable<OrderMenuResult> getOrderMenu(@Field(value = "input") String input);

      //	    优惠券帮助
      @FormUrlEncoded
      @POST("0134")
      Flowable<HelpMsgResult> getTicketHelp(@Field(value = "input") String input);

      //	    获取订单列表
      @FormUrlEncoded
      @POST("0139")
      Flowable<OrderListResult> getOrderList(@Field(value = "input") String input);

      //	    获取订单详情
      @FormUrlEncoded
      @POST("0140")
      Flowable<OrderDetailResult> getOrderDetail(@Field(value = "input") String input);

      //	    修改订单状态
      @FormUrlEncoded
      @POST("0138")
      Flowable<BaseModel> changeOrderStatu(@Field(value = "input") String input);

      //	    删除订单
      @FormUrlEncoded
      @POST("0137")
      Flowable<BaseModel> deleteOrder(@Field(value = "input") String input);

      //	    支付宝下单
      @FormUrlEncoded
      @POST("0135")
      Flowable<AliOrderResult> getAilOrderResult(@Field(value = "input") String input);

      //	    微信下单
      @FormUrlEncoded
      @POST("0135")
      Flowable<WxOrderResult> getWxOrderResult(@Field(value = "input") String input);

      //	    支付宝重新下单
      @FormUrlEncoded
      @POST("0136")
      Flowable<AliOrderResult> getAgainAilOrderResult(@Field(value = "input") String input);

      //	    微信重新下单
      @FormUrlEncoded
      @POST("0136")
      Flowable<WxOrderResult> getAgainWxOrderResult(@Field(value = "input") String input);

      //	    获取物流信息
      @FormUrlEncoded
      @POST("0141")
      Flowable<LogisticsResult> getLogisticsMsg(@Field(value = "input") String input);

      //	    获取拥有的商品
      @FormUrlEncoded
      @POST("0142")
      Flowable<OwnGetGoodsResult> getOwnMessage(@Field(value = "input") String input);

      //	    获取商品评论列表
      @FormUrlEncoded
      @POST("0143")
      Flowable<GoodsCommentResult> getCommentList(@Field(value = "input") String input);

      //	    发表商品评论
      @Multipart
      @POST("0144")
      Flowable<BaseModel> getNewComment(@Part List<MultipartBody.Part> parts);

      //	    删除商品评论
      @FormUrlEncoded
      @POST("0145")
      Flowable<BaseModel> getCommentDelete(@Field(value = "input") String input);

      //	    商品评论点赞
      @FormUrlEncoded
      @POST("0146")
      Flowable<BaseModel> getCommentLike(@Field(value = "input") String input);

      //	    申请售后
      @Multipart
      @POST("0151")
      Flowable<BaseModel> getAfterSaleService(@Part List<MultipartBody.Part> parts);

      //	    获取售后列表
      @FormUrlEncoded
      @POST("0152")
      Flowable<AfterSellingResult> getAfterSellingList(@Field(value = "input") String input);

      //	    撤销报修
      @FormUrlEncoded
      @POST("0153")
      Flowable<BaseModel> revokeAfterSelling(@Field(value = "input") String input);

      //	    获取售后地址
      @FormUrlEncoded
      @POST("0154")
      Flowable<AfterSellingAddressResult> getAfterSellingAddress(@Field(value = "input") String input);

      //	    提交物流单号
      @FormUrlEncoded
      @POST("0155")
      Flowable<BaseModel> submitLogisticsNo(@Field(value = "input") String input);

      //	    确认收货
      @FormUrlEncoded
      @POST("0156")
      Flowable<BaseModel> sureGetGoods(@Field(value = "input") String input);


      //	    赠送好友
      @FormUrlEncoded
      @POST("0307")
      Flowable<MapInfo> getGiftFriendResult(@Field(value = "input") String input);

      //	    获取路网地图
      @FormUrlEncoded
      @POST("0303")
      Flowable<MapInfo> getMapInfo(@Field(value = "input") String input);

      //	    开始线路
      @FormUrlEncoded
      @POST("0304")
      Flowable<MapInfo> getStartLineResult(@Field(value = "input") String input);

      //	    切换线路
      @FormUrlEncoded
      @POST("0305")
      Flowable<MapInfo> getChangeLineResult(@Field(value = "input") String input);

      //	    获取线路
      @FormUrlEncoded
      @POST("0301")
      Flowable<LinesResult> getLinesResult(@Field(value = "input") String input);

      //	    获取图标详情
      @FormUrlEncoded
      @POST("0313")
      Flowable<IconDetailResult> getIconDetail(@Field(value = "input") String input);

      //	    获取帮助信息
      @FormUrlEncoded
      @POST("0320")
      Flowable<HelpMsgResult> getHelpMessage(@Field(value = "input") String input);

      //	    获取所有优惠券
      @FormUrlEncoded
      @POST("0133")
      Flowable<TicketListResult> getAllTicket(@Field(value = "input") String input);

      //	    根据条件获取所有优惠券
      @FormUrlEncoded
      @POST("0158")
      Flowable<TicketAllResult> getAllFilterTicket(@Field(value = "input") String input);

      //	    提交刚选好的线路上面的点
      @FormUrlEncoded
      @POST("0306")
      Flowable<CommitStepBean> getCommitPacesResult(@Field(value = "input") String input);

      //	    获取答题结果
      @FormUrlEncoded
      @POST("0311")
      Flowable<CommitStepBean> getAnswerResult(@Field(value = "input") String input);

      //	    今日步数
      @FormUrlEncoded
      @POST("0312")
      Flowable<TodayPacesResult> getTodayPaces(@Field(value = "input") String input);

      //	    提交步数
      @FormUrlEncoded
      @POST("0314")
      Flowable<Count> getCommitPacesData(@Field(value = "input") String input);

      //	    获取好友步数
      @FormUrlEncoded
      @POST("0315")
      Flowable<FriendPacesResult> getFriendPaces(@Field(value = "input") String input);

      //	    刷新线路打卡情况
      @FormUrlEncoded
      @POST("0316")
      Flowable<SiteBean> getOverStations(@Field(value = "input") String input);

      //	    获取步数兑换
      @FormUrlEncoded
      @POST("0319")
      Flowable<GiftStepsResult> getStepGiftResult(@Field(value = "input") String input);

      //	    步数排行
      @FormUrlEncoded
      @POST("0308")
      Flowable<RankingResult> getPacesRanking(@Field(value = "input") String input);

      //	    获取推荐商店
      @FormUrlEncoded
      @POST("0322")
      Flowable<RecommendResult> getRecommendShop(@Field(value = "input") String input);

      //	    获取金币总数
      @FormUrlEncoded
      @POST("0323")
      Flowable<CionTotalResult> getTotalIcon(@Field(value = "input") String input);

      //	    获取奖励
      @FormUrlEncoded
      @POST("0321")
      Flowable<AwardResult> getAwardData(@Field(value = "input") String input);

      //	   获取推荐社群
      @FormUrlEncoded
      @POST("0402")
      Flowable<SocialtyGroupResult> getRecommendSocGroup(@Field(value = "input") String input);


      /**
       * Posts the input field to code 0901 and parses the reply into ShopBannerResult. The store
       * banner request, code 0106, uses the same class, so one adapter or parser can show both
       * banner lists. Any change to ShopBannerResult's fields affects both endpoints at once. As
       * with the other form methods, the whole request is carried in the one input string, and the
       * caller builds and encodes its contents before the call.
       */
      @FormUrlEncoded
      @POST("0901")
      Flowable<ShopBannerResult> getHomeBanner(@Field(value = "input") String input);


      //	   热门商店
      @FormUrlEncoded
      @POST("0902")
      Flowable<HotShopResult> getHotShop(@Field(value = "input") String input);

      //	   热门浏览
      @FormUrlEncoded
      @POST("0904")
      Flowable<BaseModel> addHotScan(@Field(value = "input") String input);

      //	   领取优惠券
      @FormUrlEncoded
      @POST("0905")
      Flowable<GetConpouResult> getCoupon(@Field(value = "input") String input);

      //	    判断群组是否可以创建
      @FormUrlEncoded
      @POST("0401")
      Flowable<CreateGroupPermissionResultModel> yesOrNotCreateGroup(@Field(value = "input") String input);

      //	    获取社交群动态
      @FormUrlEncoded
      @POST("0428")
      Flowable<AssociationDtResult> getAssociationDt(@Field(value = "input") String input);

      //        发表社群动态
      @FormUrlEncoded
      @POST("0429")
      Flowable<BaseModel> publishCommuntitdt(@Field(value = "input") String input);

      //      获取群动态详情
      @FormUrlEncoded
      @POST("0446")
      Flowable<AssociationDtResult> getAssociationDtDetail(@Field(value = "input") String input);

      //      社交群动态点赞
      @FormUrlEncoded
      @POST("0431")
      Flowable<BaseModel> socGroupDtLike(@Field(value = "input") String input);

      //      删除社交群动态
      @FormUrlEncoded
      @POST("0430")
      Flowable<BaseModel> deleteSocGroupdt(@Field(value = "input") String input);

      //      获取社交群动态评论
      @FormUrlEncoded
      @POST("0433")
      Flowable<CommuntiyDtCommentsResult> getCommuntiyComments(@Field(value = "input") String input);

      //          发表社群动态评论
      @FormUrlEncoded
      @POST("0434")
      Flowable<BaseModel> communtiyDtCommentPublish(@Field(value = "input") String input);

      //      删除动态评论
      @FormUrlEncoded
      @POST("0435")
      Flowable<BaseModel> deleteCommunityDtComment(@Field(value = "input") String input);

      //         群动态评论点赞

      @FormUrlEncoded
      @POST("0436")
      Flowable<BaseModel> commentDtCommentLike(@Field(value = "input") String input);

      // 获取评论回复列表

      @FormUrlEncoded
      @POST("0438")
      Flowable<CommentDataReplyDetailResult> getCommuntiyReplyCommentList(@Field(value = "input") String input);

      //        回复动态评论
      @FormUrlEncoded
      @POST("0439")
      Flowable<BaseModel> communtiyReplyComment(@Field(value = "input") String input);


      //        动态已读
      @FormUrlEncoded
      @POST("0441")
      Flowable<BaseModel> isCommuntiyDtRead(@Field(value = "input") String input);

      //         删除社交动态评论回复
      @FormUrlEncoded
      @POST("0440")
      Flowable<BaseModel> deleteCommuntiyCommentReply(@Field(value = "input") String input);

      //       获取群组成员
      @FormUrlEncoded
      @POST("0442")
      Flowable<AddMemberResult> getGroupMember(@Field(value = "input") String input);

      //       关注群组
      @FormUrlEncoded
      @POST("0423")
      Flowable<BaseModel> attentionGroup(@Field(value = "input") String input);

      //       取消关注群组
      @FormUrlEncoded
      @POST("0443")
      Flowable<BaseModel> cancelAttentionGroup(@Field(value = "input") String input);

      //       我加入的群组
      @FormUrlEncoded
      @POST("0444")
      Flowable<MyJoinGroupResult> myJoinGroup(@Field(value = "input") String input);

      //       提交图书笔记
      @FormUrlEncoded
      @POST("0510")
      Flowable<BaseModel> submitBookNotes(@Field(value = "input") String input);


      //       笔记点赞
      @FormUrlEncoded
      @POST("0849")
      Flowable<BaseModel> notesClickLike(@Field(value = "input") String input);


      //       获取笔记评论列表
      @FormUrlEncoded
      @POST("0851")
      Flowable<CommentDataResult> getNotesCommentList(@Field(value = "input") String input);


      //       发表笔记评论
      @FormUrlEncoded
      @POST("0852")
      Flowable<BaseModel> addNotesComment(@Field(value = "input") String input);


      //       删除笔记评论
      @FormUrlEncoded
      @POST("0853")
      Flowable<BaseModel> deleteNotesComment(@Field(value = "input") String input);

      //       笔记评论点赞
      @FormUrlEncoded
      @POST("0854")
      Flowable<BaseModel> notesCommentLike(@Field(value = "input") String input);

      //       获取笔记评论回复列表
      @FormUrlEncoded
      @POST("0856")
      Flowable<CommentDataDetailResult> getNotesCommentReplyList(@Field(value = "input") String input);

      //       回复笔记评论
      @FormUrlEncoded
      @POST("0857")
      Flowable<BaseModel> submitNotesCommentReply(@Field(value = "input") String input);

      //       删除笔记评论回复
      @FormUrlEncoded
      @POST("0858")
      Flowable<BaseModel> deleteNotesCommentReply(@Field(value = "input") String input);

      //       朗读点赞
      @FormUrlEncoded
      @POST("0859")
      Flowable<BaseModel> readingLike(@Field(value = "input") String input);

      //       获取新朋友
      @FormUrlEncoded
      @POST("0447")
      Flowable<NewFriendResult> getNewFriend(@Field(value = "input") String input);

      //       获取圈子详情
      @FormUrlEncoded
      @POST("0416")
      Flowable<AssociationDetailResult> getAssociationDetail(@Field(value = "input") String input);

      //       获取讨论组详情
      @FormUrlEncoded
      @POST("0415")
      Flowable<DiscussionDetailResult> getdiscussionGroupDetail(@Field(value = "input") String input);


      //       请求书
      @FormUrlEncoded
      @POST("0455")
      Flowable<BaseModel> getBook(@Field(value = "input") String input);


      //       获取公告
      @FormUrlEncoded
      @POST("0903")
      Flowable<NoticeResult> getAppNotice(@Field(value = "input") String input);


      //   获取实体书列表
      @FormUrlEncoded
      @POST("0817")
      Flowable<RealBookListResult> getRealBookList(@Field(value = "input") String input);


      //   获取群组名称列表
      @FormUrlEncoded
      @POST("0404")
      Flowable<MyJoinGroupResult> getJoinGroup(@Field(value = "input") String input);


      //   我创建的群组
      @FormUrlEncoded
      @POST("0403")
      Flowable<MyCreateGroupResult> getMyCreateGroup(@Field(value = "input") String input);

      //   我加入的社群
      @FormUrlEncoded
      @POST("0405")
      Flowable<MyJoinSocialtyGroupResult> getJoinSocailtyGroup(@Field(value = "input") String input);


      /**
       * Posts input to code 0406 and parses the reply into SocialtyGroupResult. The
       * recommended-groups request, code 0402, uses the same class, so both lists bind to the same
       * model and the same display code can serve either. Only the path and the caller's input
       * string tell the two requests apart. The result type by itself does not show which list a
       * reply came from.
       */
      @FormUrlEncoded
      @POST("0406")
      Flowable<SocialtyGroupResult> getAllSocailtyGroup(@Field(value = "input") String input);


      //   修改群组信息
      @FormUrlEncoded
      @POST("0417")
      Flowable<CreateGroupResult> modifyGroupInfo(@Field(value = "input") String input);

      /**
       * Posts input to code 0418 and parses only into BaseModel. The caller gets back whatever
       * BaseModel carries and no group data, so any screen that lists groups must refresh itself
       * after success. Because the Flowable is cold, this request runs only when subscribed. Each
       * further subscription posts to 0418 again.
       */
      @FormUrlEncoded
      @POST("0418")
      Flowable<BaseModel> deleteDissolveGroup(@Field(value = "input") String input);

      /**
       * Posts input to code 0419 and parses the reply into BaseModel only. All member data travels
       * inside the one form string, so the caller must encode the full selection into that value
       * before the call. No member list comes back in the reply, so a view of group members needs
       * a fresh fetch, for example through getGroupMember on code 0442, after success.
       */
      @FormUrlEncoded
      @POST("0419")
      Flowable<BaseModel> addMembersComplete(@Field(value = "input") String input);

      /**
       * Posts input to code 0420 and parses into BaseModel. It mirrors addMembersComplete on 0419:
       * one form string in and a bare status model out. The removal request is encoded entirely in
       * that string, so any view showing the group's members has to reload them after success.
       * Subscribing twice sends the removal twice.
       */
      @FormUrlEncoded
      @POST("0420")
      Flowable<BaseModel> deleteMembersComplete(@Field(value = "input") String input);


      //   获取联系人
      @FormUrlEncoded
      @POST("0408")
      Flowable<ContactResult> getContact(@Field(value = "input") String input);


      //   添加好友
      @FormUrlEncoded
      @POST("0409")
      Flowable<BaseModel> getAddFriend(@Field(value = "input") String input);

      //   获取用户详情
      @FormUrlEncoded
      @POST("0414")
      Flowable<UserDetailResult> getUserDetail(@Field(value = "input") String input);

      //   删除好友
      @FormUrlEncoded
      @POST("0410")
      Flowable<BaseModel> deleteMyFriend(@Field(value = "input") String input);


      // 同意添加新朋友
      @FormUrlEncoded
      @POST("0424")
      Flowable<BaseModel> acceptNewFriendApply(@Field(value = "input") String input);


      //   搜索你的好友
      @FormUrlEncoded
      @POST("0451")
      Flowable<SearchDataBean> serachNewFriend(@Field(value = "input") String input);


      //   通讯录批量添加好友
      @FormUrlEncoded
      @POST("0449")
      Flowable<AddPhoneContactResult> addPhoneContactdata(@Field(value = "input") String input);

      //   是否需要好友同意的添加好友
      @FormUrlEncoded
      @POST("0448")
      Flowable<IsNoFirendAddResult> isNoFirendAdd(@Field(value = "input") String input);


      //   设置或修改好友备注
      @FormUrlEncoded
      @POST("0450")
      Flowable<BaseModel> setOrModifyFriendRemark(@Field(value = "input") String input);


      //   提交举报
      @FormUrlEncoded
      @POST("0452")
      Flowable<BaseModel> submiteReport(@Field(value = "input") String input);


      //   上传图片
      @Multipart
      @POST("0513")
      Flowable<UpdataPictureResultModel> updatePicture(@Part List<MultipartBody.Part> params);


      //   上传图片
      @Multipart
      @POST("0513")
      Flowable<UrlResult> submitImg(@Part List<MultipartBody.Part> params);


      //   可赠书
      @FormUrlEncoded
      @POST("0458")
      Flowable<FictionRecommendationModel> canGiftBookList(@Field(value = "input") String input);


      //   赠书详情：
      @FormUrlEncoded
      @POST("0457")
      Flowable<GiftBookDetailResult> getGiftBookDetail(@Field(value = "input") String input);


      //   赠送书
      @FormUrlEncoded
      @POST("0454")
      Flowable<BaseModel> goGiftBook(@Field(value = "input") String input);


      //   归还书：
      @FormUrlEncoded
      @POST("0456")
      Flowable<BaseModel> returnBook(@Field(value = "input") String input);


      //   获得虚拟币信息：
      @FormUrlEncoded
      @POST("0606")
      Flowable<VirtualCoinResult> getVirtualCoin(@Field(value = "input") String input);


      //   获取消息数量：
      @FormUrlEncoded
      @POST("0608")
      Flowable<MessageNumModel> getMsgNum(@Field(value = "input") String input);


      //   获取消息列表：
      @FormUrlEncoded
      @POST("0610")
      Flowable<MyMessageResult> getMyMessageData(@Field(value = "input") String input);


      //   获取我的发布：
      @FormUrlEncoded
      @POST("0611")
      Flowable<MyPublishResult> getMyPublishData(@Field(value = "input") String input);


      //   消息已读：
      @FormUrlEncoded
      @POST("0609")
      Flowable<BaseModel> msgReadNotice(@Field(value = "input") String input);

      //   删除我的发布：
      @FormUrlEncoded
      @POST("0625")
      Flowable<BaseModel> deletePublishData(@Field(value = "input") String input);


      //   获取优惠券：
      @FormUrlEncoded
      @POST("0612")
      Flowable<MyCouponsResult> getMyCoupons(@Field(value = "input") String input);


      //   获取个人信息：
      @FormUrlEncoded
      @POST("0601")
      Flowable<PersonalInfoResult> getPersonalInfo(@Field(value = "input") String input);


      //   上传头像：
      @Multipart
      @POST("0602")
      Flowable<BaseModel> uploadUserHeadImg(@Part List<MultipartBody.Part> parts);


      //   修改昵称：
      @FormUrlEncoded
      @POST("0603")
      Flowable<BaseModel> modifyUserLickName(@Field(value = "input") String input);


      //   修改性别
      @FormUrlEncoded
      @POST("0604")
      Flowable<BaseModel> modifySexName(@Field(value = "input") String input);


      //   修改备注
      @FormUrlEncoded
      @POST("0605")
      Flowable<BaseModel> modifyUserRemark(@Field(value = "input") String input);


      //   获取勋章
      @FormUrlEncoded
      @POST("0613")
      Flowable<MyMedalResult> getMyMedals(@Field(value = "input") String input);


      //   帮助中心：
      @FormUrlEncoded
      @POST("0614")
      Flowable<PersonalCencerHelpTpyeResult> getHelpTypeList(@Field(value = "input") String input);


      //   帮助详情：
      @FormUrlEncoded
      @POST("0615")
      Flowable<HelpMsgDetailResult> getHelpMessageDetail(@Field(value = "input") String input);


      //   获取收藏产品
      @FormUrlEncoded
      @POST("0618")
      Flowable<ProductCollectResult> getProductCollect(@Field(value = "input") String input);


      //   获取收藏店铺
      @FormUrlEncoded
      @POST("0617")
      Flowable<StoreCollectResult> getStoreCollect(@Field(value = "input") String input);


      //   获取收藏视频
      @FormUrlEncoded
      @POST("0616")
      Flowable<VideoCollectResult> getVideoCollect(@Field(value = "input") String input);


      //   取消视频收藏
      @FormUrlEncoded
      @POST("0714")
      Flowable<BaseModel> cancelVideoCollect(@Field(value = "input") String input);


      //    取消收藏产品
      @FormUrlEncoded
      @POST("0619")
      Flowable<BaseModel> canclecollect(@Field(value = "input") String input);


      //    获取客服信息
      @FormUrlEncoded
      @POST("0621")
      Flowable<CustomerInfoResult> getCustomerId(@Field(value = "input") String input);


      //    获取客服电话
      @FormUrlEncoded
      @POST("0622")
      Flowable<CustomerPhoneResult> getCustomerTel(@Field(value = "input") String input);


      //    提交反馈
      @Multipart
      @POST("0620")
      Flowable<BaseModel> submitFeedback(@Part List<MultipartBody.Part> parts);


      //       获取版本
      @FormUrlEncoded
      @POST("0623")
      Flowable<VersionResult> getVersion(@Field(value = "input") String input);


      //       关于我们
      @FormUrlEncoded
      @POST("0624")
      Flowable<AboutUsResultModel> getAboutOurData(@Field(value = "input") String input);


      //       获取我的卡片
      @FormUrlEncoded
      @POST("0626")
      Flowable<VipCardInfoResult> getMyCardsData(@Field(value = "input") String input);


      //       获取好友勋章
      @FormUrlEncoded
      @POST("0627")
      Flowable<FriendsMedalsResult> getFriendsMedals(@Field(value = "input") String input);


      //       兑换碎段豆
      @FormUrlEncoded
      @POST("0630")
      Flowable<ExchangeCoinResult> getExchangeCoin(@Field(value = "input") String input);


      //       获取碎金币
      @FormUrlEncoded
      @POST("0629")
      Flowable<CoinFindResult> getCoinRetrieved(@Field(value = "input") String input);


      //       是否需要请求奖励
      @FormUrlEncoded
      @POST("0501")
      Flowable<AchievementsResult> getAchievements(@Field(value = "input") String input);


      //     金币中心
      @FormUrlEncoded
      @POST("0502")
      Flowable<CoinStateResult> getCoinState(@Field(value = "input") String input);


      //     分享获取碎金币
      @FormUrlEncoded
      @POST("share")
      Flowable<BaseModel> shareGetCoin(@Field(value = "input") String input);


      //     获取金币比例
      @FormUrlEncoded
      @POST("coinratio")
      Flowable<CoinRatioResult> getCoinRatio(@Field(value = "input") String input);


      //     获得碎金币
      @FormUrlEncoded
      @POST("0504")
      Flowable<ReceiveCoinResult> receiveCoin(@Field(value = "input") String input);


      //     获得碎金币记录
      @FormUrlEncoded
      @POST("0503")
      Flowable<ReceiveHistoryResult> receiveCoinHistory(@Field(value = "input") String input);


      //       了解获取图书
      @FormUrlEncoded
      @POST("0505")
      Flowable<UnderstandBookListResult> understandGetBook(@Field(value = "input") String input);


      //       添加自定义图书
      @Multipart
      @POST("0506")
      Flowable<BaseModel> submitAddCustomBook(@Part List<MultipartBody.Part> parts);


      //       添加图书
      @FormUrlEncoded
      @POST("0507")
      Flowable<BaseModel> addAppBook(@Field(value = "input") String input);


      //       删除笔记本
      @FormUrlEncoded
      @POST("0508")
      Flowable<BaseModel> deleteNoteBook(@Field(value = "input") String input);


      //       删除笔记
      @FormUrlEncoded
      @POST("0511")
      Flowable<BaseModel> deleteNotes(@Field(value = "input") String input);


      //       获取图书列表
      @FormUrlEncoded
      @POST("0807")
      Flowable<FictionRecommendationModel> getBookShelfList(@Field(value = "input") String input);


      //       获取图书列表是否有更新
      @FormUrlEncoded
      @POST("0806")
      Flowable<HasUpdataModel> getIsBookUpdate(@Field(value = "input") String input);


      //       清楚列表更新
      @FormUrlEncoded
      @POST("0815")
      Flowable<BaseModel> clearUpdateInfo(@Field(value = "input") String input);


      //     获取列表筛选信息
      @FormUrlEncoded
      @POST("0804")
      Flowable<ClassificationResult> getClassification(@Field(value = "input") String input);


      //       获取列表筛选信息
      @FormUrlEncoded
      @POST("0805")
      Flowable<ClassificationResult> getAllClassification(@Field(value = "input") String input);


      //       获取小说列表
      @FormUrlEncoded
      @POST("0801")
      Flowable<FictionRecommendationModel> getNovels(@Field(value = "input") String input);


      //     获取排行榜
      @FormUrlEncoded
      @POST("0802")
      Flowable<RankingListResult> getRankingList(@Field(value = "input") String input);


      //       获取排行榜图书
      @FormUrlEncoded
      @POST("0803")
      Flowable<FictionRecommendationModel> getRankingListBook(@Field(value = "input") String input);


      //     加入书架
      @FormUrlEncoded
      @POST("0808")
      Flowable<BaseModel> addToBookshelf(@Field(value = "input") String input);


      //     移除书架
      @FormUrlEncoded
      @POST("0809")
      Flowable<BaseModel> removeToBookshelf(@Field(value = "input") String input);


      //     获取阅读历史
      @FormUrlEncoded
      @POST("0810")
      Flowable<ReadingHistoryResult> getReadingList(@Field(value = "input") String input);


      //     添加书籍到阅读历平史纪录
      @FormUrlEncoded
      @POST("0811")
      Flowable<BaseModel> addToReadingHistory(@Field(value = "input") String input);


      //     删除阅读历史记录
      @FormUrlEncoded
      @POST("0812")
      Flowable<BaseModel> deleteReadingHistory(@Field(value = "input") String input);


      //     清空阅读记录
      @FormUrlEncoded
      @POST("0813")
      Flowable<BaseModel> clearReadingHistory(@Field(value = "input") String input);


      //     获取购买记录表
      @FormUrlEncoded
      @POST("0814")
      Flowable<BuyGiftHistoryResult> getBuyGiftList(@Field(value = "input") String input);


      //     获得可借阅的图书
      @FormUrlEncoded
      @POST("0512")
      Flowable<BookListForChooseResult> getCanChooseBookList(@Field(value = "input") String input);


      //     获得笔记内容
      @FormUrlEncoded
      @POST("0509")
      Flowable<BookNotesResult> getBookNotesList(@Field(value = "input") String input);


      //     获得电子书详情
      @FormUrlEncoded
      @POST("0816")
      Flowable<BookDetailResult> getBookDetail(@Field(value = "input") String input);


      //     获得评论列表
      @FormUrlEncoded
      @POST("0818")
      Flowable<CommentDataResult> getBookCommentList(@Field(value = "input") String input);


      //     提交数据评论
      @FormUrlEncoded
      @POST("0819")
      Flowable<BaseModel> submitBookComment(@Field(value = "input") String input);


      //     点赞点赞评论
      @FormUrlEncoded
      @POST("0821")
      Flowable<BaseModel> setCommentLike(@Field(value = "input") String input);


      //     删除数据评论
      @FormUrlEncoded
      @POST("0820")
      Flowable<BaseModel> deleteComment(@Field(value = "input") String input);


      //     获取评论回复列表
      @FormUrlEncoded
      @POST("0823")
      Flowable<CommentDataDetailResult> getReplyCommentList(@Field(value = "input") String input);


      //     回复数据评论
      @FormUrlEncoded
      @POST("0824")
      Flowable<BaseModel> submitReplyComment(@Field(value = "input") String input);


      //     删除回复评论
      @FormUrlEncoded
      @POST("0825")
      Flowable<BaseModel> deleteReplyComment(@Field(value = "input") String input);


      //     获取章节信息
      @FormUrlEncoded
      @POST("0826")
      Flowable<ChapterResult> getChapterData(@Field(value = "input") String input);


      //     获取章节内容
      @FormUrlEncoded
      @POST("0827")
      Flowable<ChapterResult> getChapterContent(@Field(value = "input") String input);


      //     获取书籍作者信息
      @FormUrlEncoded
      @POST("0828")
      Flowable<BookAuthorDetailResult> getBookAuthorData(@Field(value = "input") String input);


      //     获得书签信息
      @FormUrlEncoded
      @POST("0829")
      Flowable<BookMarkTagResult> getMyBookmark(@Field(value = "input") String input);


      //     提交书签信息
      @FormUrlEncoded
      @POST("0830")
      Flowable<BaseModel> submitBookmark(@Field(value = "input") String input);


      //     移除书签信息
      @FormUrlEncoded
      @POST("0831")
      Flowable<BaseModel> removeBookmark(@Field(value = "input") String input);


      //     获取阅读进度信息
      @FormUrlEncoded
      @POST("0832")
      Flowable<ReadingProgressResult> getReadingProgress(@Field(value = "input") String input);

      //     保存阅读进度
      @FormUrlEncoded
      @POST("0833")
      Flowable<BaseModel> saveProgress(@Field(value = "input") String input);


      //     获取阅读划线信息
      @FormUrlEncoded
      @POST("0835")
      Flowable<ReadingLinesResult> getReadingLines(@Field(value = "input") String input);


      //     添加阅读电子划线
      @FormUrlEncoded
      @POST("0836")
      Flowable<LineSubmitResult> addReadingLines(@Field(value = "input") String input);


      //     删除阅读电子划线
      @FormUrlEncoded
      @POST("0837")
      Flowable<BaseModel> deleteReadingLines(@Field(value = "input") String input);


      //     获得章节笔记
      @FormUrlEncoded
      @POST("0838")
      Flowable<NoteTagResult> getChapterNotes(@Field(value = "input") String input);


      //     获取我的笔记
      @FormUrlEncoded
      @POST("0839")
      Flowable<NoteTagResult> getMyNote(@Field(value = "input") String input);


      //     笔记详情
      @FormUrlEncoded
      @POST("0840")
      Flowable<NoteDetailResult> noteDetail(@Field(value = "input") String input);


      //     返回我的电子书笔记
      @FormUrlEncoded
      @POST("0848")
      Flowable<ReadingAndNotesResult> getAllReadingNotes(@Field(value = "input") String input);


      //     提交阅读笔记
      @FormUrlEncoded
      @POST("0841")
      Flowable<BaseModel> addReadingNotes(@Field(value = "input") String input);


      //     朗读详情
      @FormUrlEncoded
      @POST("0845")
      Flowable<NoteDetailResult> readDetail(@Field(value = "input") String input);


      //     删除阅读笔记
      @FormUrlEncoded
      @POST("0842")
      Flowable<BaseModel> deleteReadingNotes(@Field(value = "input") String input);


      //     获取我的朗读
      @FormUrlEncoded
      @POST("0844")
      Flowable<MyReadsResult> getMyReadsData(@Field(value = "input") String input);


      //     获取章节朗读
      @FormUrlEncoded
      @POST("0843")
      Flowable<MyReadsResult> getChapterReadsData(@Field(value = "input") String input);


      //      删除朗读
      @FormUrlEncoded
      @POST("0847")
      Flowable<BaseModel> deleteReadsData(@Field(value = "input") String input);


      //      提交朗读
      @Multipart
      @POST("0846")
      Flowable<BaseModel> submitReadingAloud(@Part List<MultipartBody.Part> parts);


      //      获取电子书购买价格
      @FormUrlEncoded
      @POST("0870")
      Flowable<EBookOrderResult> buyEbookGetOrderPrice(@Field(value = "input") String input);


      //      确认电子书购买价格
      @FormUrlEncoded
      @POST("0871")
      Flowable<WxOrderResult> confirmEbookOrderPriceWchat(@Field(value = "input") String input);


      //      确认电子书购买价格
      @FormUrlEncoded
      @POST("0871")
      Flowable<CrowdPayResult> confirmEbookOrderPriceAli(@Field(value = "input") String input);


      //      获得背景音乐
      @FormUrlEncoded
      @POST("0872")
      Flowable<MusicResultModel> backgroundMusic(@Field(value = "input") String input);

      //      举报朗读
      @FormUrlEncoded
      @POST("0874")
      Flowable<BaseModel> submiteAloudReport(@Field(value = "input") String input);


      //      支付回调
      @FormUrlEncoded
      @POST("0875")
      Flowable<BaseModel> thirdPaySuccess(@Field(value = "input") String input);

      //获取章节评论列表
      @FormUrlEncoded
      @POST("0861")
      Flowable<CommentDataResult> getChapterVoiceCommentList(@Field(value = "input") String input);

      //删除章节评论列表
      @FormUrlEncoded
      @POST("0863")
      Flowable<BaseModel> deleteChapterVoiceCommentList(@Field(value = "input") String input);

      //章节评论点赞接口。
      @FormUrlEncoded
      @POST("0864")
      Flowable<BaseModel> likeChapterVoiceCommentList(@Field(value = "input") String input);

      //获取章节回复评论列表
      @FormUrlEncoded
      @POST("0866")
      Flowable<CommentDataDetailResult> getVoiceReplyCommentList(@Field(value = "input") String input);

      //提交回复评论列表
      @FormUrlEncoded
      @POST("0867")
      Flowable<BaseModel> submitVoiceReplyComment(@Field(value = "input") String input);

      //删除回复评论列表
      @FormUrlEncoded
      @POST("0868")
      Flowable<BaseModel> deleteVoiceReplyComment(@Field(value = "input") String input);

      //发表评论列表
      @FormUrlEncoded
      @POST("0862")
      Flowable<BaseModel> submitVoiceComment(@Field(value = "input") String input);

      //      获取举报须知
      @FormUrlEncoded
      @POST("0873")
      Flowable<ReportNoticeResult> reportNotices(@Field(value = "input") String input);


      //      获得视频列表
      @FormUrlEncoded
      @POST("0701")
      Flowable<VideoResult> getVideoList(@Field(value = "input") String input);


      //      获得视频详情
      @FormUrlEncoded
      @POST("0715")
      Flowable<VideoResult> getVideoDetail(@Field(value = "input") String input);


      //      获取线上视频评论列表
      @FormUrlEncoded
      @POST("0702")
      Flowable<CommentDataResult> getVideoCommentList(@Field(value = "input") String input);


      //      删除视频评论列表
      @FormUrlEncoded
      @POST("0704")
      Flowable<BaseModel> deleteVideoComment(@Field(value = "input") String input);


      //      视频评论点赞
      @FormUrlEncoded
      @POST("0705")
      Flowable<BaseModel> videoCommentLike(@Field(value = "input") String input);


      //      获得视频的评论回复列表
      @FormUrlEncoded
      @POST("0707")
      Flowable<CommentDataDetailResult> videoCommentReplylist(@Field(value = "input") String input);


      //      提交视频回复
      @FormUrlEncoded
      @POST("0708")
      Flowable<BaseModel> submitVideoReplyComment(@Field(value = "input") String input);


      //      删除视频评论回复
      @FormUrlEncoded
      @POST("0709")
      Flowable<BaseModel> deleteVideoReplyComment(@Field(value = "input") String input);


      //      视频审核
      @FormUrlEncoded
      @POST("0710")
      Flowable<BaseModel> videoExamine(@Field(value = "input") String input);


      //      提交视频评论
      @FormUrlEncoded
      @POST("0703")
      Flowable<BaseModel> submitVideoComment(@Field(value = "input") String input);


      //      收藏视频
      @FormUrlEncoded
      @POST("0713")
      Flowable<BaseModel> submitVideoCollect(@Field(value = "input") String input);


      //      视频点赞
      @FormUrlEncoded
      @POST("0711")
      Flowable<BaseModel> submitVideoLike(@Field(value = "input") String input);
}
