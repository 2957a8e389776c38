// Stand-in for Firebase Realtime Database (not served here): an in-process tree of values.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tree is nested TreeMaps (in Firebase key order) with String, Boolean, Long or Double leaves;
 * an empty node does not exist. Value listeners get their snapshots on the main looper, once when
 * added and again whenever the data at their location changes.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Object lock = new Object();
    private Object root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        boolean delivered;
        Object lastValue;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {}

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Everything lives in memory here, so this has no effect (and, unlike the real one, never throws). */
    public void setPersistenceEnabled(boolean isEnabled) {}

    /** A private copy of the stored value at path (null when nothing is there). */
    Object read(List<String> path) {
        synchronized (lock) {
            Object node = root;
            for (String key : path) {
                if (!(node instanceof TreeMap)) return null;
                node = ((TreeMap<?, ?>) node).get(key);
            }
            return ValueMapper.copy(node);
        }
    }

    /** Writes each (path, value) pair in order, then tells the listeners at related paths. */
    void write(Map<List<String>, Object> changes) {
        synchronized (lock) {
            // Convert everything first, so a value that cannot be stored leaves the tree untouched.
            List<Object> stored = new ArrayList<>();
            for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
                stored.add(ValueMapper.toStore(change.getValue(), read(change.getKey())));
            }
            int i = 0;
            for (List<String> path : changes.keySet()) root = put(root, path, 0, stored.get(i++));
        }
        for (Registration r : registrations) {
            for (List<String> changed : changes.keySet()) {
                if (related(r.query.path, changed)) {
                    post(() -> deliver(r));
                    break;
                }
            }
        }
    }

    void addListener(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        post(() -> deliver(r));
    }

    /** Drops the listener's registrations at the query's location; snapshots already posted to it are not delivered. */
    void removeListener(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(query.path));
    }

    private void deliver(Registration r) {
        if (!registrations.contains(r)) return;
        Object value = r.query.currentValue();
        if (r.delivered && Objects.equals(value, r.lastValue)) return;
        r.delivered = true;
        r.lastValue = value;
        r.listener.onDataChange(new DataSnapshot(r.query.getKeyOfPath(), value));
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        if (!(node instanceof TreeMap)) {
            if (value == null) return node;
            node = new TreeMap<String, Object>(ValueMapper.KEY_ORDER);
        }
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> map = (TreeMap<String, Object>) node;
        String key = path.get(i);
        Object child = put(map.get(key), path, i + 1, value);
        if (child == null) map.remove(key);
        else map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    static List<String> append(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            for (char c : key.toCharArray()) {
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                    throw new DatabaseException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            out.add(key);
        }
        return Collections.unmodifiableList(out);
    }
}
