/*
 * Builds a rating popup on a stage: a full-screen dimmer, then a group holding a frame, title, app
 * icon, five stars, a hidden feedback box and a row of buttons. show decides from counters kept in
 * Preferences whether to display it. Picking a star through check arms the OK button, which sends
 * ratings of 1 to 3 as feedback, after sliding the feedback box into view, and ratings of 4 or 5
 * towards the store, both as EventBus events. Every way out ends in hide, which detaches the
 * actors and disposes the fonts, skin and texture, so an instance is not shown again after it. The
 * static prefs and isActive are shared by all instances.
 */
package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;
import com.jalbeza.app.number_coloring.rate.events.AppRaterFeedback;
import com.jalbeza.app.number_coloring.rate.events.AppRaterRate;
import com.jalbeza.app.number_coloring.rate.events.AppRaterShow;
import com.jalbeza.app.number_coloring.rate.events.EventRate;
import com.jalbeza.app.number_coloring.rate.events.FabricEvent;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class RateDialog {
    private static final String BACKGROUND_BLACK_40 = "ui/rate_dialog/background_black_40.png";
    private static final String BUTTON_EXIT = "ui/rate_dialog/button_exit.png";
    private static final String BUTTON_THIN_ACTIVE = "ui/rate_dialog/button_thin_active.png";
    private static final String BUTTON_THIN_INACTIVE = "ui/rate_dialog/button_thin_inactive.png";
    private static final String BUTTON_THIN_NEVER = "ui/rate_dialog/button_thin_never.png";
    private static final String BUTTON_WIDE_ACTIVE = "ui/rate_dialog/button_wide_active.png";
    private static final String BUTTON_WIDE_INACTIVE = "ui/rate_dialog/button_wide_inactive.png";
    private static final String GRAY = "ui/rate_dialog/gray.png";
    private static final String FEEDBACK_BACKGROUND = "ui/rate_dialog/feedback_background.png";
    private static final String STAR_CHECKED = "ui/rate_dialog/star_checked.png";
    private static final String STAR_UNCHECKED = "ui/rate_dialog/star_unchecked.png";
    private static final String ICON = "ui/rate_dialog/ic_launcher.png";

    private static final String SKIN = "ui/rate_dialog/skin/skin.json";
    private static final String LOCALIZATION = "ui/rate_dialog/lang/lang";
    private static final String FONT_CALIBRI_BOLD = "ui/rate_dialog/skin/skin_data/calibri_bold.ttf";

    private static final String LANG_RATE_US = "rateUs";
    private static final String LANG_RATE_BUTTON_LATER = "rateButtonLater";
    private static final String LANG_RATE_BUTTON_NEVER = "rateButtonNever";
    private static final String LANG_TYPE_YOUR_OPINION = "typeYourOpinion";
    private static final String LANG_OK = "ok";

    private static final String PREF_TIMES_CALLED = "pref_times_called";
    private static final String PREF_TIMES_OPENED = "pref_times_opened";
    private static final String PREF_LAST_OPENED_DAY = "pref_last_opened_day";
    private static final String PREF_DO_NOT_SHOW_AGAIN = "pref_do_not_show_again";
    /**
     * Fetched when the class loads, so the class must not be touched before the libGDX application
     * exists; every RateDialog shares it.
     */
    private static Preferences prefs = Gdx.app.getPreferences("Rate");

    private Assets assets;

    private ActorActiveBackground background;
    private ActorDialogBackground frameBackground;
    private BitmapFont calibriBoldFontGray38;
    private BitmapFont calibriBoldFontWhite38;
    private BitmapFont calibriBoldFontBlue50;

    private TextArea textArea;
    private String typeYourOpinion;
    private Skin skinText;
    private Texture feedbackBackground;
    private ActorImage textAreaBackground;
    private Group buttonGroup;
    private ActorButton[] stars;
    private ActorButtonWithText acceptButton;
    private Group group;

    private boolean isFromSettings;

    /**
     * Layout numbers are in a 720 by 1280 virtual screen, so the 360 used below is its horizontal
     * centre.
     */
    private static final int DIALOGS_WIDTH = 588;
    private static final int iconSize = 96;
    /**
     * The constructor adds the Never button only when more than three earlier showings were
     * counted, that is from the fifth counted showing onward.
     */
    private static final int callsNumberToNeverButton = 3;
    /**
     * show must be called at least this many times since the last showing before it displays the
     * dialog again.
     */
    private static final int callsNumber = 2;
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;
    /**
     * The generated fonts get glyphs only for these characters, so text outside this set, typed or
     * translated, has nothing to draw.
     */
    private static final String POLISH_CHARACTERS = "AĄBCĆDEĘFGHIJKLŁMNŃOÓPQRSŚTUVWXYZŻŹa" +
            "ąbcćdeęfghijklłmnńoópqrsśtuvwxyzżź1234567890.,:;_!?\"+-*/()[]={}#%►'äÄüÜßËë";

    /**
     * Set once the feedback area has been opened, so later low ratings do not expand the frame a
     * second time.
     */
    private boolean isExpanded;
    private static final Color COLOR_GRAY = new Color(Color.valueOf("#646564"));
    private static final Color COLOR_BLUE = new Color(Color.valueOf("#14298a"));

    /**
     * Static, so it spans all instances; nothing in this class sets it back to false, so after one
     * dialog has displayed, every later call to show only hides.
     */
    private static boolean isActive;
    public boolean isIsActive() {
        return isActive;
    }

    public RateDialog(final Assets assets, boolean isFromSettings, Stage stage) {

        this.assets = assets;
        this.isFromSettings = isFromSettings;
        this.group = new Group();

        group.setVisible(false);

        // Only the language part of the default locale picks the bundle file.
        I18NBundle i18NBundle = I18NBundle.createBundle(Gdx.files.internal(LOCALIZATION), new Locale(Locale.getDefault().getLanguage()));

        i18NBundle.get(LANG_RATE_BUTTON_LATER);
        i18NBundle.get(LANG_RATE_US);

        FreeTypeFontGenerator calibriBoldFontGenerator;
        calibriBoldFontGenerator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_CALIBRI_BOLD));

        // One parameter object serves all three fonts; each generateFont call reads its current
        // colour and size, so the changes must stay between the calls, giving gray 38, white 38
        // and blue 50.
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        freeTypeFontParameter.characters = POLISH_CHARACTERS;
        freeTypeFontParameter.magFilter = Texture.TextureFilter.Linear;
        freeTypeFontParameter.minFilter = Texture.TextureFilter.Linear;
        freeTypeFontParameter.size = 38;
        freeTypeFontParameter.color = COLOR_GRAY;
        calibriBoldFontGray38 = calibriBoldFontGenerator.generateFont(freeTypeFontParameter);

        freeTypeFontParameter.color = Color.WHITE;
        calibriBoldFontWhite38 = calibriBoldFontGenerator.generateFont(freeTypeFontParameter);

        freeTypeFontParameter.color = COLOR_BLUE;
        freeTypeFontParameter.size = 50;
        calibriBoldFontBlue50 = calibriBoldFontGenerator.generateFont(freeTypeFontParameter);

        // The generator is no longer needed once the fonts exist; the fonts themselves are
        // released in hide.
        calibriBoldFontGenerator.dispose();

        // Covers the whole virtual screen and is added before the group so it is drawn beneath the
        // dialog; tapping it closes the dialog just as Later does.
        background = new ActorActiveBackground(assets, BACKGROUND_BLACK_40, 0, 0, WIDTH, HEIGHT, new ActionInterface() {
            @Override
            public void startAction() {
                onLaterButton();
            }
        });
        stage.addActor(background);
        stage.addActor(group);

        // Vertically centred: 1280 / 2 - 351 / 2 puts the frame's bottom at 464.5, and x 66 leaves
        // 66 on each side of its 588 width.
        float dialogHeight = 351;
        frameBackground = new ActorDialogBackground(assets, 66,
                HEIGHT / 2f - dialogHeight / 2f, DIALOGS_WIDTH, dialogHeight,
                563, true);
        group.addActor(frameBackground);

        ActorText titleAct = new ActorText(frameBackground.getX(), frameBackground.getTop() - 68,
                frameBackground.getWidth(), 50, i18NBundle.get(LANG_RATE_US).toUpperCase(), calibriBoldFontBlue50, Align.center);

        group.addActor(titleAct);

        // Horizontally centred: 360 - 96 / 2 gives x 312.
        ActorImage icon = new ActorImage(assets, ICON, WIDTH / 2f - iconSize / 2f, frameBackground.getTop() - 174f);
        group.addActor(icon);

        // Stars start at x 198 and step by 68, giving 198, 266, 334, 402 and 470; starIndex is a
        // final copy of the counter so each listener keeps its own index.
        stars = new ActorButton[5];
        float starX = 198;

        for (int i = 0; i < 5; i++) {
            final int starIndex = i;
            stars[i] = new ActorButton(assets, STAR_UNCHECKED, starX, frameBackground.getTop() - 232f, new ActionInterface() {
                @Override
                public void startAction() {
                    check(starIndex);
                }
            });

            group.addActor(stars[i]);
            starX += 68;
        }

        // The gray panel and the text area lie in the strip the frame gains when it expands, and
        // stay hidden until that expansion finishes.
        textAreaBackground = new ActorImage(assets, GRAY, frameBackground.getX() + 40,
                frameBackground.getTop() - 654, frameBackground.getWidth() - 80, 360);
        textAreaBackground.setVisible(false);
        group.addActor(textAreaBackground);

        skinText = new Skin(Gdx.files.internal(SKIN));

        textArea = new TextArea("", skinText);
        // Inset 10 pixels inside the gray panel on each side and 10 pixels shorter, so the panel
        // shows around it as a border.
        textArea.setBounds(frameBackground.getX() + 50, frameBackground.getTop() - 654, frameBackground.getWidth() - 2 * 50, 350f);
        textArea.setVisible(false);
        TextField.TextFieldStyle textAreaStyle = textArea.getStyle();
        textAreaStyle.font = calibriBoldFontGray38;
        textAreaStyle.fontColor = Color.GRAY;
        feedbackBackground = new Texture(FEEDBACK_BACKGROUND);
        textAreaStyle.background = new TextureRegionDrawable(new TextureRegion(feedbackBackground));
        textArea.setStyle(textAreaStyle);
        typeYourOpinion = i18NBundle.get(LANG_TYPE_YOUR_OPINION).toUpperCase();
        // The localized prompt doubles as placeholder text; the focus listener and sendRateToUs
        // both compare against it.
        textArea.setText(typeYourOpinion);
        textArea.setMaxLength(190);
        // Gaining focus wipes the prompt; typed feedback stays when focus leaves or comes back.
        textArea.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                super.keyboardFocusChanged(event, actor, focused);
                if (focused && textArea.getText().equals(typeYourOpinion))
                    textArea.setText("");
            }
        });
        group.addActor(textArea);

        // The buttons sit in their own group so check can slide them down as one when the frame
        // expands.
        buttonGroup = new Group();
        group.addActor(buttonGroup);

        if (isFromSettings) {
            // In the settings variant only a wide OK button appears, doubled in size about its
            // centre; like every OK button it starts inactive with an empty action until a star is
            // picked.
            acceptButton = new ActorButtonWithText(assets, BUTTON_WIDE_INACTIVE, 360 - assets.getTexture(BUTTON_WIDE_INACTIVE).getWidth() / 2f,
                    frameBackground.getY() - 30, i18NBundle.get(LANG_OK).toUpperCase(), calibriBoldFontWhite38, new ActionInterface() {
                @Override
                public void startAction() {
                    // blank
                }
            });
            acceptButton.setOrigin(acceptButton.getWidth() / 2f, acceptButton.getHeight() / 2f);
            acceptButton.setScale(2f);
            buttonGroup.addActor(acceptButton);
        } else {
            // Three-button row: OK centred, Later ending 30 to its left, Never starting 30 to its
            // right.
            if (prefs.getInteger(PREF_TIMES_OPENED, 0) > callsNumberToNeverButton)
            {

                acceptButton = new ActorButtonWithText(assets, BUTTON_THIN_INACTIVE, 360 -
                        assets.getTexture(BUTTON_THIN_INACTIVE).getWidth() / 2f, frameBackground.getY() - 30, i18NBundle.get(LANG_OK).toUpperCase(), calibriBoldFontWhite38, new ActionInterface() {
                    @Override
                    public void startAction() {
                        // blank
                    }
                });

                ActorButtonWithText laterButton = new ActorButtonWithText(assets, BUTTON_THIN_ACTIVE, acceptButton.getX() - assets.getTexture(BUTTON_THIN_ACTIVE).getWidth() - 30, frameBackground.getY() - 30,
                        i18NBundle.get(LANG_RATE_BUTTON_LATER).toUpperCase(), calibriBoldFontWhite38, new ActionInterface() {
                    @Override
                    public void startAction() {
                        onLaterButton();
                    }
                });
                ActorButtonWithText neverButton = new ActorButtonWithText(assets, BUTTON_THIN_NEVER, acceptButton.getX() + assets.getTexture(BUTTON_THIN_NEVER).getWidth() + 30, frameBackground.getY() - 30,
                        i18NBundle.get(LANG_RATE_BUTTON_NEVER).toUpperCase(), calibriBoldFontWhite38, new ActionInterface() {
                    @Override
                    public void startAction() {
                        onNeverButton();
                    }
                });

                buttonGroup.addActor(acceptButton);
                buttonGroup.addActor(laterButton);
                buttonGroup.addActor(neverButton);
            } else {
                // Two-button row around the centre: OK starts 30 to the right of 360 and Later
                // ends 30 to its left.
                acceptButton = new ActorButtonWithText(assets, BUTTON_THIN_INACTIVE, 360 + 30,
                        frameBackground.getY() - 30, i18NBundle.get(LANG_OK).toUpperCase(), calibriBoldFontWhite38, new ActionInterface() {
                    @Override
                    public void startAction() {
                        // blank
                    }
                });

                ActorButtonWithText laterButton = new ActorButtonWithText(assets, BUTTON_THIN_ACTIVE, 360 - assets.getTexture(BUTTON_THIN_ACTIVE).getWidth() - 30, frameBackground.getY() - 30,
                        i18NBundle.get(LANG_RATE_BUTTON_LATER).toUpperCase(), calibriBoldFontWhite38, new ActionInterface() {
                    @Override
                    public void startAction() {
                        onLaterButton();
                    }
                });

                buttonGroup.addActor(acceptButton);
                buttonGroup.addActor(laterButton);
            }
        }

        // Centred on the frame's top-right corner, so it overhangs the frame by half its size;
        // like the background it acts as Later.
        ActorButton exitButton = new ActorButton(assets, BUTTON_EXIT, frameBackground.getRight() - assets.getTexture(BUTTON_EXIT).getWidth() / 2f,
                frameBackground.getTop() - assets.getTexture(BUTTON_EXIT).getHeight() / 2f, assets.getTexture(BUTTON_EXIT).getWidth(),
                assets.getTexture(BUTTON_EXIT).getHeight(), new ActionInterface() {
            @Override
            public void startAction() {
                onLaterButton();
            }
        }
        );
        group.addActor(exitButton);
    }

    /**
     * n is the 0-based index of the tapped star: stars 0 to n turn checked, the rest unchecked,
     * and the OK button gets its active texture. For n 2 three stars light and OK sends a rating
     * of 3 with feedback; for n 3 four stars light and OK sends 4 to the store. Each tap replaces
     * the previous OK action, so only the last star picked counts.
     */
    private void check(int n) {
        if (isFromSettings)
            acceptButton.setTexturePath(BUTTON_WIDE_ACTIVE);
        else
            acceptButton.setTexturePath(BUTTON_THIN_ACTIVE);

        for (int i = 0; i < 5; i++)
            if (i > n) stars[i].setTexturePath(STAR_UNCHECKED);
            else stars[i].setTexturePath(STAR_CHECKED);

        // Ratings of 1 to 3 take the feedback path, which also opens the text area on the first
        // such tap.
        if (n < 3) {
            acceptButton.setAction(new ActionInterface() {
                @Override
                public void startAction() {
                    sendRateToUs(n + 1);
                }
            });

            if (!isExpanded) {
                int heightExpand = 400;

                frameBackground.expandDown(heightExpand);

                // Two timelines start at once on the Assets tween manager, each lasting 1 unit of
                // its update time: the button row slides down by the same 400 passed to
                // expandDown, and the whole group moves from its current y to 215.
                Timeline timeline = Timeline.createSequence();
                Tween startTween = Tween.set(buttonGroup, ActorTweenAccessor.POSITION_Y);
                startTween.target(buttonGroup.getY());
                timeline.push(startTween);

                Tween endTween = Tween.to(buttonGroup, ActorTweenAccessor.POSITION_Y, 1);
                endTween.ease(TweenEquations.easeInOutQuad);
                endTween.target(buttonGroup.getY() - heightExpand);
                timeline.push(endTween);

                // The text area and its panel appear only when this timeline completes, once the
                // button row has finished moving.
                timeline.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        textArea.setVisible(true);
                        textAreaBackground.setVisible(true);
                    }
                });
                timeline.start(assets.getTweenManager());

                timeline = Timeline.createSequence();
                startTween = Tween.set(group, ActorTweenAccessor.POSITION_Y);
                startTween.target(group.getY());
                timeline.push(startTween);

                endTween = Tween.to(group, ActorTweenAccessor.POSITION_Y, 1);
                endTween.ease(TweenEquations.easeInOutQuad);
                endTween.target(215);
                timeline.push(endTween);

                timeline.start(assets.getTweenManager());

                isExpanded = true;
            }
        } else {
            // Ratings of 4 and 5 take the store path and need no text.
            acceptButton.setAction(new ActionInterface() {
                @Override
                public void startAction() {
                    sendRateToShop(n + 1);
                }
            });
        }
    }

    /**
     * Closing without a choice leaves the stored counters as they are, so show may display the
     * dialog again on a later day.
     */
    private void onLaterButton() {
        hide();
    }

    /**
     * The persisted flag keeps every later show from displaying until a rating clears it.
     */
    private void onNeverButton() {
        prefs.putBoolean(PREF_DO_NOT_SHOW_AGAIN, true).flush();
        hide();
    }

    /**
     * rating is 4 or 5; three events go to the default EventBus for other code to act on, and the
     * Never flag is cleared before hiding.
     */
    private void sendRateToShop(int rating) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventRate());
        org.greenrobot.eventbus.EventBus.getDefault().post(new FabricEvent(FabricEvent.Groups.SETTINGS, "tap", "rate"));
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppRaterRate(rating));

        prefs.putBoolean(PREF_DO_NOT_SHOW_AGAIN, false).flush();
        hide();
    }

    /**
     * rating is 1 to 3 and travels with the typed text, which is empty when the prompt was never
     * replaced.
     */
    private void sendRateToUs(int rating) {

        // An untouched text area still holds the prompt, which is no feedback.
        String feedback = textArea.getText().equals(typeYourOpinion) ? "" : textArea.getText();
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppRaterFeedback(rating, feedback));

        prefs.putBoolean(PREF_DO_NOT_SHOW_AGAIN, false).flush();
        hide();
    }

    /**
     * Displays without touching the counters, the day check, isActive or the show event.
     */
    public void forceShow() {
        background.setVisible(true);
        group.setVisible(true);
    }

    /**
     * Disposes the fonts, the text area's skin and its background, so this instance cannot be shown
     * again after hide; a new RateDialog is required.
     */
    public void hide() {
        // Removing both actors from the stage stops them being drawn or receiving touches before
        // the fonts and textures they use are disposed.
        background.setVisible(false);
        group.setVisible(false);
        background.remove();
        group.remove();
        calibriBoldFontBlue50.dispose();
        calibriBoldFontWhite38.dispose();
        calibriBoldFontGray38.dispose();
        skinText.dispose();
        feedbackBackground.dispose();
    }

    /**
     * With a fresh store, the first call stores a count of 1 and hides; the second stores 2 and,
     * unless Never was chosen or a showing already happened today, displays the dialog and resets
     * the count to 0.
     */
    public void show() {

        // Once any dialog was shown in this process, later instances detach themselves through
        // hide, releasing their fonts and textures, without counting a call.
        if (isActive){
            hide();

            return;
        }

        // For day 45 of year Y the key is Y * 1000 + 45; the day of year never exceeds 366, so
        // distinct days give distinct keys.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // The year and the day of the year, so only the same calendar day blocks showing.
        int today = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

        // The count is raised and flushed before the check, so calls that end in a declined
        // showing still count.
        prefs.putInteger(PREF_TIMES_CALLED, prefs.getInteger(PREF_TIMES_CALLED, 0) + 1).flush();

        if (prefs.getInteger(PREF_TIMES_CALLED, 0) >= callsNumber && !prefs.getBoolean(PREF_DO_NOT_SHOW_AGAIN, false)
                && today != prefs.getInteger(PREF_LAST_OPENED_DAY, 0))
        {
            background.setVisible(true);
            group.setVisible(true);
            isActive = true;

            // The count restarts, today's key is stored to block a second showing today, and the
            // showing total grows; the single flush writes all three.
            prefs.putInteger(PREF_TIMES_CALLED, 0);
            prefs.putInteger(PREF_LAST_OPENED_DAY, today);
            prefs.putInteger(PREF_TIMES_OPENED, prefs.getInteger(PREF_TIMES_OPENED, 0) + 1).flush();

            // Tells listeners on the default EventBus that the dialog was displayed.
            org.greenrobot.eventbus.EventBus.getDefault().post(new AppRaterShow());
        }
        else {
            // Removed from the stage, its fonts and textures released through hide, so this
            // instance will not appear again.
            hide();
        }
    }
}
