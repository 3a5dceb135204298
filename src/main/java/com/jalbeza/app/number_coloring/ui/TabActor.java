/*
 * An Actor for a tab that draws either its "on" or its "off" texture depending on a flag callers
 * flip with setActive. Both states share the size of the "on" texture, so switching never changes
 * the tab's bounds or hit area.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TabActor extends Actor {

	private Sprite spriteOn, spriteOff;
	private boolean active;

	public TabActor(Texture onTexture, Texture offTexture, boolean active) {
		this.active = active;
		init(onTexture, offTexture);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The batch colour is forced to opaque white, so the actor's own colour and parentAlpha
		// have no effect on the tab.
		batch.setColor(1f, 1f, 1f, 1f);
		if(active){
			batch.draw(spriteOn, getX(), getY(),spriteOn.getWidth(), spriteOn.getHeight());
		}else{
			// The off sprite is drawn at the on sprite's size, so an off texture with different
			// dimensions is stretched to match.
			batch.draw(spriteOff, getX(), getY(),spriteOn.getWidth(), spriteOn.getHeight());
		}
	}

	public void init(Texture onTexture, Texture offTexture) {
		spriteOn = new Sprite(onTexture);
		spriteOff = new Sprite(offTexture);
		
		// The current position is kept and the size is taken from the on texture. init can be
		// called again to swap textures without moving the tab.
		setBounds(getX(), getY(), onTexture.getWidth(), onTexture.getHeight());
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	
	
}
