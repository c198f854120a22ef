// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): a result WeChat hands back,
// read from the result intent by IWXAPI.handleIntent.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** 0 success, -2 cancelled by the user, other values failures. */
    public int errCode;
    public String errStr;
}
