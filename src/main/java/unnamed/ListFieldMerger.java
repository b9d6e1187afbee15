/*
 * Handles repeated-field list values stored at a raw memory offset inside message objects, reading
 * and writing them through UnsafeAccess. makeImmutable swaps the stored list for a read-only form
 * and leaves it alone if it is already unmodifiable. mergeLists makes the target's list able to
 * take the source's elements and then appends them. When the target list is empty, the target
 * instead ends up storing the source's own list.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzia;
import com.google.android.gms.internal.measurement.zzih;
import com.google.android.gms.internal.measurement.zzii;
import com.google.android.gms.internal.measurement.zzkc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldMerger extends ListFieldOps {
    /**
     * The runtime class of Collections.unmodifiableList, used to spot lists that are already
     * read-only.
     */
    public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object target, long offset) {
        List<?> mutableList = (List) UnsafeAccess.getObject(target, offset);
        if (mutableList instanceof zzii) {
            mutableList = ((zzii) mutableList).zzi();
        } else if (unmodifiableListClass.isAssignableFrom(mutableList.getClass())) {
            return;
        } else {
            // A list that is both PrimitiveListMarker and zzia is changed in place through zzb,
            // only when zza returns true, and the field is not rewritten for it.
            if ((mutableList instanceof PrimitiveListMarker) && (mutableList instanceof zzia)) {
                zzia lockedList = (zzia) mutableList;
                if (lockedList.zza()) {
                    lockedList.zzb();
                    return;
                }
                return;
            }
            // Any other list is wrapped, so writes through the stored field fail while the
            // original list still backs the wrapper.
            mutableList = Collections.unmodifiableList(mutableList);
        }
        UnsafeAccess.memory.putObject(target, offset, mutableList);
    }

    @Override
    public final <E> void mergeLists(Object target, Object source, long offset) {
        List list;
        List otherList = (List) UnsafeAccess.getObject(source, offset);
        int otherSize = otherList.size();
        List list2 = (List) UnsafeAccess.getObject(target, offset);
        // An empty target gets a fresh list sized for the source. Because that list's size is 0,
        // the field is finally set to the source's list object, so both messages then share one
        // list.
        if (list2.isEmpty()) {
            if (list2 instanceof zzii) {
                list2 = new zzih(otherSize);
            } else if ((list2 instanceof PrimitiveListMarker) && (list2 instanceof zzia)) {
                list2 = ((zzia) list2).zze(otherSize);
            } else {
                list2 = new ArrayList(otherSize);
            }
            UnsafeAccess.memory.putObject(target, offset, list2);
        } else {
            // A non-empty target that cannot take writes is copied into a new list with room for
            // both sides, and the copy is stored back before appending. Example: target 3 and
            // source 2 give capacity 5. zzkc lists, and zzia lists whose zza returns false, are
            // handled the same way.
            if (unmodifiableListClass.isAssignableFrom(list2.getClass())) {
                List arrayList = new ArrayList(list2.size() + otherSize);
                arrayList.addAll(list2);
                UnsafeAccess.memory.putObject(target, offset, (Object) arrayList);
                list2 = arrayList;
            } else if (list2 instanceof zzkc) {
                list = new zzih(list2.size() + otherSize);
                list.addAll(list.size(), (zzkc) list2);
                UnsafeAccess.memory.putObject(target, offset, (Object) list);
                list2 = list;
            } else if ((list2 instanceof PrimitiveListMarker) && (list2 instanceof zzia)) {
                zzia protobufList = (zzia) list2;
                if (!protobufList.zza()) {
                    list2 = protobufList.zze(list2.size() + otherSize);
                    UnsafeAccess.memory.putObject(target, offset, (Object) list2);
                }
            }
        }
        int size = list2.size();
        otherSize = otherList.size();
        // Appends only when both sides have elements; target 3 and source 2 leave a 5-element list
        // in the target.
        if (size > 0 && otherSize > 0) {
            list2.addAll(otherList);
        }
        // When the target was empty, otherList is still the source's list and is stored unchanged.
        if (size > 0) {
            otherList = list2;
        }
        UnsafeAccess.memory.putObject(target, offset, (Object) otherList);
    }
}
