// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): the outcome of a sign-in or a send.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
