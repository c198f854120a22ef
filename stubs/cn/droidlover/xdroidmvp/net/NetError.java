// Stand-in for the XDroidMvp library (not served): a failed request, with the type the screens
// switch on.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public static final int NoDataError = 0;          // status "0": no data
    public static final int CheckFailedError = -1;    // status "-1"
    public static final int OperationFailedError = -2; // status "-2"
    public static final int ParseError = -3;          // status "-3", or a reply that can't be parsed
    public static final int AuthError = -4;           // status "-4": not logged in / token expired
    public static final int OtherLoginError = -5;     // status "-5": logged in on another device
    public static final int NoConnectError = 204;     // no connection, I/O or HTTP failure
    public static final int OtherError = 5;

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
