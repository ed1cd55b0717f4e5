// Working replacement for the gms Tasks API's completion source: a task finished later, once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Tasks.Outcome<T> task = new Tasks.Outcome<>(false, null, null);
    public Task<T> getTask() { return task; }
    public synchronized boolean trySetResult(T result) {
        if (task.complete) return false;
        task.result = result;
        return task.complete = true;
    }
}
