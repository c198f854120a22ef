/*
 * Connects the activity's annotated fields and click handler to views in the inflated layout. The
 * constructor finds each required view by id, stores it in the activity's field, and gives the
 * emoji icon and the back icon listeners that both call onViewClicked. unbind reverses all of this
 * and may run only once.
 */
package com.example.dudao.reading.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;

public class NoteCommentListDetailActivity_ViewBinding<T extends NoteCommentListDetailActivity> implements Unbinder {
    /**
     * Kept until unbind; a null here means the bindings are already cleared.
     */
    protected T target;

    /**
     * Both clickable views are kept only so unbind can detach their listeners.
     */
    private View commentIvEmojiView;
    private View topIvIconLeftView;

    @UiThread
    public NoteCommentListDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and castView checks that
        // the view is an ImageView; the description strings name the field and method in those
        // errors.
        target.commentIvEmoji = Utils.castView(view = Utils.findRequiredView(source, R.id.comment_iv_emoji, "field 'commentIvEmoji' and method 'onViewClicked'"), R.id.comment_iv_emoji, "field 'commentIvEmoji'", ImageView.class);
        commentIvEmojiView = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so one tap
        // cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentEtStr = Utils.findRequiredViewAsType(source, R.id.comment_et_str, "field 'commentEtStr'", EditText.class);
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
        // The back icon has no field in the activity; only its view is kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        topIvIconLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentIvEmoji = null;
        target.commentEtStr = null;
        target.topTvTitleMiddle = null;
        target.xRecyclerContentLayout = null;

        // Removing the listeners stops the views from keeping the activity reachable through these
        // anonymous classes.
        commentIvEmojiView.setOnClickListener(null);
        commentIvEmojiView = null;
        topIvIconLeftView.setOnClickListener(null);
        topIvIconLeftView = null;

        this.target = null;
    }
}
