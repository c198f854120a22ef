// Stand-in for the XDroidMvp library (not served): a presenter, attached to its view.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);
}
