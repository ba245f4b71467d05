package com.calvario.lua;

/**
 * Menu resources for inflation. Item identifiers live in R$id.
 */
public final class R$menu {
	public static final int main = 0x7f0a0000;
	public static final int setting_menu = 0x7f0a0001;
}
