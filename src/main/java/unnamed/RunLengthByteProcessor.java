/*
 * Byte visitor that run-length encodes bytes into a shared RunLengthEncoder, keeping the current
 * symbol and run length on the encoder itself. It returns false to stop the scan once the
 * encoder's output index passes its limit.
 */
package unnamed;

import io.netty.util.ByteProcessor;

public class RunLengthByteProcessor implements ByteProcessor {

    public final RunLengthEncoder encoder;

    public RunLengthByteProcessor(RunLengthEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public boolean process(byte value) {
        boolean retval = true;

        if (encoder.outIndex <= encoder.limit) {

            int previousValue = encoder.lastSymbol;
            int count = encoder.pendingCount;

            if (count == 0) {
                encoder.lastSymbol = value;
                encoder.pendingCount = 1;
            } else {
                if (previousValue == value) {
                    // At 0xFE repeats, the next equal byte flushes the run with length 0xFF. So
                    // 255 identical bytes produce one run and leave pendingCount at 0, and the
                    // following byte starts fresh.
                    if (count == 0xFE) {
                        // Maximum run size exceeded,  write it
                        encoder.writeRun(previousValue & 0xFF, 0xFF);
                        encoder.pendingCount = 0;
                    } else {
                        encoder.pendingCount = count + 1;
                    }
                } else {
                    // A different byte ends the current run. For input AAB, B writes A with count
                    // 2 and starts a new run of 1.
                    encoder.writeRun(previousValue & 0xff, count);
                    encoder.lastSymbol = value;
                    encoder.pendingCount = 1;
                }
            }
        } else {
            retval = false;
        }

        return retval;
    }
}
