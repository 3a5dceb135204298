/*
 * Shows a vertically scrolling two-column grid of fifteen category image buttons and hands the
 * chosen category on to the template list screen. When a button is tapped, its opacity pulses, the
 * category is logged to the Android event listener if one is set, the category is stored in the
 * ScreenManager singleton, and the template list screen is shown. init records the screen
 * location, builds a background pixmap, and schedules initScrollPane as a stage action so the grid
 * is built while the stage is fully transparent and then fades in. render advances and draws the
 * stage and exits on the back key. dispose frees the pixmap and empties the inherited container.
 */
package com.jalbeza.app.number_coloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.ScreenLocation;

/**
 * A screen built on AbstractScreen, using its inherited skin, assets, stage and container; the
 * three fields below are filled by the init path and released in dispose.
 */
public class CategoriesScreen extends AbstractScreen {

    /**
     * A 100 by 100 light grey pixmap made in initUIColorBackground; dispose frees it only when it
     * is non-null, which covers a screen disposed before init ran.
     */
    private Pixmap          uiColorBackground;
    /**
     * Wraps the button table; horizontal scrolling is switched off at the end of initScrollPane,
     * so it scrolls only vertically.
     */
    private ScrollPane      scroll;
    /**
     * Holds the category buttons in two columns, one button per cell; it is the scroll pane's
     * content, not a direct child of the container.
     */
    private Table           table;


    /**
     * Builds the buttons, their listeners and the grid layout, then puts the scroll pane in the
     * container. It is not called directly from init but from a Runnable in the stage's action
     * sequence, so it runs during a later stage.act call, after the stage alpha has been set to
     * zero. Calling it twice would add a second scroll pane to the container.
     */
    private void initScrollPane() {
        // The table is created with the inherited skin, and the scroll pane is created around it
        // using the inherited createScrollPaneStyle helper.
        table = new Table(skin);
        scroll = new ScrollPane(table, createScrollPaneStyle(false));
        // pad(10) puts padding around the whole table, and defaults().expandX() makes every later
        // cell take an equal share of spare width, so the two columns spread across the pane.
        table.pad(10).defaults().expandX();
        // Each button is declared final because the anonymous listener and Runnable below capture
        // it; the textures come from the inherited asset helper by path.
        final ImageButton buttonCategoryAbstracts    = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_abstracts.png"));
        final ImageButton buttonCategoryAnimals      = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_animals.png"));
        final ImageButton buttonCategoryFlorals      = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_florals.png"));
        final ImageButton buttonCategoryMandalas     = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_mandalas.png"));
        final ImageButton buttonCategoryHearts       = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_hearts.png"));
        final ImageButton buttonCategoryLandscapes   = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_landscapes.png"));
        final ImageButton buttonCategoryFantasy      = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_fantasy.png"));
        final ImageButton buttonCategoryOthers       = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_others.png"));
        final ImageButton buttonCategorySkulls       = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_skulls.png"));
        final ImageButton buttonCategoryCartoons     = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_cartoons.png"));
        final ImageButton buttonCategoryManga        = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_manga.png"));
        final ImageButton buttonCategoryFashion      = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_fashion.png"));
        final ImageButton buttonCategoryFood         = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_food.png"));
        final ImageButton buttonCategoryCars         = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_cars.png"));
        final ImageButton buttonCategoryPeople       = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_people.png"));
        // Each button's change handler works the same way. A click toggles the button to checked
        // and fires a ChangeEvent; the handler acts only while it is checked and then calls
        // setChecked(false). That call fires a second ChangeEvent, but the button is unchecked by
        // then, so the guard stops it from running twice. Resetting the state also lets the same
        // button be tapped again later.
        buttonCategoryAbstracts.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryAbstracts.isChecked()) {
                    buttonCategoryAbstracts.setChecked(false);
                    // The pulse fades to half opacity in 0.12 s and back to full in 0.12 s, so the
                    // Runnable runs about 0.24 s after the tap, and only if the button is still on
                    // the stage and acting.
                    buttonCategoryAbstracts.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    // Logging is skipped when no Android event listener is
                                    // registered; the category's enum name is the value logged.
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Abstracts.name());
                                    // The category is stored before showScreen is called, so it is
                                    // already set by the time the template list screen is shown.
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Abstracts);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler as Abstracts, selecting CategoriesData.Animals.
        buttonCategoryAnimals.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryAnimals.isChecked()) {
                    buttonCategoryAnimals.setChecked(false);
                    buttonCategoryAnimals.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Animals.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Animals);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Florals.
        buttonCategoryFlorals.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryFlorals.isChecked()) {
                    buttonCategoryFlorals.setChecked(false);
                    buttonCategoryFlorals.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Florals.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Florals);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Mandalas.
        buttonCategoryMandalas.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryMandalas.isChecked()) {
                    buttonCategoryMandalas.setChecked(false);
                    buttonCategoryMandalas.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Mandalas.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Mandalas);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Hearts.
        buttonCategoryHearts.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryHearts.isChecked()) {
                    buttonCategoryHearts.setChecked(false);
                    buttonCategoryHearts.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Hearts.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Hearts);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Landscapes.
        buttonCategoryLandscapes.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryLandscapes.isChecked()) {
                    buttonCategoryLandscapes.setChecked(false);
                    buttonCategoryLandscapes.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Landscapes.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Landscapes);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Fantasy.
        buttonCategoryFantasy.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryFantasy.isChecked()) {
                    buttonCategoryFantasy.setChecked(false);
                    buttonCategoryFantasy.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Fantasy.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Fantasy);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Others.
        buttonCategoryOthers.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryOthers.isChecked()) {
                    buttonCategoryOthers.setChecked(false);
                    buttonCategoryOthers.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Others.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Others);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Skulls.
        buttonCategorySkulls.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategorySkulls.isChecked()) {
                    buttonCategorySkulls.setChecked(false);
                    buttonCategorySkulls.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Skulls.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Skulls);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Cartoons.
        buttonCategoryCartoons.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryCartoons.isChecked()) {
                    buttonCategoryCartoons.setChecked(false);
                    buttonCategoryCartoons.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Cartoons.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Cartoons);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Manga.
        buttonCategoryManga.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryManga.isChecked()) {
                    buttonCategoryManga.setChecked(false);
                    buttonCategoryManga.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Manga.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Manga);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Fashion.
        buttonCategoryFashion.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryFashion.isChecked()) {
                    buttonCategoryFashion.setChecked(false);
                    buttonCategoryFashion.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Fashion.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Fashion);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Food.
        buttonCategoryFood.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryFood.isChecked()) {
                    buttonCategoryFood.setChecked(false);
                    buttonCategoryFood.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Food.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Food);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting Cars.
        buttonCategoryCars.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryCars.isChecked()) {
                    buttonCategoryCars.setChecked(false);
                    buttonCategoryCars.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Cars.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.Cars);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Same handler, selecting People; the enum constant, the log name and the texture must all
        // refer to the same category.
        buttonCategoryPeople.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeListener.ChangeEvent event, Actor actor) {
                if (buttonCategoryPeople.isChecked()) {
                    buttonCategoryPeople.setChecked(false);
                    buttonCategoryPeople.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override public void run() {
                                    if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.People.name());
                                    ScreenManager.getInstance().setCategoriesData(CategoriesData.People);
                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                }
                            })));
                }
            }
        });
        // Aligns the table's contents to the top, so a short grid sits at the top of the pane
        // instead of being centred vertically.
        table.top();
        // Buttons are added in pairs, with row() between pairs; each cell has 20 units of padding
        // on every side, so neighbouring buttons end up 40 apart. The order of add calls sets the
        // on-screen order.
        table.add(buttonCategoryAbstracts).pad(20);
        table.add(buttonCategoryAnimals).pad(20);
        table.row();
        table.add(buttonCategoryFlorals).pad(20);
        table.add(buttonCategoryMandalas).pad(20);
        table.row();
        table.add(buttonCategoryHearts).pad(20);
        table.add(buttonCategoryLandscapes).pad(20);
        table.row();
        table.add(buttonCategoryFantasy).pad(20);
        table.add(buttonCategoryOthers).pad(20);
        table.row();
        table.add(buttonCategorySkulls).pad(20);
        table.add(buttonCategoryCartoons).pad(20);
        table.row();
        table.add(buttonCategoryManga).pad(20);
        table.add(buttonCategoryFashion).pad(20);
        table.row();
        table.add(buttonCategoryFood).pad(20);
        table.add(buttonCategoryCars).pad(20);
        table.row();
        // Fifteen buttons make seven full rows and an eighth row holding only People in the first
        // column; adding a category means adding another add call and, every second one, a row()
        // call.
        table.add(buttonCategoryPeople).pad(20);
        // The first argument disables horizontal scrolling and the second leaves vertical
        // scrolling on.
        scroll.setScrollingDisabled(true, false);
        // Marks the scroll pane's layout as stale so it is measured again with the newly added
        // table contents.
        scroll.invalidate();
        // expand().fill() lets the scroll pane take all the space of its container cell, which
        // sets the area the grid scrolls within.
        container.add(scroll).expand().fill();
        // When an Android listener exists, this hides its progress indicator once the grid is
        // built; the text is passed along with the hide request.
        if (ScreenManager.getInstance().getAndroidEventListener() != null) ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Saving...");
    }

    /**
     * Fills a 100 by 100 RGBA8888 pixmap with one opaque colour. Each channel is 0.93333, which is
     * 238 out of 255, so the result is a light neutral grey.
     */
    private void initUIColorBackground() {
        uiColorBackground = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        uiColorBackground.setColor(0.93333f, 0.93333f, 0.93333f, 1f);
        uiColorBackground.fill();
    }

    /**
     * Calls super.dispose first, then frees the pixmap and strips the container, so anything the
     * base class frees is handled before this screen's own resources.
     */
    @Override
    public void dispose() {
        super.dispose();
        // The null check covers disposal before initUIColorBackground has run.
        if (uiColorBackground != null) {
            uiColorBackground.dispose();
        }
        // The container may be null if the base class never created it. Its cells are emptied
        // first, then its children, then its actions and listeners, and finally reset restores its
        // layout defaults, so no scroll pane or button stays attached to it.
        if (container != null) {
            container.getCells().clear();
            container.clearChildren();
            container.clear();
            container.reset();
        }
    }

    /**
     * Sets up the screen in a fixed order. The screen location is recorded first, then the
     * background pixmap is built. The stage sequence then sets alpha to zero at once, builds the
     * grid, and fades the whole stage in over 1 second. Because the sequence runs through
     * stage.act, the grid appears in the frame after init, already transparent, so it never shows
     * at full opacity before the fade.
     */
    @Override
    protected void init() {
        ScreenManager.getInstance().setScreenLocation(ScreenLocation.SCREEN_CATEGORIES);
        initUIColorBackground();
        // Actions.alpha(0) with no duration applies at once on the first act, so the Runnable
        // always builds the grid on a stage that is still invisible.
        stage.addAction(Actions.sequence(Actions.alpha(0), Actions.run(new Runnable() {
            @Override public void run() {
                initScrollPane();
            }
        }), Actions.fadeIn(1.0f)));
    }

    /**
     * Each frame runs the base render, then advances the stage's actions and listeners by delta
     * and draws it. The order matters: act must run for the init fade, the button pulses and the
     * deferred initScrollPane to make progress.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        stage.act(delta);
        stage.draw();
        // isKeyJustPressed is true only on the frame the key goes down, so holding Back triggers
        // one exit, not one per frame.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            // When an Android event listener is present, the app closes through Gdx.app.exit;
            // otherwise it calls exit on the launcher held by ScreenManager.
            if (ScreenManager.getInstance().getAndroidEventListener() != null) Gdx.app.exit(); else ScreenManager.getInstance().getLauncher().exit();
        }
    }
}
