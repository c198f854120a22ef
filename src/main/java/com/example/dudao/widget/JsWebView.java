/*
 * Loads a fixed HTML page once from the constructor and drives it through JavaScript. Each public
 * setter builds a call to one of the page's functions. exec runs that call, or queues it in
 * pending until onPageFinished sets loaded and flushes the queue in order. Edits come back through
 * the Bridge registered as the page's JsWebView global. Its onTextChange posts to the view before
 * calling the listener. JSONObject.quote turns strings into quoted, escaped JavaScript literals.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text editor in a WebView: an editable page whose content is set and changed through
 * JavaScript calls (queued until the page has loaded). After each edit the listener gets
 * {"html": ..., "text": ..., "img": image URLs joined by "|"}.
 */
public class JsWebView extends WebView {
    /**
     * The page reports on every input event, and after insertImage or a deleteImage that finds its
     * element; setHtml does not report.
     */
    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<style>html,body{height:100%;margin:0}"
            + "#e{min-height:100%;padding:10px;box-sizing:border-box;outline:none}"
            + "#e:empty:before{content:attr(placeholder);color:#999}img{max-width:100%;height:auto}</style></head>"
            + "<body><div id=\"e\" contenteditable=\"true\"></div><script>"
            + "var e=document.getElementById('e');"
            + "function report(){var s=[],im=e.getElementsByTagName('img');"
            + "for(var i=0;i<im.length;i++)s.push(im[i].src);"
            + "JsWebView.onTextChange(JSON.stringify({html:e.innerHTML,text:e.innerText,img:s.join('|')}));}"
            + "e.addEventListener('input',report);"
            + "function setHtml(h){e.innerHTML=h;}"
            + "function setPlaceholder(p){e.setAttribute('placeholder',p);}"
            + "function setTextColor(c){e.style.color=c;}"
            + "function insertImage(u,a,i,w,h){e.focus();document.execCommand('insertHTML',false,"
            + "'<img src=\"'+u+'\" alt=\"'+a+'\" id=\"'+i+'\" width=\"'+w+'\" height=\"'+h+'\"><br>');report();}"
            + "function deleteImage(i){var m=document.getElementById(i);if(m){m.parentNode.removeChild(m);report();}}"
            + "</script></body></html>";

    /**
     * Scripts issued before the page loads, run in call order once it has loaded.
     */
    private final List<String> pending = new ArrayList<>();
    private boolean loaded;
    private OnTextChangeListener onTextChangeListener;

    public JsWebView(Context context) {
        this(context, null);
    }

    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Registered before the page is loaded, so the page's script can reach the JsWebView
        // object.
        addJavascriptInterface(new Bridge(), "JsWebView");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                pending.clear();
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    private void exec(String script) {
        // loaded is never reset, so after the first load every script runs at once.
        if (loaded) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    public void setHtml(String html) {
        exec("setHtml(" + JSONObject.quote(html) + ")");
    }

    public void setPlaceholder(String placeholder) {
        exec("setPlaceholder(" + JSONObject.quote(placeholder) + ")");
    }

    public void setTextColor(int color) {
        // Keeps only the RGB bits and drops alpha: 0xFF3A8DDE becomes '#3A8DDE'.
        exec("setTextColor('" + String.format("#%06X", 0xFFFFFF & color) + "')");
    }

    public void insertImage(String url, String alt, int id, int width, int height) {
        // id, width and height are ints and go into the call as bare numbers.
        exec("insertImage(" + JSONObject.quote(url) + "," + JSONObject.quote(alt) + "," + id + "," + width + "," + height + ")");
    }

    public void deleteImage(Object id) {
        // The id reaches the page as a string that matches the id attribute set by insertImage, so
        // deleteImage(7) looks up the element with id '7'.
        exec("deleteImage(" + JSONObject.quote(String.valueOf(id)) + ")");
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private class Bridge {
        // Called on the WebView's JavaScript thread; the listener runs on the main thread.
        @JavascriptInterface
        public void onTextChange(final String text) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (onTextChangeListener != null) {
                        onTextChangeListener.onTextChange(text);
                    }
                }
            });
        }
    }
}
