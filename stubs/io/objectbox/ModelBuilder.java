/* Stand-in for ObjectBox (io.objectbox): its native library is not served for every machine this builds on (no
 * linux-arm64 build), so this small pure-Java store keeps the objects in memory. Only the members the app calls. */
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Writes the entity and property ids and types it is given; the store reads its entities from BoxStoreBuilder. */
public class ModelBuilder {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    private void write(int tag, long a, long b) {
        try {
            out.writeByte(tag);
            out.writeLong(a);
            out.writeLong(b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        write('E', id, uid);
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        write('I', id, uid);
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        write('R', id, uid);
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder();
    }

    public byte[] build() {
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            write('e', id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            write('l', id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            write('f', flags, 0);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            write('p', type, 0);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            write('i', id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            write('f', flags, 0);
            return this;
        }
    }
}
