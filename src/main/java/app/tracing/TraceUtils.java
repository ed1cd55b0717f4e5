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

    // Leaves a name of up to 127 characters alone; a longer one keeps 124 and is marked with "...", 127 in total.
    public static String truncate(String str) {
        String result = str;
        if (result.length() > 127) {
            result = result.substring(0, 127 - 3) + "...";
        }

        return result;
    }
}
