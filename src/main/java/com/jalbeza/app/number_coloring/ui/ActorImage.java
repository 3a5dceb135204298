/*
 * Draws one texture as a scene2d actor, looking the texture up in Assets by its path on every
 * draw. The first constructor sizes the actor to the texture and the second to a given width and
 * height; both put the origin at the center. draw stretches the whole texture over the actor's
 * bounds, applies its scale and rotation, and tints it with the actor color. The state flag is
 * only stored and returned for callers.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;

public class ActorImage extends Actor implements Const {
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
    private Assets assets;
    /**
     * Public and read on every draw, so assigning it switches the drawn texture from the next
     * frame on.
     */
    public String texturePath;
    private boolean state = false;
//  ========================================================================================
//  = Override methods
//  ========================================================================================

//  ========================================================================================
//  = Public methods
//  ========================================================================================
    /**
     * constructor sized by the texture
     * @param texturePath
     * @param x
     * @param y
     * @param assets
     */
    public ActorImage(String texturePath, float x, float y, Assets assets) {
        this.texturePath = texturePath;
        this.assets = assets;
        // The texture is looked up for its width and height; a 64 by 48 texture gives a 64 by 48
        // actor at (x, y).
        this.setBounds(x,y,assets.getTexture(texturePath).getWidth(), assets.getTexture(texturePath).getHeight());
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
    }

    public ActorImage(String texturePath, float x, float y,float w,float h, Assets assets) {
        this.texturePath = texturePath;
        this.assets = assets;
        // The bounds do not depend on the texture, so this constructor never looks the path up in
        // Assets.
        this.setBounds(x,y,w,h);
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
    }

    /**
     * Draw the texture with the actor's color, bounds, scale and rotation
     * @param batch
     * @param parentAlpha
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {

        Color color = getColor();
        float priorColor = batch.getPackedColor();
        // The drawn alpha is the actor's alpha times the parent's: an actor at 0.5 inside a parent
        // at 0.8 draws at 0.4.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // The pivot is always half the width and height, not the origin set on the actor. The
        // source rectangle spans the full texture, so a 64 by 64 texture in a 128 by 32 actor is
        // stretched to fit.
        batch.draw(assets.getTexture(texturePath), getX(), getY(),getWidth()/2, getHeight()/2, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation(), 0, 0,  assets.getTexture(texturePath).getWidth(), assets.getTexture(texturePath).getHeight(), false, false);
        // Restores the batch color it found, so that later draws are not tinted.
        batch.setPackedColor(priorColor);
    }
    protected String getTexturePath() {
        return texturePath;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Only the path changes; the bounds set by the constructor stay as they were.
     */
    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }
//  ========================================================================================
//  = Interface implementation
//  ========================================================================================

//  ========================================================================================
//  = Getters/Setters
//  ========================================================================================

//  ========================================================================================
//  = Private methods
//  ========================================================================================

//  ========================================================================================
//  = Underlying components
//  ========================================================================================
}
