// Stand-in for Task of Google Play services Tasks, which no registry serves: a task that is
// already complete when it is handed out, with a result or an exception. Continuations and
// listeners run at once on the calling thread.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Throws, wrapping this task's exception, when the task failed.
     */
    public TResult getResult() {
        if (exception != null) {
            // A plain RuntimeException here; Play services throws its subclass
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /**
     * The new task fails with what the continuation throws; when that is this task's own failure
     * rethrown by getResult, it fails with the original exception.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        try {
            return new Task<>(continuation.then(this), null);
        } catch (Exception e) {
            return new Task<>(null, exception != null && e.getCause() == exception ? exception : e);
        }
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
