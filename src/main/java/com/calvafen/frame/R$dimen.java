/*
 * Holds a table of named int constants, one per dimension entry, each name bound to a fixed
 * identifier number rather than to a size. Nothing here computes or stores state: callers read a
 * field and hand the number to whatever resolves identifiers into real measurements, such as
 * Android's Resources lookup. The fields fall into blocks by name prefix, and within each block
 * the numbers run without a break. Because every field is a compile-time constant, other classes
 * copy the numbers into their own bytecode when compiled. No call order applies, since nothing is
 * ever initialised at run time beyond the constants themselves.
 */
package com.calvafen.frame;

/**
 * Declared final with only static members, so nothing can extend it and it carries no per-instance
 * data; every member is read as R$dimen.field.
 */
public final class R$dimen {
    /**
     * Each value is an identifier, not a length: passing 2131165190 straight to a method that
     * expects pixels would ask for a size two billion pixels wide. The real measurement has to be
     * fetched through a lookup such as Resources.getDimensionPixelSize. As a static final int with
     * a constant initializer, each field is inlined by javac into every class that reads it, so a
     * changed number here reaches callers only after they are recompiled too.
     */
    public static final int abc_action_bar_content_inset_material = 2131165190;
    /**
     * Neighbouring fields in one block differ by exactly one, here 2131165190 then 2131165191, and
     * that pattern holds from this line down to the toolbar title text size entry.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165191;
    public static final int abc_action_bar_default_height_material = 2131165192;
    public static final int abc_action_bar_default_padding_end_material = 2131165193;
    public static final int abc_action_bar_default_padding_start_material = 2131165194;
    public static final int abc_action_bar_elevation_material = 2131165195;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
    /**
     * Stacked height and stacked tab width sit between overflow padding and subtitle margins
     * because the block is sorted by name, not grouped by meaning; any new entry has to fit that
     * ordering.
     */
    public static final int abc_action_bar_stacked_max_height = 2131165199;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165200;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165201;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;
    public static final int abc_action_button_min_height_material = 2131165203;
    public static final int abc_action_button_min_width_material = 2131165204;
    public static final int abc_action_button_min_width_overflow_material = 2131165205;
    /**
     * The alert dialog button bar height and button dimension are separate identifiers; one cannot
     * stand in for the other even though their names are close.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165206;
    public static final int abc_alert_dialog_button_dimen = 2131165207;
    public static final int abc_button_inset_horizontal_material = 2131165208;
    public static final int abc_button_inset_vertical_material = 2131165209;
    public static final int abc_button_padding_horizontal_material = 2131165210;
    public static final int abc_button_padding_vertical_material = 2131165211;
    /**
     * The cascading menus smallest-width entry is a threshold value, not a padding, yet it shares
     * the same int type as every other field; the table itself enforces nothing about how each
     * number is used.
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131165212;
    public static final int abc_config_prefDialogWidth = 2131165213;
    public static final int abc_control_corner_material = 2131165214;
    public static final int abc_control_inset_material = 2131165215;
    public static final int abc_control_padding_material = 2131165216;
    public static final int abc_dialog_corner_radius_material = 2131165217;
    public static final int abc_dialog_fixed_height_major = 2131165218;
    public static final int abc_dialog_fixed_height_minor = 2131165219;
    public static final int abc_dialog_fixed_width_major = 2131165220;
    public static final int abc_dialog_fixed_width_minor = 2131165221;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165222;
    public static final int abc_dialog_list_padding_top_no_title = 2131165223;
    public static final int abc_dialog_min_width_major = 2131165224;
    public static final int abc_dialog_min_width_minor = 2131165225;
    public static final int abc_dialog_padding_material = 2131165226;
    public static final int abc_dialog_padding_top_material = 2131165227;
    public static final int abc_dialog_title_divider_material = 2131165228;
    /**
     * The disabled alpha entries for dark and light keep distinct numbers, 2131165229 and
     * 2131165230, so choosing the wrong one for a theme would still compile and silently pick the
     * other measurement.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165229;
    public static final int abc_disabled_alpha_material_light = 2131165230;
    public static final int abc_dropdownitem_icon_width = 2131165231;
    public static final int abc_dropdownitem_text_padding_left = 2131165232;
    public static final int abc_dropdownitem_text_padding_right = 2131165233;
    public static final int abc_edit_text_inset_bottom_material = 2131165234;
    public static final int abc_edit_text_inset_horizontal_material = 2131165235;
    public static final int abc_edit_text_inset_top_material = 2131165236;
    public static final int abc_floating_window_z = 2131165237;
    public static final int abc_list_item_padding_horizontal_material = 2131165238;
    public static final int abc_panel_menu_list_width = 2131165239;
    public static final int abc_progress_bar_height_material = 2131165240;
    public static final int abc_search_view_preferred_height = 2131165241;
    public static final int abc_search_view_preferred_width = 2131165242;
    public static final int abc_seekbar_track_background_height_material = 2131165243;
    public static final int abc_seekbar_track_progress_height_material = 2131165244;
    public static final int abc_select_dialog_padding_start_material = 2131165245;
    public static final int abc_switch_padding = 2131165246;
    /**
     * The text size run spans display levels 1 to 4 as four fields with consecutive numbers
     * 2131165251 through 2131165254.
     */
    public static final int abc_text_size_body_1_material = 2131165247;
    public static final int abc_text_size_body_2_material = 2131165248;
    public static final int abc_text_size_button_material = 2131165249;
    public static final int abc_text_size_caption_material = 2131165250;
    public static final int abc_text_size_display_1_material = 2131165251;
    public static final int abc_text_size_display_2_material = 2131165252;
    public static final int abc_text_size_display_3_material = 2131165253;
    public static final int abc_text_size_display_4_material = 2131165254;
    public static final int abc_text_size_headline_material = 2131165255;
    public static final int abc_text_size_large_material = 2131165256;
    public static final int abc_text_size_medium_material = 2131165257;
    public static final int abc_text_size_menu_header_material = 2131165258;
    public static final int abc_text_size_menu_material = 2131165259;
    public static final int abc_text_size_small_material = 2131165260;
    public static final int abc_text_size_subhead_material = 2131165261;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165262;
    public static final int abc_text_size_title_material = 2131165263;
    public static final int abc_text_size_title_material_toolbar = 2131165264;
    /**
     * The sequence skips values here: the prefixed block above ends at 2131165264 and this block
     * starts at 2131165278, so numbers are ascending but not contiguous across the whole file.
     */
    public static final int cardview_compat_inset_shadow = 2131165278;
    public static final int cardview_default_elevation = 2131165279;
    public static final int cardview_default_radius = 2131165280;
    /**
     * This block of seven fields runs without a break from 2131165286 to 2131165292, with a single
     * skipped value before the next block at 2131165294.
     */
    public static final int compat_button_inset_horizontal_material = 2131165286;
    public static final int compat_button_inset_vertical_material = 2131165287;
    public static final int compat_button_padding_horizontal_material = 2131165288;
    public static final int compat_button_padding_vertical_material = 2131165289;
    public static final int compat_control_corner_material = 2131165290;
    /**
     * The large icon maximum height and width are separate identifiers, so code limiting both
     * dimensions has to read both fields.
     */
    public static final int compat_notification_large_icon_max_height = 2131165291;
    public static final int compat_notification_large_icon_max_width = 2131165292;
    /**
     * This block has 44 fields, numbered 2131165294 to 2131165337; 2131165337 minus 2131165294
     * plus one gives 44, one per line.
     */
    public static final int design_appbar_elevation = 2131165294;
    public static final int design_bottom_navigation_active_item_max_width = 2131165295;
    public static final int design_bottom_navigation_active_item_min_width = 2131165296;
    public static final int design_bottom_navigation_active_text_size = 2131165297;
    public static final int design_bottom_navigation_elevation = 2131165298;
    public static final int design_bottom_navigation_height = 2131165299;
    public static final int design_bottom_navigation_icon_size = 2131165300;
    public static final int design_bottom_navigation_item_max_width = 2131165301;
    public static final int design_bottom_navigation_item_min_width = 2131165302;
    public static final int design_bottom_navigation_margin = 2131165303;
    public static final int design_bottom_navigation_shadow_height = 2131165304;
    public static final int design_bottom_navigation_text_size = 2131165305;
    public static final int design_bottom_sheet_modal_elevation = 2131165306;
    /**
     * The bottom sheet minimum peek height is a lower bound by name; the constant itself only
     * identifies the entry and carries no minimum of its own.
     */
    public static final int design_bottom_sheet_peek_height_min = 2131165307;
    public static final int design_fab_border_width = 2131165308;
    public static final int design_fab_elevation = 2131165309;
    public static final int design_fab_image_size = 2131165310;
    public static final int design_fab_size_mini = 2131165311;
    public static final int design_fab_size_normal = 2131165312;
    public static final int design_fab_translation_z_hovered_focused = 2131165313;
    public static final int design_fab_translation_z_pressed = 2131165314;
    public static final int design_navigation_elevation = 2131165315;
    public static final int design_navigation_icon_padding = 2131165316;
    public static final int design_navigation_icon_size = 2131165317;
    public static final int design_navigation_item_horizontal_padding = 2131165318;
    public static final int design_navigation_item_icon_padding = 2131165319;
    public static final int design_navigation_max_width = 2131165320;
    public static final int design_navigation_padding_bottom = 2131165321;
    public static final int design_navigation_separator_vertical_padding = 2131165322;
    /**
     * The snackbar entries include both a maximum and a minimum width, and a vertical padding that
     * has a separate two-line variant further down.
     */
    public static final int design_snackbar_action_inline_max_width = 2131165323;
    public static final int design_snackbar_background_corner_radius = 2131165324;
    public static final int design_snackbar_elevation = 2131165325;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165326;
    public static final int design_snackbar_max_width = 2131165327;
    public static final int design_snackbar_min_width = 2131165328;
    public static final int design_snackbar_padding_horizontal = 2131165329;
    public static final int design_snackbar_padding_vertical = 2131165330;
    /**
     * The two-line variant follows its one-line base directly, 2131165330 then 2131165331, because
     * the longer name sorts immediately after the shorter prefix.
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131165331;
    public static final int design_snackbar_text_size = 2131165332;
    public static final int design_tab_max_width = 2131165333;
    public static final int design_tab_scrollable_min_width = 2131165334;
    public static final int design_tab_text_size = 2131165335;
    public static final int design_tab_text_size_2line = 2131165336;
    public static final int design_textinput_caption_translate_y = 2131165337;
    /**
     * After the tab caption entry ending at 2131165337 the numbers jump to 2131165341; from here
     * down short blocks of two or three fields alternate with such jumps.
     */
    public static final int disabled_alpha_material_dark = 2131165341;
    public static final int disabled_alpha_material_light = 2131165342;
    /**
     * The three fast-scroll entries run 2131165347 to 2131165349 and cover thickness, margin and
     * the minimum range needed before fast scrolling applies, by name.
     */
    public static final int fastscroll_default_thickness = 2131165347;
    public static final int fastscroll_margin = 2131165348;
    public static final int fastscroll_minimum_range = 2131165349;
    /**
     * Highlight and hint alpha entries run together, 2131165355 through 2131165361, because the
     * highlight block ends exactly where the hint block begins.
     */
    public static final int highlight_alpha_material_colored = 2131165355;
    public static final int highlight_alpha_material_dark = 2131165356;
    public static final int highlight_alpha_material_light = 2131165357;
    public static final int hint_alpha_material_dark = 2131165358;
    public static final int hint_alpha_material_light = 2131165359;
    public static final int hint_pressed_alpha_material_dark = 2131165360;
    public static final int hint_pressed_alpha_material_light = 2131165361;
    /**
     * The touch helper entries hold limits on drag scroll per frame and swipe escape velocity;
     * both the velocity and its maximum are distinct identifiers.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165369;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165370;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165371;
    /**
     * This block has 48 fields from 2131165379 to 2131165426; the mixed-case name sorts before the
     * underscored ones because the uppercase letter O comes before the underscore in character
     * order.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165379;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165380;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165381;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165382;
    public static final int mtrl_bottomappbar_height = 2131165383;
    /**
     * The button entries list separate z values for disabled, focused, hovered and pressed states
     * plus a base z, each as its own identifier.
     */
    public static final int mtrl_btn_corner_radius = 2131165384;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165385;
    public static final int mtrl_btn_disabled_elevation = 2131165386;
    public static final int mtrl_btn_disabled_z = 2131165387;
    public static final int mtrl_btn_elevation = 2131165388;
    public static final int mtrl_btn_focused_z = 2131165389;
    public static final int mtrl_btn_hovered_z = 2131165390;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165391;
    public static final int mtrl_btn_icon_padding = 2131165392;
    public static final int mtrl_btn_inset = 2131165393;
    /**
     * A letter spacing entry sits among paddings only because of name order; like every field here
     * it is still just an int identifier.
     */
    public static final int mtrl_btn_letter_spacing = 2131165394;
    public static final int mtrl_btn_padding_bottom = 2131165395;
    public static final int mtrl_btn_padding_left = 2131165396;
    public static final int mtrl_btn_padding_right = 2131165397;
    public static final int mtrl_btn_padding_top = 2131165398;
    public static final int mtrl_btn_pressed_z = 2131165399;
    public static final int mtrl_btn_stroke_size = 2131165400;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165401;
    public static final int mtrl_btn_text_btn_padding_left = 2131165402;
    public static final int mtrl_btn_text_btn_padding_right = 2131165403;
    public static final int mtrl_btn_text_size = 2131165404;
    public static final int mtrl_btn_z = 2131165405;
    public static final int mtrl_card_elevation = 2131165406;
    public static final int mtrl_card_spacing = 2131165407;
    public static final int mtrl_chip_pressed_translation_z = 2131165408;
    public static final int mtrl_chip_text_size = 2131165409;
    public static final int mtrl_fab_elevation = 2131165410;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165411;
    public static final int mtrl_fab_translation_z_pressed = 2131165412;
    public static final int mtrl_navigation_elevation = 2131165413;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165414;
    public static final int mtrl_navigation_item_icon_padding = 2131165415;
    public static final int mtrl_snackbar_background_corner_radius = 2131165416;
    public static final int mtrl_snackbar_margin = 2131165417;
    /**
     * The text input box entries keep two stroke widths, default and focused, as consecutive
     * numbers 2131165423 and 2131165424.
     */
    public static final int mtrl_textinput_box_bottom_offset = 2131165418;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165419;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165420;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165421;
    public static final int mtrl_textinput_box_padding_end = 2131165422;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165423;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165424;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165425;
    public static final int mtrl_toolbar_default_height = 2131165426;
    /**
     * The fifteen fields in this block run from 2131165428 to 2131165442 with no gaps.
     */
    public static final int notification_action_icon_size = 2131165428;
    public static final int notification_action_text_size = 2131165429;
    public static final int notification_big_circle_margin = 2131165430;
    public static final int notification_content_margin_start = 2131165431;
    public static final int notification_large_icon_height = 2131165432;
    public static final int notification_large_icon_width = 2131165433;
    public static final int notification_main_column_padding_top = 2131165434;
    public static final int notification_media_narrow_margin = 2131165435;
    public static final int notification_right_icon_size = 2131165436;
    public static final int notification_right_side_padding_top = 2131165437;
    public static final int notification_small_icon_background_padding = 2131165438;
    public static final int notification_small_icon_size_as_large = 2131165439;
    public static final int notification_subtext_size = 2131165440;
    public static final int notification_top_pad = 2131165441;
    public static final int notification_top_pad_large_text = 2131165442;
    /**
     * This block of twenty fields runs from 2131165446 to 2131165465 and is the last run before a
     * large jump to 2131165533.
     */
    public static final int rui_btn_border_width = 2131165446;
    public static final int rui_btn_text_size = 2131165447;
    public static final int rui_content_padding_horizontal = 2131165448;
    public static final int rui_content_spacing_horizontal = 2131165449;
    public static final int rui_content_spacing_vertical = 2131165450;
    public static final int rui_dialog_radius = 2131165451;
    /**
     * Vertical padding for section headers and footers comes first, then two text size entries
     * that differ only in spelling.
     */
    public static final int rui_group_list_section_header_footer_padding_vertical = 2131165452;
    /**
     * The camelCase textSize field and the underscored text_size field below hold different
     * numbers, 2131165453 and 2131165454, so code reading one does not see whatever is stored
     * under the other.
     */
    public static final int rui_group_list_section_header_footer_textSize = 2131165453;
    public static final int rui_group_list_section_header_footer_text_size = 2131165454;
    public static final int rui_list_divider_height = 2131165455;
    /**
     * The negative divider height is a separate identifier from the plain divider height above it;
     * any sign relationship lies in the resolved values, not in these numbers.
     */
    public static final int rui_list_divider_height_negative = 2131165456;
    public static final int rui_list_item_height = 2131165457;
    public static final int rui_list_item_height_higher = 2131165458;
    public static final int rui_list_item_inset_left = 2131165459;
    public static final int rui_switch_size = 2131165460;
    public static final int rui_tab_segment_indicator_height = 2131165461;
    public static final int rui_tab_segment_text_size = 2131165462;
    /**
     * The count view minimum size has a separate variant for use with text, numbered one higher at
     * 2131165464.
     */
    public static final int rui_tab_sign_count_view_minSize = 2131165463;
    public static final int rui_tab_sign_count_view_minSize_with_text = 2131165464;
    public static final int rui_tips_point_size = 2131165465;
    /**
     * The closing block of eight tooltip fields runs from 2131165533 to 2131165540; across the
     * whole file each value is larger than the one above it, so no two fields share a number.
     */
    public static final int tooltip_corner_radius = 2131165533;
    public static final int tooltip_horizontal_padding = 2131165534;
    public static final int tooltip_margin = 2131165535;
    public static final int tooltip_precise_anchor_extra_offset = 2131165536;
    public static final int tooltip_precise_anchor_threshold = 2131165537;
    public static final int tooltip_vertical_padding = 2131165538;
    public static final int tooltip_y_offset_non_touch = 2131165539;
    public static final int tooltip_y_offset_touch = 2131165540;

    /**
     * The private constructor blocks instantiation, and since the class is final it also blocks
     * subclassing; the class is only a namespace for the constants.
     */
    private R$dimen() {}
}
