package com.example.dudao.widget;

/**
 * The system a utils.SpringLooper drives and utils.SpringSystemListener hooks into. The app reads
 * none of its state.
 */
public class BaseSpringSystem {
}
