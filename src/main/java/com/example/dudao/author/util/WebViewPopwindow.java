/*
 * A popup window, created non-focusable, that tears down a WebView when it closes. set supplies
 * the container layout and the WebView, and dismiss empties the container, destroys the WebView
 * and forgets both.
 */
package com.example.dudao.author.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

public class WebViewPopwindow extends PopupWindow {

    private ViewGroup linearLayout;
    private WebView webview;


    public WebViewPopwindow(View contentView, int width, int height) {
        super(contentView, width, height, false);

    }
   public void set(ViewGroup layout, WebView webView){
        linearLayout=layout;
        webview=webView;
   }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both references are nulled after teardown, so a dismiss before set or a repeated dismiss
        // skips this block.
        if(linearLayout!=null&&webview!=null){
            linearLayout.removeAllViews();
            webview.removeAllViews();
            webview.destroy();
            webview = null;
            linearLayout = null;
        }
    }

}
