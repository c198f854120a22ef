// Stand-in for the XDroidMvp library (not served): presenter base, holding its view.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    protected V getV() {
        return v;
    }
}
