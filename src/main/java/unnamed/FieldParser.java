/*
 * Parser for protobuf Field messages that hands each partial parse, with the given extension
 * registry, to Field's own parser. Being partial, the parse does not check that required fields
 * are set.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Field;

/**
 * 指定ExtensionRegistryLite的解析
 *
 */
public final class FieldParser extends AbstractParser<Field> {
    public FieldParser() {
    }

    @Override
    public Field parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensions) throws com.google.protobuf.InvalidProtocolBufferException {
        return Field.parser().parsePartialFrom(input, extensions);
    }
}
