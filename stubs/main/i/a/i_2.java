// Stands in for aurelienribon.tweenengine.TweenManager (Universal Tween Engine) under the
// obfuscated name i.a.i_2 that the game imports: the real manager, with update under its
// obfuscated name.
package i.a;

import aurelienribon.tweenengine.TweenManager;

public class i_2 extends TweenManager {

    /** update(float) */
    public void b(float delta) {
        update(delta);
    }
}
