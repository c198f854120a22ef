/*
 * Presenter bound to MyTwoDimensionalCodeActivity that adds no requests or behaviour of its own.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.example.dudao.personal.MyTwoDimensionalCodeActivity;

public class PMyTwoDimensionalCode extends XPresent<MyTwoDimensionalCodeActivity> {
}
