/*
 * Manages a fixed set of fragments in one container: add attaches them all in one transaction with
 * only one visible, and showHide later switches visibility without re-adding, so their views and
 * state are kept.
 */
package com.example.dudao.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    /**
     * 把一组 Fragment 加到 containerId，只显示 showIndex 那个
     */
    public static void add(FragmentManager fm, Fragment[] fragments, int containerId, int showIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The tag is the class name plus the index, so two instances of the same class still
            // get distinct tags.
            ft.add(containerId, fragments[i], fragments[i].getClass().getName() + i);
            if (i != showIndex) {
                ft.hide(fragments[i]);
            }
        }
        // commit() throws IllegalStateException when called after the activity has saved its
        // state.
        ft.commit();
    }

    /**
     * 显示 showIndex 那个，隐藏其余（须先 add）
     */
    public static void showHide(int showIndex, Fragment[] fragments) {
        // The transaction comes from the shown fragment's own manager, which is only set once add
        // has run.
        FragmentTransaction ft = fragments[showIndex].getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == showIndex) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }
}
