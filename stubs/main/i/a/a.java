// Stands in for aurelienribon.tweenengine.BaseTween (Universal Tween Engine) under the obfuscated
// name i.a.a that the game imports: a wrapper that hands each call on to the real tween it holds.
package i.a;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public abstract class a<T> {

    final BaseTween<?> base;

    a(BaseTween<?> base) {
        this.base = base;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** setCallback: the callback receives this wrapper as its source. */
    public T s(final f callback) {
        base.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                callback.onEvent(type, a.this);
            }
        });
        return self();
    }

    /** start(TweenManager) */
    public T u(i_2 manager) {
        base.start(manager);
        return self();
    }

    /** kill() */
    public void q() {
        base.kill();
    }

    /** delay(float) */
    public T c(float delay) {
        base.delay(delay);
        return self();
    }
}
