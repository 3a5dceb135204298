/*
 * ActorButton that also draws a line of text centered over its texture, using a cached GlyphLayout
 * to measure the text. Both setFont and setStringToDraw re-measure the text, so the centering
 * stays correct. setWorking dims only the text to a quarter of its opacity; the press animation
 * and the action are not affected.
 */
package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.jalbeza.app.number_coloring.assets.Assets;

/**
 * Widget's Actor button for clicks handling, includes text
 *
 */

public class ActorButtonWithText extends ActorButton {

	/**
	 * Holds the measured width and height of stringToDraw in font, which draw uses to center the
	 * text.
	 */
	private GlyphLayout glyphLayout;
	private BitmapFont font;
	private String stringToDraw;
	/**
	 * Multiplier on the text opacity: 1 when working and 0.25 when not.
	 */
	private float alpha = 1f;

	/**
	 * The button takes the texture's own size through the super constructor, and the text is
	 * measured once here.
	 */
	public ActorButtonWithText(Assets assets, String texture, float x, float y, String stringIn, BitmapFont fontIn, final ActionInterface action) {
		super(assets, texture, x, y, action);
		font = fontIn;
		stringToDraw = stringIn;
		glyphLayout = new GlyphLayout(fontIn, stringToDraw);
	}
	
	/**
	 * Draws the button first, then the text over it. The font colour is changed for this draw only
	 * and restored afterwards, because the font may be shared.
	 */
	public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			Color color = font.getColor();
			float actorAlpha = getColor().a;
			float fontAlpha = font.getColor().a;
			// Text alpha is the actor's alpha times the working multiplier. For example, 1 × 0.25
			// gives text at 0.25 while the texture stays fully opaque.
			font.setColor(color.r, color.g, color.b, actorAlpha * alpha);
			// Centers horizontally: a 200 wide button with 80 wide text starts the text at x + 60.
			// Vertically it adds half the text height to the middle, because font.draw takes the
			// top of the text as its y.
			font.draw(batch, stringToDraw, getX() + (getWidth()/2) - (glyphLayout.width/2), getY() + (glyphLayout.height/2) + (getHeight()/2), glyphLayout.width, Align.center, true);
			font.setColor(color.r, color.g, color.b, fontAlpha);
		}

	public void setFont(BitmapFont font) {
		this.font = font;
		// Re-measures the current string with the new font so that the centering matches it.
		glyphLayout.setText(font, stringToDraw);
	}

	public void setStringToDraw(String stringToDraw) {
		this.stringToDraw = stringToDraw;
		glyphLayout.setText(font, stringToDraw);
	}

	/**
	 * Only changes alpha, which draw uses for the text, so a button that is not working still
	 * responds to taps.
	 */
	public void setWorking(boolean isWorking) {
		if (isWorking) {
			alpha = 1f;
		} else {
			alpha = 0.25f;
		}
	}
}
