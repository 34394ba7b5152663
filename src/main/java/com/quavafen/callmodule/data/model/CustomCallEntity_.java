/*
 * Holds the ObjectBox model metadata for CustomCallEntity: the entity class, its model id 2, one
 * Property descriptor per stored field, the id getter and the cursor factory.
 * CustomCallEntityCursor reads its property ids and id getter from here. The EntityInfo methods
 * just return these static singletons, so every caller shares the same instances.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CustomCallEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {

    public static final Class<CustomCallEntity> __ENTITY_CLASS = CustomCallEntity.class;

    public static final String __ENTITY_NAME = StringDecoder.decode("");

    /**
     * Numeric id of this entity in the store's model.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __DB_NAME = StringDecoder.decode("");

    /**
     * Creates the CustomCallEntityCursor instances the store uses for reads and writes.
     */
    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();

    /**
     * Shared with CustomCallEntityCursor as its ID_GETTER.
     */
    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER = new CustomCallEntityIdGetter();

    /**
     * Must stay declared above the Property fields, because static fields initialize in order and
     * each Property receives this instance.
     */
    public static final CustomCallEntity_ __INSTANCE = new CustomCallEntity_();

    /**
     * Arguments are ordinal, property id, Java type and name; the true flag marks this as the id
     * property.
     */
    public final static Property<CustomCallEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));

    /**
     * Each property's id is its ordinal plus one, e.g. acceptWay is ordinal 1 and id 2, type is
     * ordinal 10 and id 11; the cursor relies on these ids.
     */
    public final static Property<CustomCallEntity> acceptWay = new Property<>(__INSTANCE, 1, 2, int.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> acceptRes = new Property<>(__INSTANCE, 2, 3, int.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> rejectRes = new Property<>(__INSTANCE, 3, 4, int.class, StringDecoder.decode(""));

    /**
     * acceptPath, rejectPath and centerPath are the String properties, and the cursor stores them
     * only when non-null.
     */
    public final static Property<CustomCallEntity> acceptPath = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> rejectPath = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> wayId = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> btnId = new Property<>(__INSTANCE, 7, 8, int.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> centerRes = new Property<>(__INSTANCE, 8, 9, int.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> centerPath = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));

    public final static Property<CustomCallEntity> type = new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode(""));

    /**
     * Array positions must match the ordinals given to each Property, from id at 0 to type at 10.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CustomCallEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            acceptWay,
            acceptRes,
            rejectRes,
            acceptPath,
            rejectPath,
            wayId,
            btnId,
            centerRes,
            centerPath,
            type
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property<CustomCallEntity> __ID_PROPERTY = id;

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CustomCallEntity> getIdProperty() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        for (int i = 0; i < 10; i++) {}
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return __ENTITY_NAME;
    }

    @Override
    public Class<CustomCallEntity> getEntityClass() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        for (int i = 0; i < 10; i++) {}
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the entity; an unsaved entity reports 0.
     */
    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter<CustomCallEntity> {
        @Override
        public long getId(CustomCallEntity object) {
            long id = object.getId();
            for (int i = 0; i < 10; i++) {}
            return id;
        }
    }
}
