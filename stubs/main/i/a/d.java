// Stands in for aurelienribon.tweenengine.Tween (Universal Tween Engine) under the obfuscated
// name i.a.d that the game imports: wraps a real Tween.
package i.a;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

public class d extends a<d> {

    final Tween tween;

    private d(Tween tween) {
        super(tween);
        this.tween = tween;
    }

    /** registerAccessor(Class, TweenAccessor) */
    public static void E(Class<?> someClass, e<?> accessor) {
        Tween.registerAccessor(someClass, accessor);
    }

    /** set(target, tweenType) */
    public static d F(Object target, int tweenType) {
        return new d(Tween.set(target, tweenType));
    }

    /** to(target, tweenType, duration) */
    public static d K(Object target, int tweenType, float duration) {
        return new d(Tween.to(target, tweenType, duration));
    }

    /** ease(TweenEquation) */
    public d B(TweenEquation easeEquation) {
        tween.ease(easeEquation);
        return this;
    }

    /** target(float) */
    public d H(float targetValue) {
        tween.target(targetValue);
        return this;
    }

    /** target(float, float) */
    public d I(float targetValue1, float targetValue2) {
        tween.target(targetValue1, targetValue2);
        return this;
    }
}
