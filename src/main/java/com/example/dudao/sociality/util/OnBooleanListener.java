/*
 * Single-method callback that delivers a yes/no outcome.
 */
package com.example.dudao.sociality.util;

/**
 * 权限请求结果回调，true 表示已授权
 */
public interface OnBooleanListener {
    void onClick(boolean bln);
}
