/*
 * An ImageButton that, when its isEnabled flag is false, draws a disabled-icon texture stretched
 * over itself after the normal button art. Only the two constructors that take a
 * disabledIconTexturePath load that icon. setEnabled only changes the flag used by draw; the shown
 * code does not pass it to the button's own disabled state.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.jalbeza.app.number_coloring.assets.Assets;

public class ToolsImageButton extends ImageButton {

    /**
     * disabledIcon stays null unless a constructor with a texture path was used, so
     * setEnabled(false) needs such a button.
     */
    private Texture outlineTex,disabledIcon;
    private boolean isEnabled = true;

    public ToolsImageButton(Skin skin) {
        super(skin);
    }

    public ToolsImageButton(Skin skin, String styleName) {
        super(skin, styleName);
    }

    public ToolsImageButton(ImageButtonStyle style) {
        super(style);
    }

    /**
     * The Assets argument is not read here, and no disabled icon is loaded.
     */
    public ToolsImageButton(Assets assets, Drawable imageUp){
        super(imageUp);
    }

    public ToolsImageButton(Assets assets, Drawable imageUp, String disabledIconTexturePath) {
        super(imageUp);
        disabledIcon = assets.getTexture(disabledIconTexturePath);

    }

    public ToolsImageButton(Assets assets, Drawable imageUp, Drawable imageDown, String disabledIconTexturePath) {
        // imageDown is used for both the pressed and the checked state.
        super(imageUp, imageDown, imageDown);
        disabledIcon = assets.getTexture(disabledIconTexturePath);
    }

    public ToolsImageButton(Drawable imageUp, Drawable imageDown) {
        super(imageUp, imageDown);
    }

    public ToolsImageButton(Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
        super(imageUp, imageDown, imageChecked);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(!isEnabled){
            // Drawn after super.draw, so the icon covers the button across its full current
            // bounds.
            batch.draw(disabledIcon, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }
    }


    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

}
