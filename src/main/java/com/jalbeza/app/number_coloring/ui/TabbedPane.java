/*
 * Lays out two rows: the header row and a ScrollPane wrapping the pages table. addTab appends a
 * header and a page cell at the same index. setSelectedIndex recolours the headers and tweens the
 * horizontal scroll to index times Const.WIDTH through ScrollPaneAccessor. The tween advances only
 * while the shared TweenManager is updated elsewhere. act watches the pane and, once a user drag
 * settles, selects and snaps to the nearest page.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.helpers.ScrollPaneAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * Row of tab headers over a horizontal pager holding one Const.WIDTH wide page per tab. Selecting
 * a tab, by tapping its header or through setSelectedIndex, tweens the pager to that page; a drag
 * of the pager itself snaps to the nearest page and selects it.
 */
public class TabbedPane extends Table {

    /**
     * Read from the skin as "default". titleBegin and titleEnd fill the header row before and
     * after the tab headers.
     */
    public static class TabbedPaneStyle {
        public Drawable bodyBackground;
        public Drawable titleBegin;
        public Drawable titleEnd;
        /**
         * updateTitleButtons swaps between these two backgrounds, and between the icon's active
         * and inactive state.
         */
        public Drawable titleButtonSelected;
        public Drawable titleButtonUnselected;

        public TabbedPaneStyle() {
        }
    }

    /**
     * Seconds for a page change.
     */
    private static final float PAGE_TWEEN_DURATION = 0.3f;

    private final TabbedPaneStyle style;
    private final int titleAlign;
    private final TweenManager tweenManager;

    private final Table titleRow = new Table();
    private final Table pages = new Table();
    private final ScrollPane scrollPane;
    /**
     * Parallel to tabIcons: the same index always refers to the same tab.
     */
    private final Array<Table> titleButtons = new Array<>();
    private final Array<TabActor> tabIcons = new Array<>();

    /**
     * Stays -1 until the first tab is added.
     */
    private int selectedIndex = -1;
    /**
     * Set while the user moves the pane; cleared by setSelectedIndex, so the snap in act runs once
     * per drag.
     */
    private boolean dragged = false;

    /**
     * @param titleAlign where the headers sit in their row (an Align value: left, center or right)
     */
    public TabbedPane(Skin skin, Assets assets, int titleAlign, TweenManager tweenManager) {
        this.style = skin.get(TabbedPaneStyle.class);
        this.titleAlign = titleAlign;
        this.tweenManager = tweenManager;

        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        // The body background is drawn behind every page.
        scrollPaneStyle.background = style.bodyBackground;
        scrollPane = new ScrollPane(pages, scrollPaneStyle);
        // Top-left alignment puts page 0 at scroll 0 and page i at i * Const.WIDTH, which the
        // tween and snap maths rely on.
        pages.align(Align.topLeft);

        add(titleRow).expandX().fillX();
        row();
        add(scrollPane).expand().fill();
        // With no tabs yet, the row holds only the begin and end images.
        buildTitleRow();
    }

    public void addTab(String title, Actor content, TextureRegionDrawable iconOn, TextureRegionDrawable iconOff) {
        // The count before adding, captured by the click listener, so each header selects its own
        // page.
        final int index = titleButtons.size;

        // TabActor gets the whole textures behind the two drawables, not just their regions.
        TabActor icon = new TabActor(iconOn.getRegion().getTexture(), iconOff.getRegion().getTexture(), false);
        Table titleButton = new Table();
        titleButton.setName(title);
        titleButton.setBackground(style.titleButtonUnselected);
        titleButton.setTouchable(Touchable.enabled);
        titleButton.add(icon);
        titleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setSelectedIndex(index);
            }
        });
        titleButtons.add(titleButton);
        tabIcons.add(icon);
        // The row is rebuilt so the new header sits before the end image.
        buildTitleRow();

        // A fixed page width is what lets a scroll offset divide cleanly into a page index.
        pages.add(content).width(Const.WIDTH).expandY().fillY();

        // The first tab is selected without a tween, because the pane is already at offset 0.
        if (selectedIndex == -1) {
            selectedIndex = 0;
            updateTitleButtons();
        }
    }

    /**
     * The begin and end images absorb the spare width. For left alignment only the end expands,
     * pushing headers left; for right only the begin; for centre both share it.
     */
    private void buildTitleRow() {
        // Cells are removed and re-added in order, so headers keep their insertion order.
        titleRow.clearChildren();
        Cell<Image> begin = titleRow.add(new Image(style.titleBegin)).fillY();
        if (!Align.isLeft(titleAlign)) {
            begin.expandX().fillX();
        }
        for (Table titleButton : titleButtons) {
            titleRow.add(titleButton).fillY();
        }
        Cell<Image> end = titleRow.add(new Image(style.titleEnd)).fillY();
        if (!Align.isRight(titleAlign)) {
            end.expandX().fillX();
        }
    }

    private void updateTitleButtons() {
        for (int i = 0; i < titleButtons.size; i++) {
            boolean selected = i == selectedIndex;
            titleButtons.get(i).setBackground(selected ? style.titleButtonSelected : style.titleButtonUnselected);
            tabIcons.get(i).setActive(selected);
        }
    }

    public ScrollPane getScrollPane() {
        return scrollPane;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Clearing dragged stops act from snapping again after this selection.
        dragged = false;
        updateTitleButtons();

        // Cancels any running page tween, so two tweens do not pull the pane at once.
        tweenManager.killTarget(scrollPane);
        Tween.to(scrollPane, ScrollPaneAccessor.SCROLL, PAGE_TWEEN_DURATION)
                .target(index * Const.WIDTH, scrollPane.getScrollY())
                .start(tweenManager);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While a finger is on the pane, the drag is only recorded.
        if (scrollPane.isPanning() || scrollPane.isDragging()) {
            dragged = true;
        } else if (dragged && !scrollPane.isFlinging()) {
            setSelectedIndex(MathUtils.clamp(Math.round(scrollPane.getScrollX() / Const.WIDTH), 0, titleButtons.size - 1));
        }
    }

    /**
     * Stops the page tween; the pane's drawables and textures belong to the skin and Assets.
     */
    public void dispose() {
        tweenManager.killTarget(scrollPane);
    }
}
