/*
 * Parser for protobuf Duration messages that hands every parse to the parser Duration supplies; as
 * a partial parse, it does not check that the message is initialized.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Duration;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class DurationParser extends AbstractParser<Duration> {

    @Override
    public Duration parsePartialFrom(
        final CodedInputStream in,
        final ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // The registry is passed on for extension lookup.
        return Duration.parser().parsePartialFrom(in, extensionRegistry);
    }

  }
