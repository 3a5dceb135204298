package com.jalbeza.app.number_coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameHostTest {

    /** A game that draws a red square on blue at the bottom left and counts taps. */
    static class Game extends ApplicationAdapter {
        SpriteBatch batch;
        Texture square;
        int taps, tapX, tapY;

        @Override
        public void create() {
            batch = new SpriteBatch();
            Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.RED);
            pixmap.fill();
            square = new Texture(pixmap);
            pixmap.dispose();
            Gdx.input.setInputProcessor(new InputAdapter() {
                @Override
                public boolean touchUp(int x, int y, int pointer, int button) {
                    taps++;
                    tapX = x;
                    tapY = y;
                    return true;
                }
            });
        }

        @Override
        public void render() {
            ScreenUtils.clear(Color.BLUE);
            batch.begin();
            batch.draw(square, 0, 0, 100, 100);
            batch.end();
        }
    }

    public static class GameActivity extends AndroidApplication {
        final Game game = new Game();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(game, new AndroidApplicationConfiguration());
        }
    }

    @Test
    public void gameDrawsTakesTapsAndKeepsPreferences() {
        GameActivity activity = GameHost.start(GameActivity.class, null);
        GameHost host = new GameHost(activity);
        try {
            host.frame(2);
            assertEquals(0xff0000ff, host.pixel(50, GameHost.HEIGHT - 50));
            assertEquals(0x0000ffff, host.pixel(360, 640));

            host.tap(300, 400);
            assertEquals(1, activity.game.taps);
            assertEquals(300, activity.game.tapX);
            assertEquals(400, activity.game.tapY);

            Preferences prefs = Gdx.app.getPreferences("host");
            prefs.putInteger("level", 3).flush();
            assertEquals(3, Gdx.app.getPreferences("host").getInteger("level"));
            assertTrue(host.screenshot("target/host.png").length() > 0);
        } finally {
            host.dispose();
        }
    }
}
