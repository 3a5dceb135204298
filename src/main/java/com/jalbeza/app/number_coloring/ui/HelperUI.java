/*
 * Static factories that wrap an ImageButtonStyle in a new Skin under the name "default", so a
 * button can be built from the returned skin. One uses texture images for the button states; the
 * other uses a pixmap as the background of every state, with an optional nine-patch image on top.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.jalbeza.app.number_coloring.assets.Assets;

public class HelperUI {

    /**
     * If either state name is null, both are ignored and the default button textures are used; the
     * down image also serves as checked, and the up image as over.
     */
    public static Skin createButtonSkin(Assets assets, String upStateName, String downStateName) {
        Skin skin = new Skin();
        ImageButton.ImageButtonStyle theStyle = new ImageButton.ImageButtonStyle();
        if (upStateName == null || downStateName == null) {
            theStyle.up = assets.getTextureDrawable("ui/button.png");
            theStyle.down = assets.getTextureDrawable("ui/buttonchecked.png");
            theStyle.checked = assets.getTextureDrawable("ui/buttonchecked.png");
            theStyle.over = assets.getTextureDrawable("ui/button.png");
        } else {
            theStyle.up = assets.getTextureDrawable(upStateName);
            theStyle.down = assets.getTextureDrawable(downStateName);
            theStyle.checked = assets.getTextureDrawable(downStateName);
            theStyle.over = assets.getTextureDrawable(upStateName);
        }
        skin.add("default", theStyle);

        return skin;
    }

    public static Skin createColorButtonSkin(Assets assets, String upStateName, Pixmap pixmap) {
        Skin skin = new Skin();
        // The texture built from the pixmap is added to the skin, so disposing the skin releases
        // it; the pixmap itself stays with the caller.
        skin.add("background", new Texture(pixmap));

        ImageButton.ImageButtonStyle theStyle = new ImageButton.ImageButtonStyle();
        theStyle.up = skin.newDrawable("background");
        theStyle.down = skin.newDrawable("background");
        theStyle.checked = skin.newDrawable("background");
        theStyle.over = skin.newDrawable("background");

        // Without a nine-patch name the button shows only the background, with no image on top.
        if (upStateName != null) {
            theStyle.imageUp = skin.newDrawable(
                    new NinePatchDrawable(assets.getNinePatch(upStateName)));
            theStyle.imageChecked = skin.newDrawable(
                    new NinePatchDrawable(assets.getNinePatch(upStateName)));
        }

        skin.add("default", theStyle);

        return skin;
    }

}
