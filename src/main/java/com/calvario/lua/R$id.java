package com.calvario.lua;

/**
 * Entries are sorted by name, while their values follow a different order. For example,
 * action_settings is listed first with 0x7f0b003b, and container holds 0x7f0b0000. Values span
 * 0x7f0b0000 to 0x7f0b003f, one per view or menu item, with no two entries sharing a value.
 * findViewById and menu handlers compare against these exact numbers, so a value here must match
 * the packaged layouts and menus.
 */
public final class R$id {
	public static final int action_settings = 0x7f0b003b;
	public static final int badge = 0x7f0b001a;
	public static final int btn_launch = 0x7f0b0016;
	public static final int btn_setting_menu = 0x7f0b0018;
	public static final int clearEditText = 0x7f0b0002;
	public static final int container = 0x7f0b0000;
	public static final int eight = 0x7f0b0011;
	public static final int feedback_menu = 0x7f0b003f;
	public static final int five = 0x7f0b000b;
	public static final int float_window_menu = 0x7f0b003c;
	public static final int four = 0x7f0b0009;
	public static final int icon = 0x7f0b0019;
	public static final int imageIcon = 0x7f0b001c;
	public static final int keyboard = 0x7f0b0003;
	public static final int layout_dialpad = 0x7f0b0001;
	public static final int list_result = 0x7f0b0017;
	public static final int nine = 0x7f0b0013;
	public static final int notificationbar_menu = 0x7f0b003d;
	public static final int one = 0x7f0b0004;
	public static final int seven = 0x7f0b000f;
	public static final int six = 0x7f0b000d;
	public static final int switch_theme_menu = 0x7f0b003e;
	public static final int text_eight = 0x7f0b0012;
	public static final int text_five = 0x7f0b000c;
	public static final int text_four = 0x7f0b000a;
	public static final int text_nine = 0x7f0b0014;
	public static final int text_seven = 0x7f0b0010;
	public static final int text_six = 0x7f0b000e;
	public static final int text_three = 0x7f0b0008;
	public static final int text_two = 0x7f0b0006;
	public static final int three = 0x7f0b0007;
	public static final int title = 0x7f0b001b;
	public static final int two = 0x7f0b0005;
	public static final int umeng_common_icon_view = 0x7f0b001d;
	public static final int umeng_common_notification = 0x7f0b0021;
	public static final int umeng_common_notification_controller = 0x7f0b001e;
	public static final int umeng_common_progress_bar = 0x7f0b0024;
	public static final int umeng_common_progress_text = 0x7f0b0023;
	public static final int umeng_common_rich_notification_cancel = 0x7f0b0020;
	public static final int umeng_common_rich_notification_continue = 0x7f0b001f;
	public static final int umeng_common_title = 0x7f0b0022;
	public static final int umeng_fb_back = 0x7f0b0026;
	public static final int umeng_fb_contact_header = 0x7f0b0025;
	public static final int umeng_fb_contact_info = 0x7f0b0028;
	public static final int umeng_fb_contact_update_at = 0x7f0b0029;
	public static final int umeng_fb_conversation_contact_entry = 0x7f0b002b;
	public static final int umeng_fb_conversation_header = 0x7f0b002a;
	public static final int umeng_fb_conversation_list_wrapper = 0x7f0b002c;
	public static final int umeng_fb_conversation_umeng_logo = 0x7f0b0031;
	public static final int umeng_fb_list_reply_header = 0x7f0b0032;
	public static final int umeng_fb_reply_content = 0x7f0b0030;
	public static final int umeng_fb_reply_content_wrapper = 0x7f0b002e;
	public static final int umeng_fb_reply_date = 0x7f0b0033;
	public static final int umeng_fb_reply_list = 0x7f0b002d;
	public static final int umeng_fb_save = 0x7f0b0027;
	public static final int umeng_fb_send = 0x7f0b002f;
	public static final int umeng_update_content = 0x7f0b0036;
	public static final int umeng_update_id_cancel = 0x7f0b0039;
	public static final int umeng_update_id_check = 0x7f0b0037;
	public static final int umeng_update_id_close = 0x7f0b0035;
	public static final int umeng_update_id_ignore = 0x7f0b003a;
	public static final int umeng_update_id_ok = 0x7f0b0038;
	public static final int umeng_update_wifi_indicator = 0x7f0b0034;
	public static final int zero = 0x7f0b0015;
}
