// Stand-in for Firebase Remote Config's settings, which no registry here serves. The stand-in's
// server is a local file, so the fetch timeout and interval are taken and not used.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    public static final class Builder {

        /**
         * Negative values pass here; Firebase's builder throws IllegalArgumentException for them.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) {
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
