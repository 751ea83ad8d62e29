/* Stand-in for Realm's RealmConfiguration and its Builder. */
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    Context context;
    String name;

    public static class Builder {

        private final RealmConfiguration config = new RealmConfiguration();

        public Builder() {
            config.context = Realm.applicationContext;
        }

        public Builder name(String name) {
            config.name = name;
            return this;
        }

        // no schema in JSON
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        // the asset names the classes
        public Builder modules(Object module) {
            return this;
        }

        public RealmConfiguration build() {
            return config;
        }
    }
}
