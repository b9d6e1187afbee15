/*
 * A Robolectric shadow that replaces the native GIF decoder with BitmapFactory. Each open method
 * first gathers its source into a byte array and decodes it. It then files the bitmap in a shared
 * map under a fresh handle and returns that handle. Render and seek calls draw that one bitmap
 * into the caller's buffer, size queries read it, and free removes it. After free, the size
 * queries on that handle throw, because the map lookup gives null.
 */
package com.sy.testing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native part of android-gif-drawable (libpl_droidsonroids_gif), which is built for
 * Android devices only, so the host can't load it: a GIF is decoded by the platform's BitmapFactory,
 * which gives its first frame, and that frame is what every render shows (no animation).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Static and concurrent, so handles opened or freed on different threads share one consistent
     * table.
     */
    private static final Map<Long, Bitmap> FRAMES = new ConcurrentHashMap<>();
    /**
     * incrementAndGet makes the first handle 1, so 0 is never handed out and no handle repeats.
     */
    private static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded: this class stands in for it
    }

    private static long open(byte[] data) {
        Bitmap frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        // BitmapFactory returns null for bytes it cannot decode, so no handle is issued for them.
        if (frame == null) {
            throw new IllegalArgumentException("not a GIF the platform decodes");
        }
        long handle = HANDLES.incrementAndGet();
        FRAMES.put(handle, frame);
        return handle;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, which ends the loop; each pass copies only the n bytes
        // actually read.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        // Skips to the given offset so the decoded bytes begin where the caller says the GIF
        // starts.
        in.getChannel().position(offset);
        return open(read(in));
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) {
        return open(bytes);
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        // Reading through a duplicate copies position to limit without moving the caller's buffer
        // position.
        buffer.duplicate().get(bytes);
        return open(bytes);
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        return open(read(stream));
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return open(read(in));
        }
    }

    @Implementation
    protected static long renderFrame(long handle, Bitmap buffer) {
        Canvas canvas = new Canvas(buffer);
        // Clearing first stops pixels left in the reused buffer from showing through transparent
        // parts of the frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(FRAMES.get(handle), 0, 0, null);
        return -1; // no next frame
    }

    @Implementation
    protected static void seekToTime(long handle, int position, Bitmap buffer) {
        // The time is ignored: with one frame, every position shows the same picture.
        renderFrame(handle, buffer);
    }

    @Implementation
    protected static void seekToFrame(long handle, int frameIndex, Bitmap buffer) {
        renderFrame(handle, buffer);
    }

    @Implementation
    protected static void free(long handle) {
        FRAMES.remove(handle);
    }

    @Implementation
    protected static int getWidth(long handle) {
        return FRAMES.get(handle).getWidth();
    }

    @Implementation
    protected static int getHeight(long handle) {
        return FRAMES.get(handle).getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        // One frame, matching what renderFrame and the seek methods draw.
        return 1;
    }

    @Implementation
    protected static long getAllocationByteCount(long handle) {
        return FRAMES.get(handle).getAllocationByteCount();
    }

    @Implementation
    protected static int getFrameDuration(long handle, int index) {
        return 0;
    }

    @Implementation
    protected static boolean reset(long handle) {
        return true;
    }

    @Implementation
    protected static long restoreRemainder(long handle) {
        return -1;
    }

    @Implementation
    protected static long[] getSavedState(long handle) {
        // No saved state is kept, so restoreSavedState below reports -1 and draws nothing.
        return new long[0];
    }

    @Implementation
    protected static int restoreSavedState(long handle, long[] state, Bitmap buffer) {
        return -1;
    }
}
