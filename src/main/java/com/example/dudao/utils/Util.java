/*
 * Encodes a bitmap as lossless PNG bytes in memory, optionally recycling the bitmap afterwards.
 */
package com.example.dudao.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * Bitmap 转成 PNG 字节，用作分享缩略图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling must come after compress, and the caller must not use the bitmap again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
