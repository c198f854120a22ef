/*
 * Shows a full-screen, focusable popup that lists model images in one centered row and a title
 * chosen from the order value. The cancel view dismisses the popup. The order view hands the popup
 * to the listener most recently stored in the static field. A dismiss callback clears that field
 * only if it still holds this call's listener. For an empty image list the row stays empty, but
 * the popup still shows.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.example.dudao.R;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class GetModerPopwindow {

    /**
     * Static, so it is shared by every popup this class shows. Each call overwrites it with its
     * own listener, so a newer popup replaces an older one's listener.
     */
    private static OnRightClickListener onRightClickListener;

    public static void showQuestionsPopWindow(View view , Activity activity , List<String> modelImgList, String order ,
                                              final OnRightClickListener listener) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.get_model_layout, null);
        // The final true makes the popup focusable. Width and height are the full screen size, so
        // the inflated layout covers the whole display.
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity), true);
        onRightClickListener = listener;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the field only while it still holds this popup's listener. Dismissing an
                // older popup therefore does not drop the listener a newer popup installed.
                if (onRightClickListener == listener) {
                    onRightClickListener = null;
                }
            }
        });
        LinearLayout llLayout = contentView.findViewById(R.id.ll_layout);

        // Each URL becomes one rounded ImageView sized by the x144 dimension, with x17 margins on
        // both sides, appended left to right in the row.
        for (String url : modelImgList) {
            ImageView imageView = new ImageView(activity);
            ILFactory.getLoader().loadNet(imageView, url, new ILoader.Options(new GlideRoundTransform()));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.getDimens(R.dimen.x144), CommonUtil.getDimens(R.dimen.x144));
            params.leftMargin = CommonUtil.getDimens(R.dimen.x17);
            params.rightMargin = CommonUtil.getDimens(R.dimen.x17);
            imageView.setLayoutParams(params);
            llLayout.setGravity(Gravity.CENTER);
            llLayout.addView(imageView);
        }

        contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the static field, not the listener parameter, so it calls whichever
                // listener is current. The popup is passed along undismissed, so closing it is
                // left to the listener.
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(mPopupWindow);
                }
            }
        });

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        // An order of "0" shows the stock-shortage text. Any other value, for example "3", is
        // inserted into the reorder text, giving 因订单含有3商品，请重新下单.
        if ("0".equals(order)){
            tvTitle.setText("此商品的购买数量大于现有库存");
        }else {
            tvTitle.setText(String.format("因订单含有%s商品，请重新下单", order));
        }
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置非PopupWindow区域可触摸
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(view, Gravity.CENTER,0,0);
    }

    public interface OnRightClickListener {
        void onRightClick(PopupWindow mPopupWindow);
    }

}
