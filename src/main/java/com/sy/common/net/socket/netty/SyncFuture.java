/*
 * One-shot holder for a reply awaited across threads: the get methods block on a latch with a
 * count of one until setResponse is called. Cancelling is not supported.
 */
package com.sy.common.net.socket.netty;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SyncFuture<T> implements Future<T> {
    public T response;
    public long beginTime = System.currentTimeMillis();
    public CountDownLatch latch = new CountDownLatch(1);

    public SyncFuture() {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return response != null;
    }

    @Override
    public T get() throws InterruptedException {
        latch.await();
        return response;
    }

    @Override
    public T get(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        // On timeout it returns null; for example, get(3, SECONDS) with no setResponse returns
        // null after about 3 seconds. A stored null response also reads as null.
        if (latch.await(timeout, unit)) {
            return response;
        }
        return null;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setResponse(T response) {
        this.response = response;
        // The count drops only after the assignment, so a thread woken in get sees the value;
        // later calls overwrite it but cannot reopen the latch.
        latch.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }


}
