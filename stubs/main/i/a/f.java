// Stands in for aurelienribon.tweenengine.TweenCallback (Universal Tween Engine) under the
// obfuscated name i.a.f that the game implements; a.s(f) adapts it to a real TweenCallback.
package i.a;

public interface f {

    void onEvent(int type, a<?> source);
}
