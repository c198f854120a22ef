/*
 * Shows the signed-in user's readings as a paged list, lets the user tap one row to select it, and
 * posts the selected reading to a group through the title bar's right button. initData reads the
 * group and type extras that launch puts into the intent, then builds one random value and a
 * signature over the user id, the stored key and that random, then sets up the title bar and list.
 * onResume, pull-to-refresh, load-more and the retry button all ask the presenter for a page with
 * that same signature. getReadsSucess and getReadsFail take the list results, and
 * showPublishSuccess and showError take the publish result. The row click handler inside the
 * adapter writes readId and linecontent, and onViewClicked later sends them.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.sociality.present.PChiceReads;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sq朗读
 */
public class ChiceReadsActivity extends XActivity<PChiceReads> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    private MyReadAdapter myReadAdapter;
    /**
     * Stays 1 everywhere in this class, so onResume and pull-to-refresh always reload the first
     * page; later pages arrive only through the page number that load-more passes in.
     */
    private int PAGE = 1;
    /**
     * Page size sent with every list request.
     */
    private static final int ROWS = 10;
    private String userId;
    private String random;
    /**
     * ebookId, listId and isopen are sent empty with every list request; only type comes from the
     * intent.
     */
    private String ebookId = "";
    private String listId = "";
    private String isopen = "";
    private String type = "";
    private String groupId;
    private String groupName;
    private String sign;
    private StateView errorView;
    private int mode = 0;
    private List<MyReadsResult.RowsBean> readList;
    private JSONObject object;
    private JSONArray jsonArray;
    protected String jsonString;
    List<String> readIdlist = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        type = getIntent().getStringExtra("type");
        // The random value and the signature over it are computed once here and reused for every
        // list and publish request this screen sends.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
        initRecyclerView();
    }

    private void initView() {
        topTvTitleMiddle.setText("我的朗读");
        topTvRight.setText("添加");
        topTvRight.setTextSize(18);
        topTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, so coming back from another screen reloads page
        // 1, which getReadsSucess applies through setData and so replaces the rows.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getP().getMyReads(context, PAGE, ROWS, ebookId, listId, isopen, type, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_read;
    }

    @Override
    public PChiceReads newP() {
        return new PChiceReads();
    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and the error view are created only when absent, so a repeated call reuses
        // them instead of dropping the current list.
        if (myReadAdapter == null) {
            myReadAdapter = new MyReadAdapter(context);
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(myReadAdapter);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getMyReads(context, PAGE, ROWS, ebookId, listId, isopen, type, sign, random);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getMyReads(context, page, ROWS, ebookId, listId, isopen, type, sign, random);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);

        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until getReadsSucess calls showContent or getReadsFail calls
        // showError.
        mXrecyclerLayout.showLoading();
        mXrecyclerLayout.getRecyclerView().useDefLoadMoreView();

    }

    /**
     * The extra keys here must match those read in initData; a missing extra leaves that field
     * null, and a null groupId is then passed to publishRead.
     */
    public static void launch(Activity activity, String groupId, String groupName, String type) {
        Router.newIntent(activity)
                .putString("groupId", groupId)
                .putString("groupName", groupName)
                .putString("type", type)
                .to(ChiceReadsActivity.class)
                .launch();
    }

    /**
     * 沉浸状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks top_ll_parents as the title bar for the immersion status-bar handling that the
        // base class sets up.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Set by the row click listener in MyReadAdapter; readId stays null until a row is tapped, and
     * that blocks publishing.
     */
    private String linecontent;
    private String readId;

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Publishing needs a selected reading: while readId is null or empty only a
                    // prompt toast is shown. The tapped row's book name is sent as linecontent and
                    // its reading id as the last argument.
                    if (StringUtils.isEmpty(readId)) {
                        ToastUtils.showShort("请选择朗读再发布！");
                    } else {
                        getP().publishRead(context, sign, random, "", groupId, linecontent, "", "", "", "2", readId);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /**
     * Example: page 2 with lastPage 3 appends the rows to the list, while page 1 (from resume,
     * refresh or retry) replaces them. It also shows and re-enables the right button, which
     * getReadsFail hides.
     */
    public void getReadsSucess(MyReadsResult result, int page, int lastPage) {
        readList = result.getRows();
        mXrecyclerLayout.getRecyclerView().setPage(page, lastPage);
        mXrecyclerLayout.showContent();
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setEnabled(true);
        if (page > 1) {
            myReadAdapter.addData(result.getRows());
        } else {
            myReadAdapter.setData(result.getRows());
        }
    }

    /**
     * Row adapter that also tracks one selected row by adapter position; selecting a row writes
     * into the enclosing activity's readId and linecontent fields.
     */
    public class MyReadAdapter extends SimpleRecAdapter<MyReadsResult.RowsBean, MyReadAdapter.ViewHolder> {
        /**
         * -1 means no row is selected, so no row is highlighted until the first tap.
         */
        private int row_index = -1;

        public MyReadAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder newViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final MyReadsResult.RowsBean bean = data.get(position);
            // Each text value goes through CommonUtil.getString and each image path through
            // CommonUtil.getImgUrl before use; the avatar and the cover are loaded with different
            // Glide transforms.
            String icon = CommonUtil.getImgUrl(CommonUtil.getString(bean.getUserimg()));
            String img = CommonUtil.getImgUrl(CommonUtil.getString(bean.getEbookimg()));
            String name = CommonUtil.getString(bean.getEbookname());
            String anthor = CommonUtil.getString(bean.getEbookauthor());
            ILFactory.getLoader().loadNet(holder.avator, icon, new ILoader.Options(new GlideCircleTransform(context)));
            holder.tvData.setText(CommonUtil.getString(bean.getCreatedate()));
            ILFactory.getLoader().loadNet(holder.imgBook, img, new ILoader.Options(new GlideRoundTransform()));
            holder.tvAssName.setText(anthor);
            holder.tvBookName.setText(name);
            holder.tvBookContent.setText(anthor);
            holder.tvSoundTime.setText(CommonUtil.getString(bean.getRemarks()));

            // The listener captures this bind's bean and position. After a tap the whole list is
            // rebound, so the row selected before loses its highlight and the new one gains it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readId = bean.getId();
                    linecontent = CommonUtil.getString(bean.getEbookname());
                    linecontent = CommonUtil.getString(bean.getEbookname());
                    linecontent = CommonUtil.getString(bean.getEbookname());
                    linecontent = CommonUtil.getString(bean.getEbookname());
                    linecontent = CommonUtil.getString(bean.getEbookname());
                    row_index = position;
                    notifyDataSetChanged();
                }
            });

            // Both branches must set the background and the marker, because a recycled holder
            // keeps whatever the previous row left on it. Example: tapping position 3 sets
            // row_index to 3, so on rebind only row 3 gets tv_yellow with the image visible, and
            // every other row gets white with the image gone.
            if (row_index == position) {
                holder.relDate.setBackgroundColor(CommonUtil.getColor(R.color.tv_yellow));
                holder.img.setVisibility(View.VISIBLE);
            } else {
                holder.relDate.setBackgroundColor(CommonUtil.getColor(R.color.white));
                holder.img.setVisibility(View.GONE);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_data)
            TextView tvData;
            @BindView(R.id.image)
            ImageView img;
            @BindView(R.id.rel_date)
            RelativeLayout relDate;
            @BindView(R.id.avator)
            ImageView avator;
            @BindView(R.id.img_soung)
            ImageView imgSoung;
            @BindView(R.id.tv_play)
            TextView tvPlay;
            @BindView(R.id.rel_soung)
            RelativeLayout relSoung;
            @BindView(R.id.tv_sound_time)
            TextView tvSoundTime;
            @BindView(R.id.tv_ass_name)
            TextView tvAssName;
            @BindView(R.id.img_book)
            ImageView imgBook;
            @BindView(R.id.tv_shop_name)
            TextView tvBookName;
            @BindView(R.id.tv_book_content)
            TextView tvBookContent;
            @BindView(R.id.relativeLayout_soung)
            RelativeLayout relativeLayoutSoung;
            @BindView(R.id.relative_layout)
            LinearLayout relativeLayout;
            @BindView(R.id.layout)
            RelativeLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds this holder's annotated fields to the views inside its row.
                KnifeKit.bind(this, itemView);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.chice_my_reads;
        }
    }

    /**
     * Hides and disables the right button, so nothing can be published while the list has failed
     * to load.
     */
    public void getReadsFail(NetError error) {
        topTvRight.setVisibility(View.GONE);
        topTvRight.setEnabled(false);
        mode = 1;
        if (error != null) {
            String message = error.getMessage();
            // This local type shadows the field of the same name, which is why the retry listener
            // below reaches the field through ChiceReadsActivity.this.type.
            int type = error.getType();
            switch (type) {
                // no data
                case 0:
                    errorView.setMsg(getString(R.string.tv_not_data));
                    mXrecyclerLayout.showError();
                    break;
                // logged in on another device
                case -5:
                    // clearUserInfo and exitHx run before the dialog is shown, so they take effect
                    // whether or not its right button is pressed; pressing it opens MainActivity.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                // not logged in
                case -4:
                    LoginActivity.launch(context);
                    break;
                // no network
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry asks for page 1, which getReadsSucess treats as a replace
                            // rather than an append.
                            getP().getMyReads(context, 1, ROWS, ebookId, listId, isopen, ChiceReadsActivity.this.type, sign, random);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                default:
                    // Any other type shows the error's own message as a toast.
                    ToastUtils.showShort(message);
                    break;
            }

        }
    }

    /**
     * Closes the screen once a publish succeeds, so the selection state is never reused.
     */
    public void showPublishSuccess() {
        ToastUtils.showShort("朗读发表成功!");
        finish();
    }

    /**
     * Handles publish failures. Unlike getReadsFail, it leaves the button and the list as they
     * are; like it, -5 clears the stored session.
     */
    public void showError(NetError error) {
        if (error != null) {
            String message = error.getMessage();
            int type = error.getType();
            switch (type) {
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case 204:
                    // Unlike the list path, 204 here only shows a toast and offers no retry.
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(message);
                    break;
            }
        }
    }
}
