// Stand-in for the XDroidMvp library (not served): what XActivity / XFragment / XLazyFragment ask
// of a screen.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public interface IView<P> {
    // layout set as content (0: none), bound with ButterKnife
    int getLayoutId();

    // the presenter, created once on the first getP()
    P newP();

    // true: bindEvent() is called and the bus subscriptions end with the screen
    boolean useEventBus();

    void bindEvent();

    void initData(Bundle savedInstanceState);
}
