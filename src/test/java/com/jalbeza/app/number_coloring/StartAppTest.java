/*
 * Checks how the app starts. A full start through GameHost must reach TemplatesScreen, and the
 * first thumbnail must show once the downloads on other threads finish. A Launcher built directly
 * on the running AndroidLauncher must show its loading image for a few frames and then open
 * TemplatesScreen. Finally, SplashActivity, which under Robolectric runs as a device without GL ES
 * 2.0, must start no further activity even after three seconds.
 */
package com.jalbeza.app.number_coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.badlogic.gdx.Game;
import com.jalbeza.app.number_coloring.activities.SplashActivity;
import com.jalbeza.app.number_coloring.screens.TemplatesScreen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    static final int HOUSE_SKY = 0x90caf9ff; // sample-house's sky, first in the All tab

    @Test
    public void startShowsTemplatesWithTheServersThumbnails() {
        GameHost host = GameHost.startGame(); // Splash, Menu, Play, AndroidLauncher
        try {
            assertTrue(((Game) host.app.getApplicationListener()).getScreen() instanceof TemplatesScreen);
            for (int i = 0; i < 300 && host.pixel(60, 400) != HOUSE_SKY; i++) host.frame(1); // downloads run on threads
            assertEquals(HOUSE_SKY, host.pixel(60, 400));
        } finally {
            host.dispose();
        }
    }

    @Test
    public void aGameGivenOnlyItsListenerOpensTemplatesAfterItsLoadingImage() {
        GameHost host = GameHost.startGame();
        try {
            // The game is given only the running launcher, and create() and render() are called by
            // hand instead of through a GL loop.
            Launcher game = new Launcher((AndroidLauncher) host.app);
            game.create();
            // The first renders show the loading image. By the twelfth frame the loading must have
            // finished and TemplatesScreen must be set.
            for (int i = 0; i < 12; i++) game.render(); // the loading image's frames, then the game loads
            assertTrue(game.getScreen() instanceof TemplatesScreen);
        } finally {
            host.dispose();
        }
    }

    @Test
    public void withoutGlEs2TheSplashStaysAsItIs() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup(); // a device without GL ES 2.0
        splash.pause().resume();
        // Lets the splash's posted work run for three seconds of looper time. No next activity may
        // have started by then.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
    }
}
