package com.jalbeza.app.number_coloring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (host's part, not a test): its name is outside surefire's default test patterns, so the
 * README's test command skips it; run it with {@code xvfb-run -a mvn -B test -Dtest=StartApp}.
 * Trivial for now: it runs GameHostTest's game and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        GameHostTest.GameActivity activity = GameHost.start(GameHostTest.GameActivity.class, null);
        System.out.println("Activity: " + activity.getClass().getSimpleName());
        GameHost host = new GameHost(activity);
        try {
            host.frame(3);
            System.out.println("Screenshot: " + host.screenshot("target/start.png"));
        } finally {
            host.dispose();
        }
    }
}
