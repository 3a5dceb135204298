/*
 * Holds the app's shared textures, fonts and template catalogue, and the asset managers that load
 * and free them. initTemplates reads the catalogue from a saved JSON preference or the bundled
 * ui/list.json, sorts it, holds back entries not yet due unless on a test device, and passes the
 * result to addItemsToList, which fills templates_all with ad entries mixed in. Textures load on
 * demand and block through four AssetManagers that resolve paths differently: the default internal
 * one, external, absolute and local storage. unloadScreen frees the textures tied to a screen.
 * createTexture downloads an image on a worker thread and creates the texture on the render thread
 * through postRunnable.
 */
package com.jalbeza.app.number_coloring.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StreamUtils;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.DownloadableContentData;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.ScreenLocation;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.data.TemplateBuilder;
import com.jalbeza.app.number_coloring.helpers.EventException;
import com.jalbeza.app.number_coloring.listeners.DownloadIconListener;
import com.jalbeza.app.number_coloring.listeners.DownloadListener;
import com.jalbeza.app.number_coloring.screens.ScreenManager;
import com.jalbeza.app.number_coloring.tools.MultiComparator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import aurelienribon.tweenengine.TweenManager;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance owns the asset managers and template lists, while the tween manager and bitmapFont
 * are static and shared by every instance.
 */
public class Assets {

    public static BitmapFont bitmapFont;
    /**
     * Replaced on the render thread each time a createTexture download succeeds, so it holds the
     * most recently downloaded region.
     */
    public TextureRegion image;
    /**
     * Filled by addItem in display order, with regular entries and ad entries mixed; cleared by
     * dispose.
     */
    public ArrayList<Template> templates_all = new ArrayList<Template>();
    /**
     * Gets its own Template instance for each ad entry, separate from the one added to
     * templates_all for the same item.
     */
    public ArrayList<Template> cmAdsTemplate = new ArrayList<Template>();
    public ArrayList<Template> templates_abstracts = new ArrayList<Template>();
    public ArrayList<Template> templates_animals = new ArrayList<Template>();
    public ArrayList<Template> templates_fantasy = new ArrayList<Template>();
    public ArrayList<Template> templates_florals = new ArrayList<Template>();
    public ArrayList<Template> templates_hearts = new ArrayList<Template>();
    public ArrayList<Template> templates_landscapes = new ArrayList<Template>();
    public ArrayList<Template> templates_mandalas = new ArrayList<Template>();
    public ArrayList<Template> templates_others = new ArrayList<Template>();
    public ArrayList<Template> templates_skulls = new ArrayList<Template>();

    public ArrayList<Template> templates_cartoons = new ArrayList<>();
    public ArrayList<Template> templates_manga = new ArrayList<>();
    public ArrayList<Template> templates_fashion = new ArrayList<>();
    public ArrayList<Template> templates_food = new ArrayList<>();
    public ArrayList<Template> templates_cars = new ArrayList<>();
    public ArrayList<Template> templates_people = new ArrayList<>();
    /**
     * Each manager keeps its own cache keyed by path, so a texture must be unloaded through the
     * same manager that loaded it; the matching get, load and unload methods below each use one
     * manager.
     */
    public AssetManager assetManager = new AssetManager();
    public AssetManager assetManagerExternal = new AssetManager(new ExternalFileHandleResolver());
    public AssetManager assetManagerAbsolute = new AssetManager(new AbsoluteFileHandleResolver());
    public AssetManager assetManagerLocal = new AssetManager(new LocalFileHandleResolver());
    /**
     * Static, so the constructor and setTweenManager both replace the manager that getTweenManager
     * returns for every Assets instance.
     */
    private static TweenManager tweenManager;
    /**
     * Two hours in milliseconds, added to each item timestamp before the publish check in
     * initTemplates.
     */
    private static long timeOffset = 7200000L;


    public Assets() {
        tweenManager = new TweenManager();
    }


    /**
     * Turns one downloaded entry into a Template and appends it. An entry is locked when its
     * unlock value is above zero unless it is an ad: unlock value 5 on a regular entry gives
     * locked, 0 gives unlocked, and an ad with 5 stays unlocked while still carrying the value 5.
     */
    private void addItem(DownloadableContentData item) {

        boolean shouldBeLocked = item.getUnlockValue() > 0;
        if (item.isCMAd()) shouldBeLocked = false;


        templates_all.add(new TemplateBuilder().setTemplateKey(item.getKey())
                .setTemplateUrl(item.getTemplateBw())
                .setTemplateColoredUrl(item.getTemplateColor())
                .setTemplateThumbUrl(item.getTemplateThumbUrl())
                .setTemplateDataUrl(item.getTemplateDataUrl())
                .setCategoriesData(item.getCategoriesData())
                .isNewTemplate(item.isNewTemplate())
                .setTemplateLockByAdrewards(item.isTemplateLockedByAdrewards())
                .setTemplateLock(shouldBeLocked)
                .setUnlockValue(item.getUnlockValue())
                .isCMAd(item.isCMAd())
                .setAdUrl(item.getAdUrl())
                .setAdPackage(item.getAdPackage())
                .createTemplate());

        // The builder chain runs a second time, so the ad list holds a distinct Template object
        // rather than the reference stored in templates_all.
        if (item.isCMAd()) {
            cmAdsTemplate.add(new TemplateBuilder().setTemplateKey(item.getKey())
                    .setTemplateUrl(item.getTemplateBw())
                    .setTemplateColoredUrl(item.getTemplateColor())
                    .setTemplateThumbUrl(item.getTemplateThumbUrl())
                    .setTemplateDataUrl(item.getTemplateDataUrl())
                    .setCategoriesData(item.getCategoriesData())
                    .isNewTemplate(item.isNewTemplate())
                    .setTemplateLockByAdrewards(item.isTemplateLockedByAdrewards())
                    .setTemplateLock(shouldBeLocked)
                    .setUnlockValue(item.getUnlockValue())
                    .isCMAd(item.isCMAd())
                    .setAdUrl(item.getAdUrl())
                    .setAdPackage(item.getAdPackage())
                    .createTemplate());
        }

    }

    /**
     * Only regular entries with a non-empty thumbnail URL are added and counted by index, so
     * skipped entries do not move the ad positions. With ten regular entries r0 to r9 and ads a0
     * and a1 the order is r0 r1 r2 r3 a0 r4 r5 r6 r7 a1 r8 r9. An ad is inserted only before a
     * following regular entry, so exactly four regular entries give no ad, and ads beyond the
     * available slots are dropped. Ad entries are not checked for a thumbnail URL.
     */
    private void addItemsToList(ArrayList<DownloadableContentData> templateItems, ArrayList<DownloadableContentData> adTemplates) {
        int index = 0;
        int adTemplateIndex = 0;
        for (DownloadableContentData item : templateItems) {

            if (item.getTemplateThumbUrl() != null && !item.getTemplateThumbUrl().isEmpty()) {

                // an ad template goes in after every four regular templates
                if (index != 0 && index % 4 == 0 && adTemplates != null && adTemplateIndex < adTemplates.size()) {
                    // adTemplateIndex moves forward only when an ad is placed, so ads appear in
                    // the order of the list passed in.
                    addItem(adTemplates.get(adTemplateIndex));
                    adTemplateIndex++;
                }

                addItem(item);
                index++;


            }

        }
    }

    /**
     * Compares the file name of every template URL with every other, an n-squared pass over
     * templates_all. A match between different keys is appended from both sides of the pair, so
     * each duplicate name is written twice.
     */
    private void checkForDuplicates() {
        StringBuilder str = new StringBuilder();
        for (Template t1 : templates_all) {
            // lastIndexOf gives -1 when the URL has no slash, so the substring then starts at 0
            // and the whole URL is compared.
            String name1 = t1.getTemplateUrl().substring(t1.getTemplateUrl().lastIndexOf("/") + 1, t1.getTemplateUrl().length());
            for (Template t2 : templates_all) {
                String name2 = t2.getTemplateUrl().substring(t2.getTemplateUrl().lastIndexOf("/") + 1, t2.getTemplateUrl().length());
                if (!t1.getKey().equals(t2.getKey()) && name1.equals(name2)) {
                    str.append("\n").append(name2);
                }

            }
        }
        // The append flag true adds to any existing file instead of overwriting it, so repeated
        // runs accumulate results.
        Gdx.files.external("/NC/duplicates.txt").writeString(str.toString(), true);
    }

    /**
     * Draws two overlapping rectangles, one a horizontal band and one a vertical band, then fills
     * the four corners with circles. For width 100, height 40 and radius 10, the horizontal band
     * covers y 10 to 30 at full width, the vertical band covers x 10 to 90 at full height, and the
     * circles sit at (10,10), (10,30), (90,10) and (90,30). The color is an RGBA8888 int. The
     * caller owns the returned pixmap and must dispose it.
     */
    public static Pixmap getPixmapRoundedRectangle(int width, int height, int cornerRadius, int backgroundColor) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(backgroundColor);

        // Box
        pixmap.fillRectangle(0, cornerRadius, pixmap.getWidth(), pixmap.getHeight() - 2 * cornerRadius);
        pixmap.fillRectangle(cornerRadius, 0, pixmap.getWidth() - 2 * cornerRadius, pixmap.getHeight());

        // Circles
        pixmap.fillCircle(cornerRadius, cornerRadius, cornerRadius); // Top left
        pixmap.fillCircle(cornerRadius, pixmap.getHeight() - cornerRadius, cornerRadius); // Bottom left
        pixmap.fillCircle(pixmap.getWidth() - cornerRadius, cornerRadius, cornerRadius); // Top right
        pixmap.fillCircle(pixmap.getWidth() - cornerRadius, pixmap.getHeight() - cornerRadius, cornerRadius); // Bottom right
        // The bilinear filter applies when this pixmap is later scaled with drawPixmap.
        pixmap.setFilter(Pixmap.Filter.BiLinear);
        return pixmap;
    }

    /**
     * The name is resolved against external storage.
     */
    public static boolean isFileExists(String fileName) {
        if (Gdx.files.external(fileName).exists()) return true;
        else return false;
    }


    public static void setTweenManager(TweenManager tweenManager) {
        Assets.tweenManager = tweenManager;
    }


    /**
     * Subtracts the zone offset that applies at instant timeMillis, so daylight saving is taken
     * into account. For example, at an offset of +7200000 the result is two hours earlier than
     * timeMillis.
     */
    private static long toLocal(long timeMillis) {
        return timeMillis - Calendar.getInstance().getTimeZone().getOffset(timeMillis);
    }

    /**
     * Builds a new font on every call without caching it, so the caller owns it and must dispose
     * it. The generator is disposed right after generating because the font keeps its own glyph
     * texture.
     */
    public BitmapFont createFonts(String url, int size, Color color) {
        BitmapFont font;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(url));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        font = generator.generateFont(parameter);
        font.setColor(color);
        // A linear filter on the glyph texture smooths text drawn at a scale other than 1.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
        return font;
    }

    /**
     * Returns at once. The download and decode run on a new thread, and the listener is called
     * later on the render thread, because a Texture can only be created where the GL context is
     * current.
     */
    public void createTexture(final String url, final CategoriesData saveToCategory, final DownloadIconListener downloadListener) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                try {

                    // The whole image must fit into this 102400-byte buffer, and len is the number
                    // of bytes actually filled. A len of 0 means the download failed, and in that
                    // case nothing is created and downloadEndedFalse is called on the render thread.
                    final byte[] imageBytes = new byte[1024 * 100];
                    int len = download(imageBytes, url);
                    if (len != 0) {

                        final Pixmap downloadedPixmap = new Pixmap(imageBytes, 0, len);
                        final int imageW = downloadedPixmap.getWidth();
                        final int imageH = downloadedPixmap.getHeight();
                        // Pads each side up to a power of two: a 300 by 500 image goes into a 512
                        // by 512 pixmap, and the region below keeps only the 300 by 500 part, so
                        // the padding is never drawn.
                        final int textureW = MathUtils.nextPowerOfTwo(downloadedPixmap.getWidth());
                        final int textureH = MathUtils.nextPowerOfTwo(downloadedPixmap.getHeight());
                        final Pixmap potPixmap = new Pixmap(textureW, textureH, downloadedPixmap.getFormat());
                        // Copies the image unscaled into the top-left corner of the padded pixmap.
                        potPixmap.drawPixmap(downloadedPixmap, 0, 0, 0, 0, downloadedPixmap.getWidth(), downloadedPixmap.getHeight());
                        // The decoded pixmap is no longer needed once copied, so it is freed on
                        // the worker thread.
                        downloadedPixmap.dispose();
                        Gdx.app.postRunnable(new Runnable() {

                            @Override
                            public void run() {

                                // potPixmap is disposed only after the Texture has been built from
                                // it.
                                image = new TextureRegion(new Texture(potPixmap), 0, 0, imageW, imageH);
                                potPixmap.dispose();
                                downloadListener.downloadEndedSuccess(image);

                                // Passes a copy of the first len bytes, the downloaded image, to be
                                // saved for the category.
                                ScreenManager.getInstance().getAndroidEventListener().saveDownloadedFile(Arrays.copyOf(imageBytes, len), url, saveToCategory, new DownloadListener() {
                                    @Override
                                    public void downloadEndedSuccess() {

                                    }

                                    @Override
                                    public void downloadEndedFalse() {

                                    }
                                });

                            }

                        });

                    } else {
                        // Posted rather than called directly, so the failure callback also runs on
                        // the render thread.
                        Gdx.app.postRunnable(downloadListener::downloadEndedFalse);
                    }

                } catch (Exception e) {
                    // Any exception thrown while decoding or posting ends in downloadEndedFalse,
                    // posted to the render thread as the listeners load textures. A failure inside
                    // the posted runnable is not caught here.
                    EventBus.getDefault().post(new EventException(e));
                    Gdx.app.postRunnable(downloadListener::downloadEndedFalse);
                }

            }

            // Keeps reading until the stream reports end of data, filling loadData from offset 0.
            // It returns the total number of bytes read, or 0 after any exception or when the
            // image does not fit into loadData. The stream is closed in every case.
            private int download(byte[] loadData, String url) {
                InputStream stream = null;
                try {
                    HttpURLConnection conn = null;
                    // The cast to HttpURLConnection throws for a non-HTTP URL, and that exception
                    // is caught below, giving a result of 0.
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setUseCaches(true);
                    conn.connect();
                    stream = conn.getInputStream();

                    int i = 0;
                    while (true) {
                        // A read may return fewer bytes than asked for, so the loop continues from
                        // offset i, asking only for the space left.
                        int read = stream.read(loadData, i, (loadData.length - i));
                        if (read == -1)
                            break;
                        i += read;
                        // When the buffer is exactly full, one extra byte is read to tell a fit
                        // from an overflow: a 102400-byte image returns 102400, and a 102401-byte
                        // image returns 0.
                        if (i == loadData.length)
                            return stream.read() == -1 ? i : 0;
                    }

                    return i;
                } catch (Exception e) {
                    EventBus.getDefault().post(new EventException(e));
                    return 0;
                } finally {
                    StreamUtils.closeQuietly(stream);

                }
            }
        });

        thread.start();

    }

    /**
     * The texture is created directly, not through an asset manager, so the caller must dispose
     * it.
     */
    public Texture createTextureFromPixmap(Pixmap pixmap) {
        return new Texture(pixmap);
    }

    /**
     * Stretches the whole source to a fixed size, 540 by 960 when large and 272 by 484 otherwise,
     * without keeping its aspect ratio, and writes it as PNG to external storage. RGB565 has no
     * alpha channel. Any error while reading or writing propagates to the caller.
     */
    public void createThumbnail(FileHandle file, String outFile, boolean isThumbLarge) {
        if (isThumbLarge) {

            Pixmap source = new Pixmap(file);
            Pixmap thumbnail = new Pixmap(540, 960, Pixmap.Format.RGB565);

            // The source rectangle covers the full image and the destination rectangle covers the
            // full thumbnail, which is what scales the image.
            thumbnail.drawPixmap(source, 0, 0, source.getWidth(), source.getHeight(), 0, 0, thumbnail.getWidth(), thumbnail.getHeight());
            PixmapIO.writePNG(Gdx.files.external(outFile), thumbnail);
            thumbnail.dispose();
            source.dispose();
        } else {

            Pixmap source = new Pixmap(file);
            Pixmap thumbnail = new Pixmap(272, 484, Pixmap.Format.RGB565);

            thumbnail.drawPixmap(source, 0, 0, source.getWidth(), source.getHeight(), 0, 0, thumbnail.getWidth(), thumbnail.getHeight());
            PixmapIO.writePNG(Gdx.files.external(outFile), thumbnail);
            thumbnail.dispose();
            source.dispose();
        }
    }

    /**
     * All four asset managers are disposed here.
     */
    public void dispose() {
        // Disposing a manager also disposes every asset it has loaded, so textures returned by the
        // get methods become invalid after this call.
        if (assetManager != null) assetManager.dispose();
        if (assetManagerExternal != null) assetManagerExternal.dispose();
        if (assetManagerAbsolute != null) assetManagerAbsolute.dispose();
        if (assetManagerLocal != null) assetManagerLocal.dispose();

        templates_all.clear();
        templates_abstracts.clear();
        templates_animals.clear();
        templates_cars.clear();
        templates_cartoons.clear();
        templates_fantasy.clear();
        templates_fashion.clear();
        templates_florals.clear();
        templates_food.clear();
        templates_hearts.clear();
        templates_landscapes.clear();
        templates_mandalas.clear();
        templates_manga.clear();
        templates_others.clear();
        templates_people.clear();
        templates_skulls.clear();


    }

    /**
     * Drops the outermost one-pixel ring of the texture and uses fixed 10-pixel borders on each
     * side. A 64 by 64 texture gives a 62 by 62 region with a stretchable center of 42 by 42.
     */
    public NinePatch getNinePatch(String name) {
        Texture texture = getTexture(name);
        return new NinePatch(new TextureRegion(texture, 1, 1, texture.getWidth() - 2, texture.getHeight() - 2), 10, 10, 10, 10);
    }

    /**
     * Loads synchronously: finishLoading blocks the calling thread until this manager's whole
     * queue is done, including names queued earlier by loadTexture. Any failure is posted as an
     * EventException and gives null, so callers must handle null.
     */
    public Texture getTexture(String name) {

        try {
            if (name != null) {
                if (!assetManager.isLoaded(name, Texture.class) && !assetManager.containsAsset(name)) {
                    assetManager.load(name, Texture.class);
                    assetManager.update();
                    assetManager.finishLoading();
                }
                // The filter is set on every call, so the texture ends up linear even if it was
                // loaded elsewhere with another filter.
                assetManager.get(name, Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
                return assetManager.get(name, Texture.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new EventException(e));
            return null;
        }
    }

    /**
     * Gives null whenever getTexture does, including for a null name.
     */
    public TextureRegionDrawable getTextureDrawable(String name) {
        TextureRegionDrawable textureRegionDrawable;
        Texture texture = getTexture(name);
        if (texture != null) {
            TextureRegion textureRegion = new TextureRegion(texture);
            textureRegionDrawable = new TextureRegionDrawable(textureRegion);
        } else textureRegionDrawable = null;
        return textureRegionDrawable;
    }

    /**
     * Works like getTexture but resolves names against external storage, and unloadExternal must
     * be used to free the result.
     */
    public Texture getTextureExternal(String name) {

        try {
            if (name != null) {
                if (!assetManagerExternal.isLoaded(name)) {
                    assetManagerExternal.load(name, Texture.class);
                    assetManagerExternal.finishLoading();
                }
                assetManagerExternal.get(name, Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
                return assetManagerExternal.get(name, Texture.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new EventException(e));
            return null;
        }

    }

    /**
     * Works like getTextureExternal but resolves names against local storage, freed through
     * unloadLocal.
     */
    public Texture getTextureLocal(String name) {

        try {
            if (name != null) {
                if (!assetManagerLocal.isLoaded(name)) {
                    assetManagerLocal.load(name, Texture.class);
                    assetManagerLocal.finishLoading();
                }
                assetManagerLocal.get(name, Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
                return assetManagerLocal.get(name, Texture.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new EventException(e));
            return null;
        }

    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    /**
     * Chooses the catalogue source, sorts it, removes ads and entries not yet due, then builds the
     * template lists through addItemsToList. The map keys from the preference JSON are discarded,
     * and only the values are used.
     */
    public void initTemplates() {

        String jsonContent = Const.prefs.getString("json_list_preference", null);


        Gson gson = new Gson();
        ArrayList<DownloadableContentData> downloadableContentList;
        Map<String, DownloadableContentData> templatesByKey = null;
        FileHandle templatesDataFileHandle = Gdx.files.internal("ui/list.json");
        downloadableContentList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();


        // The anonymous TypeToken subclasses keep the generic types that Gson needs to build typed
        // maps and collections.
        Type templateMapType = new TypeToken<HashMap<String, DownloadableContentData>>() {
        }.getType();
        Type contentType = new TypeToken<Collection<DownloadableContentData>>() {
        }.getType();
        if (jsonContent != null) {
            try {
                templatesByKey = gson.fromJson(jsonContent, templateMapType);
            } catch (JsonSyntaxException e) {
                Gdx.app.error("CloudContent", "invalid json: ", e);
                EventBus.getDefault().post(new EventException(e));
            }
            // templatesByKey stays null when the JSON is malformed or parses to null, and either
            // case leads to the bundled list.
            if (templatesByKey != null) {
                for (Map.Entry<String, DownloadableContentData> entry : templatesByKey.entrySet()) {
                    downloadableContentList.add(entry.getValue());

                    Gdx.app.debug("Content: ", entry.getValue().toString());

                }

                Gdx.app.debug("Content size: ", "" + downloadableContentList.size());
            } else {

                // The bundled list is parsed without a catch, so malformed bundled JSON throws out
                // of this method.
                downloadableContentList = gson.fromJson(templatesDataFileHandle.readString(), contentType);
            }
        } else {
            downloadableContentList = gson.fromJson(templatesDataFileHandle.readString(), contentType);
        }


        // Newest first: with a at 200 and b at 100, b is smaller, so the result is -1 and a sorts
        // ahead. Direct comparisons avoid the overflow that subtracting long values into an int
        // could cause.
        Comparator<DownloadableContentData> compareListTimestamp = (a, b) -> b.getTimestamp() < a.getTimestamp() ? -1 : b.getTimestamp() == a.getTimestamp() ? 0 : 1;
        // Orders by higher listIndex first.
        Comparator<DownloadableContentData> compareListIndex = (a, b) -> Integer.compare(b.getListIndex(), a.getListIndex());

        MultiComparator<DownloadableContentData> comparator = new MultiComparator<>();

        comparator.addComparator(compareListTimestamp);
        comparator.addComparator(compareListIndex);

        // Collections.sort is stable, and the ad items are collected from this sorted list, so
        // they are inserted in the same order.
        Collections.sort(downloadableContentList, comparator);
        ArrayList<DownloadableContentData> finalDownloadableContentList = new ArrayList<>();
        ArrayList<DownloadableContentData> adItems = new ArrayList<>();
        // Ad items are set aside whatever their timestamp, so the publish check never holds them
        // back.
        for (DownloadableContentData item : downloadableContentList) {
            if (item.isCMAd()) {
                adItems.add(item);

            } else if (calendar.getTime().before(new Date(toLocal(item.getTimestamp() + timeOffset)))) {
                // not yet published items are shown on test devices only
                if (ScreenManager.getInstance().getAndroidEventListener() != null && ScreenManager.getInstance().getAndroidEventListener().isTestDevice())
                    finalDownloadableContentList.add(item);
            } else
                finalDownloadableContentList.add(item);

        }

        // adItems may be empty, and then only regular entries are added.
        addItemsToList(finalDownloadableContentList, adItems);

    }

    /**
     * Only queues the load; the texture is ready once assetManagerExternal is updated or finished
     * elsewhere, and no filter is set here.
     */
    public void loadExternalTexture(String name) {

        if (!assetManagerExternal.isLoaded(name)) assetManagerExternal.load(name, Texture.class);
    }

    /**
     * Queues without blocking; a later getTexture on any name finishes this queue too and sets the
     * filter only for the name it was given.
     */
    public void loadTexture(String name) {

        if (!assetManager.isLoaded(name)) assetManager.load(name, Texture.class);
    }

    /**
     * Names that are not loaded, including those still queued, are ignored. AssetManager counts
     * references, so the texture is disposed only once its count reaches zero.
     */
    public void unload(String name) {

        if (assetManager != null && name != null && assetManager.isLoaded(name)) {
            assetManager.unload(name);
        }
    }

    public void unloadExternal(String name) {
        if (assetManagerExternal != null && name != null && assetManagerExternal.isLoaded(name)) {
            assetManagerExternal.unload(name);
        }
    }

    public void unloadLocal(String name) {
        if (assetManagerLocal != null && name != null && assetManagerLocal.isLoaded(name)) {
            assetManagerLocal.unload(name);
        }
    }

    /**
     * Frees the textures that belong to the given screen. Each unload call is skipped when the
     * name is not loaded, so repeating a path, such as a thumbnail found in both a category list
     * and templates_all, does no harm.
     */
    public void unloadScreen(ScreenLocation screenLocation) {

        switch (screenLocation) {
            case SCREEN_COLORING:

                for (Template s : templates_abstracts) unload(s.getTemplateThumbPath());
                for (Template s : templates_animals) unload(s.getTemplateThumbPath());
                for (Template s : templates_fantasy) unload(s.getTemplateThumbPath());
                for (Template s : templates_florals) unload(s.getTemplateThumbPath());
                for (Template s : templates_hearts) unload(s.getTemplateThumbPath());
                for (Template s : templates_landscapes) unload(s.getTemplateThumbPath());
                for (Template s : templates_mandalas) unload(s.getTemplateThumbPath());
                for (Template s : templates_others) unload(s.getTemplateThumbPath());
                for (Template s : templates_skulls) unload(s.getTemplateThumbPath());

                for (Template s : templates_cartoons) unload(s.getTemplateThumbPath());
                for (Template s : templates_manga) unload(s.getTemplateThumbPath());
                for (Template s : templates_fashion) unload(s.getTemplateThumbPath());
                for (Template s : templates_food) unload(s.getTemplateThumbPath());
                for (Template s : templates_cars) unload(s.getTemplateThumbPath());
                for (Template s : templates_people) unload(s.getTemplateThumbPath());

                for (Template s : templates_all) unload(s.getTemplateThumbPath());

                // Lists the saved works folder on external storage and keeps only entries whose
                // names contain "thumb".
                for (FileHandle fileHandle : Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(new FileFilter() {


                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getName().contains("thumb")) return true;
                        return false;
                    }
                })) {
                    // The path is relative to external storage, so it matches a texture only if it
                    // was loaded with the same string through the external manager.
                    unloadExternal(fileHandle.path());
                }

                unload("ui/tools_table_coloring/select_brush_large_inactive.png");
                unload("ui/tools_table_coloring/select_brush_large_active.png");
                unload("ui/tools_table_coloring/select_brush_inactive.png");
                unload("ui/tools_table_coloring/select_brush_active.png");

                unload("ui/tools_table/selectedColor.png");

                unload("ui/tools_table_coloring/hint_active.png");
                unload("ui/tools_table_coloring/hint_inactive.png");
                unload("ui/tools_table_coloring/fullScreen_active.png");
                unload("ui/tools_table_coloring/fullScreen_inactive.png");
                unload("ui/tools_table_coloring/eraser_active.png");
                unload("ui/tools_table_coloring/eraser_inactive.png");
                unload("ui/tools_table_coloring/settings_1.png");
                unload("ui/tools_table_coloring/settings.png");
                unload("ui/tools_table_coloring/undo_inactive.png");
                unload("ui/tools_table_coloring/undo_active.png");
                unload("ui/tools_table_coloring/hide.png");
                unload("ui/tools_table_coloring/show.png");

                unload("ui/settings/ico_no_ads.png");

                unload("ui/settings/clear_all.png");

                unload("ui/settings/ico_set_as_wallpaper.png");
                unload("ui/settings/ico_set_as_wallpaper_disabled.png");

                unload("ui/settings/ico_save_to_gallery.png");
                unload("ui/settings/ico_save_to_gallery_disabled.png");

                unload("ui/settings/ico_save_as_jpg.png");
                unload("ui/settings/ico_save_as_jpg_disabled.png");


                unload("ui/settings/share_fb.png");
                unload("ui/settings/share_fb_disabled.png");
                unload("ui/settings/ico_instagram.png");
                unload("ui/settings/ico_instagram_disabled.png");
                unload("ui/settings/ico_share_photo.png");
                unload("ui/settings/ico_share_photo_disabled.png");

                unload("ui/dialogs/congratulations_01_box.png");
                unload("ui/dialogs/congratulations_01_ok.png");
                unload("ui/dialogs/congratulations_01_text1.png");

                unload("ui/dialogs/rate_01_box.png");
                unload("ui/dialogs/rate_01_box2.png");
                unload("ui/ico_star2.png");
                unload("ui/ico_check3.png");
                unload("ui/new_02.png");
                unload("ui/ico_heart_2.png");


                break;
            case SCREEN_GALLERY:
                // Each gallery data file is parsed with the libGDX Json reader to find its
                // thumbnail path, and a file that fails to parse throws out of this method.
                for (FileHandle file : Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/.gallery/").list(file -> file.getName().contains("data"))) {
                    unloadExternal(new Json().fromJson(JsonSavedData.class, file).getThumbnailPath());
                }
                break;
            case SCREEN_TEMPLATES:
                // Frees the category tiles and the shared categories background.
                unload("ui/category_screen/category_abstracts.png");
                unload("ui/category_screen/category_animals.png");
                unload("ui/category_screen/category_fantasy.png");
                unload("ui/category_screen/category_florals.png");
                unload("ui/category_screen/category_hearts.png");
                unload("ui/category_screen/category_landscapes.png");
                unload("ui/category_screen/category_mandalas.png");
                unload("ui/category_screen/category_others.png");
                unload("ui/category_screen/category_skulls.png");
                unload("ui/category_screen/category_cartoons.png");
                unload("ui/category_screen/category_manga.png");
                unload("ui/category_screen/category_fashion.png");
                unload("ui/category_screen/category_food.png");
                unload("ui/category_screen/category_cars.png");
                unload("ui/category_screen/category_people.png");


                unload("ui/category_screen/categories_background.jpg");

                break;
            // Frees both the thumbnail and the full template image for every template, then the
            // saved work thumbnails and the dialog and frame images used by the list.
            case SCREEN_TEMPLATES_LIST:
                for (Template s : templates_abstracts) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_animals) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }

                for (Template s : templates_fantasy) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_florals) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_hearts) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_landscapes) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_mandalas) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_others) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_skulls) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }

                for (Template s : templates_cartoons) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_manga) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_fashion) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_food) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_cars) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }
                for (Template s : templates_people) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }


                for (Template s : templates_all) {
                    unload(s.getTemplateThumbPath());
                    unload(s.getTemplatePath());
                }

                for (FileHandle fileHandle : Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(new FileFilter() {


                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getName().contains("thumb")) return true;
                        return false;
                    }
                })) {
                    unloadExternal(fileHandle.path());
                }
                unload("ui/category_screen/categories_background.jpg");

                unload("ui/frame.png");

                unload("ui/dialogs/ekran_kupna_01_tlo.png");
                unload("ui/dialogs/panel_x.png");

                unload("ui/dialogs/ekran_kupna_01_box1.png");
                unload("ui/dialogs/ekran_kupna_01_box2.png");
                unload("ui/dialogs/ekran_kupna_01_box3.png");

                unload("ui/continue_01.png");
                unload("ui/create_new_01.png");

                unload("ui/dialogs/delete_01_box1.png");
                unload("ui/dialogs/delete_01_box_no.png");
                unload("ui/dialogs/delete_01_box_yes.png");

                break;
            case SCREEN_CATEGORIES:

                // Frees the template thumbnails and the saved work thumbnails, then the same
                // category tiles, frame and dialog images used by the list screen.
                for (Template s : templates_all) unload(s.getTemplateThumbPath());
                for (FileHandle fileHandle : Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(new FileFilter() {


                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.getName().contains("thumb")) return true;
                        return false;
                    }
                })) {
                    unloadExternal(fileHandle.path());
                }

                unload("ui/category_screen/category_abstracts.png");
                unload("ui/category_screen/category_animals.png");
                unload("ui/category_screen/category_fantasy.png");
                unload("ui/category_screen/category_florals.png");
                unload("ui/category_screen/category_hearts.png");
                unload("ui/category_screen/category_landscapes.png");
                unload("ui/category_screen/category_mandalas.png");
                unload("ui/category_screen/category_others.png");
                unload("ui/category_screen/category_skulls.png");

                unload("ui/category_screen/category_cartoons.png");
                unload("ui/category_screen/category_manga.png");
                unload("ui/category_screen/category_fashion.png");
                unload("ui/category_screen/category_food.png");
                unload("ui/category_screen/category_cars.png");
                unload("ui/category_screen/category_people.png");


                unload("ui/category_screen/categories_background.jpg");
                unload("ui/frame.png");

                unload("ui/dialogs/ekran_kupna_01_tlo.png");
                unload("ui/dialogs/panel_x.png");

                unload("ui/dialogs/ekran_kupna_01_box1.png");
                unload("ui/dialogs/ekran_kupna_01_box2.png");
                unload("ui/dialogs/ekran_kupna_01_box3.png");

                unload("ui/continue_01.png");
                unload("ui/create_new_01.png");
                unload("ui/dialogs/delete_01_box1.png");
                unload("ui/dialogs/delete_01_box_no.png");
                unload("ui/dialogs/delete_01_box_yes.png");

                break;
            // Any other screen location frees nothing.
            default:
                break;


        }

    }
}
