/*
 * The libGDX game entry point. create only prepares a batch and the loading image. render paints
 * that image across the 720x1280 view on every frame until the counter passes 10, then calls
 * loadGame once. loadGame builds Assets and hands control to ScreenManager, which picks a screen
 * from the screen and picture values passed to the constructor. Heavy loading therefore starts
 * only after the loading image has been on screen for several frames.
 */
package com.jalbeza.app.number_coloring;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.listeners.AndroidEventListener;
import com.jalbeza.app.number_coloring.screens.ScreenEnum;
import com.jalbeza.app.number_coloring.screens.ScreenManager;

public class Launcher extends Game {

    private String screen;
    private String pictureName;
    public AndroidEventListener androidEventListener;
    private int counter;
    private SpriteBatch batch;
    private Texture loadingTexture;
    private boolean loadingTextureShowed = false;

    private Assets assets;

    public Launcher() {}

    /**
     * The single-argument constructor leaves screen null, which opens templates at tab 2.
     */
    private void loadGame(){
        // Assets are created here, not in create, so loading starts after the loading image has
        // been drawn.
        assets = new Assets();
        Gdx.app.log("Screen: ", String.valueOf(screen));
        // "Painter" or "continue" with a picture name resumes that picture. Without a picture name
        // it opens the templates at tab 0.
        if ("Painter".equals(screen) || "continue".equals(screen)) {
            if (pictureName != null){
                // go for paint
                ScreenManager.getInstance().initialize(this, assets, androidEventListener);
                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_CONTINUE, pictureName);
            } else {
                // go for template screen
                ScreenManager.getInstance().initialize(this, assets, androidEventListener);
                ScreenManager.getInstance().setLastTabIndex(0);
                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES);
            }
        } else {
            // go for template screen
            ScreenManager.getInstance().initialize(this, assets, androidEventListener);
            ScreenManager.getInstance().setLastTabIndex(2);
            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES);
        }
    }

    public Launcher(AndroidEventListener androidEventListener, String screen, String pictureName){
        this.androidEventListener = androidEventListener;
        this.screen = screen;
        this.pictureName = pictureName;
    }

    public Launcher(AndroidEventListener androidEventListener){
        this.androidEventListener = androidEventListener;
    }

    @Override
    public void create () {
        batch = new SpriteBatch();
        loadingTexture = new Texture("ui/loading_01.jpg");

        counter = 0;
        // Makes the Android back key reach the game's input handling instead of leaving the
        // activity by default.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void dispose(){
        super.dispose();
        // Assets stay null if disposal happens before loadGame has run.
        if (assets != null)
            assets.dispose();
        assets = null;
        batch.dispose();
        if (loadingTexture != null)
            loadingTexture.dispose();
    }


    public void exit(){
        // Does nothing when built with the no-argument constructor, because no listener is set.
        if (androidEventListener != null)
            androidEventListener.exit(this);
    }

    @Override
    public void pause(){
        super.pause();
    }

    @Override
    public void render () {
        // Renders the current screen first. Before loadGame has set one, only the loading image
        // below is drawn.
        super.render();

        if (!loadingTextureShowed) {
            Matrix4 matrix = new Matrix4();
            // Projects onto the virtual 720x1280 area so the image fills the screen on any device
            // size.
            matrix.setToOrtho2D(0, 0, Const.WIDTH, Const.HEIGHT);

            batch.setProjectionMatrix(matrix);
            batch.begin();
            batch.draw(loadingTexture, 0, 0, Const.WIDTH, Const.HEIGHT);
            batch.end();

            // counter starts at 0 and is tested before it is incremented. It reaches 11 on the
            // twelfth render, and that is the frame that loads the game.
            if (counter > 10) {
                loadGame();
                loadingTextureShowed = true;
            }
            counter++;
        }
    }

    @Override
    public void resume(){
        super.resume();
    }
}
