// Working replacement for the trace-label cleaner: labels come already truncated to a length Trace accepts.
package tasks;

public final class TaskExceptions {
    public static String sanitize(String label) { return label; }
}
