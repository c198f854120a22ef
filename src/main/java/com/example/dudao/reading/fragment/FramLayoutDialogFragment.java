/*
 * A bottom dialog that holds a MusicChooseFragment and a "choose nothing" row. When the child
 * reports a choice, the check icon on the "nothing" row is hidden. Tapping that row shows the icon
 * again and tells the child to clear its choice. onCreateView builds the content and the child,
 * onStart sizes the window, and onDestroyView releases the view bindings.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;

public class FramLayoutDialogFragment extends DialogFragment {
    @BindView(R.id.iv_choose_icon)
    ImageView ivChooseIcon;
    private Window window = null;
    Unbinder unbinder;
    /**
     * The child is found or created on each onCreateView, and this field keeps it so the "nothing"
     * row can call clearChoose.
     */
    private MusicChooseFragment musicChooseFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_framlayout, null);
        KnifeKit.bind(this, v);
        unbinder = ButterKnife.bind(this, v);
        // Reuse the child fragment restored by the child fragment manager, or add a fresh one.
        musicChooseFragment = (MusicChooseFragment) getChildFragmentManager().findFragmentById(R.id.fl_dialog);
        // After a configuration change the child fragment manager restores the old child itself,
        // so adding another would put two lists in fl_dialog. The listener is set in both cases
        // because a restored child is a new instance whose listener field starts as null.
        boolean restored = musicChooseFragment != null;
        if (!restored) {
            musicChooseFragment = new MusicChooseFragment();
        }
        musicChooseFragment.setOnMusicChooseListener(new MusicChooseFragment.OnMusicChooseListener() {
            @Override
            public void onMucicChoose() {
                // The icon is hidden only if it is still showing.
                if (View.GONE!=ivChooseIcon.getVisibility()){
                    ivChooseIcon.setVisibility(View.GONE);
                }
            }
        });
        if (!restored) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_dialog, musicChooseFragment).commit();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up in onStart because the dialog window exists by then. It gets a
        // transparent background, full screen width and 75% of the screen height, pinned to the
        // bottom; a 1920-pixel-tall screen, for example, gives (int)(1920 * 0.75) = 1440.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.anim_pop_windowlight);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
        window.setAttributes(attributes);
    }

    public static FramLayoutDialogFragment newInstance() {
        Bundle args = new Bundle();
        FramLayoutDialogFragment fragment = new FramLayoutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.rl_choose_nothing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_choose_nothing:
                // This acts only while the icon is hidden, so repeated taps on an already chosen
                // "nothing" row do not post another clear event.
                if (View.VISIBLE != ivChooseIcon.getVisibility()) {
                    ivChooseIcon.setVisibility(View.VISIBLE);
                    musicChooseFragment.clearChoose();
                }
                break;
        }
    }
}
