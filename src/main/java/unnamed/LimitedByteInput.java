package unnamed;

import java.io.IOException;

import org.jboss.marshalling.ByteInput;

public class LimitedByteInput implements ByteInput {

    public static final class LimitExceededException extends IOException {

        public static final long serialVersionUID = 1L;

    }

    static {
        new LimitExceededException();
    }

    public LimitedByteInput(@SuppressWarnings("unused") ByteInput input, long limit) {
        // A limit of zero or below is rejected, so 1 is the smallest limit accepted.
        if (limit <= 0) {
            throw new IllegalArgumentException("The limit MUST be > 0");
        }
    }

}
