// Stands in for aurelienribon.tweenengine.Timeline (Universal Tween Engine) under the obfuscated
// name i.a.c that the game imports: wraps a real Timeline.
package i.a;

import aurelienribon.tweenengine.Timeline;

public class c extends a<c> {

    private final Timeline timeline;

    private c(Timeline timeline) {
        super(timeline);
        this.timeline = timeline;
    }

    /** createSequence() */
    public static c D() {
        return new c(Timeline.createSequence());
    }

    /** beginParallel() */
    public c A() {
        timeline.beginParallel();
        return this;
    }

    /** beginSequence() */
    public c B() {
        timeline.beginSequence();
        return this;
    }

    /** push(Tween) */
    public c E(d tween) {
        timeline.push(tween.tween);
        return this;
    }
}
