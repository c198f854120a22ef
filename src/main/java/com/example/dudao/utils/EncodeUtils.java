/*
 * Wraps URLEncoder and URLDecoder with UTF-8, turning the checked exception into
 * IllegalStateException; UTF-8 is a charset every Java platform must support.
 */
package com.example.dudao.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 用户输入的文字以 UTF-8 URL 编码提交，显示前解码
 */
public class EncodeUtils {

    public static String urlEncode(String input) {
        try {
            // Spaces become "+" and non-ASCII characters become %XX bytes, e.g. "a b" gives "a+b".
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String urlDecode(String input) {
        try {
            // A malformed % sequence throws IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
