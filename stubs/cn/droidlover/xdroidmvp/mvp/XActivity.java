// Stand-in for the XDroidMvp library (not served): activity base of the app's screens. onCreate
// sets the layout, binds ButterKnife, sets up the status bar (initImmersionBar), binds the bus
// events (when useEventBus) and calls initData. Lifecycle binding comes from RxAppCompatActivity.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

// P erases to Object, so a screen without presenter may declare "Object newP()"
public abstract class XActivity<P extends Object & IPresent> extends RxAppCompatActivity implements IView<P> {
    protected Activity context;
    protected ImmersionBar mImmersionBar;
    private P p;
    private PermissionRequester rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this, getWindow().getDecorView());
        }
        initImmersionBar();
        if (useEventBus()) {
            bindEvent();
        }
        initData(savedInstanceState);
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void bindEvent() {
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
    }

    // asks the user (through the platform) for permissions not yet granted; emits true when all are
    public PermissionRequester getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new PermissionRequester(this);
        }
        return rxPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (rxPermissions != null) {
            rxPermissions.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
