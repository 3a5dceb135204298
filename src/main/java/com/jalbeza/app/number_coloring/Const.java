/*
 * Holds the app's shared constants: preference keys, store product ids, request codes, localized
 * dialog strings and a 720x1280 virtual screen size. Classes get them by implementing the
 * interface or by qualifying the names. Most fields are compile-time constants. The exceptions are
 * the preferences handle and the two screen ratios, which call into libGDX when the interface is
 * first initialized. That initialization therefore needs the libGDX application and graphics to
 * exist already. Reading a plain String or int constant is inlined and does not trigger it.
 */
package com.jalbeza.app.number_coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public interface Const {
    String TAG = "Number-Coloring";
    String TAG_CONTAINER_ID = "GTM-PLACEHOLDER";
    String ContentKeys = "keys.json";
    /**
     * Opened once, when the interface is initialized. Gdx.app must already be set at that moment,
     * or initialization fails.
     */
    Preferences prefs = Gdx.app.getPreferences("number-coloring-prefs");
    String UrlDeepLink = "https://play.google.com/store/apps/details?id=com.jalbeza.app.number_coloring";

    /**
     * Stored values are looked up by these exact strings, so changing a string loses any value
     * already saved under the old key.
     */
    String PrefsUserUID = "prefs-user-uuid";
    String PrefsUserName = "prefs-user-name";
    String PREFS_HINTS_COUNT = "prefs-hints-count";
    String PREF_ENABLE_SETTINGS_SHORTCUT = "prefs-wallpaper-shortcut";
    String PrefsShowUpdate = "prefs_show_update";
    String PhotoPathPrefs = "photo_path";
    String isPreview = "isPreview";

    /**
     * The same rule applies to these save-data, picture-of-the-day, discount and hint keys: the
     * string itself is the lookup key.
     */
    String SAVED_DATA = "saved_data";
    String SAVED_DATA_GAME_SERVICES = "saved_data_game_services";
    String POD = "pod";
    String POD_DAY = "pod_day";
    String POD_UNLOCK_PICTURE = "pod_unlock_picture";
    String IS_DISCOUNT30_ACTIVE = "prefs_discount30";
    String IS_DISCOUNT50_ACTIVE = "prefs_discount50";
    String SHOW_DISCOUNT50_OFFER = "prefs_show_discount50_offer";
    String DISCOUNT_OFFER_SHOWED = "prefs_discount_offer_showed";
    String DISCOUNT_OFFER_TIME = "discount_offer_remaining_time";
    String DISCOUNT_OFFER_START_TIME = "discount_offer_start_time";
    String HINT_REWARDS_COUNT = "hint_reward_count";
    String JSON_LIST_PREFERENCE = "json_list_preference";

    String PHOTO_DIRECTORY = "NumberColoring/.photos";
    /**
     * Integer division truncates the ratio. A 1080-wide screen gives 1080/720 = 1, and any screen
     * narrower than 720 gives 0. These two ratios read Gdx.graphics at interface initialization.
     */
    int   ScreenWidthRatio = Gdx.graphics.getWidth()/720;
    int   ScreenHeightRatio = Gdx.graphics.getHeight()/1280;
    /**
     * Virtual resolution that FPSLogger and Launcher use for their bounds and their orthographic
     * projection.
     */
    int WIDTH= 720, HEIGHT=1280;

    int SPLASH_TIMEOUT= 2000;
    int TAKE_PHOTO=1981;
    int SELECT_PHOTO=12233;
    int REQUEST_INVITE=5248;
    int PHOTO_TAKEN=666;
    int PHOTO_SELECTED=333;

    /**
     * A single String declaration with many declarators. The language sets differ. The ad-reward
     * strings cover seven languages, including Italian. The rater strings cover eight, adding
     * Portuguese and Ukrainian but not Italian. Callers must fall back for a language that is
     * missing. Some button labels contain line breaks so they wrap.
     */
    String AdRewardDialogEnglish="Watch video to unlock picture.",
            AdRewardDialogRussian="Посмотрите видео, чтобы разблокировать изображение.",
            AdRewardDialogSpanish="Mire el video para desbloquear la imagen.",
            AdRewardDialogGerman="Video ansehen, um das Bild freizuschalten.",
            AdRewardDialogFrench="Regarder la vidéo pour déverrouiller l'image.",
            AdRewardDialogItalian="Guarda il video per sbloccare l'immagine.",
            AdRewardDialogPolish="Obejrzyj wideo aby odblokować obrazek.",

    AdRewardDialogBtn1English="Yes",
            AdRewardDialogBtn1Russian="да",
            AdRewardDialogBtn1Spanish="Sí",
            AdRewardDialogBtn1German="Ja",
            AdRewardDialogBtn1French="Oui",
            AdRewardDialogBtn1Italian="sì",
            AdRewardDialogBtn1Polish="Tak",

    AdRewardDialogBtn2English="No",
            AdRewardDialogBtn2Russian="нет",
            AdRewardDialogBtn2Spanish="No",
            AdRewardDialogBtn2German="Nein",
            AdRewardDialogBtn2French="Non",
            AdRewardDialogBtn2Italian="No",
            AdRewardDialogBtn2Polish="Nie",

    AppRaterDialogEnglish="Do you enjoy this app? \n If so, please rate it.\n Thanks!",
            AppRaterDialogRussian="Вам нравится приложение?\n Если да, пожалуйста, оцените его.\n Спасибо!",
            AppRaterDialogSpanish="¿Te gusta la aplicación?\n Si es así, por favor calificar el producto.\n ¡Gracias!",
            AppRaterDialogPortuguese="Você gosta da aplicação?\n Se sim, por favor classifique-lo.\n Obrigado!",
            AppRaterDialogGerman="Gefällt dir die Anwendung?\n Wenn ja, bitte bewerte es.\n Vielen Dank!",
            AppRaterDialogFrench="Aimez-vous l'application?\n Si oui, s'il vous plaît noter qu'il.\n Merci!",
            AppRaterDialogUkrainian="Вам подобається додаток?\n Якщо так, будь ласка, оцініть це.\n Дякую!",
            AppRaterDialogPolish="Podoba Ci się aplikacja?\n Jeśli tak, oceń ją proszę.\n Dziękujemy!",

    AppRaterDialogButton1English="Rate",
            AppRaterDialogButton1Russian="Оценивать его",
            AppRaterDialogButton1Spanish="Calificalo.",
            AppRaterDialogButton1German="Bewerte es.",
            AppRaterDialogButton1French="Notez le.",
            AppRaterDialogButton1Portuguese="Avalie-o.",
            AppRaterDialogButton1Ukrainian="Оцініть це",
            AppRaterDialogButton1Polish="Oceń",

    AppRaterDialogButton2English="No thanks",
            AppRaterDialogButton2Russian="Нет, спасибо",
            AppRaterDialogButton2Spanish="No, gracias.",
            AppRaterDialogButton2German="Nein Danke.",
            AppRaterDialogButton2French="Non merci.",
            AppRaterDialogButton2Portuguese="Não, obrigado.",
            AppRaterDialogButton2Ukrainian="Ні, дякую.",
            AppRaterDialogButton2Polish="Nie dziękuję",

    AppRaterDialogButton3English="Don't ask again",
            AppRaterDialogButton3Russian="Не спрашивай\n снова",
            AppRaterDialogButton3Spanish="No preguntes\n de nuevo.",
            AppRaterDialogButton3German="Frag nicht noch\n einmal.",
            AppRaterDialogButton3French="Ne plus\n demander.",
            AppRaterDialogButton3Portuguese="Não pergunte\n novamente.",
            AppRaterDialogButton3Ukrainian="Не запитуйте\n знову.",
            AppRaterDialogButton3Polish="Nie pytaj więcej";

    /**
     * Product ids for subscriptions. The same constants are gathered into IAB_Subs below, so a
     * renamed id changes in both places at once.
     */
    String SUB_month="sub_month",
            SUB_month_30_discount="sub_monthly_30",
            SUB_month_50_discount="sub_monthly_50",
            SUB_month_reg="sub_monthly_reg",
            SUB_year="sub_year";

    /**
     * Preference keys under which prices and the subscription-active flag are stored. These are
     * keys, not product ids.
     */
    String SUB_month_price="sub-month-price";
    String SUB_month_30_discount_price="sub-month-30-discount-price";
    String SUB_month_50_discount_price="sub-month-50-discount-price";
    String SUB_year_price="sub-year-price";
    String SKU_lifetime="lifetime";
    String SKU_lifetime_price="sku-lifetime-price";
    String SKU_no_ads="no_ads";
    String Subscription="is-sub-active";
    /**
     * The two one-time products, kept separate from the five subscription ids in IAB_Subs.
     */
    String[] IAB_Items = {
            SKU_no_ads,
            SKU_lifetime
    };

    String[] IAB_Subs={
           SUB_month,
           SUB_month_reg,
           SUB_month_30_discount,
           SUB_month_50_discount,
           SUB_year
    };
}
