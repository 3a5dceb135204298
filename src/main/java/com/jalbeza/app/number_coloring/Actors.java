package com.jalbeza.app.number_coloring;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Ready-made actors that are added to a stage and look after themselves.
 */
public class Actors {

    /**
     * A short message centred near the top of the 720x1280 stage: it fades in, stays for two
     * seconds, fades out and removes itself. The text uses the skin's "chocoplain10" font in
     * "white" over a translucent dark box.
     */
    public static Actor topToast(String text, Skin skin) {
        // A 1x1 pixel stretched by the drawable fills the whole table; alpha 0.7 gives the
        // translucent dark box.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.7f);
        pixmap.fill();
        final Texture background = new Texture(pixmap);
        // The pixels have been uploaded into the texture, so the pixmap can go now. The texture
        // lives until the toast's last action frees it.
        pixmap.dispose();

        Label label = new Label(text, skin, "chocoplain10", "white");
        label.setFontScale(0.5f);

        final Table toast = new Table();
        toast.setBackground(new TextureRegionDrawable(new TextureRegion(background)));
        toast.add(label).pad(20, 40, 20, 40);
        toast.pack();
        // The toast is centred horizontally, and its top edge sits 200 units below the top of the
        // stage.
        toast.setPosition((Const.WIDTH - toast.getWidth()) / 2, Const.HEIGHT - 200 - toast.getHeight());
        toast.setTouchable(Touchable.disabled);

        // The toast starts fully transparent, so fadeIn has something to fade from.
        toast.getColor().a = 0;
        toast.addAction(Actions.sequence(
                Actions.fadeIn(0.3f),
                Actions.delay(2f),
                Actions.fadeOut(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is removed before its texture is disposed, so it is never
                        // drawn with a freed texture.
                        toast.remove();
                        background.dispose();
                    }
                })
        ));
        return toast;
    }
}
