// Stand-in for the XStateController library (not served): a frame that shows one of its content
// (the child given in the layout), loading or error views.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    /**
     * Only three states: this stub has no empty view or showEmpty, which the XStateController
     * library offers beside content, loading and error.
     */
    private static final int STATE_ERROR = 2;

    private View contentView;
    private View loadingView;
    private View errorView;
    private int state = STATE_CONTENT;

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XStateController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    protected void contentView(View view) {
        contentView = swap(contentView, view);
        showState(state);
    }

    public XStateController loadingView(View view) {
        loadingView = swap(loadingView, view);
        showState(state);
        return this;
    }

    public XStateController errorView(View view) {
        errorView = swap(errorView, view);
        showState(state);
        return this;
    }

    public void showContent() {
        showState(STATE_CONTENT);
    }

    public void showLoading() {
        showState(STATE_LOADING);
    }

    public void showError() {
        showState(STATE_ERROR);
    }

    protected void showState(int state) {
        this.state = state;
        setShown(contentView, state == STATE_CONTENT);
        setShown(loadingView, state == STATE_LOADING);
        setShown(errorView, state == STATE_ERROR);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View swap(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}
