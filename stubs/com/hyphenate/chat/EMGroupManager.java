// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): the groups known to this client, in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    /** The group, or null when it is not known. */
    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** The groups are always in memory. */
    public void loadAllGroups() {
    }

    /** This client shows no message notifications, so there is nothing to mute or unmute. */
    public void blockGroupMessage(String groupId) throws HyphenateException {
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
    }
}
