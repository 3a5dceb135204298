package com.jalbeza.app.number_coloring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (host's part, not a test): its name is outside surefire's default test patterns, so the
 * README's test command skips it; run it with {@code xvfb-run -a mvn -B test -Dtest=StartApp}.
 * Launches the app as the launcher would, up to the game's TemplatesScreen (see GameHost.startGame),
 * and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        GameHost host = GameHost.startGame();
        try {
            // Sixty frames let the screen settle before the screenshot. The printed path is the
            // file that was written.
            host.frame(60);
            System.out.println("Screenshot: " + host.screenshot("target/start.png"));
        } finally {
            // The host is disposed even when the screenshot throws.
            host.dispose();
        }
    }
}
