// Stand-in for the XDroidMvp library (not served): the small helpers the app calls.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Kits {

    public static class Package {
        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    public static class Date {
        // time in milliseconds -> yyyy-MM-dd
        public static String getYmd(long timeInMills) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date(timeInMills));
        }
    }

    public static class Empty {
        public static boolean check(Object obj) {
            return obj == null;
        }

        public static boolean check(List list) {
            return list == null || list.isEmpty();
        }

        public static boolean check(Object[] array) {
            return array == null || array.length == 0;
        }

        public static boolean check(String str) {
            return str == null || "".equals(str);
        }

        public static boolean check(Map map) {
            return map == null || map.isEmpty();
        }
    }
}
