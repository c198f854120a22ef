/*
 * Keeps at most one loading dialog in a static field. show dismisses any earlier dialog and builds
 * a new transparent one on the given context that ignores outside touches, and close dismisses and
 * clears it.
 */
package com.example.dudao.utils;

import android.app.Dialog;
import android.content.Context;

import com.example.dudao.R;

public class LoadingUtil {

    static Dialog dialog;
    public static void show(Context context){
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(R.layout.view_loading);
        dialog.findViewById(R.id.fl).setBackgroundColor(CommonUtil.getColor(R.color.transparent));

        dialog.setCanceledOnTouchOutside(false);
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }


    public static void close(){
        if(dialog !=null){
            dialog.dismiss();
            dialog=null;
        }
    }
}
