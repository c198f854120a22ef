/*
 * TextWatcher whose three callbacks are all empty, so a subclass overrides only the one it needs.
 */
package com.example.dudao.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需覆写 afterTextChanged 的 TextWatcher
 */
public abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Empty by default; nothing here forces a subclass to override it.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
