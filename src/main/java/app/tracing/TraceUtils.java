/*
 * Opens an Android trace section named by the caller's string, first shortened by truncate and
 * then passed through TaskExceptions.sanitize.
 */
package app.tracing;

import tasks.TaskExceptions;

import android.os.Trace;

public abstract class TraceUtils implements AutoCloseable {

    public static void traceSection(String sectionName) {
        Trace.beginSection(TaskExceptions.sanitize(truncate(sectionName)));
    }

    // Keeps at most 124 characters and marks a cut with "...", 127 in total.
    public static String truncate(String str) {
        String result = str;
        // Because of >=, a name of exactly 124 characters also gets "..." appended, giving 127.
        if (result.length() >= (127 - 3)) {
            result = result.substring(0, 127 - 3) + "...";
        }

        return result;
    }
}
