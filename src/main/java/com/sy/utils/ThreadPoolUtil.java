/*
 * Creates named thread pools with five core threads. Each pool gets its own nested factory, which
 * labels every worker with the given name plus a running counter and resets its daemon status and
 * priority.
 */
package com.sy.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理类
 */
public class ThreadPoolUtil {

    /**
     * 创建线程池
     * @param threadName 线程名称
     */
    public static ExecutorService newThreadPoolExecutor(String threadName) {
        // Five core threads and a maximum of ten, and extra threads stop after 5000 ms idle. The
        // unbounded LinkedBlockingQueue accepts every task, so once five threads are busy new work
        // waits in the queue.
        return new ThreadPoolExecutor(5, 10, 5000, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                new DefaultThreadFactory(threadName));
    }

    /**
     * 自定义线程工厂
     */
    public static class DefaultThreadFactory implements ThreadFactory {

        public final ThreadGroup group;

        /**
         * Starts at 1 and each newThread call takes the next value, so names run name-thread-1,
         * name-thread-2 and so on.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        public final String namePrefix;

        public DefaultThreadFactory(String threadName) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = threadName + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix +
                             threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here to non-daemon and NORM_PRIORITY.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

}
