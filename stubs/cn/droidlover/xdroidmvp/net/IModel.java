// Stand-in for the XDroidMvp library (not served): the states a response model reports; XApi's
// transformer turns the failure states into NetError.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isSuccess();

    boolean checkFailed();

    boolean operationFailed();

    boolean parsingError();

    boolean notLoggedIn();

    boolean otherNoGoods();

    boolean otherPayOrderFail();

    boolean otherIncludeUnMail();

    boolean otherIncludeMail();

    boolean otherCreateOrderFail();

    boolean payIsSuccess();

    boolean otherLoggedIn();

    boolean otherCoinNoEnough();

    String getErrorMsg();
}
