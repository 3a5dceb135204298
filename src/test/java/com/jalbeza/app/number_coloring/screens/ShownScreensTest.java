/*
 * Runs the whole game in GameHost, shows screens through ScreenManager on the GL thread as the
 * game does, and checks the result by reading pixels at fixed screen positions. Gallery tests
 * first write records and thumbnails into the external gallery folder, which the screen reads when
 * it opens. Taps, flings and back presses go through host. host.until keeps running frames until a
 * condition holds or its limit passes. The last tests cover the categories button and
 * LoadingScreen's hand-off to ColoringScreen.
 */
package com.jalbeza.app.number_coloring.screens;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StreamUtils;
import com.jalbeza.app.number_coloring.AndroidLauncher;
import com.jalbeza.app.number_coloring.GameHost;
import com.jalbeza.app.number_coloring.R;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.Template;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** GalleryScreen, CategoriesScreen and LoadingScreen shown through ScreenManager.showScreen. */
@RunWith(RobolectricTestRunner.class)
public class ShownScreensTest {
    /**
     * Gallery folder in external storage; record writes here, and tests check deletions here.
     */
    static final String GALLERY = "/Android/data/com.jalbeza.app.number_coloring/files/.gallery/";
    /**
     * Colours in RGBA8888 order with alpha in the lowest byte, as they are compared with
     * host.pixel.
     */
    static final int RED = 0xff0000ff, GREEN = 0x00ff00ff, BLUE = 0x0000ffff, BLACK = 0x000000ff;
    GameHost host;

    /**
     * Each test gets a fresh game, which is disposed after it.
     */
    @Before public void start() { host = GameHost.startGame(); }
    @After public void stop() { host.dispose(); }

    Object screen() { return ((Game) host.app.getApplicationListener()).getScreen(); }

    /** Shows a screen from a runnable on the GL thread, as the game does. */
    void show(ScreenEnum screen, Object... params) {
        // The call is posted to the GL thread, and host.frame(1) then runs one frame so the
        // runnable has executed before show returns.
        Gdx.app.postRunnable(() -> ScreenManager.getInstance().showScreen(screen, params));
        host.frame(1);
    }

    /** Shows a screen and waits for its fade-in (which takes at least 30 frames and 1 s). */
    void showFaded(ScreenEnum screen) {
        show(screen);
        // The fade-in is over once the stage root's alpha reaches 1; the wait is limited to 60.
        assertTrue(host.until(() -> ((AbstractScreen) screen()).stage.getRoot().getColor().a == 1, 60));
    }

    /** Waits for the colour at (x, y). */
    void expect(int color, int x, int y) {
        // The result of until is ignored here, so that the assertEquals below reports the colour
        // actually seen.
        host.until(() -> host.pixel(x, y) == color, 30);
        assertEquals(color, host.pixel(x, y));
    }

    /** Writes a gallery record named {@code <name>_data.json} whose thumbnail is a plain colour (none if null). */
    static FileHandle record(String name, Color color) {
        FileHandle thumb = Gdx.files.external(GALLERY + name + "_thumb.png");
        if (color != null) {
            // The colour fills the whole pixmap, so any pixel sampled from the thumbnail gives
            // that colour.
            Pixmap pixmap = new Pixmap(272, 484, Pixmap.Format.RGBA8888);
            pixmap.setColor(color);
            pixmap.fill();
            PixmapIO.writePNG(thumb, pixmap);
            pixmap.dispose();
        }
        JsonSavedData data = new JsonSavedData();
        // The record points at the thumbnail path even when no file was written, which gives the
        // screen a record without a thumbnail.
        data.setThumbnailPath(thumb.path());
        Gdx.files.external(GALLERY + name + "_data.json").writeString(new Json().toJson(data), false);
        return thumb;
    }

    @Test
    public void galleryListsRecordedWorks() {
        record("20240315_1042", Color.RED);
        record("20240316_0930", Color.GREEN);
        record("20240317_1100", null); // no thumbnail: dropped
        showFaded(ScreenEnum.SCREEN_GALLERY);
        // The order of the two cells is not asserted, only that both colours appear at the two
        // cell positions.
        assertEquals(new HashSet<>(Arrays.asList(RED, GREEN)),
                new HashSet<>(Arrays.asList(host.pixel(206, 455), host.pixel(206, 920))));
        // The data file of the record without a thumbnail is deleted when the gallery loads.
        assertFalse(Gdx.files.external(GALLERY + "20240317_1100_data.json").exists());
        assertNotEquals(0xe0e0e0ff, host.pixel(130, 640)); // no empty state
    }

    @Test
    public void galleryWithoutRecordsShowsEmptyState() {
        showFaded(ScreenEnum.SCREEN_GALLERY);
        assertEquals(0xe0e0e0ff, host.pixel(130, 640));
    }

    @Test
    public void galleryPreviewPagesBySwipe() {
        record("20240315_1042", Color.RED);
        record("20240316_0930", Color.GREEN);
        showFaded(ScreenEnum.SCREEN_GALLERY);
        // top is whichever colour sits in the first cell, and other is the remaining one of the
        // two.
        int top = host.pixel(206, 455), other = top == RED ? GREEN : RED;
        host.tap(206, 455);
        expect(top, 360, 600);
        host.fling(100, 600, 600, 600); // to the previous work
        expect(other, 360, 600);
        // A fling past the first page changes nothing; 30 frames run before the check.
        host.fling(100, 600, 600, 600).frame(30); // none before it
        assertEquals(other, host.pixel(360, 600));
        host.fling(600, 600, 100, 600);
        expect(top, 360, 600);

        host.back();
        expect(BLACK, 360, 600); // back to the list
        assertEquals(top, host.pixel(206, 455));
    }

    @Test
    public void galleryDeletesTheTappedWorkWhenARecordWithoutThumbnailWasDropped() {
        // Deleting from the preview must remove the work that was shown, and only that one, even
        // though a dropped record changed the list before the preview opened.
        FileHandle red = record("20240315_1042", Color.RED);
        FileHandle green = record("20240316_0930", Color.GREEN);
        record("20240317_1100", null); // no thumbnail: dropped
        showFaded(ScreenEnum.SCREEN_GALLERY);
        int top = host.pixel(206, 455), other = top == RED ? GREEN : RED;
        host.tap(206, 455);
        expect(top, 360, 600);
        deleteShownWork();
        // count looks for the colour in the rectangle from 0,0 to 719,1279, the whole screen, so a
        // count of 0 means the work is gone from the list.
        assertTrue(host.until(() -> host.count(top, 0, 0, 719, 1279) == 0, 30)); // the list shows the other work only
        assertTrue(host.count(other, 0, 0, 719, 1279) > 0);
        assertFalse((top == RED ? red : green).exists());
        assertTrue((top == RED ? green : red).exists());
    }

    @Test
    public void galleryPreviewOpenedAfterADeletionShowsTheTappedWork() {
        record("20240315_1042", Color.RED);
        record("20240316_0930", Color.GREEN);
        record("20240317_1100", Color.BLUE);
        showFaded(ScreenEnum.SCREEN_GALLERY);
        // XOR of all three colours with the two that were seen leaves the third, because each seen
        // colour cancels itself.
        int newest = host.pixel(206, 455), second = host.pixel(206, 920), oldest = RED ^ GREEN ^ BLUE ^ newest ^ second;
        host.tap(206, 455);
        expect(newest, 360, 600);
        host.fling(100, 600, 600, 600);
        expect(second, 360, 600);
        host.fling(100, 600, 600, 600);
        expect(oldest, 360, 600);
        deleteShownWork();
        expect(second, 206, 920); // back to the list
        host.tap(206, 920);
        // The condition never holds, so until simply lets its whole 0.5 limit pass.
        host.until(() -> false, 0.5);
        assertEquals(second, host.pixel(360, 600)); // its page in the strip, once the still picture hides
    }

    /** Taps delete in the preview's toolbar, then YES in the dialog. */
    void deleteShownWork() {
        // This is the fixed position of delete in the preview toolbar. The dialog is awaited for
        // up to 30 frames, until a TextButton can be found.
        host.tap(487, 1220);
        assertTrue(host.until(() -> host.find(TextButton.class, null) != null, 30));
        host.tap(host.find(TextButton.class, null));
    }

    @Test
    public void galleryWorkIsSharedSetAsWallpaperAndDeleted() throws Exception {
        FileHandle thumb = record("20240315_1042", Color.RED);
        FileHandle data = Gdx.files.external(GALLERY + "20240315_1042_data.json");
        showFaded(ScreenEnum.SCREEN_GALLERY);
        host.tap(206, 690);
        expect(RED, 360, 600); // the preview
        ShadowActivity activity = Shadows.shadowOf(host.app);

        host.tap(362, 1220); // share
        // Share starts a chooser that wraps an ACTION_SEND intent, and that intent's stream must
        // read back the thumbnail's exact bytes.
        Intent chooser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertArrayEquals(thumb.readBytes(), StreamUtils.copyStreamToByteArray(host.app.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))));

        host.tap(237, 1220); // set as wallpaper
        // Three frames run so that the wallpaper action has started its activity before it is
        // read.
        host.frame(3);
        ShadowActivity.IntentForResult wallpaper = activity.getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.intent.getAction());
        // The picture is copied to this file in the app's external files folder.
        File image = new File(host.app.getExternalFilesDir(null), "NumberColoring/.wallpaper/wallpaperImage.png");
        assertArrayEquals(thumb.readBytes(), Gdx.files.absolute(image.getPath()).readBytes());

        deleteShownWork();
        // With its only work deleted, the list shows the empty state, and both the data file and
        // the thumbnail are gone.
        expect(0xe0e0e0ff, 130, 640); // the empty state
        assertFalse(data.exists());
        assertFalse(thumb.exists());
    }

    @Test
    public void categoryButtonOpensTemplatesListOfThatCategory() {
        showFaded(ScreenEnum.SCREEN_CATEGORIES);
        host.tap(540, 560); // Landscapes
        // The screen change is awaited, and the chosen category is then read back from
        // ScreenManager.
        assertTrue(host.until(() -> screen() instanceof TemplatesListScreen, 30));
        assertEquals(CategoriesData.Landscapes, ScreenManager.getInstance().getCategoriesData());
    }

    @Test
    public void loadingScreenHidesBannerThenShowsColoringWithTemplateAndSavedData() {
        // The template is taken from the catalogue that the asset manager has loaded.
        Template house = ScreenManager.getInstance().getAssetManager().templates_all.stream()
                .filter(t -> "sample-house".equals(t.getKey())).findFirst().get();
        String dir = "/Android/data/com.jalbeza.app.number_coloring/files/downloaded/Landscapes/";
        // The template's four files are copied from the stubs into the downloaded Landscapes
        // folder, so it counts as downloaded and needs no network.
        for (String name : new String[] {"house.png", "house_color.png", "house_thumb.png", "house.json"})
            Gdx.files.external(dir + name).write(Gdx.files.absolute("stubs/content/" + name).read(), false);
        assertTrue(((AbstractScreen) screen()).checkIsTemplateDownloaded(house));
        // A blue full-screen picture is saved as the work, so that blue later shown on screen
        // proves the saved picture was loaded.
        Pixmap pixmap = new Pixmap(720, 1280, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.BLUE);
        pixmap.fill();
        PixmapIO.writePNG(Gdx.files.external("saved.png"), pixmap);
        pixmap.dispose();
        JsonSavedData saved = new JsonSavedData();
        saved.setSavedTemplatePath("saved.png");
        ((AndroidLauncher) host.app).showBanner();
        View banner = host.app.findViewById(R.id.bannerContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());

        long shown = System.nanoTime();
        // The parameters are the screen to open next, the template, the saved data and a final
        // null.
        show(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, house, saved, null);
        assertTrue(screen() instanceof LoadingScreen);
        assertEquals(View.GONE, banner.getVisibility());
        host.until(() -> !(screen() instanceof LoadingScreen), 60);
        // The loading screen stays for at least one second (1e9 ns) before it switches.
        assertTrue(System.nanoTime() - shown >= 1e9);
        assertTrue(screen() instanceof ColoringScreen);
        expect(BLUE, 40, 400); // the saved picture
        assertEquals(BLACK, host.pixel(3, 640)); // under the template's line art
    }
}
