/*
 * Gives each named dimension entry a fixed int id, held as public static final fields and read
 * directly by callers, since the class has no methods and no state that changes after
 * initialization. Most fields get their value in the declaration itself, which makes them
 * compile-time constants that javac copies into every class reading them. Twelve fields are blank
 * finals assigned by the static block at the end, so their values come from this class at run
 * time, after it is initialized. Across both kinds, the values rise in declaration order, never
 * repeat and all begin with 0x7f06.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed; since no constructor is declared, Java still supplies
 * an implicit public one, but an instance would carry nothing because every field is static.
 */
public final class DimenIds
{
	/**
	 * A field initialized like this is a constant variable: readers compiled against it hold the
	 * literal 0x7f060294 rather than a field read, so changing a value here only reaches other
	 * classes once they are recompiled as well.
	 */
	public final static int abc_action_bar_content_inset_material = 0x7f060294;
	public final static int abc_action_bar_content_inset_with_nav = 0x7f060295;
	public final static int abc_action_bar_default_height_material = 0x7f060296;
	public final static int abc_action_bar_default_padding_end_material = 0x7f060297;
	public final static int abc_action_bar_default_padding_start_material = 0x7f060298;
	public final static int abc_action_bar_elevation_material = 0x7f060299;
	public final static int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;
	public final static int abc_action_bar_overflow_padding_end_material = 0x7f06029b;
	public final static int abc_action_bar_overflow_padding_start_material = 0x7f06029c;
	/**
	 * Blank final with no initializer, so it is not a compile-time constant and cannot serve as a
	 * switch case label; it holds its value, 0x7f06029d here, only once the static block has run.
	 */
	public final static int abc_action_bar_stacked_max_height;
	public final static int abc_action_bar_stacked_tab_max_width;
	/**
	 * Resumes at 0x7f06029f because the two blank finals just above take 0x7f06029d and 0x7f06029e
	 * from the static block, which keeps the run from 0x7f060294 upward free of gaps.
	 */
	public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;
	public final static int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;
	public final static int abc_action_button_min_height_material = 0x7f0602a1;
	public final static int abc_action_button_min_width_material = 0x7f0602a2;
	public final static int abc_action_button_min_width_overflow_material = 0x7f0602a3;
	public final static int abc_alert_dialog_button_bar_height = 0x7f0602a4;
	public final static int abc_alert_dialog_button_dimen = 0x7f0602a5;
	public final static int abc_button_inset_horizontal_material = 0x7f0602a6;
	public final static int abc_button_inset_vertical_material = 0x7f0602a7;
	public final static int abc_button_padding_horizontal_material = 0x7f0602a8;
	public final static int abc_button_padding_vertical_material = 0x7f0602a9;
	/**
	 * These two fill the slots 0x7f0602aa and 0x7f0602ab between
	 * abc_button_padding_vertical_material at 0x7f0602a9 and abc_control_corner_material at
	 * 0x7f0602ac.
	 */
	public final static int abc_cascading_menus_min_smallest_width;
	public final static int abc_config_prefDialogWidth;
	public final static int abc_control_corner_material = 0x7f0602ac;
	public final static int abc_control_inset_material = 0x7f0602ad;
	public final static int abc_control_padding_material = 0x7f0602ae;
	public final static int abc_dialog_corner_radius_material = 0x7f0602af;
	public final static int abc_dialog_fixed_height_major = 0x7f0602b0;
	public final static int abc_dialog_fixed_height_minor = 0x7f0602b1;
	public final static int abc_dialog_fixed_width_major = 0x7f0602b2;
	public final static int abc_dialog_fixed_width_minor = 0x7f0602b3;
	public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;
	public final static int abc_dialog_list_padding_top_no_title = 0x7f0602b5;
	public final static int abc_dialog_min_width_major = 0x7f0602b6;
	public final static int abc_dialog_min_width_minor = 0x7f0602b7;
	public final static int abc_dialog_padding_material = 0x7f0602b8;
	public final static int abc_dialog_padding_top_material = 0x7f0602b9;
	public final static int abc_dialog_title_divider_material = 0x7f0602ba;
	public final static int abc_disabled_alpha_material_dark = 0x7f0602bb;
	public final static int abc_disabled_alpha_material_light = 0x7f0602bc;
	/**
	 * Assigned 0x7f0602bd and 0x7f0602be in the static block, sitting between the alpha entries
	 * ending at 0x7f0602bc and abc_dropdownitem_text_padding_right at 0x7f0602bf.
	 */
	public final static int abc_dropdownitem_icon_width;
	public final static int abc_dropdownitem_text_padding_left;
	public final static int abc_dropdownitem_text_padding_right = 0x7f0602bf;
	public final static int abc_edit_text_inset_bottom_material = 0x7f0602c0;
	public final static int abc_edit_text_inset_horizontal_material = 0x7f0602c1;
	public final static int abc_edit_text_inset_top_material = 0x7f0602c2;
	public final static int abc_floating_window_z = 0x7f0602c3;
	public final static int abc_list_item_height_large_material = 0x7f0602c4;
	public final static int abc_list_item_height_material = 0x7f0602c5;
	public final static int abc_list_item_height_small_material = 0x7f0602c6;
	public final static int abc_list_item_padding_horizontal_material = 0x7f0602c7;
	public final static int abc_panel_menu_list_width = 0x7f0602c8;
	public final static int abc_progress_bar_height_material = 0x7f0602c9;
	/**
	 * Receive 0x7f0602ca and 0x7f0602cb, filling the gap after abc_progress_bar_height_material at
	 * 0x7f0602c9.
	 */
	public final static int abc_search_view_preferred_height;
	public final static int abc_search_view_preferred_width;
	public final static int abc_seekbar_track_background_height_material = 0x7f0602cc;
	public final static int abc_seekbar_track_progress_height_material = 0x7f0602cd;
	public final static int abc_select_dialog_padding_start_material = 0x7f0602ce;
	public final static int abc_switch_padding = 0x7f0602cf;
	public final static int abc_text_size_body_1_material = 0x7f0602d0;
	public final static int abc_text_size_body_2_material = 0x7f0602d1;
	public final static int abc_text_size_button_material = 0x7f0602d2;
	public final static int abc_text_size_caption_material = 0x7f0602d3;
	public final static int abc_text_size_display_1_material = 0x7f0602d4;
	public final static int abc_text_size_display_2_material = 0x7f0602d5;
	public final static int abc_text_size_display_3_material = 0x7f0602d6;
	public final static int abc_text_size_display_4_material = 0x7f0602d7;
	public final static int abc_text_size_headline_material = 0x7f0602d8;
	public final static int abc_text_size_large_material = 0x7f0602d9;
	public final static int abc_text_size_medium_material = 0x7f0602da;
	public final static int abc_text_size_menu_header_material = 0x7f0602db;
	public final static int abc_text_size_menu_material = 0x7f0602dc;
	public final static int abc_text_size_small_material = 0x7f0602dd;
	public final static int abc_text_size_subhead_material = 0x7f0602de;
	public final static int abc_text_size_subtitle_material_toolbar = 0x7f0602df;
	public final static int abc_text_size_title_material = 0x7f0602e0;
	public final static int abc_text_size_title_material_toolbar = 0x7f0602e1;
	/**
	 * Values skip from 0x7f0602e1 to 0x7f0602e9 here, so ids in this class are increasing and
	 * unique but not dense; stepping through them by adding one would hit values that no field in
	 * this class holds.
	 */
	public final static int compat_button_inset_horizontal_material = 0x7f0602e9;
	public final static int compat_button_inset_vertical_material = 0x7f0602ea;
	public final static int compat_button_padding_horizontal_material = 0x7f0602eb;
	public final static int compat_button_padding_vertical_material = 0x7f0602ec;
	public final static int compat_control_corner_material = 0x7f0602ed;
	public final static int compat_notification_large_icon_max_height = 0x7f0602ee;
	public final static int compat_notification_large_icon_max_width = 0x7f0602ef;
	/**
	 * Another gap, from 0x7f0602ef to 0x7f06031f; the order of declarations still matches the
	 * order of values.
	 */
	public final static int disabled_alpha_material_dark = 0x7f06031f;
	public final static int disabled_alpha_material_light = 0x7f060320;
	public final static int highlight_alpha_material_colored = 0x7f060324;
	public final static int highlight_alpha_material_dark = 0x7f060325;
	public final static int highlight_alpha_material_light = 0x7f060326;
	public final static int hint_alpha_material_dark = 0x7f060327;
	public final static int hint_alpha_material_light = 0x7f060328;
	public final static int hint_pressed_alpha_material_dark = 0x7f060329;
	public final static int hint_pressed_alpha_material_light = 0x7f06032a;
	/**
	 * Jumps from 0x7f06032a to 0x7f0603c8, then runs without a break through 0x7f0603d6.
	 */
	public final static int notification_action_icon_size = 0x7f0603c8;
	public final static int notification_action_text_size = 0x7f0603c9;
	public final static int notification_big_circle_margin = 0x7f0603ca;
	public final static int notification_content_margin_start = 0x7f0603cb;
	public final static int notification_large_icon_height = 0x7f0603cc;
	public final static int notification_large_icon_width = 0x7f0603cd;
	public final static int notification_main_column_padding_top = 0x7f0603ce;
	public final static int notification_media_narrow_margin = 0x7f0603cf;
	public final static int notification_right_icon_size = 0x7f0603d0;
	public final static int notification_right_side_padding_top = 0x7f0603d1;
	public final static int notification_small_icon_background_padding = 0x7f0603d2;
	public final static int notification_small_icon_size_as_large = 0x7f0603d3;
	public final static int notification_subtext_size = 0x7f0603d4;
	public final static int notification_top_pad = 0x7f0603d5;
	public final static int notification_top_pad_large_text = 0x7f0603d6;
	/**
	 * 0x7f0603d7 belongs to no field here, so the tooltip run starts at 0x7f0603d8.
	 */
	public final static int tooltip_corner_radius = 0x7f0603d8;
	public final static int tooltip_horizontal_padding = 0x7f0603d9;
	public final static int tooltip_margin = 0x7f0603da;
	/**
	 * Assigned 0x7f0603db and 0x7f0603dc by the static block, between tooltip_margin at 0x7f0603da
	 * and tooltip_vertical_padding at 0x7f0603dd.
	 */
	public final static int tooltip_precise_anchor_extra_offset;
	public final static int tooltip_precise_anchor_threshold;
	public final static int tooltip_vertical_padding = 0x7f0603dd;
	/**
	 * The last two blank finals, taking 0x7f0603de and 0x7f0603df, which are the highest values in
	 * the class.
	 */
	public final static int tooltip_y_offset_non_touch;
	public final static int tooltip_y_offset_touch;

	static {
		// Runs once, when the class is initialized, before any of these twelve fields can be read
		// through normal access; Java requires each blank final to be assigned exactly once here,
		// so deleting or repeating an assignment stops the class from compiling.
		abc_action_bar_stacked_max_height = 0x7f06029d;
		abc_action_bar_stacked_tab_max_width = 0x7f06029e;
		abc_cascading_menus_min_smallest_width = 0x7f0602aa;
		abc_config_prefDialogWidth = 0x7f0602ab;
		abc_dropdownitem_icon_width = 0x7f0602bd;
		abc_dropdownitem_text_padding_left = 0x7f0602be;
		abc_search_view_preferred_height = 0x7f0602ca;
		abc_search_view_preferred_width = 0x7f0602cb;
		tooltip_precise_anchor_extra_offset = 0x7f0603db;
		tooltip_precise_anchor_threshold = 0x7f0603dc;
		// After initialization, for example, tooltip_y_offset_touch reads 0x7f0603df, one above
		// tooltip_y_offset_non_touch.
		tooltip_y_offset_non_touch = 0x7f0603de;
		tooltip_y_offset_touch = 0x7f0603df;
	}
}
