/*
 * Adapts protobuf MapField and MapEntry objects to the MapFieldSchema interface by casting the
 * untyped arguments and delegating to the protobuf classes. Reads go through getMap and writes
 * through getMutableMap. Merging copies an immutable target first, so the original is left
 * untouched. getSerializedSize sums, for each map entry, the tag size for field i and a size
 * computed from the entry's key and value.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapField;

import java.util.Map;

public class MapFieldHelper implements MapFieldSchema {
    @Override
    public MapEntryLite.a_2<?, ?> getMetadata(Object obj) {
        return ((MapEntry) obj).c();
    }

    @Override
    public Map<?, ?> getMap2(Object obj) {
        return ((MapField) obj).getMap();
    }

    @Override
    public Map<?, ?> getMutableMap2(Object obj) {
        return ((MapField) obj).getMutableMap();
    }

    @Override
    public Object newMapField(Object obj) {
        return MapField.newMapField((MapEntry) obj);
    }

    @Override
    public boolean isImmutable(Object obj) {
        return !((MapField) obj).isMutable();
    }

    @Override
    public Object toImmutable(Object obj) {
        ((MapField) obj).makeImmutable();
        return obj;
    }

    @Override
    public Object mergeFrom(Object obj, Object obj2) {
        MapField mapField = (MapField) obj;
        MapField mapField2 = (MapField) obj2;
        // The merged field is returned, and it is a new copy when obj was immutable. Callers must
        // keep the returned value rather than rely on obj.
        if (!mapField.isMutable()) {
            mapField = mapField.copy();
        }
        mapField.mergeFrom(mapField2);
        return mapField;
    }

    @Override
    public int getSerializedSize(int i, Object obj, Object obj2) {
        // A null field counts as zero bytes, and so does an empty map below.
        if (obj == null) {
            return 0;
        }
        Map<?, ?> map = ((MapField) obj).getMap();
        MapEntry mapEntry = (MapEntry) obj2;
        if (!map.isEmpty()) {
            int i2 = 0;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // The tag size is added once per entry, so with three entries it is counted three
                // times.
                i2 += CodedOutputStream.computeTagSize(i) + CodedOutputStream.a(MapEntryLite.a(mapEntry.c(), entry.getKey(), entry.getValue()));
            }
            return i2;
        }
        return 0;
    }
}
