/*
 * Does double arithmetic through BigDecimal.valueOf, which starts from each double's shortest
 * decimal string, so add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004; every result is
 * converted back to double. NaN or infinite input makes valueOf throw NumberFormatException.
 */
package com.example.dudao.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：double 经 BigDecimal 运算，避免二进制浮点误差
 */
public class BigDUtils {

    /**
     * Fractional digits divide keeps before converting back to double.
     */
    private static final int DIVIDE_SCALE = 10;

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 乘积保留 scale 位小数，mode 为 null 时四舍五入
     */
    public static double multiply(double a, double b, int scale, RoundingMode mode) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b))
                .setScale(scale, mode == null ? RoundingMode.HALF_UP : mode).doubleValue();
    }

    public static double divide(double a, double b) {
        // The quotient is rounded half-up to 10 places, so 1 / 3 gives 0.3333333333; a b of 0
        // throws ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), DIVIDE_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double formatTwo(double value) {
        // E.g. 2.345 becomes 2.35, because valueOf holds exactly 2.345 before rounding.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留两位小数的文字，用于显示
     */
    public static String formatTwoForUp(double value) {
        // toPlainString keeps the trailing zero, so 2.5 shows as "2.50".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉小数部分取整
     */
    public static double formatDownInt(double value) {
        // DOWN truncates toward zero: 3.9 gives 3.0 and -3.9 gives -3.0.
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.DOWN).doubleValue();
    }
}
