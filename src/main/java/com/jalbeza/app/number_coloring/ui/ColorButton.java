/*
 * Draws a palette color as a round dot: a shared white dot sprite is tinted with color and
 * stretched over the button, then a texture thumbnail, a disabled icon, the index number and
 * either a selection mark or a shadow are layered on in that order. All textures come from Assets
 * and are not freed here. Setters that return the button can be chained after construction, for
 * example to set the dot color, texture and checked state.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.data.TextureEnum;

public class ColorButton extends ImageButton {

	private boolean isEnabled = true;
	private TextureEnum textureEnum;
	private Texture dot;
	private Texture dotShadow;
	private Texture dotShadow2;
	private Sprite spriteDot;
	private int buttonIndex;
	/**
	 * Tint for the dot; when set to null, draw keeps whatever tint the sprite had before.
	 */
	public Color color;

	private Label indexLabel;
	
	private Texture selectedColor, disabledIcon;
	private Skin globalSkin;
	private Assets assets;
	
	/**
	 * Thumbnail for the chosen texture, or null when that texture has none.
	 */
	private Texture textureFill;
	
	public ColorButton(Assets assets, Skin skin, Skin globalSkin, int index) {
		
		super(skin);

		this.globalSkin = globalSkin;
		this.assets = assets;
		buttonIndex = index;

		dotShadow = assets.getTexture("ui/dot_shadow70.png");
		dotShadow2 = assets.getTexture("ui/dot_shadow2_70.png");
		selectedColor = assets.getTexture("ui/tools_table/selectedColor.png");
		disabledIcon = assets.getTexture("ui/color_disabled.png");
		
			dot = assets.getTexture("ui/dot_white70.png");
			spriteDot = new Sprite(dot);

		this.color = Color.WHITE;
		
		textureFill = null;
		
		indexLabel = new Label(" ", globalSkin, "chocoplain10", "black");
	}

	public ColorButton addButtonListener(ChangeListener changeListener) {	
		super.addListener(changeListener);	
		return this;
	}	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if( color != null) {
			spriteDot.setColor( color);
		}
		spriteDot.setSize(getWidth(), getHeight());
		spriteDot.setPosition(getX(), getY());
		spriteDot.draw(batch);
		
		if( textureFill != null) {
			// The thumbnail covers only the lower left quarter, half the button's width and
			// height.
			batch.draw(textureFill,
					   getX(),
					   getY(),
					   getWidth()/2f,
					   getHeight()/2f);
		}
		
		if(!isEnabled) {
			batch.draw(disabledIcon, getX(), getY(), getWidth(), getHeight());
		}
		
		// Indexes of 0 or below draw no number; the text is set each frame and centred along the
		// top edge at 0.6 font scale.
		if(buttonIndex > 0) {
			indexLabel.setText(Integer.toString(buttonIndex));
			indexLabel.setFontScale(0.6f);
			indexLabel.setAlignment(Align.bottomLeft);
			indexLabel.setPosition(getX() + getWidth()/2f - indexLabel.getPrefWidth()/2f, getY() + getHeight() - indexLabel.getPrefHeight());
			indexLabel.draw(batch, 1);
		}
		
		if(isChecked()) {
			
			// Scaling 0.5 around the centre draws the mark at half size in the middle; on a 70 by
			// 70 button it is 35 by 35, starting 17.5 in from each edge.
			batch.draw( new TextureRegion(selectedColor),
						getX(),
						getY(),
						getWidth()/2f,
						getHeight()/2f,
						getWidth(),
						getHeight(),
						0.5f,
						0.5f,
						0);
			
			// Checked buttons use the second shadow in place of the normal one.
			batch.draw( dotShadow2,
					  	getX(),
					  	getY(),
					  	getWidth(),
					  	getHeight());
			
		}
		else {
			batch.draw( dotShadow,
				  		getX(),
				  		getY(),
				  		getWidth(),
				  		getHeight());
		}
	}
	
	public int getButtonIndex() {
		return buttonIndex;
	}
	
	public Color getColorValue() {
		return color;
	}
	
	public TextureEnum getTextureEnum() {
		return textureEnum;
	}
	
	public boolean isEnabled() {
		return isEnabled;
	}

	public ColorButton setCheckedButton(boolean checked) {
		super.setChecked(checked);
		return this;
	}
	
	public ColorButton setColorDot(Color color) {
		this.color = color;
		return this;
	}
	
	public void setEnabled(boolean newEnabled) {
		isEnabled = newEnabled;
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
	}

	/**
	 * textureEnum must not be null, as a switch on null throws NullPointerException. Only TEX1 to
	 * TEX6 map to a thumbnail; every other value clears it, so draw shows no overlay.
	 */
	public ColorButton setTextureEnum(TextureEnum textureEnum) {
		this.textureEnum = textureEnum;
		
		switch(textureEnum) {
			case TEXNULL:
				textureFill = null;
				break;
			case TEX1:
				textureFill = assets.getTexture("texture/tex2_thumb.jpg");
				break;
			case TEX2:
				textureFill = assets.getTexture("texture/tex7_thumb.jpg");
				break;
			case TEX3:
				textureFill = assets.getTexture("texture/tex9_thumb.png");
				break;		
			case TEX4:
				textureFill = assets.getTexture("texture/tex10_thumb.jpg");
				break;		
			case TEX5:
				textureFill = assets.getTexture("texture/tex11_thumb.jpg");
				break;		
			case TEX6:
				textureFill = assets.getTexture("texture/tex12_thumb.jpg");
				break;
			default:
				textureFill = null;
				break;
		}
		
		return this;
	}
}
