/*
 * Starts the app through its real launch path and tests TemplatesScreen's three tabs: opening
 * templates, their lock windows, downloads and failures. A local ContentServer serves the
 * catalogue and template files, and downloaded files are compared with those in stubs/content.
 * Helpers collect CustomTable cells by walking actor groups, turn actor coordinates into screen
 * coordinates for taps and pixel checks, and record the screens the game passes through. The later
 * tests store a catalogue straight into preferences and build Assets from it, to check ordering,
 * publishing and ad-tile rules without showing a screen.
 */
package com.jalbeza.app.number_coloring.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.GameHost;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.listeners.DownloadIconListener;
import com.jalbeza.app.number_coloring.listeners.DownloadListener;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.ui.CustomTable;
import com.jalbeza.app.number_coloring.ui.CustomTemplateButton;
import contentserver.ContentServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The templates screens through the app as it starts: Splash, Menu, Play, TemplatesScreen. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesScreenTest {
    /**
     * Path under external storage for downloads and saved works; external() places it under the
     * app's external files directory.
     */
    static final String FILES = "/Android/data/com.jalbeza.app.number_coloring/files/";
    /**
     * Prefix of the saved work's files, which add _savedTemplate.png, _thumb.png and _data.json to
     * it.
     */
    static final String SAVED_HOUSE = FILES + "savedWorks/house_thumb"; // as ColoringScreen.saveWork names it

    GameHost host;
    TemplatesScreen screen;

    /**
     * Stores the game and its first screen, cast to TemplatesScreen, in fields that the helpers
     * read, so it must run before them.
     */
    TemplatesScreen start() {
        host = GameHost.startGame();
        screen = (TemplatesScreen) game().getScreen();
        return screen;
    }

    @After
    public void tearDown() {
        // Only tests that called start have a host; the catalogue tests use GameHost.start and
        // leave it null.
        if (host != null) host.dispose();
    }

    Game game() {
        return (Game) host.app.getApplicationListener();
    }

    /** The cells of the All tab, once each shows its downloaded thumbnail. */
    List<CustomTable> allTab() {
        // Cells are collected once, and the wait, limited to 20, lasts until every cell's button
        // holds a thumbnail.
        List<CustomTable> cells = cells(screen.scrollAllTemplates);
        assertTrue("thumbnails shown", host.until(() -> cells.stream().allMatch(c -> c.getImageButton().getThumb() != null), 20));
        host.until(() -> screen.stage.getRoot().getColor().a == 1, 3); // the screen's fade-in
        return cells;
    }

    /**
     * Walks the tree depth-first in scene order. A CustomTable is taken as it is without searching
     * inside it, and any other group is searched.
     */
    static List<CustomTable> cells(Group root) {
        List<CustomTable> cells = new ArrayList<>();
        for (Actor actor : root.getChildren()) {
            if (actor instanceof CustomTable) cells.add((CustomTable) actor);
            else if (actor instanceof Group) cells.addAll(cells((Group) actor));
        }
        return cells;
    }

    static List<String> keys(List<CustomTable> cells) {
        List<String> keys = new ArrayList<>();
        for (CustomTable cell : cells) keys.add(cell.getTemplate().getKey());
        return keys;
    }

    /** The tab pages: All, Categories, My works. */
    ScrollPane page(int index) {
        // The tab pages are the children of the actor inside the tabbed pane's scroll pane, in tab
        // order.
        return (ScrollPane) ((Group) screen.tabbedPane.getScrollPane().getActor()).getChildren().get(index);
    }

    /** Taps a tab's header (All, Categories, My works from left to right above the pages). */
    void tapTab(int index) {
        // The top edge of the pages' scroll pane in stage coordinates; the headers sit 30 units
        // above it.
        Vector2 top = screen.tabbedPane.getScrollPane().localToStageCoordinates(new Vector2(0, screen.tabbedPane.getScrollPane().getHeight()));
        // Header centres are 222 apart starting at x = 137, which gives 137, 359 and 581 for tabs
        // 0, 1 and 2.
        Vector2 header = screen.stage.stageToScreenCoordinates(new Vector2(137 + 222 * index, top.y + 30));
        host.tap(header.x, header.y);
        // Each page is 720 wide, so tab 2 is reached at scroll x 1440.
        host.until(() -> screen.tabbedPane.getScrollPane().getVisualScrollX() == 720 * index, 3);
    }

    Vector2 onScreen(Actor actor, float x, float y) {
        // A local point goes to stage coordinates and then to the screen coordinates that
        // host.pixel and host.tap take.
        return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
    }

    /** Whether the screen shows the internal image's middle pixel at (x, y) of the actor (y up). */
    boolean shows(Actor actor, float x, float y, FileHandle image) {
        Pixmap pixmap = new Pixmap(image);
        // The expected colour is the image's centre pixel.
        int expected = pixmap.getPixel(pixmap.getWidth() / 2, pixmap.getHeight() / 2);
        pixmap.dispose();
        Vector2 at = onScreen(actor, x, y);
        int shown = host.pixel((int) at.x, (int) at.y);
        // Shifts of 8, 16 and 24 compare blue, green and red, allowing each to differ by up to 3;
        // alpha in the lowest byte is skipped.
        for (int shift = 8; shift < 32; shift += 8)
            if (Math.abs((expected >>> shift & 0xff) - (shown >>> shift & 0xff)) > 3) return false;
        return true;
    }

    /** Waits for the game to show a screen of the type; returns the screens it went through. */
    List<Class<?>> screensUntil(Class<? extends Screen> type) {
        List<Class<?>> seen = new ArrayList<>();
        host.until(() -> {
            Class<?> now = game().getScreen().getClass();
            // A screen is added only when it differs from the last one seen, so each visit appears
            // once, in order.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != now) seen.add(now);
            return now == type;
        }, 20);
        return seen;
    }

    static File external(String path) {
        // Paths are taken under the external files directory of the Robolectric application.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path);
    }

    /** A finished work of sample-house, saved as ColoringScreen.saveWork saves one. */
    static void saveFinishedHouse() throws Exception {
        external(FILES + "savedWorks").mkdirs();
        Files.copy(new File("stubs/content/house.png").toPath(), external(SAVED_HOUSE + "_savedTemplate.png").toPath());
        Files.copy(new File("stubs/content/house_thumb.png").toPath(), external(SAVED_HOUSE + "_thumb.png").toPath());
        // The data file holds the same fields a saved work has: its three paths, the category, and
        // the finished and started flags.
        String json = "{\"jsonPath\":\"" + SAVED_HOUSE + "_data.json\",\"savedTemplatePath\":\"" + SAVED_HOUSE + "_savedTemplate.png\","
                + "\"thumbnailPath\":\"" + SAVED_HOUSE + "_thumb.png\",\"categoriesData\":\"Landscapes\",\"isWorkFinished\":true,\"isTemplateStarted\":true}";
        Files.write(external(SAVED_HOUSE + "_data.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void allTabListsTheServersCatalogueWithThumbnailsAndBadges() throws Exception {
        saveFinishedHouse();
        start();
        List<CustomTable> cells = allTab();
        assertEquals(Arrays.asList("sample-house", "sample-fish", "sample-mandala"), keys(cells));
        String server = ContentServer.start().getBaseUrl(); // the catalogue SplashActivity stored, not ui/list.json
        for (CustomTable cell : cells) assertTrue(cell.getTemplate().getTemplateThumbUrl().startsWith(server));
        // Downloaded thumbnails are written as downloaded/<category>/<name>_thumb.png, and the
        // wait for all three is limited to 5.
        assertTrue("thumbnails saved", host.until(() -> Arrays.asList("Landscapes/house", "Animals/fish", "Mandalas/mandala").stream()
                .allMatch(thumb -> external(FILES + "downloaded/" + thumb + "_thumb.png").isFile()), 5)); // saveDownloadedFile
        // Runs one frame and writes a screenshot to target/templates-all.png.
        host.frame(1).screenshot("target/templates-all.png");

        CustomTemplateButton house = cells.get(0).getImageButton(), fish = cells.get(1).getImageButton(), mandala = cells.get(2).getImageButton();
        // The fish cell's centre shows its downloaded thumbnail. The badges are checked by pixel
        // at offsets from the cell's corners, with y pointing up.
        assertTrue(shows(fish, fish.getWidth() / 2, fish.getHeight() / 2, Gdx.files.absolute(new File("stubs/content/fish_thumb.png").getAbsolutePath())));
        assertTrue(shows(house, 45, house.getHeight() - 20, Gdx.files.internal("ui/new_02.png")));
        // The check mark on house comes from the finished work saved before start.
        assertTrue(shows(house, house.getWidth() - 28, house.getHeight() - 28, Gdx.files.internal("ui/ico_check3.png")));
        assertTrue(shows(fish, fish.getWidth() - 38, fish.getHeight() - 38, Gdx.files.internal("ui/ico_star2.png")));
        assertTrue(shows(mandala, mandala.getWidth() - 38, mandala.getHeight() - 38, Gdx.files.internal("ui/ico_heart_2.png")));
    }

    @Test
    public void categoryButtonOpensItsTemplatesAndBackReturns() {
        start();
        allTab();
        tapTab(1);
        ImageButton animals = host.find(ImageButton.class, page(1)); // the first category button
        host.tap(animals);
        // Tapping the category goes from TemplatesScreen straight to the list.
        assertEquals(Arrays.asList(TemplatesScreen.class, TemplatesListScreen.class), screensUntil(TemplatesListScreen.class));
        AbstractScreen list = (AbstractScreen) game().getScreen();
        host.until(() -> !cells(list.stage.getRoot()).isEmpty(), 3);
        // The list holds only the one Animals template.
        assertEquals(Arrays.asList("sample-fish"), keys(cells(list.stage.getRoot())));

        host.back();
        screensUntil(TemplatesScreen.class);
        // After back, screen is read again from the game, and two frames later the Categories tab
        // is still selected.
        screen = (TemplatesScreen) game().getScreen();
        host.frame(2);
        assertEquals(1, screen.tabbedPane.getSelectedIndex());
    }

    @Test
    public void myWorksLongPressDeletesTheSavedWork() throws Exception {
        saveFinishedHouse();
        start();
        allTab();
        tapTab(2);
        List<CustomTable> works = cells(page(2));
        assertEquals(Arrays.asList("sample-house"), keys(works));
        Vector2 work = onScreen(works.get(0).getImageButton(), 100, 100);
        // A hold of 1500 is a long press, which brings up the delete dialog.
        host.hold(work.x, work.y, 1500);
        assertTrue("delete dialog", host.until(() -> screen.deleteWindow.isWindowVisible(), 2));

        Texture yes = screen.assets.getTexture("ui/dialogs/delete_01_box_yes.png");
        Image yesImage = null;
        // YES is the Image that is the first child of a Table in the dialog window and whose
        // texture is the yes box texture.
        for (Actor actor : screen.deleteWindow.getWindow().getChildren())
            if (actor instanceof Table && ((Table) actor).getChildren().size > 0 && ((Table) actor).getChildren().get(0) instanceof Image
                    && ((TextureRegionDrawable) ((Image) ((Table) actor).getChildren().get(0)).getDrawable()).getRegion().getTexture() == yes)
                yesImage = (Image) ((Table) actor).getChildren().get(0);
        assertNotNull(yesImage);
        host.tap(yesImage);
        assertTrue(host.until(() -> !screen.deleteWindow.isWindowVisible(), 2));
        // YES removes the saved files and the work's cell from My works.
        assertFalse(external(SAVED_HOUSE + "_savedTemplate.png").exists());
        assertFalse(external(SAVED_HOUSE + "_thumb.png").exists());
        assertTrue(cells(page(2)).isEmpty());
    }

    @Test
    public void swipeChangesTabs() {
        start();
        allTab();
        // Dragging left by 450 moves on to the next page, at scroll 720, and dragging back returns
        // to page 0, all without leaving the screen.
        host.drag(600, 700, 150, 700, 4);
        assertTrue(host.until(() -> screen.tabbedPane.getScrollPane().getVisualScrollX() == 720, 3));
        assertEquals(1, screen.tabbedPane.getSelectedIndex());
        host.drag(150, 700, 600, 700, 4);
        assertTrue(host.until(() -> screen.tabbedPane.getScrollPane().getVisualScrollX() == 0, 3));
        assertEquals(0, screen.tabbedPane.getSelectedIndex());
        assertTrue(game().getScreen() == screen);
    }

    @Test
    public void freeTemplateDownloadsItsFourFilesAndOpensInColoring() throws Exception {
        start();
        // sample-house is free, so tapping it downloads it and opens it for coloring.
        host.tap(allTab().get(0).getImageButton()); // sample-house
        assertEquals(Arrays.asList(TemplatesScreen.class, LoadingScreen.class, ColoringScreen.class), screensUntil(ColoringScreen.class));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog is a ProgressDialog, closed by the time coloring has opened.
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        for (String file : new String[] {"house.png", "house_color.png", "house_thumb.png", "house.json"}) {
            File downloaded = external(FILES + "downloaded/Landscapes/" + file);
            // Each downloaded file must have the same length as its stub.
            assertEquals(file, new File("stubs/content/" + file).length(), downloaded.length());
        }
        // GameHost.field reads the coloring screen's template field.
        assertEquals("sample-house", ((Template) GameHost.field(game().getScreen(), "template")).getKey());
    }

    @Test
    public void lockedTemplatesOpenTheirWindowsAndThePictureOfTheDayIsFree() throws Exception {
        start();
        List<CustomTable> cells = allTab();
        host.tap(cells.get(1).getImageButton()); // sample-fish, for subscribers
        assertTrue("subscription window", host.until(() -> screen.windowUnlockTemplates.isWindowVisible(), 2));
        host.back();
        assertTrue(host.until(() -> !screen.windowUnlockTemplates.isWindowVisible(), 2));

        host.tap(cells.get(2).getImageButton()); // sample-mandala, behind a rewarded ad
        assertTrue("ad-rewards window", host.until(() -> screen.adRewardsWindow.isWindowVisible(), 2));
        host.back();
        assertTrue(host.until(() -> !screen.adRewardsWindow.isWindowVisible(), 2));

        Const.prefs.putBoolean("pod", true).putBoolean("pod_unlock_picture", true).flush(); // a picture of the day was finished
        // With those flags set, the locked fish opens. It is recorded as unlocked under its key,
        // and the unlock flag is used up.
        host.tap(cells.get(1).getImageButton());
        assertEquals(Arrays.asList(TemplatesScreen.class, LoadingScreen.class, ColoringScreen.class), screensUntil(ColoringScreen.class));
        assertEquals("sample-fish", ((Template) GameHost.field(game().getScreen(), "template")).getKey());
        assertTrue(Const.prefs.getBoolean("pod_unlocked_sample-fish"));
        assertFalse(Const.prefs.getBoolean("pod_unlock_picture"));
        assertFalse(screen.windowUnlockTemplates != null && screen.windowUnlockTemplates.isWindowVisible());
    }

    @Test
    public void failedDownloadShowsItsToastAndLeavesTheScreenUsable() throws Exception {
        start();
        List<CustomTable> cells = allTab();
        // With the server stopped, the download fails.
        ContentServer.stop();
        host.tap(cells.get(0).getImageButton());
        assertTrue(host.until(() -> "Error. Check internet connection".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The progress dialog closes after the failure, and the screen can still switch tabs.
        assertTrue(host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5));
        host.frame(30);
        assertTrue(game().getScreen() == screen);
        tapTab(1);
        assertEquals(1, screen.tabbedPane.getSelectedIndex());
    }

    @Test
    public void thumbnailDownloadThatCannotEndReportsItsFailure() throws Exception {
        start();
        Template house = allTab().get(0).getTemplate();
        String[] result = new String[1];
        DownloadIconListener listener = new DownloadIconListener() { // as CustomTable asks for a thumbnail
            @Override
            public void downloadEndedSuccess(TextureRegion texture) {
                result[0] = "success";
            }

            @Override
            public void downloadEndedFalse() {
                result[0] = "failed";
            }
        };
        File folder = Files.createTempDirectory("content").toFile();
        Pixmap large = new Pixmap(200, 200, Pixmap.Format.RGBA8888); // a PNG of about 160 KB, more than Assets' 100 KB buffer
        Random random = new Random(1);
        // Random pixels from seed 1 hardly compress, which keeps the PNG large and the same on
        // every run.
        for (int i = 0; i < 200 * 200; i++) large.drawPixel(i % 200, i / 200, random.nextInt());
        PixmapIO.writePNG(Gdx.files.absolute(new File(folder, "large_thumb.png").getPath()), large);
        large.dispose();
        ContentServer.stop();
        // The server restarts serving this folder, and the property is cleared afterwards so that
        // later starts use the default folder.
        System.setProperty(ContentServer.DIR_PROPERTY, folder.getPath());
        try {
            // createTexture must report failure for a file larger than its buffer.
            screen.assets.createTexture(ContentServer.start().getBaseUrl() + "large_thumb.png", house.getCategoriesData(), listener);
            assertTrue(host.until(() -> result[0] != null, 10));
            assertEquals("failed", result[0]);
        } finally {
            ContentServer.stop();
            System.clearProperty(ContentServer.DIR_PROPERTY);
        }

        result[0] = null;
        // The server is stopped at this point, so this request must fail too.
        screen.assets.createTexture(house.getTemplateThumbUrl(), house.getCategoriesData(), listener); // no server answers
        assertTrue(host.until(() -> result[0] != null, 10));
        assertEquals("failed", result[0]);
    }

    // The rules the jobs rest on.

    /** One catalogue entry as the content server gives it, fields added as "name": value pairs. */
    static String item(String key, long timestamp, String more) {
        // Each entry has its key, category Animals, a timestamp, and template and thumbnail paths
        // under u/. more appends extra fields and must start with a comma.
        return "\"" + key + "\": {\"key\": \"" + key + "\", \"category\": \"Animals\", \"timestamp\": " + timestamp
                + ", \"templateBw\": \"u/" + key + ".png\", \"templateThumbUrl\": \"u/" + key + "_thumb.png\"" + more + "}";
    }

    /** The templates that Assets makes of the catalogue stored as SplashActivity stores it. */
    static List<Template> catalogue(String... items) {
        // The entries are joined into one JSON object under json_list_preference, and a new Assets
        // reads it in initTemplates.
        Const.prefs.putString("json_list_preference", "{" + String.join(",", items) + "}").flush();
        Assets assets = new Assets();
        assets.initTemplates();
        return assets.templates_all;
    }

    static List<String> keysOf(List<Template> templates) {
        List<String> keys = new ArrayList<>();
        for (Template template : templates) keys.add(template.getKey());
        return keys;
    }

    @Test
    public void catalogueIsNewestFirstShowsOnlyPublishedAndFallsBackToTheBundledList() {
        // Starts just an activity, so that Gdx.app, its files and preferences exist for Assets.
        GameHost.start(GameHost.GameActivity.class, null); // Gdx.app, its files and preferences
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to UTC for the check and restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            long now = System.currentTimeMillis(), hour = 3600000;
            List<Template> templates = catalogue(item("old", now - 900 * hour, ""), item("new", now - 3 * hour, ""),
                    item("tieLow", now - 50 * hour, ", \"listIndex\": 2"), item("tieHigh", now - 50 * hour, ", \"listIndex\": 5"),
                    item("inAnHour", now - hour, ""), item("tomorrow", now + 24 * hour, "")); // published 2 hours after the timestamp
            // Entries are newest first: new (3 h ago), then the two ties at 50 h with the higher
            // listIndex first, then old. inAnHour (1 h ago) and tomorrow are not yet published
            // under the two-hour rule.
            assertEquals(Arrays.asList("new", "tieHigh", "tieLow", "old"), keysOf(templates));
            // Text that is not JSON falls back to the three bundled samples.
            assertEquals(Arrays.asList("sample-house", "sample-fish", "sample-mandala"), keysOf(catalogue("not json")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void adTileFollowsEveryFourTemplatesAndLockFlagsFollowTheCatalogue() {
        GameHost.start(GameHost.GameActivity.class, null);
        // The timestamps are 100 hours back, so every entry is already published.
        long now = System.currentTimeMillis() - 100 * 3600000L;
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 9; i++)
            items.add(item("t" + i, now - i * 1000, i == 1 ? ", \"unlockValue\": 1" : i == 2 ? ", \"unlockValue\": 1, \"isTemplateLockedByAdrewards\": true" : ""));
        items.add(item("noThumb", now - 1500, "").replace("u/noThumb_thumb.png", "")); // skipped, moves no ad
        items.add(item("ad0", now, ", \"isCMAd\": true, \"unlockValue\": 1"));
        items.add(item("ad1", now - 1, ", \"isCMAd\": true"));
        List<Template> templates = catalogue(items.toArray(new String[0]));
        // Ad tiles keep their own newest-first order: ad0 follows four templates, and ad1 follows
        // the next four. noThumb, timed between t1 and t2, is dropped without counting.
        assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "ad0", "t4", "t5", "t6", "t7", "ad1", "t8"), keysOf(templates));
        List<String> locks = new ArrayList<>();
        for (Template template : templates.subList(0, 5))
            locks.add((template.isTemplateLocked() ? "locked" : "free") + (template.isTemplateLockedByAdrewards() ? " by ad" : ""));
        assertEquals(Arrays.asList("free", "locked", "locked by ad", "free", "free"), locks); // an ad tile is never locked
    }

    @Test
    public void templateCountsAsDownloadedOnlyWithAllFourFiles() throws Exception {
        start();
        Template house = allTab().get(0).getTemplate(); // its thumbnail is downloaded already
        // A downloaded thumbnail alone does not make the template count as downloaded.
        assertFalse(screen.checkIsTemplateDownloaded(house));
        String[] result = new String[1];
        DownloadListener listener = new DownloadListener() {
            @Override
            public void downloadEndedSuccess() {
                result[0] = "success";
            }

            @Override
            public void downloadEndedFalse() {
                result[0] = "failed";
            }
        };
        // A null data URL makes the download fail, even though other files such as the coloured
        // image are written.
        ScreenManager.getInstance().getAndroidEventListener().downloadTemplate(house.getTemplateUrl(), house.getTemplateColoredUrl(),
                house.getTemplateThumbUrl(), null, house.getCategoriesData(), listener); // no data file
        assertTrue(host.until(() -> result[0] != null, 10));
        assertEquals("failed", result[0]);
        assertTrue(external(FILES + "downloaded/Landscapes/house_color.png").isFile());
        assertFalse(screen.checkIsTemplateDownloaded(house));

        result[0] = null;
        // With all four URLs the download succeeds, and the template counts as downloaded.
        ScreenManager.getInstance().getAndroidEventListener().downloadTemplate(house.getTemplateUrl(), house.getTemplateColoredUrl(),
                house.getTemplateThumbUrl(), house.getTemplateDataUrl(), house.getCategoriesData(), listener);
        assertTrue(host.until(() -> result[0] != null, 10));
        assertEquals("success", result[0]);
        assertTrue(screen.checkIsTemplateDownloaded(house));
    }
}
