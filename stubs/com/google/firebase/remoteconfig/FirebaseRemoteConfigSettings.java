// Stand-in for Firebase Remote Config FirebaseRemoteConfigSettings (no server, so the interval is unused).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        private long minimumFetchIntervalInSeconds = 43200;

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public long getMinimumFetchIntervalInSeconds() {
            return minimumFetchIntervalInSeconds;
        }

        public FirebaseRemoteConfigSettings build() {
            // The interval is dropped, while Remote Config's settings keep it.
            return new FirebaseRemoteConfigSettings();
        }
    }
}
