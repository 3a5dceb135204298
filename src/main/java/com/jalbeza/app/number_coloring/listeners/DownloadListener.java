/*
 * Download callback with only a success or failure signal, carrying no data.
 */
package com.jalbeza.app.number_coloring.listeners;

public interface DownloadListener {

    public void downloadEndedSuccess();
    public void downloadEndedFalse();
}
