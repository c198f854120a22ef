package com.example.dudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Types into an input and presses the one action key that the keyboard shows for it. A keyboard
 * reads the key from the box's own EditorInfo: a multi-line box gets Enter, which only writes a
 * new line, so a search or a comment sent that way is a fault.
 */
public final class Keyboard {
    private Keyboard() {
    }

    public static void send(EditText box, String words) {
        box.setText(words);
        EditorInfo info = new EditorInfo();
        InputConnection connection = box.onCreateInputConnection(info);
        assertNotNull("the keyboard can't type into the box", connection);
        assertEquals("the keyboard shows Enter, which only writes a new line",
                0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }
}
