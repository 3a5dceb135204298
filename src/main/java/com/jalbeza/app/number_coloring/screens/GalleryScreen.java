/*
 * Shows the user's saved works, read from JSON files in an external gallery folder, as a vertical
 * list of thumbnail rows with a label and a date. Tapping a row opens a full-screen preview strip
 * of the same images, with a tools bar at the bottom for wallpaper, sharing and deleting. init
 * lists the files and routes input through a gesture detector ahead of the stage. render builds
 * the list once, on the first frame after the files are known. Fields such as activeFile,
 * activeJsonSavedData, activeIndex and listIndex track the opened work and are shared by the
 * click, fling, tool and delete handlers.
 */
package com.jalbeza.app.number_coloring.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.ScreenLocation;
import com.jalbeza.app.number_coloring.listeners.OnSaveEventListener;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.ui.CustomDialog;
import com.jalbeza.app.number_coloring.ui.CustomImageButton;
import com.jalbeza.app.number_coloring.ui.CustomLabel;
import com.jalbeza.app.number_coloring.ui.GalleryShareWindow;
import com.jalbeza.app.number_coloring.ui.HelperUI;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class GalleryScreen extends AbstractScreen {
	/**
	 * Bottom bar of tool buttons; its visibility is the test that several handlers use to decide
	 * whether the preview is open.
	 */
	private Window toolsWindow;
	private ScrollPane scroll;
	private ScrollPane horizontalScroll;
	private Image previewImage;
	/**
	 * Alpha applied to the container each frame by render, rising from 0 to 1.
	 */
	private float currentAlpha = 0;
	private Table table;
	private Table tableHorizontal;
	/**
	 * Rows and buttons stay in step: one entry each per work that got a thumbnail, and
	 * removeTabRow removes both at the same list position.
	 */
	private ArrayList<Table> rows;
	private ArrayList<CustomImageButton> buttons;
	/**
	 * Gallery JSON files found by init; stays null until init has run, which keeps render from
	 * building the list.
	 */
	private FileHandle[] files;
	/**
	 * Cells of the vertical table, filled in reverse build order; null when no row was built.
	 */
	private Array<Cell> cells;
	/**
	 * Cells of the preview strip, in build order.
	 */
	private Array<Cell> cellsPreview;
	private Pixmap uiColorBackground;
	/**
	 * One texture per file read, made whether or not that file ends up with a row; each is
	 * disposed in disposeScreen.
	 */
	private Array<Texture> rowTextures = new Array<Texture>();
	/**
	 * Set once render has called initScrollPane, so the list is built only once.
	 */
	private boolean scrollPaneLoaded = false;
	private ButtonGroup buttonGroup;
	/**
	 * The active fields describe the work whose preview is open; the tool buttons and the delete
	 * dialog read them.
	 */
	private FileHandle activeFile;
	private JsonSavedData activeJsonSavedData;
	private int activeIndex;
	private ImageButton shareButton;
	private GalleryShareWindow shareWindow;
	private boolean isPreview = false;
	private GestureDetector gestureDetector;
	/**
	 * Position of the open work in buttons. Set by a row click before the preview can open, so the
	 * starting value of 3 is not used for paging.
	 */
	private int listIndex = 3;
	private Image imageGalleryIsEmpty;
	private boolean isLoaded = false;
	private float loadingTime = 0;
	private CustomLabel labelGalleryIsEmpty;

	/**
	 * Closes the topmost layer first: share window, then dialog, then preview; only with none of
	 * them open does it leave the app.
	 */
	private void backPressed () {
		if (toolsWindow != null && toolsWindow.isVisible()) {
			if (shareWindow != null && shareWindow.isWindowVisible()) {
				shareWindow.setVisibleWindow(false);
				shareButton.setChecked(false);
			} else if (dialog != null && dialog.isVisible()) {
				hideDialog();
				buttonGroup.uncheckAll();
			} else {
				hidePreview();
				isPreview = false;
			}
		} else {
			// With the Android listener present, stage disposal is posted to a later frame and the
			// launcher is asked to exit; otherwise the libGDX app exits.
			if (ScreenManager.getInstance().getAndroidEventListener() != null) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run () {

						// dispose the stage before exiting
						stage.clear();
						stage.dispose();
					}
				});

				ScreenManager.getLauncher().exit();
			} else {
				Gdx.app.exit();
			}
		}
	}

	/**
	 * Releases the pixmap, row textures and share window created in initScrollPane; this assumes
	 * initScrollPane has run, since these fields are only set there.
	 */
	private void disposeScreen () {
		table.getCells().clear();
		table.clearChildren();
		table.clear();
		table.reset();
		scroll.setScrollX(0);
		scroll.clear();

		toolsWindow.remove();
		previewImage.remove();

		uiColorBackground.dispose();
		for (Texture rowTexture : rowTextures) {
			rowTexture.dispose();
		}

		shareWindow.dispose();
	}

	/**
	 * Brings back the list and takes the strip, preview image and tools bar off the stage;
	 * showPreview adds them again when a row is opened.
	 */
	private void hidePreview () {
		scroll.setVisible(true);
		buttonGroup.uncheckAll();

		previewImage.setVisible(false);
		toolsWindow.setVisible(false);

		horizontalScroll.setVisible(false);

		toolsWindow.remove();
		horizontalScroll.remove();
		previewImage.remove();
	}

	/**
	 * Builds the delete confirmation for the given work. The arguments are captured when the
	 * dialog is built, so later changes to the active fields do not change what YES deletes.
	 */
	private void initDeleteDialog (final FileHandle file, final JsonSavedData jsonSavedData, final int index) {
		// Posted so the dialog is built on a later frame rather than inside the delete button's
		// change event.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run () {

				dialog = new CustomDialog("", dialogRedSkin).text("Do you want to delete?").button("YES", new InputListener() {
					@Override
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
						// Deletes the JSON file and then the thumbnail path stored inside it; the
						// thumbnail path must be read before the row is removed.
						file.deleteDirectory();
						// delete thumbnail image
						Gdx.files.external(jsonSavedData.getThumbnailPath()).deleteDirectory();
						removeTabRow(index);

						// check if we removed all works (cells are only cleared) and then show image "the gallery is empty"
						if (cells == null || buttons.isEmpty()) {
							imageGalleryIsEmpty.setVisible(true);
						}

						hidePreview();
						// Returning false from touchDown does not consume the event, so the
						// dialog's own button handling still receives it.
						return false;
					}
				}).button("CANCEL", new InputListener() {
					@Override
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
						hideDialog();
						buttonGroup.uncheckAll();
						return false;
					}
				}).addDialogListener(new ClickListener() {
					// This override runs whenever the ClickListener checks whether a pointer is
					// over the dialog, and each such check closes the dialog and unchecks the
					// tools.
					@Override
					public boolean isOver (Actor actor, float x, float y) {
						hideDialog();
						buttonGroup.uncheckAll();
						return super.isOver(actor, x, y);
					}
				}).show(stage);
			}
		});
	}

	/**
	 * The detector sits ahead of the stage in the multiplexer, so it sees every touch first; it
	 * uses only touchDown and fling.
	 */
	private void initGestureDetector () {
		gestureDetector = new GestureDetector(new GestureDetector.GestureListener() {
			@Override
			public boolean touchDown (float x, float y, int pointer, int button) {
				// Any touch closes an open share window. Returning false lets the same touch go on
				// to the stage.
				if (shareWindow != null && shareWindow.isWindowVisible()) {
					shareWindow.setVisibleWindow(false);
					shareButton.setChecked(false);
				}

				return false;
			}

			@Override
			public boolean fling (float velocityX, float velocityY, int button) {
				if (toolsWindow != null && toolsWindow.isVisible() && shareWindow != null && !shareWindow.isWindowVisible()) {
					// Only horizontal flings faster than 1000 in either direction page the
					// preview; slower ones are ignored.
					if (velocityX > 1000 || velocityX < -1000) {
						// A positive velocity (finger moving right) goes to the previous work, a
						// negative one to the next. The bounds checks stop at 0 and at
						// buttons.size() - 1, so a fling at either end changes nothing.
						if (velocityX > 0) {
							if (listIndex > 0) {
								listIndex--;
								showPreview(false);
								activeIndex = buttons.get(listIndex).getIndex();
								activeJsonSavedData = buttons.get(listIndex).getJsonSavedData();
								activeFile = buttons.get(listIndex).getFile();
								setScroll(listIndex);
							}
						} else if (velocityX < 0) {
							if (listIndex >= 0 && listIndex < buttons.size() - 1) {
								listIndex++;

								showPreview(false);
								activeIndex = buttons.get(listIndex).getIndex();
								activeJsonSavedData = buttons.get(listIndex).getJsonSavedData();
								activeFile = buttons.get(listIndex).getFile();
								setScroll(listIndex);
							}
						}
					}
				}

				// Returning true while the preview shows consumes the fling so the stage does not
				// also receive it; the list's own flings go on to the stage.
				return toolsWindow != null && toolsWindow.isVisible();
			}

			@Override
			public boolean tap (float x, float y, int count, int button) {

				return false;
			}

			@Override
			public boolean longPress (float x, float y) {

				return false;
			}

			@Override
			public boolean pan (float x, float y, float deltaX, float deltaY) {

				return false;
			}

			@Override
			public boolean panStop (float x, float y, int pointer, int button) {

				return false;
			}

			@Override
			public boolean zoom (float initialDistance, float distance) {

				return false;
			}

			@Override
			public boolean pinch (Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {

				return false;
			}

			@Override
			public void pinchStop () {

			}
		});
	}

	/**
	 * Reads each gallery file, builds its list row and its full-screen preview page, and adds the
	 * list to the container. Must run after init has set files.
	 */
	private void initScrollPane () {

		initUIColorBackground();

		// init tools window
		initToolsWindow();

		// init preview image
		previewImage = new Image();
		previewImage.setPosition(0, 0);
		previewImage.setSize(Const.WIDTH, Const.HEIGHT);

		// init table
		table = new Table();

		scroll = new ScrollPane(table, skin);

		// init horizontal ScrollPane
		tableHorizontal = new Table();

		horizontalScroll = new ScrollPane(tableHorizontal, skin);
		horizontalScroll.setScrollingDisabled(false, true);
		horizontalScroll.setTouchable(Touchable.disabled);

		rows = new ArrayList<Table>();
		buttons = new ArrayList<CustomImageButton>();

		int countFiles = files.length;
		for (int i = 0; i < countFiles; i++) {

			// get file information
			JsonSavedData savedData = new Json().fromJson(JsonSavedData.class, files[i]);

			Gdx.app.log("check savedData: ", " " + savedData.getThumbnailPath());

			Table tableRow = new Table();

			Table tableImage = new Table();
			// set background
			Pixmap rowPixmap = Assets.getPixmapRoundedRectangle(252, 448, 7, Color.rgba8888(Color.WHITE));
			// The texture is made from the pixmap, which is then freed; the row background uses
			// the texture just added, read back with peek.
			rowTextures.add(new Texture(rowPixmap));
			rowPixmap.dispose();
			tableImage.setBackground(new TextureRegionDrawable(new TextureRegion(rowTextures.peek())));

			// A file whose thumbnail is missing is deleted and gets no row. A file whose thumbnail
			// exists but whose texture load returns null gets no row and is kept.
			if (isBackgroundFileExists(savedData.getThumbnailPath())) {
				Texture imageTexture = assets.getTextureExternal(savedData.getThumbnailPath());

				Gdx.app.log("check savedData: ", " " + (imageTexture != null));

				if (imageTexture != null) {
					imageTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

					TextureRegion region = new TextureRegion(imageTexture);
					final CustomImageButton imageButton = new CustomImageButton(new TextureRegionDrawable(region));
					imageButton.setFile(files[i]);
					imageButton.setJsonSavedData(savedData);
					// The index stored is the position among the rows and preview pages as built,
					// which their cells keep (cells are only cleared), not the position in files.
					imageButton.setIndex(buttons.size());

					// The button keeps the file, its parsed data and its build position, which the
					// row's click handler copies into the active fields.
					buttons.add(imageButton);

					// The preview page shares the thumbnail region but is sized to the full screen
					// through the drawable's minimum size.
					ImageButton imageButtonPreview = new ImageButton(new TextureRegionDrawable(region));
					imageButtonPreview.getImage().getDrawable().setMinWidth(Const.WIDTH);
					imageButtonPreview.getImage().getDrawable().setMinHeight(Const.HEIGHT);

					tableHorizontal.add(imageButtonPreview);

					// The thumbnail fills 95% of the row background in each direction.
					tableImage.add(imageButton).height(tableImage.getBackground().getMinHeight() * 0.95f)
						.width(tableImage.getBackground().getMinWidth() * 0.95f);
					tableImage.defaults().setActorWidth(tableImage.getBackground().getMinWidth() * 0.95f);

					tableImage.defaults().setActorHeight(tableImage.getBackground().getMinHeight() * 0.95f);

					// format file date here

					Table tableText = new Table();

					// With no underscore, indexOf gives -1, so dateString becomes the whole name.
					int underscoreIndex = files[i].name().indexOf("_");

					final int index = imageButton.getIndex();

					// dateString is used only for its length. When the date is shown, it is taken
					// from the start of the whole name, not from this substring.
					String dateString = files[i].name().substring(underscoreIndex + 1, files[i].name().length());

					int dateLength = dateString.length();

					CustomLabel savedWorkLabel = new CustomLabel("savedWork", skin, "chocoplain10", "white");
					savedWorkLabel.setFontScaleCustom(0.6f);

					CustomLabel dateLabel;

					// Names with 10 or fewer characters after the underscore get a blank date
					// label at the larger scale.
					if (dateLength > 10) {

						// the file name starts with the date and time: yyyyMMdd?HHmm
						String year = files[i].name().substring(0, 4);
						String month = files[i].name().substring(4, 6);
						String day = files[i].name().substring(6, 8);

						String hour = files[i].name().substring(9, 11);
						String minute = files[i].name().substring(11, 13);

						dateLabel = new CustomLabel(year + "." + month + "." + day + " " + hour + ":" + minute, skin,
							"chocoplain10", "white");

						dateLabel.setFontScaleCustom(0.4f);

					} else {
						dateLabel = new CustomLabel(" ", skin, "chocoplain10", "white");
						dateLabel.setFontScaleCustom(0.6f);
					}

					tableText.add(savedWorkLabel);

					tableText.row();

					tableText.add(dateLabel);

					// add elements in the cell
					tableRow.add(tableImage).left().pad(10).padLeft(10);
					tableRow.add(tableText).padRight(10).width(300);

					// The listener is on the whole row, so a tap anywhere in it, thumbnail or
					// text, opens that work.
					tableRow.addListener(new ClickListener() {
						@Override
						public void clicked (InputEvent event, float x, float y) {
							super.clicked(event, x, y);

							activeFile = imageButton.getFile();
							activeJsonSavedData = imageButton.getJsonSavedData();
							activeIndex = index;
							// Position in buttons, used for paging and removal; activeIndex keeps
							// the row's position as built.
							listIndex = buttons.indexOf(imageButton);

							// The tapped thumbnail is shown full-screen right away; showPreview
							// hides it after 0.2 s, once the strip has scrolled to the same work.
							previewImage.setDrawable(imageButton.getImage().getDrawable());
							toolsWindow.setVisible(true);

							showPreview(true);


						}
					});

					rows.add(tableRow);

				}
			} else {
				// Deletes the JSON of a work whose thumbnail is gone, so the next visit no longer
				// lists it.
				files[i].delete();
			}

		}

		cellsPreview = tableHorizontal.getCells();

		table.padTop(100);

		// Adds rows from last built to first, so the last file read appears at the top;
		// removeTabRow relies on this order.
		for (int i = rows.size() - 1; i >= 0; i--) {
			table.row().padLeft(5);
			table.add(rows.get(i)).align(Align.left);

			// Reassigned on each pass; it ends as the table's cell array, and stays null when
			// there are no rows.
			cells = table.getCells();
		}

		// init gallery is empty
		imageGalleryIsEmpty = new Image(assets.getTextureDrawable("ui/gallery_screen/gallery_is_empty_01.png"));
		// Centres the empty-gallery image on the point (360, 640).
		imageGalleryIsEmpty.setPosition(360 - imageGalleryIsEmpty.getPrefWidth() / 2,
			640 - imageGalleryIsEmpty.getHeight() / 2);
		stage.addActor(imageGalleryIsEmpty);
		imageGalleryIsEmpty.setVisible(false);

		// Checks rows, not files, so a gallery whose files were all deleted for missing thumbnails
		// shows as empty too.
		if (rows.isEmpty()) {
			imageGalleryIsEmpty.setVisible(true);
		}

		table.defaults().expandX().space(4);
		tableHorizontal.defaults().expandX().space(4);

		horizontalScroll.setPosition(0, 0);
		horizontalScroll.setSize(Const.WIDTH, Const.HEIGHT);
		horizontalScroll.setVisible(false);

		tableHorizontal.setPosition(0, 0, Align.bottomLeft);
		tableHorizontal.setSize(Const.WIDTH, Const.HEIGHT);

		container.add(scroll).expand().fill();

	}

	/**
	 * Builds a new share window with three entries. Each one closes the window, unchecks the share
	 * button and calls the Android gallery hook with a different flag set for the active
	 * thumbnail. It is called on every showPreview.
	 */
	private void initShareWindow () {
		shareWindow = new GalleryShareWindow(assets, stage, dialogRedSkin);
		shareWindow.addButton("ui/settings/share_fb.png", new CustomLabel("Share on Facebook", skin, "chocoplain10", "white") //
			.setFontScaleCustom(0.6f), Align.left, new WindowEventListener() {
			@Override
			public void windowButtonClicked () {
				shareWindow.setVisibleWindow(false);
				shareButton.setChecked(false);

				if (ScreenManager.getInstance().getAndroidEventListener() != null) {
					ScreenManager.getInstance().getAndroidEventListener().addPhotoToGallery(activeJsonSavedData.getThumbnailPath(),
						false, true, false, false);
				}
			}

			@Override
			public void windowDisabledButtonClicked () {

			}
		});

		shareWindow.addButton("ui/settings/ico_instagram.png", new CustomLabel("Share on Instagram", skin, "chocoplain10", "white")
			.setFontScaleCustom(0.6f), Align.left, new WindowEventListener() {
			@Override
			public void windowButtonClicked () {
				shareWindow.setVisibleWindow(false);
				shareButton.setChecked(false);

				if (ScreenManager.getInstance().getAndroidEventListener() != null) {
					ScreenManager.getInstance().getAndroidEventListener().addPhotoToGallery(activeJsonSavedData.getThumbnailPath(),
						false, false, true, false);
				}
			}

			@Override
			public void windowDisabledButtonClicked () {

			}
		});

		shareWindow.addButton("ui/settings/ico_share_photo.png", new CustomLabel("Share a photo", skin, "chocoplain10", "white")
			.setFontScaleCustom(0.6f), Align.left, new WindowEventListener() {
			@Override
			public void windowButtonClicked () {
				if (ScreenManager.getInstance().getAndroidEventListener() != null) {
					ScreenManager.getInstance().getAndroidEventListener().addPhotoToGallery(activeJsonSavedData.getThumbnailPath(),
						true, false, false, false);
				}

				shareWindow.setVisibleWindow(false);
				shareButton.setChecked(false);

			}

			@Override
			public void windowDisabledButtonClicked () {

			}
		});

	}

	/**
	 * Builds the bottom tools bar over a solid background made from uiColorBackground, so
	 * initUIColorBackground must run first.
	 */
	private void initToolsWindow () {
		toolsWindow = new Window("", skin);
		toolsWindow.setMovable(false);

		toolsWindow.background(new TextureRegionDrawable(new TextureRegion(new Texture(uiColorBackground))));

		Table tableButtons = new Table();

		final ImageButton saveAsJPGButton = new ImageButton(HelperUI.createButtonSkin(assets,
			"ui/gallery_screen/edit_off.png", "ui/gallery_screen/edit_on.png"));
		final ImageButton setAsWallpaperButton = new ImageButton(HelperUI.createButtonSkin(assets,
			"ui/gallery_screen/set_wallpaper_off.png", "ui/gallery_screen/set_wallpaper_on.png"));
		shareButton = new ImageButton(HelperUI.createButtonSkin(assets, "ui/gallery_screen/share_off.png",
			"ui/gallery_screen/share_on.png"));
		final ImageButton deleteButton = new ImageButton(HelperUI.createButtonSkin(assets, "ui/gallery_screen/delete_off.png",
			"ui/gallery_screen/delete_on.png"));

		// init listeners
		saveAsJPGButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				// The button unchecks itself right after acting; the change event that unchecking
				// fires fails the isChecked test and does nothing.
				if (saveAsJPGButton.isChecked()) {
					saveAsJPGButton.setChecked(false);

					if (ScreenManager.getInstance().getAndroidEventListener() != null) {
						ScreenManager.getInstance().getAndroidEventListener().addPhotoToGallery(activeJsonSavedData.getThumbnailPath(),
							false, false, false, true);
					}
				}
			}
		});

		setAsWallpaperButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				// Unchecked again only after the wallpaper callback runs on a later frame.
				// Unchecking fires this listener again, and that branch closes any open dialog.
				if (setAsWallpaperButton.isChecked()) {
					saveWorkForWallpaper(new OnSaveEventListener() {
						@Override
						public void onScreenShotTaken () {
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run () {
									if (ScreenManager.getInstance().getAndroidEventListener() != null) {
										ScreenManager.getInstance().getAndroidEventListener().setWallpaper();
									}
									setAsWallpaperButton.setChecked(false);
								}
							});

						}

						@Override
						public void onScreenShotTaken (String filePath, String fileName) {

						}

						@Override
						public void onScreenShotTaken (String loadImagePath, String fileName, String nameOfAlbum, boolean this_is_sharing) {

						}
					});
				} else {
					if (dialog != null) {
						hideDialog();
					}
				}
			}
		});

		shareButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				// Calls the Android hook directly and unchecks at once, so the button never stays
				// checked.
				if (shareButton.isChecked()) {
					if (ScreenManager.getInstance().getAndroidEventListener() != null) {
						ScreenManager.getInstance().getAndroidEventListener().addPhotoToGallery(activeJsonSavedData.getThumbnailPath(),
							true, false, false, false);
					}

					shareButton.setChecked(false);
				}
			}
		});

		deleteButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				// Checking opens the delete dialog for the active work. Unchecking, which the
				// dialog's buttons cause through uncheckAll, hides the dialog.
				if (deleteButton.isChecked()) {
					initDeleteDialog(activeFile, activeJsonSavedData, activeIndex);
				} else {
					if (dialog != null) {
						hideDialog();
					}
				}

			}
		});

		// At most one grouped button is checked, none is required, and checking another unchecks
		// the previous one. The wallpaper button is not in the group.
		buttonGroup = new ButtonGroup(saveAsJPGButton, shareButton, deleteButton);
		buttonGroup.setMaxCheckCount(1);
		buttonGroup.setMinCheckCount(0);
		buttonGroup.setUncheckLast(true);

		tableButtons.add(setAsWallpaperButton).pad(15).padLeft(20);
		tableButtons.add(shareButton).pad(15).padLeft(20);
		tableButtons.add(deleteButton).pad(15).padLeft(20);

		toolsWindow.row();
		toolsWindow.setWidth(Const.WIDTH);
		toolsWindow.setHeight(120);
		toolsWindow.setX(0);
		toolsWindow.setY(0);

		toolsWindow.add(tableButtons).expand().fill();
		toolsWindow.setVisible(false);

	}

	/**
	 * Solid blue 100x100 pixmap used for the tools bar background; disposeScreen disposes it.
	 */
	private void initUIColorBackground () {
		uiColorBackground = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
		uiColorBackground.setColor(0.06667f, 0.29412f, 0.76078f, 1);
		uiColorBackground.fill();
	}

	private void removeTabRow (int index) {
		// Rows were added to the table in reverse order, so the row built at position i sits in
		// cell (size - 1 - i), while the preview strip keeps build order and uses index directly.
		cells.get(cells.size - 1 - index).clearActor();
		cellsPreview.get(index).clearActor();
		// Buttons and rows are removed by list position (listIndex), not by build position; they
		// differ once a row was already removed, since cells are cleared, not removed, so cell
		// counts never shrink.
		buttons.remove(listIndex);
		rows.remove(listIndex);

	}

	/**
	 * Copies the active thumbnail to a fixed wallpaper path, overwriting any earlier copy, then
	 * calls only the no-argument callback.
	 */
	private void saveWorkForWallpaper (OnSaveEventListener onSaveEventListener) {

		Gdx.files.external(activeJsonSavedData.getThumbnailPath()).copyTo(
			Gdx.files.external("/NumberColoring/.wallpaper/wallpaperImage.png"));

		if (onSaveEventListener != null) {
			onSaveEventListener.onScreenShotTaken();
		}
	}

	private void setScroll (int listIndex) {
		// Maps a list position to a scroll fraction: with 5 buttons, position 2 gives 2 / 4 = 0.5.
		// A single button is the only page, at 0.
		horizontalScroll.setScrollPercentX(buttons.size() > 1 ? (float)listIndex / (buttons.size() - 1) : 0);

	}

	/**
	 * Adds the strip, preview image and tools bar to the stage in that order, so the tools bar is
	 * drawn on top. Hides the list and marks the preview open. With the animation, the strip is
	 * scrolled to listIndex on a later frame and the preview image is hidden after 0.2 s; without
	 * it, the caller sets the scroll.
	 */
	private void showPreview (boolean isActionVisible) {
		stage.addActor(horizontalScroll);
		stage.addActor(previewImage);
		stage.addActor(toolsWindow);

		initShareWindow();

		scroll.setVisible(false);

		// The animated path is used when a row is tapped; flings pass false and scroll the strip
		// themselves after this call.
		if (isActionVisible) {
			horizontalScroll.addAction(sequence(run(new Runnable() {
				@Override
				public void run () {
					horizontalScroll.setVisible(true);
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run () {
							// Cleared preview cells take no width, so the strip position is the
							// position in buttons.
							setScroll(listIndex);
							// Snaps the shown scroll to the target at once instead of easing
							// toward it, so the strip opens already on the tapped work.
							horizontalScroll.updateVisualScroll();
						}
					});

				}
			}), delay(0.2f), run(new Runnable() {
				@Override
				public void run () {
					previewImage.setVisible(false);
				}
			})));
		} else {
			previewImage.setVisible(false);
			horizontalScroll.setVisible(true);
		}

		toolsWindow.setVisible(true);

		isPreview = true;
	}

	/**
	 * The base class is disposed first, then the gallery's own textures, pixmap and share window.
	 */
	@Override
	public void dispose () {
		super.dispose();
		disposeScreen();
	}

	@Override
	protected void init () {
		// Fades the stage in over one second, lists the gallery files whose names contain "data",
		// and installs the gesture detector ahead of the stage.
		ScreenManager.getInstance().setScreenLocation(ScreenLocation.SCREEN_GALLERY);

		stage.addAction(sequence(Actions.alpha(0), Actions.fadeIn(1f)));
		files = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/.gallery/").list(new FileFilter() {
			@Override
			public boolean accept (File f) {
				if (f.getName().contains("data")) {
					return true;

				}

				return false;
			}
		});

		initGestureDetector();
		// Order matters: the gesture detector gets each event before the stage, and its fling
		// result decides whether the stage also gets it.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(gestureDetector);
		multiplexer.addProcessor(stage);

		Gdx.input.setInputProcessor(multiplexer);

		if (ScreenManager.getInstance().getAndroidEventListener() != null) {
			ScreenManager.getInstance().getAndroidEventListener().logScreenName("GalleryScreen");
		}

	}

	@Override
	public void render (float delta) {
		super.render(delta);

		// Raises the container alpha by 0.04 per frame, clamped at 1, so it is fully opaque after
		// 25 frames.
		if (currentAlpha < 1.0f) {
			currentAlpha += 0.04f;

			if (currentAlpha > 1f) {
				currentAlpha = 1f;
			}

			Color c = container.getColor();
			container.setColor(c.r, c.g, c.b, currentAlpha);

		}

		stage.act();
		stage.draw();

		// The list is built after the first draw, once files is set; the progress bar is then
		// hidden and the flag keeps this from running again.
		if (files != null && !scrollPaneLoaded) {
			initScrollPane();

			if (ScreenManager.getInstance().getAndroidEventListener() != null) {
				ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Please wait...");
			}

			scrollPaneLoaded = true;
		}

		// Handles the Android back key once per press through backPressed.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			backPressed();
		}
	}

	@Override
	public void resume () {
		super.resume();
	}
}
