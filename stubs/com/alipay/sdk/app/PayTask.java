// Stand-in for the Alipay SDK (com.alipay.sdk; the served one has no pay(String)). Billing
// stand-in: nothing is paid. pay answers in Alipay's result format with resultStatus 6001 (the
// user cancelled). Only a test may set another answer, through setResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";

    private static volatile String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of later pay calls (null brings back UNPAID). */
    public static void setResult(String result) {
        answer = result == null ? UNPAID : result;
    }

    public String pay(String orderInfo) {
        return answer;
    }
}
