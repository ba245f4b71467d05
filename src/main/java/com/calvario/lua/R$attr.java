package com.calvario.lua;

/**
 * These values appear, in ascending order, in R$styleable.Theme.
 */
public final class R$attr {
	public static final int DialPadButtonStyle = 0x7f010002;
	public static final int DialPadStyle = 0x7f010001;
	public static final int clearableEditTextStyle = 0x7f010000;
}
