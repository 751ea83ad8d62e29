/* Stand-in for Realm's RealmConfiguration (f.a.s) and its builder (s.a). */
package f.a;

import android.content.Context;

public class s {

    Context context;
    String name;

    public static class a {

        private final s config = new s();

        public a(Context context) {
            config.context = context;
        }

        public a b(String name) {
            config.name = name;
            return this;
        }

        // no schema in JSON
        public a e(long schemaVersion) {
            return this;
        }

        // the asset names the classes
        public a d(Object module) {
            return this;
        }

        public s c() {
            return config;
        }
    }
}
