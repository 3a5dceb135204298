// Stand-in for Tasks of Google Play services Tasks, which no registry serves: makes tasks that
// are already complete.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() { }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
