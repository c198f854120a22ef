// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): the
// "@name" mentions of a group message. Only names added with addAtUser (the members picked to
// mention) count as mentions; "@所有人" mentions everyone.
package com.hyphenate.easeui.model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EaseAtMessageHelper {

    public static final String AT_ALL = "@所有人";

    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private final Set<String> atUsers = new LinkedHashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    /** A member picked to be mentioned in the message being written. */
    public synchronized void addAtUser(String username) {
        atUsers.add(username);
    }

    public synchronized boolean containsAtUsername(String content) {
        return !getAtMessageUsernames(content).isEmpty() || containsAtAll(content);
    }

    public boolean containsAtAll(String content) {
        return content != null && content.contains(AT_ALL);
    }

    public synchronized List<String> getAtMessageUsernames(String content) {
        List<String> names = new ArrayList<>();
        if (content != null) {
            for (String user : atUsers) {
                if (content.contains("@" + user)) {
                    names.add(user);
                }
            }
        }
        return names;
    }

    /** Clears the "someone mentioned me" mark of a group; received mentions are not marked here. */
    public void removeAtMeGroup(String groupId) {
    }

    public JSONArray atListToJsonArray(List<String> usernames) {
        return new JSONArray(usernames);
    }
}
