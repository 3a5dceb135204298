/*
 * Scene2d image button that shrinks to 0.8 scale on touch down and springs back to 1 over 0.25 s
 * on release. When the spring-back finishes, it runs its ActionInterface only if the press lasted
 * less than 500 ms. A pan also restores the scale, without firing the action. The isTouched flag
 * is shared by the gesture handlers and the tween callbacks, and it blocks new presses and
 * releases until the current release animation completes. Tweens run on the TweenManager from
 * Assets, and the texture is looked up by path on each draw.
 */
package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

/**
 * WIdget's Actor button for clicks handling
 *
 */

public class ActorButton extends Actor {

	private String texturePath;
	private Assets assets;
	/**
	 * True from a release until its spring-back tween completes. While it is true, touch down and
	 * touch up do nothing.
	 */
	private boolean isTouched = false;
	/**
	 * Read only when the release tween completes, so a replacement set through setAction takes
	 * effect for the next tap.
	 */
	private ActionInterface action;

	/**
	 * Sizes the button to the texture's own pixel width and height.
	 */
	public ActorButton(Assets assets, String texture,  float x, float y, ActionInterface action) {
		this.assets = assets;
		float width = assets.getTexture(texture).getWidth();
		float height = assets.getTexture(texture).getHeight();

		init(texture, x, y, width, height, action);
	}

	public ActorButton(Assets assets, String texture,  float x, float y, float width, float height, ActionInterface action) {
		this.assets = assets;

		init(texture, x, y, width, height, action);
	}

	/**
	 * Shared setup for both constructors: stores the path and action, sets the bounds, centers the
	 * origin and adds the gesture handling.
	 */
	private void init(String texture,  float x, float y, float width, float height, final ActionInterface action) {
		texturePath = texture;
		this.action = action;
		setBounds(x, y, width, height);

		// A centered origin makes the press shrink and spring back around the button's middle.
		setOrigin(getWidth()/2, getHeight()/2);

		addListener(new ActorGestureListener() {

			// The time of the last accepted touch down, held per listener and used on release to
			// measure how long the press lasted.
			long timeTouchDown;

			@Override
			public void touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);;
				// A new press during a running release animation is ignored, so the timer and the
				// scale are not restarted.
				if (!isTouched) {
					timeTouchDown = System.currentTimeMillis();

					Timeline timeline = Timeline.createSequence();
					// tween type 5: scale
					Tween setStartScale = Tween.set(ActorButton.this, ActorTweenAccessor.SCALE);
					// Starts the tween from the current scale, so a press in the middle of a
					// spring-back shrinks smoothly from wherever it is.
					setStartScale.target(getScaleX());
					timeline.push(setStartScale);
					Tween scale = Tween.to(ActorButton.this, ActorTweenAccessor.SCALE, 0.25f).
							ease(TweenEquations.easeOutCubic).
							target(0.8f);
					timeline.push(scale);
					timeline.start(assets.getTweenManager());
				}
			};
			// A drag restores the scale to 1 and clears isTouched when that completes, but never
			// fires the action.
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				Timeline timeline = Timeline.createSequence();
				Tween setStartScale = Tween.set(ActorButton.this, ActorTweenAccessor.SCALE);
				setStartScale.target(getScaleX());
				timeline.push(setStartScale);
				Tween scale = Tween.to(ActorButton.this, ActorTweenAccessor.SCALE, 0.25f).
						ease(TweenEquations.easeOutCubic).
						target(1f);
				timeline.push(scale);
				timeline.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						isTouched = false;
					}
				});

				timeline.start(assets.getTweenManager());

			}
			@Override
			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (!isTouched) {
					// Set before the tween starts, so a second release or press during the 0.25 s
					// animation is ignored.
					isTouched = true;
					// The press is timed at the release, not after the 0.25 s tween below.
					final long pressMillis = System.currentTimeMillis() - timeTouchDown;
					Timeline timeline = Timeline.createSequence();
					Tween setStartScale = Tween.set(ActorButton.this, ActorTweenAccessor.SCALE);
					setStartScale.target(getScaleX());
					timeline.push(setStartScale);
					Tween scale = Tween.to(ActorButton.this, ActorTweenAccessor.SCALE, 0.25f).
							ease(TweenEquations.easeOutCubic).
							target(1f);
					timeline.push(scale);

					// The callback runs when the timeline completes, so the action fires only
					// after the button has returned to full size.
					timeline.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// Only short presses count as clicks. A press held 300 ms runs the
							// action, while one held 700 ms just springs back.
							if (pressMillis < 500) {
								ActorButton.this.action.startAction();
							}
							// Cleared after the action runs, which re-enables touches for the next
							// press.
							isTouched = false;
						}
					});

					timeline.start(assets.getTweenManager());
				}
			};
		});
	}

	/**
	 * Fades in the same way as ActorActiveBackground: the batch alpha becomes alpha × parentAlpha
	 * only below 1 and is set back to 1 after drawing.
	 */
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

    /**
     * Because draw looks the texture up by path each frame, the new image shows on the next frame,
     * but the bounds keep their old size.
     */
    public void setTexturePath(String path) {
        this.texturePath = path;
    }
}
