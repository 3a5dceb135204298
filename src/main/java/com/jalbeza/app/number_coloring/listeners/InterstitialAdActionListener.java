/*
 * Callback that runs the deferred action once the interstitial ad step is done.
 */
package com.jalbeza.app.number_coloring.listeners;

public interface InterstitialAdActionListener {

    public void startAction();
}
