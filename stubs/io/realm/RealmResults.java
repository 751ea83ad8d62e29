/* Stand-in for Realm's RealmResults. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed copy, unlike Realm's live, auto-updating results.
 */
public class RealmResults<E> extends ArrayList<E> {

    public RealmResults(List<E> items) {
        super(items);
    }
}
