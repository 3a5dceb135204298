// Stands in for aurelienribon.tweenengine.TweenAccessor (Universal Tween Engine) under the
// obfuscated name i.a.e that the game implements; it is the real interface, so an accessor is
// registered with the real engine as it is.
package i.a;

import aurelienribon.tweenengine.TweenAccessor;

public interface e<T> extends TweenAccessor<T> {
}
