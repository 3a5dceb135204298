package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalbeza.app.number_coloring.assets.Assets;

/**
 * Class that represent a window
 */
public abstract class AbstractWindow extends Window {
//  ========================================================================================
//  = Constants
//  ========================================================================================

//  ========================================================================================
//  = Fields  (static)
//  ========================================================================================

//  ======================================================================================
//  = Getters/Setters  (static)
//  ========================================================================================

//  ========================================================================================
//  = Fields
//  ========================================================================================
    protected Assets assets;
    /**
     * The stage is assigned before initWindow is called from the constructor, and initWindow adds
     * the window to it.
     */
    private Stage stage = null;
    protected float width;
    protected float height;
    protected float x;
    protected float y;
    protected Skin skin;
    protected int align;
//  ========================================================================================
//  = Override methods
//  ========================================================================================

//  ========================================================================================
//  = Public methods
//  ========================================================================================
    /**
     *
     * @param assets assets manager
     * @param stage the window is added to it
     * @param skin a com.badlogic.gdx.scenes.scene2d.ui.Skin to retrieve textures
     * @param align alignment value stored for subclasses
     * @param txt window title
     * @param x initial x position
     * @param y initial y position
     * @param w window width
     * @param h window height
     * @param params extra params for init window
     */
    public AbstractWindow(Assets assets, Stage stage, Skin skin, int align, String txt,float x, float y, float w, float h, Object... params )
    {
        // Fields are set before initWindow runs, because subclasses override initWindow and read
        // assets, skin and sizes there.
        super(txt, skin);
        this.stage = stage;
        this.width = w;
        this.height = h;
        this.x = x;
        this.y = y;
        this.assets = assets;
        this.skin = skin;
        this.align = align;
        // Subclass fields are still unset at this point, so an override of initWindow runs before
        // the subclass constructor body and must not rely on them.
        initWindow(params);
    }

    /**
     * Clear the child actor at specific position
     * @param index index of button
     */
    public void clearButton(int index)
    {
        // An index past the last child is ignored; a negative index is not checked and would
        // throw.
        if(this.getChildren().size > index){
            this.getChildren().get(index).clear();
        }
    }

    public Skin createScrollPaneStyle()
    {
        // The pixmap only gives the blue background color; it is disposed once the texture has
        // been made from it.
        Pixmap pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.06667f, 0.29412f, 0.76078f, 1);
        pixmap.fill();
        //Create a skin and create style for scrollpane using pixmap color as background
        Skin scrollSkin = new Skin();
        ScrollPane.ScrollPaneStyle pane = new ScrollPane.ScrollPaneStyle();
        // The texture is added to the returned skin, so disposing the skin frees it.
        Texture background = new Texture(pixmap);
        scrollSkin.add("default", background);
        pane.background = new TextureRegionDrawable(new TextureRegion(background));
        scrollSkin.add("default", pane);
        pixmap.dispose();
            return scrollSkin;
    }
    /**
     * Clear all actors from window
     */
    public void dispose() {
        // Cells are cleared before the children so that the table layout no longer refers to the
        // removed actors.
        this.getCells().clear();
        this.clearChildren();
        this.clear();
        this.remove();
    }

    @Override
    public float getHeight() {
        return super.getHeight();
    }

    @Override
    public float getWidth() {
        return super.getWidth();
    }

    /**
     * Init window based on window settings
     */
    public void initWindow(Object... params)
    {
        this.setMovable(false);
        this.invalidate();
        this.setWidth(width);
        this.setHeight(height);
        this.setX(x);
        this.setY(y);
        this.stage.addActor(this);
        // Every window starts hidden; callers show it through setVisibleWindow.
        this.setVisible(false);
    }

    /**
     * Check if window isVisible
     * @return status
     */
    public boolean isWindowVisible()
    {
        return this.isVisible();
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
    }

    /**
     * Set some button visible or invisible
     * @param index index of button
     * @param visible boolean visible or not visible
     */
    public void setVisibleButton(int index, boolean visible)
    {
        if(this.getChildren().size > index){
            this.getChildren().get(index).setVisible(visible);
        }
    }

    /**
     * Set visible to window
     * @param visible boolean visible or not visible
     */
    public void setVisibleWindow(boolean visible)
    {
        // Visibility changes through an action, so it takes effect on the next stage act call, not
        // at once.
        this.addAction(Actions.visible(visible));
    }

//  ========================================================================================
//  = Interface implementation
//  ========================================================================================

//  ========================================================================================
//  = Getters/Setters
//  ========================================================================================
    public Actor getActor(){
        return this;
    }
    public Window getWindow(){
        return this;
    }
//  ========================================================================================
//  = Private methods
//  ========================================================================================

//  ========================================================================================
//  = Underlying components
//  ========================================================================================
}
