// Working replacement for the gms Tasks API's task: the outcome of a piece of work, its value or its exception.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract TResult getResult();
    public abstract boolean isSuccessful();
    public abstract Exception getException();
}
