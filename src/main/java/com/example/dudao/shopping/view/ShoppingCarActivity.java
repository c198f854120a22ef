/*
 * Drives the shopping cart screen. It asks the PShoppingCar presenter for the cart, shows the rows
 * through setData or setErrorData, and lets the user check goods, change quantities, delete goods
 * or turn them into an order. The ShoppingCartAdapter holds the rows and their checked state. Each
 * action walks adapter.getDataSource() to gather the checked goods, builds a signed submit model
 * and hands it to the presenter. An edit toggle swaps the bottom bar between the delete layout and
 * the charge layout. The total is recomputed each time the adapter reports a change.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.shopping.adapter.ShoppingCartAdapter;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.model.resultModel.ShoppingCartResult;
import com.example.dudao.shopping.model.submitModel.CarDeleteSubmit;
import com.example.dudao.shopping.model.submitModel.OrderMenuSubmit;
import com.example.dudao.shopping.present.PShoppingCar;
import com.example.dudao.utils.BigDUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShoppingCarActivity extends XActivity<PShoppingCar> {
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView mTopTvRight;
    @BindView(R.id.bt_delect)
    Button mBtDelect;
    @BindView(R.id.rl_delete_layout)
    RelativeLayout mRlDeleteLayout;
    @BindView(R.id.iv_select)
    CheckBox mIvSelect;
    @BindView(R.id.rl_select_charge)
    RelativeLayout mRlSelectCharge;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_own_get)
    RadioButton mTvOwnGet;
    @BindView(R.id.tv_own_other)
    RadioButton mTvOwnOther;
    @BindView(R.id.rg_get_layout)
    RadioGroup mRgGetLayout;
    @BindView(R.id.rl_charge_layout)
    RelativeLayout mRlChargeLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    /**
     * Set by initData so that the onResume right after creation skips a second cart request.
     * onResume clears it, so each later resume fetches the cart again.
     */
    private boolean isOncreate=false;
    /**
     * 是否显示删除
     */
    private boolean isEditors;
    /**
     * 是否需要计算
     */
    private boolean needCount = true;
    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Maps each goods specId to its logo URL. setData fills it and showNoEnough reads it.
     */
    Map<String, String> mMap = new HashMap<>();

    /**
     * Opens this screen through the Router with no extras, so the cart contents come only from the
     * presenter.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ShoppingCarActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopTvTitleMiddle.setText("购物车");
        mTopTvRight.setVisibility(View.VISIBLE);
        mTopTvRight.setTextSize(17);
        mTopTvRight.setText("编辑");
        // Builds the adapter and state views before the first cart request, so setData and
        // setErrorData have something to fill.
        initRecycle();
        getP().getShopCart();
        isOncreate = true;
    }

    /**
     * Created once in initRecycle. setErrorData reuses it and changes its message, icon and retry
     * button to match the error.
     */
    private StateView errorView;

    @Override
    public PShoppingCar newP() {
        return new PShoppingCar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shooping_car;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes after the first one reload the cart, so changes made on other screens show up
        // when the user returns.
        if(!isOncreate){
            getP().getShopCart();
        }
        else{
            isOncreate=false;
        }
    }

    @OnClick({R.id.top_tv_right, R.id.bt_delect, R.id.tv_own_get, R.id.tv_own_other,R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Each tap flips edit mode. Every check is then cleared, so goods picked for
                // deletion are not carried into an order, and the reverse.
                isEditors = !isEditors;
                if (isEditors) {
                    mTopTvRight.setText("完成");
                    mRlDeleteLayout.setVisibility(View.VISIBLE);
                    mRlChargeLayout.setVisibility(View.GONE);
                } else {
                    mTopTvRight.setText("编辑");
                    mRlDeleteLayout.setVisibility(View.GONE);
                    mRlChargeLayout.setVisibility(View.VISIBLE);
                }
                shoppingCartAdapter.setEditors(isEditors);
                shoppingCartAdapter.setAllShopChecked(false);
                break;
            case R.id.bt_delect:
                deleteGoods();
                break;
            // The two pickup buttons pass mode "1" or "2". orderDataFilter compares this mode with
            // each checked good's getmode.
            case R.id.tv_own_get:
                if (BaseApplication.isNetworkAvailable(context)) {
                    submitDataToOrder("1");
                } else {
                    Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_own_other:
                if (BaseApplication.isNetworkAvailable(context)) {
                    submitDataToOrder("2");
                } else {
                    Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * 提交数据到订单中
     *
     * @param ownMode
     */
    private void submitDataToOrder(String ownMode) {
        List<ShoppingCartResult.RowsBean> shops = shoppingCartAdapter.getDataSource();
        // A new 32-character random value is signed together with the stored user id and key. Both
        // the value and the signature travel with the order model.
        String random = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        ArrayList<OrderMenuSubmit.DataBean.ShopBean.GoodsBean> goods;
        ArrayList<OrderMenuSubmit.DataBean.ShopBean> shopBeans = new ArrayList<>();
        OrderMenuSubmit.DataBean.ShopBean shopBean;
        List<String> mailImages = new ArrayList<>();
        List<String> otherImages = new ArrayList<>();

        for (ShoppingCartResult.RowsBean shopData :
                shops) {
            List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeans = shopData.getGoods();
            goods = new ArrayList<>();
            for (ShoppingCartResult.RowsBean.GoodsBean goodsBean :
                    goodsBeans) {
                // Only checked goods whose stock status is not "0" go into the order. Checked
                // goods that are out of stock are skipped without notice, and their images are not
                // collected.
                if (goodsBean.isChecked()) {
                    //库存状态不为0
                    if (!"0".equals(goodsBean.getStockstatus())) {
                        goods.add(new OrderMenuSubmit.DataBean.ShopBean.GoodsBean(CommonUtil.getString(goodsBean.getSpecId()), CommonUtil.getString(goodsBean.getGoodstype()), goodsBean.getNum() + ""));
                        // A logo from a good with getmode "1" goes into mailImages; a logo from
                        // any other getmode goes into otherImages. orderDataFilter uses these
                        // lists to find goods that do not fit the chosen mode.
                        if ("1".equals(goodsBean.getGetmode())) {
                            mailImages.add(CommonUtil.getImgUrl(goodsBean.getGoodslogo()));
                        } else {
                            otherImages.add(CommonUtil.getImgUrl(goodsBean.getGoodslogo()));
                        }
                    }
                }
            }

            // A shop with no qualifying goods is left out, so no shop entry carries an empty goods
            // list.
            if (goods.size() > 0) {
                shopBean = new OrderMenuSubmit.DataBean.ShopBean(CommonUtil.getString(shopData.getShopId()), CommonUtil.getString(shopData.getShoptype()), "", "", goods);
                shopBeans.add(shopBean);
            }
        }
        // If nothing qualifies, because nothing is checked or only out-of-stock goods are, no
        // request is sent and a toast says nothing was chosen.
        if(shopBeans.size()>0){
            orderDataFilter(ownMode, otherImages, mailImages, new OrderMenuSubmit(new OrderMenuSubmit.DataBean("",ownMode,"", shopBeans), sign, random));
        }
        else{
            ToastUtils.showShort("您还没有选择任何商品哦");
        }
    }

    /**
     * 过滤规则
     *
     * @param ownMode
     * @param otherImages
     * @param submitModel
     */
    private void orderDataFilter(String ownMode, List<String> otherImages, List<String> mailImages, OrderMenuSubmit submitModel) {
        // Mode "1" is blocked when any chosen good has a getmode other than "1", and mode "2" is
        // blocked when any has getmode "1". A popup then shows those goods' images, and its right
        // button clears every check. Example: mode "1" with goods of getmode "1" and "2" shows the
        // image of the "2" good and sends nothing. A mode other than "1" or "2" does nothing at
        // all.
        if ("1".equals(ownMode)) {
            if (otherImages.size() > 0) {
                GetModerPopwindow.showQuestionsPopWindow(mLlBottom, context, otherImages, "邮寄", new GetModerPopwindow.OnRightClickListener() {
                    @Override
                    public void onRightClick(PopupWindow popWindow) {
                        popWindow.dismiss();
                        shoppingCartAdapter.setAllShopChecked(false);
                    }
                });
            } else {
                getP().getOrderData(context, ownMode, submitModel);
            }
        } else if ("2".equals(ownMode)) {
            if (mailImages.size() > 0) {
                GetModerPopwindow.showQuestionsPopWindow(mLlBottom, context, mailImages, "线下", new GetModerPopwindow.OnRightClickListener() {
                    @Override
                    public void onRightClick(PopupWindow popWindow) {
                        popWindow.dismiss();
                        shoppingCartAdapter.setAllShopChecked(false);
                    }
                });
            } else {
                getP().getOrderData(context, ownMode, submitModel);
            }
        }
    }

    /**
     * Looks up goodsId among the keys of mMap and shows that good's logo in a popup. Map keys are
     * unique, so at most one URL is found, and an unknown id shows nothing. Dismissing the popup
     * clears every check.
     */
    public void showNoEnough(String goodsId) {

        List<String> urls = new ArrayList<>();
        if (mMap.size() > 0) {
            Set<String> strings = mMap.keySet();
            for (String keyString : strings) {
                if (goodsId.equals(keyString)) {
                    urls.add(mMap.get(keyString));
                }
            }
        }
        if (urls.size() > 0) {
            GetModerPopwindow.showQuestionsPopWindow(mLlBottom, context, urls, "0", new GetModerPopwindow.OnRightClickListener() {
                @Override
                public void onRightClick(PopupWindow popWindow) {
                    popWindow.dismiss();
                    shoppingCartAdapter.setAllShopChecked(false);
                }
            });
        }


    }

    /**
     * 删除商品
     */
    private void deleteGoods() {
        // Unlike submitDataToOrder, this collects every checked good whatever its stock status,
        // identified by specId and goodstype. The shop grouping is flattened into one list.
        List<ShoppingCartResult.RowsBean> shops = shoppingCartAdapter.getDataSource();
        String random = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        CarDeleteSubmit.DataBean.GoodsBean good;
        ArrayList<CarDeleteSubmit.DataBean.GoodsBean> goodsDatas = new ArrayList<>();
        for (ShoppingCartResult.RowsBean shopData :
                shops) {
            List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeans = shopData.getGoods();
            for (ShoppingCartResult.RowsBean.GoodsBean goodsBean :
                    goodsBeans) {
                if (goodsBean.isChecked()) {
                    good = new CarDeleteSubmit.DataBean.GoodsBean(CommonUtil.getString(goodsBean.getSpecId()), CommonUtil.getString(goodsBean.getGoodstype()));
                    goodsDatas.add(good);
                }
            }
        }
        // The signed model goes to the presenter only after the user confirms in popDelectSure.
        // With nothing checked, a toast is shown instead.
        if (goodsDatas.size() > 0) {
            popDelectSure(new CarDeleteSubmit(new CarDeleteSubmit.DataBean(goodsDatas), sign, random));
        } else {
            ToastUtils.showShort("您还没有选择任何商品哦");
        }
    }

    /**
     * 弹窗是否确认要删除商品
     *
     * @param submitDeleteCartModel
     */
    private void popDelectSure(CarDeleteSubmit submitDeleteCartModel) {
        // The right button dismisses the dialog and sends the delete through the presenter. The
        // left callback adds nothing.
        DialogUtils.showContentDouble(getSupportFragmentManager(), "真的要删除这些宝贝吗?", "取消", "确认", new AbstractCustomDialogFragment.OnRightClickListener() {
            @Override
            public void onRightClick(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                getP().deleteGoods(submitDeleteCartModel);
            }
        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
            @Override
            public void onLeftClick() {

            }
        });
    }

    private void initRecycle() {
        layoutAppXRecyclerContent.getRecyclerView().verticalLayoutManager(context);
        // The null check keeps one adapter, with its listeners, even if initRecycle runs again.
        // Only the RecyclerView hookup and the state views are set up again.
        if (shoppingCartAdapter == null) {
            shoppingCartAdapter = new ShoppingCartAdapter(context, isEditors);
            shoppingCartAdapter.setRecItemClick(new RecyclerItemCallback<ShoppingCartResult.RowsBean, ShoppingCartAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ShoppingCartResult.RowsBean model, int tag, ShoppingCartAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                }
            });
            shoppingCartAdapter.setOnShopGoodsChangeListener(new ShoppingCartAdapter.OnShopGoodsChangeListener() {
                @Override
                public void onShopGoodsChanged(List<ShoppingCartResult.RowsBean> shops) {
                    // Sums price times quantity over checked, in-stock goods, using BigDUtils for
                    // each product and for the running sum. Example: 2 of a good at 3.5 and 1 at
                    // 1.2 give 7.0 + 1.2 = 8.2. Unchecked or out-of-stock goods add nothing, so an
                    // empty selection shows 0.
                    double common = 0;
                    for (ShoppingCartResult.RowsBean shopData :
                            shops) {
                        List<ShoppingCartResult.RowsBean.GoodsBean> goodsBeans = shopData.getGoods();
                        for (ShoppingCartResult.RowsBean.GoodsBean goodsBean :
                                goodsBeans) {
                            if (goodsBean.isChecked()){
                                //库存状态不为0
                                if (!"0".equals(goodsBean.getStockstatus())){
                                    double mul = BigDUtils.multiply(Double.valueOf(CommonUtil.getPriceNoUnit(goodsBean.getNowprice())), Double.valueOf(goodsBean.getNum()));
                                    common = BigDUtils.add(common, mul);
                                }
                            }
                        }
                    }

                    mTvTotalMoney.setText(CommonUtil.getPrice(common+""));
                }

                @Override
                public void onGoodsNumChanged(String shopId, String id, String num) {
                    // A quantity change goes straight to the presenter as an add-to-cart call with
                    // the shop id, item id and new number.
                    getP().setAddCart(context ,shopId, id, num);
                }
            });
            shoppingCartAdapter.setOnShopCheckAllCallBack(new ShoppingCartAdapter.OnShopCheckAllCallBack() {
                @Override
                public void onShopCheckedAll(boolean shopAllChecked) {
                    // needCount is lowered while the select-all box mirrors the adapter. Without
                    // that, the box's listener would push select-all or clear-all back into the
                    // adapter and undo single-shop checks.
                    needCount = false;
                    mIvSelect.setChecked(shopAllChecked);
                    needCount = true;
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(shoppingCartAdapter);
        // Reuses the existing StateView, so changes made by setErrorData persist across calls.
        if (errorView == null)
            errorView = new StateView(context);
        layoutAppXRecyclerContent.errorView(errorView);
        layoutAppXRecyclerContent.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until setData or setErrorData switches to content or error.
        // Pull-to-refresh is off, so reloads come only from onResume or the retry button.
        layoutAppXRecyclerContent.showLoading();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(false);
        mIvSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs only when the user toggles the box. Changes mirrored from the adapter are
                // ignored here.
                if (needCount)
                    shoppingCartAdapter.setAllShopChecked(isChecked);
            }
        });
    }

    /**
     * Shows the bottom bar and edit button again, since an earlier error may have hidden them,
     * before handing the rows to the adapter.
     */
    public void setData(List<ShoppingCartResult.RowsBean> shopData) {
        showHideView();
        layoutAppXRecyclerContent.showContent();
        shoppingCartAdapter.setData(shopData);
        for (ShoppingCartResult.RowsBean rowsBean :
                shopData) {
            List<ShoppingCartResult.RowsBean.GoodsBean> goods = rowsBean.getGoods();
            for (ShoppingCartResult.RowsBean.GoodsBean goodsBean :
                    goods) {
                // Only the first logo seen for a specId is stored, and later loads never replace
                // an existing entry.
                if (!mMap.containsKey(goodsBean.getSpecId())) {
                    mMap.put(goodsBean.getSpecId(), CommonUtil.getImgUrl(goodsBean.getGoodslogo()));
                }
            }
        }
    }

    /**
     * 网络错误
     *
     * @param error
     */
    public void setErrorData(NetError error, int action) {
        if (error != null) {
            // Any non-null error hides the bottom bar and edit button, including add and delete
            // failures. A null error changes nothing.
            setHideView();
            // Type 204 is shown as a network failure with a retry button that reloads the cart.
            // Any other type is reported by action: 0 shows an empty-cart view, 1 and 2 show
            // toasts for a failed add or delete, and anything else shows a generic parse-error
            // message.
            if (error.getType() != 204) {
                if (action == 0) {
                    errorView.setMsg("购物车竟然空空如也~~");
                    errorView.setIcon(R.drawable.wusousuojieguo);
                    layoutAppXRecyclerContent.showError();
                } else if (1 == action) {
                    ToastUtils.showShort("加入购物车失败");
                } else if (2 == action) {
                    ToastUtils.showShort("删除失败");
                } else {
                    ToastUtils.showShort(getString(R.string.resolving_error));
                }
            } else {
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getShopCart();
                    }
                });
                layoutAppXRecyclerContent.showError();
            }
        }
    }

    /**
     * 如果没有数据 视图
     */
    private void setHideView() {
        mLlBottom.setVisibility(View.GONE);
        mTopTvRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 有数据时的视图
     */
    private void showHideView() {
        mLlBottom.setVisibility(View.VISIBLE);
        mTopTvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Opens GoodsOrderActivity with the order result, the pickup mode as ways, and the fixed flag
     * "1".
     */
    public void getOrderMenuSuccess(OrderMenuResult data, String ways) {
        GoodsOrderActivity.launch(context, data, ways, "1");
    }

}
