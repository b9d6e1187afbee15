/*
 * A Runnable that delivers a task's exception to the dispatcher's failure listener, if one is set.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * <p>
 * 将任务的异常回调给已注册的失败监听.
 *
 */
public final class TaskFailureRunnable implements Runnable {

    public final FailureDispatcher completion;

    public final Task task;

    public TaskFailureRunnable(FailureDispatcher completion, Task task) {
        this.completion = completion;
        this.task = task;
    }

    @Override
    public void run() {
        // The dispatcher's lock is held across the null check and the call, so code that also
        // takes this lock cannot clear the listener between them.
        synchronized (completion.lock) {
            if (completion.failureListener != null) {
                completion.failureListener.onFailure(task.getException());
            }
        }
    }

}
