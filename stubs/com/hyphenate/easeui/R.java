// Stand-in for EaseUI's resource ids (com.hyphenate.easeui.R): the kit's resources are the app's
// (declared in res/values/sociality_attrs.xml), so the ids are the app's.
package com.hyphenate.easeui;

public final class R {
    public static final class styleable {
        /** Conversation list text: 0 primary colour, 1 primary size, 2 secondary colour,
         *  3 secondary size, 4 time colour, 5 time size. */
        public static final int[] EaseConversationList = com.example.dudao.R.styleable.EaseConversationList;
    }
}
