// Stand-in for a Firebase Realtime Database query (not served here): a location in the in-process tree, maybe limited.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A location in the in-process tree with an optional last-children limit, read fresh from
 * FirebaseDatabase on every snapshot; unlike the real Query, nothing here ever calls a listener's
 * onCancelled.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final int limitToLast;

    Query(FirebaseDatabase database, List<String> path, int limitToLast) {
        this.database = database;
        this.path = path;
        this.limitToLast = limitToLast;
    }

    /** Keeps only the last limit children, in key order. */
    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        if (limitToLast > 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(database, path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.removeListener(this, listener);
    }

    /** Completes at once with the data there now. */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(getKeyOfPath(), currentValue()));
    }

    Object currentValue() {
        Object value = database.read(path);
        if (limitToLast <= 0 || !(value instanceof TreeMap) || ((TreeMap<?, ?>) value).size() <= limitToLast) {
            return value;
        }
        TreeMap<String, Object> all = ValueMapper.node(value);
        TreeMap<String, Object> last = new TreeMap<>(ValueMapper.KEY_ORDER);
        int skip = all.size() - limitToLast;
        for (Map.Entry<String, Object> e : all.entrySet()) {
            if (skip-- > 0) continue;
            last.put(e.getKey(), e.getValue());
        }
        return last;
    }

    String getKeyOfPath() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
