// Working replacement for the gms Tasks API's factory of already finished tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <T> Task<T> forResult(T result) { return new Outcome<>(true, result, null); }
    public static <T> Task<T> forException(Exception e) { return new Outcome<T>(true, null, e); }

    /** A task that is finished once [complete] is set; successful when it holds no exception. */
    static final class Outcome<T> extends Task<T> {
        boolean complete; T result; Exception exception;
        Outcome(boolean complete, T result, Exception exception) { this.complete = complete; this.result = result; this.exception = exception; }
        public T getResult() { return result; }
        public boolean isSuccessful() { return complete && exception == null; }
        public Exception getException() { return exception; }
    }
}
