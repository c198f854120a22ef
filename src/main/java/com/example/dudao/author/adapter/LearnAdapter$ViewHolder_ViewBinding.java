/*
 * Wires the views of a LearnAdapter row into its ViewHolder fields, and later clears them. The
 * constructor looks up each view in the row by resource id and casts it to the field's type.
 * unbind nulls the same fields. unbind can succeed only once per binding, because a second call
 * finds target null and throws.
 */
package com.example.dudao.author.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dudao.R;

public class LearnAdapter$ViewHolder_ViewBinding<T extends LearnAdapter.ViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public LearnAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. If source lacks the id, or the view has another type, the call
        // fails with the quoted field name in its message instead of leaving the field null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_xx_title, "field 'tvTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_xx_neirong, "field 'tvContent'", TextView.class);
        target.getTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_xx_chakan, "field 'getTvAttentionNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_xx_pinglun, "field 'tvCommentNum'", TextView.class);
        target.rlxp = Utils.findRequiredViewAsType(source, R.id.rl_xp, "field 'rlxp'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the null check and the clearing below work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivImage = null;
        target.tvContent = null;
        target.getTvAttentionNum = null;
        target.tvTime = null;
        target.tvCommentNum = null;
        target.rlxp = null;

        // Dropping the reference makes any later unbind call throw at the check above.
        this.target = null;
    }
}
