/*
 * Writes protobuf fields and repeated fields in wire format onto a zzha output, and hands nested
 * messages and groups to a ProtoSchema. The constructor links the output back to this writer, so
 * the schema writes nested content through the same object. Single values and unpacked list
 * elements each carry their own field tag. Packed lists write one length-delimited tag, then a
 * byte count summed in a first pass, then the untagged values in a second pass. The count must
 * equal the bytes the second pass writes, or a reader misparses whatever follows.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgb;
import com.google.android.gms.internal.measurement.zzgt;
import com.google.android.gms.internal.measurement.zzha;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzii;
import com.google.android.gms.internal.measurement.zziy;

import java.util.List;

public final class ProtoListWriter {
    /**
     * Destination of every write; after construction, its c field points back at this writer.
     */
    public final zzha output;

    public ProtoListWriter(zzha output) {
        // The output is passed to zzib.a along with its name before anything is stored.
        zzib.a(output, "output");
        this.output = output;
        // writeGroup and writeMessage hand output.c to the schema, so setting it here lets nested
        // content be written through this same writer.
        this.output.c = this;
    }

    public final void writeSInt32(int fieldNumber, int value) {
        // The value is run through zzha.zzC and then written with the same zzc call that unpacked
        // uint32 list elements use.
        output.zzc(fieldNumber, zzha.zzC(value));
    }

    public final void writeFloat(int fieldNumber, float value) {
        // Raw bits keep the exact pattern, including any NaN payload, and are written through zzd,
        // the same call unpacked fixed32 elements use.
        output.zzd(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeDouble(int fieldNumber, double value) {
        // Same approach with 64 raw bits, written through zzf, the call unpacked fixed64 elements
        // use.
        output.zzf(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeSInt64(int fieldNumber, long value) {
        // The 64-bit counterpart of writeSInt32: zzha.zzD transforms the value, and zze writes it
        // the way unpacked uint64 elements are written.
        output.zze(fieldNumber, zzha.zzD(value));
    }

    public final void writeGroup(int fieldNumber, Object value, ProtoSchema schema) {
        // Use the start and end group tags.
        output.zza(fieldNumber, 3);
        // The body sits between the two tags with no length prefix, so the end tag is what marks
        // where the group stops.
        schema.writeTo((zziy) value, output.c);
        output.zza(fieldNumber, 4);
    }

    public final void writeMessage(int fieldNumber, Object value, ProtoSchema schema) {
        zzha output = this.output;
        zziy message = (zziy) value;
        // output must also be a ProtoOutput, or this cast throws ClassCastException.
        ProtoOutput stream = (ProtoOutput) output;
        // Length-delimited tag, then the cached or computed size, then the body.
        stream.zzl(fieldNumber << 3 | 2);
        zzgb sizedMessage = (zzgb) message;
        int size = sizedMessage.a();
        // When a() yields -1, the schema computes the size and a(size) hands it to the message
        // before the length is written.
        if (size == -1) {
            size = schema.getSerializedSize(sizedMessage);
            sizedMessage.a(size);
        }
        stream.zzl(size);
        // The body must be exactly size bytes, or a reader will misplace whatever follows the
        // message.
        schema.writeTo(message, stream.c);
    }

    public final void writeStringList(int fieldNumber, List<String> value) {
        // A zzii list can hold each element in string or byte form, and zzg reads the element as
        // stored.
        if (value instanceof zzii) {
            zzii lazyList = (zzii) value;
            for (int i = 0; i < value.size(); i++) {
                Object raw = lazyList.zzg(i);
                // Strings are written with zzh. Any other element is cast to zzgt and written as
                // bytes with zzi, and an element that is neither throws ClassCastException.
                if (raw instanceof String) {
                    output.zzh(fieldNumber, (String) raw);
                } else {
                    output.zzi(fieldNumber, (zzgt) raw);
                }
            }
        } else {
            // Any other list is treated as all strings.
            for (int i = 0; i < value.size(); i++) {
                output.zzh(fieldNumber, value.get(i));
            }
        }
    }
    
    public final void writeBytesList(int fieldNumber, List<zzgt> value) {
        // No packed form exists here, so every element gets its own tag.
        for (int i = 0; i < value.size(); i++) {
            output.zzi(fieldNumber, value.get(i));
        }
    }
    
    public final void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) {
        if (packed) {
            // Sizes come from zzha.zzv and values are written with zzk, so the two must agree. An
            // empty list still emits the tag and a count of 0.
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                // A null element throws NullPointerException when it is unboxed, and a null list
                // throws at size().
                int element = value.get(i);
                totalBytes += zzha.zzv(element);
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                output.zzk(element);
            }
        } else {
            // Unpacked, each element is written with its own tag through zzb.
            for (int i = 0; i < value.size(); i++) {
                output.zzb(fieldNumber, value.get(i));
            }
        }
    }
    
    public final void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                boolean element = value.get(i);
                // Each boolean takes one byte, so three elements give a count of 3.
                totalBytes += 1;
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                boolean element = value.get(i);
                // true is written as the byte 1 and false as 0.
                output.zzj(element ? (byte) 1 : (byte) 0);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzg(fieldNumber, value.get(i));
            }
        }
    }
    
    public final void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) {
        if (packed) {
            // Same as writeInt32List, except that sizes come from zzha.zzw and values are written
            // with zzl, the same call that writes the count.
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                totalBytes += zzha.zzw(element);
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                output.zzl(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzc(fieldNumber, value.get(i));
            }
        }
    }
    
    public final void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                @SuppressWarnings("unused")
                int element = value.get(i);
                // Fixed width: three elements give a count of 12, and zzm writes each value in
                // four bytes.
                totalBytes += 4;
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                output.zzm(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzd(fieldNumber, value.get(i));
            }
        }
    }
    
    public final void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                @SuppressWarnings("unused")
                long element = value.get(i);
                // Eight bytes each, so two elements give 16, matching what zzo writes per value.
                totalBytes += 8;
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                output.zzo(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzf(fieldNumber, value.get(i));
            }
        }
    }
    
    public final void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                // The size is measured on the zzC-transformed value, which is the same value the
                // second loop writes with zzl.
                totalBytes += zzha.zzw(zzha.zzC(element));
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                output.zzl(zzha.zzC(element));
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzc(fieldNumber, zzha.zzC(value.get(i)));
            }
        }
    }
    
    public final void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                // The 64-bit form takes sizes from zzx of the zzD-transformed value and writes
                // that value with zzn.
                totalBytes += zzha.zzx(zzha.zzD(element));
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                output.zzn(zzha.zzD(element));
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zze(fieldNumber, zzha.zzD(value.get(i)));
            }
        }
    }
    
    /**
     * Encoded exactly like writeInt32List.
     */
    public final void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                totalBytes += zzha.zzv(element);
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                output.zzk(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzb(fieldNumber, value.get(i));
            }
        }
    }
    
    /**
     * Encoded exactly like writeFixed32List, four bytes per element.
     */
    public final void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                @SuppressWarnings("unused")
                int element = value.get(i);
                totalBytes += 4;
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                int element = value.get(i);
                output.zzm(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzd(fieldNumber, value.get(i));
            }
        }
    }
    
    /**
     * Same sizes and writes as writeInt64List.
     */
    public final void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                totalBytes += zzha.zzx(element);
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                output.zzn(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zze(fieldNumber, value.get(i));
            }
        }
    }
    
    /**
     * Sizes come from zzha.zzx and values are written with zzn, so the two must agree.
     */
    public final void writeInt64List(int fieldNumber, List<Long> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                totalBytes += zzha.zzx(element);
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                output.zzn(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zze(fieldNumber, value.get(i));
            }
        }
    }
    
    /**
     * Same encoding as writeFixed64List, eight bytes per element.
     */
    public final void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                @SuppressWarnings("unused")
                long element = value.get(i);
                totalBytes += 8;
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                long element = value.get(i);
                output.zzo(element);
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzf(fieldNumber, value.get(i));
            }
        }
    }
    
    public final void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                @SuppressWarnings("unused")
                double element = value.get(i);
                totalBytes += 8;
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                double element = value.get(i);
                // Doubles are written by their raw bits, eight bytes each, as in writeFixed64List.
                output.zzo(Double.doubleToRawLongBits(element));
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzf(fieldNumber, Double.doubleToRawLongBits(value.get(i)));
            }
        }
    }
    
    public final void writeFloatList(int fieldNumber, List<Float> value, boolean packed) {
        if (packed) {
            output.zza(fieldNumber, 2);
            int totalBytes = 0;
            for (int i = 0; i < value.size(); i++) {
                @SuppressWarnings("unused")
                float element = value.get(i);
                totalBytes += 4;
            }
            output.zzl(totalBytes);
            for (int i = 0; i < value.size(); i++) {
                float element = value.get(i);
                // Floats are written by their raw bits through zzm, four bytes each, as in
                // writeFixed32List.
                output.zzm(Float.floatToRawIntBits(element));
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.zzd(fieldNumber, Float.floatToRawIntBits(value.get(i)));
            }
        }
    }
}
