/*
 * Builds a request signature from joined text encrypted with an embedded public key. The key and
 * cipher are rebuilt on every call, and any crypto failure surfaces as an unchecked
 * IllegalStateException.
 */
package com.example.dudao.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 请求签名：各段以 "|" 连接（null 记为 ""），用服务端公钥 RSA/ECB/PKCS1Padding 加密，
 * 结果以 Base64（NO_WRAP）返回
 */
public class RSAUtils {

    /**
     * Base64 text of an X.509 SubjectPublicKeyInfo, the form X509EncodedKeySpec expects.
     */
    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDkLI2DmXHDHRpb7Wx1uq6boU8JkZD2rD7SjvpvWkHwNfix89Gys0L9bmenxIMUn3zMSOJFbgSP3/gwZtRQ5mmzvZPYdt5RV0QWJfNqJ2wieP2Rvpq1awRWZ4SoFc0JbBhYhMYmCgsgnLfpRGP61L/3cjSVOPdVglk/Vtm8pxgQUwIDAQAB";

    public static String getSign(String[] parts) {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // The separator goes before every part but the first, so {"a", null, "c"} gives "a||c"
            // and an empty array gives "".
            if (i > 0) {
                plain.append('|');
            }
            if (parts[i] != null) {
                plain.append(parts[i]);
            }
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding is randomized, so the same input yields different output on each
            // call; input longer than the key length minus 11 bytes makes doFinal throw, reported
            // as IllegalStateException.
            byte[] sign = cipher.doFinal(plain.toString().getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSign(String first, String second, String third) {
        return getSign(new String[]{first, second, third});
    }
}
