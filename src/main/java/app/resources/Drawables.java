/*
 * Holds a table of named int constants that other code reads by field name. Every field is public
 * static final, but they come in two kinds: fields given a value in the declaration are constant
 * variables, and javac copies their numbers into each class that reads them. The blank finals get
 * their values from the static block at the end, which runs when this class is initialized. Across
 * both kinds the values rise by one in name order, so a field's place in the list fixes its
 * number.
 */
package app.resources;

/**
 * Final, so no subclass can add or hide constants, and the fields are read statically.
 */
public final class Drawables {
    /**
     * Blank final, so it has no value here. The first assignment in the static block gives it
     * 2131230736, one below the next field's 2131230737. The compiler rejects the class if that
     * assignment is removed or made twice.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Inline value, so this is a compile-time constant. A class that reads it stores 2131230737 in
     * its own bytecode, and changing the number here has no effect on that class until it is
     * recompiled too.
     */
    public static final int abc_action_bar_item_background_material = 2131230737;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * 2131230741 and 2131230742 follow the 2131230740 that the static block gives
     * abc_btn_check_material_anim. The two kinds of field interleave into one unbroken run.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230741;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230742;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    /**
     * Four inline values in a row, 2131230747 through 2131230750, come after
     * abc_btn_radio_material_anim takes 2131230746 in the static block.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230747;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230748;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230749;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230750;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230754;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    /**
     * 2131230758 comes right after abc_ic_ab_back_material's 2131230757 from the static block.
     * 2131230760 goes to the blank final two lines down, which splits the two inline values.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230758;
    public static final int abc_ic_clear_material = 2131230759;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230761;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230764;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230768;
    /**
     * The six star fields take 2131230769 through 2131230774, with each size first as full and
     * then as half, so their numbers follow the names.
     */
    public static final int abc_ic_star_black_16dp = 2131230769;
    public static final int abc_ic_star_black_36dp = 2131230770;
    public static final int abc_ic_star_black_48dp = 2131230771;
    public static final int abc_ic_star_half_black_16dp = 2131230772;
    public static final int abc_ic_star_half_black_36dp = 2131230773;
    public static final int abc_ic_star_half_black_48dp = 2131230774;
    public static final int abc_ic_voice_search_api_material = 2131230775;
    public static final int abc_item_background_holo_dark = 2131230776;
    public static final int abc_item_background_holo_light = 2131230777;
    public static final int abc_list_divider_material = 2131230778;
    /**
     * The only blank final in this stretch takes 2131230779 from the static block, between the
     * inline 2131230778 above and 2131230780 below.
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230780;
    public static final int abc_list_longpressed_holo = 2131230781;
    public static final int abc_list_pressed_holo_dark = 2131230782;
    public static final int abc_list_pressed_holo_light = 2131230783;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230784;
    public static final int abc_list_selector_background_transition_holo_light = 2131230785;
    public static final int abc_list_selector_disabled_holo_dark = 2131230786;
    public static final int abc_list_selector_disabled_holo_light = 2131230787;
    public static final int abc_list_selector_holo_dark = 2131230788;
    public static final int abc_list_selector_holo_light = 2131230789;
    /**
     * These five blank finals take 2131230790 through 2131230794. Inline values resume at
     * 2131230795 with abc_scrubber_control_off_mtrl_alpha.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230795;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230796;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230797;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230798;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230799;
    /**
     * From here to abc_textfield_search_material, all fields are blank finals except
     * abc_tab_indicator_mtrl_alpha, which keeps its inline 2131230808 in the middle of the
     * static-block run.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230808;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * 2131230821 ends the run that starts at 2131230736: 86 fields, each with its own value, with
     * no gaps and no repeats.
     */
    public static final int abc_vector_test = 2131230821;
    /**
     * The numbering jumps here. No field in this class holds 2131230822 through 2131230855, so
     * this field starts a new run at 2131230856 that ends at 2131230863.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230856;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230857;
    public static final int btn_checkbox_unchecked_mtrl = 2131230858;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230859;
    public static final int btn_radio_off_mtrl = 2131230860;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230861;
    public static final int btn_radio_on_mtrl = 2131230862;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230863;
    /**
     * After another jump, to 2131230995, the notification fields run without gaps up to 2131231006
     * on notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131230995;
    public static final int notification_bg = 2131230996;
    public static final int notification_bg_low = 2131230997;
    public static final int notification_bg_low_normal = 2131230998;
    public static final int notification_bg_low_pressed = 2131230999;
    public static final int notification_bg_normal = 2131231000;
    public static final int notification_bg_normal_pressed = 2131231001;
    public static final int notification_icon_background = 2131231002;
    public static final int notification_template_icon_bg = 2131231003;
    public static final int notification_template_icon_low_bg = 2131231004;
    public static final int notification_tile_bg = 2131231005;
    public static final int notify_panel_notification_icon_bg = 2131231006;
    /**
     * The last two values are 2131231031 and 2131231032. Every field after abc_vector_test is
     * inline, so all of them are compile-time constants.
     */
    public static final int tooltip_frame_dark = 2131231031;
    public static final int tooltip_frame_light = 2131231032;

    static {
        // Runs once when the class is first initialized, for example on the first read of a field
        // declared without a value. Reads of the inline fields are folded in by the compiler and
        // do not trigger it. Each blank final above must be assigned exactly once here, and these
        // values are not constant expressions, so unlike the inline fields they cannot be used as
        // switch case labels.
        abc_ab_share_pack_mtrl_alpha = 2131230736;
        abc_btn_borderless_material = 2131230738;
        abc_btn_check_material = 2131230739;
        abc_btn_check_material_anim = 2131230740;
        abc_btn_colored_material = 2131230743;
        abc_btn_default_mtrl_shape = 2131230744;
        abc_btn_radio_material = 2131230745;
        abc_btn_radio_material_anim = 2131230746;
        abc_cab_background_internal_bg = 2131230751;
        abc_cab_background_top_material = 2131230752;
        abc_cab_background_top_mtrl_alpha = 2131230753;
        abc_dialog_material_background = 2131230755;
        abc_edit_text_material = 2131230756;
        abc_ic_ab_back_material = 2131230757;
        abc_ic_commit_search_api_mtrl_alpha = 2131230760;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230762;
        abc_ic_menu_cut_mtrl_alpha = 2131230763;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230765;
        abc_ic_menu_selectall_mtrl_alpha = 2131230766;
        abc_ic_menu_share_mtrl_alpha = 2131230767;
        abc_list_divider_mtrl_alpha = 2131230779;
        abc_menu_hardkey_panel_mtrl_mult = 2131230790;
        abc_popup_background_mtrl_mult = 2131230791;
        abc_ratingbar_indicator_material = 2131230792;
        abc_ratingbar_material = 2131230793;
        abc_ratingbar_small_material = 2131230794;
        abc_seekbar_thumb_material = 2131230800;
        abc_seekbar_tick_mark_material = 2131230801;
        abc_seekbar_track_material = 2131230802;
        abc_spinner_mtrl_am_alpha = 2131230803;
        abc_spinner_textfield_background_material = 2131230804;
        abc_switch_thumb_material = 2131230805;
        abc_switch_track_mtrl_alpha = 2131230806;
        abc_tab_indicator_material = 2131230807;
        abc_text_cursor_material = 2131230809;
        abc_text_select_handle_left_mtrl_dark = 2131230810;
        abc_text_select_handle_left_mtrl_light = 2131230811;
        abc_text_select_handle_middle_mtrl_dark = 2131230812;
        abc_text_select_handle_middle_mtrl_light = 2131230813;
        abc_text_select_handle_right_mtrl_dark = 2131230814;
        abc_text_select_handle_right_mtrl_light = 2131230815;
        abc_textfield_activated_mtrl_alpha = 2131230816;
        abc_textfield_default_mtrl_alpha = 2131230817;
        abc_textfield_search_activated_mtrl_alpha = 2131230818;
        abc_textfield_search_default_mtrl_alpha = 2131230819;
        // The last assignment, 2131230820, sits just below abc_vector_test's inline 2131230821,
        // which closes the shared run.
        abc_textfield_search_material = 2131230820;
    }
}
