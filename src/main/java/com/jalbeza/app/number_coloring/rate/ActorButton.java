package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.jalbeza.app.number_coloring.assets.Assets;

import i.a.a;
import i.a.c;
import i.a.d;
import i.a.f;
import i.a.h_2;

/**
 * WIdget's Actor button for clicks handling
 *
 */

public class ActorButton extends Actor {

	/**
	 * Button that shrinks to 0.8 on press and springs back on release; its action fires only for
	 * presses shorter than 500 ms.
	 */
	private String texturePath;
	private Assets assets;
	/**
	 * isTouched blocks new presses while the release animation is running.
	 */
	private boolean isTouched = false;
	private ActionInterface action;

	public ActorButton(Assets assets, String texture,  float x, float y, ActionInterface action) {
		this.assets = assets;
		// This constructor takes its size from the texture itself.
		float width = assets.getTexture(texture).getWidth();
		float height = assets.getTexture(texture).getHeight();

		init(texture, x, y, width, height, action);
	}

	public ActorButton(Assets assets, String texture,  float x, float y, float width, float height, ActionInterface action) {
		this.assets = assets;

		init(texture, x, y, width, height, action);
	}

	private void init(String texture,  float x, float y, float width, float height, final ActionInterface action) {
		texturePath = texture;
		this.action = action;
		setBounds(x, y, width, height);

		// A centred origin makes the scale tween shrink the button towards its middle.
		setOrigin(getWidth()/2, getHeight()/2);

		addListener(new ActorGestureListener() {

			long timeTouchDown;

			@Override
			public void touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);;
				if (!isTouched) {
					timeTouchDown = System.currentTimeMillis();

					c timeline = c.D();
					// tween type 5: scale
					d setStartScale = d.F(ActorButton.this, 5);
					// Starts from the current scale, so a press during another animation does not
					// jump.
					setStartScale.H(getScaleX());
					timeline.E(setStartScale);
					d scale = d.K(ActorButton.this, 5, 0.25f).
							B(h_2.b_3).
							H(0.8f);
					timeline.E(scale);
					timeline.u(assets.getTweenManager());
				}
			};
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				c timeline = c.D();
				d setStartScale = d.F(ActorButton.this, 5);
				setStartScale.H(getScaleX());
				timeline.E(setStartScale);
				d scale = d.K(ActorButton.this, 5, 0.25f).
						B(h_2.b_3).
						H(1f);
				timeline.E(scale);
				timeline.s(new f() {
					@Override
					public void onEvent(int paramInt, a<?> paramBaseTween) {
						isTouched = false;
					}
				});

				timeline.u(assets.getTweenManager());

			}
			@Override
			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (!isTouched) {
					// Set before the tween starts, so a second release during the 0.25 s animation
					// is ignored.
					isTouched = true;
					// The press is timed at the release, not after the 0.25 s tween below.
					final long pressMillis = System.currentTimeMillis() - timeTouchDown;
					c timeline = c.D();
					d setStartScale = d.F(ActorButton.this, 5);
					setStartScale.H(getScaleX());
					timeline.E(setStartScale);
					d scale = d.K(ActorButton.this, 5, 0.25f).
							B(h_2.b_3).
							H(1f);
					timeline.E(scale);

					timeline.s(new f() {
						@Override
						public void onEvent(int paramInt, a<?> paramBaseTween) {
							// Worked example: release 300 ms after press fires the action; after
							// 600 ms it does not.
							if (pressMillis < 500) {
								ActorButton.this.action.startAction();
							}
							isTouched = false;
						}
					});

					timeline.u(assets.getTweenManager());
				}
			};
		});
	}

	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor(); 
		float alpha = color.a;
		if (alpha < 1.0f) {
			batch.setColor(color.r, color.g, color.b, alpha * parentAlpha); 
		}
		batch.draw(assets.getTexture(texturePath), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation(), 0, 0, assets.getTexture(texturePath).getWidth(), assets.getTexture(texturePath).getHeight(), false, false);
		if (color.a < 1.0f) {
			batch.setColor(color.r, color.g, color.b, 1.0f);
		}
	}
	
	String getTexturePath() {
		return texturePath;
	}

	public void setAction(ActionInterface action) {
		this.action = action;
	}

    public void setTexturePath(String path) {
        this.texturePath = path;
    }
}
