/*
 * Shows a splash image for a little over a second, then switches to the screen given to its
 * constructor, passing the template and saved data along when that screen is SCREEN_COLORING. Time
 * accumulates in render. After 2.5 s the stage fades out unless the target is the coloring screen.
 */
package com.jalbeza.app.number_coloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.Template;

public class LoadingScreen extends AbstractScreen
{
    private ScreenEnum nextScreen;
    private Image loadingImage;
    private Template template;
    private JsonSavedData savedData;

    private float loadingTime = 0f;
    private boolean loadImageFadeOut = false;

    /**
     * params is the full list given to ScreenManager.showScreen, whose index 0 is nextScreen
     * itself, so the template and saved data sit at indexes 1 and 2.
     */
    public LoadingScreen(ScreenEnum nextScreen, Object... params)
    {
        super();

        this.nextScreen = nextScreen;
        stage.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f)));

        if (ScreenEnum.SCREEN_COLORING.equals(nextScreen))
        {
            this.template = (Template) params[1];
            this.savedData = (JsonSavedData) params[2];
        }

        loadingImage = new Image(assets.getTextureDrawable("ui/loading_01.jpg"));

        ScreenManager.getInstance().getAndroidEventListener().hideBanner();
    }

    @Override
    public void dispose()
    {
        super.dispose();

        nextScreen = null;
        savedData = null;
        loadingImage.clear();
    }

    @Override
    protected void init()
    {
        stage.addActor(loadingImage);

        if (loadingImage != null && loadingImage.getDrawable() != null) {
            // Centers the image on x = 360; for example, a 720-wide image lands at x = 0.
            loadingImage.setPosition(360f - (loadingImage.getDrawable().getMinWidth() / 2), 0f);
        }

        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
            ScreenManager.getInstance().getAndroidEventListener().logScreenName("LoadingScreen");
        }
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);

        loadingTime += delta;

        // The switch is posted with postRunnable, so it runs before a later frame rather than
        // inside this render call.
        if (loadingTime > 1f)
        {
            Gdx.app.postRunnable(new Runnable()
            {
                @Override
                public void run()
                {
                    if (ScreenEnum.SCREEN_COLORING.equals(nextScreen))
                    {
                        // ColoringScreen reads the template from params[0] and the saved data from
                        // params[1].
                        if (savedData != null)
                        {
                            ScreenManager.getInstance().showScreen(nextScreen, template, savedData, null);
                        } else {
                            ScreenManager.getInstance().showScreen(nextScreen, template, null, null);
                        }
                    }
                    else
                    {
                        ScreenManager.getInstance().showScreen(nextScreen);
                    }
                }
            });
        }

        if (loadingTime > 2.5f)
        {
            // loadImageFadeOut makes this fade start only once; coloring targets skip it.
            if (!loadImageFadeOut && !ScreenEnum.SCREEN_COLORING.equals(nextScreen)) {
                loadImageFadeOut = true;

                stage.addAction(Actions.sequence(Actions.fadeOut(0.5f)));
            }
        }

        stage.act();
        stage.draw();
    }

    @Override
    public void resume() {
        super.resume();
        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
            ScreenManager.getInstance().getAndroidEventListener().logScreenName("LoadingScreen");
        }
    }
}
