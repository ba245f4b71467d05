package com.calvario.lua;

/**
 * Entries are sorted by name, not by value. activity_horizontal_margin is listed first but holds
 * 0x7f06000e, the highest value. The rest run from 0x7f060000 to 0x7f06000d in name order.
 */
public final class R$dimen {
	public static final int activity_horizontal_margin = 0x7f06000e;
	public static final int dialpad_btn_margin_h = 0x7f060000;
	public static final int dialpad_btn_size = 0x7f060001;
	public static final int dialpad_chars_margin_v = 0x7f060002;
	public static final int dialpad_digits_text_size = 0x7f060003;
	public static final int dialpad_result_icon_size = 0x7f060004;
	public static final int dialpad_result_item_height = 0x7f060005;
	public static final int dialpad_result_item_padding_h = 0x7f060006;
	public static final int search_app_input_pad_height = 0x7f060007;
	public static final int search_app_result_padding_left = 0x7f060008;
	public static final int search_contact_icon_text_size = 0x7f060009;
	public static final int text_size_default = 0x7f06000a;
	public static final int text_size_medium = 0x7f06000b;
	public static final int text_size_mini = 0x7f06000c;
	public static final int text_size_small = 0x7f06000d;
}
