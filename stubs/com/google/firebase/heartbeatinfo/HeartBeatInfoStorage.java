// Stand-in for Firebase's heartbeat storage: it gives the stored results and can be emptied.
package com.google.firebase.heartbeatinfo;

import java.util.ArrayList;
import java.util.Collection;

public final class HeartBeatInfoStorage {
    private final ArrayList<HeartBeatResult> results;

    /**
     * Holds its results in memory, where Firebase's storage keeps them in shared preferences.
     */
    public HeartBeatInfoStorage(Collection<HeartBeatResult> results) {
        this.results = new ArrayList<>(results);
    }

    public synchronized ArrayList<HeartBeatResult> getAllHeartBeats() {
        return new ArrayList<>(results);
    }

    public synchronized void deleteAllHeartBeats() {
        results.clear();
    }
}
