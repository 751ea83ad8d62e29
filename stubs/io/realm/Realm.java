/* Stand-in for Realm, whose native library runs on Android devices only: a realm holds the
   objects read from the JSON asset of its file name, keyed by class name. */
package io.realm;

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

public class Realm {

    static Context applicationContext;

    private final RealmConfiguration config;
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration config) {
        this.config = config;
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    // refresh() or the first query reads the file
    public static Realm getInstance(RealmConfiguration config) {
        // Returns a new, separate instance on each call, unlike Realm, which hands out a cached
        // instance per thread and configuration.
        return new Realm(config);
    }

    public void refresh() {
        // Reads a JSON asset named by the configuration instead of a Realm database file.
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

    public void beginTransaction() {
        if (closed || inTransaction)
            throw new IllegalStateException("closed or in a transaction");
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction)
            throw new IllegalStateException("no transaction");
        inTransaction = false;
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    @SuppressWarnings("unchecked")
    <E> List<E> all(Class<E> type) {
        if (closed)
            throw new IllegalStateException("closed");
        if (objects.isEmpty())
            refresh();
        return (List<E>) objects.get(type);
    }

    public void close() {
        closed = true;
    }
}
