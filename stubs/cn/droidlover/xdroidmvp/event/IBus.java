// Stand-in for the XDroidMvp library (not served): the event bus contract and the event base.
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    void post(AbsEvent event);

    void unregister(Object subscriber);

    abstract class AbsEvent {
        public abstract int getTag();
    }
}
