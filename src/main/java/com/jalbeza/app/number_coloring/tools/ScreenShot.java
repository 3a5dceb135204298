/*
 * Saves a capture of the rendered screen as a numbered PNG in two steps. prepare reads a fixed 360
 * by 640 block from the bottom-left of the GL framebuffer into a new Pixmap and raises a static
 * counter. run makes no GL calls and can go to another thread; it writes the captured pixmap to
 * external storage, disposes it and lowers the counter. Write errors are posted on the EventBus as
 * EventException instead of being thrown. run saves whatever pixmap the last prepare captured, so
 * prepare must come first.
 */
package com.jalbeza.app.number_coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.jalbeza.app.number_coloring.helpers.EventException;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class ScreenShot implements Runnable {
//  ========================================================================================
//  = Constants
//  ========================================================================================

//  ========================================================================================
//  = Fields (static)
//  ========================================================================================

    // Screenshots prepared and not yet saved (or failed to save).
    private static final AtomicInteger savesRunning = new AtomicInteger();
    /**
     * Holds the next number used in a saved file name; saveScreenshot reads it and then advances
     * it.
     */
    static public int       fileCounter = 2;

//  ======================================================================================
//  = Getters/Setters (static)
//  ========================================================================================
    public static boolean isSavingEnded() { return savesRunning.get() == 0; }

    public static int resetFramesCounter() {
        int tmp = fileCounter;
        fileCounter = 0;
        return tmp;
    }


//  ========================================================================================
//  = Fields
//  ========================================================================================
    private Pixmap pixmap;
//  ========================================================================================
//  = Public methods
//  ========================================================================================
    public void getScreenshot(int x, int y, int w, int h, boolean yDown) {
        {
            // Read from (x,y) on rendered screen a rectangular block with width w and height h.
            Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
            // RGBA8888 uses 4 bytes per pixel, and the pack alignment of 1 set above keeps rows
            // unpadded, so the read fills the buffer exactly: 360 by 640 gives 921600 bytes.
            pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
            Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixmap.getPixels());
            pixmap.setFilter(Pixmap.Filter.BiLinear);
        }
    }

    //-------------------------------------------------------------------------------------
    // Captures the screen area to be saved later
    //-------------------------------------------------------------------------------------
    public void prepare() {
        // The save is counted before capturing, so isSavingEnded stays false from here until the
        // finally in saveScreenshot runs.
        savesRunning.incrementAndGet();
        // This must run on the render thread because getScreenshot calls Gdx.gl.
        getScreenshot(0, 0, 360, 640,true);
    }

//  ========================================================================================
//  = Interface implementation
//  ========================================================================================
    @Override
    public void run() {
        saveScreenshot();
    }

//  ========================================================================================
//  = Getters/Setters
//  ========================================================================================

//  ========================================================================================
//  = Private methods
//  ========================================================================================
    public void saveScreenshot()
    {
        try
        {
            // The counter is formatted to six digits with Locale.US so the digits stay ASCII; with
            // fileCounter at 2 the file is shot_000002.png and the counter moves to 3.
            FileHandle file = Gdx.files.external("/NumberColoring/frames/shot_"+ String.format(Locale.US,"%06d", fileCounter++) +".png");
            PixmapIO.writePNG(file, pixmap);
        }
        catch (Exception e) {
            // The failure goes to EventBus subscribers and is not rethrown, so run returns
            // normally.
            EventBus.getDefault().post(new EventException(e));
        }
        finally {
            // The pixmap is freed whether or not writePNG throws; the error is posted on the
            // event bus.
            pixmap.dispose();
            // Lowered last, after the pixmap is freed, whether or not the write succeeded.
            savesRunning.decrementAndGet();
        }
    }

//  ========================================================================================
//  = Underlying components
//  ========================================================================================
}
