/*
 * Scene2d actor that draws one texture from Assets, stretched to the actor's bounds and scaled and
 * rotated about its center. One constructor gives it a gesture listener whose handlers do nothing.
 * The other runs a given action on each tap. Its alpha is applied to the batch while it draws and
 * set back to 1 afterwards.
 */
package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.jalbeza.app.number_coloring.assets.Assets;

/**
 * Widget's Actor with background only
 *
 */

public class ActorActiveBackground extends Actor {

	/**
	 * The texture is looked up in Assets by path on every draw, not cached at construction.
	 */
	private Assets assets;
	private String texturePath;
	
	public ActorActiveBackground(Assets assets, String texture,  float x, float y, float width, float height) {
		this.assets = assets;
		texturePath = texture;
		setBounds(x, y, width, height);
		// Puts the origin at the center so that scaling and rotation pivot there.
		setOrigin(getWidth()/2, getHeight()/2);
		addListener(new ActorGestureListener() {
			// All three handlers are empty, so touches reach this listener and cause no action.
			public void touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {};
			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {};
			public void tap(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int count, int button) {
			}
		});
	}

	/**
	 * Same setup as the first constructor, except that each tap calls constAction.startAction().
	 */
	public ActorActiveBackground(Assets assets, String texture,  float x, float y, float width, float height, final ActionInterface constAction) {
		this.assets = assets;
		texturePath = texture;
		setBounds(x, y, width, height);
		setOrigin(getWidth()/2, getHeight()/2);
		addListener(new ActorGestureListener() {
			public void touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {};
			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {};
			public void tap(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int count, int button) {
				constAction.startAction();
			}
		});
	}

	
	/**
	 * The batch is tinted only when the actor's alpha is below 1. For example, alpha 0.5 with
	 * parentAlpha 0.8 draws at 0.4; at alpha 1 the batch colour is left untouched.
	 */
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor(); 
		float alpha = color.a; 
		if (alpha < 1.0f) { 
			batch.setColor(color.r, color.g, color.b, alpha * parentAlpha); 
		}
		// Draws the full source texture region, from 0,0 to its own width and height, into the
		// actor's bounds, applying scale and rotation about the origin.
		batch.draw(assets.getTexture(texturePath), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation(), 0, 0, assets.getTexture(texturePath).getWidth(), assets.getTexture(texturePath).getHeight(), false, false);
		// Sets the batch alpha back to 1 so that later actors in the same batch are not faded.
		if (color.a < 1.0f) { 
			batch.setColor(color.r, color.g, color.b, 1.0f); 
		}
	}
}
