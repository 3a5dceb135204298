// Stand-in for OnCompleteListener of Google Play services Tasks, which no registry serves.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
