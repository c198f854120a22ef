/*
 * Single static helper that reports whether telephony sees a ready SIM.
 */
package com.example.dudao.sociality.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ToolsUtil {

    /**
     * 是否插有可用的 SIM 卡
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // If there is no telephony service, or the SIM is in any other state such as locked or
        // absent, the result is false.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
