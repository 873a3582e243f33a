/*
 * Gives each named drawable entry a fixed int id through public static final fields that callers
 * read directly, since there are no methods and no state that changes after class initialization.
 * Fields with an initializer are compile-time constants that javac copies into the classes using
 * them. The other forty-five are blank finals, assigned in declaration order by the static block
 * at the end and read from this class at run time. Taken together, the values climb in declaration
 * order, never repeat and all begin with 0x7f08.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed; Java supplies an implicit public constructor, but every field
 * is static, so an instance would hold nothing.
 */
public final class DrawableIds
{
	/**
	 * Blank final, not a constant variable, so it cannot be a switch case label; the static block
	 * gives it 0x7f080007, one below the next field's 0x7f080008.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha;
	/**
	 * Constant variable: other classes compile 0x7f080008 into their own code, so a change here
	 * reaches them only when they are recompiled.
	 */
	public final static int abc_action_bar_item_background_material = 0x7f080008;
	/**
	 * Three blank finals taking 0x7f080009 through 0x7f08000b, just before the constant
	 * 0x7f08000c.
	 */
	public final static int abc_btn_borderless_material;
	public final static int abc_btn_check_material;
	public final static int abc_btn_check_material_anim;
	public final static int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
	public final static int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
	/**
	 * Four blank finals filling 0x7f08000e through 0x7f080011, between the constants at 0x7f08000d
	 * and 0x7f080012.
	 */
	public final static int abc_btn_colored_material;
	public final static int abc_btn_default_mtrl_shape;
	public final static int abc_btn_radio_material;
	public final static int abc_btn_radio_material_anim;
	public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
	public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
	/**
	 * Assigned 0x7f080016, 0x7f080017 and 0x7f080018, closing the gap up to
	 * abc_control_background_material at 0x7f080019.
	 */
	public final static int abc_cab_background_internal_bg;
	public final static int abc_cab_background_top_material;
	public final static int abc_cab_background_top_mtrl_alpha;
	public final static int abc_control_background_material = 0x7f080019;
	/**
	 * Take 0x7f08001a and 0x7f08001b, so the run continues without a gap into
	 * abc_ic_ab_back_material at 0x7f08001c.
	 */
	public final static int abc_dialog_material_background;
	public final static int abc_edit_text_material;
	public final static int abc_ic_ab_back_material = 0x7f08001c;
	public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
	public final static int abc_ic_clear_material = 0x7f08001e;
	/**
	 * Given 0x7f08001f, between abc_ic_clear_material at 0x7f08001e and
	 * abc_ic_go_search_api_material at 0x7f080020.
	 */
	public final static int abc_ic_commit_search_api_mtrl_alpha;
	public final static int abc_ic_go_search_api_material = 0x7f080020;
	/**
	 * Each of the blank finals in this menu group fills one slot: 0x7f080021 and 0x7f080022 here,
	 * then 0x7f080024 through 0x7f080026 after the constant 0x7f080023.
	 */
	public final static int abc_ic_menu_copy_mtrl_am_alpha;
	public final static int abc_ic_menu_cut_mtrl_alpha;
	public final static int abc_ic_menu_overflow_material = 0x7f080023;
	public final static int abc_ic_menu_paste_mtrl_am_alpha;
	public final static int abc_ic_menu_selectall_mtrl_alpha;
	public final static int abc_ic_menu_share_mtrl_alpha;
	public final static int abc_ic_search_api_material = 0x7f080027;
	public final static int abc_ic_star_black_16dp = 0x7f080028;
	public final static int abc_ic_star_black_36dp = 0x7f080029;
	public final static int abc_ic_star_black_48dp = 0x7f08002a;
	public final static int abc_ic_star_half_black_16dp = 0x7f08002b;
	public final static int abc_ic_star_half_black_36dp = 0x7f08002c;
	public final static int abc_ic_star_half_black_48dp = 0x7f08002d;
	public final static int abc_ic_voice_search_api_material = 0x7f08002e;
	public final static int abc_item_background_holo_dark = 0x7f08002f;
	public final static int abc_item_background_holo_light = 0x7f080030;
	public final static int abc_list_divider_material = 0x7f080031;
	/**
	 * Set to 0x7f080032 by the static block, one above abc_list_divider_material.
	 */
	public final static int abc_list_divider_mtrl_alpha;
	public final static int abc_list_focused_holo = 0x7f080033;
	public final static int abc_list_longpressed_holo = 0x7f080034;
	public final static int abc_list_pressed_holo_dark = 0x7f080035;
	public final static int abc_list_pressed_holo_light = 0x7f080036;
	public final static int abc_list_selector_background_transition_holo_dark = 0x7f080037;
	public final static int abc_list_selector_background_transition_holo_light = 0x7f080038;
	public final static int abc_list_selector_disabled_holo_dark = 0x7f080039;
	public final static int abc_list_selector_disabled_holo_light = 0x7f08003a;
	public final static int abc_list_selector_holo_dark = 0x7f08003b;
	public final static int abc_list_selector_holo_light = 0x7f08003c;
	/**
	 * Five blank finals covering 0x7f08003d through 0x7f080041, just before the scrubber constants
	 * that start at 0x7f080042.
	 */
	public final static int abc_menu_hardkey_panel_mtrl_mult;
	public final static int abc_popup_background_mtrl_mult;
	public final static int abc_ratingbar_indicator_material;
	public final static int abc_ratingbar_material;
	public final static int abc_ratingbar_small_material;
	public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
	public final static int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
	public final static int abc_scrubber_track_mtrl_alpha = 0x7f080046;
	/**
	 * Eight blank finals spanning 0x7f080047 through 0x7f08004e; abc_tab_indicator_mtrl_alpha then
	 * keeps 0x7f08004f as a constant.
	 */
	public final static int abc_seekbar_thumb_material;
	public final static int abc_seekbar_tick_mark_material;
	public final static int abc_seekbar_track_material;
	public final static int abc_spinner_mtrl_am_alpha;
	public final static int abc_spinner_textfield_background_material;
	public final static int abc_switch_thumb_material;
	public final static int abc_switch_track_mtrl_alpha;
	public final static int abc_tab_indicator_material;
	public final static int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
	/**
	 * Twelve blank finals from 0x7f080050 to 0x7f08005b, the longest unbroken run filled by the
	 * static block.
	 */
	public final static int abc_text_cursor_material;
	public final static int abc_text_select_handle_left_mtrl_dark;
	public final static int abc_text_select_handle_left_mtrl_light;
	public final static int abc_text_select_handle_middle_mtrl_dark;
	public final static int abc_text_select_handle_middle_mtrl_light;
	public final static int abc_text_select_handle_right_mtrl_dark;
	public final static int abc_text_select_handle_right_mtrl_light;
	public final static int abc_textfield_activated_mtrl_alpha;
	public final static int abc_textfield_default_mtrl_alpha;
	public final static int abc_textfield_search_activated_mtrl_alpha;
	public final static int abc_textfield_search_default_mtrl_alpha;
	public final static int abc_textfield_search_material;
	/**
	 * The last abc_ field, with the constant 0x7f08005c directly after the block above.
	 */
	public final static int abc_vector_test = 0x7f08005c;
	/**
	 * Values jump from 0x7f08005c to 0x7f08006c, so ids here are unique and increasing but not
	 * contiguous; adding one to an id may give a value that no field in this class holds.
	 */
	public final static int btn_checkbox_checked_mtrl = 0x7f08006c;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006d;
	public final static int btn_checkbox_unchecked_mtrl = 0x7f08006e;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006f;
	public final static int btn_radio_off_mtrl = 0x7f080070;
	public final static int btn_radio_off_to_on_mtrl_animation = 0x7f080071;
	public final static int btn_radio_on_mtrl = 0x7f080072;
	public final static int btn_radio_on_to_off_mtrl_animation = 0x7f080073;
	/**
	 * Another gap, from 0x7f080073 to 0x7f0800b9, after which the ids run without a break through
	 * 0x7f0800c4.
	 */
	public final static int notification_action_background = 0x7f0800b9;
	public final static int notification_bg = 0x7f0800ba;
	public final static int notification_bg_low = 0x7f0800bb;
	public final static int notification_bg_low_normal = 0x7f0800bc;
	public final static int notification_bg_low_pressed = 0x7f0800bd;
	public final static int notification_bg_normal = 0x7f0800be;
	public final static int notification_bg_normal_pressed = 0x7f0800bf;
	public final static int notification_icon_background = 0x7f0800c0;
	public final static int notification_template_icon_bg = 0x7f0800c1;
	public final static int notification_template_icon_low_bg = 0x7f0800c2;
	public final static int notification_tile_bg = 0x7f0800c3;
	public final static int notify_panel_notification_icon_bg = 0x7f0800c4;
	/**
	 * Skip from 0x7f0800c4 to 0x7f0800c8; tooltip_frame_light at 0x7f0800c9 is the highest value
	 * in the class.
	 */
	public final static int tooltip_frame_dark = 0x7f0800c8;
	public final static int tooltip_frame_light = 0x7f0800c9;

	static {
		// Runs once, during class initialization, before any of these forty-five fields can be
		// read through normal access; Java demands exactly one assignment per blank final, so
		// dropping or repeating a statement here is a compile error.
		abc_ab_share_pack_mtrl_alpha = 0x7f080007;
		abc_btn_borderless_material = 0x7f080009;
		abc_btn_check_material = 0x7f08000a;
		abc_btn_check_material_anim = 0x7f08000b;
		abc_btn_colored_material = 0x7f08000e;
		abc_btn_default_mtrl_shape = 0x7f08000f;
		abc_btn_radio_material = 0x7f080010;
		abc_btn_radio_material_anim = 0x7f080011;
		abc_cab_background_internal_bg = 0x7f080016;
		abc_cab_background_top_material = 0x7f080017;
		abc_cab_background_top_mtrl_alpha = 0x7f080018;
		abc_dialog_material_background = 0x7f08001a;
		abc_edit_text_material = 0x7f08001b;
		abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
		abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
		abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
		abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
		abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
		abc_ic_menu_share_mtrl_alpha = 0x7f080026;
		abc_list_divider_mtrl_alpha = 0x7f080032;
		abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
		abc_popup_background_mtrl_mult = 0x7f08003e;
		abc_ratingbar_indicator_material = 0x7f08003f;
		abc_ratingbar_material = 0x7f080040;
		abc_ratingbar_small_material = 0x7f080041;
		abc_seekbar_thumb_material = 0x7f080047;
		abc_seekbar_tick_mark_material = 0x7f080048;
		abc_seekbar_track_material = 0x7f080049;
		abc_spinner_mtrl_am_alpha = 0x7f08004a;
		abc_spinner_textfield_background_material = 0x7f08004b;
		abc_switch_thumb_material = 0x7f08004c;
		abc_switch_track_mtrl_alpha = 0x7f08004d;
		abc_tab_indicator_material = 0x7f08004e;
		abc_text_cursor_material = 0x7f080050;
		abc_text_select_handle_left_mtrl_dark = 0x7f080051;
		abc_text_select_handle_left_mtrl_light = 0x7f080052;
		abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
		abc_text_select_handle_middle_mtrl_light = 0x7f080054;
		abc_text_select_handle_right_mtrl_dark = 0x7f080055;
		abc_text_select_handle_right_mtrl_light = 0x7f080056;
		abc_textfield_activated_mtrl_alpha = 0x7f080057;
		abc_textfield_default_mtrl_alpha = 0x7f080058;
		abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
		abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
		// The final assignment, giving 0x7f08005b, one below the constant abc_vector_test.
		abc_textfield_search_material = 0x7f08005b;
	}
}
