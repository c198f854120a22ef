// Stand-in for the XDroidMvp library (not served): builds an intent with extras and starts it,
// for a result when requestCode is given, with optional transition animations.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class Router {
    private final Activity from;
    private Class<?> to;
    private final Bundle data = new Bundle();
    private int requestCode = -1;
    private int enterAnim;
    private int exitAnim;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        data.putBoolean(key, value);
        return this;
    }

    public Router putParcelable(String key, Parcelable value) {
        data.putParcelable(key, value);
        return this;
    }

    public Router putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        data.putParcelableArrayList(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Router anim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
        if (enterAnim != 0 || exitAnim != 0) {
            from.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
