/* Stand-in for ObjectBox (io.objectbox): its native library is not served for every machine this builds on (no
 * linux-arm64 build), so this small pure-Java store keeps the objects in memory. Only the members the app calls. */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
