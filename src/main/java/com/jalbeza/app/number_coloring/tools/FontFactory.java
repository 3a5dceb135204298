package com.jalbeza.app.number_coloring.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Process-wide singleton that generates FreeType fonts from internal TTF files and registers each
 * one in the skin given to initialize, under the name it is added with.
 */
public class FontFactory {

    /**
     * This is a lazy singleton without synchronization. initialize must run before addFont, or
     * skin is null.
     */
    private static FontFactory instance;

    private Skin skin;
    private BitmapFont font;

    private FontFactory() {
    }

    public static FontFactory getInstance() {
        if (instance == null) {
            instance = new FontFactory();
        }
        return instance;
    }

    public void initialize(Skin skin) {
        this.skin = skin;
    }

    /**
     * Generates the font at size pixels with linear filtering and adds it to the skin as a
     * BitmapFont called name. An incremental font makes its glyphs when they are first drawn, so
     * translated texts outside the default character set still render; its generator stays open
     * for that.
     */
    public void addFont(String ttfPath, String name, boolean incremental, int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(ttfPath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.incremental = incremental;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        font = generator.generateFont(parameter);
        if (!incremental) {
            // A non-incremental font already holds all its glyphs, so its generator can be freed
            // here. An incremental one keeps using it.
            generator.dispose();
        }
        // Adding under an existing name replaces that skin entry.
        skin.add(name, font, BitmapFont.class);
    }

    /**
     * The font made by the latest addFont call.
     */
    public BitmapFont getFont() {
        // This is null before the first addFont.
        return font;
    }
}
