/* Stand-in for Realm (f.a.o), whose native library runs on Android devices only: a realm holds
   the objects read from the JSON asset of its file name, keyed by class name. */
package f.a;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class o {

    private final s config;
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();
    private boolean inTransaction;
    private boolean closed;

    private o(s config) {
        this.config = config;
    }

    // init
    public static void h(Context context) {
        a.h = context.getApplicationContext();
    }

    // getInstance; a() or the first query reads
    public static o g(s config) {
        return new o(config);
    }

    // refresh: reads the objects again
    public void a() {
        try (InputStream in = config.context.getAssets().open(config.name)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                Class<?> type = Class.forName(names.next());
                List<Object> list = new ArrayList<>();
                JSONArray rows = json.getJSONArray(type.getName());
                for (int i = 0; i < rows.length(); i++) {
                    Object item = type.getConstructor().newInstance();
                    for (Field field : type.getFields())
                        field.set(item, rows.getJSONObject(i).opt(field.getName()));
                    list.add(item);
                }
                objects.put(type, list);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + config.name, e);
        }
    }

    // beginTransaction
    public void b() {
        if (closed || inTransaction)
            throw new IllegalStateException("closed or in a transaction");
        inTransaction = true;
    }

    // commitTransaction
    public void c() {
        if (!inTransaction)
            throw new IllegalStateException("no transaction");
        inTransaction = false;
    }

    // for RealmQuery
    @SuppressWarnings("unchecked")
    public <E> List<E> all(Class<E> type) {
        if (closed)
            throw new IllegalStateException("closed");
        if (objects.isEmpty())
            a();
        return (List<E>) objects.get(type);
    }

    public void close() {
        closed = true;
    }
}
