/*
 * Draws a template thumbnail button with optional badges layered over the ImageButton image: a
 * finished checkmark, a "new" label and a lock icon. Three constructors fill the flags and badge
 * textures in different ways: from explicit booleans, from a Template's new and locked state, or
 * from textures the caller passes in. The setters change the flags at any time, and draw reads
 * them on every frame, so a change shows on the next draw.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.data.Template;

public class CustomTemplateButton extends ImageButton {
    /**
     * These flags are read by draw each frame to decide which badges to paint; thumb, when set, is
     * stretched over the whole button area.
     */
    private boolean showNewLabel;
    private boolean isLocked;
    private TextureRegion thumb;
    private Texture newLabelTexture;
    private Texture lockedTexture;
    private boolean isWorkFinished;
    private Texture labelWorkFinished;

    public CustomTemplateButton(Drawable imageUp, boolean showNewLabel, boolean isLocked, Assets assets) {
        super(imageUp);
        this.showNewLabel = showNewLabel;
        this.isLocked = isLocked;
        newLabelTexture = assets.getTexture("ui/new_02.png");
        lockedTexture = assets.getTexture("ui/ico_star2.png");
    }

    /**
     * Releases each badge texture that was assigned; the null checks matter because the first
     * constructor never assigns the finished-work texture.
     */
    public void dispose() {
        if (newLabelTexture != null)
            newLabelTexture.dispose();
        if (labelWorkFinished != null)
            labelWorkFinished.dispose();
        if (lockedTexture != null)
            lockedTexture.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Paint order sets the stacking: button image, then the thumbnail, then the badges, so the
        // lock icon ends up on top of any badge it overlaps.
        super.draw(batch, parentAlpha);

        if (thumb != null) {
            batch.draw(thumb, getX(), getY(), getWidth(), getHeight());
        }

        // The checkmark sits flush in the top-right corner at its native size, so a 40x40 icon on
        // a 200x200 button at (0,0) is drawn at (160,160).
        if (isWorkFinished) {
            batch.draw(labelWorkFinished,
                    getX() + getWidth() - labelWorkFinished.getWidth(),
                    getY() + getHeight() - labelWorkFinished.getHeight(),
                    labelWorkFinished.getWidth(),
                    labelWorkFinished.getHeight());
        }
        // The "new" label is anchored to the top-left corner at its native size.
        if (showNewLabel) {
            batch.draw(newLabelTexture,
                    getX(),
                    getY() + getHeight() - newLabelTexture.getHeight(),
                    newLabelTexture.getWidth(),
                    newLabelTexture.getHeight());
        }
        // The lock icon is inset 10 units from the top-right corner, so on the same 200x200 button
        // a 40x40 icon lands at (150,150).
        if (isLocked) {
            batch.draw(lockedTexture,
                    getX() + getWidth() - lockedTexture.getWidth() - 10f,
                    getY() + getHeight() - lockedTexture.getHeight() - 10f,
                    lockedTexture.getWidth(),
                    lockedTexture.getHeight());
        }
    }

    public TextureRegion getThumb() {
        return thumb;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isWorkFinished() {
        return isWorkFinished;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setThumb(TextureRegion thumb) {
        this.thumb = thumb;
    }

    public void setWorkFinished(boolean workFinished) {
        isWorkFinished = workFinished;
    }

    /**
     * Takes the new and locked flags from the template; the lock icon is the heart when the
     * template is locked by ad rewards and the star otherwise.
     */
    public CustomTemplateButton(Drawable imageUp, Template template, boolean isWorkFinished, Assets assets) {
        super(imageUp);

        this.showNewLabel = template.isNewTemplate();
        this.isLocked = template.isTemplateLocked();
        this.isWorkFinished = isWorkFinished;

        labelWorkFinished = assets.getTexture("ui/ico_check3.png");
        newLabelTexture = assets.getTexture("ui/new_02.png");
        if (template.isTemplateLockedByAdrewards()) {
            lockedTexture = assets.getTexture("ui/ico_heart_2.png");
        } else {
            lockedTexture = assets.getTexture("ui/ico_star2.png");
        }
        lockedTexture = lockedTexture;
    }

    /**
     * Uses the badge textures the caller supplies instead of loading them from assets.
     */
    public CustomTemplateButton(Drawable imageUp, Template template, boolean isWorkFinished, Texture newLabelTexture,
                                Texture labelWorkFinished, Texture lockedTexture, Assets assets) {
        super(imageUp);

        this.showNewLabel = template.isNewTemplate();
        this.isLocked = template.isTemplateLocked();
        this.isWorkFinished = isWorkFinished;

        this.labelWorkFinished = labelWorkFinished;
        this.newLabelTexture = newLabelTexture;
        this.lockedTexture = lockedTexture;
    }
}
