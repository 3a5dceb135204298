// Stands in for aurelienribon.tweenengine.TweenEquations (Universal Tween Engine) under the
// obfuscated name i.a.h_2 that the game imports. Which four curves the obfuscated fields were is
// unknown: these are plausible real equations, kept in the library's declaration order.
package i.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

public interface h_2 {

    /** rate dialog: 1 s slide of the frame and buttons */
    TweenEquation a_4 = TweenEquations.easeInOutQuad;
    /** rate and offer buttons: 0.25 s press scale */
    TweenEquation b_3 = TweenEquations.easeOutCubic;
    /** subscription badge: 1.2 s drop from above the screen */
    TweenEquation c_3 = TweenEquations.easeInOutSine;
    /** offer button: double pulse */
    TweenEquation d_3 = TweenEquations.easeOutBack;
}
