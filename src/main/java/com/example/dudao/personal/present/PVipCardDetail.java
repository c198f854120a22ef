/*
 * Presenter bound to VipCardDetailActivity that adds no behavior of its own.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.example.dudao.personal.VipCardDetailActivity;

public class PVipCardDetail extends XPresent<VipCardDetailActivity> {
}
