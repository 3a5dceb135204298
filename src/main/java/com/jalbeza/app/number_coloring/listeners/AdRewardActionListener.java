/*
 * Callback for the outcome of a rewarded ad: success, stopped or failed.
 */
package com.jalbeza.app.number_coloring.listeners;

public interface AdRewardActionListener {

    void actionSuccess();
    void actionStopped();
    void actionFailed();
}
