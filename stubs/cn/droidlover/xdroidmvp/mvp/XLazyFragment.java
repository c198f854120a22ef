// Stand-in for the XDroidMvp library (not served): LazyFragment base of the app's screens. Once
// visible, the layout of getLayoutId() is inflated and bound with ButterKnife, bus events are bound
// (when useEventBus) and initData runs.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XLazyFragment<P extends Object & IPresent> extends LazyFragment implements IView<P> {
    private P p;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this, getRootView());
        }
        if (useEventBus()) {
            bindEvent();
        }
        initData(savedInstanceState);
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

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
    }
}
