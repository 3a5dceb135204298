/*
 * Shows a brush choice as an image button: setBrushTexture multiplies a texture file by a color
 * into brushTex, and draw paints, over the base button, an optional label, that brush, a check
 * mark and a green progress bar from updateProgressPixmap. Textures made here are owned by the
 * button and freed by dispose, or when a newer one replaces them. The check mark texture comes
 * from Assets and is shared. Only the constructor taking Assets, a Skin, two drawables and a flag
 * creates a progress texture, so the bar appears only on buttons built that way or after
 * updateProgressPixmap.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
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
 * Image button that can show a color-tinted brush texture, a text label, a check mark while
 * disabled or asked for by showCheckmark, and a green vertical progress bar.
 */
public class BrushImageButton extends ImageButton {

	/**
	 * Set only by the constructor that also takes a down drawable.
	 */
	private Assets assets;
	
	private boolean		showCheckMark = false;
	private Texture		checkMark;
	
	private Label		label;
	private boolean		isEnabled = true;
	private boolean		showLabel = true;
	
	private Skin		skin;
	private int			buttonIndex;
	/**
	 * brushTex holds the tinted brush from setBrushTexture and is null until that first call,
	 * which also keeps draw from painting the brush or the check mark.
	 */
	private Texture		outlineTex, brushTex;
	private Pixmap		progressPixmap;
	private Texture		progressTex;
	
	/**
	 * Color packed as RGBA8888, the form new Color(int) reads when setBrushTexture tints the
	 * texture.
	 */
	private int				buttonColor;
	
	/**
	 * Kept so that draw and updateProgressPixmap can size and place the label and bar from its
	 * minimum width and height.
	 */
	private Drawable 		imageUp;
	
	private float brushScale;
	
	/**
	 * Share of half the image's minimum width at which the bar's left edge is drawn; for a 136
	 * wide image it becomes 0.87, so the bar starts 68 * 0.87 = 59.16 units from the button's
	 * left.
	 */
	private float pixmapPosValue = 0.86f;
	
	private TextureEnum buttonTextureEnum;
	
	public BrushImageButton(Skin skin) {
		super(skin);
	}

	public BrushImageButton(Skin skin, String styleName) {
		super(skin, styleName);
	}

	public BrushImageButton(Assets assets, Skin skin, Drawable imageUp, Drawable down, boolean showLabel) {
		
		super(imageUp, down, down);
		
		this.imageUp = imageUp;

		this.showLabel = showLabel;
		this.assets = assets;
		
		checkMark = assets.getTexture("ui/tools_table/selectedColor.png");

		label = new Label(" ", skin, "chocoplain10", "black");
		
		// The factor 0f is a progress of zero in the same height formula updateProgressPixmap
		// uses, with 5 as the width.
		progressPixmap = new Pixmap(5, (int)((imageUp.getMinHeight()-20)*0f), Format.RGBA8888);
		progressPixmap.setColor(0f, 1f, 0f, 1f);
		progressPixmap.fill();
		

		if(Float.compare(imageUp.getMinWidth(), 136f) == 0) {
			pixmapPosValue = 0.87f;
		}
		
		// The texture keeps its own copy of the pixels, so the pixmap can be freed right after.
		progressTex = new Texture(progressPixmap);
		progressPixmap.dispose();
		progressPixmap = null;
	}
	
	public BrushImageButton(Assets assets, Skin skin, Drawable imageUp, boolean showLabel) {
		
		super(imageUp);
				
		this.imageUp = imageUp;

		this.showLabel = showLabel;
		
		checkMark = assets.getTexture("ui/tools_table/selectedColor.png");

		label = new Label(" ", skin, "chocoplain10", "black");
	}

	public BrushImageButton(ImageButtonStyle style) {
		super(style);
	}	
	

	public BrushImageButton(Drawable imageUp, Drawable imageDown) {
		super(imageUp, imageDown);
	}

	public BrushImageButton(Drawable imageUp, Drawable imageDown, Drawable imageChecked) {
		super(imageUp, imageDown, imageChecked);
	}

	/**
	 * Frees the textures this button made; checkMark belongs to Assets, which ColorButton and the
	 * other buttons load it from too, so it is only let go.
	 */
	public void dispose() {
		if(outlineTex != null) {
			outlineTex.dispose();
			outlineTex = null;
		}
		if(brushTex != null) {
			brushTex.dispose();
			brushTex = null;
		}
		checkMark = null;
		if(progressTex != null) {
			progressTex.dispose();
			progressTex = null;
		}
		if(progressPixmap != null) {
			progressPixmap.dispose();
			progressPixmap = null;
		}
		buttonTextureEnum = null;
		// label is null for buttons built through the skin, style or drawable-only constructors.
		if(label != null) {
			label.clear();
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// The label is centred in the left 45% of the image and lifted 3 units; with a 136 wide
		// image its centre sits at 136 * 0.45 / 2 + 3 = 33.6.
		if(showLabel && label != null) {
			label.setPosition(getX() + imageUp.getMinWidth()*0.45f/2 - label.getPrefWidth()/2 + 3, getY() + getHeight()/2 - label.getHeight()/2);
			label.draw(batch, parentAlpha);
		}
		
		if(brushTex != null) {
			
			
			// The brush starts just left of the image's middle and is centred vertically, drawn at
			// the size of the texture made by setBrushTexture.
			batch.draw( new TextureRegion(brushTex),
						getX() + getImage().getWidth()/2 - 2,
						getY() + getImage().getHeight()/2 - brushTex.getHeight()/2f,
						0,
						0,
						brushTex.getWidth(),
						brushTex.getHeight(),
						1,
						1,
						0);
			
				// The check mark is drawn on a disabled button, or one told to by showCheckmark, that
				// also has a brush texture.
				if(!isEnabled || showCheckMark) {
					
					// Placed in the top right corner, 3 units in from the right and 10 down from
					// the top.
					batch.draw( new TextureRegion(checkMark),
							getX() + getWidth() - checkMark.getWidth() - 3,
							getY() + getHeight() - checkMark.getHeight() - 10,
							0,
							0,
							checkMark.getWidth(),
							checkMark.getHeight(),
							1,
							1,
							0);
				}
		}
		
		if(progressTex != null) {
			// The bar stands 8 units above the bottom and grows upward as its texture's height
			// grows.
			batch.draw( progressTex,
						getX() + imageUp.getMinWidth()/2*pixmapPosValue,
						getY() + 8,
						progressTex.getWidth(),
						progressTex.getHeight());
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
	 * Replaces the brush texture, disposing the previous brushTex.
	 */
	public void setBrushTexture(TextureEnum textureEnum, int brushBodyColor, int imageButtonWidth, int imageButtonHeight) {
		// A new brush clears any check mark asked for earlier by showCheckmark.
		showCheckMark = false;
		
		buttonTextureEnum = textureEnum;	

		buttonColor = brushBodyColor;
		
		// A null choice falls back to TEXNULL and its white texture, which after tinting gives the
		// plain body color.
		if(buttonTextureEnum == null) {
			buttonTextureEnum = TextureEnum.TEXNULL;
		}

		String filePath = null;
		
		switch(buttonTextureEnum) {
			case TEXNULL:
				filePath = "texture/white.png";
				break;
			case TEX01:
				filePath = "texture/01.png";
				break;
			case TEX02:
				filePath = "texture/02.png";
				break;
			case TEX03:
				filePath = "texture/03.png";
				break;		
			case TEX04:
				filePath = "texture/04.png";
				break;		
			case TEX05:
				filePath = "texture/05.png";
				break;		
			case TEX06:
				filePath = "texture/06.png";
				break;		
			case TEX07:
				filePath = "texture/07.png";
				break;		
			case TEX08:
				filePath = "texture/08.png";
				break;		
			case TEX09:
				filePath = "texture/09.png";
				break;		
			case TEX10:
				filePath = "texture/10.png";
				break;		
			case TEX11:
				filePath = "texture/11.png";
				break;		
			case TEX12:
				filePath = "texture/12.png";
				break;		
			case TEX13:
				filePath = "texture/13.png";
				break;		
			case TEX14:
				filePath = "texture/14.png";
				break;		
			case TEX15:
				filePath = "texture/15.png";
				break;		
			case TEX16:
				filePath = "texture/16.png";
				break;		
			case TEX17:
				filePath = "texture/17.png";
				break;
			case TEX18:
				filePath = "texture/18.png";
				break;
			case TEX19:
				filePath = "texture/19.png";
				break;
			case TEX20:
				filePath = "texture/20.png";
				break;
			case TEX21:
				filePath = "texture/21.png";
				break;
			case TEX22:
				filePath = "texture/22.png";
				break;
			case TEX23:
				filePath = "texture/23.png";
				break;
			case TEX24:
				filePath = "texture/24.png";
				break;
			case TEX25:
				filePath = "texture/25.png";
				break;
			case TEX26:
				filePath = "texture/26.png";
				break;
			case TEX27:
				filePath = "texture/27.png";
				break;
			case TEX28:
				filePath = "texture/28.png";
				break;
			case TEX29:
				filePath = "texture/29.png";
				break;
			case TEX30:
				filePath = "texture/30.png";
				break;
			case TEX31:
				filePath = "texture/31.png";
				break;
			case TEX32:
				filePath = "texture/32.png";
				break;
			case TEX33:
				filePath = "texture/wzorek1_v3.png";
				break;
			case TEXGLITTERGOLD:
				filePath = "texture/gold_glitter_v2.png";
				break;
			case TEXGLITTERSILVER:
				filePath = "texture/silver_glitter_v2.png";
				break;				
			case TEX1:
				filePath = "texture/tex2.jpg";
				break;		
			case TEX2:
				filePath = "texture/tex7_200.jpg";
				break;		
			case TEX3:
				filePath = "texture/tex9_200.png";
				break;		
			case TEX4:
				filePath = "texture/tex10_200.jpg";	
				break;
			case TEX5:
				filePath = "texture/tex11_200.jpg";
				break;				
			case TEX6:
				filePath = "texture/tex12_200.jpg";	
				break;				
		}

		// Texture pixels are read by the same x and y as the brush, from the texture's top left
		// corner, so only that area of the file is used.
		Pixmap pixmap = new Pixmap(Gdx.files.internal(filePath));

		//Algorithm to mixing textures with color.
		Pixmap brush = new Pixmap(imageButtonWidth, imageButtonHeight, Format.RGBA8888);
		

		brush.setColor(1f, 1f, 1f, 1f);
		brush.fill();

		for(int y=0; y<brush.getHeight(); ++y)
		{
			for(int x=0; x<brush.getWidth(); ++x)
			{
				
			Color texColor = new Color();
			Color.rgba8888ToColor(texColor, pixmap.getPixel(x, y));

			// Each channel is the product of body color and texture color, clamped to 0..1, with
			// alpha forced to 1; a red body 0xFF0000FF over a texture pixel with red 0.5 gives red
			// 0.5, green 0 and blue 0.
			brush.drawPixel(x, y, Color.rgba8888(
					Math.max(0, Math.min(1, new Color(buttonColor).r * texColor.r)),
					Math.max(0, Math.min(1, new Color(buttonColor).g * texColor.g)),
					Math.max(0, Math.min(1, new Color(buttonColor).b * texColor.b)),
					1));

			}
		}
		
		// The old brush is freed only after the new pixels are ready, so a failed load above
		// leaves the current brush in place.
		if(brushTex != null) {
			brushTex.dispose();
		}
		brushTex = new Texture(brush);
		pixmap.dispose();
		brush.dispose();
	}

	public void setButtonIndex(int buttonIndex) {
		this.buttonIndex = buttonIndex;
	}
	
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	
	public void setLabel(String value, float fontScale) {
		
		if(label == null) {
			label = new Label(" ", skin, "chocoplain10", "black");
		}
		
		label.setText(value);
		label.setFontScale(fontScale);
	}
	
	public void showCheckmark(boolean show) {
		showCheckMark = show;
	}
	
	/**
	 * Rebuilds the green bar as a pixmap about 3.5% of the image's minimum width wide and (minimum
	 * height - 20) * newProgressValue high; a 136 by 120 image at 0.5 gives 4 by 50 pixels. The
	 * pixmap stays in progressPixmap until the next call or dispose frees it.
	 */
	public void updateProgressPixmap(float newProgressValue) {
		
		if(progressPixmap != null) {
			progressPixmap.dispose();
		}
		
		progressPixmap = new Pixmap( (int)(imageUp.getMinWidth()*0.035f),
									 (int)((imageUp.getMinHeight() - 20)*newProgressValue),
									 Format.RGBA8888);
		
		progressPixmap.setColor(0f, 1f, 0f, 1f);
		progressPixmap.fill();
		
		if(progressTex != null) {
			progressTex.dispose();
		}
		progressTex = new Texture(progressPixmap);
		
	}
	
}
