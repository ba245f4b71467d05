package com.calvario.lua;

/**
 * One value per layout, rising by one in name order from 0x7f030000 to 0x7f03000a. Inflating with
 * a value that does not match the packaged layouts loads another layout or fails.
 */
public final class R$layout {
	public static final int activity_main = 0x7f030000;
	public static final int fragment_dialpad = 0x7f030001;
	public static final int listitem_search_result = 0x7f030002;
	public static final int search_app_icon = 0x7f030003;
	public static final int umeng_common_download_notification = 0x7f030004;
	public static final int umeng_fb_activity_contact = 0x7f030005;
	public static final int umeng_fb_activity_conversation = 0x7f030006;
	public static final int umeng_fb_list_header = 0x7f030007;
	public static final int umeng_fb_list_item = 0x7f030008;
	public static final int umeng_fb_new_reply_alert_dialog = 0x7f030009;
	public static final int umeng_update_dialog = 0x7f03000a;
}
