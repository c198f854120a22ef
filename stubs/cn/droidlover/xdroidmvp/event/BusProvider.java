// Stand-in for the XDroidMvp library (not served): the app's one event bus.
package cn.droidlover.xdroidmvp.event;

public class BusProvider {
    private static final RxBusImpl BUS = new RxBusImpl();

    public static RxBusImpl getBus() {
        return BUS;
    }
}
