/*
 * Builds a fixed-size share dialog on a rounded, solid-colour background made from a generated
 * pixmap. Callers add rows with addButton, each an icon with an optional label, which runs its
 * listener after a brief fade when clicked.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;

public class GalleryShareWindow extends AbstractWindow {

    public GalleryShareWindow(Assets assets, Stage stage, Skin skin) {
        super(assets, stage, skin, 1, "",
              60f, 500f, 600f, 350f);

        // The rounded-rectangle pixmap is sized from the window's width and height, 600 by 350 as
        // passed to the superclass.
        Pixmap bgPixmap = Assets.getPixmapRoundedRectangle((int) width, (int) height, 9,
                Color.rgba8888(new Color(0.06667f, 0.29412f, 0.76078f, 1)));
        background(new TextureRegionDrawable(new TextureRegion(new Texture(bgPixmap))));
        // The Texture holds the pixel data once it is created, so the Pixmap is disposed right
        // away.
        bgPixmap.dispose();
    }

    /**
     * Each call appends one row; align positions both the row's contents and the row's cell in the
     * window.
     */
    public void addButton(String icon, CustomLabel text, int align,
                          final WindowEventListener windowEventListener) {
        final Table row = new Table();
        row.add(new Image(assets.getTextureDrawable(icon))).top();
        if (text != null) {
            row.add(text).padLeft(20).padBottom(20);
        }

        row.align(align);
        row.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A row without a listener ignores clicks completely, with no fade.
                if (windowEventListener != null) {
                    row.addAction(Actions.sequence(Actions.alpha(0.50f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(
                                new Runnable() {
                                    public void run() {
                                        windowEventListener.windowButtonClicked();
                                    }
                                })));
                }
            }
        });
        // A new row is started before adding, so each button sits on its own line with 10 units of
        // left and bottom padding.
        row().align(Align.top);
        add(row).padBottom(10).padLeft(10).align(align).expandX().fillX();
    }
}
