/* Stand-in for Realm's base realm class (f.a.a): holds the context that o.h stores. */
package f.a;

import android.content.Context;

public class a {

    public static Context h;
}
