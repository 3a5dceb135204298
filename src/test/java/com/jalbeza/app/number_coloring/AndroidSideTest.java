/*
 * Robolectric tests of the Android host around the game: most start the game through GameHost,
 * drive it with taps and frame loops until a condition holds, then check what reached Android:
 * files on external storage, started intents, notifications, toasts, dialogs and log lines.
 * waitFor caps each wait at 30 s of frames and returns the host, so waits and taps chain. Global
 * state a test changes, such as the StrictMode policy or the running ContentServer, is put back in
 * finally blocks. The helpers at the end build the shared paths: house() then finishedHouse() to
 * reach a coloured picture, pick() for the ImageActivity round trip, wallpaperDrawn() to record
 * the engine's drawing, and MediaStoreProvider for scanned files.
 */
package com.jalbeza.app.number_coloring;

import static com.jalbeza.app.number_coloring.ColoringScreenTest.REGION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.camocode.android.messaging.CMMessaging;
import com.jalbeza.app.number_coloring.activities.ImageActivity;
import com.jalbeza.app.number_coloring.activities.SplashActivity;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.helpers.DiscountOffer;
import com.jalbeza.app.number_coloring.helpers.Preferences;
import com.jalbeza.app.number_coloring.helpers.Tools;
import com.jalbeza.app.number_coloring.listeners.DownloadListener;
import com.jalbeza.app.number_coloring.rate.events.EventRate;
import com.jalbeza.app.number_coloring.rate.ActorButton;
import com.jalbeza.app.number_coloring.rate.ActorButtonWithText;
import com.jalbeza.app.number_coloring.screens.ColoringScreen;
import com.jalbeza.app.number_coloring.screens.ContinueScreen;
import com.jalbeza.app.number_coloring.screens.TemplatesScreen;
import com.jalbeza.app.number_coloring.ui.ToolsImageButton;
import com.jalbeza.app.number_coloring.wallpaper.PainterWallpaperService;
import com.jalbeza.app.number_coloring.wallpaper.WallpaperPreferenceActivity;
import contentserver.ContentServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The Android side of the game: pictures saved, shared and set as wallpaper, photos picked, push
 * messages and the deep link they carry, the rate dialog, crash reports and the small host calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidSideTest {
    /**
     * The application Robolectric sets up for the running test; preferences, files and shadows
     * below are read and written through it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void saveAsJpgWritesTheGamesPictureAsAJpgAndOffersToOpenIt() throws Exception {
        // finishedHouse returns only once the Save as JPG button is enabled, so the settings entry
        // below can act.
        GameHost host = finishedHouse();
        StrictMode.VmPolicy policy = fileUriExposureIsFatal();
        try {
            tapSetting(host, "Save as JPG");
            // The save counts as done when the AlertDialog appears; the folder is only listed
            // after that.
            waitFor(host, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            // The filter takes only names of the form dotsWork_, six digits, .jpg, so one save
            // must give exactly one match.
            File[] jpgs = new File(Environment.getExternalStorageDirectory(), "NumberColoring").listFiles((dir, name) -> name.matches("dotsWork_\\d{6}\\.jpg"));
            assertEquals(1, jpgs.length);
            Bitmap jpg = BitmapFactory.decodeFile(jpgs[0].getPath());
            // galleryImage.png in the app's external files is the picture the game saved; the JPG
            // must match it at each REGION point within assertClose's tolerance, since JPG
            // compression shifts channels a little.
            Bitmap saved = BitmapFactory.decodeFile(new File(app.getExternalFilesDir(null), "NumberColoring/.wallpaper/galleryImage.png").getPath());
            assertEquals(720, jpg.getWidth());
            assertEquals(1280, jpg.getHeight());
            for (int[] at : REGION) assertClose(saved.getPixel(at[0], at[1]), jpg.getPixel(at[0], at[1]));

            AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Open saved picture?", ((TextView) open.findViewById(android.R.id.message)).getText().toString());
            // The click only posts work; idling the main looper lets the launcher start the viewer
            // before it is read.
            open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent view = shadowOf(host.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("image/*", view.getType());
            // The read grant is needed because the data is a content address handed to another
            // app; decoding it through the resolver proves it opens the 720-wide JPG.
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals(720, BitmapFactory.decodeStream(app.getContentResolver().openInputStream(view.getData())).getWidth());
        } finally {
            StrictMode.setVmPolicy(policy);
            host.dispose();
        }
    }

    @Test
    public void shareOffersThePictureToSendWhenOnline() throws Exception {
        GameHost host = finishedHouse();
        StrictMode.VmPolicy policy = fileUriExposureIsFatal();
        try {
            // GameHost.field reads the button by reflection from the current screen.
            host.tap((Actor) GameHost.field(host.screen(), "shareButton"));
            // peek leaves the intent queued, so the following get still returns it.
            waitFor(host, () -> shadowOf(host.app).peekNextStartedActivity() != null);
            Intent chooser = shadowOf(host.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real SEND intent as EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme()); // a file:// one: the game's posted task catches the FileUriExposedException, and nothing opens
            Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stream));
            // The shift drops the constant's low byte and the OR forces full alpha, e.g.
            // 0x11223344 becomes 0xff112233, to compare with Android's ARGB pixel.
            assertEquals(0xff000000 | StartAppTest.HOUSE_SKY >>> 8, shared.getPixel(REGION[0][0], REGION[0][1]));

            // A null active network is how the launcher sees no connection; the second tap must
            // then show a toast and start nothing.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            waitFor(host.tap((Actor) GameHost.field(host.screen(), "shareButton")), () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("There is no Internet connection", ShadowToast.getTextOfLatestToast());
            // The first chooser was already consumed, so null means the offline tap queued no new
            // activity.
            assertNull(shadowOf(host.app).getNextStartedActivity());
        } finally {
            StrictMode.setVmPolicy(policy);
            host.dispose();
        }
    }

    @Test
    public void setWallpaperAsksForTheLiveWallpaperWhichDrawsThePicture() throws Exception {
        GameHost host = finishedHouse();
        try {
            // Set as wallpaper asks the system for the live wallpaper change, naming
            // PainterWallpaperService in the extra checked below.
            tapSetting(host, "Set as wallpaper");
            waitFor(host, () -> shadowOf(host.app).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult asked = shadowOf(host.app).getNextStartedActivityForResult();
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.intent.getAction());
            assertEquals(new ComponentName(app, PainterWallpaperService.class),
                    asked.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

            // The list holds, in call order, the background colour, a copy of the drawn bitmap and
            // its destination Rect; the indexes below rely on that order.
            List<Object> drawn = wallpaperDrawn(360, 640); // on a half-size screen
            // wallpaperImage.png is the file the game writes for the wallpaper, separate from
            // galleryImage.png.
            Bitmap wallpaper = BitmapFactory.decodeFile(new File(app.getExternalFilesDir(null), "NumberColoring/.wallpaper/wallpaperImage.png").getPath());
            assertEquals(0xff000000 | StartAppTest.HOUSE_SKY >>> 8, wallpaper.getPixel(REGION[0][0], REGION[0][1])); // the game's picture
            assertEquals(Color.WHITE, drawn.get(0));
            // Point for point the engine draws that same file.
            for (int[] at : REGION) assertEquals(wallpaper.getPixel(at[0], at[1]), ((Bitmap) drawn.get(1)).getPixel(at[0], at[1]));
            assertEquals(new Rect(0, 0, 360, 640), drawn.get(2)); // scaled to fill it

            ((AndroidLauncher) host.app).showWallpaperSettings();
            // showWallpaperSettings starts WallpaperPreferenceActivity as a plain activity, not
            // for a result.
            Intent settings = shadowOf(host.app).getNextStartedActivity();
            assertEquals(WallpaperPreferenceActivity.class.getName(), settings.getComponent().getClassName());
            // The activity's content view is the ImageView, so it is the first child of
            // android.R.id.content.
            Activity preview = GameHost.start(WallpaperPreferenceActivity.class, settings);
            ImageView image = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The preview decodes the same wallpaper file, so its sky pixel equals the file's.
            assertEquals(wallpaper.getPixel(REGION[0][0], REGION[0][1]), shown.getPixel(REGION[0][0], REGION[0][1]));
        } finally {
            host.dispose();
        }
    }

    @Test
    public void aPhotoFromTheCameraOrTheGalleryComesBackAsAPath() throws Exception {
        // The camera path needs mounted storage; with it unmounted ImageActivity finishes without
        // asking the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the fake provider under the media store authority, so scanned files get
        // content addresses that open.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        AndroidLauncher launcher = GameHost.start(AndroidLauncher.class, null);
        // The launcher's opener, read by reflection, is the object that later holds the chosen
        // path.
        AndroidGalleryOpener opener = GameHost.field(launcher, "opener");

        // This only starts ImageActivity for a result with the "photo" extra; pick() runs it to
        // the end.
        opener.selectPhotoFromCamera();
        // The camera answer writes two bytes to the EXTRA_OUTPUT address and returns no result
        // data, so the path must come from where the picker told the camera to write.
        String taken = pick(launcher, 666, "photo", MediaStore.ACTION_IMAGE_CAPTURE, (picker, request) -> {
            try (OutputStream out = picker.getContentResolver().openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(new byte[] {1, 2}); // the camera app saves the photo where it is asked to
            }
            return null;
        });
        // The launcher hands the result path to the opener, which keeps it as the selected path.
        assertEquals(taken, opener.getSelectedFilePath());
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(new File(taken).toPath()));

        // Same round trip for the gallery, under its own request code and the "gallery" extra.
        opener.selectPhotoFromGallery();
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // The gallery answer registers bytes for the chosen address on the picker's resolver and
        // returns it as result data.
        String picked = pick(launcher, 333, "gallery", Intent.ACTION_PICK, (picker, request) -> {
            shadowOf(picker.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(new byte[] {3, 4, 5}));
            return new Intent().setData(chosen);
        });
        assertEquals(picked, opener.getSelectedFilePath());
        // The picker copies the content into a file of its own; that file holds the same three
        // bytes.
        assertArrayEquals(new byte[] {3, 4, 5}, Files.readAllBytes(new File(picked).toPath()));
    }

    @Test
    public void pushMessagesNotifyOpenTheSplashThatFetchesContentAndTurnOnTheOffer() throws Exception {
        // Serves the catalogue locally; its base URL shows up in the fetched JSON checked below.
        ContentServer.start();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Preferences.putLong(app, "last_content_check", System.currentTimeMillis() - 3600_000); // fetched an hour ago: not due

        // With the subscription on, neither push leaves a notification, a stored update stamp or
        // an active offer.
        Tools.setSubscription(app, true); // subscribers get neither message
        push("last_update", "1700000001", "message", "New pictures!");
        push("sub_promo_50", "true", "message", "50% off!");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(Preferences.getString(app, "last_update", null));
        assertFalse(DiscountOffer.getInstance().isOffer50Active(app));
        Tools.setSubscription(app, false);

        // For a non-subscriber the update push stores its stamp and posts notification 1.
        push("last_update", "1700000001", "message", "New pictures!");
        assertEquals("1700000001", Preferences.getString(app, "last_update", null));
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("New pictures!", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap intent targets SplashActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Same preparation as the other test that starts SplashActivity.
        GameHost.glDevice();
        GameHost.start(SplashActivity.class, tap); // the next start
        // The last check was an hour ago, yet the splash fetched because last_update was set; once
        // fetched, last_update is cleared.
        String content = Preferences.getString(app, Const.JSON_LIST_PREFERENCE, null);
        assertTrue(content, content.contains('"' + ContentServer.start().getBaseUrl() + "house.png\""));
        assertNull(Preferences.getString(app, "last_update", null));

        // The 50% push turns that offer on, not the 30% one, and its notification replaces
        // notification 1.
        push("sub_promo_50", "true", "message", "50% off!");
        assertTrue(DiscountOffer.getInstance().isOffer50Active(app));
        assertFalse(DiscountOffer.getInstance().isOffer30Active(app));
        assertEquals("50% off!", shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aLinkToAPictureOpensContinueScreenAndContinueResumesTheSavedWork() throws Exception {
        // The first run colours the sky, and going back saves the work.
        GameHost first = house();
        try {
            first.tap(REGION[0][0], REGION[0][1]).back(); // the sky coloured, then saved on the way out
            waitFor(first, () -> first.screen() instanceof TemplatesScreen);
        } finally {
            first.dispose();
        }
        // A deep link: the extras name the continue screen and the picture's thumbnail.
        Intent link = new Intent(app, SplashActivity.class).putExtra("screen", "continue").putExtra("picture", "house_thumb");
        Activity splash = GameHost.start(SplashActivity.class, link);
        // The splash hands the link to the launcher and finishes; GameHost.next takes the activity
        // it started.
        assertTrue(splash.isFinishing());
        GameHost host = new GameHost((AndroidLauncher) GameHost.next(splash));
        try {
            // until with a condition that never holds just runs one more second of frames.
            waitFor(host, () -> host.screen() instanceof ContinueScreen).until(() -> false, 1); // it fades in
            host.tap(360, 960); // Continue
            // An ActorButton showing means the rate dialog is up over the coloring screen.
            waitFor(host, () -> host.screen() instanceof ColoringScreen && host.find(ActorButton.class, null) != null);
            waitFor(host.tap(360, 100), () -> host.find(ActorButton.class, null) == null); // the rate dialog that now shows, tapped away
            // The sky coloured in the first run is back, so Continue loaded the saved work.
            assertEquals(StartAppTest.HOUSE_SKY, host.pixel(REGION[0][0], REGION[0][1]));
        } finally {
            host.dispose();
        }
    }

    @Test
    public void aLinkToAPictureNotYetDownloadedDownloadsItThenContinueOpensIt() throws Exception {
        // The catalogue is fetched at the start, but house's files are not downloaded.
        GameHost.startGame().dispose(); // the start fetches the catalogue; nothing is downloaded
        Intent link = new Intent(app, SplashActivity.class).putExtra("screen", "continue").putExtra("picture", "house_thumb");
        GameHost host = new GameHost((AndroidLauncher) GameHost.next(GameHost.start(SplashActivity.class, link)));
        try {
            // Downloads land under this nested path inside the app's external files, sorted by
            // category.
            File data = new File(app.getExternalFilesDir(null), "Android/data/com.jalbeza.app.number_coloring/files/downloaded/Landscapes/house.json");
            // The wait needs both the screen and the downloaded data file, then one more second of
            // frames.
            waitFor(host, () -> host.screen() instanceof ContinueScreen && data.exists()).until(() -> false, 1); // the download ends
            Template house = GameHost.field(host.screen(), "templateToShow");
            // templateToShow is the template the screen offers, found from the link's picture
            // name.
            assertEquals("house_thumb.png", new File(house.getTemplateThumbPath()).getName());
            // Continue is the table's second cell, tapped by actor rather than by coordinates.
            host.tap(((Table) GameHost.field(host.screen(), "table")).getCells().get(1).getActor()); // Continue
            waitFor(host, () -> host.screen() instanceof ColoringScreen);
        } finally {
            host.dispose();
        }
    }

    @Test
    public void rateDialogSendsHighRatingsToThePlayStoreAndLowOnesToFeedback() throws Exception {
        // With the count already at one, opening a picture shows the rate stars.
        app.getSharedPreferences("Rate", Context.MODE_PRIVATE).edit().putInt("pref_times_called", 1).commit(); // asked once before
        GameHost host = house();
        try {
            // Two stars lead to the feedback box; five, below, lead to the store.
            tapStar(host, 2);
            waitFor(host, () -> host.find(TextArea.class, null) != null); // the feedback box opens
            host.tap(host.find(TextArea.class, null));
            // A KeyEvent built from a string delivers all its characters at once to the focused
            // TextArea.
            host.graphics.getView().dispatchKeyEvent(new KeyEvent(0, "Too hard", 0, 0));
            host.tap(host.find(ActorButtonWithText.class, null)); // OK
            // The rater logs under the AppRater tag; a low rating ends with the feedback line and
            // starts no activity.
            waitFor(host, () -> raterLogs().contains("feedback: Too hard"));
            assertTrue(raterLogs().contains("rate: 2"));
            assertNull(shadowOf(host.app).getNextStartedActivity());
        } finally {
            host.dispose();
        }

        // the next day: the app started again, the picture opened again
        app.getSharedPreferences("Rate", Context.MODE_PRIVATE).edit().putInt("pref_times_called", 1).putInt("pref_last_opened_day", 0).commit();
        // Reset the count and the last-opened day again so the stars show on this second opening.
        GameHost again = house();
        try {
            tapStar(again, 5);
            again.until(() -> false, 0.5); // the star's press plays
            waitFor(again.tap(again.find(ActorButtonWithText.class, null)), () -> shadowOf(again.app).peekNextStartedActivity() != null); // OK
            // A high rating opens the store page for this app's own package.
            assertEquals("market://details?id=" + app.getPackageName(), shadowOf(again.app).getNextStartedActivity().getDataString());
            assertTrue(raterLogs().contains("rate: 5"));
        } finally {
            again.dispose();
        }
    }

    @Test
    public void aStarHeldAWhileCountsAndAnUntouchedFeedbackBoxSendsNoText() throws Exception {
        app.getSharedPreferences("Rate", Context.MODE_PRIVATE).edit().putInt("pref_times_called", 1).commit(); // asked once before
        GameHost host = house();
        try {
            // A hold of 300 ms must still count as a tap on the star.
            tapStar(host, 2, 300); // released 300 ms after the press
            waitFor(host, () -> host.find(TextArea.class, null) != null); // the feedback box opens
            host.tap(host.find(ActorButtonWithText.class, null)); // OK, the box left as it opened
            waitFor(host, () -> raterLogs().contains("rate: 2"));
            // An untouched box logs empty feedback, not the prompt text it opened with.
            assertTrue(raterLogs().contains("feedback: ")); // not the box's prompt
        } finally {
            host.dispose();
        }
    }

    @Test
    public void anEventExceptionReachesTheCrashReports() throws Exception {
        // Starting the launcher registers the push message receiver.
        GameHost.start(AndroidLauncher.class, null);
        app.sendBroadcast(new Intent("cm_messaging_action")); // a push message without its payload fails in the receiver
        shadowOf(Looper.getMainLooper()).idle();
        // Polls up to 50 times 100 ms, 5 s in all, for the crash report log line.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty(); i++) Thread.sleep(100);
        // The missing payload surfaces as a NullPointerException in the report.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).throwable instanceof NullPointerException);
    }

    @Test
    public void supportCancelPermissionToastAndProgressDialog() {
        // Each host call below is made directly on the launcher, without the game running.
        AndroidLauncher launcher = GameHost.start(AndroidLauncher.class, null);
        ShadowActivity shadow = shadowOf(launcher);

        // The support mail is a mailto: SENDTO with the app version in the subject.
        launcher.contactSupport();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Support, app version 2.0.1.120", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        launcher.checkHowCancelSub();
        assertEquals("https://support.google.com/googleplay/answer/7018481", shadow.getNextStartedActivity().getDataString());

        // Only the write storage permission is asked for.
        launcher.checkPermissions();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Answers the request as denied, which must show the toast.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Cannot use application without write permission.", ShadowToast.getTextOfLatestToast());

        launcher.showToast("Your work was saved");
        assertEquals("Your work was saved", ShadowToast.getTextOfLatestToast());

        // Showing and then hiding must act on the same ProgressDialog.
        launcher.showProgressBar(true, "Saving...");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saving...", shadowOf(dialog).getMessage().toString());
        launcher.showProgressBar(false, "Saving...");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savingDownloadedBytesTellsTheListenerWhetherTheyWereSaved() throws Exception {
        // Saving runs off the main thread and reports through the listener, so each step below
        // polls.
        AndroidLauncher launcher = GameHost.start(AndroidLauncher.class, null);
        List<String> heard = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            @Override public void downloadEndedSuccess() { heard.add("saved"); }
            @Override public void downloadEndedFalse() { heard.add("failed"); }
        };
        // No StatFs stats are registered yet, so the storage reports no free space and the save
        // fails.
        launcher.saveDownloadedFile(new byte[] {1, 2, 3}, "http://localhost/thumbs/cat.png", CategoriesData.Animals, listener); // no free space
        // Polls up to 100 times 50 ms, 5 s in all, running the main looper each time.
        for (int i = 0; i < 100 && heard.isEmpty(); i++) idleAfter(50);
        assertEquals(Arrays.asList("failed"), heard);

        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000); // 390 MB free
        // With space registered the same call saves; the file name comes from the URL's last
        // segment and the folder from the category.
        launcher.saveDownloadedFile(new byte[] {1, 2, 3}, "http://localhost/thumbs/cat.png", CategoriesData.Animals, listener);
        for (int i = 0; i < 100 && heard.size() < 2; i++) idleAfter(50);
        assertEquals(Arrays.asList("failed", "saved"), heard);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(app.getExternalFilesDir(null),
                "Android/data/com.jalbeza.app.number_coloring/files/downloaded/Animals/cat.png").toPath()));
    }

    @Test
    public void aClosedGameTakesNoMoreEvents() {
        // setup() runs the launcher through create, start and resume; the calls after it take it
        // down to destroyed.
        ActivityController<AndroidLauncher> game = Robolectric.buildActivity(AndroidLauncher.class).setup();
        game.pause().stop().destroy();
        // The rating event goes to the default bus after destroy; no activity starting means the
        // closed game no longer handles it.
        EventBus.getDefault().post(new EventRate()); // a rating sent after the game closed
        assertNull(shadowOf(game.get()).getNextStartedActivity());
    }

    // ---- the rules the jobs rest on

    @Test
    public void theSplashFetchesContentOnlyWhenDueAndRetriesAFailedFetch() throws Exception {
        // Same preparation as the other splash start.
        GameHost.glDevice();
        long anHourAgo = System.currentTimeMillis() - 3600_000;
        // A check an hour ago is inside the 24 h interval, so with no update announced nothing is
        // fetched.
        Preferences.putLong(app, "last_content_check", anHourAgo);
        GameHost.start(SplashActivity.class, null);
        assertNull(Preferences.getString(app, Const.JSON_LIST_PREFERENCE, null)); // the interval (24 h) has not passed

        // A stored update stamp makes the splash fetch even before the interval ends.
        Preferences.putString(app, "last_update", "1700000001"); // announced, but the server is down
        // Starting then stopping leaves the server down for the next splash start; finally brings
        // it back.
        ContentServer.start();
        ContentServer.stop();
        try {
            GameHost.start(SplashActivity.class, null);
        } finally {
            ContentServer.start();
        }
        assertNull(Preferences.getString(app, Const.JSON_LIST_PREFERENCE, null));
        // A failed fetch keeps the stamp and the old check time, so the next start tries again.
        assertEquals("1700000001", Preferences.getString(app, "last_update", null)); // tried again next start
        assertEquals(anHourAgo, Preferences.getLong(app, "last_content_check", 0));
    }

    @Test
    public void aPushThatSwitchesTheOfferOffShowsNothing() {
        // The 50% offer starts on; the push with false must turn it and its pending display off.
        Preferences.putBoolean(app, "prefs_discount50", true);
        push("sub_promo_50", "false", "message", "50% off!");
        assertFalse(DiscountOffer.getInstance().isOffer50Active(app));
        assertFalse(Preferences.getBoolean(app, "prefs_show_discount50_offer", true));
        assertFalse(DiscountOffer.getInstance().isOffer30Active(app));
        // Switching off posts no notification.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void aWidePictureIsSavedAs720By1280AndAMissingOneNotAtAll() throws Exception {
        // The launcher alone is enough; addPhotoToGallery is called directly.
        AndroidLauncher launcher = GameHost.start(AndroidLauncher.class, null);
        File folder = new File(Environment.getExternalStorageDirectory(), "NumberColoring");
        // The source file does not exist yet, so neither the public folder nor a dialog may
        // appear.
        launcher.addPhotoToGallery("NumberColoring/.wallpaper/galleryImage.png", false, false, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(folder.exists());
        assertNull(ShadowDialog.getLatestDialog());

        File saved = new File(app.getExternalFilesDir(null), "NumberColoring/.wallpaper/galleryImage.png");
        saved.getParentFile().mkdirs();
        // 1080x1920 scaled to 720x1280 keeps the ratio, so the centre pixel 360,640 stays red.
        Bitmap wide = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888); // the game saves at the screen's size
        wide.eraseColor(0xffff0000);
        try (OutputStream out = new FileOutputStream(saved)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        launcher.addPhotoToGallery("NumberColoring/.wallpaper/galleryImage.png", false, false, false, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The first save made nothing, so the folder's only file is this JPG.
        Bitmap jpg = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        assertEquals(720, jpg.getWidth());
        assertEquals(1280, jpg.getHeight());
        assertClose(0xffff0000, jpg.getPixel(360, 640));
    }

    @Test
    public void aCancelledPickOrUnmountedStorageGivesNoPath() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The gallery extra makes ImageActivity start a pick for a result, answered here as
        // cancelled.
        ImageActivity picker = GameHost.start(ImageActivity.class, new Intent().putExtra("gallery", true));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // A cancel still sets a result intent, but with no path in it.
        assertNull(shadowOf(picker).getResultIntent().getStringExtra("path"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted the photo request finishes at once, cancelled.
        picker = GameHost.start(ImageActivity.class, new Intent().putExtra("photo", true));
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivityForResult()); // the camera is not asked
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void withoutALiveWallpaperPickerTheWallpaperChooserOpens() throws Exception {
        // With activity checking on, an intent no activity resolves fails to start; only the
        // chooser registered below resolves.
        shadowOf(app).checkActivities(true); // a device with no live wallpaper picker, only the chooser
        Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "android";
        info.activityInfo.name = "Chooser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(chooser, info);
        // GameHost wraps a launcher started directly rather than through the game's start.
        GameHost host = new GameHost(GameHost.start(AndroidLauncher.class, null));
        try {
            ((AndroidLauncher) host.app).setWallpaper();
            // Two frames let the failed live wallpaper request fall back to the chooser.
            host.frame(2);
            assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(host.app).getNextStartedActivity().getAction());
            // The fallback also shows this toast.
            assertEquals("choose wallpaper", ShadowToast.getTextOfLatestToast());
        } finally {
            host.dispose();
        }
    }

    // ---- helpers

    /** The start, then sample-house opened from TemplatesScreen. */
    private static GameHost house() {
        // The start may queue activities for a result; they are drained so tests read only their
        // own.
        GameHost host = GameHost.startGame();
        while (shadowOf(host.app).getNextStartedActivityForResult() != null) ; // the start's own (Play), already run
        // Opens sample-house from TemplatesScreen.
        host.openTemplate("sample-house");
        return host;
    }

    /** sample-house coloured in full, each region tapped in the order of its number, and its congratulations closed. */
    private static GameHost finishedHouse() {
        GameHost host = house();
        // Taps each REGION point in order, one per region number.
        for (int[] at : REGION) host.tap(at[0], at[1]);
        // Waits until the screen's isWorkFinished field is true before tapping.
        waitFor(host, () -> GameHost.field(host.screen(), "isWorkFinished")).tap(360, 725); // the congratulations' OK
        // Returned only once Save as JPG is enabled, which the settings tests rely on.
        return waitFor(host, () -> ((ToolsImageButton) GameHost.field(host.screen(), "settingsSaveAsJpgBtn")).isEnabled());
    }

    /** Lets the main thread run what is due after the given real time (a background task may have posted to it meanwhile). */
    private static void idleAfter(long millis) throws InterruptedException {
        // Real time passes first so a background task can post; idling then runs what it posted.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What Android 7 and later set up for an app that targets API 24 or more (this one targets 29):
     * an intent that hands a file:// address to another app throws FileUriExposedException. Returns
     * the policy before, to restore.
     */
    private static StrictMode.VmPolicy fileUriExposureIsFatal() throws ReflectiveOperationException {
        // The current policy is read first so the caller can restore it.
        StrictMode.VmPolicy before = StrictMode.getVmPolicy();
        // Looked up by reflection, as this StrictMode method is not in the public SDK.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        return before;
    }

    /** Runs frames until done, at most 30 s. */
    private static GameHost waitFor(GameHost host, BooleanSupplier done) {
        // until returns false when 30 s of frames pass without the condition, which fails the
        // test.
        assertTrue("not reached in 30 s", host.until(done, 30));
        return host;
    }

    /** What the live wallpaper draws as the system runs it: the service bound, its engine given a surface of the size. */
    private static List<Object> wallpaperDrawn(int width, int height) {
        // Filled by the canvas overrides in the order the engine draws.
        List<Object> drawn = new ArrayList<>();
        // The canvas records drawColor and the src/dst drawBitmap overload; other draw calls are
        // not recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawColor(int color) {
                drawn.add(color);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                // A copy is kept so later changes to the engine's bitmap do not alter what was
                // recorded.
                drawn.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                drawn.add(dst);
            }
        };
        // A dynamic SurfaceHolder: lockCanvas returns the recording canvas and every other method
        // returns null.
        SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
        // onSurfaceChanged draws before it returns, since the list is read right after.
        Robolectric.setupService(PainterWallpaperService.class).onCreateEngine().onSurfaceChanged(surface, PixelFormat.RGBA_8888, width, height);
        return drawn;
    }

    /** Opens the coloring screen's settings window and taps the entry with the label. */
    private static void tapSetting(GameHost host, String label) {
        // Opens the settings window through the screen's settingsButton field.
        host.tap((Actor) GameHost.field(host.screen(), "settingsButton"));
        // Waits until a Label with exactly that text exists, then taps it by label.
        waitFor(host, () -> host.find(Label.class, null, each -> each.textEquals(label)) != null).tap(label);
    }

    private static void tapStar(GameHost host, int stars) {
        // A hold of zero ms is a plain tap.
        tapStar(host, stars, 0);
    }

    /** Presses the star and releases it the given real time later. */
    private static void tapStar(GameHost host, int stars, long millis) {
        waitFor(host, () -> host.find(ActorButton.class, null) != null);
        Actor first = host.find(ActorButton.class, null);
        // The point is the first star's centre moved right by 68 local units per extra star, e.g.
        // 2 stars gives +68, then turned into screen coordinates.
        Vector2 at = first.localToScreenCoordinates(new Vector2(first.getWidth() / 2 + 68 * (stars - 1), first.getHeight() / 2));
        // Presses there and releases after the given milliseconds.
        host.hold(at.x, at.y, millis);
    }

    private static List<String> raterLogs() {
        List<String> messages = new ArrayList<>();
        // Messages of the AppRater tag in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppRater")) messages.add(item.msg);
        return messages;
    }

    private void push(String key, String value, String messageKey, String message) {
        // One payload entry and the message text, as the receiver reads them.
        Map<String, String> data = new HashMap<>();
        data.put(key, value);
        data.put(messageKey, message);
        // Delivered on the app's channel; the listener may post to the main thread.
        CMMessaging.onMessageReceived(app, "com_jalbeza_app_number_coloring_new", data);
        // Idling runs what it posted, so notifications and preferences can be read at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Colours as read back from a JPG or a scaled drawing: each channel within 8. */
    private static void assertClose(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 take each byte; e.g. 0xffff0000 vs 0xfffa0503 passes, each
        // channel within 5.
        for (int shift = 0; shift < 32; shift += 8)
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 8);
    }

    /** The device's media store: a scanned file gets a content address that opens the file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * A file's index in this list is the last segment of its content address.
         */
        private final List<File> files = new ArrayList<>();

        @Override public Bundle call(String method, String path, Bundle extras) {
            // Records the scanned path; the first file gets address .../media/0.
            files.add(new File(path));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (files.size() - 1)));
            return out;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Parses the index back from the address and opens that file in the asked mode; an
            // index outside the list throws IndexOutOfBoundsException.
            return ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Every other provider operation does nothing and returns null or zero.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    interface Picker {
        /**
         * Answers the request ImageActivity sent; the returned intent becomes that request's
         * result data.
         */
        Intent answer(Activity picker, Intent request) throws Exception;
    }

    /** Runs the ImageActivity the launcher started, lets the camera or gallery app answer it, hands its result back. */
    private static String pick(AndroidLauncher launcher, int code, String extra, String action, Picker app) throws Exception {
        // The launcher's own call started ImageActivity for a result; that intent is checked
        // before running it.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code and the boolean extra tell the camera and gallery requests apart.
        assertEquals(code, started.requestCode);
        assertTrue(started.intent.getBooleanExtra(extra, false));
        // Runs ImageActivity with the launcher's intent, which makes it ask the camera or gallery
        // in turn.
        ImageActivity picker = GameHost.start(ImageActivity.class, started.intent);
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        // The answer is delivered as RESULT_OK with whatever intent the lambda returned.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, app.answer(picker, request.intent));
        // ImageActivity must finish after handling the answer.
        assertTrue(picker.isFinishing());
        // Its result is handed back to the launcher under the launcher's own request.
        shadowOf(launcher).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The path ImageActivity put in its result, which the caller compares with the opener's.
        return shadowOf(picker).getResultIntent().getStringExtra("path");
    }
}
