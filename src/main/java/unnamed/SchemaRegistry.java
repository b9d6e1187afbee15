/*
 * Caches one Schema per message class, creating it through a MessageSchemaFactory the first time a
 * class is asked for; DEFAULT is a shared instance.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final SchemaRegistry DEFAULT = new SchemaRegistry();

    public final SchemaFactory schema;

    public final ConcurrentMap<Class<?>, Schema<?>> schemaCache =
            new ConcurrentHashMap<Class<?>, Schema<?>>();

    public <T> Schema<T> schemaFor(Class<T> messageType) {
        Internal.checkNotNull(messageType, "messageType");
        Schema<T> schema = (Schema<T>) schemaCache.get(messageType);
        // Creation happens outside any lock, so two threads may build a schema for the same class.
        // putIfAbsent keeps the first one stored, and the thread that loses switches to it, so all
        // callers end up with one instance.
        if (schema == null) {
            schema = ((MessageSchemaFactory) this.schema).createSchema(messageType);
            Internal.checkNotNull(messageType, "messageType");
            Internal.checkNotNull(schema, "schema");
            Schema<T> previous =
                (Schema<T>) schemaCache.putIfAbsent(messageType, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        return schema;
    }

    /**
     * Looks up by runtime class, so a subclass instance gets its own entry; a null message throws
     * NullPointerException.
     */
    public <T> Schema<T> schemaFor(T message) {
        return schemaFor((Class<T>) message.getClass());
    }

    public SchemaRegistry() {
        schema = new MessageSchemaFactory();
    }

}
