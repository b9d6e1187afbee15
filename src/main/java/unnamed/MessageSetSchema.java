/*
 * Reads and writes protobuf messages in MessageSet form, where each extension travels as an item
 * group holding a type id and the message bytes. Recognised items live in the message's extension
 * set and unrecognised ones in its unknown fields. Size, equality, hashing and merging include the
 * extension part only when hasExtensions was true for the default instance. Two parsers exist: one
 * walks a raw byte array with a ParseContext that carries decoded values between calls, the other
 * drives a Reader item by item through parseMessageSetItem.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FieldSet;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyField;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSetLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.Writer;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Schema for MessageSets.
 *
 * <p>Presents the MessageSet wire format as a normal message with fields for each item in the set.
 * For Example:
 *
 * <pre>
 * message RawMessageSet {
 *   repeated group Item = 1 {
 *     required int32 typeId = 2;
 *     required bytes message = 3;
 *   }
 * }
 * </pre>
 */
public final class MessageSetSchema<T> implements Schema<T> {
    public final MessageLite defaultInstance;
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;
    public final boolean hasExtensions;
    public final ExtensionSchema<?> extensionSchema;

    public MessageSetSchema(
            UnknownFieldSchema<?, ?> unknownFieldSchema,
            ExtensionSchema<?> extensionSchema,
            MessageLite defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once from the default instance, so every message of this type shares the answer
        // and the later checks can skip the extension set entirely.
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T newInstance() {
        // A new message comes from a fresh builder, built without required-field checks.
        return (T) defaultInstance.newBuilderForType().buildPartial();
    }

    @Override
    public final boolean isInitialized(T message) {
        // Only the extension set decides initialization; unknown fields play no part.
        FieldSet<?> extensions = extensionSchema.getExtensions(message);
        return extensions.e();
    }

    @Override
    public int getSerializedSize(T message) {
        int size = 0;
        UnknownFieldSchema<?, ?> schema = unknownFieldSchema;
        // Unknown fields are measured in their MessageSet encoding, to match how writeTo emits
        // them.
        size += ((UnknownFieldSchema) schema).getSerializedSizeAsMessageSet(schema.getFromMessage(message));
        if (hasExtensions) {
            FieldSet<?> extensions = extensionSchema.getExtensions(message);
            size += extensions.b();
        }
        return size;
    }

    @Override
    public boolean equals(T message, T other) {
        UnknownFieldSchema<?, ?> schema = unknownFieldSchema;
        if (!schema.getFromMessage(message).equals(schema.getFromMessage(other))) {
            return false;
        }
        if (hasExtensions) {
            FieldSet<?> extensions = extensionSchema.getExtensions(message);
            FieldSet<?> otherExtensions = extensionSchema.getExtensions(other);
            return extensions.equals(otherExtensions);
        }
        return true;
    }

    @Override
    public int hashCode(T message) {
        int hashCode = unknownFieldSchema.getFromMessage(message).hashCode();
        if (hasExtensions) {
            FieldSet<?> extensions = extensionSchema.getExtensions(message);
            // Folding with 53 mixes the two hashes so the extension part changes the result; with
            // no extensions the hash is just the unknown fields' hash.
            hashCode = (hashCode * 53) + extensions.hashCode();
        }
        return hashCode;
    }

    @Override
    public void mergeFrom(T message, T other) {
        SchemaUtil.mergeUnknownFields(unknownFieldSchema, message, other);
        if (hasExtensions) {
            SchemaUtil.mergeExtensions(extensionSchema, message, other);
        }
    }

    @Override
    public void writeTo(T message, final Writer writer) throws IOException {
        // Each extension is written as a message set item.
        Iterator<?> iterator = extensionSchema.getExtensions(message).f();
        while (iterator.hasNext()) {
            Map.Entry<?, ?> extension = (Map.Entry<?, ?>) iterator.next();
            FieldSet.FieldDescriptorLite<?> fd = (FieldSet.FieldDescriptorLite<?>) extension.getKey();
            // Only singular, unpacked, message-typed extensions can form a MessageSet item; any
            // other kind stops the write with IllegalStateException.
            if (fd.getLiteJavaType() != WireFormat.JavaType.MESSAGE
                    || fd.isRepeated()
                    || fd.isPacked()) {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }

            // A lazy entry is written from the ByteString of its field instead of from its value
            // object.
            if (extension instanceof LazyField.LazyEntry) {
                ((CodedOutputWriter) writer).writeMessageSetItem(
                        fd.getNumber(), ((LazyField.LazyEntry) extension).getField().toByteString());
            } else {
                ((CodedOutputWriter) writer).writeMessageSetItem(fd.getNumber(), extension.getValue());
            }
        }

        // Unknown fields follow all extensions in the output.
        UnknownFieldSchema<?, ?> schema = unknownFieldSchema;
        ((UnknownFieldSchema) schema).writeAsMessageSetTo(schema.getFromMessage(message), writer);
    }

    @Override
    public void mergeFrom(T message, byte[] data, int position, int limit, ParseContext context)
            throws InvalidProtocolBufferException {
        GeneratedMessageLite<?, ?> generatedMessage = (GeneratedMessageLite<?, ?>) message;
        UnknownFieldSetLite unknownFields = generatedMessage.unknownFields;
        // The default instance is shared by all messages, so a fresh unknown-field set is attached
        // before anything is stored into it.
        if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            unknownFields = new UnknownFieldSetLite();
            generatedMessage.unknownFields = unknownFields;
        }
        FieldSet extensions = ((GeneratedMessageLite.ExtendableMessage) message).e();
        GeneratedMessageLite.GeneratedExtension extension = null;
        // ParseContext carries each decoded value: decodeVarint32 returns the new position and
        // leaves the number in intValue, and the message and byte decoders leave their result in
        // objectValue.
        while (position < limit) {
            position = ByteBufNioHelper.decodeVarint32(data, position, context);
            int tag = context.intValue;

            // 11: start of a message set item group
            if (tag == 11) {
                int typeId = 0;
                ByteString rawBytes = null;
                while (position < limit) {
                    position = ByteBufNioHelper.decodeVarint32(data, position, context);
                    tag = context.intValue;
                    // The low three bits hold the wire type and the rest the field number, so tag
                    // 16 gives field 2 as a varint and tag 26 gives field 3 as length-delimited.
                    int number = tag >>> 3;
                    int wireType = tag & 0x7;
                    switch (number) {
                        case 2: // type id
                            if (wireType == WireFormat.WIRETYPE_VARINT) {
                                position = ByteBufNioHelper.decodeVarint32(data, position, context);
                                typeId = context.intValue;
                                // The extension found here stays in the outer variable, so a
                                // message field later in the same item is decoded straight into
                                // it.
                                extension = (GeneratedMessageLite.GeneratedExtension) this.extensionSchema
                                        .findExtensionByNumber(context.extensionRegistry, defaultInstance, typeId);
                                continue;
                            }
                            break;
                        case 3: // message
                            // With a known extension, the payload is decoded as that extension's
                            // message type whatever the wire type; without one, only
                            // length-delimited bytes are kept raw.
                            if (extension != null) {
                                position = ByteBufNioHelper.decodeMessageField(
                                        SchemaRegistry.DEFAULT.schemaFor(extension.getMessageDefaultInstance().getClass()),
                                        data, position, limit, context);
                                extensions.c(extension.d, context.objectValue);
                                continue;
                            } else if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                                position = ByteBufNioHelper.decodeBytes(data, position, context);
                                rawBytes = (ByteString) context.objectValue;
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                    // 12: end of the message set item group
                    if (tag == 12) {
                        break;
                    }

                    position = ByteBufNioHelper.skipField(tag, data, position, limit, context);
                }
                // Raw bytes, kept when no extension was known as the payload arrived, are stored
                // as an unknown length-delimited field numbered by the type id; for example, type
                // id 5 gives tag (5 << 3) | 2 = 42.
                if (rawBytes != null) {
                    // Add the field to the unknown fields
                    unknownFields.storeField((typeId << 3) | WireFormat.WIRETYPE_LENGTH_DELIMITED, rawBytes);
                }
                continue;
            }
            // Outside a group, a length-delimited field is treated as an item whose field number
            // is the type id.
            if ((tag & 0x7) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                extension = (GeneratedMessageLite.GeneratedExtension) this.extensionSchema
                        .findExtensionByNumber(context.extensionRegistry, defaultInstance, tag >>> 3);
                if (extension != null) {
                    position = ByteBufNioHelper.decodeMessageField(
                            SchemaRegistry.DEFAULT.schemaFor(extension.getMessageDefaultInstance().getClass()),
                            data, position, limit, context);
                    extensions.c(extension.d, context.objectValue);
                } else {
                    // Since we don't have an extension, the schema for the definition must not have contained
                    // this field. Treat it as unknown.
                    position = ByteBufNioHelper.decodeUnknownField(tag, data, position, limit, unknownFields, context);
                }
                continue;
            }
            // Top-level fields of any other wire type are skipped.
            position = ByteBufNioHelper.skipField(tag, data, position, limit, context);
        }
        // Decoding must end exactly at limit; a position past it is rejected with an exception.
        if (position != limit) {
            throw InvalidProtocolBufferException.g();
        }
    }

    @Override
    public void mergeFromReader(T message, Reader reader, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
        ExtensionSchema extensionSchema = this.extensionSchema;
        Object unknownFields = unknownFieldSchema.getBuilderFromMessage(message);
        // Extensions are fetched in mutable form since items are parsed straight into this set.
        FieldSet extensions = extensionSchema.getMutableExtensions(message);
        try {
            // Each pass handles one top-level field; a false return from parseMessageSetItem ends
            // parsing early.
            while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                if (!parseMessageSetItem(
                        reader, extensionRegistry, extensionSchema, extensions, unknownFieldSchema, unknownFields)) {
                    return;
                }
            }
        } finally {
            // The finally block attaches the unknown-field builder to the message on every exit,
            // including an early return or a thrown parse error, so fields gathered up to that
            // point are kept.
            unknownFieldSchema.setBuilderToMessage(message, unknownFields);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void makeImmutable(T message) {
        unknownFieldSchema.makeImmutable(message);
        extensionSchema.makeImmutable(message);
    }

    /**
     * Parses a single message set item from the stream. Message set items consist of two fields: an
     * int field for the type ID and a ByteString for the data.
     */
    public final <UnknownT, UnknownB, ExtensionT extends FieldSet.FieldDescriptorLite<ExtensionT>> boolean parseMessageSetItem(
            Reader reader,
            ExtensionRegistryLite extensionRegistry,
            ExtensionSchema<ExtensionT> extensionSchema,
            FieldSet<ExtensionT> extensions,
            UnknownFieldSchema<UnknownT, UnknownB> unknownFieldSchema,
            UnknownB unknownFields) throws InvalidProtocolBufferException {
        // Returns false only when skipping a field fails, which makes mergeFromReader stop.
        int tag = reader.getTag();
        // 11: start of a message set item group
        if (tag != 11) {
            // A length-delimited field outside a group is either parsed directly as a known
            // extension or merged into the unknown fields; other wire types are skipped.
            if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                Object extension =
                        extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, tag >>> 3);
                if (extension != null) {
                    extensionSchema.parseLengthPrefixedMessageSetItem(reader, extension, extensionRegistry, extensions);
                    return true;
                }
                return unknownFieldSchema.mergeOneFieldFrom(unknownFields, reader);
            }
            return reader.skipField();
        }

        // Handle the message set item
        Object extension = null;
        int typeId = 0;
        ByteString rawBytes = null;
        while (reader.getFieldNumber() != Integer.MAX_VALUE) {
            int itemTag = reader.getTag();
            // 16: type id as varint, 26: message as length-delimited bytes
            if (itemTag == 16) {
                // A later type id replaces an earlier one, and the extension lookup is redone for
                // it.
                typeId = reader.readUInt32();
                extension = extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, typeId);
            } else if (itemTag == 26) {
                // If a matching type id has already been read, the payload is parsed directly;
                // otherwise its bytes are held until the group closes.
                if (extension != null) {
                    extensionSchema.parseLengthPrefixedMessageSetItem(reader, extension, extensionRegistry, extensions);
                } else {
                    rawBytes = reader.readBytes();
                }
            } else {
                // An unmatched field is skipped; a failed skip leaves the loop, and the end-group
                // check below then decides whether the item was complete.
                if (!reader.skipField()) {
                    break;
                }
            }
        }
        // 12: end of the message set item group
        if (reader.getTag() != 12) {
            // An item that does not end on the group-end tag is rejected with an exception.
            throw InvalidProtocolBufferException.a();
        }
        if (rawBytes != null) {
            // Held bytes whose type id matched only after the payload arrived are parsed as that
            // extension now; unmatched ones are kept as an unknown length-delimited field under
            // the type id.
            if (extension != null) {
                extensionSchema.parseMessageSetItem(rawBytes, extension, extensionRegistry, extensions);
            } else {
                unknownFieldSchema.addLengthDelimited(unknownFields, typeId, rawBytes);
            }
        }
        return true;
    }
}
