/* Stand-in for ObjectBox (io.objectbox): its native library is not served for every machine this builds on (no
 * linux-arm64 build), so this small pure-Java store keeps the objects in memory. Only the members the app calls. */
package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Box<?>> BY_HANDLE = new HashMap<>();

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final long handle = HANDLES.incrementAndGet();
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private final Map<Long, Map<Integer, Object>> values = new HashMap<>();
    private long lastId;
    private long pendingId;
    private Map<Integer, Object> pending;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        synchronized (BY_HANDLE) {
            BY_HANDLE.put(handle, this);
        }
    }

    static Box<?> forHandle(long handle) {
        synchronized (BY_HANDLE) {
            return BY_HANDLE.get(handle);
        }
    }

    /** Takes the property values the generated cursor hands over, as (property id, value) pairs; id 0 means absent. */
    long collect(long keyIfComplete, int flags, Object... idValuePairs) {
        if ((flags & Cursor.PUT_FLAG_FIRST) != 0) {
            pendingId = keyIfComplete != 0 ? keyIfComplete : lastId + 1;
            pending = new HashMap<>();
        }
        if ((flags & Cursor.PUT_FLAG_COMPLETE) != 0 && keyIfComplete != 0) {
            pendingId = keyIfComplete;
        }
        for (int i = 0; i < idValuePairs.length; i += 2) {
            int propertyId = (Integer) idValuePairs[i];
            if (propertyId == 0) continue;
            Object value = idValuePairs[i + 1];
            if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                value = ((Number) value).longValue();
            } else if (value instanceof Float) {
                value = ((Float) value).doubleValue();
            }
            pending.put(propertyId, value);
        }
        return pendingId;
    }

    public synchronized long put(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), handle, store);
        long id = cursor.put(entity);
        pending.put(entityInfo.getIdProperty().id, id);
        values.put(id, pending);
        objects.put(id, entity);
        lastId = Math.max(lastId, id);
        pending = null;
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        return objects.get(id);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized boolean remove(long id) {
        values.remove(id);
        return objects.remove(id) != null;
    }

    public synchronized boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) {
            remove(entity);
        }
    }

    public synchronized void removeAll() {
        objects.clear();
        values.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The stored objects whose property values pass the condition, in id order. */
    public synchronized List<T> matching(java.util.function.Predicate<Map<Integer, Object>> condition) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, T> entry : objects.entrySet()) {
            if (condition.test(values.get(entry.getKey()))) {
                found.add(entry.getValue());
            }
        }
        return found;
    }
}
