package com.calvario.lua;

/**
 * Each value must match the packaged color resources. Entries are listed by name, and their values
 * rise by one in that same order, from 0x7f050000 to 0x7f050040, which gives 65 entries. The names
 * that end in digits, such as black54 or white87, are separate resources. Adding or renaming one
 * without rebuilding the resources shifts every later value.
 */
public final class R$color {
	public static final int appwidget_error_color = 0x7f050000;
	public static final int black = 0x7f050001;
	public static final int black10 = 0x7f050002;
	public static final int black2 = 0x7f050003;
	public static final int black20 = 0x7f050004;
	public static final int black30 = 0x7f050005;
	public static final int black40 = 0x7f050006;
	public static final int black5 = 0x7f050007;
	public static final int black50 = 0x7f050008;
	public static final int black54 = 0x7f050009;
	public static final int black60 = 0x7f05000a;
	public static final int black70 = 0x7f05000b;
	public static final int black75 = 0x7f05000c;
	public static final int black80 = 0x7f05000d;
	public static final int black85 = 0x7f05000e;
	public static final int black87 = 0x7f05000f;
	public static final int black90 = 0x7f050010;
	public static final int bright_foreground_light = 0x7f050011;
	public static final int delete_color_filter = 0x7f050012;
	public static final int dialpad_bg = 0x7f050013;
	public static final int diff_size_text_color = 0x7f050014;
	public static final int dim_foreground_holo_light = 0x7f050015;
	public static final int folder_background_mask = 0x7f050016;
	public static final int folder_foreground_mask = 0x7f050017;
	public static final int folder_icon_title_text = 0x7f050018;
	public static final int folder_icon_title_text_shadow = 0x7f050019;
	public static final int folder_setting_remane_text = 0x7f05001a;
	public static final int folder_title_text = 0x7f05001b;
	public static final int folder_title_text_shadow = 0x7f05001c;
	public static final int gadget_global_search_text = 0x7f05001d;
	public static final int gadget_player_lyric_shadow_color = 0x7f05001e;
	public static final int icon_message_text = 0x7f05001f;
	public static final int icon_reflection_level = 0x7f050020;
	public static final int icon_shadow = 0x7f050021;
	public static final int icon_title_text = 0x7f050022;
	public static final int icon_title_text_shadow = 0x7f050023;
	public static final int mainColor = 0x7f050024;
	public static final int preview_background = 0x7f050025;
	public static final int task_item_text_shadowColor = 0x7f050026;
	public static final int task_manager_text = 0x7f050027;
	public static final int toolbox_icon_title_shadow = 0x7f050028;
	public static final int transparent = 0x7f050029;
	public static final int umeng_fb_color_btn_normal = 0x7f05002a;
	public static final int umeng_fb_color_btn_pressed = 0x7f05002b;
	public static final int uninstall_dialog_button_text = 0x7f05002c;
	public static final int uninstall_dialog_button_text_shadow = 0x7f05002d;
	public static final int uninstall_dialog_message_text = 0x7f05002e;
	public static final int uninstall_dialog_message_text_shadow = 0x7f05002f;
	public static final int uninstall_dialog_title_text = 0x7f050030;
	public static final int uninstall_dialog_title_text_shadow = 0x7f050031;
	public static final int version_check_progress_txt_color = 0x7f050032;
	public static final int version_check_slogan_txt_color = 0x7f050033;
	public static final int version_check_txt_shadowcolor = 0x7f050034;
	public static final int version_updatestate_txt_shadowcolor = 0x7f050035;
	public static final int white = 0x7f050036;
	public static final int white15 = 0x7f050037;
	public static final int white5 = 0x7f050038;
	public static final int white50 = 0x7f050039;
	public static final int white70 = 0x7f05003a;
	public static final int white80 = 0x7f05003b;
	public static final int white85 = 0x7f05003c;
	public static final int white87 = 0x7f05003d;
	public static final int white90 = 0x7f05003e;
	public static final int white_list_button_text = 0x7f05003f;
	public static final int window_background = 0x7f050040;
}
