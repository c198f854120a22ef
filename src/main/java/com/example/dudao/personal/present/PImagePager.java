/*
 * Raw-typed XPresent subclass with no members of its own.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

public class PImagePager extends XPresent{

}
