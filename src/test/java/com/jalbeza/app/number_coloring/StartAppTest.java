package com.jalbeza.app.number_coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;
import com.jalbeza.app.number_coloring.screens.TemplatesScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
