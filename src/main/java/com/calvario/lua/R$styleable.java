package com.calvario.lua;

/**
 * Each index is the position of its attribute in Theme: clearableEditTextStyle 0x7f010000 at 0,
 * DialPadStyle 0x7f010001 at 1, DialPadButtonStyle 0x7f010002 at 2. Change the array and the
 * indices together, and keep the array sorted ascending as obtainStyledAttributes expects.
 */
public final class R$styleable {
	public static final int Theme_DialPadButtonStyle = 2;
	public static final int Theme_DialPadStyle = 1;
	public static final int Theme_clearableEditTextStyle = 0;
	public static final int[] Theme = {
		0x7f010000, 0x7f010001, 0x7f010002
	};
}
