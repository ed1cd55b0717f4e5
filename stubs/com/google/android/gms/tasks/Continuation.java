// Working replacement for the gms Tasks API's continuation: turns a finished task into the next value.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task);
}
