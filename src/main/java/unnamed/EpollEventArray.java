/*
 * Reserves native memory for a given number of epoll_event structs, using struct sizes and offsets
 * read from the native layer.
 */
package unnamed;

import io.netty.channel.epoll.Native;
import io.netty.util.internal.PlatformDependent;

/**
 * Allocates an array of epoll_event structs
 */
public final class EpollEventArray {
    public static final int EPOLL_EVENT_SIZE = Native.sizeofEpollEvent();
    public static final int EPOLL_DATA_OFFSET = Native.offsetofEpollData();

    public long memoryAddress;
    public int length;

    public EpollEventArray(int length) {
        // Zero or negative counts are rejected before any memory is allocated.
        if (length < 1) {
            throw new IllegalArgumentException("length must be >= 1 but was " + length);
        }
        this.length = length;
        // The size is length times the native struct size, so 4 events take 4 × EPOLL_EVENT_SIZE
        // bytes.
        memoryAddress = PlatformDependent.allocateMemory(length * EPOLL_EVENT_SIZE);
    }
}
