/*
 * Maps CustomCallEntity objects to ObjectBox storage. The Factory builds one cursor for each
 * native cursor handle in a transaction. put() writes the fields in two chained native collect
 * calls, then copies the assigned id back into the entity. Each property is named by the id held
 * in CustomCallEntity_, so the two files must agree on those ids.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "CustomCallEntity".
 */
public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {
    /**
     * ObjectBox reaches this factory through CustomCallEntity_.__CURSOR_FACTORY and calls
     * createCursor with the transaction and native cursor handle it opened.
     */
    @Internal
    static final class Factory implements CursorFactory<CustomCallEntity> {
        @Override
        public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            CustomCallEntityCursor entityCursor = new CustomCallEntityCursor(tx, cursor, boxStore);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return entityCursor;
        }
    }
    /**
     * Shared getter from CustomCallEntity_; it just returns entity.getId().
     */
    private static final CustomCallEntity_.CustomCallEntityIdGetter ID_GETTER = CustomCallEntity_.__ID_GETTER;

    /**
     * Property ids copied once from CustomCallEntity_; they tell the native collect calls which
     * property each value belongs to, e.g. acceptWay is 2 and type is 11.
     */
    private final static int __ID_acceptWay = CustomCallEntity_.acceptWay.id;
    private final static int __ID_acceptRes = CustomCallEntity_.acceptRes.id;
    private final static int __ID_rejectRes = CustomCallEntity_.rejectRes.id;
    private final static int __ID_acceptPath = CustomCallEntity_.acceptPath.id;
    private final static int __ID_rejectPath = CustomCallEntity_.rejectPath.id;
    private final static int __ID_wayId = CustomCallEntity_.wayId.id;
    private final static int __ID_btnId = CustomCallEntity_.btnId.id;
    private final static int __ID_centerRes = CustomCallEntity_.centerRes.id;
    private final static int __ID_centerPath = CustomCallEntity_.centerPath.id;
    private final static int __ID_type = CustomCallEntity_.type.id;

    /**
     * Passing CustomCallEntity_.__INSTANCE hands the base cursor the entity's metadata.
     */
    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomCallEntity entity) {
        long id = ID_GETTER.getId(entity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return id;
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CustomCallEntity entity) {
        // A string is paired with its property id only when non-null; a 0 id makes collect skip
        // that slot, so a null path leaves the property unset instead of storing a value.
        String acceptPath = entity.getAcceptPath();
        int __id7 = acceptPath != null ? __ID_acceptPath : 0;
        String rejectPath = entity.getRejectPath();
        int __id8 = rejectPath != null ? __ID_rejectPath : 0;
        String centerPath = entity.getCenterPath();
        int __id10 = centerPath != null ? __ID_centerPath : 0;

        // First half of the put: PUT_FLAG_FIRST with object id 0 sends the three path strings and
        // six int properties; unused slots are filled with 0 or null.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id7, acceptPath, __id8, rejectPath, __id10, centerPath,
                0, null, __ID_acceptWay, entity.getAcceptWay(), __ID_acceptRes, entity.getAcceptRes(),
                __ID_rejectRes, entity.getRejectRes(), __ID_wayId, entity.getWayId(),
                __ID_btnId, entity.getBtnId(), __ID_centerRes, entity.getCenterRes(),
                0, 0, 0, 0);
        // Second half: PUT_FLAG_COMPLETE carries the entity's own id and the type property,
        // finishes the object and returns the id the store assigned, which for an entity with id 0
        // is a newly allocated one.
        long __assignedId2 = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_type, entity.getType(),
                0, 0, 0, 0,
                0, 0);
        // Writing the id back means a later put of the same object updates its record rather than
        // inserting another.
        entity.setId(__assignedId2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return __assignedId2;
    }
}
