/*
 * Assigns and clears the five @BindView fields of LearnDetailHeadView for ButterKnife. The
 * constructor finds each view by id in source, and unbind nulls them and the target.
 */
package com.example.dudao.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class LearnDetailHeadView_ViewBinding<T extends LearnDetailHeadView> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception naming the field if an id is missing or has another view
     * type.
     */
    @UiThread
    public LearnDetailHeadView_ViewBinding(T target, View source) {
        this.target = target;

        target.webArticle = Utils.findRequiredViewAsType(source, R.id.web_article, "field 'webArticle'", WebView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSeename = Utils.findRequiredViewAsType(source, R.id.tv_seename, "field 'tvSeename'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvCommNum = Utils.findRequiredViewAsType(source, R.id.tv_comm_num, "field 'tvCommNum'", TextView.class);
    }

    /**
     * Throws on a second call since target is already null; overrides must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webArticle = null;
        target.tvTime = null;
        target.tvSeename = null;
        target.tvCommentNum = null;
        target.tvCommNum = null;

        // Cleared last so a repeat call hits the check above.
        this.target = null;
    }
}
