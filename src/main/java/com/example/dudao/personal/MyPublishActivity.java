/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list, lets the user tick posts
 * and delete them, and opens a detail screen that matches each post's type. Every request goes
 * through the PMyPublish presenter and carries a random string plus a sign built from the user id,
 * a stored key and that random. Results come back through getPublishSucess, getPublishFail,
 * deleteSuccess, setError and showAssDtDetailData. The title bar's right text moves the mode field
 * from browsing (0) to selecting (1), and the inner adapter reads mode to show its checkboxes.
 * Ticked posts are recorded as id/type maps in publishIdMap, which the delete dialog turns into a
 * JSON array.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.author.view.QuestionDetailActivity;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.model.resultmodel.MyPublishResult;
import com.example.dudao.personal.present.PMyPublish;
import com.example.dudao.sociality.adapter.DynamicGridAdapter;
import com.example.dudao.sociality.adapter.SingleImageGridAdapter;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.sociality.view.CommunityItemDetailsActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的发布
 */
public class MyPublishActivity extends XActivity<PMyPublish> implements View.OnClickListener {
    /**
     * Page size sent with every list request, from refresh, load-more, resume, retry and the
     * reload after a delete.
     */
    private static final int ROWS = 10;
    /**
     * Not changed anywhere in this class, so refresh, resume and the reload after a delete always
     * ask for page 1. Load-more uses the page number the list hands it.
     */
    private int PAGE = 1;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    private MyPublishAdapter myPublishAdapter;
    private StateView errorView;
    private String userId;
    //权限认证随机数
    private String random;
    //权限认证签名
    private String sign;
    /**
     * 0 hides the row checkboxes and 1 shows them. Only a tap on the right title text sets 1, and
     * only getPublishSucess sets 0, so every successful load leaves selection mode.
     */
    private int mode = 0;
    /**
     * Set once in initData and sent unchanged with each delete request.
     */
    private String comm;
    /**
     * Holds the rows of the latest response only. Each load replaces it and never merges it with
     * earlier pages.
     */
    private List<MyPublishResult.RowsBean> publishList;
    /**
     * Holds the most recent checkbox state from whichever row changed last. The reload after a
     * delete resets it to false.
     */
    private boolean myIsChecked;
    //待删除的文章id和type集合
    static ArrayList<HashMap<String, String>> publishIdMap;
    //待删除的文章id和type的json串
    protected String jsonString;
    private JSONArray jsonArray;
    //向json串中添加元素的临时对象
    private JSONObject object;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;

    @Override
    public void initData(Bundle savedInstanceState) {
         comm ="0625";

        // Generated here and again on every resume; every request from this screen uses the
        // latest one together with sign.
        random = CommonRandom.createRandom(false, 32);//随机数

        userId = SpUtils.getUserId();//uid
        // The sign depends on all three inputs and their order, so a new random always needs a new
        // sign.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});//签名
        initView();
        initRecyclerView();
    }

    /**
     * Besides setting the title, this starts each new screen with an empty selection, because the
     * shared publishIdMap is replaced here.
     */
    private void initView() {
        //待删除的文章id集合
        publishIdMap=new ArrayList<>();
        topTvTitleMiddle.setText("我的发布");
        topTvRight.setOnClickListener(this);
        // Replaces the listener set just above, so a tap on this view runs only this handler.
        topTvRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.top_tv_right:
                        // The mode 1 check comes before the mode 0 branch. The first tap therefore
                        // only switches into selection mode, and the delete check applies from the
                        // second tap on. In the reverse order, the tap that sets mode to 1 would
                        // at once reach the "select first" toast.
                        if (mode == 1) {
                            if(publishIdMap.size()<=0){
                                ToastUtils.showShort("请先选择再删除！");
                            }else {
                                popDelectPublish();
                            }

                        }
                        if (mode == 0) {
                            topTvRight.setText("删除");
                            mode=1;
                            // Rebinds every visible row, so onBindViewHolder shows the checkboxes
                            // for the new mode.
                            myPublishAdapter.notifyDataSetChanged();
                        }

                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * Creates the adapter and its item callback only once. It then wires refresh and load-more to
     * the presenter and installs the loading and error views, leaving the list in its loading
     * state.
     */
    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView()
                .verticalLayoutManager(context);
        if (myPublishAdapter == null) {
            myPublishAdapter = new MyPublishAdapter(context);
            myPublishAdapter.setRecItemClick(new RecyclerItemCallback<MyPublishResult.RowsBean, MyPublishAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyPublishResult.RowsBean model, int tag, MyPublishAdapter.ViewHolder holder) {
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            // Type "0" opens the community detail screen at once, passing empty
                            // strings for its two extra arguments. Types "1" and "2" first fetch
                            // detail data through the presenter, which answers in
                            // showAssDtDetailData with the same string as its flag. Type "3" opens
                            // the question screen with the signed-in user's avatar, nickname and
                            // id, since every listed post belongs to that user. Any other type
                            // does nothing.
                            switch (CommonUtil.getString(model.getType()) ) {
                                case "0":
                                    CommunityItemDetailsActivity.launch(context,model.getId()
                                            ,"","");
                                    break;
                                case "1":
                                    getP().getCommunityItemDetailData(model.getId(),  "1");
                                    break;
                                case "2":
                                    getP().getCommunityItemDetailData(model.getId(), "2");
                                    break;

                                case "3":
                                    QuestionDetailActivity.launch(context,model.getId(),
                                            model.getCommentnum(),model.getContent(),
                                            SpUtils.getUserAvator(),model.getImgurl(),
                                           SpUtils.getNickName(),model.getCreatedate(),
                                            model.getTitle(),"0",SpUtils.getUserId());
                                    break;
                            }
                            break;

                    }
                }

            });
        }
        mXrecyclerLayout.getRecyclerView()
                .setAdapter(myPublishAdapter);
        // Refresh always requests PAGE, while load-more requests the page number the list
        // supplies. Both read sign and random when they run, so they use the values set by the
        // latest onResume.
        mXrecyclerLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    //刷新
                    @Override
                    public void onRefresh() {
                        getP().getMyPublishs( context, PAGE, ROWS, sign, random);
                    }

                    //加载
                    @Override
                    public void onLoadMore(int page) {
                        getP().getMyPublishs( context, page, ROWS, sign, random);
                    }
                });


        // Created once and reused; getPublishFail changes its message and retry button before each
        // showError.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));

        // The list stays in its loading state until getPublishSucess calls showContent or
        // getPublishFail shows the error view.
        mXrecyclerLayout.showLoading();

        mXrecyclerLayout.getRecyclerView()
                .horizontalDivider(R.color.color_F6F6F6, R.dimen.x15);

        mXrecyclerLayout.getRecyclerView()
                .useDefLoadMoreView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        if (NetworkUtils.isNetworkAvailable(this)) {
            getP().getMyPublishs(context, PAGE, ROWS, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @Override
    public PMyPublish newP() {
        return new PMyPublish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 启动MyPublishActivity
     * @param from
     */
    public static void launch(Activity from){

        Router.newIntent(from)
                .to(MyPublishActivity.class)
                .launch();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Passes the title bar container to the immersion bar setup so that bar is laid out with
        // the status bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 展示我发布的的主列表
     * @param result
     * @param nextPage
     * @param totalPage
     */
    public void getPublishSucess(MyPublishResult result, int nextPage, int totalPage) {
        topTvRight.setText("编辑");
        topTvRight.setTextSize(18);
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setEnabled(true);
        mode = 0;
        publishList=result.getRows();
        mXrecyclerLayout.getRecyclerView()
                .setPage(nextPage, totalPage);
        mXrecyclerLayout.showContent();
        if (nextPage > 1) {
            myPublishAdapter.addData(result.getRows());
        } else {
            myPublishAdapter.setData(result.getRows());
        }
    }

    /**
     * A null error is ignored. For -5 the stored user info is cleared and CommonUtil.exitHx() is
     * called before a dialog whose right button dismisses it and opens MainActivity. For -4 the
     * login screen opens. For 0 the error view shows the no-data text, and for 204 it shows a
     * retry button. Any other type shows the error message as a toast.
     */
    public void getPublishFail(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()) {
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),"","",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            },null);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case 0:
                    errorView.setMsg(getString(R.string.tv_not_data));
                    mXrecyclerLayout.showError();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // The retry handler reads sign and random when tapped, so it sends the pair
                    // from the latest onResume, always for page 1.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getMyPublishs(context,
                                    1, ROWS, sign, random);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;

                default:
                    ToastUtils.showShort(msg);//提示错误信息
                    break;
            }

        }
    }

    /**
     * 删除选中状态判断的弹窗
     */
    private void popDelectPublish() {
        DialogUtils.showContentDouble(getSupportFragmentManager(),
                "是否删除?","取消","确认", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        // The confirm handler serialises every selected entry in selection order.
                        // For example, two ticked posts give
                        // [{"id":"a","type":"0"},{"id":"b","type":"1"}].
                        dialog.dismiss();
                        //待删除的文章id和type集合
                        JSONArray jsonArray = new JSONArray();
                        for (int j = 0; j < publishIdMap.size(); j++) {
                            JSONObject object = new JSONObject();
                            //向json串中添加元素
                            try {
                                object.put("id", publishIdMap.get(j).get("id"));
                                object.put("type", publishIdMap.get(j).get("type"));
                                jsonArray.put(object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        //待删除的文章id和type的json串
                        String jsonString = jsonArray.toString();
                        // Sends the JSON string with comm and the current sign and random. Success
                        // comes back through deleteSuccess, which clears the selection.
                        getP().deletePublish(context,
                                        jsonString,comm,sign,random);
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                });
    }
    /**
     * Does not reload directly. It posts message 1 to mHandler, so the reload and the clearing of
     * the selection happen in that handler's message loop, whichever thread the presenter calls
     * from.
     */
    public void deleteSuccess() {
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessage(message);
    }
    /**
     * The no-argument Handler is bound to the looper of the thread that creates it. Here that is
     * the thread that builds this activity.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Starts the reload before clearing the selection. The clear runs at once,
                    // while the reload's result later resets mode to 0 through getPublishSucess.
                    getP().getMyPublishs(context, PAGE, ROWS, sign, random);
                    //清空储存的待删除列表的id
                    publishIdMap.clear();
                    myIsChecked =false;
                    ToastUtils.showShort("发布删除成功!");
                    break;
            }
        }
    };
    /**
     * Unlike getPublishFail, a 204 here shows only a toast and leaves the list and error view as
     * they are. There is also no case for 0.
     */
    public void setError(NetError error) {
        if (error != null) {
            String message = error.getMessage();
            switch (error.getType()) {
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                // Like getPublishFail, this path clears the stored user info before the dialog.
                case -5://被踢下线
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),"","",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            },null);
                    break;
                case -4://重新登录
                    LoginActivity.launch(context);
                    break;
                default:
                    ToastUtils.showShort(message);//提示错误信息
                    break;
            }
        }
    }

    /**
     * Receives the detail data requested for type "1" and "2" posts and reads only the first row.
     * rows must therefore hold at least one element when flag is "1" or "2". The flag is passed
     * through as the last argument, and any other flag opens nothing.
     */
    public void showAssDtDetailData(List<AssociationDtResult.RowsBean> rows, String flag) {

        if ("1".equals(flag)){
            CommunityItemDetailsActivity.launch(context,rows.get(0).getId(),
                    rows.get(0).getTargetId(),"1");
        }else if ("2".equals(flag)){
            CommunityItemDetailsActivity.launch(context,rows.get(0).getId(),
                    rows.get(0).getTargetId(),"2");
        }

    }

    /**
     * An inner class, so it reads and writes the activity's mode, publishIdMap and myIsChecked
     * directly.
     */
    public class MyPublishAdapter extends SimpleRecAdapter<MyPublishResult.RowsBean, MyPublishAdapter.ViewHolder> {

        public MyPublishAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.my_publish_list;
        }

        @Override
        public ViewHolder newViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }


        /**
         * imgUrls and imgUrl4 are overwritten on every bind and shared by all rows. Each click
         * listener therefore captures a final local copy instead of reading these fields later.
         */
        private String[] imgUrls;
        private List<AssociationDtResult.RowsBean> list;
        private String[] imgUrl4;
        private String readfile;

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final MyPublishResult.RowsBean model = data.get(position);
            // The avatar and the name come from stored user data, not from the row, so every row
            // shows the signed-in user.
            ILFactory.getLoader().loadNet(holder.avator,
                    CommonUtil.getImgUrl(
                            CommonUtil.getString(SpUtils.getUserAvator())),
                    new ILoader.Options(new GlideCircleTransform(context)));
            holder.name.setText(SpUtils.getNickName());
            holder.title.setText(CommonUtil.getString(model.getTitle()));
            holder.tvTime.setText(CommonUtil.getString(model.getCreatedate()));
            holder.tvAttentionNum.setText(CommonUtil.getString(model.getSeenum()));
            holder.tvLikeNum.setText(CommonUtil.getString(model.getLikenum()));
            holder.tvCommentNum.setText(CommonUtil.getString(model.getCommentnum()));
            // Set on every bind so a recycled row never keeps an icon set elsewhere.
            holder.img1.setBackgroundResource(R.drawable.like_normal);
            // Captures this bind's position and model and forwards them with ITEM_CLICK to the
            // callback set in initRecyclerView.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, model, TagUtils.ITEM_CLICK, holder);
                    }
                }
            });
            if (mode == 1) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else if (mode == 0) {
                holder.checkBox.setVisibility(View.GONE);
            }
            // A new map is built on each change; remove still finds the stored entry because
            // HashMap equality compares entries, so a map with the same id and type matches it.
            // Only the first equal entry is removed. A recycled row first shows this row's own
            // selection, with no listener attached while it is set.
            holder.checkBox.setOnCheckedChangeListener(null);
            HashMap<String, String> item = new HashMap<>();
            item.put("id", model.getId());
            item.put("type", model.getType());
            holder.checkBox.setChecked(publishIdMap.contains(item));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", model.getId());
                    hashMap.put("type", model.getType());
                    // Adds on tick and removes on untick, so publishIdMap always matches the
                    // visible checkbox states of rows bound since the last clear.
                    myIsChecked = isChecked;
                    if (myIsChecked) {//选中添加到List中
                        publishIdMap.add(hashMap);
                    } else {//取消选中时移出list中数据
                        publishIdMap.remove(hashMap);
                    }
                }
            });



            // Each type branch sets the visibility of the content, note, sound and grid views,
            // because a reused holder may have shown a post of another type.
            if (model.getType().equals("0") || model.getType().equals("3")) {
                holder.content.setText(CommonUtil.getString(model.getContent()));
                holder.content.setVisibility(View.VISIBLE);
                holder.relNote.setVisibility(View.GONE);
                holder.relativeLayoutSoung.setVisibility(View.GONE);
                String imgurl = model.getImgurl();
                // A non-empty imgurl has its first character dropped, and the rest is split on the
                // pipe character. For example, "|a.jpg|b.jpg" becomes "a.jpg|b.jpg" and then two
                // paths, each appended to the fixed base URL.
                if (!imgurl.equals("")) {
                    holder.gridView.setVisibility(View.VISIBLE);
                    String substring = imgurl.substring(1);
                    if (substring.contains("|")) {
                        // The pipe is escaped because String.split takes a regular expression, and
                        // a bare | would match the empty string and split between every character.
                        String[] split = substring.split("\\|");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < split.length; i++) {
                            list.add("https://img.example:9090/bookscity" + split[i]);
                            imgUrls = list.toArray(new String[list.size()]);
                        }
                        final String[] rowUrls = imgUrls;
                        // With more than nine images, only the first nine appear in the grid, but
                        // a tap passes this row's full URL array. The tapped index still points to
                        // the same image, and the viewer can page through all of them: 12 images
                        // give a grid of 9 and a viewer of 12.
                        String[] img90 = new String[9];
                        if (imgUrls.length > 9) {
                            for (int m = 0; m < 9; m++) {
                                img90[m] = imgUrls[m];
                            }
                            holder.gridView.setAdapter(new DynamicGridAdapter(img90, context));
                            // Builds a fixed three-column grid from the screen density. For
                            // example, at density 2.0 the spacing is (int)(5*2)=10 px and each
                            // column is (int)(110*2)=220 px wide. NO_STRETCH keeps columns at that
                            // width.
                            DisplayMetrics dm = new DisplayMetrics();

                            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

                            float density = dm.density;

                            int px = (int) (5 * density);
                            holder.gridView.setStretchMode(GridView.NO_STRETCH);
                            holder.gridView.setNumColumns(3); // 定义列数
                            holder.gridView.setHorizontalSpacing(px); // 水平间距
                            holder.gridView.setVerticalSpacing(px); // 垂直间距
                            int itemWidth = (int) (110 * density);
                            holder.gridView.setColumnWidth(itemWidth);
                            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                                    imageBrower(postion, rowUrls);
                                }
                            });
                        } else {
                            // With nine images or fewer the whole array goes to the grid, with the
                            // same column and spacing setup as the branch above.
                            holder.gridView.setAdapter(new DynamicGridAdapter(imgUrls, context));
                            DisplayMetrics dm = new DisplayMetrics();

                            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

                            float density = dm.density;

                            int px = (int) (5 * density);
                            holder.gridView.setStretchMode(GridView.NO_STRETCH);
                            holder.gridView.setNumColumns(3); // 定义列数
                            holder.gridView.setHorizontalSpacing(px); // 水平间距
                            holder.gridView.setVerticalSpacing(px); // 垂直间距
                            int itemWidth = (int) (110 * density);
                            holder.gridView.setColumnWidth(itemWidth);
                            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                                    imageBrower(postion, rowUrls);
                                }
                            });
                        }


                    } else {
                        // A single image uses SingleImageGridAdapter and skips the column, spacing
                        // and width setup used for several images.
                        ArrayList<String> list = new ArrayList<>();
                        list.add("https://img.example:9090/bookscity" + substring);
                        imgUrl4 = list.toArray(new String[list.size()]);
                        final String[] rowUrl = imgUrl4;
                        holder.gridView.setAdapter(new SingleImageGridAdapter(imgUrl4, context));
                        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                imageBrower(position, rowUrl);
                            }
                        });
                    }

                } else {
                    // An empty imgurl hides the grid so a recycled row shows no images from an
                    // earlier post.
                    holder.gridView.setVisibility(View.GONE);
                }


            } else if (model.getType().equals("1")) {
                holder.relNote.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.GONE);
                holder.relativeLayoutSoung.setVisibility(View.GONE);
                String notecontent = CommonUtil.getString(model.getNotecontent());
                // Note text is URL-decoded before display, so encoded characters in the stored
                // note show as plain text.
                String urlDecode = EncodeUtils.urlDecode(notecontent);
                holder.tvNote.setText(urlDecode);

            } else if (model.getType().equals("2")) {
                holder.content.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.GONE);
                holder.relativeLayoutSoung.setVisibility(View.VISIBLE);
                holder.relNote.setVisibility(View.GONE);
                // Only the read URL is stored here; this branch sets no text or listener on the
                // sound views.
                readfile = CommonUtil.getString(model.getReadurl());



            }

        }
        /**
         * Starts ImagePagerActivity with the full URL array under "image_urls" and the tapped
         * index under "image_index".
         */
        private void imageBrower(int position, String[] urls) {
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }


        /**
         * Holds the row's views under the ids used by the matching ViewHolder_ViewBinding class.
         * KnifeKit.bind fills these fields in the constructor, before any bind reads them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout)
            RelativeLayout layout;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.avator)
            ImageView avator;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.relativeLayout1)
            RelativeLayout relativeLayout1;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.gridView)
            MyGridView gridView;
            @BindView(R.id.img_soung)
            ImageView imgSoung;
            @BindView(R.id.rel_soung)
            RelativeLayout relSoung;
            @BindView(R.id.relativeLayout_soung)
            RelativeLayout relativeLayoutSoung;
            @BindView(R.id.tv_note)
            TextView tvNote;
            @BindView(R.id.rel_note)
            RelativeLayout relNote;
            @BindView(R.id.tv1)
            TextView tv1;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.img2)
            ImageView img2;
            @BindView(R.id.tv_comment_num)
            TextView tvCommentNum;
            @BindView(R.id.linearLayout_comment)
            RelativeLayout linearLayoutComment;
            @BindView(R.id.img1)
            ImageView img1;
            @BindView(R.id.tv_like_num)
            TextView tvLikeNum;
            @BindView(R.id.linearLayout_like)
            RelativeLayout linearLayoutLike;
            @BindView(R.id.img3)
            ImageView img3;
            @BindView(R.id.tv_attention_num)
            TextView tvAttentionNum;
            @BindView(R.id.linearLayout_attention)
            RelativeLayout linearLayoutAttention;
            @BindView(R.id.relativeLayout2)
            RelativeLayout relativeLayout2;
            @BindView(R.id.checkbox)
            CheckBox checkBox;
            @BindView(R.id.lin_gridView)
            LinearLayout linGridView;
            public ViewHolder(View convertView) {
                super(convertView);
                KnifeKit.bind(this, convertView);
            }
        }
    }
}
