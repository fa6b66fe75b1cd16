// Stand-in for Firebase's heartbeat controller: it holds the provider of its heartbeat storage.
package com.google.firebase.heartbeatinfo;

import java.util.function.Supplier;

/**
 * Unlike Firebase's controller, this has no getHeartBeatsHeader; it only keeps the storage
 * provider.
 */
public final class DefaultHeartBeatController {
    public final Supplier<HeartBeatInfoStorage> storageProvider;

    public DefaultHeartBeatController(Supplier<HeartBeatInfoStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }
}
