package com.calvario.lua;

/**
 * Values rise by one in name order from 0x7f020000. The exception is
 * status_bar_recents_app_thumbnail_background, which is listed last with 0x7f02005c even though it
 * sorts before the umeng_ names, giving 93 entries in all. Every value must match the packaged
 * drawable resources, or image lookups load another drawable or fail. Insert new entries only
 * together with rebuilt resources, never by hand-picking a free number.
 */
public final class R$drawable {
	public static final int bg_contact_icon = 0x7f020000;
	public static final int bg_keyboard = 0x7f020001;
	public static final int btn_clear = 0x7f020002;
	public static final int btn_clear_normal = 0x7f020003;
	public static final int btn_clear_pressed = 0x7f020004;
	public static final int btn_launch = 0x7f020005;
	public static final int default_icon = 0x7f020006;
	public static final int dialpad_btn_bg = 0x7f020007;
	public static final int dialpad_btn_bg_light = 0x7f020008;
	public static final int dialpad_btn_bg_light_pressed = 0x7f020009;
	public static final int dialpad_btn_bg_pressed = 0x7f02000a;
	public static final int folder_scrollbar_v = 0x7f02000b;
	public static final int ic_assist = 0x7f02000c;
	public static final int ic_assist_active = 0x7f02000d;
	public static final int ic_assist_normal = 0x7f02000e;
	public static final int ic_call = 0x7f02000f;
	public static final int ic_launcher = 0x7f020010;
	public static final int ic_notification = 0x7f020011;
	public static final int ic_quick_search = 0x7f020012;
	public static final int ic_sysbar_menu = 0x7f020013;
	public static final int input_pad_background = 0x7f020014;
	public static final int input_pad_button = 0x7f020015;
	public static final int input_pad_del = 0x7f020016;
	public static final int input_pad_divider = 0x7f020017;
	public static final int input_pad_eight = 0x7f020018;
	public static final int input_pad_exit = 0x7f020019;
	public static final int input_pad_five = 0x7f02001a;
	public static final int input_pad_four = 0x7f02001b;
	public static final int input_pad_key_background_normal = 0x7f02001c;
	public static final int input_pad_key_background_press = 0x7f02001d;
	public static final int input_pad_nine = 0x7f02001e;
	public static final int input_pad_one = 0x7f02001f;
	public static final int input_pad_seven = 0x7f020020;
	public static final int input_pad_six = 0x7f020021;
	public static final int input_pad_three = 0x7f020022;
	public static final int input_pad_two = 0x7f020023;
	public static final int input_pad_zero = 0x7f020024;
	public static final int umeng_common_gradient_green = 0x7f020025;
	public static final int umeng_common_gradient_orange = 0x7f020026;
	public static final int umeng_common_gradient_red = 0x7f020027;
	public static final int umeng_fb_arrow_right = 0x7f020028;
	public static final int umeng_fb_back_normal = 0x7f020029;
	public static final int umeng_fb_back_selected = 0x7f02002a;
	public static final int umeng_fb_back_selector = 0x7f02002b;
	public static final int umeng_fb_bar_bg = 0x7f02002c;
	public static final int umeng_fb_btn_bg_selector = 0x7f02002d;
	public static final int umeng_fb_conversation_bg = 0x7f02002e;
	public static final int umeng_fb_gradient_green = 0x7f02002f;
	public static final int umeng_fb_gradient_orange = 0x7f020030;
	public static final int umeng_fb_gray_frame = 0x7f020031;
	public static final int umeng_fb_list_item = 0x7f020032;
	public static final int umeng_fb_list_item_pressed = 0x7f020033;
	public static final int umeng_fb_list_item_selector = 0x7f020034;
	public static final int umeng_fb_logo = 0x7f020035;
	public static final int umeng_fb_point_new = 0x7f020036;
	public static final int umeng_fb_point_normal = 0x7f020037;
	public static final int umeng_fb_reply_left_bg = 0x7f020038;
	public static final int umeng_fb_reply_right_bg = 0x7f020039;
	public static final int umeng_fb_see_list_normal = 0x7f02003a;
	public static final int umeng_fb_see_list_pressed = 0x7f02003b;
	public static final int umeng_fb_see_list_selector = 0x7f02003c;
	public static final int umeng_fb_statusbar_icon = 0x7f02003d;
	public static final int umeng_fb_submit_selector = 0x7f02003e;
	public static final int umeng_fb_tick_normal = 0x7f02003f;
	public static final int umeng_fb_tick_selected = 0x7f020040;
	public static final int umeng_fb_tick_selector = 0x7f020041;
	public static final int umeng_fb_top_banner = 0x7f020042;
	public static final int umeng_fb_user_bubble = 0x7f020043;
	public static final int umeng_fb_write_normal = 0x7f020044;
	public static final int umeng_fb_write_pressed = 0x7f020045;
	public static final int umeng_fb_write_selector = 0x7f020046;
	public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020047;
	public static final int umeng_update_btn_check_off_holo_light = 0x7f020048;
	public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020049;
	public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f02004a;
	public static final int umeng_update_btn_check_on_holo_light = 0x7f02004b;
	public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02004c;
	public static final int umeng_update_button_cancel_bg_focused = 0x7f02004d;
	public static final int umeng_update_button_cancel_bg_normal = 0x7f02004e;
	public static final int umeng_update_button_cancel_bg_selector = 0x7f02004f;
	public static final int umeng_update_button_cancel_bg_tap = 0x7f020050;
	public static final int umeng_update_button_check_selector = 0x7f020051;
	public static final int umeng_update_button_close_bg_selector = 0x7f020052;
	public static final int umeng_update_button_ok_bg_focused = 0x7f020053;
	public static final int umeng_update_button_ok_bg_normal = 0x7f020054;
	public static final int umeng_update_button_ok_bg_selector = 0x7f020055;
	public static final int umeng_update_button_ok_bg_tap = 0x7f020056;
	public static final int umeng_update_close_bg_normal = 0x7f020057;
	public static final int umeng_update_close_bg_tap = 0x7f020058;
	public static final int umeng_update_dialog_bg = 0x7f020059;
	public static final int umeng_update_title_bg = 0x7f02005a;
	public static final int umeng_update_wifi_disable = 0x7f02005b;
	public static final int status_bar_recents_app_thumbnail_background = 0x7f02005c;
}
