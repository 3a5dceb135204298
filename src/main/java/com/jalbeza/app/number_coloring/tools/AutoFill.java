package com.jalbeza.app.number_coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.jalbeza.app.number_coloring.PixmapOperations;
import com.jalbeza.app.number_coloring.data.OperationData;
import com.jalbeza.app.number_coloring.screens.ColoringScreen;

/**
 * Runnable that flood-fills one point of the pixmap; prepare must be called before run, otherwise
 * the fields it reads are still null or zero.
 */
public class AutoFill implements Runnable {
//  ========================================================================================
//  = Constants
//  ========================================================================================


//  ========================================================================================
//  = Fields  (static)
//  ========================================================================================
    private static boolean  savingEnded = false;
    static public int       fileCounter = 2;
//  ======================================================================================
//  = Getters/Setters  (static)
//  ========================================================================================
    public static boolean isSavingEnded() { return savingEnded; }
    // ---------------------------------------------------------------------------------------
    public static int resetFramesCounter() {
        // Returns the count reached so far and starts the next run from zero, so a caller can read
        // and reset in one step.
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
    //-------------------------------------------------------------------------------------
    // Marks the work as ended and resets the screen texture once this object is collected
    //-------------------------------------------------------------------------------------
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Gdx.app.log("check finalize: ", " thread ended ");
        // The flag is set only from finalize, so isSavingEnded turns true only after the garbage
        // collector has collected an instance, not when run returns.
        savingEnded = true;
        Thread.yield();
        // Blocks the finalizer thread for one second before the texture rewrite; that delay holds
        // up finalization of other objects too.
        Thread.sleep(1000);
        // Runs on the finalizer thread, not the render thread, and needs coloringScreen set by
        // prepare, else it throws a NullPointerException.
        coloringScreen.rewriteTexture(null);
    }

//  ========================================================================================
//  = Public methods
//  ========================================================================================
    public void fillPixmap(float x, float y, int color) {
        // The fill is tagged as OperationData.Fill, so the pixmap operation is recorded as a fill
        // rather than another kind.
        pixmapOperations.floodFill(x, y, color, OperationData.Fill);
    }

    /**
     * Only stores the arguments; no filling happens until run or updateTexture is called.
     */
    public void prepare(float x, float y, int color,
                        PixmapOperations pixmapOperations, Texture changedTexture,ColoringScreen coloringScreen) {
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
    @Override
    public void run() {
        updateTexture();
    }

//  ========================================================================================
//  = Getters/Setters
//  ========================================================================================

//  ========================================================================================
//  = Private methods
//  ========================================================================================
    public void updateTexture(){
        // Uses the point and color saved by prepare, so a run after a second prepare fills with
        // the latest values.
        fillPixmap(x, y, color);
    }
//  ========================================================================================
//  = Underlying components
//  ========================================================================================
}
