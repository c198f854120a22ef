package com.example.dudao.widget;

/**
 * A spring of the spring system; utils.SpringListener callbacks receive the spring that changed.
 * The app reads none of its state.
 */
public class Spring {
}
