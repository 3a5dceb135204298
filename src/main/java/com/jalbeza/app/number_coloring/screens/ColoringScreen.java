/*
 * Runs the paint-by-number coloring screen. It loads a template's blank, fully colored and
 * in-progress images, puts a numbered label over each region, and lets the user tap a region to
 * flood-fill it with the selected numbered color. Input goes through an InputMultiplexer, first to
 * the UI stage and then to a GestureDetector whose tap, pan and pinch handlers turn screen points
 * into image pixel coordinates and call PixmapOperations. After an edit, rewriteTexture rebuilds
 * the displayed texture from the edited pixmap. Progress is the set of hidden labels, mirrored in
 * activeLabels, and the save methods write it with the edited image to external storage as PNG
 * plus JSON. init must run before any gesture or render call, because it creates the pixmap
 * helper, frame buffers, widgets and executors that the rest of the class shares.
 */
package com.jalbeza.app.number_coloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.PixmapOperations;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.OperationData;
import com.jalbeza.app.number_coloring.data.PointDataToSave;
import com.jalbeza.app.number_coloring.data.ScreenLocation;
import com.jalbeza.app.number_coloring.data.SettingsData;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.data.TemplateData;
import com.jalbeza.app.number_coloring.data.TextureEnum;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;
import com.jalbeza.app.number_coloring.helpers.EventException;
import com.jalbeza.app.number_coloring.listeners.AdRewardActionListener;
import com.jalbeza.app.number_coloring.listeners.ButtonClickListener;
import com.jalbeza.app.number_coloring.listeners.InterstitialAdActionListener;
import com.jalbeza.app.number_coloring.listeners.OnSaveEventListener;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.rate.RateDialog;
import com.jalbeza.app.number_coloring.tools.AutoFill;
import com.jalbeza.app.number_coloring.tools.ScreenShot;
import com.jalbeza.app.number_coloring.ui.AdRewardsWindow;
import com.jalbeza.app.number_coloring.ui.BrushImageButton;
import com.jalbeza.app.number_coloring.ui.CustomButtonGroup;
import com.jalbeza.app.number_coloring.ui.CustomDialog;
import com.jalbeza.app.number_coloring.ui.CustomLabel;
import com.jalbeza.app.number_coloring.ui.CustomWindow;
import com.jalbeza.app.number_coloring.ui.HelperUI;
import com.jalbeza.app.number_coloring.ui.HintButton;
import com.jalbeza.app.number_coloring.ui.ToolsImageButton;
import com.jalbeza.app.number_coloring.ui.ToolsTableOfferButton;

import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses stage, stageGame, orthoCamera, camera, container, containerGame, prefs, assets, skin,
 * dialogSkin, dialog, windowDiscountOffer and toast without declaring them, so they come from
 * AbstractScreen or Const along with WIDTH and HEIGHT. Every method here assumes it runs on the
 * libGDX render thread unless it posts work with Gdx.app.postRunnable.
 */
public class ColoringScreen extends AbstractScreen implements Const {
    /**
     * updateCamera makes render call updateCamera() on every frame for the hint animation.
     * zoomFinished stops the zoom steps inside that animation. The isCameraUpdated field is set
     * back to true whenever an animation ends.
     */
    private boolean updateCamera = false, zoomFinished = false, isCameraUpdated = true;
    /**
     * Tracks the direction of the last hint zoom step: -1 means no step yet, 0 means the previous
     * step raised the zoom value, and +1 means the previous step lowered it without finishing.
     * updateCamera resets it to -1 when the animation ends.
     */
    private int lastZoomUpdate = -1;
    private Sprite gradientSprite;
    /**
     * executor has a fixed pool of 25 threads for ScreenShot tasks. executorFill has one thread,
     * so AutoFill tasks run one after another in the order they were submitted.
     */
    private ExecutorService executor, executorFill;
    /**
     * Keeps the Future of every task submitted to either executor.
     */
    private List<Future<?>> futures = new ArrayList<>();
    /**
     * Set by pan while firstLaunch is true and no pinch is active. Cleared by panStop, pinch and
     * pinchStop.
     */
    boolean touchDown = false;
    Vector3 touchLocation = new Vector3();
    Vector3 lastTouchLocation = new Vector3();
    /**
     * World coordinates of the most recent single tap, unprojected through orthoCamera.
     */
    private Vector3 touchDownCoords = new Vector3();
    private boolean isZooming;
    /**
     * True from init until the end of the first render, when the editable pixmaps are built. While
     * it is true, taps are ignored and pans do not move the camera.
     */
    private boolean firstLaunch;
    private ShaderProgram shaderProgram;
    /**
     * changedTexture is the image on screen and is bound to texture unit 0. templateTexture is
     * bound to unit 1 for the shader. coloredTexture is drawn without the shader into
     * fboCreateColoredPixmap. rewriteTexture and updateTexture dispose of changedTexture before
     * they replace it.
     */
    private Texture templateTexture, changedTexture, coloredTexture;
    /**
     * The two create buffers are filled on the first frame, or after a clear, so PixmapOperations
     * can read their pixels. screenshotFrameBuffer is a fixed 360x640 target used by
     * addAnimationFrame.
     */
    private FrameBuffer fboCreateTemplatePixmap, fboCreateColoredPixmap, drawingFrameBuffer, screenshotFrameBuffer;
    /**
     * The viewport size from init, truncated to ints. The image is drawn into the area
     * (0,0)-(width,height), and touch points are converted relative to it.
     */
    private int width, height;
    private TextureEnum pickedTextureEnum;
    private Template template;
    /**
     * Set by clearTemplate. The next render rebuilds the template buffer, reloads the pixmap from
     * it and then clears this flag.
     */
    private boolean clearTexture;
    private Vector2 nearestLabelVector = null;
    private Label nearestLabel = null;
    /**
     * Set after any fill or clear. When it is still false, saveAndExit navigates away without
     * writing files.
     */
    private boolean isTemplateChanged = false;
    private JsonSavedData savedData;
    private Image loadingImage = null;
    /**
     * The screen shown before this one, read in init. The exit paths use it to choose between the
     * templates list screen and the templates screen.
     */
    private ScreenLocation lastScreen;
    private float bannerHeight;
    /**
     * batch renders the offscreen passes into the create frame buffers. mainBatch draws the image
     * through orthoCamera on every frame and also draws into screenshotFrameBuffer.
     */
    SpriteBatch batch;
    SpriteBatch fboBatch;
    private SpriteBatch mainBatch;
    /**
     * The camera centre captured in init before any pan or zoom. It is the reference point for
     * converting touches to image pixels, for world bounds and for the full-screen reset.
     */
    private float cameraInitialX;
    private float cameraInitialY;
    GestureDetector gestureDetector;
    private Image hintCounter;
    /**
     * The current tool. tap dispatches on Fill, Eraser and Settings, and touchDown records
     * positions for Brush, Pastel, Crayon and Eraser.
     */
    private OperationData operationData;
    /**
     * The RGBA8888 color of the selected color button, passed to the flood fills.
     */
    private int pickedColorInt;
    private PixmapOperations pixmapOperations;
    private ImageButton shareButton;
    long startTime;
    private HintButton showHintButton = null;
    private ImageButton fullScreenButton = null;
    private ImageButton settingsButton = null;
    private ImageButton showHideButton = null;
    /**
     * Receives the same buttons as buttonGroupColors, in the same order. Code that reads get(index
     * - 1) treats color index n as the n-th button created.
     */
    private ButtonGroup<BrushImageButton> colorsGroup = new ButtonGroup<>();
    /**
     * Loaded from prefs in init with a default of 20. saveAndExit writes it back, and the ad
     * reward writes it immediately.
     */
    private int availableHints = 0;
    private boolean hintShowActor = false;
    private int animationHintCounter = 0;
    private boolean bannerLoaded = false;
    private boolean showBanner = false;

    /**
     * If savedData carries its own Template, that one replaces the argument, and the finished flag
     * is restored from it. The order matters: loadProperBackground uses the final template's
     * paths, loadTemplateData reads its data file, and createProgramShader also creates the sprite
     * batches that render and dispose rely on.
     */
    public ColoringScreen(Template template, JsonSavedData savedData) {
        this.savedData = savedData;
        this.template = template;
        if (savedData != null) {
            if (savedData.getTemplate() != null) {
                this.template = savedData.getTemplate();
            }
            isWorkFinished = savedData.isWorkFinished();
        }
        loadProperBackground();
        loadTemplateData();
        createProgramShader();
    }

    /**
     * Draws the drawing buffer's color texture into the 360x640 screenshot buffer, whitened first,
     * using a 360x640 ortho projection so the quad fills the buffer exactly. It then binds that
     * buffer, prepares a ScreenShot while the buffer is bound, queues the ScreenShot on the
     * 25-thread executor, and unbinds.
     */
    private void addAnimationFrame() {

        screenshotFrameBuffer.begin();

        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        Texture texture = drawingFrameBuffer.getColorBufferTexture();
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Matrix4 matrix4 = new Matrix4();
        matrix4.setToOrtho2D(0,0,360, 640);

        mainBatch.setProjectionMatrix(matrix4);
        mainBatch.begin();
        // Origin at the buffer centre, scale 1 and rotation 0 make this a plain full-buffer copy.
        // The source rectangle covers the whole drawing buffer, so it is rescaled to 360x640.
        mainBatch.draw(texture, 0, 0, screenshotFrameBuffer.getWidth()/2f, screenshotFrameBuffer.getHeight()/2f,
                screenshotFrameBuffer.getWidth(), screenshotFrameBuffer.getHeight(), 1,1, 0,0,0, drawingFrameBuffer.getWidth(), drawingFrameBuffer.getHeight(), false, false);

        mainBatch.end();

        screenshotFrameBuffer.end();

        screenshotFrameBuffer.bind();

        ScreenShot screenShot = new ScreenShot();
        screenShot.prepare();
        futures.add(executor.submit(screenShot));

        FrameBuffer.unbind();
    }

    /**
     * Closes overlays in priority order, one per Back press. If the ending window is showing, Back
     * does nothing. Otherwise, in order: close the discount offer and bring the banner back, close
     * settings and uncheck the tools, close the color list, or else save and exit without an
     * interstitial.
     */
    private void backPressed() {
        if (endingWindow.isWindowVisible()) {
            return;
        }
        if (windowDiscountOffer != null && windowDiscountOffer.isWindowVisible()){
            windowDiscountOffer.setVisibleWindow(false);
            changeVisibilityBanner(true);
        }else if (OperationData.Settings.equals(operationData) || settingsWindow.isWindowVisible()) {
            settingsWindow.setVisibleWindow(false);
            buttonGroupTools.uncheckAll();
        } else if (windowColorsList != null && windowColorsList.isWindowVisible()) {
            windowColorsList.setVisibleWindow(false);
        } else {
            saveAndExit(false);
        }
    }

    /**
     * Returns true only when no label is visible, meaning every numbered region has been filled.
     * An empty label list also returns true.
     */
    private boolean allLabelsHided() {
        for (Label labelActor : labelActors) {
            if (labelActor.isVisible()) return false;
        }
        return true;
    }

    /**
     * Showing hides the banner instead for premium users. For other users it calls showBanner only
     * when the placeholder exists and is hidden. Hiding acts only when the placeholder is visible,
     * so repeated calls do not toggle the native banner twice.
     */
    private void changeVisibilityBanner(boolean show){
        if (show){
            if (ScreenManager.getInstance().getAndroidEventListener() != null &&
                    ScreenManager.getInstance().getAndroidEventListener().isPremium()){
                placeForBanner.setVisible(false);
                ScreenManager.getInstance().getAndroidEventListener().hideBanner();
            }else if (placeForBanner != null && !placeForBanner.isVisible()){
                ScreenManager.getInstance().getAndroidEventListener().showBanner();
                placeForBanner.setVisible(true);
            }
        }else{
            if (placeForBanner != null && placeForBanner.isVisible()){
                ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                placeForBanner.setVisible(false);
            }
        }
    }

    /**
     * Reloads the blank template into changedTexture and sets clearTexture, so the next render
     * rebuilds the pixmap from the template buffer. It shows every label again, re-enables all
     * color buttons and resets their progress, selects the first color, and resets the finished
     * flag and elapsed time.
     */
    private void clearTemplate() {
        rewriteTexture(template.getTemplatePath());
        clearTexture = true;
        for (Actor labelActor : labelActors) {
            labelActor.setVisible(true);
        }
        colorButtonTools.setEnabled(true);
        for (BrushImageButton colorButton : buttonGroupColors.getButtons()){
            colorButton.setEnabled(true);
            initColorButtonProgress(colorButton);
        }
        selectFirstAvailableColorButton();
        deltaTime = 0;
        isWorkFinished = false;
    }

    /**
     * Unchecks the tool buttons, closes the color list, makes the button's color and texture the
     * fill source, and colors that number's labels red so findNearestLabel can locate them.
     */
    private void colorButtonClicked(BrushImageButton buttonClicked) {
        buttonGroupTools.uncheckAll();
        windowColorsList.setVisibleWindow(false);
        pickedColorInt = buttonClicked.getButtonColor();
        pickedTextureEnum = buttonClicked.getButtonTextureEnum();
        updateColorsLabels(buttonClicked.getButtonIndex());
    }

    /**
     * buttonGroupColors allows exactly one checked color. buttonGroupTools holds the color tool
     * button and the settings button and allows at most one of them to be checked.
     */
    private CustomButtonGroup buttonGroupColors = null;
    private ButtonGroup buttonGroupTools = null;

    //table with options(clear, hint, etc)
    private Table toolsTable = null;
    private CustomWindow windowColorsList = null;
    private CustomWindow settingsWindow = null;
    private CustomWindow endingWindow = null;
    private Dialog clearAllDialog = null;
    /**
     * The large color button in the tools table. It mirrors the selected color's label, brush
     * texture, index and progress, and it opens windowColorsList when checked.
     */
    private BrushImageButton colorButtonTools = null;

    /**
     * Compiles the two-texture shader and points sampler texture1 at unit 1 and texture0 at unit
     * 0, matching the bind(1) and bind(0) calls in render. pedantic is turned off after
     * construction, so it does not apply to this compile. The compile check throws with the shader
     * log if compilation failed.
     */
    private void createProgramShader() {
        String vert = Gdx.files.internal("data/shaders/vertex.glsl").readString();
        String frag = Gdx.files.internal("data/shaders/fragment.glsl").readString();
        Gdx.files.internal("data/shaders/fragment_gradient.glsl").readString();
        shaderProgram = new ShaderProgram(vert, frag);
        ShaderProgram.pedantic = false;

        shaderProgram.begin();
        shaderProgram.setUniformi("texture1", 1);
        shaderProgram.setUniformi("texture0", 0);
        shaderProgram.end();
        if (!shaderProgram.isCompiled())
            throw new IllegalArgumentException("couldn't compile shader: "
                    + shaderProgram.getLog());

        // The three batches are created here rather than in init, so they exist as soon as the
        // screen is constructed.
        mainBatch = new SpriteBatch();
        batch = new SpriteBatch();
        fboBatch = new SpriteBatch();
    }

    /**
     * Fills every recorded point with its color button's color, one after another on the render
     * thread, behind a progress bar. It then rebuilds the texture, refreshes every button without
     * auto-selecting another one, and finishes the template if no label is left. Only the test
     * device's Test Fill entry calls it.
     */
    private void debugFill() {

        ScreenManager.getInstance().getAndroidEventListener().showProgressBar(true, "Wait...");

        for (PointDataToSave pointDataToSave: templateData.getClickedPoints()){

            if (pointDataToSave.getTextureEnum() != null){
                // A textured fill runs only when the button at position index-1 has a texture
                // equal to the point's. Points with a texture but no match are skipped.
                if (colorsGroup.getButtons().get(pointDataToSave.getIndex()-1).getButtonTextureEnum() != null &&
                        colorsGroup.getButtons().get(pointDataToSave.getIndex()-1).getButtonTextureEnum().equals(pointDataToSave.getTextureEnum())){
                    pixmapOperations.setTextureEnum(pickedTextureEnum);
                    pixmapOperations.updatePixmapTexture();
                    // Labels are created in the same order as the clicked points, so the point's
                    // position in the list is also its label's position.
                    Label currentLabel = labelActors.get(templateData.getClickedPoints().indexOf(pointDataToSave));
                    // Adds half the label's preferred size to the stored point coordinates before
                    // filling.
                    Label label = pixmapOperations.floodFillTexture(pointDataToSave.getX() + currentLabel.getPrefWidth() / 2f,
                            pointDataToSave.getY() + currentLabel.getPrefHeight() / 2f,
                            colorsGroup.getButtons().get(pointDataToSave.getIndex()-1).getButtonColor(),
                            pointDataToSave.getColor(),
                            operationData);

                    if (label != null) {
                        label.setVisible(false);
                        // false in activeLabels marks the region as filled, and saveWork later
                        // saves this as the label being invisible.
                        activeLabels[labelActors.indexOf(label)] = false;
                    }
                }
            }else{

                if (pointDataToSave.getIndex() == 2){
                    Gdx.app.log("check indexColor: ", " " + pointDataToSave.getColor());
                    Gdx.app.log("check buttonCOlor: ", " " + colorsGroup.getButtons().get(pointDataToSave.getIndex()-1).getButtonColor());
                }

                // Points without a texture are filled with their button's plain color at the
                // stored coordinates.
                Label label = pixmapOperations.floodFill(pointDataToSave.getX(),
                        pointDataToSave.getY(),
                        colorsGroup.getButtons().get(pointDataToSave.getIndex()-1).getButtonColor(),
                        operationData);

                if (label != null) {
                    label.setVisible(false);
                    activeLabels[labelActors.indexOf(label)] = false;
                }
            }
        }

        // A null path rebuilds the displayed texture from the edited pixmap.
        rewriteTexture(null);
        for (BrushImageButton colorButton : colorsGroup.getButtons()){
            updateColorButtons(colorButton, null, OperationData.Fill, true);
        }

        isTemplateChanged = true;
        if (!isWorkFinished && !endingDialogShowed) {
            if (allLabelsHided()) {
                finishTemplate();
            }
        }

        ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Wait...");
    }

    /**
     * Queues one AutoFill per recorded point on the single-thread executor, so they run in order
     * and off the render thread. Each receives the point's position and color, the pixmap helper,
     * the current texture and this screen.
     */
    private void fillAllItems(){
        for (final PointDataToSave pointDataToSave : templateData.getClickedPoints()) {
            AutoFill autoFill = new AutoFill();

            autoFill.prepare(pointDataToSave.getX(),
                    pointDataToSave.getY(),
                    pointDataToSave.getColor(),
                    pixmapOperations,
                    changedTexture, this);

            futures.add(executorFill.submit(autoFill));
        }
    }

    /**
     * Picks the visible label closest to the camera centre among those whose color equals
     * Color.RED, by straight-line distance. It moves the camera straight onto that label, stores
     * it in nearestLabel and returns its position. It returns null, and clears nearestLabel, when
     * nothing qualifies. Labels 10000 units or more away are never chosen, because minDist starts
     * at 10000.
     */
    private Vector2 findNearestLabel() {

        float minDist = 10000;
        int minIndex = -1;

        for (Label label : labelActors) {
            if (!label.isVisible() || !Color.RED.equals(label.getColor())) continue;

            float x1 = orthoCamera.getPos().x;
            float x2 = label.getX();
            float y1 = orthoCamera.getPos().y;
            float y2 = label.getY();
            // Example: camera at (360, 640) and a label at (300, 560) give sqrt(60² + 80²) = 100.
            float dist = (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));

            if (minDist > dist) {
                minDist = dist;
                minIndex = labelActors.indexOf(label);
            }
        }
        Vector2 output = null;
        if (minIndex != -1) {
            orthoCamera.setPosition(labelActors.get(minIndex).getX(), labelActors.get(minIndex).getY());
            nearestLabel = labelActors.get(minIndex);
            output = new Vector2(labelActors.get(minIndex).getX(), labelActors.get(minIndex).getY());
        } else {
            nearestLabel = null;
        }
        return output;
    }

    /**
     * labelActors holds one label per clicked point, in file order. activeLabels[i] is true while
     * label i's region is still unfilled. It is restored from savedData or created all true in
     * initColorsLabels.
     */
    private ArrayList<Label> labelActors = new ArrayList<Label>();
    private boolean[] activeLabels = null;


    /**
     * Resets the camera to the full view, reports completion when the template has an id, and
     * shows the ending window. It disables both containers until templateCompleted enables them
     * again, and puts the share button in place of the hint button in tools cell 1.
     */
    private void finishTemplate() {

        orthoCamera.setPosition(cameraInitialX, cameraInitialY);
        orthoCamera.zoom = 1f;

        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
            String templateIdName = getTemplateIdName();
            if (templateIdName != null) {
                ScreenManager.getInstance().getAndroidEventListener().logProgressFinished(templateIdName);
            }
        }

        // When the pod preference is set, finishing also sets pod_unlock_picture, which the ending
        // window's OK handler sets again before leaving.
        if (prefs.getBoolean("pod", false)){
            prefs.putBoolean("pod_unlock_picture", true);
            prefs.flush();
        }
        endingWindow.setVisibleWindow(true);

        container.setTouchable(Touchable.disabled);
        containerGame.setTouchable(Touchable.disabled);

        isWorkFinished = true;

        toolsTable.getCells().get(1).setActor(shareButton);
    }

    /**
     * Takes the file name from the thumbnail URL and drops its last four characters. Example:
     * ".../art/cat_01.png" gives "cat_01". Returns null when there is no template or thumbnail
     * URL.
     */
    private String getTemplateIdName() {
        if (template != null && template.getTemplateThumbUrl() != null) {
            return template.getTemplateThumbUrl().substring(
                    template.getTemplateThumbUrl().lastIndexOf("/") + 1,
                    template.getTemplateThumbUrl().length() - 4);
        }
        return null;
    }

    /**
     * Percentage of labels that are hidden, truncated to an int. Example: 7 hidden out of 20 gives
     * 7/20*100 = 35.
     */
    private int getTemplateProgress() {
        float labelsFinished = 0;
        for (Label label : labelActors) {
            if (!label.isVisible()) {
                labelsFinished++;
            }
        }
        return (int) (labelsFinished / labelActors.size() * 100);
    }

    private AdRewardsWindow adRewardsWindow;

    /**
     * Builds the rewarded-video window with two listeners. The first closes it and asks the
     * platform, on the next frame, to play a rewarded ad. The second only closes it.
     */
    private void initAdRewardsWindow(){
        adRewardsWindow = new AdRewardsWindow(assets, stage, skin, 1, "ui/hint/watch_video_01_txt.png", new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                adRewardsWindow.setVisibleWindow(false);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.getInstance().getAndroidEventListener().loadAdRewards(new AdRewardActionListener() {
                            @Override
                            public void actionStopped() {
                            }

                            @Override
                            public void actionFailed() {
                                toast("No video available, try later.");
                            }

                            @Override
                            public void actionSuccess() {
                                // On success it adds the stored hint_reward_count to the hint
                                // total, saves the new total to prefs at once, and refreshes the
                                // counter on the hint button.
                                int hintCount = prefs.getInteger("hint_reward_count");
                                toast("Your reward: " + hintCount + " Hints!");
                                prefs.putInteger("prefs-hints-count", availableHints + hintCount);
                                prefs.flush();
                                availableHints = availableHints + hintCount;
                                updateHintButton();
                            }
                        });
                    }
                });

            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        }, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                adRewardsWindow.setVisibleWindow(false);
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
    }

    /**
     * Builds the "Are you sure?" dialog once. show(stage) attaches it, and the last line hides it.
     * The settings Clear all entry shows it again later.
     */
    private void initClearAllDialog() {
        clearAllDialog = new CustomDialog("", dialogSkin)
                .text("Are you sure?")
                .button("Yes", new InputListener() {
                    // Yes clears the template, marks it changed so exit will save, puts the hint
                    // button back in tools cell 1 in case the share button replaced it, and sets
                    // the Brush mode.
                    @Override
                    public boolean touchDown(InputEvent event, float x,
                                             float y, int pointer, int button) {
                        //yes
                        clearTemplate();
                        toast("Template cleared");
                        isTemplateChanged = true;
                        operationData = OperationData.Brush;
                        toolsTable.getCells().get(1).setActor(showHintButton);
                        return false;
                    }
                }).button("No", new InputListener() {
                    // No hides the dialog and returns to Fill mode. Returning false leaves the
                    // touch unhandled.
                    @Override
                    public boolean touchDown(InputEvent event, float x,
                                             float y, int pointer, int button) {
                        //no
                        clearAllDialog.setVisible(false);
                        operationData = OperationData.Fill;
                        return false;
                    }
                }).addDialogListener(new ClickListener() {
                    // ClickListener queries isOver during touch handling, so any touch that
                    // reaches this listener hides the dialog and restores Fill mode before the
                    // normal hover test.
                    @Override
                    public boolean isOver(Actor actor, float x, float y) {
                        clearAllDialog.setVisible(false);
                        operationData = OperationData.Fill;
                        return super.isOver(actor, x, y);
                    }
                })
                .show(stage);
        clearAllDialog.setVisible(false);
    }

    /**
     * Counts the labels whose text equals this button's label text and how many of them are
     * hidden, then sets the button's progress to hidden/total. Example: 3 hidden of 4 gives 0.75.
     * The tools button receives the same value when it shows this color's index.
     */
    private void initColorButtonProgress(BrushImageButton colorButton) {
        float coloredCount = 0, totalCount = 0;
        for (Label labelActor : labelActors) {
            if (String.valueOf(labelActor.getText()).equals(String.valueOf(colorButton.getLabel().getText()))) {
                if (!labelActor.isVisible()) {
                    coloredCount++;
                }
                totalCount++;
            }
        }

        colorButton.updateProgressPixmap(coloredCount/totalCount);

        if (colorButton.getButtonIndex() == colorButtonTools.getButtonIndex()){
            colorButtonTools.updateProgressPixmap(coloredCount / totalCount);
        }
    }

    /**
     * Creates one label per clicked point and adds it to stageGame, in the same order as the
     * points, so index i of labelActors, activeLabels and the points always match. Saved
     * activeLabels, when present, hide regions filled earlier. With no saved array, an all-true
     * one of the same length is built.
     */
    private void initColorsLabels() {
        int counter = 0;

        if (savedData != null && savedData.getActiveLabels() != null){
            activeLabels = savedData.getActiveLabels();
        }

        for (PointDataToSave coloredPoint : templateData.getClickedPoints()) {
            Label label = new Label(" ", skin, "chocoplain10", "red");
            label.setText(Integer.toString(coloredPoint.getIndex()));
            label.getStyle().font.setUseIntegerPositions(false);
            // The font scale is the stored label height divided by the label's default height,
            // read before setHeight changes it.
            label.setFontScale(coloredPoint.getLabelHeight() / label.getHeight());
            label.setAlignment(Align.bottomLeft);
            label.setWidth(coloredPoint.getLabelWidth());
            label.setHeight(coloredPoint.getLabelHeight());
            // Centres the label on the point. The point's y counts down from the top row, so
            // viewportHeight - 1 - y turns it into the stage's upward y.
            label.setPosition(coloredPoint.getX() - label.getPrefWidth() / 2f,
                    orthoCamera.viewportHeight - 1 - coloredPoint.getY() - label.getPrefHeight() / 2f);

            if (activeLabels != null){
                if (!activeLabels[counter]){
                    label.setVisible(false);
                }
            }

            labelActors.add(label);
            stageGame.addActor(label);
            counter++;
        }
        if (activeLabels == null){
            activeLabels = new boolean[labelActors.size()];
            for (int i = 0; i < activeLabels.length; i++){
                activeLabels[i] = true;
            }
        }
    }

    /**
     * Creates one color button per distinct color index and registers it in both button groups and
     * the color list window. windowColorsList is laid out at 10,130 with size 560x800.
     */
    private void initColorsTable() {
        windowColorsList = new CustomWindow(assets, stage, dialogSkin, Align.center, "", 10, 130, 560, 800);

        buttonGroupColors = new CustomButtonGroup();
        buttonGroupColors.setMaxCheckCount(1);
        buttonGroupColors.setMinCheckCount(1);
        int lastColorIndex = 0;
        int iterator = 0;
        for (PointDataToSave coloredPoint : templateData.getClickedPoints()) {
            // A button is created only when the point's index is greater than the last one seen,
            // so points must be grouped by ascending index. Example: indices 1,1,2,3,3 give three
            // buttons, while a later point with index 2 after index 3 adds none.
            if (lastColorIndex < coloredPoint.getIndex()) {
                BrushImageButton colorBtn = new BrushImageButton(assets, skin,
                        assets.getTextureDrawable("ui/tools_table_coloring/select_brush_inactive.png"),
                        assets.getTextureDrawable("ui/tools_table_coloring/select_brush_active.png"),
                        true);
                colorBtn.setBrushTexture(coloredPoint.getTextureEnum(), coloredPoint.getColor(), 60, 60);
                colorBtn.setLabel(Integer.toString(coloredPoint.getIndex()), 0.45f);
                colorBtn.setButtonIndex(coloredPoint.getIndex());

                buttonGroupColors.add(colorBtn);
                colorsGroup.add(colorBtn);

                // Captures this button's position for the click handler, which looks the button up
                // again in colorsGroup by that position.
                final int index = iterator;

                windowColorsList.addCustomButton(iterator, colorBtn, new CustomLabel("", dialogSkin).setLabelColor(Color.WHITE), new WindowEventListener() {
                    @Override
                    public void windowButtonClicked() {
                        colorButtonClicked(colorsGroup.getButtons().get(index));
                        colorsGroup.uncheckAll();
                        colorBtn.setChecked(true);
                        buttonGroupColors.getButtons().get(index).setChecked(true);
                        colorButtonTools.setLabel(colorsGroup.getButtons().get(index).getLabel().getText().toString(), 0.8f);
                        colorButtonTools.setBrushTexture(colorsGroup.getButtons().get(index).getButtonTextureEnum(), colorsGroup.getButtons().get(index).getButtonColor(), 80, 80);
                        updateColorButtonProgress();
                        updateColorButtons(colorButtonTools, null, OperationData.Fill, false);
                    }

                    @Override
                    public void windowDisabledButtonClicked() {

                    }
                });
                // Starts unchecked. Its progress and enabled state come from the current labels,
                // so colors finished in a saved work begin disabled.
                colorBtn.setChecked(false);
                initColorButtonProgress(colorBtn);
                updateColorButtons(colorBtn, null, OperationData.Fill, false);

                lastColorIndex = coloredPoint.getIndex();
                iterator++;
            }
        }
        // Runs once all buttons exist, so the first enabled color becomes the active fill.
        selectFirstAvailableColorButton();
        container.row().spaceBottom(0).width(WIDTH).height(100).setActorY(0);
    }

    /**
     * The pod preference selects the ending artwork. The window is created hidden and
     * finishTemplate shows it.
     */
    private void initEndDialog() {

        if (prefs.getBoolean("pod", false)){
            endingWindow = new CustomWindow(assets, stage, skin, "ui/dialogs/komunikat_03.png", null, 60, 484, 600, 312);
        }else{
            endingWindow =
                    new CustomWindow(assets, stage, skin, "ui/dialogs/congratulations_01_box.png", null, 60, 484, 600, 312);
        }

        endingWindow.getWindow().row().fill().expand().padBottom(30);
        endingWindow.addButton("ui/dialogs/congratulations_01_ok.png", null, 4, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                endingWindow.setVisibleWindow(false);
                templateCompleted();
                if (prefs.getBoolean("pod", false)){
                    prefs.putBoolean("pod_unlock_picture", true);
                    prefs.flush();
                    saveAndExit(true);
                }
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
        endingWindow.setVisibleWindow(false);
    }

    /**
     * Builds the detector for the game area. It is added after the stage in init, so UI widgets
     * get touches first.
     */
    private void initGestureListener() {
        gestureDetector = new GestureDetector(new GestureDetector.GestureListener() {

            private Vector2 oldInitialFirstPointer = null;
            private Vector2 oldInitialSecondPointer = null;
            private float oldScale;

            // Zooms about a screen point. The point is unprojected before and after the zoom, the
            // zoom is clamped to [0.08, 1], and the camera is shifted by the difference so the
            // same image point stays under the fingers. Example: if the point maps to x=300 before
            // and x=320 after, the camera moves -20.
            private void zoomCamera(Vector3 initialCoord, float ratio){
                Vector3 target = initialCoord.cpy();
                orthoCamera.update();
                target = orthoCamera.unproject(target).cpy();
                orthoCamera.attemptZoom(ratio, true);
                orthoCamera.attemptZoom(Math.min(1f, Math.max(orthoCamera.zoom, 0.08f)), true);
                orthoCamera.update();
                Vector3 newTargetCoords = orthoCamera.unproject(initialCoord.cpy()).cpy();
                setCameraBounds();
                Vector3 deltaCoords = target.cpy().add(newTargetCoords.cpy().scl(-1.0f));
                orthoCamera.translateSafe(deltaCoords.x, deltaCoords.y);
            }


            // For a first pointer, turns the world point into image pixel coordinates: x is
            // shifted by cameraInitialX - width/2, y by cameraInitialY - height/2, and y is
            // flipped to count from the top. It stores the result for the stroke tools and the
            // eraser, and returns false so other gestures keep working.
            @Override
            public boolean touchDown(float x, float y, int pointer, int button) {
                Vector3 temp = new Vector3(x, y, 0);
                orthoCamera.unproject(temp);
                isZooming = false;
                if (pointer == 0) {

                    temp.x -= cameraInitialX - (float) width / 2;
                    temp.y -= cameraInitialY - (float) height / 2;
                    temp.y = orthoCamera.viewportHeight - 1 - temp.y;

                    if (OperationData.Brush.equals(operationData) || OperationData.Pastel.equals(operationData)
                            || OperationData.Crayon.equals(operationData)) {
                        lastTouchLocation = new Vector3(temp.x, temp.y, 0);
                    } else {
                        if (operationData.equals(OperationData.Eraser)) {
                            lastTouchLocation = new Vector3(temp.x, temp.y, 0);
                        }
                    }
                }
                return false;
            }

            // Handles single taps after the first frame. temp becomes image pixel coordinates
            // using fixed offsets of 360 and 640. temp2 stays in world coordinates for the
            // settings window test. The tap then fills, erases or closes settings depending on
            // operationData.
            @Override
            public boolean tap(float x, float y, int count, int button) {
                startTime = System.nanoTime();

                if (count < 2 && !firstLaunch) {
                    Vector3 temp = new Vector3(x, y, 0);
                    Vector3 temp2 = new Vector3(x, y, 0);
                    orthoCamera.unproject(temp);
                    orthoCamera.unproject(temp2);
                    touchDownCoords.set(x, y, 0);
                    orthoCamera.unproject(touchDownCoords);
                    temp.x -= cameraInitialX - 360;
                    temp.y -= cameraInitialY - 640;
                    temp.y = orthoCamera.viewportHeight - 1 - temp.y;

                    Label label = null;

                    if (operationData.equals(OperationData.Fill)) {
                        //tap and fill

                        if (!TextureEnum.TEXNULL.equals(pickedTextureEnum) ) {
                            pixmapOperations.setTextureEnum(pickedTextureEnum);
                            pixmapOperations.updatePixmapTexture();
                            label = pixmapOperations.floodFillTexture(temp.x, temp.y, pickedColorInt, pickedColorInt, operationData);
                        }else if (TextureEnum.TEXNULL.equals(pickedTextureEnum) || pickedTextureEnum == null){
                            label = pixmapOperations.floodFill(temp.x, temp.y, pickedColorInt, operationData);
                        }

                        updateColorButtonProgress();
                        // A non-null label means a region of the picked number was filled. In that
                        // case the texture is rebuilt, both buttons are rechecked, the label is
                        // marked filled, and the ending starts once nothing is left.
                        if (label != null) {
                            isTemplateChanged = true;
                            rewriteTexture(null);
                            updateColorButtons(colorsGroup.getChecked(), null, OperationData.Fill, false);
                            updateColorButtons(colorButtonTools, null, OperationData.Fill, false);
                            activeLabels[labelActors.indexOf(label)] = false;
                            if (!isWorkFinished) {
                                if (!endingDialogShowed) {
                                    if (allLabelsHided()) {
                                        finishTemplate();
                                    }
                                }
                            }
                        }
                    } else if (operationData.equals(OperationData.Eraser)) {
                        // The eraser fills the region with white. On success the button that
                        // matches the erased label's number is enabled again and the label is
                        // marked unfilled.
                        label = pixmapOperations.floodFill(temp.x, temp.y, Color.rgba8888(Color.WHITE), operationData);
                        if (label != null) {
                            rewriteTexture(null);
                            updateColorButtons(buttonGroupColors.getCheckedButton(), label, OperationData.Eraser, false);
                            updateColorButtons(colorButtonTools, null, OperationData.Eraser, false);
                            activeLabels[labelActors.indexOf(label)] = true;
                        }
                    } else if (operationData.equals(OperationData.Settings)) {
                        // A tap outside the settings window, horizontally or vertically, closes it
                        // and unchecks the tools.
                        if (temp2.x < settingsWindow.getX() || temp2.x > settingsWindow.getX() + settingsWindow.getWidth()) {
                            settingsWindow.setVisibleWindow(false);
                            buttonGroupTools.uncheckAll();
                        }

                        if (temp2.y < settingsWindow.getY() || temp2.y > settingsWindow.getY() + settingsWindow.getHeight()) {
                            settingsWindow.setVisibleWindow(false);
                            buttonGroupTools.uncheckAll();
                        }

                    }
                }
                return false;
            }

            // Each pan step moves the camera by the finger delta times the viewport aspect ratio
            // times three times the zoom, truncated to int. Example: aspect 0.5625, zoom 1 and
            // deltaX 10 give -16.875, so -16. Bounds are recomputed first so translateSafe uses
            // the current zoom.
            @Override
            public boolean pan(float x, float y, float deltaX, float deltaY) {
                Vector3 distance = new Vector3(x, y, 0);
                orthoCamera.unproject(distance);
                distance.x -= cameraInitialX - (float) width / 2;
                distance.y -= cameraInitialY - (float) height / 2;
                distance.y = orthoCamera.viewportHeight - 1 - distance.y;

                if (!firstLaunch) {
                    float aspectRatio = orthoCamera.viewportWidth / orthoCamera.viewportHeight;

                    setCameraBounds();
                    orthoCamera.translateSafe(
                            (int) (-deltaX * aspectRatio * (orthoCamera.zoom*3)),
                            (int) (deltaY * aspectRatio * (orthoCamera.zoom*3)));
                } else {
                    if (!isZooming) {
                        touchDown = true;
                    }
                }
                return false;
            }

            @Override
            public boolean panStop(float x, float y, int pointer, int button) {
                touchDown = false;
                return false;
            }

            @Override
            public boolean zoom(float originalDistance, float currentDistance) {

                isZooming = true;
                return false;
            }

            // A new pair of start points begins a new pinch and stores the zoom at that moment.
            // The target zoom is that stored zoom times the starting finger distance over the
            // current distance. Example: zoom 1, 200 apart then 400 apart gives 0.5. zoomCamera
            // then clamps it and keeps the midpoint fixed.
            @Override
            public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer,
                                 Vector2 firstPointer, Vector2 secondPointer) {
                isZooming = true;
                touchDown = false;

                if (!initialFirstPointer.equals(oldInitialFirstPointer)
                        || !initialSecondPointer.equals(oldInitialSecondPointer)) {
                    oldInitialFirstPointer = initialFirstPointer.cpy();
                    oldInitialSecondPointer = initialSecondPointer.cpy();
                    oldScale = orthoCamera.zoom;
                }
                Vector3 initialCoord = new Vector3((initialFirstPointer.x + initialSecondPointer.x) / 2, (initialFirstPointer.y + initialSecondPointer.y) / 2, 0);

                float ratio = oldScale * initialFirstPointer.dst(initialSecondPointer) / firstPointer.dst(secondPointer);

                zoomCamera(initialCoord, ratio);

                return false;
            }

            @Override
            public void pinchStop() {
                touchDown = false;
            }

            @Override
            public boolean fling(float velocityX, float velocityY, int button) {
                return false;
            }

            @Override
            public boolean longPress(float x, float y) {
                return false;
            }
        });
    }

    /**
     * Builds the save prompt and hides it right away. Yes fades in a loading image, waits 500 ms
     * off the render thread, then saves on the render thread and opens the templates screen once
     * saving reports back. No waits 1000 ms and opens the templates list screen without saving.
     */
    private void initSaveDialog() {

        dialog = new CustomDialog(" ", dialogSkin)
                .text("Do you want to save ?")
                .button("Yes", new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Creating actors and adding them to the stage is posted to the
                                // render thread, because this runs on a background thread.
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingImage = new Image(assets.getTextureDrawable("ui/loading_01.jpg"));
                                        loadingImage.setPosition(360 - loadingImage.getDrawable().getMinWidth() / 2, 0);
                                        stage.addActor(loadingImage);
                                        loadingImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.2f)));
                                    }
                                });

                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    EventBus.getDefault().post(new EventException(e));
                                    Thread.currentThread().interrupt();
                                }

                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveWork(new OnSaveEventListener() {
                                            @Override
                                            public void onScreenShotTaken() {
                                                loadingImage.setColor(0,0,0,1);
                                                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES);
                                            }

                                            @Override
                                            public void onScreenShotTaken(String path, String thumbnailPath) {

                                            }

                                            @Override
                                            public void onScreenShotTaken(String path, String textureEnumName, String thumbnailPath, boolean isActive) {

                                            }
                                        });
                                    }
                                });
                            }
                        }).start();
                        return false;
                    }
                })
                .button("No", new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x,
                                             float y, int pointer, int button) {
                        //no
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingImage = new Image(assets.getTextureDrawable("ui/loading_01.jpg"));
                                        loadingImage.setPosition(360 - loadingImage.getDrawable().getMinWidth() / 2, 0);
                                        stage.addActor(loadingImage);
                                        loadingImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.2f)));
                                    }
                                });

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    EventBus.getDefault().post(new EventException(e));
                                    Thread.currentThread().interrupt();
                                }
                                // Unlike the Yes branch, this color change runs on the background
                                // thread instead of being posted.
                                loadingImage.setColor(0,0,0,1);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                    }
                                });
                            }
                        }).start();

                        dialog.setVisible(false);
                        return false;
                    }
                })
                .addDialogListener(new ClickListener() {
                    @Override
                    public boolean isOver(Actor actor, float x, float y) {
                        dialog.setVisible(false);
                        return super.isOver(actor, x, y);
                    }
                })
                .show(stage);

        dialog.setVisible(false);
    }

    /**
     * Builds the bottom tool bar: cell 0 holds the color button, cell 1 holds hint or share, cell
     * 2 holds settings, and cell 3 holds the discount offer when it applies. finishTemplate and
     * the clear dialog swap the actor in cell 1, so the order must stay as it is.
     */
    private void initToolsTable() {
        toolsTable = new Table();

        colorButtonTools = new BrushImageButton(assets, skin,
                assets.getTextureDrawable("ui/tools_table_coloring/select_brush_large_inactive.png"),
                assets.getTextureDrawable("ui/tools_table_coloring/select_brush_large_active.png"),
                true);

        colorButtonTools.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Checking the color button opens the color list and switches to Fill. Because
                // buttonGroupTools allows one checked button, this also unchecks settings.
                if (colorButtonTools.isChecked()) {
                    windowColorsList.setVisibleWindow(true);
                    operationData = OperationData.Fill;
                } else {
                    windowColorsList.setVisibleWindow(false);
                }
            }
        });

        showHintButton = new HintButton(assets, availableHints,
                assets.getTextureDrawable("ui/tools_table_coloring/hint_inactive.png"),
                assets.getTextureDrawable("ui/tools_table_coloring/hint_active.png"));
        showHintButton.setTouchable(Touchable.enabled);
        showHintButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The button is unchecked at once so it acts like a press. Subscribers and premium
                // users get hints without using one up. Other users spend one hint, or see the
                // rewarded-ad window when none are left. In every case the camera animation starts
                // only when findNearestLabel found a red label.
                if (showHintButton.isChecked()) {

                    showHintButton.setChecked(false);

                    if (ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()){
                        nearestLabelVector = findNearestLabel();

                        if (nearestLabelVector != null) {
                            if (nearestLabel != null) {
                                // Calls one animation step now, and the flags let render continue
                                // it on later frames until the zoom is done.
                                updateCamera();
                                updateCamera = true;
                                zoomFinished = false;
                            }
                        }
                        return;
                    }


                    if (availableHints > 0) {
                        availableHints--;
                        updateHintButton();
                        nearestLabelVector = findNearestLabel();

                        if (nearestLabelVector != null) {
                            if (nearestLabel != null) {
                                updateCamera();
                                updateCamera = true;
                                zoomFinished = false;
                            }
                        }
                    }else {
                        adRewardsWindow.setVisibleWindow(true);
                    }
                }
            }
        });

        fullScreenButton = new ImageButton(HelperUI.createButtonSkin(assets,
                "ui/tools_table_coloring/fullScreen_inactive.png",
                "ui/tools_table_coloring/fullScreen_active.png"));

        fullScreenButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (fullScreenButton.isChecked()) {

                    fullScreenButton.setChecked(false);

                    // Resets the camera to the whole image.
                    orthoCamera.setPosition(cameraInitialX, cameraInitialY);
                    orthoCamera.zoom = 1f;
                }
            }
        });

        settingsButton = new ImageButton(HelperUI.createButtonSkin(assets,
                "ui/tools_table_coloring/settings.png",
                "ui/tools_table_coloring/settings_1.png"));

        settingsButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Opening settings sets the Settings mode, so the next tap outside the window
                // closes it again. Closing returns to Fill.
                if (settingsButton.isChecked()) {
                    operationData = OperationData.Settings;
                    settingsWindow.setVisibleWindow(true);
                } else {
                    operationData = OperationData.Fill;
                    settingsWindow.setVisibleWindow(false);
                }
            }
        });

        ToolsTableOfferButton discountOfferButton = new ToolsTableOfferButton(assets, skin, new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // Opening the offer hides the banner placeholder and the native banner.
                // backPressed shows them again.
                windowDiscountOffer.setVisibleWindow(true, true);
                placeForBanner.setVisible(false);
                ScreenManager.getLauncher().androidEventListener.hideBanner();
            }
        });

        shareButton = new ImageButton(HelperUI.createButtonSkin(assets,
                "ui/gallery_screen/share_off.png",
                "ui/gallery_screen/share_on.png"));

        shareButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button is unchecked after sharing so it returns to its normal look.
                super.clicked(event, x, y);
                shareImage();
                shareButton.setChecked(false);
            }
        });

        showHideButton = new ImageButton(HelperUI.createButtonSkin(assets,
                "ui/tools_table_coloring/hide.png",
                "ui/tools_table_coloring/show.png"));

        showHideButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Hiding slides the tools table down by its own height over 0.6 s and moves the
                // toggle down with it. Showing moves them back to y=0 and y=tableHeight.
                // clearActions stops a slide that is still running before the new one starts. When
                // not zoomed in, the camera is recentred first.
                if (showHideButton.isChecked()) {
                    if (orthoCamera.zoom == 1){
                        orthoCamera.setPosition(cameraInitialX, cameraInitialY);
                    }
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            toolsTable.clearActions();

                            toolsTable.addAction(Actions.moveTo(0, toolsTable.getY() - toolsTable.getHeight(), 0.6f, Interpolation.fade));
                            showHideButton.addAction(Actions.moveTo(showHideButton.getX(), showHideButton.getY() - toolsTable.getHeight(), 0.6f, Interpolation.fade));
                        }
                    });
                    if (windowColorsList.isWindowVisible()){
                        windowColorsList.setVisibleWindow(false);
                    }
                } else {

                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            toolsTable.clearActions();

                            toolsTable.addAction(Actions.moveTo(0, 0, 0.6f, Interpolation.fade));
                            showHideButton.addAction(Actions.moveTo(showHideButton.getX(), toolsTable.getHeight(), 0.6f, Interpolation.fade));
                        }
                    });
                }
            }
        });

        operationData = OperationData.Fill;


        toolsTable.center();
        toolsTable.add(colorButtonTools);

        // A finished work shows the share button in cell 1 instead of the hint button from the
        // start.
        if (isWorkFinished){
            toolsTable.add(shareButton);
        }else{
            toolsTable.add(showHintButton);
        }

        toolsTable.add(settingsButton);
        if (!ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive() &&
                ScreenManager.getInstance().getAndroidEventListener().isDiscountActive()){
            toolsTable.add(discountOfferButton);
        }
        // Each call wraps uiColorBackground in a new Texture, and dispose later frees it through
        // the table's background.
        toolsTable.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(uiColorBackground))));

        container.add(showHideButton).right();
        container.row();
        container.bottom().right();
        container.row().spaceRight(5).width(WIDTH).height(120).setActorY(0);
        container.add(toolsTable).right();

        // With max 1, min 0 and uncheckLast, checking one tool unchecks the other, and both may be
        // unchecked.
        buttonGroupTools = new ButtonGroup<>(colorButtonTools, settingsButton);
        buttonGroupTools.setMaxCheckCount(1);
        buttonGroupTools.setMinCheckCount(0);
        buttonGroupTools.setUncheckLast(true);
    }

    private Pixmap uiColorBackground;

    /**
     * A 100x100 solid-color pixmap. The tools table and the banner placeholder each make their own
     * texture from it.
     */
    private void initUIColorBackground(){
        uiColorBackground = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        uiColorBackground.setColor(0.06667f, 0.29412f, 0.76078f, 1);
        uiColorBackground.fill();
    }

    private ToolsImageButton settingsNoAdsBtn, settingsClearAllBtn, settingsSetAsWallpaperBtn, settingsSaveAsJpgBtn, contactSupport;

    /**
     * Builds the settings menu. The window is 700 units tall on test devices, which get an extra
     * Test Fill entry, and 650 units otherwise. Wallpaper and JPG export stay disabled until the
     * work is finished.
     */
    private void initWindowSettings() {
        int height;
        if (ScreenManager.getInstance().getAndroidEventListener().isTestDevice()) {
            height = 700;
        } else {
            height = 650;
        }

        settingsWindow = new CustomWindow(assets, stage, skin, Align.left, null,
                110, 240, 500, height);

        settingsNoAdsBtn = new ToolsImageButton(assets, assets.getTextureDrawable("ui/settings/ico_no_ads.png"),
                "ui/settings/ico_no_ads.png");

        settingsWindow.addCustomButton(settingsNoAdsBtn, new CustomLabel("No ads", skin, "chocoplain10", "white").setFontScaleCustom(0.5f),
                new WindowEventListener() {
                    @Override
                    public void windowButtonClicked() {
                        settingsWindow.setVisibleWindow(false);
                        settingsButton.setChecked(false);

                        if (ScreenManager.getInstance().getAndroidEventListener() != null){
                            ScreenManager.getInstance().getAndroidEventListener().launchPurchaseFlow("no_ads");
                        }
                        operationData = OperationData.Fill;
                    }

                    @Override
                    public void windowDisabledButtonClicked() {

                    }
                });

        settingsClearAllBtn = new ToolsImageButton(assets, assets.getTextureDrawable("ui/settings/clear_all.png"), "ui/settings/clear_all.png");

        settingsWindow.addCustomButton(settingsClearAllBtn, new CustomLabel("Clear all", skin, "chocoplain10", "white").setFontScaleCustom(0.5f),
                new WindowEventListener() {
                    @Override
                    public void windowButtonClicked() {
                        settingsWindow.setVisibleWindow(false);
                        settingsButton.setChecked(false);
                        clearAllDialog.show(stage);
                        clearAllDialog.setVisible(true);
                    }

                    @Override
                    public void windowDisabledButtonClicked() {

                    }
                });

        settingsSetAsWallpaperBtn =
                new ToolsImageButton(assets, assets.getTextureDrawable("ui/settings/ico_set_as_wallpaper.png"),
                        "ui/settings/ico_set_as_wallpaper_disabled.png");

        settingsWindow.addCustomButton(settingsSetAsWallpaperBtn, new CustomLabel("Set as wallpaper", skin, "chocoplain10", "white").setFontScaleCustom(0.5f), new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                settingsWindow.setVisibleWindow(false);
                settingsButton.setChecked(false);
                operationData = OperationData.Fill;

                // Saving for the wallpaper hides the progress bar when done, and the wallpaper
                // call itself is posted to the render thread.
                saveWorkForWallpaper(SettingsData.SetAsWallpaper, new OnSaveEventListener() {
                    @Override
                    public void onScreenShotTaken() {
                        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
                            ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Saving...");
                        }

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                ScreenManager.getInstance().getAndroidEventListener().setWallpaper();
                            }
                        });

                    }

                    @Override
                    public void onScreenShotTaken(String path, String thumbnailPath) {

                    }

                    @Override
                    public void onScreenShotTaken(String path, String textureEnumName, String thumbnailPath, boolean isActive) {

                    }
                });
            }

            @Override
            public void windowDisabledButtonClicked() {
                settingsWindow.setVisibleWindow(false);
                settingsButton.setChecked(false);
            }
        });

        // A disabled entry takes the windowDisabledButtonClicked path, which only closes the menu.
        settingsSetAsWallpaperBtn.setEnabled(false);
        settingsSaveAsJpgBtn =
                new ToolsImageButton(assets, assets.getTextureDrawable("ui/settings/ico_save_as_jpg.png"),
                        "ui/settings/ico_save_as_jpg_disabled.png");

        settingsWindow.addCustomButton(settingsSaveAsJpgBtn, new CustomLabel("Save as JPG", skin, "chocoplain10", "white").setFontScaleCustom(0.5f), new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                settingsWindow.setVisibleWindow(false);
                settingsButton.setChecked(false);
                operationData = OperationData.Fill;

                saveWorkToPhoneGallery(new OnSaveEventListener() {
                    @Override
                    public void onScreenShotTaken() {
                        toast("Your work was saved");
                        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
                            ScreenManager.getInstance()
                                    .getAndroidEventListener()
                                    .addPhotoToGallery("NumberColoring/.wallpaper/galleryImage.png", false, false, false, true);
                        }
                    }

                    @Override
                    public void onScreenShotTaken(String path, String thumbnailPath) {

                    }

                    @Override
                    public void onScreenShotTaken(String path, String textureEnumName, String thumbnailPath, boolean isActive) {

                    }
                });
            }

            @Override
            public void windowDisabledButtonClicked() {
                settingsWindow.setVisibleWindow(false);
                settingsButton.setChecked(false);
            }
        });

        settingsSaveAsJpgBtn.setEnabled(false);
        contactSupport =
                new ToolsImageButton(assets, assets.getTextureDrawable("ui/settings/contact_support.png"),
                        "ui/settings/contact_support.png");

        settingsWindow.addCustomButton(contactSupport, new CustomLabel("Contact Support", skin, "chocoplain10", "white").setFontScaleCustom(0.5f), new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                settingsWindow.setVisibleWindow(false);
                settingsButton.setChecked(false);
                if (ScreenManager.getInstance().getAndroidEventListener() != null) {
                    ScreenManager.getInstance().getAndroidEventListener().contactSupport();
                }
                operationData = OperationData.Fill;
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
        if (ScreenManager.getInstance().getAndroidEventListener().isTestDevice()) {
            ToolsImageButton imageButton = new ToolsImageButton(assets, assets.getTextureDrawable("ui/settings/debug_button.png"),
                    "ui/settings/debug_button.png");

            settingsWindow.addCustomButton(imageButton, new CustomLabel("Test Fill", skin, "chocoplain10", "white").setFontScaleCustom(0.5f), new WindowEventListener() {
                @Override
                public void windowButtonClicked() {
                    settingsWindow.setVisibleWindow(false);
                    settingsButton.setChecked(false);

                    // The debug fill is posted so it runs on a later frame, after the menu has
                    // closed.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            debugFill();
                        }
                    });

                    operationData = OperationData.Fill;
                }

                @Override
                public void windowDisabledButtonClicked() {

                }
            });
        }

        if (isWorkFinished){
            settingsSetAsWallpaperBtn.setEnabled(true);
            settingsSaveAsJpgBtn.setEnabled(true);
        }
    }

    /**
     * A non-null template URL means the images are read from external storage. Missing paths are
     * then taken from savedData, which must exist in that case. Bundled templates are read from
     * internal assets. The in-progress image is the saved PNG if it exists, and otherwise the
     * blank template.
     */
    private void loadProperBackground() {
        if (template.getTemplateUrl() != null) {
            if (template.getTemplatePath() == null || template.getTemplateColoredPath() == null){
                template.setTemplatePath(savedData.getTemplatePath());
                template.setTemplateColoredPath(savedData.getTemplateColoringPath());
            }
            templateTexture = new Texture(Gdx.files.external(template.getTemplatePath()));
            coloredTexture = new Texture(Gdx.files.external(template.getTemplateColoredPath()));
        } else {
            templateTexture = new Texture(Gdx.files.internal(template.getTemplatePath()));
            coloredTexture = new Texture(Gdx.files.internal(template.getTemplateColoredPath()));
        }

        if (savedData != null && savedData.getSavedTemplatePath() != null){
            if (Gdx.files.external(savedData.getSavedTemplatePath()).exists()){
                changedTexture = new Texture(Gdx.files.external(savedData.getSavedTemplatePath()));
            }else{
                changedTexture = new Texture(template.getTemplateUrl() != null ? Gdx.files.external(template.getTemplatePath()) : Gdx.files.internal(template.getTemplatePath()));
            }
        } else if (template.getTemplateUrl() != null) {
            changedTexture = new Texture(Gdx.files.external(template.getTemplatePath()));
        } else {
            changedTexture = new Texture(Gdx.files.internal(template.getTemplatePath()));
        }
    }

    /**
     * templateData stays unset when the data file does not exist. The label, color and first-frame
     * setup all read it.
     */
    private void loadTemplateData(){
        Json json = new Json();
        FileHandle file = Gdx.files.external(template.getTemplateDataPath());
        if (file != null && file.exists()){
            templateData = json.fromJson(TemplateData.class, file);
        }
    }

    /**
     * Reports the template id and its current percentage when an id exists and the platform
     * listener is present. The save methods call it after each write.
     */
    private void logTemplateInfo() {
        String templateName = getTemplateIdName();
        int templateProgress = getTemplateProgress();
        if (templateName != null && ScreenManager.getInstance().getAndroidEventListener() != null) {
            ScreenManager.getInstance().getAndroidEventListener().logProgressStarted(templateName, templateProgress);
        }
    }

    /**
     * Runs on a new thread. It saves the hint count, fades in the loading image on the render
     * thread, and waits 200 ms. Then, back on the render thread, it either leaves at once when
     * nothing changed, or saves first and leaves once saving reports back. With
     * bannerSmartAutoStart, navigation waits for the interstitial's startAction.
     */
    private void saveAndExit(final boolean bannerSmartAutoStart) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image is built here on the background thread and only added to the stage
                // inside the posted runnable.
                loadingImage = new Image(assets.getTextureDrawable("ui/loading_01.jpg"));
                loadingImage.setPosition(360 - loadingImage.getDrawable().getMinWidth() / 2, 0);

                prefs.putInteger("prefs-hints-count", availableHints);
                prefs.flush();

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingImage != null){
                            loadingImage.clearActions();
                            stage.addActor(loadingImage);
                            loadingImage.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.2f)));
                        }
                    }
                });

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventException(e));
                    Thread.currentThread().interrupt();
                }

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTemplateChanged) {
                            if (ScreenLocation.SCREEN_TEMPLATES_LIST.equals(lastScreen)) {
                                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                            } else {
                                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES);
                            }
                        } else {
                            saveWork(new OnSaveEventListener() {
                                @Override
                                public void onScreenShotTaken() {
                                    loadingImage.setColor(0,0,0,1);

                                    if (ScreenManager.getInstance().getAndroidEventListener() != null && bannerSmartAutoStart) {
                                        ScreenManager.getInstance().getAndroidEventListener().loadInterstitialWithAction(new InterstitialAdActionListener() {
                                            @Override
                                            public void startAction() {
                                                if (ScreenLocation.SCREEN_TEMPLATES_LIST.equals(lastScreen)) {
                                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                                } else {
                                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES);
                                                }
                                            }
                                        });
                                    } else {
                                        if (ScreenLocation.SCREEN_TEMPLATES_LIST.equals(lastScreen)) {
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        } else {
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES);
                                        }
                                    }
                                }

                                @Override
                                public void onScreenShotTaken(String path, String thumbnailPath) {

                                }

                                @Override
                                public void onScreenShotTaken(String path, String textureEnumName, String thumbnailPath, boolean isActive) {

                                }
                            });
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Checks the first enabled color button and copies its label, brush, index and progress onto
     * the tools button, making it the fill source. When every color is done, the tools button
     * shows the first color without selecting it. At least one color button must exist.
     */
    private void selectFirstAvailableColorButton() {
        int i = 0;
        boolean hasSelected = false;
        for (BrushImageButton button : colorsGroup.getButtons()){
            if (button.isEnabled()){
                button.setChecked(true);
                colorButtonTools.setLabel(colorsGroup.getButtons().get(i).getLabel().getText().toString(), 0.8f);
                colorButtonTools.setBrushTexture(colorsGroup.getButtons().get(i).getButtonTextureEnum(), colorsGroup.getButtons().get(i).getButtonColor(), 80, 80);
                colorButtonTools.setButtonIndex(button.getButtonIndex());
                colorButtonClicked(colorsGroup.getButtons().get(i));
                updateColorButtons(colorButtonTools, null, OperationData.Fill, false);
                initColorButtonProgress(button);
                hasSelected = true;
                break;
            }else{
                i++;
            }
        }

        if (!hasSelected){
            colorButtonTools.setLabel(colorsGroup.getButtons().get(0).getLabel().getText().toString(), 0.8f);
            colorButtonTools.setBrushTexture(colorsGroup.getButtons().get(0).getButtonTextureEnum(), colorsGroup.getButtons().get(0).getButtonColor(), 80, 80);
            colorButtonTools.setButtonIndex(colorsGroup.getButtons().get(0).getButtonIndex());
        }
    }

    /**
     * Limits panning to the image width plus 10 units on each side. Example: centre x 360 and a
     * 720-wide image give -10..730. The vertical limits depend on whether the tools are hidden and
     * whether a banner is visible. Where tool or banner heights appear they are multiplied by the
     * zoom, so the covered strip stays the same size on screen.
     */
    private void setCameraBounds() {

        if (showHideButton.isChecked()){
            if (!ScreenManager.getInstance().getAndroidEventListener().isBannerVisible()) {
                orthoCamera.setWorldBounds(((int)(cameraInitialX - changedTexture.getWidth() / 2f)) - 10,
                        -20,
                        ((int)(cameraInitialX + changedTexture.getWidth() / 2f)) + 10,
                        changedTexture.getHeight() + 20);
            }else{
                orthoCamera.setWorldBounds(((int)(cameraInitialX - changedTexture.getWidth() / 2f)) - 10,
                        (int) ((-toolsTable.getHeight() - 20f)*orthoCamera.zoom),
                        ((int)(cameraInitialX + changedTexture.getWidth() / 2f)) + 10,
                        (int) (changedTexture.getHeight() + 20 + placeForBanner.getHeight()*orthoCamera.zoom));
            }
        }else {
            if (!ScreenManager.getInstance().getAndroidEventListener().isBannerVisible()) {
                orthoCamera.setWorldBounds(((int)(cameraInitialX - changedTexture.getWidth() / 2f)) - 10,
                        (int) ((-toolsTable.getHeight())*orthoCamera.zoom),
                        ((int)(cameraInitialX + changedTexture.getWidth() / 2f)) + 10,
                        changedTexture.getHeight() + 10);
            }else{
                orthoCamera.setWorldBounds(((int)(cameraInitialX - changedTexture.getWidth() / 2f)) - 10,
                        (int) ((-toolsTable.getHeight())*orthoCamera.zoom),
                        ((int)(cameraInitialX + changedTexture.getWidth() / 2f)) + 10,
                        (int) (changedTexture.getHeight() + 20 + placeForBanner.getHeight()*orthoCamera.zoom));
            }
        }
    }

    /**
     * Writes the share image, hides the progress bar, then on the render thread passes that file
     * to the gallery call with the share option and hides the bar again.
     */
    private void shareImage() {
        saveWorkForWallpaper(SettingsData.ShareAPhoto, new OnSaveEventListener() {
            @Override
            public void onScreenShotTaken() {
                if (ScreenManager.getInstance().getAndroidEventListener() != null) {
                    ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Saving...");
                }

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
                            ScreenManager.getInstance()
                                    .getAndroidEventListener()
                                    .addPhotoToGallery("NumberColoring/.wallpaper/shareImage.png", true, false, false, false);
                            ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Saving...");
                        }
                    }
                });
            }

            @Override
            public void onScreenShotTaken(String path, String thumbnailPath) {

            }

            @Override
            public void onScreenShotTaken(String path, String textureEnumName, String thumbnailPath, boolean isActive) {

            }
        });
    }

    /**
     * Creates and shows the rating dialog each time the screen is initialised.
     */
    private void showAppRater(){
        RateDialog rateDialog = new RateDialog(assets, false, stage);
        rateDialog.show();
    }

    /**
     * Ends the finished state started by finishTemplate: input is enabled again, the ending is
     * marked shown so finishing is not retriggered, and the two export entries are enabled.
     */
    private void templateCompleted() {
        container.setTouchable(Touchable.enabled);
        containerGame.setTouchable(Touchable.enabled);
        endingDialogShowed = true;
        settingsSaveAsJpgBtn.setEnabled(true);
        settingsSetAsWallpaperBtn.setEnabled(true);
    }

    /**
     * Runs one frame of the hint animation. The camera moves 8% of the way toward the target: new
     * = 0.92*current + 0.08*target. Example: x 360 toward 100 gives 339.2. The zoom changes by
     * 0.01 per frame toward the label's preferred height divided by 100 and is clamped to [0.2,
     * 1].
     */
    private void updateCamera() {

        if (nearestLabelVector == null) return;
        Vector3 v1 = new Vector3(nearestLabelVector.x, nearestLabelVector.y, 0);

        Vector3 curr = orthoCamera.position;

        // curr is the camera's own position vector, so scaling it changes the camera before
        // setPosition is called.
        curr.scl(0.92f);
        v1.scl(0.08f);
        curr.add(v1);
        orthoCamera.setPosition(curr.x, curr.y);
        boolean isCameraUpdated = v1 == orthoCamera.position;

        // Example: a label 30 units tall needs zoom 0.3.
        float requiredZoom = nearestLabel.getPrefHeight() / 100f;
        if (!zoomFinished) {
            if (orthoCamera.zoom < requiredZoom) {
                orthoCamera.attemptZoom(orthoCamera.zoom + 0.01f, false);
                float zoomVal = Math.min(1f, Math.max(orthoCamera.zoom, 0.2f));
                orthoCamera.attemptZoom(zoomVal, false);
                orthoCamera.update();

                // Raising the zoom ends the animation when it reaches 1, or when the step before
                // lowered it (+1), which stops the zoom going back and forth around the target
                // value.
                if (lastZoomUpdate == -1) {
                    lastZoomUpdate = 0;
                } else if (lastZoomUpdate == +1 || Float.compare(orthoCamera.zoom, 1f) == 0) {
                    zoomFinished = true;
                    this.isCameraUpdated = true;
                    updateCamera = false;
                    lastZoomUpdate = -1;
                }

            }else {
                orthoCamera.attemptZoom(orthoCamera.zoom - 0.01f, false);
                float zoomVal = Math.min(1f, Math.max(orthoCamera.zoom, 0.2f));
                orthoCamera.attemptZoom(zoomVal, false);
                orthoCamera.update();

                // Lowering the zoom ends the animation near the 0.2 floor or when the frustum test
                // passes. Otherwise it records +1 so that the next raising step ends it.
                if (orthoCamera.zoom - 0.01f <= 0.2f || isCameraUpdated  && (orthoCamera.isInFrustum(new Vector3(v1.x - 10, v1.y + 5, 0)) || orthoCamera.isInFrustum(new Vector3(v1.x + 10, v1.y - 5, 0)))) {
                    zoomFinished = true;
                    this.isCameraUpdated = true;
                    updateCamera = false;
                    lastZoomUpdate = -1;
                } else {
                    lastZoomUpdate = +1;
                }
            }
        }
    }

    /**
     * Same progress fraction as initColorButtonProgress, but for the checked color. It updates
     * both that button and the tools button.
     */
    private void updateColorButtonProgress() {
        float coloredCount = 0, totalCount = 0;
        for (Label labelActor : labelActors) {
            if (String.valueOf(labelActor.getText()).equals(String.valueOf(colorsGroup.getChecked().getLabel().getText()))) {
                if (!labelActor.isVisible()) {
                    coloredCount++;
                }
                totalCount++;
            }
        }

        BrushImageButton colorButton = colorsGroup.getChecked();
        colorButton.updateProgressPixmap(coloredCount/totalCount);
        colorButtonTools.updateProgressPixmap(coloredCount / totalCount);
    }

    /**
     * Enables the button when any visible label still has its number, and disables it otherwise.
     * For an eraser action with a label, the button that matches the erased label's text is used
     * instead of the one passed in. When a button is disabled and hideChoosed is false, the first
     * remaining color is selected.
     */
    private void updateColorButtons(BrushImageButton colorButton, Label eraserLabel, OperationData operationData, boolean hideChoosed) {
        if (OperationData.Eraser.equals(operationData) && eraserLabel != null) {
            for (BrushImageButton button : buttonGroupColors.getButtons()) {
                if (button.getLabel().getText().toString().equals(eraserLabel.getText().toString())) {
                    colorButton = button;
                    break;
                }
            }
        }

        boolean hasUnfilledRegions = false;
        for (Label labelActor : labelActors) {
            if (labelActor.getText().toString().equals(colorButton.getLabel().getText().toString())) {
                if (labelActor.isVisible()) {
                    hasUnfilledRegions = true;
                    break;
                }
            }
        }

        if (!hasUnfilledRegions) {
            colorButton.setEnabled(false);
            if (!hideChoosed){
                selectFirstAvailableColorButton();
            }
        } else {
            colorButton.setEnabled(true);
        }
    }

    /**
     * Colors the picked number's labels with the skin's red and all others with its black.
     */
    private void updateColorsLabels(int index) {
        for (int i = 0; i < labelActors.size(); i++) {
            if (labelActors.get(i).textEquals(Integer.toString(index))) {
                labelActors.get(i).setColor(skin.getColor("red"));
            } else {
                labelActors.get(i).setColor(skin.getColor("black"));
            }
        }
    }

    private void updateHintButton(){
        showHintButton.updateHintCounter(availableHints);
    }

    /**
     * Frees the GPU textures, frame buffers, batches, shader and pixmaps, then drops the widgets
     * and state. The backgrounds of toolsTable and placeForBanner have their textures freed before
     * the tables are cleared and nulled. loadingImage, placeForBanner, pixmapOperations and
     * colorButtonTools are dereferenced without a null check.
     */
    @Override
    public void dispose() {
        super.dispose();

        if (templateTexture != null){
            templateTexture.dispose();
            templateTexture = null;
        }

        if (changedTexture != null){
            changedTexture.dispose();
            changedTexture = null;
        }

        if (coloredTexture != null){
            coloredTexture.dispose();
            coloredTexture = null;
        }

        fboBatch.dispose();
        fboBatch = null;
        batch.dispose();
        batch = null;
        mainBatch.dispose();
        mainBatch = null;
        if (shaderProgram != null){
            shaderProgram.dispose();
            shaderProgram = null;
        }
        if (fboCreateTemplatePixmap != null){
            fboCreateTemplatePixmap.dispose();
            fboCreateTemplatePixmap = null;
        }
        if (fboCreateColoredPixmap!= null){
            fboCreateColoredPixmap.dispose();
            fboCreateColoredPixmap = null;
        }
        if (drawingFrameBuffer != null){
            drawingFrameBuffer.dispose();
            drawingFrameBuffer = null;
        }
        if (screenshotFrameBuffer != null){
            screenshotFrameBuffer.dispose();
            screenshotFrameBuffer = null;
        }
        if (uiColorBackground != null){
            uiColorBackground.dispose();
            uiColorBackground = null;
        }
        ((TextureRegionDrawable) toolsTable.getBackground()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) placeForBanner.getBackground()).getRegion().getTexture().dispose();
        placeForBanner.clear();
        buttonGroupColors.clear();
        buttonGroupColors = null;
        buttonGroupTools.clear();
        buttonGroupTools = null;
        colorsGroup.clear();
        colorsGroup = null;
        if (settingsWindow != null)
            settingsWindow.dispose();
        if (toolsTable != null){
            toolsTable.clearChildren();
            toolsTable.clear();
            toolsTable = null;
        }
        if (windowColorsList != null){
            windowColorsList.dispose();
            windowColorsList = null;
        }
        if (endingWindow != null){
            endingWindow.dispose();
            endingWindow = null;
        }
        if (clearAllDialog != null){
            clearAllDialog.clearChildren();
            clearAllDialog.clear();
            clearAllDialog = null;
        }

        labelActors.clear();
        labelActors = null;
        activeLabels = null;

        // Unloads the assets loaded for this screen.
        assets.unloadScreen(ScreenLocation.SCREEN_PAINTER);
        pickedColorInt = 0;
        pickedTextureEnum = null;
        operationData = null;
        savedData = null;
        colorButtonTools.clearChildren();
        colorButtonTools.dispose();
        colorButtonTools.clear();
        colorButtonTools = null;
        gestureDetector = null;
        touchLocation = null;
        lastTouchLocation = null;
        template = null;
        touchDownCoords = null;
        templateData = null;
        gradientSprite = null;
        nearestLabelVector = null;
        nearestLabel = null;
        loadingImage.clear();
        loadingImage = null;
        pixmapOperations.dispose();
        pixmapOperations = null;
    }

    /**
     * Records where the user came from, loads the hint count and captures the camera centre and
     * viewport size that every coordinate conversion uses. It then allocates the frame buffers and
     * builds the UI. initColorsLabels must come before the color table, and initToolsTable must
     * come before both the color table and the settings window, because those read the labels and
     * the tools button.
     */
    @Override
    protected void init() {

        lastScreen = ScreenManager.getInstance().getScreenLocation();
        ScreenManager.getInstance().setScreenLocation(ScreenLocation.SCREEN_COLORING);
        availableHints = prefs.getInteger("prefs-hints-count", 20);

        cameraInitialX = orthoCamera.position.x;
        cameraInitialY = orthoCamera.position.y;
        width = (int) (orthoCamera.viewportWidth);
        height = (int) (orthoCamera.viewportHeight);
        pickedTextureEnum = TextureEnum.TEXNULL;

        // The helper shares labelActors, so a fill can return and hide the label of the region it
        // filled.
        pixmapOperations = new PixmapOperations(width, height, labelActors);

        fboCreateTemplatePixmap = new FrameBuffer(Pixmap.Format.RGBA8888, WIDTH, HEIGHT, false);
        fboCreateColoredPixmap = new FrameBuffer(Pixmap.Format.RGBA8888, WIDTH, HEIGHT, false);

        drawingFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, WIDTH, HEIGHT, false);
        screenshotFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, 360, 640, false);

        initUIColorBackground();
        initColorsLabels();
        initSaveDialog();
        initToolsTable();
        initColorsTable();
        initWindowSettings();
        initClearAllDialog();
        initEndDialog();
        initAdRewardsWindow();

        isZooming = false;
        firstLaunch = true;
        clearTexture = false;
        initGestureListener();

        // The banner placeholder is created on the next frame, and showBanner then lets render
        // position it once the banner has a height.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Converts the banner's pixel height to world units. Example: a 150-pixel banner
                // on a 1920-pixel screen with HEIGHT 1280 gives 100.
                bannerHeight = (float)(ScreenManager.getInstance().getAndroidEventListener().getBannerHeight()) / Gdx.graphics.getHeight() * HEIGHT;

                placeForBanner = new Table();
                placeForBanner.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(uiColorBackground))));
                placeForBanner.setVisible(false);
                stage.addActor(placeForBanner);

                showBanner = true;
            }
        });

        InputMultiplexer inputMultiplexer = new InputMultiplexer();

        // Stage first, so a touch on a UI widget reaches the widget before the gesture handlers
        // see it.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(gestureDetector);

        Gdx.input.setInputProcessor(inputMultiplexer);

        // Needs showHideButton and toolsTable, so it runs after the UI setup.
        setCameraBounds();
        bannerHeight = (float)(ScreenManager.getInstance().getAndroidEventListener().getBannerHeight()) / Gdx.graphics.getHeight() * HEIGHT;
        pixmapOperations.setViewportHeight(orthoCamera.viewportHeight);

        executor = Executors.newFixedThreadPool(25);
        executorFill = Executors.newSingleThreadExecutor();

        removeAdsIfPremium();

        logTemplateInfo();

        // registers the tween accessor for actors
        Tween.registerAccessor(Actor.class, new ActorTweenAccessor());

        initDiscountOffer(new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                placeForBanner.setVisible(true);
            }
        }, new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                placeForBanner.setVisible(false);
            }
        });

        showAppRater();
    }

    @Override
    public void pause() {
        saveWorkInPause();
    }

    /**
     * For premium or subscribed users it removes the settings entry at index 2, shrinks the window
     * by 150 units (700 to 600 on test devices, 650 to 500 otherwise) and hides the banner
     * placeholder on the next frame.
     */
    public void removeAdsIfPremium() {
        if (ScreenManager.getInstance().getAndroidEventListener().isPremium() ||
                ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()) {
            if (settingsWindow != null){
                settingsWindow.clearButton(2);
                if (ScreenManager.getInstance().getAndroidEventListener().isTestDevice()){
                    settingsWindow.setHeight(600);
                }else{
                    settingsWindow.setHeight(500);
                }
            }
            if (placeForBanner != null) {

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        placeForBanner.setVisible(false);
                    }
                });
            }
        }
    }

    /**
     * On the first frame, or after a clear, draws the template into offscreen buffers. Every frame
     * it draws the image through orthoCamera with the shader, handles Back, and builds the pixmaps
     * on the first frame. It then advances the hint animation, draws the game stage and the UI
     * stage, and places the banner once it has loaded.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(0.9f, 0.9f, 0.9f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        orthoCamera.update();
        camera.update();

        if (firstLaunch || clearTexture) {

            Gdx.gl.glClearColor(0.9f, 0.9f, 0.9f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

            // Renders changedTexture through the shader, with templateTexture on unit 1, into a
            // white buffer sized to the viewport. The vertical flip keeps rows the right way up
            // when pixels are read back.
            fboCreateTemplatePixmap.begin();

            Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            Matrix4 matrix4 = new Matrix4();
            matrix4.setToOrtho2D(0, 0, width, height);
            batch.setProjectionMatrix(matrix4);
            batch.setShader(shaderProgram);

            batch.begin();
            templateTexture.bind(1);
            changedTexture.bind(0);

            templateTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            changedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            batch.draw(changedTexture, 0, 0, width, height, 0, 0, changedTexture.getWidth(), changedTexture.getHeight(), false, true);

            batch.end();
            fboCreateTemplatePixmap.end();

            // Unbinds units 1 and 0, so the colored pass below samples only its own texture.
            Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE1);
            Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, 0);
            Gdx.gl20.glActiveTexture(GL20.GL_TEXTURE0);
            Gdx.gl20.glBindTexture(GL20.GL_TEXTURE_2D, 0);

            fboCreateColoredPixmap.begin();
            Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            batch.setProjectionMatrix(matrix4);
            batch.setShader(null);
            batch.begin();
            // The colored reference is drawn at its own pixel size without the shader.
            batch.draw(coloredTexture, 0, 0, coloredTexture.getWidth(), coloredTexture.getHeight(), 0, 0, coloredTexture.getWidth(), coloredTexture.getHeight(), false, true);
            batch.end();
            fboCreateColoredPixmap.end();

            // After a clear, the pixmap is reloaded from the template buffer while it is bound,
            // and the texture is rebuilt from it.
            if (clearTexture) {
                fboCreateTemplatePixmap.bind();
                pixmapOperations.setNewPixmap(0, 0, fboCreateTemplatePixmap.getWidth(), fboCreateTemplatePixmap.getHeight());
                FrameBuffer.unbind();

                rewriteTexture(null);
            }

            clearTexture = false;
        }

        Gdx.gl.glClearColor(0.9f, 0.9f, 0.9f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        mainBatch.setProjectionMatrix(orthoCamera.combined);

        mainBatch.begin();
        mainBatch.setShader(null);
        // Binding the units again each frame keeps unit 1 pointing at the template, because the
        // calls above may change texture bindings.
        mainBatch.setShader(shaderProgram);

        templateTexture.bind(1);
        changedTexture.bind(0);

        changedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        templateTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        mainBatch.draw(changedTexture, 0, 0, width, height, 0, 0, changedTexture.getWidth(), changedTexture.getHeight(), false, false);

        mainBatch.end();


        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            backPressed();
        }

        // Runs once, after the buffers were filled earlier in the same frame. Each pixmap is built
        // while its buffer is bound. The template's black regions are then filled with 0.05 grey,
        // and firstLaunch is cleared, which allows taps from now on.
        if (firstLaunch) {
            fboCreateTemplatePixmap.bind();
            pixmapOperations.createPixmap();
            FrameBuffer.unbind();

            fboCreateColoredPixmap.bind();
            pixmapOperations.createColoredPixmap();
            FrameBuffer.unbind();


            operationData = OperationData.Fill;

            firstLaunch = false;
            if (templateData.getBlackColorFill() != null){
                for (Vector2 fillBlackVector : templateData.getBlackColorFill()){
                    pixmapOperations.floodFill(fillBlackVector.x, fillBlackVector.y,
                            Color.rgba8888(0.05f, 0.05f, 0.05f, 1f), operationData);
                }
            }

            rewriteTexture(null);
        }

        if (updateCamera) {
            updateCamera();
        }

        stageGame.act(delta);
        stageGame.draw();

        stage.act(delta);
        stage.draw();

        // Runs until the banner is placed. The height is rechecked every frame, and once it
        // exceeds 50 units the placeholder is set as a strip across the top, 20 units taller than
        // the banner.
        if (showBanner && !bannerLoaded && !ScreenManager.getInstance().getAndroidEventListener().
                isSubscriptionOrPremiumActive()) {
            if (!ScreenManager.getInstance().getAndroidEventListener().isBannerVisible()) {
                ScreenManager.getInstance().getAndroidEventListener().showBanner();
            }

            bannerHeight = (float)(ScreenManager.getInstance().getAndroidEventListener().getBannerHeight())
                    / Gdx.graphics.getHeight() * HEIGHT;

            if (bannerHeight > 50){
                placeForBanner.setPosition(0, HEIGHT - bannerHeight - 20);
                placeForBanner.setBounds(0, HEIGHT - bannerHeight - 20, WIDTH, bannerHeight + 20);
                placeForBanner.setVisible(true);
                bannerLoaded = true;
            }
        }
    }

    /**
     * endingDialogShowed turns true after the ending is confirmed, so later fills never show it
     * again. isWorkFinished enables sharing and export and is saved with the work. deltaTime is
     * saved as the elapsed time and reset by a clear.
     */
    private boolean endingDialogShowed = false;
    private TemplateData templateData;
    private Table placeForBanner = null;
    private boolean isWorkFinished = false;
    private Label timer = null;
    private float deltaTime = 0;

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    /**
     * Removes ads again in case premium status changed while the app was in the background.
     */
    @Override
    public void resume() {
        super.resume();
        removeAdsIfPremium();
        toast("Progress saved!");
    }

    /**
     * A non-null path means reset to the blank template. Downloaded templates reload from the
     * template's external path, and bundled ones from the given internal path. A null path builds
     * a new texture from the current edited pixmap. The old texture is always disposed first.
     */
    public void rewriteTexture(String path) {
        if (changedTexture != null) changedTexture.dispose();
        if (path != null && template.getTemplateUrl() != null) {
            changedTexture = new Texture(Gdx.files.external(template.getTemplatePath()));
        } else if (path != null) {
            changedTexture = new Texture(Gdx.files.internal(path));
        } else {
            changedTexture = new Texture(pixmapOperations.getPixmap());
        }
    }

    /**
     * Snapshots label visibility now, then writes on the render thread: PNG, thumbnail and
     * pretty-printed JSON. After writing it updates savedData, logs progress and calls the
     * listener. Paths saved earlier are reused when all three are known. Otherwise they are
     * derived from the thumbnail name. Example: "cat_01" gives
     * savedWorks/cat_01_savedTemplate.png, cat_01_thumb.png and cat_01_data.json.
     */
    public void saveWork(final OnSaveEventListener onSaveEventListener) {
        final JsonSavedData jsonData = new JsonSavedData();
        boolean[] activeLabels = new boolean[labelActors.size()];
        for (int i = 0; i < activeLabels.length; i++){
            activeLabels[i] = labelActors.get(i).isVisible();
        }

        String templateName = template.getTemplateThumbUrl().substring(
                template.getTemplateThumbUrl().lastIndexOf("/") + 1,
                template.getTemplateThumbUrl().length() - 4);

        final String actualTemplatePath, actualThumbnailPath, actualJsonPath;

        if(savedData != null && savedData.getSavedTemplatePath() != null && savedData.getThumbnailPath() != null
                && savedData.getJsonPath() != null){
            actualTemplatePath = savedData.getSavedTemplatePath();
            actualThumbnailPath = savedData.getThumbnailPath();
            actualJsonPath = savedData.getJsonPath();
        }else{
            actualTemplatePath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + templateName + "_savedTemplate.png";
            actualThumbnailPath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + templateName + "_thumb.png";
            actualJsonPath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + templateName + "_data.json";
        }

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                PixmapIO.writePNG(Gdx.files.external(actualTemplatePath), pixmapOperations.getPixmap());
                assets.createThumbnail(Gdx.files.external(actualTemplatePath), actualThumbnailPath, false);

                jsonData.setTemplatesData(template.getTemplatesData());
                jsonData.setJsonPath(actualJsonPath);
                jsonData.setTemplate(template);
                jsonData.setActiveLabels(activeLabels);
                jsonData.setSavedTemplatePath(actualTemplatePath);
                jsonData.setCategoriesData(template.getCategoriesData());
                jsonData.setThumbnailPath(actualThumbnailPath);
                jsonData.setDeltaTime(deltaTime);
                jsonData.setWorkFinished(isWorkFinished);
                jsonData.setTemplateStarted(true);

                Json json = new Json();
                json.setOutputType(JsonWriter.OutputType.json);
                String output = json.prettyPrint(jsonData);

                FileHandle file = Gdx.files.external(actualJsonPath);
                file.writeString(output, false);
                // Keeping the new data means later saves reuse the same three paths instead of
                // deriving them again.
                savedData = jsonData;

                logTemplateInfo();

                if (onSaveEventListener != null) {
                    onSaveEventListener.onScreenShotTaken();
                }
            }
        });
    }

    /**
     * Shows a progress bar, scales the edited pixmap to the screen's pixel size with bilinear
     * filtering, and writes it as wallpaperImage.png or shareImage.png. The temporary pixmap is
     * freed, then the listener is called, and the listener is expected to hide the bar.
     */
    public void saveWorkForWallpaper(SettingsData settingsData, OnSaveEventListener onSaveEventListener) {
        ScreenManager.getInstance().getAndroidEventListener().showProgressBar(true, "Saving...");

        String localFilePath;
        if (settingsData.equals(SettingsData.SetAsWallpaper)) {
            localFilePath = "/NumberColoring/.wallpaper/wallpaperImage.png";
        }else {
            localFilePath = "NumberColoring/.wallpaper/shareImage.png";
        }

        Pixmap newPixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
        newPixmap.drawPixmap(pixmapOperations.getPixmap(),
                0, 0, pixmapOperations.getPixmap().getWidth(), pixmapOperations.getPixmap().getHeight(),
                0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        newPixmap.setFilter(Pixmap.Filter.BiLinear);
        PixmapIO.writePNG(Gdx.files.external(localFilePath), newPixmap);
        newPixmap.dispose();

        if (onSaveEventListener != null) {
            onSaveEventListener.onScreenShotTaken();
        }

    }

    /**
     * Same output as saveWork, but written at once on the calling thread, so the files are
     * complete when pause returns.
     */
    public void saveWorkInPause() {
        final JsonSavedData jsonData = new JsonSavedData();
        boolean[] activeLabels = new boolean[labelActors.size()];
        for (int i = 0; i < activeLabels.length; i++){
            activeLabels[i] = labelActors.get(i).isVisible();
        }

        String templateName = template.getTemplateThumbUrl().substring(
                template.getTemplateThumbUrl().lastIndexOf("/") + 1,
                template.getTemplateThumbUrl().length() - 4);

        final String actualTemplatePath, actualThumbnailPath, actualJsonPath;

        if(savedData != null && savedData.getSavedTemplatePath() != null && savedData.getThumbnailPath() != null
                && savedData.getJsonPath() != null){
            actualTemplatePath = savedData.getSavedTemplatePath();
            actualThumbnailPath = savedData.getThumbnailPath();
            actualJsonPath = savedData.getJsonPath();
        }else{
            actualTemplatePath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + templateName + "_savedTemplate.png";
            actualThumbnailPath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + templateName + "_thumb.png";
            actualJsonPath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + templateName + "_data.json";
        }

        PixmapIO.writePNG(Gdx.files.external(actualTemplatePath), pixmapOperations.getPixmap());
        assets.createThumbnail(Gdx.files.external(actualTemplatePath), actualThumbnailPath, false);

        jsonData.setTemplatesData(template.getTemplatesData());
        jsonData.setJsonPath(actualJsonPath);
        jsonData.setTemplate(template);
        jsonData.setActiveLabels(activeLabels);
        jsonData.setSavedTemplatePath(actualTemplatePath);
        jsonData.setCategoriesData(template.getCategoriesData());
        jsonData.setThumbnailPath(actualThumbnailPath);
        jsonData.setDeltaTime(deltaTime);
        jsonData.setWorkFinished(isWorkFinished);
        jsonData.setTemplateStarted(true);

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String output = json.prettyPrint(jsonData);

        FileHandle file = Gdx.files.external(actualJsonPath);
        file.writeString(output, false);
        savedData = jsonData;

        logTemplateInfo();
    }

    /**
     * Writes a screen-sized copy of the edited image to galleryImage.png, hides the progress bar,
     * shows a toast and then calls the listener.
     */
    public void saveWorkToPhoneGallery(OnSaveEventListener onSaveEventListener) {
        ScreenManager.getInstance().getAndroidEventListener().showProgressBar(true, "Saving...");

        Pixmap newPixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
        newPixmap.drawPixmap(pixmapOperations.getPixmap(),
                0, 0, pixmapOperations.getPixmap().getWidth(), pixmapOperations.getPixmap().getHeight(),
                0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        newPixmap.setFilter(Pixmap.Filter.BiLinear);
        PixmapIO.writePNG(Gdx.files.external("NumberColoring/.wallpaper/galleryImage.png"), newPixmap);
        newPixmap.dispose();

        ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Saving...");
        toast("Your work has been saved");
        if (onSaveEventListener != null) {
            onSaveEventListener.onScreenShotTaken();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Swaps in a texture built elsewhere and disposes of the previous one. This screen now owns
     * the new texture and will dispose of it.
     */
    public void updateTexture(Texture newTexture) {
        if (changedTexture != null) changedTexture.dispose();
        changedTexture = newTexture;
    }
}
