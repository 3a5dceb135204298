package com.jalbeza.app.number_coloring;

import static org.lwjgl.glfw.GLFW.*;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import contentserver.ContentServer;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.Deflater;
import javax.microedition.khronos.opengles.GL10;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import com.jalbeza.app.number_coloring.activities.SplashActivity;
import com.jalbeza.app.number_coloring.helpers.Preferences;
import com.jalbeza.app.number_coloring.rate.RateDialog;
import com.jalbeza.app.number_coloring.screens.ColoringScreen;
import com.jalbeza.app.number_coloring.screens.ScreenManager;
import com.jalbeza.app.number_coloring.screens.TemplatesScreen;
import com.jalbeza.app.number_coloring.ui.CustomTable;
import com.jalbeza.app.number_coloring.ui.DiscountOfferWindow;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Runs a libGDX AndroidApplication under Robolectric on a real GL context (LWJGL/GLFW, under
 * xvfb-run): drives its AndroidGraphics frame by frame, sends taps through its view and reads
 * pixels. Everything runs on the calling (Robolectric main) thread, which holds the GL context.
 */
public final class GameHost {
    /**
     * The test's screen coordinates all assume this 720 × 1280 window.
     */
    public static final int WIDTH = 720, HEIGHT = 1280;

    public final AndroidApplication app;
    public final AndroidGraphics graphics;
    private final long window;
    private final GL10 gl10;
    private long downTime;

    /** A bare libGDX activity, for tests that need Gdx, its files, preferences and GL but no game. */
    public static class GameActivity extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new ApplicationAdapter() {}, new AndroidApplicationConfiguration());
        }
    }

    /** Starts an activity as Android would (create, start, resume, visible). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} last started with startActivity, or returns null. */
    public static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off the queue.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            // The intent must name an explicit component; its class is loaded by name.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The start: launches the app as the launcher would (the manifest's application, then
     * SplashActivity), lets the splash's delayed job open MenuActivity, presses Play, then runs
     * AndroidLauncher's frames through the loading image until TemplatesScreen shows, and closes the
     * discount offer that the first start opens over it. Prints each activity, game screen and
     * window reached. Returns the host attached to AndroidLauncher.
     */
    public static GameHost startGame() {
        try {
            ContentServer.start(); // a test may have stopped it
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getSimpleName());
        glDevice();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000); // 390 MB free, downloads ask for 60
        Activity activity = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        System.out.println("Activity: " + activity.getClass().getSimpleName());
        // Three seconds of looper time run the splash's delayed job; next() then starts the
        // activity it asked for.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity = next(activity);
        System.out.println("Activity: " + activity.getClass().getSimpleName());
        activity.findViewById(R.id.buttonPlay).performClick();
        activity = next(activity);
        System.out.println("Activity: " + activity.getClass().getSimpleName());
        // This must run before the GameHost constructor runs create(), so the game starts on this
        // application's preferences and not an earlier test's.
        freshStatics(application);
        GameHost host = new GameHost((AndroidLauncher) activity);
        Game game = (Game) host.app.getApplicationListener();
        Object shown = null;
        // At most 200 frames, each 16 ms of looper time. Comparing by reference prints each screen
        // once; the constant string for the loading image is the same object on every pass.
        for (int i = 0; i < 200 && !(shown instanceof TemplatesScreen); i++) {
            host.frame(1);
            Object screen = game.getScreen() != null ? game.getScreen() : "loading image";
            if (screen != shown)
                System.out.println("Screen: " + (screen instanceof String ? screen : screen.getClass().getSimpleName()));
            shown = screen;
        }
        if (!(shown instanceof TemplatesScreen)) throw new IllegalStateException("TemplatesScreen not reached");
        // Two frames let the offer window be added before the search.
        DiscountOfferWindow offer = host.frame(2).find(DiscountOfferWindow.class, null);
        if (offer != null) { // opens on the first start: closed as a user would
            host.tap(host.find(ImageButton.class, offer));
            if (!host.until(() -> !offer.isVisible(), 20)) throw new IllegalStateException("DiscountOfferWindow not closed"); // its close runs by real time
            System.out.println("Window: DiscountOfferWindow closed");
        }
        return host;
    }

    /** A GL ES 2.0 device, which SplashActivity asks for. */
    static void glDevice() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // The major version is in the high 16 bits, so 0x20000 means 2.0.
        gl.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    /** The value of the object's own field with the name, private or not. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself. A field declared in a
            // superclass ends in IllegalStateException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric gives each test a new application but keeps the class loader, so statics still
     * hold an earlier test's state: the game's preferences are pointed at this application's (where
     * the Android side writes), ScreenManager starts anew, no rate dialog has shown and FileProvider
     * holds no earlier application's folders: each start is a device's first start.
     */
    private static void freshStatics(Application application) {
        try {
            Field sharedPrefs = AndroidPreferences.class.getDeclaredField("sharedPrefs"), editor = AndroidPreferences.class.getDeclaredField("editor");
            Field rate = RateDialog.class.getDeclaredField("prefs"), screens = ScreenManager.class.getDeclaredField("instance");
            Field rateShown = RateDialog.class.getDeclaredField("isActive"), fileRoots = FileProvider.class.getDeclaredField("sCache");
            for (Field field : new Field[] {sharedPrefs, editor, rate, screens, rateShown, fileRoots}) field.setAccessible(true);
            ((Map<?, ?>) fileRoots.get(null)).clear();
            rateShown.set(null, false);
            sharedPrefs.set(Const.prefs, application.getSharedPreferences(Preferences.PREFS_NAME, Context.MODE_PRIVATE));
            sharedPrefs.set(rate.get(null), application.getSharedPreferences("Rate", Context.MODE_PRIVATE));
            // Nulling the editor stops the earlier application's preference editor from being
            // reused for this application's writes.
            editor.set(Const.prefs, null);
            editor.set(rate.get(null), null);
            // Cleared so this test's game does not get the earlier test's ScreenManager.
            screens.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the started AndroidApplication a GL context and runs its ApplicationListener.create(). */
    public GameHost(AndroidApplication app) {
        this.app = app;
        graphics = (AndroidGraphics) app.getGraphics();
        // GLFW needs a display; under xvfb-run there is one.
        if (!glfwInit()) throw new IllegalStateException("glfwInit failed (run under xvfb-run -a)");
        glfwDefaultWindowHints();
        // The window stays hidden; only its context and framebuffer are used.
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        window = glfwCreateWindow(WIDTH, HEIGHT, "game", 0, 0);
        if (window == 0) throw new IllegalStateException("no GL window");
        glfwMakeContextCurrent(window);
        GL.createCapabilities();
        // AndroidGraphics' surface callbacks take a GL10. Only glGetString and glViewport reach
        // the real context; every other GL10 call does nothing and returns null.
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetString")) return GL11.glGetString((Integer) args[0]);
                    if (method.getName().equals("glViewport"))
                        GL11.glViewport((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                    return null;
                });
        try {
            // Lwjgl3GL20 is loaded by name and its non-public constructor opened. Its calls go to
            // whichever GLFW context is current.
            Constructor<?> gl20 = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
            gl20.setAccessible(true);
            GL20 lwjgl = (GL20) gl20.newInstance();
            graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
                // Android ignores a GL call from a thread that holds no GL context (the game makes some); LWJGL would abort.
                if (glfwGetCurrentContext() == 0)
                    return method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == boolean.class ? (Object) false : null;
                try {
                    return method.invoke(lwjgl, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping rethrows the GL backend's own exception, not the reflection
                    // wrapper.
                    throw e.getCause();
                }
            }));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The LWJGL-backed GL20 is set before the surface callbacks, which then run on this thread
        // with the GLFW context current. Sizing the surface to WIDTH × HEIGHT makes the game lay
        // out for the window that pixel() reads.
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Runs n frames; before each, Android's clock moves on 16 ms and its main-thread tasks then due run. */
    public GameHost frame(int n) {
        for (int i = 0; i < n; i++) {
            // idleFor moves Robolectric's main-looper clock on and runs the handlers then due.
            // This is how the splash's delayed job and other posted work advance.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            graphics.onDrawFrame(gl10);
        }
        return this;
    }

    /** The first visible actor of the type under root (null: the stage that takes input), or null. */
    public <T extends Actor> T find(Class<T> type, Group root) {
        return find(type, root, actor -> true);
    }

    /** The first visible actor of the type under root (null: the stage that takes input) that passes test, or null. */
    public <T extends Actor> T find(Class<T> type, Group root, Predicate<T> test) {
        if (root == null) {
            InputProcessor input = Gdx.input.getInputProcessor();
            if (input instanceof InputMultiplexer)
                for (InputProcessor each : ((InputMultiplexer) input).getProcessors()) if (each instanceof Stage) input = each;
            root = ((Stage) input).getRoot();
        }
        for (Actor actor : root.getChildren()) {
            // An invisible actor's whole subtree is skipped. The search is depth-first in child
            // order.
            if (!actor.isVisible()) continue;
            if (type.isInstance(actor) && test.test(type.cast(actor))) return type.cast(actor);
            T found = actor instanceof Group ? find(type, (Group) actor, test) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the middle of the actor as it shows on the screen. */
    public GameHost tap(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(middle);
        return tap(middle.x, middle.y);
    }

    /** Taps the first visible label that shows the text, on the stage that takes input. */
    public GameHost tap(String text) {
        Label label = find(Label.class, null, each -> each.textEquals(text));
        if (label == null) throw new IllegalStateException("no label " + text);
        return tap(label);
    }

    /** The game's current screen. */
    public Screen screen() {
        return ((Game) app.getApplicationListener()).getScreen();
    }

    /** The card of the template with the key on TemplatesScreen, once its thumbnail and the screen have shown (frames run meanwhile). */
    public CustomTable card(String key) {
        CustomTable[] card = new CustomTable[1];
        // A one-element array lets the lambda store the card. The card counts only when its middle
        // lies within the screen's width and its stage's alpha is 1. After the 20 s limit,
        // whatever was last found (maybe null) is returned.
        until(() -> (card[0] = find(CustomTable.class, null, table -> table.getTemplate() != null && key.equals(table.getTemplate().getKey())
                && table.getImageButton().getThumb() != null
                && Math.abs(table.localToScreenCoordinates(new Vector2(table.getWidth() / 2, 0)).x - WIDTH / 2f) < WIDTH / 2f)) != null
                && card[0].getStage().getRoot().getColor().a == 1, 20);
        return card[0];
    }

    /** Taps the template's card (see card), then runs frames (its download runs) until the template opens. */
    public ColoringScreen openTemplate(String key) {
        tap(card(key));
        if (!until(() -> screen() instanceof ColoringScreen, 60))
            throw new IllegalStateException("ColoringScreen not reached, see " + screenshot("target/not-opened.png"));
        // Two more frames let the new screen draw before callers read pixels.
        return (ColoringScreen) frame(2).screen();
    }

    /** Pinches: one finger stays at (x, y), the other moves along the row from fromDistance to toDistance away, in moves. */
    public GameHost pinch(float x, float y, float fromDistance, float toDistance, int moves) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // This sends pointer index 1 going down. ACTION_POINTER_DOWN is 5 and the shift is 8,
        // giving 261.
        touch2(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x + fromDistance);
        for (int i = 1; i <= moves; i++)
            touch2(MotionEvent.ACTION_MOVE, x, y, x + fromDistance + (toDistance - fromDistance) * i / moves);
        touch2(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x + toDistance);
        return touch(MotionEvent.ACTION_UP, x, y);
    }

    private GameHost touch2(int action, float x, float y, float x2) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i].x = i == 0 ? x : x2;
            at[i].y = y;
            at[i].pressure = at[i].size = 1;
        }
        // Both pointers share the gesture's downTime; the pointer count is 2.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        return frame(1);
    }

    /**
     * Pauses the activity, then resumes it, as Android does when the user leaves and comes back. The
     * GLSurfaceView's own thread runs the game's pause(), as on a device (with no GL context there,
     * GL calls are ignored); the host waits for it before it resumes the activity.
     */
    public GameHost pauseAndResume() throws InterruptedException {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app);
        CountDownLatch paused = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(paused::countDown);
        paused.await();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(app);
        return frame(1);
    }

    /** Touches down and up at (x, y) in 720x1280 screen space (top left is 0,0), one frame each. */
    public GameHost tap(float x, float y) {
        return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Touches down at (x, y), holds for the given real time (a long press: libGDX times it so) with frames running, then lifts. */
    public GameHost hold(float x, float y, long millis) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // With a condition that is never true, until runs frames for the whole time.
        until(() -> false, millis / 1000.0);
        return touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Presses and releases Android's Back key, one frame each. */
    public GameHost back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame(1);
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return frame(1);
    }

    /**
     * Runs frames 10 ms of real time apart until done answers true or the seconds pass (downloads
     * run on threads; the game times its screens and tweens by real time); returns done's answer.
     */
    public boolean until(BooleanSupplier done, double seconds) {
        // done is checked before each frame, so a condition already true returns at once with no
        // frame run. The deadline is checked only after done, so a condition that turns true on
        // the last frame still counts.
        for (long end = System.nanoTime() + (long) (seconds * 1e9); !done.getAsBoolean(); frame(1)) {
            if (System.nanoTime() > end) return false;
            try {
                // The sleep lets real time pass for download threads and real-time timers. The
                // number of frames therefore depends on how fast the machine draws.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** Drags from (x1, y1) to (x2, y2) in the given number of moves, one frame each. */
    public GameHost drag(float x1, float y1, float x2, float y2, int moves) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= moves; i++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
        return touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** Swipes from (x1, y1) to (x2, y2) within one frame: a fast fling, however slow the machine draws. */
    public GameHost fling(float x1, float y1, float x2, float y2) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // All four events carry the same time and lie 0, 1/3, 2/3 and all of the way along, so
            // the speed libGDX measures does not depend on drawing speed.
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], x1 + (x2 - x1) * i / 3, y1 + (y2 - y1) * i / 3, 0);
            graphics.getView().dispatchTouchEvent(event);
            event.recycle();
        }
        return frame(1);
    }

    private GameHost touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime is kept from ACTION_DOWN so the MOVE and UP events of the same gesture carry
        // it. touch2 reuses it, so a pinch must begin with touch(ACTION_DOWN).
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        View view = graphics.getView();
        view.dispatchTouchEvent(event);
        event.recycle();
        return frame(1);
    }

    /** The colour at (x, y), top left is 0,0, of the last frame, as RGBA8888. */
    public int pixel(int x, int y) {
        ByteBuffer buffer = BufferUtils.newByteBuffer(4);
        // glReadPixels counts rows from the bottom, so y is flipped: screen y 0 reads GL row 1279.
        // The four bytes are packed R, G, B, A into one RGBA8888 int, the layout Pixmap.getPixel
        // returns, so results compare directly with asset() and the test's colour constants.
        Gdx.gl.glReadPixels(x, HEIGHT - 1 - y, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, buffer);
        // The & 0xff is needed because Java bytes are signed; without it a byte of 0xff would
        // sign-extend and overwrite the higher channels.
        return (buffer.get(0) & 0xff) << 24 | (buffer.get(1) & 0xff) << 16 | (buffer.get(2) & 0xff) << 8 | buffer.get(3) & 0xff;
    }

    /** How many pixels of the last frame in the box from (x0, y0) to (x1, y1), top left is 0,0, have the colour (RGBA8888). */
    public int count(int colour, float x0, float y0, float x1, float y1) {
        Pixmap shot = ScreenUtils.getFrameBufferPixmap(0, 0, WIDTH, HEIGHT);
        int count = 0;
        for (int x = Math.max(0, (int) x0); x <= Math.min(WIDTH - 1, x1); x++)
            for (int y = Math.max(0, (int) y0); y <= Math.min(HEIGHT - 1, y1); y++) if (shot.getPixel(x, HEIGHT - 1 - y) == colour) count++;
        shot.dispose();
        return count;
    }

    /** Writes the last frame, upright, as a PNG. */
    public File screenshot(String path) {
        Pixmap shot = ScreenUtils.getFrameBufferPixmap(0, 0, WIDTH, HEIGHT);
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        PixmapIO.writePNG(new FileHandle(file), shot, Deflater.DEFAULT_COMPRESSION, true); // GL rows are bottom-up
        shot.dispose();
        return file;
    }

    /** Closes the GL window (the activity is left as it is). */
    public void dispose() {
        // The context is released before its window is destroyed. GLFW stays initialised, so the
        // next constructor's glfwInit returns true at once.
        glfwMakeContextCurrent(0);
        glfwDestroyWindow(window);
    }
}
