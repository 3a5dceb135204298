package com.jalbeza.app.number_coloring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Json;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.screens.TemplatesScreen;
import com.jalbeza.app.number_coloring.ui.BrushImageButton;
import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The coloring screen, on sample-house (the content server's free template), opened after the start. */
@RunWith(RobolectricTestRunner.class)
public class ColoringScreenTest {
    /**
     * All colours are RGBA8888, as host.pixel and Pixmap.getPixel return them; BLACK is opaque
     * black.
     */
    static final int WHITE = 0xffffffff, BLACK = 0x000000ff, LABEL_RED = 0xff0000ff, BAR_GREEN = 0x00ff00ff, TOOLBAR = 0x114bc1ff;
    /** sample-house's answer key (stubs/content/house.json) by number: 1 sky, 2 grass, 3 wall, 4 roof, 5 door, 6 windows, 7 sun. */
    static final int[] KEY = {0, 0x90caf9ff, 0x66bb6aff, 0xffe0b2ff, 0xe53935ff, 0x795548ff, 0xfff176ff, 0xff9800ff};
    /** A point in each region (number 6 has two), and where each number's first label shows, unzoomed. */
    static final int[][] REGION = {{60, 450}, {300, 1080}, {220, 850}, {360, 480}, {360, 850}, {240, 700}, {480, 700}, {590, 240}};
    /**
     * Indexed by number, with 0 unused. labelRed counts red in a 51 × 51 box around each point.
     */
    static final int[][] LABEL = {null, {100, 300}, {100, 1140}, {220, 900}, {360, 540}, {360, 900}, {240, 720}, {590, 200}};
    /**
     * This is relative to getExternalFilesDir. The _savedTemplate.png, _thumb.png and _data.json
     * suffixes are appended to it.
     */
    static final String SAVED = "Android/data/com.jalbeza.app.number_coloring/files/savedWorks/house_thumb";

    GameHost host;

    @Before
    public void openHouse() {
        host = GameHost.startGame();
        host.openTemplate("sample-house");
    }

    @After
    public void close() {
        host.dispose();
    }

    @Test
    public void pickingANumberMarksItsLabelsAndReleasesTheLastSwatch() {
        assertTrue(labelRed(1) > 0); // the first number starts picked
        assertEquals(0, labelRed(3));
        Texture firstSwatch = GameHost.field(tool(0), "brushTex");
        host.tap(tool(0));
        play(0.5);
        host.tap(host.find(BrushImageButton.class, null, button -> button.getButtonIndex() == 3)).frame(2);
        assertEquals(0, labelRed(1));
        assertTrue(labelRed(3) > 0);
        assertEquals(KEY[3], swatch());
        assertEquals(0, firstSwatch.getTextureObjectHandle()); // number 1's swatch texture is freed, not leaked
    }

    @Test
    public void tapFillsItsRegionWithTheKeyColourKeepingTheLinesOnlyWithItsNumber() {
        host.tap(REGION[3][0], REGION[3][1]); // the roof is number 4's, 1 is picked
        assertEquals(WHITE, pixel(3));
        host.tap(REGION[0][0], REGION[0][1]);
        assertEquals(KEY[1], pixel(0));
        assertEquals(KEY[1], host.pixel(700, 20)); // the far corner of the sky
        assertEquals(BLACK, host.pixel(3, 640)); // the picture's frame
        assertEquals(BLACK, host.pixel(590, 119)); // the sun's outline
        assertEquals(WHITE, pixel(3));
        assertEquals(WHITE, pixel(7));

        assertEquals(KEY[2], swatch()); // number 1 is done: 2 is picked
        assertTrue(labelRed(2) > 0);
        host.tap(tool(0));
        play(0.5);
        BrushImageButton one = host.find(BrushImageButton.class, null, button -> button.getButtonIndex() == 1 && button != tool(0));
        // localToScreenCoordinates turns the local, y-up point near the top-right corner into the
        // y-down screen space that host.pixel takes.
        Vector2 mark = one.localToScreenCoordinates(new Vector2(one.getWidth() - 18, one.getHeight() - 25));
        assertEquals(asset("ui/tools_table/selectedColor.png", 15, 15), host.pixel((int) mark.x, (int) mark.y)); // disabled: checked
    }

    @Test
    public void hintZoomsToThePickedNumbersLabelCountsDownAndAtZeroARewardedAdGivesMore() {
        // This is the unzoomed baseline. The box stops at y 1150, above the toolbar sampled at y
        // 1220.
        int labelPixels = host.count(LABEL_RED, 0, 0, 719, 1150);
        host.tap(tool(1)).frame(150);
        assertTrue(host.count(LABEL_RED, 0, 0, 719, 1150) > 3 * labelPixels); // zoomed in on label 1
        // Taps 2 to 20 use up the rest, so the next tap finds none left.
        for (int hint = 2; hint <= 20; hint++) host.tap(tool(1)); // 20 hints at the start
        int adBox = asset("ui/dialogs/adrewards_01_box.png", 20, 210);
        assertNotEquals(adBox, host.frame(30).pixel(80, 640));
        host.tap(tool(1));
        await(() -> host.pixel(80, 640) == adBox);

        SharedPreferences prefs = host.app.getSharedPreferences("number-coloring-prefs", Context.MODE_PRIVATE);
        host.tap("Yes");
        await(() -> prefs.contains("prefs-hints-count"));
        assertTrue(prefs.getInt("hint_reward_count", 0) > 0);
        assertEquals(prefs.getInt("hint_reward_count", 0), prefs.getInt("prefs-hints-count", -1)); // 0 + the reward
    }

    @Test
    public void pinchZoomsOneFingerPansAndTheToolbarHidesAndShows() {
        assertEquals(WHITE, host.pixel(260, 900)); // the wall, left of the door (x 306 to 414)
        host.pinch(260, 900, 200, 400, 5); // zoom 2, around (360, 900)
        assertEquals(BLACK, host.pixel(260, 900)); // the door's left edge
        host.drag(360, 600, 460, 700, 5);
        assertEquals(WHITE, host.pixel(260, 900));
        assertTrue(host.count(BLACK, 360, 1000, 460, 1000) > 0); // the edge moved right and down

        Actor hide = ((Table) tool(0).getParent().getParent()).getCells().get(0).getActor();
        host.tap(hide);
        // This waits for the toolbar's actions to end as well, so the next tap does not hit a
        // moving toolbar.
        await(() -> host.pixel(60, 1220) != TOOLBAR && tool(0).getParent().getActions().isEmpty());
        host.tap(hide);
        await(() -> host.pixel(60, 1220) == TOOLBAR && tool(0).getParent().getActions().isEmpty());
    }

    @Test
    public void settingsNoAdsContactSupportThenOnceFinishedWallpaperJpgAndClearAll() {
        settings();
        assertNull(host.find(Label.class, null, label -> label.textEquals("Test Fill"))); // not a test device
        host.tap("No ads");
        await(() -> billingLogged("onPurchasesUpdated result: 1")); // the store's answer: cancelled
        assertTrue(billingLogged("Launching in-app purchase flow. Sku: no_ads"));
        settings().tap("Contact Support");
        assertEquals(Intent.ACTION_SENDTO, started().getAction());

        fillAll();
        play(0.5);
        host.tap(360, 726); // congratulations: OK
        play(0.5);
        settings().tap("Set as wallpaper");
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started().getAction());
        assertEquals(KEY[1], picture(new File(host.app.getExternalFilesDir(null), "NumberColoring/.wallpaper/wallpaperImage.png"), 0));
        File photos = new File(Environment.getExternalStorageDirectory(), "NumberColoring");
        FilenameFilter jpgs = (dir, name) -> name.startsWith("dotsWork_") && name.endsWith(".jpg");
        settings().tap("Save as JPG");
        await(() -> photos.list(jpgs) != null && photos.list(jpgs).length == 1);
        File[] jpg = photos.listFiles(jpgs);
        int jpgSky = picture(jpg[0], 0);
        // JPEG is lossy, so only R, G and B (shifts 24, 16 and 8) are compared, each within 7 of
        // the key. Alpha at shift 0 is skipped.
        for (int shift = 8; shift < 32; shift += 8) assertTrue(Math.abs((jpgSky >>> shift & 0xff) - (KEY[1] >>> shift & 0xff)) < 8);

        settings().tap("Clear all");
        play(0.5);
        host.tap("Yes").frame(3);
        assertEquals(WHITE, pixel(0));
        assertEquals(WHITE, pixel(7));
        assertEquals(KEY[1], swatch());
        assertTrue(labelRed(1) > 0);
    }

    @Test
    public void finishingShowsCongratulationsThenShareAndOnTheNextOpeningTheRateDialog() throws Exception {
        int box = asset("ui/dialogs/congratulations_01_box.png", 300, 30);
        assertNotEquals(box, host.pixel(360, 520));
        fillAll();
        await(() -> host.pixel(360, 520) == box);
        host.tap(360, 726);
        await(() -> host.pixel(360, 520) == KEY[4]); // OK: the roof shows again
        host.tap(tool(1)); // share, in the hint's place
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File copy = new File(host.app.getCacheDir(), "shared.png"); // what the picked app reads through the address
        // The picture is read through the content resolver, as the receiving app would read it.
        Files.copy(host.app.getContentResolver().openInputStream(shared), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertEquals(KEY[1], picture(copy, 0));

        reopen();
        host.tap(497, 670); // the rate dialog: five stars
        play(0.5);
        host.tap(474, 806); // OK
        assertEquals(Uri.parse("market://details?id=com.jalbeza.app.number_coloring"), started().getData());
    }

    @Test
    public void backAndPausingSaveTheWorkThatMyWorksResumes() throws Exception {
        // The save runs on pause.
        host.tap(REGION[0][0], REGION[0][1]).pauseAndResume();
        assertArrayEquals(new boolean[] {false, true, true, true, true, true, true, true}, saved().getActiveLabels());
        assertEquals(KEY[1], picture(new File(host.app.getExternalFilesDir(null), SAVED + "_savedTemplate.png"), 0));
        assertTrue(new File(host.app.getExternalFilesDir(null), SAVED + "_thumb.png").length() > 0);

        host.tap(REGION[1][0], REGION[1][1]);
        reopen();
        assertArrayEquals(new boolean[] {false, false, true, true, true, true, true, true}, saved().getActiveLabels());
        host.tap(244, 806); // the rate dialog of the second opening: later
        play(0.5);
        assertEquals(KEY[1], pixel(0));
        assertEquals(KEY[2], pixel(1));
        assertEquals(WHITE, pixel(2));
        // This 41 × 41 box surrounds number 1's label at (100, 300).
        assertEquals(0, host.count(BLACK, 80, 280, 120, 320)); // label 1 is gone
        assertEquals(KEY[3], swatch()); // 1 and 2 are finished
        assertTrue(labelRed(3) > 0);
    }

    @Test
    public void aWorkWhoseSavedPictureIsGoneReopensOnTheBlankTemplate() {
        host.tap(REGION[0][0], REGION[0][1]).back();
        await(() -> host.screen() instanceof TemplatesScreen);
        assertTrue(new File(host.app.getExternalFilesDir(null), SAVED + "_savedTemplate.png").delete());
        host.tap(580, 220); // My works
        host.openTemplate("sample-house");
        play(0.5);
        host.tap(244, 806); // the rate dialog of the second opening: later
        play(0.5);
        assertEquals(WHITE, pixel(0));
        assertEquals(BLACK, host.pixel(3, 640)); // the template's line art
    }

    /** Rules under the fill job: a number is done when all its regions are, and its bar shows the share filled. */
    @Test
    public void aNumberWithTwoRegionsStaysPickedUntilBothAreFilled() {
        host.tap(tool(0));
        play(0.5);
        BrushImageButton six = host.find(BrushImageButton.class, null, button -> button.getButtonIndex() == 6);
        host.tap(six).tap(REGION[5][0], REGION[5][1]);
        assertEquals(KEY[6], pixel(5));
        assertEquals(KEY[6], swatch()); // still picked
        // This box surrounds the other window's label, near REGION[6]; labelRed(6) looks around
        // (240, 720).
        assertTrue(labelRed(6) == 0 && host.count(LABEL_RED, 460, 700, 500, 740) > 0); // only the other window's label is left
        host.tap(tool(0));
        play(0.5);
        int half = bar(six);
        host.tap(six).tap(REGION[6][0], REGION[6][1]);
        assertEquals(KEY[1], swatch()); // 6 is done: the first unfinished number is picked
        host.tap(tool(0));
        play(0.5);
        // Both bars are counted in whole pixels, so a tolerance of 6 covers rounding.
        assertTrue(half > 0 && Math.abs(bar(six) - 2 * half) <= 6); // full bar, twice the half
    }

    /** Opens the settings window. */
    GameHost settings() {
        host.tap(tool(2));
        play(0.5);
        return host;
    }

    void play(double seconds) {
        // The condition is never true, so this always runs the full time; the false it returns is
        // ignored.
        host.until(() -> false, seconds);
    }

    void await(BooleanSupplier done) {
        // This fails the test if the condition is not met within 30 s.
        assertTrue(host.until(done, 30));
    }

    /** A tool in the toolbar: 0 the picked number, 1 hint (share once finished), 2 settings. */
    Actor tool(int index) {
        // The toolbar is the table that holds the first visible BrushImageButton.
        return ((Table) host.find(BrushImageButton.class, null).getParent()).getCells().get(index).getActor();
    }

    int swatch() {
        // The swatch colour is read at 0.7 of the button's width, halfway up.
        Vector2 at = tool(0).localToScreenCoordinates(new Vector2(tool(0).getWidth() * 0.7f, tool(0).getHeight() / 2));
        return host.pixel((int) at.x, (int) at.y);
    }

    int bar(Actor button) {
        // The box is the button's own area on screen, from its top-left corner down by its height.
        Vector2 top = button.localToScreenCoordinates(new Vector2(0, button.getHeight()));
        return host.count(BAR_GREEN, top.x, top.y, top.x + button.getWidth(), top.y + button.getHeight());
    }

    int labelRed(int number) {
        return host.count(LABEL_RED, LABEL[number][0] - 25, LABEL[number][1] - 25, LABEL[number][0] + 25, LABEL[number][1] + 25);
    }

    int pixel(int region) {
        return host.pixel(REGION[region][0], REGION[region][1]);
    }

    void fillAll() {
        // Number 6's two regions come one after the other in REGION.
        for (int[] region : REGION) host.tap(region[0], region[1]); // each finished number picks the next
    }

    /** Back to TemplatesScreen (the work is saved), then the work again from My works. */
    void reopen() {
        host.back();
        await(() -> host.screen() instanceof TemplatesScreen);
        host.tap(580, 220); // My works
        host.openTemplate("sample-house");
        play(0.5);
    }

    static boolean billingLogged(String message) {
        return ShadowLog.getLogsForTag("BillingManager").stream().anyMatch(log -> log.msg.equals(message));
    }

    /** The next activity the game started, once it has. */
    Intent started() {
        ShadowActivity activity = Shadows.shadowOf(host.app);
        await(() -> activity.peekNextStartedActivity() != null);
        // Peeking waits for the activity; getting then removes it, so the next call sees the one
        // after.
        return activity.getNextStartedActivity();
    }

    JsonSavedData saved() {
        return new Json().fromJson(JsonSavedData.class, new FileHandle(new File(host.app.getExternalFilesDir(null), SAVED + "_data.json")));
    }

    /** The colour of the image file at region's point. */
    static int picture(File file, int region) {
        Pixmap image = new Pixmap(new FileHandle(file));
        // Integer scaling from 720 × 1280: in a 360 × 640 image the sky point (60, 450) reads (30,
        // 225).
        int colour = image.getPixel(REGION[region][0] * image.getWidth() / 720, REGION[region][1] * image.getHeight() / 1280);
        image.dispose();
        return colour;
    }

    static int asset(String path, int x, int y) {
        // The point is in the asset's own pixels, with the top left at 0,0.
        Pixmap image = new Pixmap(Gdx.files.internal(path));
        int colour = image.getPixel(x, y);
        image.dispose();
        return colour;
    }
}
