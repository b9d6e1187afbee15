/*
 * Adapts protobuf's Writer callbacks onto a CodedOutputStream, turning each field write into tags
 * and encoded values on that stream. Every repeated scalar method follows one pattern. In packed
 * mode it writes one length-delimited tag, sums the per-element sizes with the matching
 * compute...SizeNoTag helper, writes that sum as a varint, then writes the elements without tags.
 * Otherwise it writes each element with its own tag. Message and group writes that carry a schema
 * go through the stream's own methods, and the constructor stores this writer on the stream.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.FieldSet;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.Writer;

import java.io.IOException;
import java.util.List;

/**
 * 将消息字段写入 CodedOutputStream 的 Writer
 *
 */
public final class CodedWriter implements Writer {
  /**
   * Destination for every write; this class keeps no buffer of its own, so bytes reach the stream
   * in call order.
   */
  public final CodedOutputStream output;

  public CodedWriter(CodedOutputStream output) {
    // Runs before the field assignment below, so a null stream fails with the "output" message
    // rather than on the field write.
    Internal.checkNotNull(output, "output");
    this.output = output;
    this.output.c = this;
  }

  /**
   * Declares ascending field-number order as the order this writer expects fields to be emitted
   * in.
   */
  public Writer.FieldOrder getFieldOrder() {
    return Writer.FieldOrder.ASCENDING;
  }

  @Override
  public void writeGroup(int fieldNumber, Object value, Schema schema) throws IOException {
    // The cast requires a MessageLite; any other value throws ClassCastException before anything
    // is written.
    output.c(fieldNumber, (MessageLite) value, schema);
  }

  @Override
  public void writeEnumList(int fieldNumber, List<Integer> values, boolean packed)
      throws IOException {
    // Packed form: one tag, a byte count, then the bare values. An empty list in packed mode still
    // emits the tag and a length of 0.
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // Enums are sized as int32 varints, so a negative value counts 10 bytes; values 1 and 300
        // give 1 + 2 = 3.
        dataSize += CodedOutputStream.computeInt32SizeNoTag(values.get(i));
      }
      // The length has to precede the payload, which is why sizes are summed in a first pass
      // before any element is written.
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeEnumNoTag(values.get(i));
      }
    } else {
      // The unpacked form repeats the tag before every element; an empty list writes nothing.
      for (int i = 0; i < values.size(); i++) {
        output.writeEnum(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeFixed32List(int fieldNumber, List<Integer> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // Fixed32 is always 4 bytes, so three values give a dataSize of 12.
        dataSize += CodedOutputStream.computeFixed32SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeFixed32NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeFixed32(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeFixed64List(int fieldNumber, List<Long> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // Fixed64 is 8 bytes each; two values give 16.
        dataSize += CodedOutputStream.computeFixed64SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeFixed64NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeFixed64(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeFloatList(int fieldNumber, List<Float> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // Floats are 4 bytes each, whatever their value.
        dataSize += CodedOutputStream.computeFloatSizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeFloatNoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeFloat(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeInt32List(int fieldNumber, List<Integer> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // Negative int32 values sign-extend to 10-byte varints; values 5 and -1 give 1 + 10 = 11.
        dataSize += CodedOutputStream.computeInt32SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeInt32NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeInt32(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeInt64List(int fieldNumber, List<Long> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // Int64 varints encode negatives as 64-bit two's complement, the same bytes as an unsigned
        // 64-bit varint, so the UInt64 size matches what writeInt64NoTag emits.
        dataSize += CodedOutputStream.computeUInt64SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeInt64NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeInt64(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeSFixed32List(int fieldNumber, List<Integer> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // SFixed32 takes 4 bytes per value, like fixed32.
        dataSize += CodedOutputStream.computeSFixed32SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeSFixed32NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeSFixed32(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeSFixed64List(int fieldNumber, List<Long> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // SFixed64 takes 8 bytes per value.
        dataSize += CodedOutputStream.computeSFixed64SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeSFixed64NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeSFixed64(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeSInt32List(int fieldNumber, List<Integer> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // SInt32 uses ZigZag encoding, so small negatives stay short: -1 maps to 1 and takes 1
        // byte, against 10 for int32.
        dataSize += CodedOutputStream.computeSInt32SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeSInt32NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeSInt32(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeSInt64List(int fieldNumber, List<Long> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // ZigZag on 64-bit values: -2 maps to 3, one byte.
        dataSize += CodedOutputStream.computeSInt64SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeSInt64NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeSInt64(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeUInt32List(int fieldNumber, List<Integer> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // UInt32 varints: 127 fits in 1 byte, 128 needs 2.
        dataSize += CodedOutputStream.computeUInt32SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeUInt32NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeUInt32(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeUInt64List(int fieldNumber, List<Long> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // UInt64 varints take 1 to 10 bytes; the maximum value needs 10.
        dataSize += CodedOutputStream.computeUInt64SizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeUInt64NoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeUInt64(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeMessage(int fieldNumber, Object value, Schema schema) throws IOException {
    // Same cast rule as writeGroup; the schema is passed to the stream as given.
    output.b(fieldNumber, (MessageLite) value, schema);
  }

  @Override
  public void startGroup(int fieldNumber) throws IOException {
    // Nothing here tracks nesting, so each startGroup needs a matching endGroup call with the same
    // field number.
    output.writeTag(fieldNumber, WireFormat.WIRETYPE_START_GROUP);
  }

  @Override
  public void endGroup(int fieldNumber) throws IOException {
    output.writeTag(fieldNumber, WireFormat.WIRETYPE_END_GROUP);
  }

  @Override
  public void writeDoubleList(int fieldNumber, List<Double> value, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < value.size(); i++) {
        // Doubles are 8 bytes each; three values give 24.
        dataSize += CodedOutputStream.computeDoubleSizeNoTag(value.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < value.size(); i++) {
        output.writeDoubleNoTag(value.get(i));
      }
    } else {
      for (int i = 0; i < value.size(); i++) {
        output.writeDouble(fieldNumber, value.get(i));
      }
    }
  }

  @Override
  public final void writeMessageSetItem(int fieldNumber, Object value) throws IOException {
    // A ByteString is taken as an already-encoded payload and written raw; anything else must be a
    // MessageLite and is encoded by the stream.
    if (value instanceof ByteString) {
      output.writeRawMessageSetExtension(fieldNumber, (ByteString) value);
    } else {
      output.writeMessageSetExtension(fieldNumber, (MessageLite) value);
    }
  }

  @Override
  public void writeBoolList(int fieldNumber, List<Boolean> values, boolean packed)
      throws IOException {
    if (packed) {
      output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        // Each bool is one byte, so dataSize equals the list size.
        dataSize += CodedOutputStream.computeBoolSizeNoTag(values.get(i));
      }
      output.writeUInt32NoTag(dataSize);
      for (int i = 0; i < values.size(); i++) {
        output.writeBoolNoTag(values.get(i));
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeBool(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeStringList(int fieldNumber, List<String> values) throws IOException {
    // getRaw exposes each element as stored, a String or a ByteString, so stored bytes are written
    // without first turning them into a String; both forms use the same length-delimited wire
    // type.
    if (values instanceof LazyStringList) {
      LazyStringList lazyList = (LazyStringList) values;
      for (int i = 0; i < values.size(); i++) {
        Object value = lazyList.getRaw(i);
        if (value instanceof String) {
          output.writeString(fieldNumber, (String) value);
        } else {
          // Any raw element that is not a String is cast to ByteString; another type throws
          // ClassCastException.
          output.writeBytes(fieldNumber, (ByteString) value);
        }
      }
    } else {
      for (int i = 0; i < values.size(); i++) {
        output.writeString(fieldNumber, values.get(i));
      }
    }
  }

  @Override
  public void writeMessageList(int fieldNumber, List<?> values) throws IOException {
    // Each element must be a MessageLite and is written with its own tag and length prefix.
    for (int i = 0; i < values.size(); i++) {
      output.writeMessage(fieldNumber, (MessageLite) values.get(i));
    }
  }

  @Override
  public void writeGroupList(int fieldNumber, List<?> values, Schema schema) throws IOException {
    for (int i = 0; i < values.size(); i++) {
      // One group per element, all sharing the given schema.
      output.c(fieldNumber, (MessageLite) values.get(i), schema);
    }
  }

  @Override
  public void writeGroupListNoSchema(int fieldNumber, List<?> values) throws IOException {
    for (int i = 0; i < values.size(); i++) {
      // Counterpart of writeGroupList with no schema, using the stream's public writeGroup.
      output.writeGroup(fieldNumber, (MessageLite) values.get(i));
    }
  }

  @Override
  public void writeBytesList(int fieldNumber, List<ByteString> values) throws IOException {
    for (int i = 0; i < values.size(); i++) {
      // Each ByteString becomes its own length-delimited field; bytes have no packed form here.
      output.writeBytes(fieldNumber, values.get(i));
    }
  }

  @Override
  public void writeMessageSchemaList(int fieldNumber, List<?> values, Schema schema)
      throws IOException {
    for (int i = 0; i < values.size(); i++) {
      // Repeated counterpart of writeMessage, with one schema for all elements.
      output.b(fieldNumber, (MessageLite) values.get(i), schema);
    }
  }

  /** 写入以 boolean 为键的单个 map 条目：键为字段 1，值为字段 2。 */
  public final <V> void writeBoolMapEntry(int fieldNumber, boolean key, V value,
      MapEntryLite.Metadata<Boolean, V> metadata) throws IOException {
    // The entry is written as a nested length-delimited field.
    output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
    // The size is computed first because the length prefix must come before the key and value; it
    // has to match what the two writeElement calls then write.
    output.writeUInt32NoTag(MapEntryLite.computeSerializedSize(metadata, key, value));
    FieldSet.writeElement(output, metadata.keyType, 1, key);
    FieldSet.writeElement(output, metadata.valueType, 2, value);
  }
}
