/*
 * Presenter for GuidesActivity, with no requests or state of its own.
 */
package com.example.dudao.guide.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.example.dudao.guide.activity.GuidesActivity;

public class PGuides extends XPresent<GuidesActivity> {
}
