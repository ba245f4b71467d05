package com.calvario.lua;

/**
 * Values mostly follow name order. Widget_DialPad_Light holds 0x7f090010 but is listed after
 * Widget_DialPadButton_Light with 0x7f090012, and AppBaseTheme is listed last with 0x7f090014.
 * Themes built on parents, such as AppTheme_DialPad_Light, need every parent value present in the
 * packaged resources.
 */
public final class R$style {
	public static final int Animation = 0x7f090000;
	public static final int Animation_DialPadActivity = 0x7f090001;
	public static final int AppTheme = 0x7f090002;
	public static final int AppTheme_DialPad = 0x7f090003;
	public static final int AppTheme_DialPad_Light = 0x7f090004;
	public static final int AppTheme_Light = 0x7f090005;
	public static final int PopUp = 0x7f090006;
	public static final int PopUp_Light = 0x7f090007;
	public static final int TextAppearance = 0x7f090008;
	public static final int TextAppearance_DialPad = 0x7f090009;
	public static final int TextAppearance_DialPadChars = 0x7f09000a;
	public static final int TextAppearance_SearchResult = 0x7f09000b;
	public static final int Widget = 0x7f09000c;
	public static final int Widget_ClearableEditText = 0x7f09000d;
	public static final int Widget_ClearableEditText_Light = 0x7f09000e;
	public static final int Widget_DialPad = 0x7f09000f;
	public static final int Widget_DialPadButton = 0x7f090011;
	public static final int Widget_DialPadButton_Light = 0x7f090012;
	public static final int Widget_DialPad_Light = 0x7f090010;
	public static final int Widget_TextView = 0x7f090013;
	public static final int AppBaseTheme = 0x7f090014;
}
