/*
 * Draws one texture looked up in Assets by path, stretched to the actor's bounds and scaled and
 * rotated around the actor's centre, with the actor's alpha applied as a batch tint. Changing the
 * path swaps the drawn texture on the next frame while the bounds stay as they were set.
 */
package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalbeza.app.number_coloring.assets.Assets;

public class ActorImage extends Actor {
    private Assets assets;
    public String texturePath;

    /**
     * A plain flag for callers to read and set; nothing in this class draws or behaves differently
     * because of it.
     */
    private boolean state = false;

    protected String getTexturePath() {
        return texturePath;
    }

    public boolean isState() {
        return state;
    }

    public void setAlpha(float alpha) {
        Color c = getColor();
        c.a = alpha;
        setColor(c);
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }

    public ActorImage(Assets assets, String path, float x, float y) {
        this.texturePath = path;
        this.assets = assets;
        // Bounds take the texture's pixel size, and the origin then centres rotation and scaling
        // on it.
        setBounds(x, y, assets.getTexture(path).getWidth(), assets.getTexture(path).getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public ActorImage(Assets assets, String path, float x, float y, float width, float height) {
        this.texturePath = path;
        this.assets = assets;
        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        float a = color.a;
        // The batch is tinted only below full alpha, multiplying in the parent's alpha; afterwards
        // it goes back to the actor's colour at alpha 1.
        if (a < 1f)
            batch.setColor(color.r, color.g, color.b, a * parentAlpha);

        // The source rectangle is the whole texture, so it is stretched to width and height rather
        // than cropped.
        batch.draw(assets.getTexture(texturePath), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation(),
                0, 0, assets.getTexture(texturePath).getWidth(), assets.getTexture(texturePath).getHeight(),
                false, false);

        if (getColor().a < 1f)
            batch.setColor(color.r, color.g, color.b, 1f);
    }
}
