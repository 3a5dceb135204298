/*
 * Declares the app's storage locations and its bundled and remote asset names as String constants
 * on an interface, read elsewhere as Paths.Name or inherited by implementing it. The values form
 * groups: absolute storage folders built on one root, output image files, relative names for
 * textures, particles, skins and UI images, and per-template sets of line image, thumbnail, data
 * JSON and filled image, many with a plain and a filled remote URL. Nothing here runs; a
 * template's fields belong together only through the shared number in their constant names.
 * Interface fields are implicitly public static final and these are constant expressions, so
 * compilers copy the values into using classes.
 */
package com.jalbeza.app.number_coloring.assets;

/**
 * Local project assets paths.
 */
public interface Paths {

    /**
     * Starts and ends with a slash, so each folder below is formed by plain concatenation with no
     * separator added. It contains the same dotted name as this Java package. Dropping the
     * trailing slash would glue every derived folder name onto "files", changing all three storage
     * folders at once.
     */
    String RootDirectory = "/Android/data/com.jalbeza.app.number_coloring/files/";

    /**
     * Concatenation with the root gives
     * "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/". The trailing slash
     * lets callers append a file name directly.
     */
    String SavedWorksPath = RootDirectory + "savedWorks/";

    /**
     * Resolves to the root followed by downloaded/ and ends in a slash so a file name can be
     * appended directly. Because it is built from RootDirectory, changing the root moves this
     * folder and both saved-works folders together.
     */
    String DownloadedTemplatesPath = RootDirectory + "downloaded/";

    /**
     * The folder name starts with a dot, giving
     * "/Android/data/com.jalbeza.app.number_coloring/files/.gallery/". The trailing slash has
     * the same purpose as in the folders above.
     */
    String SavedWorksGallery = RootDirectory + ".gallery/";

    /**
     * Has no leading slash, unlike WallpaperPath, so it is a relative path whose base depends on
     * how the caller resolves it. It shares the NumberColoring/.wallpaper folder with the
     * wallpaper and gallery images but has its own file name, so the three files never share a
     * name.
     */
    String SharePath = "NumberColoring/.wallpaper/shareImage.png";

    /**
     * The only one of the three .wallpaper files written with a leading slash, so it is absolute
     * in form while the other two are relative. Joining it to a base string that already ends in a
     * slash yields a double slash.
     */
    String WallpaperPath = "/NumberColoring/.wallpaper/wallpaperImage.png";

    /**
     * Relative like SharePath and kept in the same folder; galleryImage.png differs from
     * shareImage.png and wallpaperImage.png, so each of the three output files has its own name.
     */
    String TemplateGalleryPath = "NumberColoring/.wallpaper/galleryImage.png";

    // SCENE ASSETS

    String Tex01 = "texture/01.png";
    /**
     * Each texture from 01 to 32 has a full image and a thumbnail in texture/, both PNG and named
     * by a two-digit number; the thumbnail adds _thumb before the extension, so Tex07 is
     * texture/07.png and Tex07_thumb is texture/07_thumb.png.
     */
    String Tex01_thumb = "texture/01_thumb.png";

    String Tex02 = "texture/02.png";
    String Tex02_thumb = "texture/02_thumb.png";

    String Tex03 = "texture/03.png";
    String Tex03_thumb = "texture/03_thumb.png";

    String Tex04 = "texture/04.png";
    String Tex04_thumb = "texture/04_thumb.png";

    String Tex05 = "texture/05.png";
    String Tex05_thumb = "texture/05_thumb.png";

    String Tex06 = "texture/06.png";
    String Tex06_thumb = "texture/06_thumb.png";

    String Tex07 = "texture/07.png";
    String Tex07_thumb = "texture/07_thumb.png";

    String Tex08 = "texture/08.png";
    String Tex08_thumb = "texture/08_thumb.png";

    String Tex09 = "texture/09.png";
    String Tex09_thumb = "texture/09_thumb.png";

    /**
     * From Tex10 onward the numbers need no padding, but constant names and file names keep the
     * same two-digit form throughout 01 to 32, so in this series the constant number always equals
     * the file number.
     */
    String Tex10 = "texture/10.png";
    String Tex10_thumb = "texture/10_thumb.png";

    String Tex11 = "texture/11.png";
    String Tex11_thumb = "texture/11_thumb.png";

    String Tex12 = "texture/12.png";
    String Tex12_thumb = "texture/12_thumb.png";

    String Tex13 = "texture/13.png";
    String Tex13_thumb = "texture/13_thumb.png";

    String Tex14 = "texture/14.png";
    String Tex14_thumb = "texture/14_thumb.png";

    String Tex15 = "texture/15.png";
    String Tex15_thumb = "texture/15_thumb.png";

    String Tex16 = "texture/16.png";
    String Tex16_thumb = "texture/16_thumb.png";

    String Tex17 = "texture/17.png";
    String Tex17_thumb = "texture/17_thumb.png";

    String Tex18 = "texture/18.png";
    String Tex18_thumb = "texture/18_thumb.png";

    String Tex19 = "texture/19.png";
    String Tex19_thumb = "texture/19_thumb.png";

    String Tex20 = "texture/20.png";
    String Tex20_thumb = "texture/20_thumb.png";

    String Tex21 = "texture/21.png";
    String Tex21_thumb = "texture/21_thumb.png";

    String Tex22 = "texture/22.png";
    String Tex22_thumb = "texture/22_thumb.png";

    String Tex23 = "texture/23.png";
    String Tex23_thumb = "texture/23_thumb.png";

    String Tex24 = "texture/24.png";
    String Tex24_thumb = "texture/24_thumb.png";

    String Tex25 = "texture/25.png";
    String Tex25_thumb = "texture/25_thumb.png";

    String Tex26 = "texture/26.png";
    String Tex26_thumb = "texture/26_thumb.png";

    String Tex27 = "texture/27.png";
    String Tex27_thumb = "texture/27_thumb.png";

    String Tex28 = "texture/28.png";
    String Tex28_thumb = "texture/28_thumb.png";

    String Tex29 = "texture/29.png";
    String Tex29_thumb = "texture/29_thumb.png";

    String Tex30 = "texture/30.png";
    String Tex30_thumb = "texture/30_thumb.png";

    String Tex31 = "texture/31.png";
    String Tex31_thumb = "texture/31_thumb.png";

    String Tex32 = "texture/32.png";
    /**
     * Tex32 ends the zero-padded series. The entries that follow use unpadded constant names whose
     * numbers do not match their file names, so their files must be read from the strings.
     */
    String Tex32_thumb = "texture/32_thumb.png";



    /**
     * Tex1 to Tex6 are separate constants from Tex01 to Tex06 and point to other files: Tex1 is
     * texture/tex2.jpg, while Tex01 is texture/01.png. Choosing the constant with or without the
     * leading zero changes both the image and its format.
     */
    String Tex1 = "texture/tex2.jpg";
    String Tex1_thumb = "texture/tex2_thumb.jpg";

    /**
     * The full image carries _200 in its name while its thumbnail drops it, so the thumbnail
     * cannot be formed by inserting _thumb into the full name: tex7_200.jpg pairs with
     * tex7_thumb.jpg. Tex1 above has no _200 and does follow the insert rule.
     */
    String Tex2 = "texture/tex7_200.jpg";
    String Tex2_thumb = "texture/tex7_thumb.jpg";

    /**
     * Tex3 is PNG, while Tex1, Tex2, Tex4, Tex5 and Tex6 are JPEG; its thumbnail keeps the PNG
     * extension, so the format for this group has to come from each constant rather than be
     * assumed.
     */
    String Tex3 = "texture/tex9_200.png";
    String Tex3_thumb = "texture/tex9_thumb.png";

    /**
     * Constant and file numbers diverge in this group: Tex4 names tex10_200.jpg, Tex5
     * tex11_200.jpg and Tex6 tex12_200.jpg, each with a thumbnail that drops _200.
     */
    String Tex4 = "texture/tex10_200.jpg";
    String Tex4_thumb = "texture/tex10_thumb.jpg";

    String Tex5 = "texture/tex11_200.jpg";
    String Tex5_thumb = "texture/tex11_thumb.jpg";

    String Tex6 = "texture/tex12_200.jpg";
    String Tex6_thumb = "texture/tex12_thumb.jpg";

    /**
     * Tex33 continues the numbering after Tex32 but not its file naming: the full image ends in
     * _v3 while the thumbnail omits it, so wzorek1_v3.png pairs with wzorek1_thumb.png.
     */
    String Tex33 = "texture/wzorek1_v3.png";
    String Tex33_thumb = "texture/wzorek1_thumb.png";

    /**
     * NullTex is the one texture here without a thumbnail constant; every texture declared above
     * it has one. It names texture/white.png.
     */
    String NullTex = "texture/white.png";

    /**
     * The glitter textures split like Tex33: the full image ends in _v2 and the thumbnail omits
     * it, so silver_glitter_v2.png pairs with silver_glitter_thumb.png.
     */
    String TexSilverGlitter = "texture/silver_glitter_v2.png";
    String TexSilverGlitter_thumb = "texture/silver_glitter_thumb.png";

    /**
     * The gold pair has the same shape as the silver one, with gold in place of silver in both
     * names and _v2 only on the full image.
     */
    String TexGoldGlitter = "texture/gold_glitter_v2.png";
    String TexGoldGlitter_thumb = "texture/gold_glitter_thumb.png";

    /**
     * Names the particles folder without a trailing slash, unlike the storage folders, so
     * appending a file name needs a separator; PARTICLES_STARS is such a joined path,
     * particles/stars.part.
     */
    String PARTICLES_PARTICLE = "particles";
    String PARTICLES_STARS = "particles/stars.part";

    // UI PATHS
    String DefaultSkin = "ui/uiskin.json";
    /**
     * Each dialog skin comes as a .json and an .atlas constant with the same folder and base name,
     * dialog_skin and dialog_magic_coloring. DefaultSkin on the line above has no atlas constant
     * of its own and sits directly in ui/.
     */
    String DialogSkin = "ui/dialogs/dialog_skin.json";
    String DialogSkinAtlas = "ui/dialogs/dialog_skin.atlas";
    String DialogMagicColoringSkin = "ui/dialogs/dialog_magic_coloring.json";
    String DialogMagicColoringSkinAtlas = "ui/dialogs/dialog_magic_coloring.atlas";

    /**
     * The two menu backgrounds are both JPEGs but in different folders: the first under
     * ui/category_screen, the second directly under ui/.
     */
    String MenuBackground = "ui/category_screen/categories_background.jpg";
    String MenuBackground2= "ui/menu_01_tlo.jpg";

    /**
     * SelectedColor lives in ui/tools_table, while the toolbar buttons further down live in
     * ui/tools_table_coloring; the two folder names differ, so neither path can be built from the
     * other's folder.
     */
    String SelectedColor = "ui/tools_table/selectedColor.png";

    String ButtonBackground = "ui/button.png";
    String ButtonBackgroundChecked = "ui/buttonchecked.png";
    String Frame = "ui/frame.png";
    String FrameRed = "ui/frame_red.png";
    /**
     * The dot constants carry a size of 70 or 112 in their names, but only the 70 variants carry
     * the number in the file name: DotShadow70 is dot_shadow70.png and DotShadow112 is
     * dot_shadow.png. DotWhite70 has no 112 counterpart.
     */
    String DotWhite70 = "ui/dot_white70.png";
    String DotShadow70 = "ui/dot_shadow70.png";
    String DotShadow2_70 = "ui/dot_shadow2_70.png";
    String DotShadow112 = "ui/dot_shadow.png";
    String DotShadow2_112 = "ui/dot_shadow2.png";
    /**
     * Both temporary template icons are JPEGs directly under ui/, told apart by the 2 suffix on
     * the second file name.
     */
    String TemplateTmpIcon = "ui/temp_icon.jpg";
    String TemplateTmpIcon2 = "ui/temp_icon2.jpg";
    /**
     * The ending dialog is made of separate images in ui/dialogs: a box, two text labels and an OK
     * button, all with the congratulations_01 prefix. EndingDialogPOD is the one in this group
     * whose file name lies outside that prefix.
     */
    String EndingDialog = "ui/dialogs/congratulations_01_box.png";
    String EndingDialogLabel01 = "ui/dialogs/congratulations_01_text1.png";
    String EndingDialogLabel02 = "ui/dialogs/congratulations_01_text2.png";
    String EndingDialogPOD = "ui/dialogs/komunikat_03.png";
    String EndingDialogOkButton = "ui/dialogs/congratulations_01_ok.png";
    String StepsCounter = "ui/counter.png";

    /**
     * NewLabel and NewLabelTexture point to different files, new_02.png and new_label.png, so the
     * two constants are not interchangeable.
     */
    String NewLabel = "ui/new_02.png";
    String NewLabelTexture = "ui/new_label.png";

    /**
     * The two lock icons are ico_star2.png for LockIcon and ico_heart_2.png for AdrewardLockIcon;
     * only the second has an underscore before its 2.
     */
    String LockIcon = "ui/ico_star2.png";
    String AdrewardLockIcon = "ui/ico_heart_2.png";

    String DisabledColorButton = "ui/color_disabled.png";

    // Prefix of the hint bulb images
    String HintPath = "ui/hint/but01_bulb_";
    /**
     * Unlike HintPath, this is a complete file name with extension, kept in the same ui/hint
     * folder as the bulb images.
     */
    String HintAdRewardsText = "ui/hint/watch_video_01_txt.png";

    /**
     * ShowToolsButton and HideToolsButton use the file names show.png and hide.png rather than the
     * _active and _inactive suffixes that most other toolbar images in this folder use.
     */
    String ShowToolsButton = "ui/tools_table_coloring/show.png";
    String HideToolsButton = "ui/tools_table_coloring/hide.png";
    /**
     * Continue and create-new buttons sit directly under ui/, not in the toolbar folder, and both
     * carry the _01 suffix in their file names.
     */
    String ContinueButton = "ui/continue_01.png";
    String CreateNewButton = "ui/create_new_01.png";
    String UndoActive = "ui/tools_table_coloring/undo_active.png";
    String UndoInactive = "ui/tools_table_coloring/undo_inactive.png";
    String HintActive = "ui/tools_table_coloring/hint_active.png";
    String HintInactive = "ui/tools_table_coloring/hint_inactive.png";
    /**
     * SelectBrush has no state in its constant name but points to the _inactive file, while
     * SelectBrushActive points to the _active one. The large brush follows the same rule with
     * _large before the state.
     */
    String SelectBrush = "ui/tools_table_coloring/select_brush_inactive.png";
    String SelectBrushActive = "ui/tools_table_coloring/select_brush_active.png";
    String SelectBrushLarge = "ui/tools_table_coloring/select_brush_large_inactive.png";
    String SelectBrushLargeActive = "ui/tools_table_coloring/select_brush_large_active.png";
    String EraserActive = "ui/tools_table_coloring/eraser_active.png";
    String EraserInactive = "ui/tools_table_coloring/eraser_inactive.png";
    /**
     * Settings breaks the suffix pattern: the active state is settings_1.png and the inactive
     * state is plain settings.png.
     */
    String SettingsActive = "ui/tools_table_coloring/settings_1.png";
    String SettingsInactive = "ui/tools_table_coloring/settings.png";
    /**
     * The file names use fullScreen with a capital S while the constants use Fullscreen; on
     * case-sensitive storage only the exact spelling in the string matches the file.
     */
    String FullscreenActive = "ui/tools_table_coloring/fullScreen_active.png";
    String FullscreenInactive = "ui/tools_table_coloring/fullScreen_inactive.png";

    /**
     * Settings button images live in ui/settings. Six actions have a _disabled twin: save as JPG,
     * save to gallery, set as wallpaper, share photo, Facebook share and Instagram share. Clear
     * all, debug fill, no ads and contact support have one image each.
     */
    String ButtonSettingsClearAll = "ui/settings/clear_all.png";
    String ButtonSettingsDebugFill = "ui/settings/debug_button.png";
    String ButtonSettingsSaveAsJpg = "ui/settings/ico_save_as_jpg.png";
    String ButtonSettingsSaveAsJpgDisabled = "ui/settings/ico_save_as_jpg_disabled.png";

    String ButtonSettingsSaveToGallery = "ui/settings/ico_save_to_gallery.png";
    String ButtonSettingsSaveToGalleryDisabled = "ui/settings/ico_save_to_gallery_disabled.png";

    String ButtonSettingsSetAsWallpaper = "ui/settings/ico_set_as_wallpaper.png";
    String ButtonSettingsSetAsWallpaperDisabled = "ui/settings/ico_set_as_wallpaper_disabled.png";

    String ButtonSettingsSharePhoto = "ui/settings/ico_share_photo.png";
    String ButtonSettingsSharePhotoDisabled = "ui/settings/ico_share_photo_disabled.png";

    /**
     * The Facebook pair lacks the ico_ prefix used by most of its neighbours, being share_fb.png
     * and share_fb_disabled.png.
     */
    String ButtonSettingsShareFB = "ui/settings/share_fb.png";
    String ButtonSettingsShareFBDisabled = "ui/settings/share_fb_disabled.png";

    String ButtonSettingsShareInstagram = "ui/settings/ico_instagram.png";
    String ButtonSettingsShareInstagramDisabled = "ui/settings/ico_instagram_disabled.png";

    String ButtonSettingsNoAds = "ui/settings/ico_no_ads.png";
    String ButtonSettingsContactSupport = "ui/settings/contact_support.png";


    /**
     * Ad-reward, rating and delete dialog images share ui/dialogs. The delete dialog is a box plus
     * separate yes and no images, and the rating dialog a box plus a second box image held in a
     * button constant.
     */
    String AdRewardsDialog = "ui/dialogs/adrewards_01_box.png";
    String AppraterDialog = "ui/dialogs/rate_01_box.png";
    String AppraterButton = "ui/dialogs/rate_01_box2.png";
    String DeleteDialog = "ui/dialogs/delete_01_box1.png";
    String DeleteDialogButtonNo = "ui/dialogs/delete_01_box_no.png";
    String DeleteDialogButtonYes = "ui/dialogs/delete_01_box_yes.png";
    /**
     * ExitButtonWindow stays in ui/dialogs, but LabelWorkFinished sits directly in ui/, so the two
     * do not share a folder despite being declared together.
     */
    String ExitButtonWindow = "ui/dialogs/panel_x.png";
    String LabelWorkFinished = "ui/ico_check3.png";

    /**
     * The subscription screen is one background and three box images; the boxes are numbered 1 to
     * 3 in both constant and file names.
     */
    String SubscriptionBackground = "ui/dialogs/ekran_kupna_01_tlo.png";
    String SubscriptionButton1 = "ui/dialogs/ekran_kupna_01_box1.png";
    String SubscriptionButton2 = "ui/dialogs/ekran_kupna_01_box2.png";
    String SubscriptionButton3 = "ui/dialogs/ekran_kupna_01_box3.png";

    // Discount offer
    String Button_X = "ui/discount_offer/button_x.png";
    /**
     * Discount images share ui/discount_offer. The 30 and 50 constants map to files by order, not
     * number: DiscountButton_Offer30 is crown1.png and DiscountButton_Offer50 is crown2.png, while
     * the discount labels keep 30 and 50 in their file names.
     */
    String BuyNowButton = "ui/discount_offer/plansza_inna_01_buy_now.png";
    String DiscountButton_Offer30 = "ui/discount_offer/crown1.png";
    String DiscountButton_Offer50 = "ui/discount_offer/crown2.png";
    String DiscountLabel30 = "ui/discount_offer/plansza_inna_01_30_discount.png";
    String DiscountLabel50 = "ui/discount_offer/plansza_inna_01_50_discount.png";
    /**
     * Each promo level has an active and an inactive image, giving four files for the two levels,
     * with the level number kept in every file name.
     */
    String Promo30Active = "ui/discount_offer/promo30_active.png";
    String Promo30Inactive = "ui/discount_offer/promo30_inactive.png";
    String Promo50Active = "ui/discount_offer/promo50_active.png";
    String Promo50Inactive = "ui/discount_offer/promo50_inactive.png";
    String RemainingTimeLabel = "ui/discount_offer/plansza_inna_01_licznik.png";
    String SpecialOfferLabel = "ui/discount_offer/plansza_inna_01_30_special_offer.png";
    /**
     * These two constants use lower-case and camel-case names unlike the capitalised names around
     * them; their files sit in the same discount_offer folder.
     */
    String sub_info_box = "ui/discount_offer/ekran_kupna_promo_01_box1.png";
    String whiteLine = "ui/discount_offer/whiteLine.png";

    String InappBadge = "ui/badge.png";

    String ButtonNext = "ui/button_next.png";
    String ButtonPrevious = "ui/button_previous.png";

    /**
     * TabOn and TabOff are a generic pair, while the All, Categories and My Works tabs each have
     * their own on/off pair; all eight files sit directly under ui/.
     */
    String TabOn = "ui/tab_on.png";
    String TabOff = "ui/tab_off.png";
    String TabAllOn = "ui/all_on.png";
    String TabAllOff = "ui/all_off.png";
    String TabCategoriresOn = "ui/categories_on.png";
    String TabCategoriesOff = "ui/categories_off.png";
    String TabMyWorksOn = "ui/my_works_on.png";
    String TabMyWorksOff = "ui/my_works_off.png";

    /**
     * Gallery screen buttons come in four pairs; the plain constant maps to the _off file and the
     * Active constant to the _on file, so ButtonDelete is delete_off.png and ButtonDeleteActive is
     * delete_on.png.
     */
    String ButtonShare = "ui/gallery_screen/share_off.png";
    String ButtonShareActive = "ui/gallery_screen/share_on.png";
    String ButtonEdit = "ui/gallery_screen/edit_off.png";
    String ButtonEditActive = "ui/gallery_screen/edit_on.png";
    String ButtonDelete = "ui/gallery_screen/delete_off.png";
    String ButtonDeleteActive = "ui/gallery_screen/delete_on.png";
    String ButtonWallpaper = "ui/gallery_screen/set_wallpaper_off.png";
    String ButtonWallpaperActive = "ui/gallery_screen/set_wallpaper_on.png";
    /**
     * The empty-gallery image shares ui/gallery_screen with the gallery buttons but has no on/off
     * variant.
     */
    String GalleryIsEmpty = "ui/gallery_screen/gallery_is_empty_01.png";


    /**
     * Test template 2 keeps its four files in templates/test2. Its thumbnail name is built from
     * the image name, but the data and colored files use the generic names data.json and
     * filled.png, so they cannot be found by transforming the image name.
     */
    String TemplateTest2Path = "templates/test2/tatuaz_serce_01_biale_tlo.png";
    String TemplateTest2ThumbPath = "templates/test2/tatuaz_serce_01_biale_tlo_thumb.png";
    String TemplateTest2DataPath = "templates/test2/data.json";
    String TemplateTest2ColoredPath = "templates/test2/filled.png";

    /**
     * Test template 3 builds all three extra names from the image base aquarium:
     * aquarium_thumb.png, aquarium_data.json and aquarium_filled.png, all in templates/test3.
     */
    String TemplateTest3Path = "templates/test3/aquarium.png";
    String TemplateTest3ThumbPath = "templates/test3/aquarium_thumb.png";
    String TemplateTest3DataPath = "templates/test3/aquarium_data.json";
    String TemplateTest3ColoredPath = "templates/test3/aquarium_filled.png";

    /**
     * These four names have no folder prefix, unlike every other template entry, and contain a
     * space. The same base name appears under templates/update4 in Template108, so the two sets
     * point to different locations despite sharing file names.
     */
    String TemplateTestPath = "delfiny_popr_do_number coloring.png";
    String TemplateTestColoredPath = "delfiny_popr_do_number coloring_filled.png";
    String TemplateTestThumbPath = "delfiny_popr_do_number coloring_thumb.png";
    String TemplateTestDataPath = "delfiny_popr_do_number coloring_data.json";

    /**
     * Category tiles are PNGs in ui/category_screen, each named category_ plus the lower-case
     * category word; there are fifteen of them.
     */
    String CategoryAbstracts = "ui/category_screen/category_abstracts.png";
    String CategoryAnimals = "ui/category_screen/category_animals.png";
    String CategoryCars = "ui/category_screen/category_cars.png";
    String CategoryCartoons = "ui/category_screen/category_cartoons.png";
    String CategoryFantasy = "ui/category_screen/category_fantasy.png";
    String CategoryFashion = "ui/category_screen/category_fashion.png";
    String CategoryFlorals = "ui/category_screen/category_florals.png";
    String CategoryFood = "ui/category_screen/category_food.png";
    String CategoryHearts = "ui/category_screen/category_hearts.png";
    String CategoryLandsacpes = "ui/category_screen/category_landscapes.png";
    String CategoryMandalas = "ui/category_screen/category_mandalas.png";
    String CategoryManga = "ui/category_screen/category_manga.png";
    String CategoryOthers = "ui/category_screen/category_others.png";
    String CategoryPeople = "ui/category_screen/category_people.png";
    String CategorySkulls = "ui/category_screen/category_skulls.png";

    /**
     * Each template from 59 on has six constants: local line image, thumbnail, data JSON and
     * filled image, plus remote URLs for the line and filled images. Local names keep the space in
     * "do_number coloring", while the URLs use an underscore there, so a URL's file name need not
     * equal the local one.
     */
    String Template59Path = "templates/update1/akwarium-001_do_number coloring.png";
    String Template59ThumbPath = "templates/update1/akwarium-001_do_number coloring_thumb.png";
    String Template59DataPath = "templates/update1/akwarium-001_do_number coloring_data.json";
    String Template59ColoredPath = "templates/update1/akwarium-001_do_number coloring_filled.png";
    /**
     * Both URLs of a template share the same folder segment after the host and differ only by
     * _filled before .png, so the filled URL is the plain URL with _filled inserted.
     */
    String Template59Url = "https://cdn.example/-LHb9XrL1Hj67ziw4b6S/akwarium-001_do_number_coloring.png";
    String Template59ColoredUrl = "https://cdn.example/-LHb9XrL1Hj67ziw4b6S/akwarium-001_do_number_coloring_filled.png";

    /**
     * For template 60 the local base is cameleon_popr1_do_number coloring, giving the _thumb.png,
     * _data.json and _filled.png locals; the URL base swaps the space for an underscore, giving
     * cameleon_popr1_do_number_coloring.png.
     */
    String Template60Path = "templates/update1/cameleon_popr1_do_number coloring.png";
    String Template60ThumbPath = "templates/update1/cameleon_popr1_do_number coloring_thumb.png";
    String Template60DataPath = "templates/update1/cameleon_popr1_do_number coloring_data.json";
    String Template60ColoredPath = "templates/update1/cameleon_popr1_do_number coloring_filled.png";
    String Template60Url = "https://cdn.example/-LHbAz4pALLritjvvP8B/cameleon_popr1_do_number_coloring.png";
    String Template60ColoredUrl = "https://cdn.example/-LHbAz4pALLritjvvP8B/cameleon_popr1_do_number_coloring_filled.png";

    /**
     * Same update1 pattern: the local flowers_do_number coloring base keeps its space, while the
     * remote flowers_do_number_coloring name uses an underscore.
     */
    String Template61Path = "templates/update1/flowers_do_number coloring.png";
    String Template61ThumbPath = "templates/update1/flowers_do_number coloring_thumb.png";
    String Template61DataPath = "templates/update1/flowers_do_number coloring_data.json";
    String Template61ColoredPath = "templates/update1/flowers_do_number coloring_filled.png";
    String Template61Url = "https://cdn.example/-LHbBB5COV8Durr-VJFK/flowers_do_number_coloring.png";
    String Template61ColoredUrl = "https://cdn.example/-LHbBB5COV8Durr-VJFK/flowers_do_number_coloring_filled.png";

    /**
     * The kogut base follows the same rule: four local files with a space in their names and two
     * URLs with an underscore in its place.
     */
    String Template62Path = "templates/update1/kogut_do_number coloring.png";
    String Template62ThumbPath = "templates/update1/kogut_do_number coloring_thumb.png";
    String Template62DataPath = "templates/update1/kogut_do_number coloring_data.json";
    String Template62ColoredPath = "templates/update1/kogut_do_number coloring_filled.png";
    String Template62Url = "https://cdn.example/-LHbBLL4MPGCTDDk7Hym/kogut_do_number_coloring.png";
    String Template62ColoredUrl = "https://cdn.example/-LHbBLL4MPGCTDDk7Hym/kogut_do_number_coloring_filled.png";

    /**
     * Here a space also sits inside the base, mandala 005, while do_number_coloring already has
     * underscores; the URL turns that inner space into an underscore, giving
     * mandala_005_do_number_coloring.png.
     */
    String Template63Path = "templates/update1/mandala 005_do_number_coloring.png";
    String Template63ThumbPath = "templates/update1/mandala 005_do_number_coloring_thumb.png";
    String Template63DataPath = "templates/update1/mandala 005_do_number_coloring_data.json";
    String Template63ColoredPath = "templates/update1/mandala 005_do_number_coloring_filled.png";
    String Template63Url = "https://cdn.example/-LHbBedMiBmuDcC1KVpI/mandala_005_do_number_coloring.png";
    String Template63ColoredUrl = "https://cdn.example/-LHbBedMiBmuDcC1KVpI/mandala_005_do_number_coloring_filled.png";

    /**
     * This base has no space, so local and remote file names are identical and differ only in
     * folder: templates/update1 locally, a per-template folder segment remotely.
     */
    String Template64Path = "templates/update1/motyl_seb_01.png";
    String Template64ThumbPath = "templates/update1/motyl_seb_01_thumb.png";
    String Template64DataPath = "templates/update1/motyl_seb_01_data.json";
    String Template64ColoredPath = "templates/update1/motyl_seb_01_filled.png";
    String Template64Url = "https://cdn.example/-LHbC23Fx0cvBBH8joyY/motyl_seb_01.png";
    String Template64ColoredUrl = "https://cdn.example/-LHbC23Fx0cvBBH8joyY/motyl_seb_01_filled.png";

    /**
     * Like the entry above, the base has no space, so the four local names and the two URL file
     * names can be matched character for character apart from folder.
     */
    String Template66Path = "templates/update1/motyl_seb_02.png";
    String Template66ThumbPath = "templates/update1/motyl_seb_02_thumb.png";
    String Template66DataPath = "templates/update1/motyl_seb_02_data.json";
    String Template66ColoredPath = "templates/update1/motyl_seb_02_filled.png";
    String Template66Url = "https://cdn.example/-LHbCJoN8c62-93O6BTA/motyl_seb_02.png";
    String Template66ColoredUrl = "https://cdn.example/-LHbCJoN8c62-93O6BTA/motyl_seb_02_filled.png";

    /**
     * The space in papuga 01 becomes an underscore in both URLs, papuga_01_do_number_coloring.png,
     * while all four local names keep it.
     */
    String Template67Path = "templates/update1/papuga 01_do_number_coloring.png";
    String Template67ThumbPath = "templates/update1/papuga 01_do_number_coloring_thumb.png";
    String Template67DataPath = "templates/update1/papuga 01_do_number_coloring_data.json";
    String Template67ColoredPath = "templates/update1/papuga 01_do_number_coloring_filled.png";
    String Template67Url = "https://cdn.example/-LHbCj3Va2K62IoatHSn/papuga_01_do_number_coloring.png";
    String Template67ColoredUrl = "https://cdn.example/-LHbCj3Va2K62IoatHSn/papuga_01_do_number_coloring_filled.png";

    /**
     * No space in this base, so the URL file names equal the local line and filled names exactly.
     */
    String Template68Path = "templates/update1/rycerz_seb_01.png";
    String Template68ThumbPath = "templates/update1/rycerz_seb_01_thumb.png";
    String Template68DataPath = "templates/update1/rycerz_seb_01_data.json";
    String Template68ColoredPath = "templates/update1/rycerz_seb_01_filled.png";
    String Template68Url = "https://cdn.example/-LHbCssfTcmYy9qGlnVZ/rycerz_seb_01.png";
    String Template68ColoredUrl = "https://cdn.example/-LHbCssfTcmYy9qGlnVZ/rycerz_seb_01_filled.png";

    /**
     * The hyphen in slon-001 is kept in the URLs; only the space before coloring turns into an
     * underscore.
     */
    String Template69Path = "templates/update1/slon-001_do_number coloring.png";
    String Template69ThumbPath = "templates/update1/slon-001_do_number coloring_thumb.png";
    String Template69DataPath = "templates/update1/slon-001_do_number coloring_data.json";
    String Template69ColoredPath = "templates/update1/slon-001_do_number coloring_filled.png";
    String Template69Url = "https://cdn.example/-LHbDJexmyovC6fcAhkE/slon-001_do_number_coloring.png";
    String Template69ColoredUrl = "https://cdn.example/-LHbDJexmyovC6fcAhkE/slon-001_do_number_coloring_filled.png";

    /**
     * tygrys_prosty has no space, so its local and remote names match; only the folder differs.
     */
    String Template70Path = "templates/update1/tygrys_prosty.png";
    String Template70ThumbPath = "templates/update1/tygrys_prosty_thumb.png";
    String Template70DataPath = "templates/update1/tygrys_prosty_data.json";
    String Template70ColoredPath = "templates/update1/tygrys_prosty_filled.png";
    String Template70Url = "https://cdn.example/-LHbDTGoifXc2okcW1Gu/tygrys_prosty.png";
    String Template70ColoredUrl = "https://cdn.example/-LHbDTGoifXc2okcW1Gu/tygrys_prosty_filled.png";

    /**
     * wrozka_01 follows the same no-space case as the entry above, with identical local and remote
     * file names.
     */
    String Template71Path = "templates/update1/wrozka_01.png";
    String Template71ThumbPath = "templates/update1/wrozka_01_thumb.png";
    String Template71DataPath = "templates/update1/wrozka_01_data.json";
    String Template71ColoredPath = "templates/update1/wrozka_01_filled.png";
    String Template71Url = "https://cdn.example/-LHbDbWCcSy_EVi1i7rH/wrozka_01.png";
    String Template71ColoredUrl = "https://cdn.example/-LHbDbWCcSy_EVi1i7rH/wrozka_01_filled.png";

    /**
     * Templates 72 to 76 still use templates/update1, so the constant number alone does not tell
     * which update folder holds a template's files.
     */
    String Template72Path = "templates/update1/ananas_seb_01.png";
    String Template72ThumbPath = "templates/update1/ananas_seb_01_thumb.png";
    String Template72DataPath = "templates/update1/ananas_seb_01_data.json";
    String Template72ColoredPath = "templates/update1/ananas_seb_01_filled.png";
    String Template72Url = "https://cdn.example/-LHbA3uyvhhi5CaMzu7C/ananas_seb_01.png";
    String Template72ColoredUrl = "https://cdn.example/-LHbA3uyvhhi5CaMzu7C/ananas_seb_01_filled.png";

    /**
     * Another no-space base in update1; the thumbnail is the base plus _thumb.png in the same
     * folder as the line image.
     */
    String Template73Path = "templates/update1/animal_seb_01.png";
    String Template73ThumbPath = "templates/update1/animal_seb_01_thumb.png";
    String Template73DataPath = "templates/update1/animal_seb_01_data.json";
    String Template73ColoredPath = "templates/update1/animal_seb_01_filled.png";
    String Template73Url = "https://cdn.example/-LHbAE5k0ScfWYKfSGeY/animal_seb_01.png";
    String Template73ColoredUrl = "https://cdn.example/-LHbAE5k0ScfWYKfSGeY/animal_seb_01_filled.png";

    /**
     * butterfly_do_number coloring has the space, so its URLs read butterfly_do_number_coloring
     * with an underscore while the local files keep the space.
     */
    String Template74Path = "templates/update1/butterfly_do_number coloring.png";
    String Template74ThumbPath = "templates/update1/butterfly_do_number coloring_thumb.png";
    String Template74DataPath = "templates/update1/butterfly_do_number coloring_data.json";
    String Template74ColoredPath = "templates/update1/butterfly_do_number coloring_filled.png";
    String Template74Url = "https://cdn.example/-LHbAlqJW1zs-3pitGC_/butterfly_do_number_coloring.png";
    String Template74ColoredUrl = "https://cdn.example/-LHbAlqJW1zs-3pitGC_/butterfly_do_number_coloring_filled.png";

    /**
     * The base has no space, so each URL ends in the same file name as the matching local image.
     */
    String Template75Path = "templates/update1/kwiat_seb_01.png";
    String Template75ThumbPath = "templates/update1/kwiat_seb_01_thumb.png";
    String Template75DataPath = "templates/update1/kwiat_seb_01_data.json";
    String Template75ColoredPath = "templates/update1/kwiat_seb_01_filled.png";
    String Template75Url = "https://cdn.example/-LHbBUbr1r6hy8x9aDPI/kwiat_seb_01.png";
    String Template75ColoredUrl = "https://cdn.example/-LHbBUbr1r6hy8x9aDPI/kwiat_seb_01_filled.png";

    /**
     * Last of the update1 run from 72; its thumbnail follows the base-plus-_thumb.png rule like
     * the rest of update1.
     */
    String Template76Path = "templates/update1/mandala_seb_01.png";
    String Template76ThumbPath = "templates/update1/mandala_seb_01_thumb.png";
    String Template76DataPath = "templates/update1/mandala_seb_01_data.json";
    String Template76ColoredPath = "templates/update1/mandala_seb_01_filled.png";
    String Template76Url = "https://cdn.example/-LHbBtycYU98FnCUsROh/mandala_seb_01.png";
    String Template76ColoredUrl = "https://cdn.example/-LHbBtycYU98FnCUsROh/mandala_seb_01_filled.png";

    /**
     * Template77 is in templates/update2 although 76 and 78 are in update1; the folder must be
     * read from each string rather than inferred from the number.
     */
    String Template77Path = "templates/update2/mandala_seb_03.png";
    String Template77ThumbPath = "templates/update2/mandala_seb_03_thumb.png";
    String Template77DataPath = "templates/update2/mandala_seb_03_data.json";
    String Template77ColoredPath = "templates/update2/mandala_seb_03_filled.png";
    String Template77Url = "https://cdn.example/-LIPk4a8MiOqVcQIfTIJ/mandala_seb_03.png";
    String Template77ColoredUrl = "https://cdn.example/-LIPk4a8MiOqVcQIfTIJ/mandala_seb_03_filled.png";

    /**
     * Back in update1: the orzel base has no space, so local and remote names match, and the
     * filled URL again inserts _filled before .png.
     */
    String Template78Path = "templates/update1/orzel.png";
    String Template78ThumbPath = "templates/update1/orzel_thumb.png";
    String Template78DataPath = "templates/update1/orzel_data.json";
    String Template78ColoredPath = "templates/update1/orzel_filled.png";
    String Template78Url = "https://cdn.example/-LHbCTDimwCMTu6ox1LK/orzel.png";
    String Template78ColoredUrl = "https://cdn.example/-LHbCTDimwCMTu6ox1LK/orzel_filled.png";

    /**
     * serce_do_number coloring keeps its space locally; both URLs use serce_do_number_coloring.
     */
    String Template79Path = "templates/update1/serce_do_number coloring.png";
    String Template79ThumbPath = "templates/update1/serce_do_number coloring_thumb.png";
    String Template79DataPath = "templates/update1/serce_do_number coloring_data.json";
    String Template79ColoredPath = "templates/update1/serce_do_number coloring_filled.png";
    String Template79Url = "https://cdn.example/-LHbD87Zchr2rnJcIQfW/serce_do_number_coloring.png";
    String Template79ColoredUrl = "https://cdn.example/-LHbD87Zchr2rnJcIQfW/serce_do_number_coloring_filled.png";

    /**
     * Update2 keeps the update1 thumbnail rule: the thumbnail is the base plus _thumb.png beside
     * the line image, with the data JSON and filled image next to it.
     */
    String Template80Path = "templates/update2/czacha_seb_01.png";
    String Template80ThumbPath = "templates/update2/czacha_seb_01_thumb.png";
    String Template80DataPath = "templates/update2/czacha_seb_01_data.json";
    String Template80ColoredPath = "templates/update2/czacha_seb_01_filled.png";
    String Template80Url = "https://cdn.example/-LIPfgRtnELv0rWIBN6M/czacha_seb_01.png";
    String Template80ColoredUrl = "https://cdn.example/-LIPfgRtnELv0rWIBN6M/czacha_seb_01_filled.png";

    /**
     * Second of two consecutive bases that differ only by the trailing 01 and 02, so a
     * one-character change in the string selects the other template.
     */
    String Template81Path = "templates/update2/czacha_seb_02.png";
    String Template81ThumbPath = "templates/update2/czacha_seb_02_thumb.png";
    String Template81DataPath = "templates/update2/czacha_seb_02_data.json";
    String Template81ColoredPath = "templates/update2/czacha_seb_02_filled.png";
    String Template81Url = "https://cdn.example/-LIPgmlviJm1GVUof_qF/czacha_seb_02.png";
    String Template81ColoredUrl = "https://cdn.example/-LIPgmlviJm1GVUof_qF/czacha_seb_02_filled.png";

    /**
     * grzyby_number_popr has no space; all four local names and both URL names share that base
     * unchanged.
     */
    String Template82Path = "templates/update2/grzyby_number_popr.png";
    String Template82ThumbPath = "templates/update2/grzyby_number_popr_thumb.png";
    String Template82DataPath = "templates/update2/grzyby_number_popr_data.json";
    String Template82ColoredPath = "templates/update2/grzyby_number_popr_filled.png";
    String Template82Url = "https://cdn.example/-LIPhf5O3-BW75ifXqpL/grzyby_number_popr.png";
    String Template82ColoredUrl = "https://cdn.example/-LIPhf5O3-BW75ifXqpL/grzyby_number_popr_filled.png";

    /**
     * kot-001_do_number_coloring already uses underscores, so the URL file name equals the local
     * one despite containing the words of the spaced bases.
     */
    String Template83Path = "templates/update2/kot-001_do_number_coloring.png";
    String Template83ThumbPath = "templates/update2/kot-001_do_number_coloring_thumb.png";
    String Template83DataPath = "templates/update2/kot-001_do_number_coloring_data.json";
    String Template83ColoredPath = "templates/update2/kot-001_do_number_coloring_filled.png";
    String Template83Url = "https://cdn.example/-LIPj7ZeM1e5rYV-G7Ow/kot-001_do_number_coloring.png";
    String Template83ColoredUrl = "https://cdn.example/-LIPj7ZeM1e5rYV-G7Ow/kot-001_do_number_coloring_filled.png";

    /**
     * The base ksiezyc-001_number_coloring has no do_ part and no space; its URLs repeat it
     * unchanged.
     */
    String Template84Path = "templates/update2/ksiezyc-001_number_coloring.png";
    String Template84ThumbPath = "templates/update2/ksiezyc-001_number_coloring_thumb.png";
    String Template84DataPath = "templates/update2/ksiezyc-001_number_coloring_data.json";
    String Template84ColoredPath = "templates/update2/ksiezyc-001_number_coloring_filled.png";
    String Template84Url = "https://cdn.example/-LIPjGbOu58eBIhb3WdT/ksiezyc-001_number_coloring.png";
    String Template84ColoredUrl = "https://cdn.example/-LIPjGbOu58eBIhb3WdT/ksiezyc-001_number_coloring_filled.png";

    /**
     * The mandala bases in update2 run 02 for Template85, 03 for Template77 and 04 for Template86,
     * so the suffix number does not follow constant order.
     */
    String Template85Path = "templates/update2/mandala_seb_02.png";
    String Template85ThumbPath = "templates/update2/mandala_seb_02_thumb.png";
    String Template85DataPath = "templates/update2/mandala_seb_02_data.json";
    String Template85ColoredPath = "templates/update2/mandala_seb_02_filled.png";
    String Template85Url = "https://cdn.example/-LIPjv29GFSeiAbtx0Wx/mandala_seb_02.png";
    String Template85ColoredUrl = "https://cdn.example/-LIPjv29GFSeiAbtx0Wx/mandala_seb_02_filled.png";

    /**
     * Same mandala series as the entry above; the base has no space, so local and remote file
     * names match.
     */
    String Template86Path = "templates/update2/mandala_seb_04.png";
    String Template86ThumbPath = "templates/update2/mandala_seb_04_thumb.png";
    String Template86DataPath = "templates/update2/mandala_seb_04_data.json";
    String Template86ColoredPath = "templates/update2/mandala_seb_04_filled.png";
    String Template86Url = "https://cdn.example/-LIPl1yClQLsoNJD0yCy/mandala_seb_04.png";
    String Template86ColoredUrl = "https://cdn.example/-LIPl1yClQLsoNJD0yCy/mandala_seb_04_filled.png";

    /**
     * pioro base, no space; thumbnail, data and filled names are all the base plus a suffix in
     * templates/update2.
     */
    String Template87Path = "templates/update2/pioro_seb_01.png";
    String Template87ThumbPath = "templates/update2/pioro_seb_01_thumb.png";
    String Template87DataPath = "templates/update2/pioro_seb_01_data.json";
    String Template87ColoredPath = "templates/update2/pioro_seb_01_filled.png";
    String Template87Url = "https://cdn.example/-LIPlC2_3DM-ZWEIpk0O/pioro_seb_01.png";
    String Template87ColoredUrl = "https://cdn.example/-LIPlC2_3DM-ZWEIpk0O/pioro_seb_01_filled.png";

    /**
     * skull_popr_do_number coloring keeps the space in its four local names, while both URLs use
     * an underscore.
     */
    String Template88Path = "templates/update2/skull_popr_do_number coloring.png";
    String Template88ThumbPath = "templates/update2/skull_popr_do_number coloring_thumb.png";
    String Template88DataPath = "templates/update2/skull_popr_do_number coloring_data.json";
    String Template88ColoredPath = "templates/update2/skull_popr_do_number coloring_filled.png";
    String Template88Url = "https://cdn.example/-LIfR3vndaiQnPmiJqiW/skull_popr_do_number_coloring.png";
    String Template88ColoredUrl = "https://cdn.example/-LIfR3vndaiQnPmiJqiW/skull_popr_do_number_coloring_filled.png";

    /**
     * This slon base is distinct from slon-001 in Template69, in both folder and file name, so the
     * two templates share no file.
     */
    String Template89Path = "templates/update2/slon_seb_01.png";
    String Template89ThumbPath = "templates/update2/slon_seb_01_thumb.png";
    String Template89DataPath = "templates/update2/slon_seb_01_data.json";
    String Template89ColoredPath = "templates/update2/slon_seb_01_filled.png";
    String Template89Url = "https://cdn.example/-LIPlYf9D-4-DbI412ge/slon_seb_01.png";
    String Template89ColoredUrl = "https://cdn.example/-LIPlYf9D-4-DbI412ge/slon_seb_01_filled.png";

    /**
     * swinka_number has no space; all six strings share the base unchanged.
     */
    String Template90Path = "templates/update2/swinka_number.png";
    String Template90ThumbPath = "templates/update2/swinka_number_thumb.png";
    String Template90DataPath = "templates/update2/swinka_number_data.json";
    String Template90ColoredPath = "templates/update2/swinka_number_filled.png";
    String Template90Url = "https://cdn.example/-LIPlgn1kOO5uAI6ZZ-Z/swinka_number.png";
    String Template90ColoredUrl = "https://cdn.example/-LIPlgn1kOO5uAI6ZZ-Z/swinka_number_filled.png";

    /**
     * tukany_number is the last update2 entry; it still uses the _thumb.png thumbnail rule.
     */
    String Template91Path = "templates/update2/tukany_number.png";
    String Template91ThumbPath = "templates/update2/tukany_number_thumb.png";
    String Template91DataPath = "templates/update2/tukany_number_data.json";
    String Template91ColoredPath = "templates/update2/tukany_number_filled.png";
    String Template91Url = "https://cdn.example/-LIQfPnnTtOs_AApELPD/tukany_number.png";
    String Template91ColoredUrl = "https://cdn.example/-LIQfPnnTtOs_AApELPD/tukany_number_filled.png";

    /**
     * Update3 changes the thumbnail rule: the thumbnail is a three-digit prefix plus the filled
     * name, so this ThumbPath differs from ColoredPath only by 021_, and no _thumb file is named.
     */
    String Template92Path = "templates/update3/baby_seb_01.png";
    String Template92ThumbPath = "templates/update3/021_baby_seb_01_filled.png";
    String Template92DataPath = "templates/update3/baby_seb_01_data.json";
    String Template92ColoredPath = "templates/update3/baby_seb_01_filled.png";
    String Template92Url = "https://cdn.example/-LJSiVRjFyFrr_tKFOIr/baby_seb_01.png";
    String Template92ColoredUrl = "https://cdn.example/-LJSiVRjFyFrr_tKFOIr/baby_seb_01_filled.png";

    /**
     * Prefix 017 plus balon_do_number coloring_filled.png gives the thumbnail; the space stays in
     * both thumbnail and colored names, while the URLs use underscores.
     */
    String Template93Path = "templates/update3/balon_do_number coloring.png";
    String Template93ThumbPath = "templates/update3/017_balon_do_number coloring_filled.png";
    String Template93DataPath = "templates/update3/balon_do_number coloring_data.json";
    String Template93ColoredPath = "templates/update3/balon_do_number coloring_filled.png";
    String Template93Url = "https://cdn.example/-LJSjAmV_6MyqQkmt0LB/balon_do_number_coloring.png";
    String Template93ColoredUrl = "https://cdn.example/-LJSjAmV_6MyqQkmt0LB/balon_do_number_coloring_filled.png";

    /**
     * Thumbnail prefix 025; the base boat_popr3_do_number coloring keeps its space locally and
     * gets an underscore remotely.
     */
    String Template94Path = "templates/update3/boat_popr3_do_number coloring.png";
    String Template94ThumbPath = "templates/update3/025_boat_popr3_do_number coloring_filled.png";
    String Template94DataPath = "templates/update3/boat_popr3_do_number coloring_data.json";
    String Template94ColoredPath = "templates/update3/boat_popr3_do_number coloring_filled.png";
    String Template94Url = "https://cdn.example/-LJOGEl3eza1XLzpi6Jx/boat_popr3_do_number_coloring.png";
    String Template94ColoredUrl = "https://cdn.example/-LJOGEl3eza1XLzpi6Jx/boat_popr3_do_number_coloring_filled.png";

    /**
     * Prefix 005 before dinozaur-001_number_coloring_filled.png; this base has no space, so URL
     * and local names match.
     */
    String Template95Path = "templates/update3/dinozaur-001_number_coloring.png";
    String Template95ThumbPath = "templates/update3/005_dinozaur-001_number_coloring_filled.png";
    String Template95DataPath = "templates/update3/dinozaur-001_number_coloring_data.json";
    String Template95ColoredPath = "templates/update3/dinozaur-001_number_coloring_filled.png";
    String Template95Url = "https://cdn.example/-LJOGLfpqf0Xk44O5O-U/dinozaur-001_number_coloring.png";
    String Template95ColoredUrl = "https://cdn.example/-LJOGLfpqf0Xk44O5O-U/dinozaur-001_number_coloring_filled.png";

    /**
     * Prefix 007; drzewo_serce_do_number coloring contains a space, kept in the prefixed thumbnail
     * name as well.
     */
    String Template96Path = "templates/update3/drzewo_serce_do_number coloring.png";
    String Template96ThumbPath = "templates/update3/007_drzewo_serce_do_number coloring_filled.png";
    String Template96DataPath = "templates/update3/drzewo_serce_do_number coloring_data.json";
    String Template96ColoredPath = "templates/update3/drzewo_serce_do_number coloring_filled.png";
    String Template96Url = "https://cdn.example/-LJOGWAUhu98VHeSJta_/drzewo_serce_do_number_coloring.png";
    String Template96ColoredUrl = "https://cdn.example/-LJOGWAUhu98VHeSJta_/drzewo_serce_do_number_coloring_filled.png";

    /**
     * Prefix 013; the URLs swap the space in hipopotam_do_number coloring for an underscore.
     */
    String Template97Path = "templates/update3/hipopotam_do_number coloring.png";
    String Template97ThumbPath = "templates/update3/013_hipopotam_do_number coloring_filled.png";
    String Template97DataPath = "templates/update3/hipopotam_do_number coloring_data.json";
    String Template97ColoredPath = "templates/update3/hipopotam_do_number coloring_filled.png";
    String Template97Url = "https://cdn.example/-LJOGeDERQukfoH9fDks/hipopotam_do_number_coloring.png";
    String Template97ColoredUrl = "https://cdn.example/-LJOGeDERQukfoH9fDks/hipopotam_do_number_coloring_filled.png";

    /**
     * Prefix 019 in front of the filled name; the base has no space, so the URL names equal the
     * local ones.
     */
    String Template98Path = "templates/update3/lapacz_seb_01.png";
    String Template98ThumbPath = "templates/update3/019_lapacz_seb_01_filled.png";
    String Template98DataPath = "templates/update3/lapacz_seb_01_data.json";
    String Template98ColoredPath = "templates/update3/lapacz_seb_01_filled.png";
    String Template98Url = "https://cdn.example/-LJSqL9Rc59GR1TCAFht/lapacz_seb_01.png";
    String Template98ColoredUrl = "https://cdn.example/-LJSqL9Rc59GR1TCAFht/lapacz_seb_01_filled.png";

    /**
     * Prefix 001 before lew-001_number_coloring_filled.png, so this thumbnail sorts first among
     * update3 thumbnails by name.
     */
    String Template99Path = "templates/update3/lew-001_number_coloring.png";
    String Template99ThumbPath = "templates/update3/001_lew-001_number_coloring_filled.png";
    String Template99DataPath = "templates/update3/lew-001_number_coloring_data.json";
    String Template99ColoredPath = "templates/update3/lew-001_number_coloring_filled.png";
    String Template99Url = "https://cdn.example/-LJOGw3LzBgFJp4gD5px/lew-001_number_coloring.png";
    String Template99ColoredUrl = "https://cdn.example/-LJOGw3LzBgFJp4gD5px/lew-001_number_coloring_filled.png";

    /**
     * Templates 99 and 100 share the lew- base with 001 and 002, but their thumbnail prefixes are
     * 001 and 023, so the prefix does not follow the base number.
     */
    String Template100Path = "templates/update3/lew-002_number_coloring.png";
    String Template100ThumbPath = "templates/update3/023_lew-002_number_coloring_filled.png";
    String Template100DataPath = "templates/update3/lew-002_number_coloring_data.json";
    String Template100ColoredPath = "templates/update3/lew-002_number_coloring_filled.png";
    String Template100Url = "https://cdn.example/-LJOH5jJYferql4ZyYZD/lew-002_number_coloring.png";
    String Template100ColoredUrl = "https://cdn.example/-LJOH5jJYferql4ZyYZD/lew-002_number_coloring_filled.png";

    /**
     * Prefix 009; lisek_number_ok has no space and is repeated unchanged in both URLs.
     */
    String Template101Path = "templates/update3/lisek_number_ok.png";
    String Template101ThumbPath = "templates/update3/009_lisek_number_ok_filled.png";
    String Template101DataPath = "templates/update3/lisek_number_ok_data.json";
    String Template101ColoredPath = "templates/update3/lisek_number_ok_filled.png";
    String Template101Url = "https://cdn.example/-LJOHBE40Vwt-UiTVp_X/lisek_number_ok.png";
    String Template101ColoredUrl = "https://cdn.example/-LJOHBE40Vwt-UiTVp_X/lisek_number_ok_filled.png";

    /**
     * Prefix 003 goes before the base mandala 003 with an underscore, giving 003_mandala
     * 003_number_coloring_filled.png; the space inside the base becomes an underscore only in the
     * URLs.
     */
    String Template102Path = "templates/update3/mandala 003_number_coloring.png";
    String Template102ThumbPath = "templates/update3/003_mandala 003_number_coloring_filled.png";
    String Template102DataPath = "templates/update3/mandala 003_number_coloring_data.json";
    String Template102ColoredPath = "templates/update3/mandala 003_number_coloring_filled.png";
    String Template102Url = "https://cdn.example/-LJOHH3h9lOXUXL8jy0n/mandala_003_number_coloring.png";
    String Template102ColoredUrl = "https://cdn.example/-LJOHH3h9lOXUXL8jy0n/mandala_003_number_coloring_filled.png";

    /**
     * Prefix 027 before the mandala base; no space, so local and remote names match.
     */
    String Template103Path = "templates/update3/mandala_seb_05.png";
    String Template103ThumbPath = "templates/update3/027_mandala_seb_05_filled.png";
    String Template103DataPath = "templates/update3/mandala_seb_05_data.json";
    String Template103ColoredPath = "templates/update3/mandala_seb_05_filled.png";
    String Template103Url = "https://cdn.example/-LJOHNaxqdl23Rc_doMN/mandala_seb_05.png";
    String Template103ColoredUrl = "https://cdn.example/-LJOHNaxqdl23Rc_doMN/mandala_seb_05_filled.png";

    /**
     * Prefix 011; serce5_popr_do_number coloring keeps its space in all local names, including the
     * prefixed thumbnail.
     */
    String Template104Path = "templates/update3/serce5_popr_do_number coloring.png";
    String Template104ThumbPath = "templates/update3/011_serce5_popr_do_number coloring_filled.png";
    String Template104DataPath = "templates/update3/serce5_popr_do_number coloring_data.json";
    String Template104ColoredPath = "templates/update3/serce5_popr_do_number coloring_filled.png";
    String Template104Url = "https://cdn.example/-LJOHSsOF_QNb8vQM4bo/serce5_popr_do_number_coloring.png";
    String Template104ColoredUrl = "https://cdn.example/-LJOHSsOF_QNb8vQM4bo/serce5_popr_do_number_coloring_filled.png";

    /**
     * Prefix 015; the base starts with a capital S, kept unchanged in local names and URLs, so
     * lookups on case-sensitive storage need that case.
     */
    String Template105Path = "templates/update3/Szablon_013_kwiaty_number.png";
    String Template105ThumbPath = "templates/update3/015_Szablon_013_kwiaty_number_filled.png";
    String Template105DataPath = "templates/update3/Szablon_013_kwiaty_number_data.json";
    String Template105ColoredPath = "templates/update3/Szablon_013_kwiaty_number_filled.png";
    String Template105Url = "https://cdn.example/-LJOHaAvhrVpozctn9Fk/Szablon_013_kwiaty_number.png";
    String Template105ColoredUrl = "https://cdn.example/-LJOHaAvhrVpozctn9Fk/Szablon_013_kwiaty_number_filled.png";

    /**
     * Prefix 029. Across templates 92 to 106 the prefixes are every odd number from 001 to 029,
     * each used once and assigned out of constant order.
     */
    String Template106Path = "templates/update3/zamek_duchy_01_number_coloring.png";
    String Template106ThumbPath = "templates/update3/029_zamek_duchy_01_number_coloring_filled.png";
    String Template106DataPath = "templates/update3/zamek_duchy_01_number_coloring_data.json";
    String Template106ColoredPath = "templates/update3/zamek_duchy_01_number_coloring_filled.png";
    String Template106Url = "https://cdn.example/-LJOHkIeWlVxhBKeo2sh/zamek_duchy_01_number_coloring.png";
    String Template106ColoredUrl = "https://cdn.example/-LJOHkIeWlVxhBKeo2sh/zamek_duchy_01_number_coloring_filled.png";

    /**
     * Update4 drops the prefix and makes thumbnails JPEG: the thumbnail is the base plus
     * _filled.jpg, so abstrakcja010_filled.jpg differs from the colored abstrakcja010_filled.png
     * only by extension.
     */
    String Template107Path = "templates/update4/abstrakcja010.png";
    String Template107ThumbPath = "templates/update4/abstrakcja010_filled.jpg";
    String Template107DataPath = "templates/update4/abstrakcja010_data.json";
    String Template107ColoredPath = "templates/update4/abstrakcja010_filled.png";
    String Template107Url = "https://cdn.example/-LKQZ9m3jkx2IdqyB2Ac/abstrakcja010.png";
    String Template107ColoredUrl = "https://cdn.example/-LKQZ9m3jkx2IdqyB2Ac/abstrakcja010_filled.png";

    /**
     * Same base name as the folderless TemplateTest entries, but located in templates/update4, and
     * its thumbnail follows the update4 _filled.jpg rule instead of _thumb.png.
     */
    String Template108Path = "templates/update4/delfiny_popr_do_number coloring.png";
    String Template108ThumbPath = "templates/update4/delfiny_popr_do_number coloring_filled.jpg";
    String Template108DataPath = "templates/update4/delfiny_popr_do_number coloring_data.json";
    String Template108ColoredPath = "templates/update4/delfiny_popr_do_number coloring_filled.png";
    String Template108Url = "https://cdn.example/-LKR_uzkNjR02OSCDqra/delfiny_popr_do_number_coloring.png";
    String Template108ColoredUrl = "https://cdn.example/-LKR_uzkNjR02OSCDqra/delfiny_popr_do_number_coloring_filled.png";

    /**
     * dynia_kot_01 has no space; thumbnail is dynia_kot_01_filled.jpg and colored
     * dynia_kot_01_filled.png.
     */
    String Template109Path = "templates/update4/dynia_kot_01.png";
    String Template109ThumbPath = "templates/update4/dynia_kot_01_filled.jpg";
    String Template109DataPath = "templates/update4/dynia_kot_01_data.json";
    String Template109ColoredPath = "templates/update4/dynia_kot_01_filled.png";
    String Template109Url = "https://cdn.example/-LKM2Yu3dExjvnAoCSMM/dynia_kot_01.png";
    String Template109ColoredUrl = "https://cdn.example/-LKM2Yu3dExjvnAoCSMM/dynia_kot_01_filled.png";

    /**
     * horse_popr_do_number coloring keeps its space locally, including the _filled.jpg thumbnail,
     * and uses an underscore in both URLs.
     */
    String Template110Path = "templates/update4/horse_popr_do_number coloring.png";
    String Template110ThumbPath = "templates/update4/horse_popr_do_number coloring_filled.jpg";
    String Template110DataPath = "templates/update4/horse_popr_do_number coloring_data.json";
    String Template110ColoredPath = "templates/update4/horse_popr_do_number coloring_filled.png";
    String Template110Url = "https://cdn.example/-LKQurqNIDrltHOLNmEA/horse_popr_do_number_coloring.png";
    String Template110ColoredUrl = "https://cdn.example/-LKQurqNIDrltHOLNmEA/horse_popr_do_number_coloring_filled.png";

    /**
     * kotek-01 base with a space before coloring; the hyphen survives in the URLs, only the space
     * changes.
     */
    String Template111Path = "templates/update4/kotek-01_do_number coloring.png";
    String Template111ThumbPath = "templates/update4/kotek-01_do_number coloring_filled.jpg";
    String Template111DataPath = "templates/update4/kotek-01_do_number coloring_data.json";
    String Template111ColoredPath = "templates/update4/kotek-01_do_number coloring_filled.png";
    String Template111Url = "https://cdn.example/-LKM3nRKb6gZpoPb7yfE/kotek-01_do_number_coloring.png";
    String Template111ColoredUrl = "https://cdn.example/-LKM3nRKb6gZpoPb7yfE/kotek-01_do_number_coloring_filled.png";

    /**
     * The kwiaty2 base here differs from kwiaty2_do_number coloring in Template172, so the two
     * templates name different files despite the shared start.
     */
    String Template112Path = "templates/update4/kwiaty2.png";
    String Template112ThumbPath = "templates/update4/kwiaty2_filled.jpg";
    String Template112DataPath = "templates/update4/kwiaty2_data.json";
    String Template112ColoredPath = "templates/update4/kwiaty2_filled.png";
    String Template112Url = "https://cdn.example/-LKS-_fBDf-ie3SMMgBK/kwiaty2.png";
    String Template112ColoredUrl = "https://cdn.example/-LKS-_fBDf-ie3SMMgBK/kwiaty2_filled.png";

    /**
     * kwiatki_number has no space; thumbnail and colored names differ only in their jpg and png
     * extensions.
     */
    String Template113Path = "templates/update4/kwiatki_number.png";
    String Template113ThumbPath = "templates/update4/kwiatki_number_filled.jpg";
    String Template113DataPath = "templates/update4/kwiatki_number_data.json";
    String Template113ColoredPath = "templates/update4/kwiatki_number_filled.png";
    String Template113Url = "https://cdn.example/-LKM4QRcCOoSJ8i5bpJr/kwiatki_number.png";
    String Template113ColoredUrl = "https://cdn.example/-LKM4QRcCOoSJ8i5bpJr/kwiatki_number_filled.png";

    /**
     * labedzie_01 follows the update4 rule with no space, so URL and local file names match.
     */
    String Template114Path = "templates/update4/labedzie_01.png";
    String Template114ThumbPath = "templates/update4/labedzie_01_filled.jpg";
    String Template114DataPath = "templates/update4/labedzie_01_data.json";
    String Template114ColoredPath = "templates/update4/labedzie_01_filled.png";
    String Template114Url = "https://cdn.example/-LKM5WwSX8xqTaE5peuc/labedzie_01.png";
    String Template114ColoredUrl = "https://cdn.example/-LKM5WwSX8xqTaE5peuc/labedzie_01_filled.png";

    /**
     * laka_popr2 base; the thumbnail is laka_popr2_filled.jpg beside the PNG line image.
     */
    String Template115Path = "templates/update4/laka_popr2.png";
    String Template115ThumbPath = "templates/update4/laka_popr2_filled.jpg";
    String Template115DataPath = "templates/update4/laka_popr2_data.json";
    String Template115ColoredPath = "templates/update4/laka_popr2_filled.png";
    String Template115Url = "https://cdn.example/-LKM64-coDqUgV-YIk1_/laka_popr2.png";
    String Template115ColoredUrl = "https://cdn.example/-LKM64-coDqUgV-YIk1_/laka_popr2_filled.png";

    /**
     * mandala_02_number has no space; all six strings share it unchanged.
     */
    String Template116Path = "templates/update4/mandala_02_number.png";
    String Template116ThumbPath = "templates/update4/mandala_02_number_filled.jpg";
    String Template116DataPath = "templates/update4/mandala_02_number_data.json";
    String Template116ColoredPath = "templates/update4/mandala_02_number_filled.png";
    String Template116Url = "https://cdn.example/-LKQZ0bXijLPBV7K6FIi/mandala_02_number.png";
    String Template116ColoredUrl = "https://cdn.example/-LKQZ0bXijLPBV7K6FIi/mandala_02_number_filled.png";

    /**
     * panda_number follows the update4 pattern without prefix; thumbnail JPEG, colored PNG.
     */
    String Template117Path = "templates/update4/panda_number.png";
    String Template117ThumbPath = "templates/update4/panda_number_filled.jpg";
    String Template117DataPath = "templates/update4/panda_number_data.json";
    String Template117ColoredPath = "templates/update4/panda_number_filled.png";
    String Template117Url = "https://cdn.example/-LKMXVDSxUmznuRozEXa/panda_number.png";
    String Template117ColoredUrl = "https://cdn.example/-LKMXVDSxUmznuRozEXa/panda_number_filled.png";

    /**
     * seahorse_do_number coloring keeps the space locally and gets an underscore in the URLs.
     */
    String Template118Path = "templates/update4/seahorse_do_number coloring.png";
    String Template118ThumbPath = "templates/update4/seahorse_do_number coloring_filled.jpg";
    String Template118DataPath = "templates/update4/seahorse_do_number coloring_data.json";
    String Template118ColoredPath = "templates/update4/seahorse_do_number coloring_filled.png";
    String Template118Url = "https://cdn.example/-LKR5Gjiun6ZT42wjVSK/seahorse_do_number_coloring.png";
    String Template118ColoredUrl = "https://cdn.example/-LKR5Gjiun6ZT42wjVSK/seahorse_do_number_coloring_filled.png";

    /**
     * The capital S at the start of the base is kept in every string; the thumbnail ends in
     * _filled.jpg like the rest of update4.
     */
    String Template119Path = "templates/update4/Szablon_014_syrena_number.png";
    String Template119ThumbPath = "templates/update4/Szablon_014_syrena_number_filled.jpg";
    String Template119DataPath = "templates/update4/Szablon_014_syrena_number_data.json";
    String Template119ColoredPath = "templates/update4/Szablon_014_syrena_number_filled.png";
    String Template119Url = "https://cdn.example/-LKR5SK9MuXUehe4WRbI/Szablon_014_syrena_number.png";
    String Template119ColoredUrl = "https://cdn.example/-LKR5SK9MuXUehe4WRbI/Szablon_014_syrena_number_filled.png";

    /**
     * Update5 brings back the numeric prefix but keeps JPEG thumbnails: prefix plus base plus
     * _filled.jpg, so 003_abstrakcja-003_filled.jpg pairs with the colored
     * abstrakcja-003_filled.png.
     */
    String Template120Path = "templates/update5/abstrakcja-003.png";
    String Template120ThumbPath = "templates/update5/003_abstrakcja-003_filled.jpg";
    String Template120DataPath = "templates/update5/abstrakcja-003_data.json";
    String Template120ColoredPath = "templates/update5/abstrakcja-003_filled.png";
    String Template120Url = "https://cdn.example/-LLE06rco-gC0qtBIFKO/abstrakcja-003.png";
    String Template120ColoredUrl = "https://cdn.example/-LLE06rco-gC0qtBIFKO/abstrakcja-003_filled.png";

    /**
     * Prefix 008; the base ends in coloringu rather than coloring, and the URLs repeat it
     * unchanged since it has no space.
     */
    String Template121Path = "templates/update5/abstrakcja_005_do_number_coloringu.png";
    String Template121ThumbPath = "templates/update5/008_abstrakcja_005_do_number_coloringu_filled.jpg";
    String Template121DataPath = "templates/update5/abstrakcja_005_do_number_coloringu_data.json";
    String Template121ColoredPath = "templates/update5/abstrakcja_005_do_number_coloringu_filled.png";
    String Template121Url = "https://cdn.example/-LLE0qfhv0FHyYAag7To/abstrakcja_005_do_number_coloringu.png";
    String Template121ColoredUrl = "https://cdn.example/-LLE0qfhv0FHyYAag7To/abstrakcja_005_do_number_coloringu_filled.png";

    /**
     * Prefix 001; flaming_do_numberColoring uses camel case with no space, so local and URL names
     * match.
     */
    String Template122Path = "templates/update5/flaming_do_numberColoring.png";
    String Template122ThumbPath = "templates/update5/001_flaming_do_numberColoring_filled.jpg";
    String Template122DataPath = "templates/update5/flaming_do_numberColoring_data.json";
    String Template122ColoredPath = "templates/update5/flaming_do_numberColoring_filled.png";
    String Template122Url = "https://cdn.example/-LLE0ISe24PlVoAUNX5i/flaming_do_numberColoring.png";
    String Template122ColoredUrl = "https://cdn.example/-LLE0ISe24PlVoAUNX5i/flaming_do_numberColoring_filled.png";

    /**
     * Prefix 010; owl_do_number coloring keeps its space in every local name and loses it in the
     * URLs.
     */
    String Template123Path = "templates/update5/owl_do_number coloring.png";
    String Template123ThumbPath = "templates/update5/010_owl_do_number coloring_filled.jpg";
    String Template123DataPath = "templates/update5/owl_do_number coloring_data.json";
    String Template123ColoredPath = "templates/update5/owl_do_number coloring_filled.png";
    String Template123Url = "https://cdn.example/-LLEvWq09Fq_zD3Ucc77/owl_do_number_coloring.png";
    String Template123ColoredUrl = "https://cdn.example/-LLEvWq09Fq_zD3Ucc77/owl_do_number_coloring_filled.png";

    /**
     * Prefix 002; the capitalised base is repeated unchanged in all six strings.
     */
    String Template124Path = "templates/update5/Szablon_004_jednorozec_number.png";
    String Template124ThumbPath = "templates/update5/002_Szablon_004_jednorozec_number_filled.jpg";
    String Template124DataPath = "templates/update5/Szablon_004_jednorozec_number_data.json";
    String Template124ColoredPath = "templates/update5/Szablon_004_jednorozec_number_filled.png";
    String Template124Url = "https://cdn.example/-LLDpVNlJJltG39w3HCi/Szablon_004_jednorozec_number.png";
    String Template124ColoredUrl = "https://cdn.example/-LLDpVNlJJltG39w3HCi/Szablon_004_jednorozec_number_filled.png";

    /**
     * Prefix 007; the space in leopard_popr_do_number coloring becomes an underscore only in the
     * URLs.
     */
    String Template125Path = "templates/update5/leopard_popr_do_number coloring.png";
    String Template125ThumbPath = "templates/update5/007_leopard_popr_do_number coloring_filled.jpg";
    String Template125DataPath = "templates/update5/leopard_popr_do_number coloring_data.json";
    String Template125ColoredPath = "templates/update5/leopard_popr_do_number coloring_filled.png";
    String Template125Url = "https://cdn.example/-LLErh5BeYsqqP_Lysrw/leopard_popr_do_number_coloring.png";
    String Template125ColoredUrl = "https://cdn.example/-LLErh5BeYsqqP_Lysrw/leopard_popr_do_number_coloring_filled.png";

    /**
     * Prefix 009; lody_do_number coloring follows the same space-to-underscore rule for its URLs.
     */
    String Template126Path = "templates/update5/lody_do_number coloring.png";
    String Template126ThumbPath = "templates/update5/009_lody_do_number coloring_filled.jpg";
    String Template126DataPath = "templates/update5/lody_do_number coloring_data.json";
    String Template126ColoredPath = "templates/update5/lody_do_number coloring_filled.png";
    String Template126Url = "https://cdn.example/-LLDoTmSqfUjoKt3D1T0/lody_do_number_coloring.png";
    String Template126ColoredUrl = "https://cdn.example/-LLDoTmSqfUjoKt3D1T0/lody_do_number_coloring_filled.png";

    /**
     * Prefix 006; noc_do_number coloring keeps the space in the prefixed thumbnail name.
     */
    String Template127Path = "templates/update5/noc_do_number coloring.png";
    String Template127ThumbPath = "templates/update5/006_noc_do_number coloring_filled.jpg";
    String Template127DataPath = "templates/update5/noc_do_number coloring_data.json";
    String Template127ColoredPath = "templates/update5/noc_do_number coloring_filled.png";
    String Template127Url = "https://cdn.example/-LLErKtYgA2Us6Jzbz4J/noc_do_number_coloring.png";
    String Template127ColoredUrl = "https://cdn.example/-LLErKtYgA2Us6Jzbz4J/noc_do_number_coloring_filled.png";

    /**
     * Prefix 004; ogrod-001_do_number_coloring has no space, so the URL file names equal the local
     * ones.
     */
    String Template128Path = "templates/update5/ogrod-001_do_number_coloring.png";
    String Template128ThumbPath = "templates/update5/004_ogrod-001_do_number_coloring_filled.jpg";
    String Template128DataPath = "templates/update5/ogrod-001_do_number_coloring_data.json";
    String Template128ColoredPath = "templates/update5/ogrod-001_do_number_coloring_filled.png";
    String Template128Url = "https://cdn.example/-LLDyNzZ6C0kiTB7fmSU/ogrod-001_do_number_coloring.png";
    String Template128ColoredUrl = "https://cdn.example/-LLDyNzZ6C0kiTB7fmSU/ogrod-001_do_number_coloring_filled.png";

    /**
     * Prefix 005. Across templates 120 to 129 the prefixes are 001 to 010, each used once and
     * assigned out of constant order.
     */
    String Template129Path = "templates/update5/mis2.png";
    String Template129ThumbPath = "templates/update5/005_mis2_filled.jpg";
    String Template129DataPath = "templates/update5/mis2_data.json";
    String Template129ColoredPath = "templates/update5/mis2_filled.png";
    String Template129Url = "https://cdn.example/-LLEaYN4qGO2osNYT_w_/mis2.png";
    String Template129ColoredUrl = "https://cdn.example/-LLEaYN4qGO2osNYT_w_/mis2_filled.png";

    /**
     * Update6 keeps the prefix-plus-_filled.jpg thumbnail rule; here the prefixes 001 to 006 run
     * in constant order, starting with 001 for this entry. The space inside mandala 011 becomes an
     * underscore only in the URLs.
     */
    String Template130Path = "templates/update6/mandala 011_do_number_coloring.png";
    String Template130ThumbPath = "templates/update6/001_mandala 011_do_number_coloring_filled.jpg";
    String Template130DataPath = "templates/update6/mandala 011_do_number_coloring_data.json";
    String Template130ColoredPath = "templates/update6/mandala 011_do_number_coloring_filled.png";
    String Template130Url = "https://cdn.example/-LLnIkmUYAI3g2YbNN40/mandala_011_do_number_coloring.png";
    String Template130ColoredUrl = "https://cdn.example/-LLnIkmUYAI3g2YbNN40/mandala_011_do_number_coloring_filled.png";

    /**
     * Prefix 002; serce2_popr_do_numberColoring is camel case with no space, so local and remote
     * names match.
     */
    String Template131Path = "templates/update6/serce2_popr_do_numberColoring.png";
    String Template131ThumbPath = "templates/update6/002_serce2_popr_do_numberColoring_filled.jpg";
    String Template131DataPath = "templates/update6/serce2_popr_do_numberColoring_data.json";
    String Template131ColoredPath = "templates/update6/serce2_popr_do_numberColoring_filled.png";
    String Template131Url = "https://cdn.example/-LLnM0EPkFKqnVKtF0hr/serce2_popr_do_numberColoring.png";
    String Template131ColoredUrl = "https://cdn.example/-LLnM0EPkFKqnVKtF0hr/serce2_popr_do_numberColoring_filled.png";

    /**
     * Prefix 003; the camel-case base is repeated unchanged in both URLs.
     */
    String Template132Path = "templates/update6/wielblad_do_numberColoring.png";
    String Template132ThumbPath = "templates/update6/003_wielblad_do_numberColoring_filled.jpg";
    String Template132DataPath = "templates/update6/wielblad_do_numberColoring_data.json";
    String Template132ColoredPath = "templates/update6/wielblad_do_numberColoring_filled.png";
    String Template132Url = "https://cdn.example/-LLnpLl2FkHudCr5VyF7/wielblad_do_numberColoring.png";
    String Template132ColoredUrl = "https://cdn.example/-LLnpLl2FkHudCr5VyF7/wielblad_do_numberColoring_filled.png";

    /**
     * Prefix 004; this base reads du_number rather than do_number, and the strings use it as
     * written.
     */
    String Template133Path = "templates/update6/drzewo_01_du_number_coloring.png";
    String Template133ThumbPath = "templates/update6/004_drzewo_01_du_number_coloring_filled.jpg";
    String Template133DataPath = "templates/update6/drzewo_01_du_number_coloring_data.json";
    String Template133ColoredPath = "templates/update6/drzewo_01_du_number_coloring_filled.png";
    String Template133Url = "https://cdn.example/-LLnKvhkywnjj2FmzKio/drzewo_01_du_number_coloring.png";
    String Template133ColoredUrl = "https://cdn.example/-LLnKvhkywnjj2FmzKio/drzewo_01_du_number_coloring_filled.png";

    /**
     * Prefix 005; shell_do_numberColoring has no space, so URL and local names match.
     */
    String Template134Path = "templates/update6/shell_do_numberColoring.png";
    String Template134ThumbPath = "templates/update6/005_shell_do_numberColoring_filled.jpg";
    String Template134DataPath = "templates/update6/shell_do_numberColoring_data.json";
    String Template134ColoredPath = "templates/update6/shell_do_numberColoring_filled.png";
    String Template134Url = "https://cdn.example/-LLo8wBPPv3lj_1HBv9i/shell_do_numberColoring.png";
    String Template134ColoredUrl = "https://cdn.example/-LLo8wBPPv3lj_1HBv9i/shell_do_numberColoring_filled.png";

    /**
     * Prefix 006 ends the update6 run; floral-002 keeps its hyphen in all six strings.
     */
    String Template135Path = "templates/update6/floral-002_do_number_coloring.png";
    String Template135ThumbPath = "templates/update6/006_floral-002_do_number_coloring_filled.jpg";
    String Template135DataPath = "templates/update6/floral-002_do_number_coloring_data.json";
    String Template135ColoredPath = "templates/update6/floral-002_do_number_coloring_filled.png";
    String Template135Url = "https://cdn.example/-LLo662Dbhu4Df-e0yOJ/floral-002_do_number_coloring.png";
    String Template135ColoredUrl = "https://cdn.example/-LLo662Dbhu4Df-e0yOJ/floral-002_do_number_coloring_filled.png";

    /**
     * Update7 prefixes over templates 136 to 143 are 001 to 008, each once, out of constant order;
     * this entry takes 008.
     */
    String Template136Path = "templates/update7/kwiaty_do_numberColoring.png";
    String Template136ThumbPath = "templates/update7/008_kwiaty_do_numberColoring_filled.jpg";
    String Template136DataPath = "templates/update7/kwiaty_do_numberColoring_data.json";
    String Template136ColoredPath = "templates/update7/kwiaty_do_numberColoring_filled.png";
    String Template136Url = "https://cdn.example/-LMCjGBzR1ENnBbUPRkL/kwiaty_do_numberColoring.png";
    String Template136ColoredUrl = "https://cdn.example/-LMCjGBzR1ENnBbUPRkL/kwiaty_do_numberColoring_filled.png";

    /**
     * Prefix 004; the ncoloring-free base has no space, so the URLs match the local names.
     */
    String Template137Path = "templates/update7/kwiaty_seb_01_number_coloring.png";
    String Template137ThumbPath = "templates/update7/004_kwiaty_seb_01_number_coloring_filled.jpg";
    String Template137DataPath = "templates/update7/kwiaty_seb_01_number_coloring_data.json";
    String Template137ColoredPath = "templates/update7/kwiaty_seb_01_number_coloring_filled.png";
    String Template137Url = "https://cdn.example/-LMCi0FLnBPhDOm3fZVZ/kwiaty_seb_01_number_coloring.png";
    String Template137ColoredUrl = "https://cdn.example/-LMCi0FLnBPhDOm3fZVZ/kwiaty_seb_01_number_coloring_filled.png";

    /**
     * Prefix 003; malpa_do_number coloring keeps the space locally and uses an underscore
     * remotely.
     */
    String Template138Path = "templates/update7/malpa_do_number coloring.png";
    String Template138ThumbPath = "templates/update7/003_malpa_do_number coloring_filled.jpg";
    String Template138DataPath = "templates/update7/malpa_do_number coloring_data.json";
    String Template138ColoredPath = "templates/update7/malpa_do_number coloring_filled.png";
    String Template138Url = "https://cdn.example/-LMChryR56tQdjPjT16q/malpa_do_number_coloring.png";
    String Template138ColoredUrl = "https://cdn.example/-LMChryR56tQdjPjT16q/malpa_do_number_coloring_filled.png";

    /**
     * Prefix 001; mis_do_number coloring differs from mis2 in update5, so the two templates share
     * no file.
     */
    String Template139Path = "templates/update7/mis_do_number coloring.png";
    String Template139ThumbPath = "templates/update7/001_mis_do_number coloring_filled.jpg";
    String Template139DataPath = "templates/update7/mis_do_number coloring_data.json";
    String Template139ColoredPath = "templates/update7/mis_do_number coloring_filled.png";
    String Template139Url = "https://cdn.example/-LMCf_iw8w6SRhAZchC-/mis_do_number_coloring.png";
    String Template139ColoredUrl = "https://cdn.example/-LMCf_iw8w6SRhAZchC-/mis_do_number_coloring_filled.png";

    /**
     * Prefix 007; the base ends in number_coloring with underscores, matching local and remote
     * names.
     */
    String Template140Path = "templates/update7/piesek_seb_01_number_coloring.png";
    String Template140ThumbPath = "templates/update7/007_piesek_seb_01_number_coloring_filled.jpg";
    String Template140DataPath = "templates/update7/piesek_seb_01_number_coloring_data.json";
    String Template140ColoredPath = "templates/update7/piesek_seb_01_number_coloring_filled.png";
    String Template140Url = "https://cdn.example/-LMCjAQB9VfYHU8nVr-_/piesek_seb_01_number_coloring.png";
    String Template140ColoredUrl = "https://cdn.example/-LMCjAQB9VfYHU8nVr-_/piesek_seb_01_number_coloring_filled.png";

    /**
     * Prefix 002; this base differs from the entry above only by its 02, so one character selects
     * the other template.
     */
    String Template141Path = "templates/update7/piesek_seb_02_number_coloring.png";
    String Template141ThumbPath = "templates/update7/002_piesek_seb_02_number_coloring_filled.jpg";
    String Template141DataPath = "templates/update7/piesek_seb_02_number_coloring_data.json";
    String Template141ColoredPath = "templates/update7/piesek_seb_02_number_coloring_filled.png";
    String Template141Url = "https://cdn.example/-LMCfyI7yvU9Ka0DmeQR/piesek_seb_02_number_coloring.png";
    String Template141ColoredUrl = "https://cdn.example/-LMCfyI7yvU9Ka0DmeQR/piesek_seb_02_number_coloring_filled.png";

    /**
     * Prefix 006; the base ends in _ncoloring, a shorter ending than number_coloring, used
     * unchanged in all six strings.
     */
    String Template142Path = "templates/update7/serce_z_kwiatow_seb_01_ncoloring.png";
    String Template142ThumbPath = "templates/update7/006_serce_z_kwiatow_seb_01_ncoloring_filled.jpg";
    String Template142DataPath = "templates/update7/serce_z_kwiatow_seb_01_ncoloring_data.json";
    String Template142ColoredPath = "templates/update7/serce_z_kwiatow_seb_01_ncoloring_filled.png";
    String Template142Url = "https://cdn.example/-LMCjdRkMCCStklbyayG/serce_z_kwiatow_seb_01_ncoloring.png";
    String Template142ColoredUrl = "https://cdn.example/-LMCjdRkMCCStklbyayG/serce_z_kwiatow_seb_01_ncoloring_filled.png";

    /**
     * Prefix 005; the capitalised base keeps its case in every string, which matters on
     * case-sensitive storage.
     */
    String Template143Path = "templates/update7/Szablon_015_Smok.png";
    String Template143ThumbPath = "templates/update7/005_Szablon_015_Smok_filled.jpg";
    String Template143DataPath = "templates/update7/Szablon_015_Smok_data.json";
    String Template143ColoredPath = "templates/update7/Szablon_015_Smok_filled.png";
    String Template143Url = "https://cdn.example/-LMCiGVg5HJ5Pwx6wwgL/Szablon_015_Smok.png";
    String Template143ColoredUrl = "https://cdn.example/-LMCiGVg5HJ5Pwx6wwgL/Szablon_015_Smok_filled.png";

    /**
     * Update8 prefixes run 001 to 011 in constant order over templates 144 to 154, starting here;
     * the space in serce3_do_number coloring becomes an underscore only in the URLs.
     */
    String Template144Path = "templates/update8/serce3_do_number coloring.png";
    String Template144ThumbPath = "templates/update8/001_serce3_do_number coloring_filled.jpg";
    String Template144DataPath = "templates/update8/serce3_do_number coloring_data.json";
    String Template144ColoredPath = "templates/update8/serce3_do_number coloring_filled.png";
    String Template144Url = "https://cdn.example/-LMgyF3mXnOgC97qiucE/serce3_do_number_coloring.png";
    String Template144ColoredUrl = "https://cdn.example/-LMgyF3mXnOgC97qiucE/serce3_do_number_coloring_filled.png";

    /**
     * Prefix 002; base ending in _ncoloring, no space, so URL and local names match.
     */
    String Template145Path = "templates/update8/kot_seb_01_ncoloring.png";
    String Template145ThumbPath = "templates/update8/002_kot_seb_01_ncoloring_filled.jpg";
    String Template145DataPath = "templates/update8/kot_seb_01_ncoloring_data.json";
    String Template145ColoredPath = "templates/update8/kot_seb_01_ncoloring_filled.png";
    String Template145Url = "https://cdn.example/-LMgz9DDfLcMmHf0wMT3/kot_seb_01_ncoloring.png";
    String Template145ColoredUrl = "https://cdn.example/-LMgz9DDfLcMmHf0wMT3/kot_seb_01_ncoloring_filled.png";

    /**
     * Prefix 003; owca_do_number coloring keeps its space locally.
     */
    String Template146Path = "templates/update8/owca_do_number coloring.png";
    String Template146ThumbPath = "templates/update8/003_owca_do_number coloring_filled.jpg";
    String Template146DataPath = "templates/update8/owca_do_number coloring_data.json";
    String Template146ColoredPath = "templates/update8/owca_do_number coloring_filled.png";
    String Template146Url = "https://cdn.example/-LMgzc1NFttv0e3uE3f0/owca_do_number_coloring.png";
    String Template146ColoredUrl = "https://cdn.example/-LMgzc1NFttv0e3uE3f0/owca_do_number_coloring_filled.png";

    /**
     * Prefix 004; _ncoloring base with no space.
     */
    String Template147Path = "templates/update8/manga_seb_01_ncoloring.png";
    String Template147ThumbPath = "templates/update8/004_manga_seb_01_ncoloring_filled.jpg";
    String Template147DataPath = "templates/update8/manga_seb_01_ncoloring_data.json";
    String Template147ColoredPath = "templates/update8/manga_seb_01_ncoloring_filled.png";
    String Template147Url = "https://cdn.example/-LMh-3QpgTXjvp4OpFGA/manga_seb_01_ncoloring.png";
    String Template147ColoredUrl = "https://cdn.example/-LMh-3QpgTXjvp4OpFGA/manga_seb_01_ncoloring_filled.png";

    /**
     * Prefix 005; another _ncoloring base, repeated unchanged in both URLs.
     */
    String Template148Path = "templates/update8/motyl_seb_03_ncoloring.png";
    String Template148ThumbPath = "templates/update8/005_motyl_seb_03_ncoloring_filled.jpg";
    String Template148DataPath = "templates/update8/motyl_seb_03_ncoloring_data.json";
    String Template148ColoredPath = "templates/update8/motyl_seb_03_ncoloring_filled.png";
    String Template148Url = "https://cdn.example/-LMh-NiRK5SXpYi4j3LC/motyl_seb_03_ncoloring.png";
    String Template148ColoredUrl = "https://cdn.example/-LMh-NiRK5SXpYi4j3LC/motyl_seb_03_ncoloring_filled.png";

    /**
     * Prefix 006; the capitalised base keeps its case across all strings.
     */
    String Template149Path = "templates/update8/Szablon_017_Ryba.png";
    String Template149ThumbPath = "templates/update8/006_Szablon_017_Ryba_filled.jpg";
    String Template149DataPath = "templates/update8/Szablon_017_Ryba_data.json";
    String Template149ColoredPath = "templates/update8/Szablon_017_Ryba_filled.png";
    String Template149Url = "https://cdn.example/-LMh-iyCbDiSoi2isFm4/Szablon_017_Ryba.png";
    String Template149ColoredUrl = "https://cdn.example/-LMh-iyCbDiSoi2isFm4/Szablon_017_Ryba_filled.png";

    /**
     * Prefix 007; kotek-02 differs from kotek-01 in Template111, and the two sit in different
     * update folders.
     */
    String Template150Path = "templates/update8/kotek-02_do_number coloring.png";
    String Template150ThumbPath = "templates/update8/007_kotek-02_do_number coloring_filled.jpg";
    String Template150DataPath = "templates/update8/kotek-02_do_number coloring_data.json";
    String Template150ColoredPath = "templates/update8/kotek-02_do_number coloring_filled.png";
    String Template150Url = "https://cdn.example/-LMh01xdcBEcO-e3nmPx/kotek-02_do_number_coloring.png";
    String Template150ColoredUrl = "https://cdn.example/-LMh01xdcBEcO-e3nmPx/kotek-02_do_number_coloring_filled.png";

    /**
     * Prefix 008; _ncoloring base, no space.
     */
    String Template151Path = "templates/update8/krokodyl_seb_01_ncoloring.png";
    String Template151ThumbPath = "templates/update8/008_krokodyl_seb_01_ncoloring_filled.jpg";
    String Template151DataPath = "templates/update8/krokodyl_seb_01_ncoloring_data.json";
    String Template151ColoredPath = "templates/update8/krokodyl_seb_01_ncoloring_filled.png";
    String Template151Url = "https://cdn.example/-LMh0KaHzy08GBPKPASi/krokodyl_seb_01_ncoloring.png";
    String Template151ColoredUrl = "https://cdn.example/-LMh0KaHzy08GBPKPASi/krokodyl_seb_01_ncoloring_filled.png";

    /**
     * Prefix 009; piesek_do_number coloring keeps the space locally and uses an underscore
     * remotely.
     */
    String Template152Path = "templates/update8/piesek_do_number coloring.png";
    String Template152ThumbPath = "templates/update8/009_piesek_do_number coloring_filled.jpg";
    String Template152DataPath = "templates/update8/piesek_do_number coloring_data.json";
    String Template152ColoredPath = "templates/update8/piesek_do_number coloring_filled.png";
    String Template152Url = "https://cdn.example/-LMh0cYFVcukNLX6hltf/piesek_do_number_coloring.png";
    String Template152ColoredUrl = "https://cdn.example/-LMh0cYFVcukNLX6hltf/piesek_do_number_coloring_filled.png";

    /**
     * Prefix 010; drzewo_do_number coloring follows the same space rule.
     */
    String Template153Path = "templates/update8/drzewo_do_number coloring.png";
    String Template153ThumbPath = "templates/update8/010_drzewo_do_number coloring_filled.jpg";
    String Template153DataPath = "templates/update8/drzewo_do_number coloring_data.json";
    String Template153ColoredPath = "templates/update8/drzewo_do_number coloring_filled.png";
    String Template153Url = "https://cdn.example/-LMh0wKRoZnyY_lFxpid/drzewo_do_number_coloring.png";
    String Template153ColoredUrl = "https://cdn.example/-LMh0wKRoZnyY_lFxpid/drzewo_do_number_coloring_filled.png";

    /**
     * Prefix 011 closes update8; the capitalised base keeps its case in every string.
     */
    String Template154Path = "templates/update8/Szablon_016_Rekin.png";
    String Template154ThumbPath = "templates/update8/011_Szablon_016_Rekin_filled.jpg";
    String Template154DataPath = "templates/update8/Szablon_016_Rekin_data.json";
    String Template154ColoredPath = "templates/update8/Szablon_016_Rekin_filled.png";
    String Template154Url = "https://cdn.example/-LMh1oVdn6e8zDSkZ6eK/Szablon_016_Rekin.png";
    String Template154ColoredUrl = "https://cdn.example/-LMh1oVdn6e8zDSkZ6eK/Szablon_016_Rekin_filled.png";

    /**
     * Update9 prefixes run 001 to 009 in constant order over templates 155 to 163, starting here.
     * The base ends in _alpha, used unchanged in local and remote names.
     */
    String Template155Path = "templates/update9/tatuaz_czaszka_08_alpha.png";
    String Template155ThumbPath = "templates/update9/001_tatuaz_czaszka_08_alpha_filled.jpg";
    String Template155DataPath = "templates/update9/tatuaz_czaszka_08_alpha_data.json";
    String Template155ColoredPath = "templates/update9/tatuaz_czaszka_08_alpha_filled.png";
    String Template155Url = "https://cdn.example/-LNPTD2Ek-VOswDZYDAg/tatuaz_czaszka_08_alpha.png";
    String Template155ColoredUrl = "https://cdn.example/-LNPTD2Ek-VOswDZYDAg/tatuaz_czaszka_08_alpha_filled.png";

    /**
     * Prefix 002; papuga 02 has a space inside the base, turned into an underscore in the URLs,
     * unlike papuga 01 in update1 which sits in a different folder.
     */
    String Template156Path = "templates/update9/papuga 02_do_number_coloring.png";
    String Template156ThumbPath = "templates/update9/002_papuga 02_do_number_coloring_filled.jpg";
    String Template156DataPath = "templates/update9/papuga 02_do_number_coloring_data.json";
    String Template156ColoredPath = "templates/update9/papuga 02_do_number_coloring_filled.png";
    String Template156Url = "https://cdn.example/-LNPUagX4K3hERTUCO9M/papuga_02_do_number_coloring.png";
    String Template156ColoredUrl = "https://cdn.example/-LNPUagX4K3hERTUCO9M/papuga_02_do_number_coloring_filled.png";

    /**
     * Prefix 003; _ncoloring base with no space.
     */
    String Template157Path = "templates/update9/kwiaty_seb_03_ncoloring.png";
    String Template157ThumbPath = "templates/update9/003_kwiaty_seb_03_ncoloring_filled.jpg";
    String Template157DataPath = "templates/update9/kwiaty_seb_03_ncoloring_data.json";
    String Template157ColoredPath = "templates/update9/kwiaty_seb_03_ncoloring_filled.png";
    String Template157Url = "https://cdn.example/-LNPUgq9UqUKGDZBu8Wk/kwiaty_seb_03_ncoloring.png";
    String Template157ColoredUrl = "https://cdn.example/-LNPUgq9UqUKGDZBu8Wk/kwiaty_seb_03_ncoloring_filled.png";

    /**
     * Prefix 004; another _alpha base, numbered 07, declared after the 08 one above.
     */
    String Template158Path = "templates/update9/tatuaz_czaszka_07_alpha.png";
    String Template158ThumbPath = "templates/update9/004_tatuaz_czaszka_07_alpha_filled.jpg";
    String Template158DataPath = "templates/update9/tatuaz_czaszka_07_alpha_data.json";
    String Template158ColoredPath = "templates/update9/tatuaz_czaszka_07_alpha_filled.png";
    String Template158Url = "https://cdn.example/-LNPUmfvxQ3d8G2IoHZi/tatuaz_czaszka_07_alpha.png";
    String Template158ColoredUrl = "https://cdn.example/-LNPUmfvxQ3d8G2IoHZi/tatuaz_czaszka_07_alpha_filled.png";

    /**
     * Prefix 005; number_coloring base with underscores, so URL and local names match.
     */
    String Template159Path = "templates/update9/kon_seb_01_number_coloring.png";
    String Template159ThumbPath = "templates/update9/005_kon_seb_01_number_coloring_filled.jpg";
    String Template159DataPath = "templates/update9/kon_seb_01_number_coloring_data.json";
    String Template159ColoredPath = "templates/update9/kon_seb_01_number_coloring_filled.png";
    String Template159Url = "https://cdn.example/-LNPUs1jvY_JMj95bd8v/kon_seb_01_number_coloring.png";
    String Template159ColoredUrl = "https://cdn.example/-LNPUs1jvY_JMj95bd8v/kon_seb_01_number_coloring_filled.png";

    /**
     * Prefix 006; _ncoloring base, no space.
     */
    String Template160Path = "templates/update9/feniks_seb_01_ncoloring.png";
    String Template160ThumbPath = "templates/update9/006_feniks_seb_01_ncoloring_filled.jpg";
    String Template160DataPath = "templates/update9/feniks_seb_01_ncoloring_data.json";
    String Template160ColoredPath = "templates/update9/feniks_seb_01_ncoloring_filled.png";
    String Template160Url = "https://cdn.example/-LNPUxBcB8nRCHXwI1FC/feniks_seb_01_ncoloring.png";
    String Template160ColoredUrl = "https://cdn.example/-LNPUxBcB8nRCHXwI1FC/feniks_seb_01_ncoloring_filled.png";

    /**
     * Prefix 007; the third _alpha base in update9, numbered 06.
     */
    String Template161Path = "templates/update9/tatuaz_czaszka_06_alpha.png";
    String Template161ThumbPath = "templates/update9/007_tatuaz_czaszka_06_alpha_filled.jpg";
    String Template161DataPath = "templates/update9/tatuaz_czaszka_06_alpha_data.json";
    String Template161ColoredPath = "templates/update9/tatuaz_czaszka_06_alpha_filled.png";
    String Template161Url = "https://cdn.example/-LNPViAHlj_X6LXbNUYK/tatuaz_czaszka_06_alpha.png";
    String Template161ColoredUrl = "https://cdn.example/-LNPViAHlj_X6LXbNUYK/tatuaz_czaszka_06_alpha_filled.png";

    /**
     * Prefix 008; the number_coloring base is repeated unchanged in both URLs.
     */
    String Template162Path = "templates/update9/kwiaty_seb_02_number_coloring.png";
    String Template162ThumbPath = "templates/update9/008_kwiaty_seb_02_number_coloring_filled.jpg";
    String Template162DataPath = "templates/update9/kwiaty_seb_02_number_coloring_data.json";
    String Template162ColoredPath = "templates/update9/kwiaty_seb_02_number_coloring_filled.png";
    String Template162Url = "https://cdn.example/-LNPV5kh4t5tpeAl2Fvn/kwiaty_seb_02_number_coloring.png";
    String Template162ColoredUrl = "https://cdn.example/-LNPV5kh4t5tpeAl2Fvn/kwiaty_seb_02_number_coloring_filled.png";

    /**
     * Prefix 009 closes update9.
     */
    String Template163Path = "templates/update9/ptak_seb_01_ncoloring.png";
    String Template163ThumbPath = "templates/update9/009_ptak_seb_01_ncoloring_filled.jpg";
    String Template163DataPath = "templates/update9/ptak_seb_01_ncoloring_data.json";
    String Template163ColoredPath = "templates/update9/ptak_seb_01_ncoloring_filled.png";
    String Template163Url = "https://cdn.example/-LNPVdKSvypqXkxJAPmr/ptak_seb_01_ncoloring.png";
    String Template163ColoredUrl = "https://cdn.example/-LNPVdKSvypqXkxJAPmr/ptak_seb_01_ncoloring_filled.png";

    /**
     * Update10 prefixes run 001 to 005 in constant order; this entry takes 001 and its base keeps
     * a space locally that the URLs replace with an underscore.
     */
    String Template164Path = "templates/update10/motyl_do_number coloring.png";
    String Template164ThumbPath = "templates/update10/001_motyl_do_number coloring_filled.jpg";
    String Template164DataPath = "templates/update10/motyl_do_number coloring_data.json";
    String Template164ColoredPath = "templates/update10/motyl_do_number coloring_filled.png";
    String Template164Url = "https://cdn.example/-LNjM7N4vef-fZtO2dQg/motyl_do_number_coloring.png";
    String Template164ColoredUrl = "https://cdn.example/-LNjM7N4vef-fZtO2dQg/motyl_do_number_coloring_filled.png";

    /**
     * Prefix 002; capitalised base kept as written in every string.
     */
    String Template165Path = "templates/update10/Szablon_018_slon.png";
    String Template165ThumbPath = "templates/update10/002_Szablon_018_slon_filled.jpg";
    String Template165DataPath = "templates/update10/Szablon_018_slon_data.json";
    String Template165ColoredPath = "templates/update10/Szablon_018_slon_filled.png";
    String Template165Url = "https://cdn.example/-LNjd7LgPcJFbxeEB-RB/Szablon_018_slon.png";
    String Template165ColoredUrl = "https://cdn.example/-LNjd7LgPcJFbxeEB-RB/Szablon_018_slon_filled.png";

    /**
     * Prefix 003; wazon_do_number coloring follows the space-to-underscore rule for URLs.
     */
    String Template166Path = "templates/update10/wazon_do_number coloring.png";
    String Template166ThumbPath = "templates/update10/003_wazon_do_number coloring_filled.jpg";
    String Template166DataPath = "templates/update10/wazon_do_number coloring_data.json";
    String Template166ColoredPath = "templates/update10/wazon_do_number coloring_filled.png";
    String Template166Url = "https://cdn.example/-LNjd1MvUdfUrcAhSS1-/wazon_do_number_coloring.png";
    String Template166ColoredUrl = "https://cdn.example/-LNjd1MvUdfUrcAhSS1-/wazon_do_number_coloring_filled.png";

    /**
     * Prefix 004; _alpha base, no space, so local and remote names match.
     */
    String Template167Path = "templates/update10/tatuaz_serce_04_alpha.png";
    String Template167ThumbPath = "templates/update10/004_tatuaz_serce_04_alpha_filled.jpg";
    String Template167DataPath = "templates/update10/tatuaz_serce_04_alpha_data.json";
    String Template167ColoredPath = "templates/update10/tatuaz_serce_04_alpha_filled.png";
    String Template167Url = "https://cdn.example/-LNj3A34jMlazXodJW4O/tatuaz_serce_04_alpha.png";
    String Template167ColoredUrl = "https://cdn.example/-LNj3A34jMlazXodJW4O/tatuaz_serce_04_alpha_filled.png";

    /**
     * Prefix 005 closes update10; _alpha base numbered 05 after the 04 above.
     */
    String Template168Path = "templates/update10/tatuaz_serce_05_alpha.png";
    String Template168ThumbPath = "templates/update10/005_tatuaz_serce_05_alpha_filled.jpg";
    String Template168DataPath = "templates/update10/tatuaz_serce_05_alpha_data.json";
    String Template168ColoredPath = "templates/update10/tatuaz_serce_05_alpha_filled.png";
    String Template168Url = "https://cdn.example/-LNj3Qb8EhLuiaSt1xOW/tatuaz_serce_05_alpha.png";
    String Template168ColoredUrl = "https://cdn.example/-LNj3Qb8EhLuiaSt1xOW/tatuaz_serce_05_alpha_filled.png";

    /**
     * Update11 prefixes run 001 to 007 in constant order starting here; the capitalised base is
     * kept unchanged in all strings.
     */
    String Template169Path = "templates/update11/Szablon_022_Kwiaty.png";
    String Template169ThumbPath = "templates/update11/001_Szablon_022_Kwiaty_filled.jpg";
    String Template169DataPath = "templates/update11/Szablon_022_Kwiaty_data.json";
    String Template169ColoredPath = "templates/update11/Szablon_022_Kwiaty_filled.png";
    String Template169Url = "https://cdn.example/-LNytU7Td4FNtLVSBmLz/Szablon_022_Kwiaty.png";
    String Template169ColoredUrl = "https://cdn.example/-LNytU7Td4FNtLVSBmLz/Szablon_022_Kwiaty_filled.png";

    /**
     * Prefix 002; capitalised base numbered 019 in its name, declared after the 022 one above, so
     * name numbers do not follow constant order.
     */
    String Template170Path = "templates/update11/Szablon_019_jednorozec.png";
    String Template170ThumbPath = "templates/update11/002_Szablon_019_jednorozec_filled.jpg";
    String Template170DataPath = "templates/update11/Szablon_019_jednorozec_data.json";
    String Template170ColoredPath = "templates/update11/Szablon_019_jednorozec_filled.png";
    String Template170Url = "https://cdn.example/-LNytpTvHQ6hv7246w4H/Szablon_019_jednorozec.png";
    String Template170ColoredUrl = "https://cdn.example/-LNytpTvHQ6hv7246w4H/Szablon_019_jednorozec_filled.png";

    /**
     * Prefix 003; the base is repeated unchanged in both URLs.
     */
    String Template171Path = "templates/update11/Szablon_020_waz.png";
    String Template171ThumbPath = "templates/update11/003_Szablon_020_waz_filled.jpg";
    String Template171DataPath = "templates/update11/Szablon_020_waz_data.json";
    String Template171ColoredPath = "templates/update11/Szablon_020_waz_filled.png";
    String Template171Url = "https://cdn.example/-LNyuIogS-AdrOA5hrjc/Szablon_020_waz.png";
    String Template171ColoredUrl = "https://cdn.example/-LNyuIogS-AdrOA5hrjc/Szablon_020_waz_filled.png";

    /**
     * Prefix 004; kwiaty2_do_number coloring keeps its space locally and is distinct from the
     * kwiaty2 base in update4.
     */
    String Template172Path = "templates/update11/kwiaty2_do_number coloring.png";
    String Template172ThumbPath = "templates/update11/004_kwiaty2_do_number coloring_filled.jpg";
    String Template172DataPath = "templates/update11/kwiaty2_do_number coloring_data.json";
    String Template172ColoredPath = "templates/update11/kwiaty2_do_number coloring_filled.png";
    String Template172Url = "https://cdn.example/-LNyuOtoE33zf3cv6TXW/kwiaty2_do_number_coloring.png";
    String Template172ColoredUrl = "https://cdn.example/-LNyuOtoE33zf3cv6TXW/kwiaty2_do_number_coloring_filled.png";

    /**
     * Prefix 005; the space in indyk_do_number coloring becomes an underscore only remotely.
     */
    String Template173Path = "templates/update11/indyk_do_number coloring.png";
    String Template173ThumbPath = "templates/update11/005_indyk_do_number coloring_filled.jpg";
    String Template173DataPath = "templates/update11/indyk_do_number coloring_data.json";
    String Template173ColoredPath = "templates/update11/indyk_do_number coloring_filled.png";
    String Template173Url = "https://cdn.example/-LNyuWLmWk2OQRI0EVfT/indyk_do_number_coloring.png";
    String Template173ColoredUrl = "https://cdn.example/-LNyuWLmWk2OQRI0EVfT/indyk_do_number_coloring_filled.png";

    /**
     * Prefix 006; rekin_do_number coloring follows the same space rule.
     */
    String Template174Path = "templates/update11/rekin_do_number coloring.png";
    String Template174ThumbPath = "templates/update11/006_rekin_do_number coloring_filled.jpg";
    String Template174DataPath = "templates/update11/rekin_do_number coloring_data.json";
    String Template174ColoredPath = "templates/update11/rekin_do_number coloring_filled.png";
    String Template174Url = "https://cdn.example/-LNyucuW6sznfhvIEKIx/rekin_do_number_coloring.png";
    String Template174ColoredUrl = "https://cdn.example/-LNyucuW6sznfhvIEKIx/rekin_do_number_coloring_filled.png";

    /**
     * Prefix 007 closes update11; capitalised base with no space.
     */
    String Template175Path = "templates/update11/Szablon_021_Tutenchamon.png";
    String Template175ThumbPath = "templates/update11/007_Szablon_021_Tutenchamon_filled.jpg";
    String Template175DataPath = "templates/update11/Szablon_021_Tutenchamon_data.json";
    String Template175ColoredPath = "templates/update11/Szablon_021_Tutenchamon_filled.png";
    String Template175Url = "https://cdn.example/-LNyuiBxlZ_5pJeGR9NN/Szablon_021_Tutenchamon.png";
    String Template175ColoredUrl = "https://cdn.example/-LNyuiBxlZ_5pJeGR9NN/Szablon_021_Tutenchamon_filled.png";

    /**
     * Update12 prefixes run 001 to 004 in constant order starting here; clown_do_number coloring
     * keeps its space locally.
     */
    String Template176Path = "templates/update12/clown_do_number coloring.png";
    String Template176ThumbPath = "templates/update12/001_clown_do_number coloring_filled.jpg";
    String Template176DataPath = "templates/update12/clown_do_number coloring_data.json";
    String Template176ColoredPath = "templates/update12/clown_do_number coloring_filled.png";
    String Template176Url = "https://cdn.example/-LOSyEXJdvaUAJbMLfeJ/clown_do_number_coloring.png";
    String Template176ColoredUrl = "https://cdn.example/-LOSyEXJdvaUAJbMLfeJ/clown_do_number_coloring_filled.png";

    /**
     * Prefix 002; the capitalised base keeps its case in every string.
     */
    String Template177Path = "templates/update12/Szablon_023_Smok.png";
    String Template177ThumbPath = "templates/update12/002_Szablon_023_Smok_filled.jpg";
    String Template177DataPath = "templates/update12/Szablon_023_Smok_data.json";
    String Template177ColoredPath = "templates/update12/Szablon_023_Smok_filled.png";
    String Template177Url = "https://cdn.example/-LOSyVHjAO-6rC-hbYTl/Szablon_023_Smok.png";
    String Template177ColoredUrl = "https://cdn.example/-LOSyVHjAO-6rC-hbYTl/Szablon_023_Smok_filled.png";

    /**
     * Prefix 003; capitalised base, no space, so local and remote names match.
     */
    String Template178Path = "templates/update12/Szablon_024_Kwiaty.png";
    String Template178ThumbPath = "templates/update12/003_Szablon_024_Kwiaty_filled.jpg";
    String Template178DataPath = "templates/update12/Szablon_024_Kwiaty_data.json";
    String Template178ColoredPath = "templates/update12/Szablon_024_Kwiaty_filled.png";
    String Template178Url = "https://cdn.example/-LOSyngRzaUFJxbKX8CK/Szablon_024_Kwiaty.png";
    String Template178ColoredUrl = "https://cdn.example/-LOSyngRzaUFJxbKX8CK/Szablon_024_Kwiaty_filled.png";

    /**
     * Prefix 004 closes update12; this orzel_do_number coloring base is distinct from the plain
     * orzel base of Template78.
     */
    String Template179Path = "templates/update12/orzel_do_number coloring.png";
    String Template179ThumbPath = "templates/update12/004_orzel_do_number coloring_filled.jpg";
    String Template179DataPath = "templates/update12/orzel_do_number coloring_data.json";
    String Template179ColoredPath = "templates/update12/orzel_do_number coloring_filled.png";
    String Template179Url = "https://cdn.example/-LOSyzdPSl9vcEIvJtWz/orzel_do_number_coloring.png";
    String Template179ColoredUrl = "https://cdn.example/-LOSyzdPSl9vcEIvJtWz/orzel_do_number_coloring_filled.png";


    /**
     * The TemplateTemplate entries sit directly in templates/ with no update folder and use the
     * _thumb.png thumbnail rule. They are declared in text order of their names, where the 0 of 10
     * sorts before the P of Path, so 10 to 19 come before 1.
     */
    String TemplateTemplate10Path = "templates/safari-001.png";
    String TemplateTemplate10ThumbPath = "templates/safari-001_thumb.png";
    String TemplateTemplate10DataPath = "templates/safari-001_data.json";
    String TemplateTemplate10ColoredPath = "templates/safari-001_filled.png";

    /**
     * samolot base, all four names built by adding _thumb.png, _data.json and _filled.png to it.
     */
    String TemplateTemplate11Path = "templates/samolot.png";
    String TemplateTemplate11ThumbPath = "templates/samolot_thumb.png";
    String TemplateTemplate11DataPath = "templates/samolot_data.json";
    String TemplateTemplate11ColoredPath = "templates/samolot_filled.png";

    /**
     * Thumbnail, data and colored names drop the _biale_tlo ending of the line image name:
     * tatuaz_czaszka_02_biale_tlo.png pairs with tatuaz_czaszka_02_thumb.png.
     */
    String TemplateTemplate12Path = "templates/tatuaz_czaszka_02_biale_tlo.png";
    String TemplateTemplate12ThumbPath = "templates/tatuaz_czaszka_02_thumb.png";
    String TemplateTemplate12DataPath = "templates/tatuaz_czaszka_02_data.json";
    String TemplateTemplate12ColoredPath = "templates/tatuaz_czaszka_02_filled.png";

    /**
     * Same dropped _biale_tlo ending as the entry above. The line image file name also appears in
     * templates/test2 for TemplateTest2Path, but in a different folder.
     */
    String TemplateTemplate13Path = "templates/tatuaz_serce_01_biale_tlo.png";
    String TemplateTemplate13ThumbPath = "templates/tatuaz_serce_01_thumb.png";
    String TemplateTemplate13DataPath = "templates/tatuaz_serce_01_data.json";
    String TemplateTemplate13ColoredPath = "templates/tatuaz_serce_01_filled.png";

    /**
     * abstrakcja-007 follows the plain rule: each extra name is the base plus its suffix.
     */
    String TemplateTemplate14Path = "templates/abstrakcja-007.png";
    String TemplateTemplate14ThumbPath = "templates/abstrakcja-007_thumb.png";
    String TemplateTemplate14DataPath = "templates/abstrakcja-007_data.json";
    String TemplateTemplate14ColoredPath = "templates/abstrakcja-007_filled.png";

    /**
     * kwiatek-001 follows the plain rule, hyphen kept in all four names.
     */
    String TemplateTemplate15Path = "templates/kwiatek-001.png";
    String TemplateTemplate15ThumbPath = "templates/kwiatek-001_thumb.png";
    String TemplateTemplate15DataPath = "templates/kwiatek-001_data.json";
    String TemplateTemplate15ColoredPath = "templates/kwiatek-001_filled.png";

    /**
     * podwodne_01 follows the plain rule in templates/.
     */
    String TemplateTemplate16Path = "templates/podwodne_01.png";
    String TemplateTemplate16ThumbPath = "templates/podwodne_01_thumb.png";
    String TemplateTemplate16DataPath = "templates/podwodne_01_data.json";
    String TemplateTemplate16ColoredPath = "templates/podwodne_01_filled.png";

    /**
     * ptak-001 follows the plain rule; distinct from the update9 ptak base.
     */
    String TemplateTemplate17Path = "templates/ptak-001.png";
    String TemplateTemplate17ThumbPath = "templates/ptak-001_thumb.png";
    String TemplateTemplate17DataPath = "templates/ptak-001_data.json";
    String TemplateTemplate17ColoredPath = "templates/ptak-001_filled.png";

    /**
     * strach-na-wroble-001 has several hyphens, kept in all four names.
     */
    String TemplateTemplate18Path = "templates/strach-na-wroble-001.png";
    String TemplateTemplate18ThumbPath = "templates/strach-na-wroble-001_thumb.png";
    String TemplateTemplate18DataPath = "templates/strach-na-wroble-001_data.json";
    String TemplateTemplate18ColoredPath = "templates/strach-na-wroble-001_filled.png";

    /**
     * Unlike templates 12 and 13, this entry keeps _biale_tlo in all four names, so the
     * dropped-ending rule does not hold across the group.
     */
    String TemplateTemplate19Path = "templates/tatuaz_jaszczurka_01_biale_tlo.png";
    String TemplateTemplate19ThumbPath = "templates/tatuaz_jaszczurka_01_biale_tlo_thumb.png";
    String TemplateTemplate19DataPath = "templates/tatuaz_jaszczurka_01_biale_tlo_data.json";
    String TemplateTemplate19ColoredPath = "templates/tatuaz_jaszczurka_01_biale_tlo_filled.png";

    /**
     * abstrakcja 009 has a space that the URLs replace with an underscore. This is the only
     * TemplateTemplate entry with URLs, and they are declared between the line image and thumbnail
     * paths.
     */
    String TemplateTemplate1Path = "templates/abstrakcja 009.png";
    String TemplateTemplate1Url = "https://cdn.example/-LEIwOhvKHMKVJBJVTFJ/abstrakcja_009.png";
    String TemplateTemplate1ColoredUrl = "https://cdn.example/-LEIwOhvKHMKVJBJVTFJ/abstrakcja_009_filled.png";
    String TemplateTemplate1ThumbPath = "templates/abstrakcja 009_thumb.png";
    String TemplateTemplate1DataPath = "templates/abstrakcja 009_data.json";
    String TemplateTemplate1ColoredPath = "templates/abstrakcja 009_filled.png";

    /**
     * wazon_z_kwiatami-001 follows the plain rule; it is declared after 1 because text order puts
     * 2 after 1.
     */
    String TemplateTemplate20Path = "templates/wazon_z_kwiatami-001.png";
    String TemplateTemplate20ThumbPath = "templates/wazon_z_kwiatami-001_thumb.png";
    String TemplateTemplate20DataPath = "templates/wazon_z_kwiatami-001_data.json";
    String TemplateTemplate20ColoredPath = "templates/wazon_z_kwiatami-001_filled.png";

    String TemplateTemplate21Path = "templates/abstrakcja-008.png";
    String TemplateTemplate21ThumbPath = "templates/abstrakcja-008_thumb.png";
    String TemplateTemplate21DataPath = "templates/abstrakcja-008_data.json";
    String TemplateTemplate21ColoredPath = "templates/abstrakcja-008_filled.png";

    /**
     * drzewo_nowe follows the plain rule in templates/.
     */
    String TemplateTemplate22Path = "templates/drzewo_nowe.png";
    String TemplateTemplate22ThumbPath = "templates/drzewo_nowe_thumb.png";
    String TemplateTemplate22DataPath = "templates/drzewo_nowe_data.json";
    String TemplateTemplate22ColoredPath = "templates/drzewo_nowe_filled.png";

    String TemplateTemplate23Path = "templates/feniks_nowy.png";
    String TemplateTemplate23ThumbPath = "templates/feniks_nowy_thumb.png";
    String TemplateTemplate23DataPath = "templates/feniks_nowy_data.json";
    String TemplateTemplate23ColoredPath = "templates/feniks_nowy_filled.png";

    String TemplateTemplate24Path = "templates/krokodyl.png";
    String TemplateTemplate24ThumbPath = "templates/krokodyl_thumb.png";
    String TemplateTemplate24DataPath = "templates/krokodyl_data.json";
    String TemplateTemplate24ColoredPath = "templates/krokodyl_filled.png";

    /**
     * lapacz_snow_nowy follows the plain rule; distinct from the update3 lapacz base.
     */
    String TemplateTemplate25Path = "templates/lapacz_snow_nowy.png";
    String TemplateTemplate25ThumbPath = "templates/lapacz_snow_nowy_thumb.png";
    String TemplateTemplate25DataPath = "templates/lapacz_snow_nowy_data.json";
    String TemplateTemplate25ColoredPath = "templates/lapacz_snow_nowy_filled.png";

    String TemplateTemplate26Path = "templates/ogrod-002.png";
    String TemplateTemplate26ThumbPath = "templates/ogrod-002_thumb.png";
    String TemplateTemplate26DataPath = "templates/ogrod-002_data.json";
    String TemplateTemplate26ColoredPath = "templates/ogrod-002_filled.png";

    String TemplateTemplate27Path = "templates/rakieta.png";
    String TemplateTemplate27ThumbPath = "templates/rakieta_thumb.png";
    String TemplateTemplate27DataPath = "templates/rakieta_data.json";
    String TemplateTemplate27ColoredPath = "templates/rakieta_filled.png";

    String TemplateTemplate28Path = "templates/tatuaz_elf_01.png";
    String TemplateTemplate28ThumbPath = "templates/tatuaz_elf_01_thumb.png";
    String TemplateTemplate28DataPath = "templates/tatuaz_elf_01_data.json";
    String TemplateTemplate28ColoredPath = "templates/tatuaz_elf_01_filled.png";

    String TemplateTemplate29Path = "templates/tatuaz_sowa_01.png";
    String TemplateTemplate29ThumbPath = "templates/tatuaz_sowa_01_thumb.png";
    String TemplateTemplate29DataPath = "templates/tatuaz_sowa_01_data.json";
    String TemplateTemplate29ColoredPath = "templates/tatuaz_sowa_01_filled.png";

    /**
     * TemplateTemplate2 comes after 29 for the same text-order reason that put 1 after 19; its
     * biedronka_01 base follows the plain rule.
     */
    String TemplateTemplate2Path = "templates/biedronka_01.png";
    String TemplateTemplate2ThumbPath = "templates/biedronka_01_thumb.png";
    String TemplateTemplate2DataPath = "templates/biedronka_01_data.json";
    String TemplateTemplate2ColoredPath = "templates/biedronka_01_filled.png";

    String TemplateTemplate30Path = "templates/tatuaz_troll_01_popr.png";
    String TemplateTemplate30ThumbPath = "templates/tatuaz_troll_01_popr_thumb.png";
    String TemplateTemplate30DataPath = "templates/tatuaz_troll_01_popr_data.json";
    String TemplateTemplate30ColoredPath = "templates/tatuaz_troll_01_popr_filled.png";

    /**
     * tatuaz_wilk_03 follows the plain rule.
     */
    String TemplateTemplate31Path = "templates/tatuaz_wilk_03.png";
    String TemplateTemplate31ThumbPath = "templates/tatuaz_wilk_03_thumb.png";
    String TemplateTemplate31DataPath = "templates/tatuaz_wilk_03_data.json";
    String TemplateTemplate31ColoredPath = "templates/tatuaz_wilk_03_filled.png";

    String TemplateTemplate32Path = "templates/tatuaz_wrozka_01_popr.png";
    String TemplateTemplate32ThumbPath = "templates/tatuaz_wrozka_01_popr_thumb.png";
    String TemplateTemplate32DataPath = "templates/tatuaz_wrozka_01_popr_data.json";
    String TemplateTemplate32ColoredPath = "templates/tatuaz_wrozka_01_popr_filled.png";

    /**
     * mandala1_popr follows the plain rule; the mandala entries here are named mandala1, mandala8,
     * mandala9 and mandala10.
     */
    String TemplateTemplate33Path = "templates/mandala1_popr.png";
    String TemplateTemplate33ThumbPath = "templates/mandala1_popr_thumb.png";
    String TemplateTemplate33DataPath = "templates/mandala1_popr_data.json";
    String TemplateTemplate33ColoredPath = "templates/mandala1_popr_filled.png";

    String TemplateTemplate34Path = "templates/mandala8.png";
    String TemplateTemplate34ThumbPath = "templates/mandala8_thumb.png";
    String TemplateTemplate34DataPath = "templates/mandala8_data.json";
    String TemplateTemplate34ColoredPath = "templates/mandala8_filled.png";

    String TemplateTemplate35Path = "templates/mandala9.png";
    String TemplateTemplate35ThumbPath = "templates/mandala9_thumb.png";
    String TemplateTemplate35DataPath = "templates/mandala9_data.json";
    String TemplateTemplate35ColoredPath = "templates/mandala9_filled.png";

    String TemplateTemplate36Path = "templates/motyl4.png";
    String TemplateTemplate36ThumbPath = "templates/motyl4_thumb.png";
    String TemplateTemplate36DataPath = "templates/motyl4_data.json";
    String TemplateTemplate36ColoredPath = "templates/motyl4_filled.png";

    String TemplateTemplate37Path = "templates/motyl8.png";
    String TemplateTemplate37ThumbPath = "templates/motyl8_thumb.png";
    String TemplateTemplate37DataPath = "templates/motyl8_data.json";
    String TemplateTemplate37ColoredPath = "templates/motyl8_filled.png";

    /**
     * serce1 follows the plain rule in templates/.
     */
    String TemplateTemplate38Path = "templates/serce1.png";
    String TemplateTemplate38ThumbPath = "templates/serce1_thumb.png";
    String TemplateTemplate38DataPath = "templates/serce1_data.json";
    String TemplateTemplate38ColoredPath = "templates/serce1_filled.png";

    String TemplateTemplate39Path = "templates/tatuaz_czaszka_03_popr.png";
    String TemplateTemplate39ThumbPath = "templates/tatuaz_czaszka_03_popr_thumb.png";
    String TemplateTemplate39DataPath = "templates/tatuaz_czaszka_03_popr_data.json";
    String TemplateTemplate39ColoredPath = "templates/tatuaz_czaszka_03_popr_filled.png";

    /**
     * TemplateTemplate3 follows 39 in text order; cepelia_01 follows the plain rule.
     */
    String TemplateTemplate3Path = "templates/cepelia_01.png";
    String TemplateTemplate3ThumbPath = "templates/cepelia_01_thumb.png";
    String TemplateTemplate3DataPath = "templates/cepelia_01_data.json";
    String TemplateTemplate3ColoredPath = "templates/cepelia_01_filled.png";

    String TemplateTemplate40Path = "templates/tatuaz_czaszka_05_popr.png";
    String TemplateTemplate40ThumbPath = "templates/tatuaz_czaszka_05_popr_thumb.png";
    String TemplateTemplate40DataPath = "templates/tatuaz_czaszka_05_popr_data.json";
    String TemplateTemplate40ColoredPath = "templates/tatuaz_czaszka_05_popr_filled.png";

    String TemplateTemplate41Path = "templates/tatuaz_czaszka_10_popr.png";
    String TemplateTemplate41ThumbPath = "templates/tatuaz_czaszka_10_popr_thumb.png";
    String TemplateTemplate41DataPath = "templates/tatuaz_czaszka_10_popr_data.json";
    String TemplateTemplate41ColoredPath = "templates/tatuaz_czaszka_10_popr_filled.png";

    String TemplateTemplate42Path = "templates/tatuaz_jednorozec_01.png";
    String TemplateTemplate42ThumbPath = "templates/tatuaz_jednorozec_01_thumb.png";
    String TemplateTemplate42DataPath = "templates/tatuaz_jednorozec_01_data.json";
    String TemplateTemplate42ColoredPath = "templates/tatuaz_jednorozec_01_filled.png";

    String TemplateTemplate43Path = "templates/tatuaz_krolik_01_popr.png";
    String TemplateTemplate43ThumbPath = "templates/tatuaz_krolik_01_popr_thumb.png";
    String TemplateTemplate43DataPath = "templates/tatuaz_krolik_01_popr_data.json";
    String TemplateTemplate43ColoredPath = "templates/tatuaz_krolik_01_popr_filled.png";

    String TemplateTemplate44Path = "templates/tatuaz_kwiaty_01_popr.png";
    String TemplateTemplate44ThumbPath = "templates/tatuaz_kwiaty_01_popr_thumb.png";
    String TemplateTemplate44DataPath = "templates/tatuaz_kwiaty_01_popr_data.json";
    String TemplateTemplate44ColoredPath = "templates/tatuaz_kwiaty_01_popr_filled.png";

    String TemplateTemplate45Path = "templates/tatuaz_kwiaty_04.png";
    String TemplateTemplate45ThumbPath = "templates/tatuaz_kwiaty_04_thumb.png";
    String TemplateTemplate45DataPath = "templates/tatuaz_kwiaty_04_data.json";
    String TemplateTemplate45ColoredPath = "templates/tatuaz_kwiaty_04_filled.png";

    String TemplateTemplate46Path = "templates/tatuaz_kwiaty_05_popr.png";
    String TemplateTemplate46ThumbPath = "templates/tatuaz_kwiaty_05_popr_thumb.png";
    String TemplateTemplate46DataPath = "templates/tatuaz_kwiaty_05_popr_data.json";
    String TemplateTemplate46ColoredPath = "templates/tatuaz_kwiaty_05_popr_filled.png";

    String TemplateTemplate47Path = "templates/tatuaz_kwiaty_07_popr.png";
    String TemplateTemplate47ThumbPath = "templates/tatuaz_kwiaty_07_popr_thumb.png";
    String TemplateTemplate47DataPath = "templates/tatuaz_kwiaty_07_popr_data.json";
    String TemplateTemplate47ColoredPath = "templates/tatuaz_kwiaty_07_popr_filled.png";

    String TemplateTemplate48Path = "templates/tatuaz_kwiaty_motyl_08_popr.png";
    String TemplateTemplate48ThumbPath = "templates/tatuaz_kwiaty_motyl_08_popr_thumb.png";
    String TemplateTemplate48DataPath = "templates/tatuaz_kwiaty_motyl_08_popr_data.json";
    String TemplateTemplate48ColoredPath = "templates/tatuaz_kwiaty_motyl_08_popr_filled.png";

    String TemplateTemplate49Path = "templates/tatuaz_serce_03_popr.png";
    String TemplateTemplate49ThumbPath = "templates/tatuaz_serce_03_popr_thumb.png";
    String TemplateTemplate49DataPath = "templates/tatuaz_serce_03_popr_data.json";
    String TemplateTemplate49ColoredPath = "templates/tatuaz_serce_03_popr_filled.png";

    /**
     * TemplateTemplate4 follows 49 in text order; dom-001 follows the plain rule.
     */
    String TemplateTemplate4Path = "templates/dom-001.png";
    String TemplateTemplate4ThumbPath = "templates/dom-001_thumb.png";
    String TemplateTemplate4DataPath = "templates/dom-001_data.json";
    String TemplateTemplate4ColoredPath = "templates/dom-001_filled.png";

    String TemplateTemplate50Path = "templates/tatuaz_serce_06_popr.png";
    String TemplateTemplate50ThumbPath = "templates/tatuaz_serce_06_popr_thumb.png";
    String TemplateTemplate50DataPath = "templates/tatuaz_serce_06_popr_data.json";
    String TemplateTemplate50ColoredPath = "templates/tatuaz_serce_06_popr_filled.png";

    String TemplateTemplate51Path = "templates/tatuaz_smok_02_popr.png";
    String TemplateTemplate51ThumbPath = "templates/tatuaz_smok_02_popr_thumb.png";
    String TemplateTemplate51DataPath = "templates/tatuaz_smok_02_popr_data.json";
    String TemplateTemplate51ColoredPath = "templates/tatuaz_smok_02_popr_filled.png";

    String TemplateTemplate52Path = "templates/tatuaz_syrena_01_popr.png";
    String TemplateTemplate52ThumbPath = "templates/tatuaz_syrena_01_popr_thumb.png";
    String TemplateTemplate52DataPath = "templates/tatuaz_syrena_01_popr_data.json";
    String TemplateTemplate52ColoredPath = "templates/tatuaz_syrena_01_popr_filled.png";

    /**
     * jednorozec_01 here is distinct from tatuaz_jednorozec_01 in TemplateTemplate42.
     */
    String TemplateTemplate53Path = "templates/jednorozec_01.png";
    String TemplateTemplate53ThumbPath = "templates/jednorozec_01_thumb.png";
    String TemplateTemplate53DataPath = "templates/jednorozec_01_data.json";
    String TemplateTemplate53ColoredPath = "templates/jednorozec_01_filled.png";

    String TemplateTemplate54Path = "templates/dragon.png";
    String TemplateTemplate54ThumbPath = "templates/dragon_thumb.png";
    String TemplateTemplate54DataPath = "templates/dragon_data.json";
    String TemplateTemplate54ColoredPath = "templates/dragon_filled.png";

    String TemplateTemplate55Path = "templates/mandala10.png";
    String TemplateTemplate55ThumbPath = "templates/mandala10_thumb.png";
    String TemplateTemplate55DataPath = "templates/mandala10_data.json";
    String TemplateTemplate55ColoredPath = "templates/mandala10_filled.png";

    String TemplateTemplate56Path = "templates/tatuaz_kwiaty_03_popr.png";
    String TemplateTemplate56ThumbPath = "templates/tatuaz_kwiaty_03_popr_thumb.png";
    String TemplateTemplate56DataPath = "templates/tatuaz_kwiaty_03_popr_data.json";
    String TemplateTemplate56ColoredPath = "templates/tatuaz_kwiaty_03_popr_filled.png";

    String TemplateTemplate57Path = "templates/tatuaz_czaszka_09_popr.png";
    String TemplateTemplate57ThumbPath = "templates/tatuaz_czaszka_09_popr_thumb.png";
    String TemplateTemplate57DataPath = "templates/tatuaz_czaszka_09_popr_data.json";
    String TemplateTemplate57ColoredPath = "templates/tatuaz_czaszka_09_popr_filled.png";

    /**
     * koala_prosty ends the two-digit numbers at 58.
     */
    String TemplateTemplate58Path = "templates/koala_prosty.png";
    String TemplateTemplate58ThumbPath = "templates/koala_prosty_thumb.png";
    String TemplateTemplate58DataPath = "templates/koala_prosty_data.json";
    String TemplateTemplate58ColoredPath = "templates/koala_prosty_filled.png";

    /**
     * Single-digit entries 5 to 9 close the group, each placed after the two-digit numbers in text
     * order.
     */
    String TemplateTemplate5Path = "templates/indianin_01.png";
    String TemplateTemplate5ThumbPath = "templates/indianin_01_thumb.png";
    String TemplateTemplate5DataPath = "templates/indianin_01_data.json";
    String TemplateTemplate5ColoredPath = "templates/indianin_01_filled.png";

    String TemplateTemplate6Path = "templates/jezyk_01.png";
    String TemplateTemplate6ThumbPath = "templates/jezyk_01_thumb.png";
    String TemplateTemplate6DataPath = "templates/jezyk_01_data.json";
    String TemplateTemplate6ColoredPath = "templates/jezyk_01_filled.png";

    String TemplateTemplate7Path = "templates/latarnia_01.png";
    String TemplateTemplate7ThumbPath = "templates/latarnia_01_thumb.png";
    String TemplateTemplate7DataPath = "templates/latarnia_01_data.json";
    String TemplateTemplate7ColoredPath = "templates/latarnia_01_filled.png";

    String TemplateTemplate8Path = "templates/lyzwy_01.png";
    String TemplateTemplate8ThumbPath = "templates/lyzwy_01_thumb.png";
    String TemplateTemplate8DataPath = "templates/lyzwy_01_data.json";
    String TemplateTemplate8ColoredPath = "templates/lyzwy_01_filled.png";

    String TemplateTemplate9Path = "templates/plaza.png";
    String TemplateTemplate9ThumbPath = "templates/plaza_thumb.png";
    String TemplateTemplate9DataPath = "templates/plaza_data.json";
    String TemplateTemplate9ColoredPath = "templates/plaza_filled.png";

    /**
     * Test template 1 mirrors test 2: the thumbnail is built from the line image name,
     * flaming_thumb.png, while the data and colored files use the generic data.json and filled.png
     * in templates/test1.
     */
    String TemplateTest1Path = "templates/test1/flaming.png";
    String TemplateTest1ThumbPath = "templates/test1/flaming_thumb.png";
    String TemplateTest1DataPath = "templates/test1/data.json";
    String TemplateTest1ColoredPath = "templates/test1/filled.png";
}
