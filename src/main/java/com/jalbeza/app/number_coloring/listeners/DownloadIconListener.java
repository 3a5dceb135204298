/*
 * Download callback that hands back the downloaded TextureRegion on success.
 */
package com.jalbeza.app.number_coloring.listeners;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface DownloadIconListener {

    public void downloadEndedSuccess(TextureRegion downloadedRegion);
    public void downloadEndedFalse();

}
