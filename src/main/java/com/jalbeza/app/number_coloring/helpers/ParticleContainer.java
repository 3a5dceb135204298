package com.jalbeza.app.number_coloring.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

/**
 * Actor that owns a pool of one particle effect and updates and draws every effect obtained from
 * it, in stage coordinates, until the effect completes. At most max effects run at once; obtaining
 * one more restarts the oldest.
 */
public class ParticleContainer extends Actor {

    private final ParticleEffectPool pool;
    private final Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<>();
    private final int max;

    public ParticleContainer(String effectFile, String imagesDir, int max) {
        this.max = max;
        ParticleEffect prototype = new ParticleEffect();
        prototype.load(Gdx.files.internal(effectFile), Gdx.files.internal(imagesDir));
        // The pool starts with one effect and keeps at most max freed effects.
        pool = new ParticleEffectPool(prototype, 1, max);
        setTouchable(Touchable.disabled);
    }

    /**
     * The caller places the effect and starts it.
     */
    public ParticleEffect obtainEffect() {
        if (activeEffects.size >= max) {
            // Effects are appended, so index 0 is the oldest. Freeing it returns it to the pool.
            activeEffects.removeIndex(0).free();
        }
        ParticleEffectPool.PooledEffect effect = pool.obtain();
        activeEffects.add(effect);
        return effect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The loop runs backwards, so removeIndex does not skip the effect after a removed one.
        for (int i = activeEffects.size - 1; i >= 0; i--) {
            ParticleEffectPool.PooledEffect effect = activeEffects.get(i);
            effect.update(delta);
            if (effect.isComplete()) {
                activeEffects.removeIndex(i);
                effect.free();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Effects draw at their own positions, ignoring this actor's transform and parentAlpha.
        for (ParticleEffectPool.PooledEffect effect : activeEffects) {
            effect.draw(batch);
        }
    }
}
