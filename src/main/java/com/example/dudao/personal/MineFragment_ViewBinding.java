/*
 * Connects a MineFragment's layout to the fragment: the constructor searches the supplied root
 * view for each required child, stores it in the matching fragment field, and attaches a click
 * listener to twenty views that forwards every tap to the fragment's single onViewClicked(View)
 * method. The click-bound views are also kept in this object's own fields so that unbind can later
 * detach those listeners. The call order is fixed: construct once with the inflated root, then
 * call unbind once; a second unbind throws. A missing or wrongly typed view makes construction
 * throw rather than leave a null field.
 */
package com.example.dudao.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dudao.R;

/**
 * Bound to T rather than MineFragment directly, so a subclass of MineFragment can be passed as the
 * target and still have its inherited fields filled in.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect that the
     * bindings were already cleared.
     */
    protected T target;
    /**
     * Each of these twenty fields holds a view that received a click listener, and only unbind
     * reads them. They are needed because four of those views have no field on the target at all,
     * and because unbind nulls the target's fields before it removes the listeners, so it cannot
     * reach the views through the target.
     */
    private View view2131296832;
    private View view2131298058;
    private View view2131297200;
    private View view2131297199;
    private View view2131297215;
    private View view2131297177;
    private View view2131297178;
    private View view2131297167;
    private View view2131297183;
    private View view2131297189;
    private View view2131297201;
    private View view2131297186;
    private View view2131297168;
    private View view2131297181;
    private View view2131297180;
    private View view2131297198;
    private View view2131297182;
    private View view2131297203;
    private View view2131297214;
    private View view2131297204;

    /**
     * Must run on the main thread, since it reads and changes views. Every lookup searches only
     * below source, so source must be the root whose layout contains all the ids used here.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each click-bound view: it holds the view between the lookup, the cast into a
        // target field, the copy into this object's field and the listener registration.
        View view;
        // findRequiredViewAsType finds the view and casts it in one step, throwing if the id is
        // absent under source or the view is not a ScrollView; the quoted text only feeds that
        // error message.
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.myAvator = Utils.findRequiredViewAsType(source, R.id.my_avator, "field 'myAvator'", ImageView.class);
        target.noAvator = Utils.findRequiredViewAsType(source, R.id.my_nologin_avator, "field 'noAvator'", ImageView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.relCompleteInfo = Utils.findRequiredViewAsType(source, R.id.rel_complete_info, "field 'relCompleteInfo'", RelativeLayout.class);
        target.textviewId = Utils.findRequiredViewAsType(source, R.id.textview_id, "field 'textviewId'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        // Click-bound views take two steps: findRequiredView fails on a missing id with a message
        // naming both the field and the handler, then castView fails separately if the view is not
        // a TextView, with a message naming just the field.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        view2131298058 = view;
        // The listener captures the final constructor parameter target, not this.target, so it
        // keeps calling into the fragment even after unbind nulls this.target; that is why unbind
        // must remove each listener explicitly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the same view object just stored in target.tvCopy and view2131298058, so
                // onViewClicked, shared by all twenty listeners, has only that view to tell which
                // control was tapped.
                target.onViewClicked(p0);
            }
        });
        target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        // The view with id img_two_code must be an ImageView; a change of its element type in the
        // layout makes castView throw here during construction.
        view = Utils.findRequiredView(source, R.id.img_two_code, "field 'imgTwoCode' and method 'onViewClicked'");
        target.imgTwoCode = Utils.castView(view, R.id.img_two_code, "field 'imgTwoCode'", ImageView.class);
        view2131296832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on each clickable row follows the same pattern: a RelativeLayout container
        // found by id, stored in a target field and in one of this object's fields, then given a
        // listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_person, "field 'layoutPerson' and method 'onViewClicked'");
        target.layoutPerson = Utils.castView(view, R.id.layout_person, "field 'layoutPerson'", RelativeLayout.class);
        view2131297200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
        target.tvDfk = Utils.findRequiredViewAsType(source, R.id.tv_dfk, "field 'tvDfk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onViewClicked'");
        target.layoutOrder = Utils.castView(view, R.id.layout_order, "field 'layoutOrder'", RelativeLayout.class);
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
        // For example, a tap on layout_wallet reaches doClick with the RelativeLayout that is now
        // held by both target.layoutWallet and view2131297215, and that view is passed on
        // unchanged to target.onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onViewClicked'");
        target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", RelativeLayout.class);
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.ivCartNotice = Utils.findRequiredViewAsType(source, R.id.iv_cart_notice, "field 'ivCartNotice'", ImageView.class);
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onViewClicked'");
        target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", RelativeLayout.class);
        view2131297177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // linearLayout1 is bound for the fragment's own use only; it gets no listener, so it has
        // no matching field here and unbind only nulls it on the target.
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.myCollect = Utils.findRequiredViewAsType(source, R.id.my_collect, "field 'myCollect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onViewClicked'");
        target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", RelativeLayout.class);
        view2131297178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_Medal, "field 'ivMedal'", ImageView.class);
        target.myMedal = Utils.findRequiredViewAsType(source, R.id.my_Medal, "field 'myMedal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_Medal, "field 'layoutMedal' and method 'onViewClicked'");
        target.layoutMedal = Utils.castView(view, R.id.layout_Medal, "field 'layoutMedal'", RelativeLayout.class);
        view2131297167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCrowd = Utils.findRequiredViewAsType(source, R.id.iv_crowd, "field 'ivCrowd'", ImageView.class);
        target.myCrowd = Utils.findRequiredViewAsType(source, R.id.my_crowd, "field 'myCrowd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_crowd, "field 'layoutCrowd' and method 'onViewClicked'");
        target.layoutCrowd = Utils.castView(view, R.id.layout_crowd, "field 'layoutCrowd'", RelativeLayout.class);
        view2131297183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.ivMessageNotice = Utils.findRequiredViewAsType(source, R.id.iv_message_notice, "field 'ivMessageNotice'", ImageView.class);
        target.myMessage = Utils.findRequiredViewAsType(source, R.id.my_message, "field 'myMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_message, "field 'layoutMessage' and method 'onViewClicked'");
        target.layoutMessage = Utils.castView(view, R.id.layout_message, "field 'layoutMessage'", RelativeLayout.class);
        view2131297189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
        target.myPublish = Utils.findRequiredViewAsType(source, R.id.my_publish, "field 'myPublish'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_publish, "field 'layoutPublish' and method 'onViewClicked'");
        target.layoutPublish = Utils.castView(view, R.id.layout_publish, "field 'layoutPublish'", RelativeLayout.class);
        view2131297201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.myHelp = Utils.findRequiredViewAsType(source, R.id.my_help, "field 'myHelp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_help, "field 'layoutHelp' and method 'onViewClicked'");
        target.layoutHelp = Utils.castView(view, R.id.layout_help, "field 'layoutHelp'", RelativeLayout.class);
        view2131297186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
        target.myAbout = Utils.findRequiredViewAsType(source, R.id.my_about, "field 'myAbout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onViewClicked'");
        target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", RelativeLayout.class);
        view2131297168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivContactUs = Utils.findRequiredViewAsType(source, R.id.iv_contact_us, "field 'ivContactUs'", ImageView.class);
        target.myContactUs = Utils.findRequiredViewAsType(source, R.id.my_contact_us, "field 'myContactUs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_contact_us, "field 'layoutContactUs' and method 'onViewClicked'");
        target.layoutContactUs = Utils.castView(view, R.id.layout_contact_us, "field 'layoutContactUs'", RelativeLayout.class);
        view2131297181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivConToFriend = Utils.findRequiredViewAsType(source, R.id.iv_con_to_friend, "field 'ivConToFriend'", ImageView.class);
        target.myConToFriend = Utils.findRequiredViewAsType(source, R.id.my_con_to_friend, "field 'myConToFriend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_con_to_friend, "field 'layoutConToFriend' and method 'onViewClicked'");
        target.layoutConToFriend = Utils.castView(view, R.id.layout_con_to_friend, "field 'layoutConToFriend'", RelativeLayout.class);
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivOpinion = Utils.findRequiredViewAsType(source, R.id.iv_opinion, "field 'ivOpinion'", ImageView.class);
        target.myOpinion = Utils.findRequiredViewAsType(source, R.id.my_opinion, "field 'myOpinion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_opinion, "field 'layoutOpinion' and method 'onViewClicked'");
        target.layoutOpinion = Utils.castView(view, R.id.layout_opinion, "field 'layoutOpinion'", RelativeLayout.class);
        view2131297198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        // Bound as a LinearLayout, so the view with id rel_layout must be a LinearLayout or a
        // subclass of it, or construction throws.
        target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", LinearLayout.class);
        target.appInfo = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'appInfo'", TextView.class);
        // The last four click-bound views are found with findRequiredView alone: there is no
        // castView and no target field, so the error text names only the handler and this object's
        // field is the sole reference that unbind can use to detach the listener.
        view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onViewClicked'");
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_read, "method 'onViewClicked'");
        view2131297203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // As with every other listener, a tap here reaches the same onViewClicked, so the fragment
        // must handle this view alongside the other nineteen.
        view = Utils.findRequiredView(source, R.id.layout_vip_card, "method 'onViewClicked'");
        view2131297214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_redeem_code, "method 'onViewClicked'");
        view2131297204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so that the null check and all the field clearing use one reference,
        // while this.target is cleared only as the last step.
        T target = this.target;
        // A second call finds this.target already null and throws IllegalStateException instead of
        // silently doing nothing, so the caller must track whether it has already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Each fragment field that the constructor assigned is set back to null, so after unbind
        // the fragment no longer refers to the views of the hierarchy it was bound to; code that
        // uses these fields afterwards will get null.
        target.mScrollview = null;
        target.myAvator = null;
        target.noAvator = null;
        target.imgVip = null;
        target.nickName = null;
        target.relCompleteInfo = null;
        target.textviewId = null;
        target.tvId = null;
        target.tvCopy = null;
        target.tvJianjie = null;
        target.tvIntro = null;
        target.imgTwoCode = null;
        target.layoutPerson = null;
        target.ivOrder = null;
        target.tvDfk = null;
        target.layoutOrder = null;
        target.ivWallet = null;
        target.tvWallet = null;
        target.layoutWallet = null;
        target.ivCart = null;
        target.ivCartNotice = null;
        target.tvCart = null;
        target.layoutCart = null;
        target.linearLayout1 = null;
        target.ivCollect = null;
        target.myCollect = null;
        target.layoutCollect = null;
        target.ivMedal = null;
        target.myMedal = null;
        target.layoutMedal = null;
        target.ivCrowd = null;
        target.myCrowd = null;
        target.layoutCrowd = null;
        target.ivMessage = null;
        target.ivMessageNotice = null;
        target.myMessage = null;
        target.layoutMessage = null;
        target.ivPublish = null;
        target.myPublish = null;
        target.layoutPublish = null;
        target.ivHelp = null;
        target.myHelp = null;
        target.layoutHelp = null;
        target.ivAbout = null;
        target.myAbout = null;
        target.layoutAbout = null;
        target.ivContactUs = null;
        target.myContactUs = null;
        target.layoutContactUs = null;
        target.ivConToFriend = null;
        target.myConToFriend = null;
        target.layoutConToFriend = null;
        target.ivOpinion = null;
        target.myOpinion = null;
        target.layoutOpinion = null;
        target.linearLayout = null;
        target.relLayout = null;
        target.appInfo = null;

        // Detaching the listener matters because each anonymous listener holds the fragment
        // through its captured target, so a view that outlives the binding would otherwise keep
        // the fragment reachable and could still call onViewClicked.
        view2131298058.setOnClickListener(null);
        view2131298058 = null;
        view2131296832.setOnClickListener(null);
        view2131296832 = null;
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
        view2131297199.setOnClickListener(null);
        view2131297199 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131297177.setOnClickListener(null);
        view2131297177 = null;
        view2131297178.setOnClickListener(null);
        view2131297178 = null;
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
        view2131297183.setOnClickListener(null);
        view2131297183 = null;
        view2131297189.setOnClickListener(null);
        view2131297189 = null;
        view2131297201.setOnClickListener(null);
        view2131297201 = null;
        view2131297186.setOnClickListener(null);
        view2131297186 = null;
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
        view2131297181.setOnClickListener(null);
        view2131297181 = null;
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
        view2131297198.setOnClickListener(null);
        view2131297198 = null;
        // The four views without target fields are released here the same way, relying only on the
        // references this object kept.
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297203.setOnClickListener(null);
        view2131297203 = null;
        view2131297214.setOnClickListener(null);
        view2131297214 = null;
        view2131297204.setOnClickListener(null);
        view2131297204 = null;

        // Cleared last, after all the work that uses the local copy, so that a later unbind call
        // hits the already-cleared check.
        this.target = null;
    }
}
