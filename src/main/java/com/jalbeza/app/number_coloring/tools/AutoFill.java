/*
 * Carries one flood fill from the moment it is queued until it has run. prepare stores the fill
 * point, color, pixmap helper and screen, and raises a shared static counter. run then floods the
 * pixmap, queues a texture reset on the render thread through Gdx.app.postRunnable, and lowers the
 * counter in a finally block. isSavingEnded reads that counter, so it is true only while no
 * prepared fill is waiting for run or still inside it. prepare must come before run or
 * updateTexture, since both use the fields it sets.
 */
package com.jalbeza.app.number_coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.jalbeza.app.number_coloring.PixmapOperations;
import com.jalbeza.app.number_coloring.data.OperationData;
import com.jalbeza.app.number_coloring.screens.ColoringScreen;

import java.util.concurrent.atomic.AtomicInteger;

public class AutoFill implements Runnable {
//  ========================================================================================
//  = Constants
//  ========================================================================================


//  ========================================================================================
//  = Fields  (static)
//  ========================================================================================
    // Fills prepared and not yet run to their end.
    private static final AtomicInteger fillsRunning = new AtomicInteger();
    static public int       fileCounter = 2;
//  ======================================================================================
//  = Getters/Setters  (static)
//  ========================================================================================
    public static boolean isSavingEnded() { return fillsRunning.get() == 0; }
    // ---------------------------------------------------------------------------------------
    public static int resetFramesCounter() {
        // Hands back the current count and zeroes it; from the starting value 2, the first call
        // returns 2 and a second call returns 0.
        int tmp = fileCounter;
        fileCounter = 0;
        return tmp;
    }

//  ========================================================================================
//  = Fields
//  ========================================================================================
    private PixmapOperations pixmapOperations;
    private Texture          changedTexture;
    private ColoringScreen   coloringScreen;
    private float x;
    private float y;
    private int color;
//  ========================================================================================
//  = Override methods
//  ========================================================================================
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The garbage collector calls this before the object is reclaimed; it only logs.
        Gdx.app.log("check finalize: ", " thread ended ");
    }

//  ========================================================================================
//  = Public methods
//  ========================================================================================
    public void fillPixmap(float x, float y, int color) {
        // Delegates to floodFill in OperationData.Fill mode with the given point and color;
        // pixmapOperations is null until prepare has set it.
        pixmapOperations.floodFill(x, y, color, OperationData.Fill);
    }

    /**
     * Stores the arguments and counts the fill as running; no filling happens until run or
     * updateTexture is called.
     */
    public void prepare(float x, float y, int color,
                        PixmapOperations pixmapOperations, Texture changedTexture,ColoringScreen coloringScreen) {
        // The fill is counted before the fields are set, so isSavingEnded turns false as soon as a
        // fill is prepared.
        fillsRunning.incrementAndGet();
        this.pixmapOperations = pixmapOperations;
        this.changedTexture = changedTexture;
        this.x = x;
        this.y = y;
        this.color = color;
        this.coloringScreen = coloringScreen;
    }

//  ========================================================================================
//  = Interface implementation
//  ========================================================================================
    //-------------------------------------------------------------------------------------
    // Fills, then resets the screen texture on the render thread and marks the fill as ended
    //-------------------------------------------------------------------------------------
    @Override
    public void run() {
        try {
            updateTexture();
            // rewriteTexture is queued rather than called here, so it runs later on the render
            // thread with its GL context, after this thread has finished the fill.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    coloringScreen.rewriteTexture(null);
                }
            });
        } finally {
            // This sits in finally so that a fill that throws still lowers the counter; the
            // counter drops as soon as the reset is queued, so isSavingEnded can turn true before
            // rewriteTexture has run.
            fillsRunning.decrementAndGet();
        }
    }

//  ========================================================================================
//  = Getters/Setters
//  ========================================================================================

//  ========================================================================================
//  = Private methods
//  ========================================================================================
    public void updateTexture(){
        // Uses the point and color that prepare stored.
        fillPixmap(x, y, color);
    }
//  ========================================================================================
//  = Underlying components
//  ========================================================================================
}
