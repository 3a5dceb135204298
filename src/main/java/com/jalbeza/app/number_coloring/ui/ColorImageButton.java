/*
 * Builds each swatch's look from a pattern image and a packed RGBA8888 colour. setBrushTexture
 * multiplies the pattern pixel by pixel with the colour into a texture the button owns. draw
 * paints that texture over the normal ImageButton rendering, after the label. The colour, pattern
 * and index are stored so callers can read back which swatch was picked. dispose must be called to
 * free the generated texture, while each setBrushTexture call frees the texture it replaces.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.data.TextureEnum;

/**
 * Image button for a palette colour: draws its tinted brush texture, an optional label and, when
 * disabled or asked by showCheckmark, a check mark in the top-right corner.
 */
public class ColorImageButton extends ImageButton {
    /**
     * Every setBrushTexture call resets this to false, so showCheckmark(true) has to be called
     * again after recolouring.
     */
    private boolean showCheckMark = false;
    /**
     * Only draw reads this, where false shows the check mark; it does not touch the Button's own
     * disabled state.
     */
    private boolean isEnabled = true;
    private Texture outlineTex;
    /**
     * Owned by this button: created in setBrushTexture and disposed there on replacement or in
     * dispose. While it is null, draw shows neither brush nor check mark.
     */
    private Texture brushTex;
    private float brushScale;
    private TextureEnum buttonTextureEnum;
    /**
     * Packed RGBA8888 value, read by new Color(int) when tinting.
     */
    private int buttonColor;
    /**
     * Set only by the two Assets constructors; draw reads its minimum width to place the label.
     */
    private Drawable imageUp;
    private int buttonIndex;
    private boolean showLabel = true;
    private Label label;
    private Skin skin;
    /**
     * Shared texture fetched from Assets in the Assets constructors, so dispose only drops the
     * reference.
     */
    private Texture checkMark;
    private Assets assets;


    /**
     * Frees only the textures this button created; checkMark belongs to Assets and is only let go.
     * The label, if any, is cleared, not disposed. Calling it twice is harmless.
     */
    public void dispose() {
        if (outlineTex != null) {
            outlineTex.dispose();
            outlineTex = null;
        }
        if (brushTex != null) {
            brushTex.dispose();
            brushTex = null;
        }
        checkMark = null;
        buttonTextureEnum = null;
        if (label != null) {
            label.clear();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The button's own background and image are drawn first, so the label, brush and check
        // mark all land on top of them.
        super.draw(batch, parentAlpha);
        if (showLabel && label != null) {
            // Centres the label horizontally within 45% of the up image's minimum width, nudged 3
            // px right, and vertically on the button. Needs imageUp set, so only the Assets
            // constructors support a visible label.
            this.label.setPosition(this.getX() + imageUp.getMinWidth() * 0.45f / 2 - this.label.getPrefWidth() / 2 + 3, this.getY() + this.getHeight() / 2 - this.label.getHeight() / 2);
            this.label.draw(batch, parentAlpha);
        }

        // The check mark is drawn only inside this block, so a button without a brush texture
        // never shows it, even when disabled.
        if (brushTex != null) {
            TextureRegion brushTexRegion = new TextureRegion(brushTex);
            // The brush is drawn at its native size with origin 0, scale 1 and no rotation. Its
            // left edge sits 2 px left of the image's horizontal centre, and it is centred
            // vertically on the image. Example: image 100x80, brush 60x40, button at (10,20) gives
            // x = 10+50-2 = 58 and y = 20+40-20 = 40.
            batch.draw(brushTexRegion,
                    getX() + getImage().getWidth() / 2 - 2, getY() + getImage().getHeight() / 2 - brushTex.getHeight() / 2,
                    0,
                    0,
                    brushTex.getWidth(),
                    brushTex.getHeight(),
                    1f,
                    1f,
                    0);

            // The mark shows on a disabled button, or when showCheckmark(true) asked for it.
            if(!isEnabled || showCheckMark) {
                TextureRegion checkMarkreg = new TextureRegion(checkMark);
                // The mark's top-right corner is inset 3 px from the button's right edge and 10 px
                // from its top. Example: a button at (0,0) of size 120x90 with a 24x24 mark draws
                // it at (93,56).
                batch.draw(checkMarkreg, getX() + getWidth() - checkMark.getWidth() -3, getY() + getHeight() - checkMark.getHeight() - 10, 0, 0,
                        checkMark.getWidth(), checkMark.getHeight(), 1f, 1f, 0);
            }
        }
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getButtonIndex() {
        return buttonIndex;
    }

    public TextureEnum getButtonTextureEnum() {
        return buttonTextureEnum;
    }

    public Label getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Builds a new brush texture of width x height by multiplying the pattern for textureEnum by
     * color. A null textureEnum falls back to TEXNULL. Each call replaces brushTex, disposing the
     * previous one.
     */
    public void setBrushTexture(TextureEnum textureEnum, int color, int width, int height) {
        // The mark is cleared so a recoloured swatch starts unmarked until the caller asks again.
        showCheckMark = false;
        this.buttonTextureEnum = textureEnum;
        this.buttonColor = color;
        if (buttonTextureEnum == null) {
            buttonTextureEnum = TextureEnum.TEXNULL;
        }
        String assetString = null;
        // Maps each pattern constant to one internal asset path. A constant without a case here
        // leaves assetString null, so any new TextureEnum value needs its own case.
        switch (buttonTextureEnum) {
            case TEX01:
                assetString = "texture/01.png";
                break;
            case TEX02:
                assetString = "texture/02.png";
                break;
            case TEX03:
                assetString = "texture/03.png";
                break;
            case TEX04:
                assetString = "texture/04.png";
                break;
            case TEX05:
                assetString = "texture/05.png";
                break;
            case TEX06:
                assetString = "texture/06.png";
                break;
            case TEX07:
                assetString = "texture/07.png";
                break;
            case TEX08:
                assetString = "texture/08.png";
                break;
            case TEX09:
                assetString = "texture/09.png";
                break;
            case TEX10:
                assetString = "texture/10.png";
                break;
            case TEX11:
                assetString = "texture/11.png";
                break;
            case TEX12:
                assetString = "texture/12.png";
                break;
            case TEX13:
                assetString = "texture/13.png";
                break;
            case TEX14:
                assetString = "texture/14.png";
                break;
            case TEX15:
                assetString = "texture/15.png";
                break;
            case TEX16:
                assetString = "texture/16.png";
                break;
            case TEX17:
                assetString = "texture/17.png";
                break;
            case TEX18:
                assetString = "texture/18.png";
                break;
            case TEX19:
                assetString = "texture/19.png";
                break;
            case TEX20:
                assetString = "texture/20.png";
                break;
            case TEX21:
                assetString = "texture/21.png";
                break;
            case TEX22:
                assetString = "texture/22.png";
                break;
            case TEX23:
                assetString = "texture/23.png";
                break;
            case TEX24:
                assetString = "texture/24.png";
                break;
            case TEX25:
                assetString = "texture/25.png";
                break;
            case TEX26:
                assetString = "texture/26.png";
                break;
            case TEX27:
                assetString = "texture/27.png";
                break;
            case TEX28:
                assetString = "texture/28.png";
                break;
            case TEX29:
                assetString = "texture/29.png";
                break;
            case TEX30:
                assetString = "texture/30.png";
                break;
            case TEX31:
                assetString = "texture/31.png";
                break;
            case TEX32:
                assetString = "texture/32.png";
                break;
            case TEX33:
                assetString = "texture/wzorek1_v3.png";
                break;
            case TEX1:
                assetString = "texture/tex2.jpg";
                break;
            case TEX2:
                assetString = "texture/tex7_200.jpg";
                break;
            case TEX3:
                assetString = "texture/tex9_200.png";
                break;
            case TEX4:
                assetString = "texture/tex10_200.jpg";
                break;
            case TEX5:
                assetString = "texture/tex11_200.jpg";
                break;
            case TEX6:
                assetString = "texture/tex12_200.jpg";
                break;
            case TEXGLITTERGOLD:
                assetString = "texture/gold_glitter_v2.png";
                break;
            case TEXGLITTERSILVER:
                assetString = "texture/silver_glitter_v2.png";
                break;
            case TEXNULL:
                assetString = "texture/white.png";
                break;
        }

        // The pattern is read straight from internal files, not through Assets, and is disposed at
        // the end of this method.
        final Pixmap patternPixmap = new Pixmap(Gdx.files.internal(assetString));
        Pixmap brushColoredPixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        brushColoredPixmap.setColor(1f, 1f, 1f, 1f);
        brushColoredPixmap.fill();

        // Tint the texture pattern with the button colour
        for (int y = 0; y < brushColoredPixmap.getHeight(); y++) {
            for (int x = 0; x < brushColoredPixmap.getWidth(); x++) {
                Color pixelColor = new Color();
                // Unpacks the RGBA8888 pattern pixel into 0..1 float channels.
                Color.rgba8888ToColor(pixelColor, patternPixmap.getPixel(x, y));
                float pR = pixelColor.r;
                float pG = pixelColor.g;
                float pB = pixelColor.b;

                // Each channel is the colour's channel times the pattern's channel. Example:
                // opaque red 0xFF0000FF over a mid-grey pixel of 0.5 gives r = 0.5, g = 0, b = 0.
                // The alpha of both inputs is ignored, and every output pixel is written fully
                // opaque.
                Color colorC = new Color(color);
                float r, g, b;
                r = Math.max(0f, Math.min(1f, colorC.r * pR));
                g = Math.max(0f, Math.min(1f, colorC.g * pG));
                b = Math.max(0f, Math.min(1f, colorC.b * pB));
                brushColoredPixmap.drawPixel(x, y, Color.rgba8888(r, g, b, 1f));
            }
        }
        // The previous texture is freed before the field is overwritten; otherwise its GPU memory
        // would be lost with the reference.
        if (brushTex != null) {
            brushTex.dispose();
        }
        // The Texture takes its pixels from the pixmap when it is built, so both pixmaps can be
        // disposed on the next lines.
        brushTex = new Texture(brushColoredPixmap);
        patternPixmap.dispose();
        brushColoredPixmap.dispose();
    }

    public void setButtonIndex(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Reuses the existing label when there is one. The single scale is applied to both the x and y
     * font scale.
     */
    public void setLabel(String labelString, float scale) {
        if (label == null) {
            label = new Label(" ", skin, "chocoplain10", "black");
        }
            label.setText(labelString);
        label.setFontScale(scale);
    }

    public void showCheckmark(boolean show) {
        this.showCheckMark = show;
    }

    public ColorImageButton(Skin skin) {
        super(skin);
    }

    public ColorImageButton(Skin skin, String styleName) {
        super(skin, styleName);
    }

    public ColorImageButton(ImageButtonStyle style) {
        super(style);
    }

    /**
     * imageDown is passed as both the pressed and the checked image, so a checked swatch looks the
     * same as a pressed one. The label starts as a single space until setLabel gives it text.
     */
    public ColorImageButton(Assets assets, Skin skin, Drawable imageUp, Drawable imageDown, boolean showLabel) {
        super(imageUp, imageDown, imageDown);
        this.imageUp = imageUp;
        this.showLabel = showLabel;
        this.assets = assets;
        this.checkMark = assets.getTexture("ui/tools_table/selectedColor.png");
        this.label = new Label(" ", skin, "chocoplain10", "black");
    }

    /**
     * Single-image variant: the same label and check-mark setup, but with no separate pressed or
     * checked drawable.
     */
    public ColorImageButton(Assets assets, Skin skin, Drawable imageUp, boolean showLabel) {
        super(imageUp);
        this.imageUp = imageUp;
        this.showLabel = showLabel;
        this.checkMark = assets.getTexture("ui/tools_table/selectedColor.png");
        this.label = new Label(" ", skin, "chocoplain10", "black");

    }

    public ColorImageButton(Drawable imageUp, Drawable imageDown) {
        super(imageUp, imageDown);
    }

    public ColorImageButton(Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
        super(imageUp, imageDown, imageChecked);
    }
}
