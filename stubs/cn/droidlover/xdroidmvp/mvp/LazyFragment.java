// Stand-in for the XDroidMvp library (not served): a fragment that builds its content only once it
// is visible to the user (at once outside a ViewPager, on selection inside one). onCreateView
// returns an empty frame; onCreateViewLazy fills it. onResumeLazy runs whenever the built fragment
// is resumed and visible.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class LazyFragment extends RxFragment {
    protected Activity context;
    protected LayoutInflater layoutInflater;
    private FrameLayout rootView;
    private Bundle savedState;
    private boolean isInitReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        savedState = savedInstanceState;
        rootView = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            initLazy();
        }
        return rootView;
    }

    private void initLazy() {
        isInitReady = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            if (!isInitReady) {
                initLazy();
            }
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitReady && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInitReady) {
            onDestroyViewLazy();
        }
        isInitReady = false;
        rootView = null;
    }

    protected void setContentView(int layoutResID) {
        layoutInflater.inflate(layoutResID, rootView, true);
    }

    protected View getRootView() {
        return rootView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
