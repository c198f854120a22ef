/*
 * Single-method callback handing the clicked View to whoever handles a book click.
 */
package com.example.dudao.widget.reading;

import android.view.View;

public interface OnBookClickListener {
    void onBookClick(View v);
}
