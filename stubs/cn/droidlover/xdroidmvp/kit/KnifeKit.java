// Stand-in for the XDroidMvp library (not served): binds the checked-in ButterKnife bindings.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
