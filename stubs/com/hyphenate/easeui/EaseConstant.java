// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX):
// constants of the chat screens, extended by the app's own.
package com.hyphenate.easeui;

public class EaseConstant {
}
