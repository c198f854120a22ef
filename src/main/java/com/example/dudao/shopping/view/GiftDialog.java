/*
 * A non-cancelable dialog fragment that inflates a gift layout into an AlertDialog and sizes its
 * window to three quarters of the screen width in onStart. The collect button forwards the
 * fragment to an optional listener set through a chained setter. The cancel button dismisses the
 * dialog.
 */
package com.example.dudao.shopping.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.dudao.R;

public class GiftDialog extends DialogFragment {

    /**
     * Null until setOnCollectShopListener is called. While it is null, the collect button does
     * nothing.
     */
    protected OnCollectShopListener onCollectShopListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder rightBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        rightBuilder.setView(onCreateDialogView());
        // The back key and outside touches will not close the dialog. Only the cancel button, or a
        // listener that calls dismiss, closes it.
        setCancelable(false);
        return rightBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart after super, once the dialog window exists. For example, a
        // 1080-pixel-wide screen gives a width of 810, and the height wraps the content.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View onCreateDialogView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shop_gift_layout, null);
        Button bt_collect = (Button) rootView.findViewById(R.id.bt_collect);
        Button bt_cancle = (Button) rootView.findViewById(R.id.bt_cancle);
        bt_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectShopListener != null) {
                    // Passes this fragment to the listener so the listener can dismiss it.
                    onCollectShopListener.onCollectShopClick(GiftDialog.this);
                }
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    public GiftDialog setOnCollectShopListener(OnCollectShopListener listener) {
        onCollectShopListener = listener;
        return this;
    }

    public interface OnCollectShopListener {
        void onCollectShopClick(DialogFragment basicDialogFragment);
    }

    /**
     * Attaches an empty Bundle, so getArguments() on this fragment returns a Bundle rather than
     * null.
     */
    public static GiftDialog newInstance() {
        Bundle args = new Bundle();
        GiftDialog giftDialog=new GiftDialog();
        giftDialog.setArguments(args);
        return giftDialog;
    }

}
