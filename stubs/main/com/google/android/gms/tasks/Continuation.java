// Stand-in for Continuation of Google Play services Tasks, which no registry serves.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {

    TContinuationResult then(Task<TResult> task) throws Exception;
}
