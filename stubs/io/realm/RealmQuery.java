/* Stand-in for Realm's RealmQuery: c() finds all objects of the class. */
package io.realm;

import f.a.o;
import f.a.z;

public class RealmQuery<E> {

    private final o realm;
    private final Class<E> type;

    public RealmQuery(o realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public z<E> c() {
        return new z<>(realm.all(type));
    }
}
