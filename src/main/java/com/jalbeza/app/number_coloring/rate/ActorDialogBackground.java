/*
 * Scene2d actor that draws a dialog panel from a bottom cap, a vertically stretched middle and a
 * top cap, with an optional separator line. The constructor splits the given height between these
 * pieces. expandDown tweens the actor's y down over one second while act keeps the top cap fixed,
 * so the panel grows downward. The isAnimationActive flag links the tween callback to act: act
 * recomputes the middle strip and the height only while the tween is running.
 */
package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

/**
 * Widget dialog background for application, used as Actor for Stage
 *
 */

public class ActorDialogBackground extends Actor {

	private static final String TOP = "ui/rate_dialog/background/top.png";
	private static final String MIDDLE = "ui/rate_dialog/background/middle.png";
	private static final String BOTTOM = "ui/rate_dialog/background/bottom.png";
	private static final String SEPARATOR = "ui/rate_dialog/background/separator.png";
	private Texture top;
	private Texture middle;
	private Texture bottom;
	private Texture separator;
	/**
	 * Cached layout values that draw uses. They are set in the constructor and updated in act only
	 * during expandDown.
	 */
	private float middleY;
	private float middleHeight;
	/**
	 * The top cap's y, which stays fixed during expandDown so that the panel's top edge does not
	 * move.
	 */
	private float topY;
	private float separatorY;
	private boolean withSeparator;

	private Assets assets;

	private boolean isAnimationActive;
	
	/**
	 * The constructor needs height to be at least the two cap heights combined; otherwise
	 * middleHeight comes out negative.
	 */
	public ActorDialogBackground(Assets assets, float x, float y, float width, float height, float separatorYIn, boolean withSeparatorIn) {
		setBounds(x, y, width, height);
		this.assets = assets;
		withSeparator = withSeparatorIn;
		separatorY = separatorYIn;
		top = assets.getTexture(TOP);
		middle = assets.getTexture(MIDDLE);
		bottom = assets.getTexture(BOTTOM);
		separator = assets.getTexture(SEPARATOR);

		// For example, with y 100, height 500, a 40 high bottom cap and a 60 high top cap: middleY
		// is 140, middleHeight is 400 and topY is 540.
		middleY = getY() + bottom.getHeight();
		middleHeight = getHeight() - bottom.getHeight() - top.getHeight();
		// This reduces to getY() + getHeight() - top.getHeight(), placing the top cap flush with
		// the actor's top edge.
		topY = getY() + bottom.getHeight() + (getHeight() - bottom.getHeight() - top.getHeight());
		addListener(new ActorGestureListener() {
			public void touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {};
			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {};
			public void tap(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int count, int button) {
			}
		});
	}
	
	/**
	 * Adds no behaviour of its own outside an expandDown animation.
	 */
	@Override
	public void act(float delta) {
		if (isAnimationActive) {
			// recalculate for animation
			middleY = getY() + bottom.getHeight() - 1f;
			middleHeight = topY - (getY() + bottom.getHeight()) + 2f;
			// Keeps the actor's height equal to the span from its moving y up to the top of the
			// fixed top cap.
			setHeight(topY + top.getHeight() - getY());
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor(); 
		float alpha = color.a; 
		if (alpha < 1.0f) { 
			batch.setColor(color.r, color.g, color.b, alpha * parentAlpha); 
		}
		// Each piece is drawn at its texture's width rather than the actor's width, so the
		// textures must already match the panel width.
		batch.draw(bottom, getX(), getY(), bottom.getWidth(), bottom.getHeight());
		batch.draw(middle, getX(), middleY, middle.getWidth(), middleHeight);
		batch.draw(top, getX(), topY, top.getWidth(), top.getHeight());
		if (withSeparator) {
			// The separator sits 40 units from the left edge at an absolute y. It does not move
			// with the panel during expandDown.
			batch.draw(separator, 40f + getX(), separatorY, separator.getWidth(), separator.getHeight());
		}
		if (color.a < 1.0f) { 
			batch.setColor(color.r, color.g, color.b, 1.0f); 
		}
	}

	/**
	 * Moves the bottom edge down by offset over one second and leaves the top fixed. For example,
	 * y 200 with offset 100 ends at y 100, and the panel is 100 units taller.
	 */
	void expandDown(float offset) {
		// Set before the tween starts, so act begins recomputing the middle and height on the
		// first frame of the animation.
		isAnimationActive = true;

		Timeline timeline = Timeline.createSequence();
		// tween type 2: position Y
		Tween setStartY = Tween.set(ActorDialogBackground.this, ActorTweenAccessor.POSITION_Y);
		setStartY.target(getY());
		timeline.push(setStartY);
		Tween endY = Tween.to(ActorDialogBackground.this, ActorTweenAccessor.POSITION_Y, 1f).
				ease(TweenEquations.easeInOutQuad).
				target(getY() - offset);
		timeline.push(endY);
		timeline.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Cleared when the tween completes. After that, act stops recomputing, and the
				// last computed geometry stays in place.
				isAnimationActive = false;
			}
		});
		timeline.start(assets.getTweenManager());
	}
}
