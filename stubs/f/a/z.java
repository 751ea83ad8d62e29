/* Stand-in for Realm's RealmResults (f.a.z). */
package f.a;

import java.util.ArrayList;
import java.util.List;

public class z<E> extends ArrayList<E> {

    public z(List<E> items) {
        super(items);
    }
}
