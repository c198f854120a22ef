/*
 * Empty presenter bound to AddFirendActivity, with no requests or state.
 */
package com.example.dudao.sociality.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.example.dudao.sociality.view.AddFirendActivity;

public class PAddFirend extends XPresent<AddFirendActivity> {

}
