/*
 * Encodes and decodes the IM frame with the protobuf lite runtime, written by hand rather than
 * generated. Message is an immutable value of three fields, and Builder is the only way to make
 * one; the parser and toBuilder both go through it. Decoding runs PARSER, which feeds the stream
 * into Builder.mergeFrom and returns buildPartial; encoding runs writeTo, whose length
 * getSerializedSize gives in advance. A field at its proto3 default (empty string, command 0) is
 * never written, so DEFAULT_INSTANCE encodes to zero bytes and empty input decodes to a message
 * with all three defaults.
 */
package cn.sooying.im.netty;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * IM frame, written by hand over this schema (proto3, shared by the app and the replacement server):
 * <pre>
 * message Message {
 *   enum CommandType { NORMAL = 0; HEARTBEAT_REQUEST = 1; HEARTBEAT_RESPONSE = 2; }
 *   string requestId = 1;
 *   CommandType cmd = 2;
 *   string content = 3;
 * }
 * </pre>
 */
public final class MessageBase {

    /**
     * Only a namespace for Message, so it has no instances.
     */
    private MessageBase() {
    }

    /**
     * Every field is final and set only by the private constructor, so a change means toBuilder,
     * set, then build a new message.
     */
    public static final class Message extends AbstractMessageLite<Message, Message.Builder> {

        /**
         * Implements EnumLite so the runtime can read the wire number through getNumber.
         */
        public enum CommandType implements Internal.EnumLite {
            NORMAL(0),
            HEARTBEAT_REQUEST(1),
            HEARTBEAT_RESPONSE(2);

            private final int value;

            CommandType(int value) {
                this.value = value;
            }

            @Override
            public int getNumber() {
                return value;
            }

            /**
             * Maps a wire number to its constant and any other number to null; e.g. 2 gives
             * HEARTBEAT_RESPONSE, 7 gives null.
             */
            public static CommandType forNumber(int value) {
                switch (value) {
                    case 0:
                        return NORMAL;
                    case 1:
                        return HEARTBEAT_REQUEST;
                    case 2:
                        return HEARTBEAT_RESPONSE;
                    default:
                        return null;
                }
            }
        }

        /**
         * All three fields are at their defaults, so this instance writes nothing and has a
         * serialized size of 0.
         */
        public static final Message DEFAULT_INSTANCE = new Message("", 0, "");

        /**
         * Parses by merging the whole stream into a fresh Builder; buildPartial is enough because
         * isInitialized is always true.
         */
        private static final Parser<Message> PARSER = new AbstractParser<Message>() {
            @Override
            public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new Builder().mergeFrom(input, extensionRegistry).buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    // InvalidProtocolBufferException is itself an IOException, so it is caught
                    // first and rethrown unchanged; any other IOException is wrapped so only the
                    // declared type escapes.
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
            }
        };

        /**
         * Never null: the constructor only receives builder values, and the builder setters reject
         * null.
         */
        private final String requestId;
        // Kept as a number so values this build does not know survive a round trip.
        private final int cmd;
        private final String content;

        private Message(String requestId, int cmd, String content) {
            this.requestId = requestId;
            this.cmd = cmd;
            this.content = content;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getRequestId() {
            return requestId;
        }

        /** NORMAL for a number this build does not know (proto3 would give UNRECOGNIZED). */
        public CommandType getCmd() {
            CommandType type = CommandType.forNumber(cmd);
            return type == null ? CommandType.NORMAL : type;
        }

        public String getContent() {
            return content;
        }

        /**
         * Must skip exactly the fields getSerializedSize skips and in the same order, since the
         * runtime sizes its output from that method.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!requestId.isEmpty()) {
                output.writeString(1, requestId);
            }
            // Written as the raw number, so a command value read earlier but unknown to
            // CommandType goes back out unchanged.
            if (cmd != 0) {
                output.writeEnum(2, cmd);
            }
            if (!content.isEmpty()) {
                output.writeString(3, content);
            }
        }

        @Override
        public int getSerializedSize() {
            // E.g. requestId "ab", cmd HEARTBEAT_REQUEST, content "": 1 tag + 1 length + 2 bytes,
            // plus 1 tag + 1 value byte, gives 6.
            int size = 0;
            if (!requestId.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, requestId);
            }
            if (cmd != 0) {
                size += CodedOutputStream.computeEnumSize(2, cmd);
            }
            if (!content.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, content);
            }
            return size;
        }

        @Override
        public Parser<Message> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        @Override
        public Builder toBuilder() {
            // A fresh builder already holds the defaults, so merging copies exactly the
            // non-default fields and the result builds an equal message.
            return new Builder().internalMergeFrom(this);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * proto3 has no required fields, so building and parsing never fail for a missing field.
         */
        @Override
        public boolean isInitialized() {
            return true;
        }

        public static final class Builder extends AbstractMessageLite.Builder<Message, Builder> {
            /**
             * These start values equal DEFAULT_INSTANCE, so a builder with nothing set builds a
             * default message.
             */
            private String requestId = "";
            private int cmd;
            private String content = "";

            private Builder() {
            }

            public Builder setRequestId(String value) {
                // Rejecting null keeps every field non-null, which writeTo and getSerializedSize
                // rely on when they call isEmpty.
                if (value == null) {
                    throw new NullPointerException();
                }
                requestId = value;
                return this;
            }

            public Builder setCmd(CommandType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Only the three known constants can be set here; an unknown command number enters
                // a builder only through mergeFrom.
                cmd = value.getNumber();
                return this;
            }

            public Builder setContent(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                content = value;
                return this;
            }

            @Override
            public Builder clear() {
                requestId = "";
                // Back to the same defaults a new builder starts with.
                cmd = 0;
                content = "";
                return this;
            }

            @Override
            public Message build() {
                // Same as buildPartial, since no field can be missing.
                return buildPartial();
            }

            @Override
            public Message buildPartial() {
                return new Message(requestId, cmd, content);
            }

            @Override
            public Builder clone() {
                // Snapshots the current values into a message and copies them into a new builder,
                // so later changes to either builder stay separate.
                return new Builder().internalMergeFrom(buildPartial());
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Reads tags until readTag returns 0, which marks the end of the input.
                while (true) {
                    int tag = input.readTag();
                    // A tag is field number times 8 plus wire type: 10 is field 1 as
                    // length-delimited, 16 is field 2 as varint, 26 is field 3 as
                    // length-delimited.
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            // Invalid UTF-8 throws InvalidProtocolBufferException; when a field
                            // appears twice, the later value overwrites the earlier.
                            requestId = input.readStringRequireUtf8();
                            break;
                        case 16:
                            cmd = input.readEnum();
                            break;
                        case 26:
                            content = input.readStringRequireUtf8();
                            break;
                        default:
                            // Unknown fields are read past and not kept; skipField returns false
                            // on an end-group tag, which also ends this merge.
                            if (!input.skipField(tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            @Override
            protected Builder internalMergeFrom(Message other) {
                // A default value in other leaves the builder's value in place, so merging never
                // clears a field set here.
                if (!other.requestId.isEmpty()) {
                    requestId = other.requestId;
                }
                if (other.cmd != 0) {
                    cmd = other.cmd;
                }
                if (!other.content.isEmpty()) {
                    content = other.content;
                }
                return this;
            }

            @Override
            public Message getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public boolean isInitialized() {
                return true;
            }
        }
    }
}
