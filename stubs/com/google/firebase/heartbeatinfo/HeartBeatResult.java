// Stand-in for one of Firebase's heartbeat results: a user agent and its dates.
package com.google.firebase.heartbeatinfo;

import java.util.List;

public final class HeartBeatResult {
    private final String userAgent;
    private final List<String> usedDates;

    public HeartBeatResult(String userAgent, List<String> usedDates) {
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public List<String> getUsedDates() {
        return usedDates;
    }
}
