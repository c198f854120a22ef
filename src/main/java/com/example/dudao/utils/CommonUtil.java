/*
 * Static helpers shared across screens: resource lookups through the application context from
 * Utils.getApp(), price and coin text built on BigDecimal, expansion of image paths against
 * Api.IMG_SERVICE, and login state and logout cleanup through SpUtils. The two click throttles
 * keep separate static timestamps, so a call to one never moves the other. breakText turns an
 * already laid-out StaticLayout into ShowLine and ShowChar objects that carry corner coordinates
 * for each character.
 */
package com.example.dudao.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.dudao.net.Api;
import com.example.dudao.widget.reading.ShowChar;
import com.example.dudao.widget.reading.ShowLine;
import com.hyphenate.chat.EMClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用方法：资源读取、价格与图片地址格式化、登录状态、防连点等
 */
public class CommonUtil {

    /**
     * 100 个币抵 1 元
     */
    private static final int COIN_PER_YUAN = 100;

    /**
     * 阅读划线颜色，下标依次为绿、黄、红、蓝、紫
     */
    private static final int[] READING_PAINT_COLORS = {
            Color.parseColor("#61B864"), Color.parseColor("#FFC107"), Color.parseColor("#F44336"),
            Color.parseColor("#2196F3"), Color.parseColor("#9C27B0")};

    /**
     * Matches an optional area code (0 plus 2–3 digits, optional dash) followed by 7–8 digits, or
     * 11 digits starting with 1; with no anchors, find() can also match a run inside longer digit
     * strings.
     */
    private static final Pattern TELEPHONE = Pattern.compile("(0\\d{2,3}-?)?\\d{7,8}|1\\d{10}");

    /**
     * Both timestamps start at 0, so the first call to each throttle returns true.
     */
    private static long lastClickTime;
    private static long lastNotFastClickTime;

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    /**
     * null 转为 ""，其它取 toString()
     */
    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String[] getStringArray(int resId) {
        return Utils.getApp().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    /**
     * 尺寸的像素值
     */
    public static int getDimens(int resId) {
        return Utils.getApp().getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 服务端返回的相对路径补全为图片地址，已是完整地址的原样返回
     */
    public static String getImgUrl(String path) {
        // Null or empty input returns "" through getString(Object); anything starting with "http",
        // https included, comes back unchanged.
        if (isEmpty(path) || path.startsWith("http")) {
            return getString(path);
        }
        // The path is appended as is, e.g. "/a.jpg" becomes Api.IMG_SERVICE + "/a.jpg", with no
        // slash added or removed.
        return Api.IMG_SERVICE + path;
    }

    /**
     * 多个路径以 "|" 分隔保存，如 "|/a.jpg|/b.jpg"；空串得到空数组
     */
    public static String[] cutString(String paths) {
        if (isEmpty(paths)) {
            return new String[0];
        }
        // Dropping one leading separator avoids an empty first element: "|/a.jpg|/b.jpg" splits to
        // "/a.jpg" and "/b.jpg".
        if (paths.startsWith("|")) {
            paths = paths.substring(1);
        }
        // split drops trailing empty strings but keeps inner ones, so "/a.jpg||/b.jpg" gives three
        // elements with "" in the middle.
        return paths.split("\\|");
    }

    /**
     * 金额保留至多两位小数、去掉末尾的 0，如 "12.50" 得 "12.5"；空值得 "0"
     */
    public static String getPriceNoUnit(String price) {
        if (isEmpty(price)) {
            return "0";
        }
        // Text that is not a number throws NumberFormatException; toPlainString after
        // stripTrailingZeros keeps whole numbers readable, e.g. "100" stays "100" and not "1E+2",
        // and "12.345" gives "12.35".
        return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String getPrice(String price) {
        // Prefixes the yen sign U+00A5, e.g. "12.50" becomes "¥12.5".
        return "\u00a5" + getPriceNoUnit(price);
    }

    public static double getCoinToPriceDouble(double coin) {
        // Divides by COIN_PER_YUAN rounding half-up to 2 places: 1234 coins give 12.34 and 5 coins
        // give 0.05.
        return BigDecimal.valueOf(coin).divide(BigDecimal.valueOf(COIN_PER_YUAN), 2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getCoinToPrice(double coin) {
        // Goes through String.valueOf so getPriceNoUnit can strip zeros, e.g. 150 coins give 1.5
        // and then "1.5".
        return getPriceNoUnit(String.valueOf(getCoinToPriceDouble(coin)));
    }

    /**
     * 默认自提时间：5 分钟后，格式与自提时间选择一致 "yyyy-MM-dd HH-mm"
     */
    public static String getAfterTime() {
        // Hours and minutes are joined by a dash, so any parser of this text needs the same
        // pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH-mm", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 5 * 60 * 1000L));
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static boolean isMobileNO(String mobile) {
        return CheckUtils.isMobileNO(mobile);
    }

    public static boolean isLogin() {
        // Logged in means SpUtils holds a non-empty user id; clearUserInfo writes "" there, which
        // turns this false.
        return !isEmpty(SpUtils.getUserId());
    }

    /**
     * 距上次点击超过 1 秒才返回 true（可以响应）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only an accepted click moves lastClickTime, so rapid taps stay rejected until 1000 ms
        // after the last accepted one.
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 距上次点击超过 interval 毫秒才返回 true
     */
    public static boolean isNotFastClick(int interval) {
        long now = System.currentTimeMillis();
        // The interval is checked against the single shared lastNotFastClickTime, whichever caller
        // and interval last set it.
        if (now - lastNotFastClickTime >= interval) {
            lastNotFastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 清除本地保存的登录信息
     */
    public static void clearUserInfo() {
        // Fields are overwritten with "" rather than removed; isLogin depends on the user id
        // becoming empty.
        SpUtils.putUserId("");
        SpUtils.putPfkey("");
        SpUtils.putUserMobile("");
        SpUtils.putNickName("");
        SpUtils.putUserAvator("");
        SpUtils.putWebChat("");
        SpUtils.putLineId("");
    }

    /**
     * 退出环信登录
     */
    public static void exitHx() {
        EMClient.getInstance().logout(true);
    }

    public static boolean isQQAvilible(Activity activity) {
        return Utils.isInstalled(activity, "com.tencent.mobileqq");
    }

    public static boolean isWxAppInstalledAndSupported() {
        return Utils.isWeixinAvilible(Utils.getApp());
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void editTextEnable(boolean enable, EditText editText) {
        // Clearing both focus flags stops the field from taking focus and so from receiving typed
        // input; passing true restores both.
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
    }

    /**
     * 按设置决定阅读时是否保持屏幕常亮
     */
    public static void keepScreenLongLight(Activity activity) {
        // Clearing the flag in the else branch undoes an earlier add, so calling this again after
        // the setting changes applies the new value.
        if (SpUtils.getIsOpenLongLight()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 文字中的电话号码标成 color
     */
    public static CharSequence setTelephoneColor(String text, int color) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = TELEPHONE.matcher(text);
        while (matcher.find()) {
            // Each match gets its own span object, since one span instance can only be attached
            // once; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static int getReadingPaintColor(int colorIndex) {
        // colorIndex must be 0–4; any other value throws ArrayIndexOutOfBoundsException.
        return READING_PAINT_COLORS[colorIndex];
    }

    /**
     * 按排好的版面把文字拆成行和字，记下每个字的四角坐标；字的 index 即它在文字中的位置
     */
    public static List<ShowLine> breakText(String text, TextPaint paint, StaticLayout layout, float lineSpacingExtra) {
        List<ShowLine> lines = new ArrayList<>();
        for (int line = 0; line < layout.getLineCount(); line++) {
            int top = layout.getLineTop(line);
            // lineSpacingExtra is subtracted from every line but the last, so each box stops above
            // the gap, e.g. a line bottom of 60 with spacing 8 gives 52.
            int bottom = (int) (layout.getLineBottom(line) - (line < layout.getLineCount() - 1 ? lineSpacingExtra : 0));
            ShowLine showLine = new ShowLine();
            showLine.charsData = new ArrayList<>();
            // getLineEnd is exclusive; text must be the string the layout was built from, or the
            // charAt indexes will not line up.
            for (int i = layout.getLineStart(line); i < layout.getLineEnd(line); i++) {
                String c = String.valueOf(text.charAt(i));
                // The left edge is the layout's horizontal position for this index; the right edge
                // adds the width of this one character measured alone with paint.
                int left = (int) layout.getPrimaryHorizontal(i);
                int right = left + (int) paint.measureText(c);
                ShowChar showChar = new ShowChar();
                showChar.chardata = c;
                showChar.index = i;
                showChar.topLeftPosition = new Point(left, top);
                showChar.topRightPosition = new Point(right, top);
                showChar.bottomLeftPosition = new Point(left, bottom);
                showChar.bottomRightPosition = new Point(right, bottom);
                showLine.charsData.add(showChar);
            }
            lines.add(showLine);
        }
        return lines;
    }
}
