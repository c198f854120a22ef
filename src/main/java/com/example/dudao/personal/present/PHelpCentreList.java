/*
 * Presenter bound to HelpCentreListActivity with no behaviour beyond XPresent.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.example.dudao.personal.HelpCentreListActivity;

public class PHelpCentreList extends XPresent<HelpCentreListActivity> {


}
