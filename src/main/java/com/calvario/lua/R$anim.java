package com.calvario.lua;

/**
 * Each value must match the matching animation in the packaged resources. Changing a value here
 * alone makes lookups load another animation or fail.
 */
public final class R$anim {
	public static final int activity_fadein = 0x7f040000;
	public static final int activity_fadeout = 0x7f040001;
	public static final int activity_scroll_to_bottom = 0x7f040002;
	public static final int activity_scroll_to_left = 0x7f040003;
	public static final int activity_scroll_to_right = 0x7f040004;
	public static final int activity_scroll_to_top = 0x7f040005;
	public static final int umeng_fb_slide_in_from_left = 0x7f040006;
	public static final int umeng_fb_slide_in_from_right = 0x7f040007;
	public static final int umeng_fb_slide_out_from_left = 0x7f040008;
	public static final int umeng_fb_slide_out_from_right = 0x7f040009;
}
