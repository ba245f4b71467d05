package com.calvario.lua;

public final class R$integer {
	/**
	 * Read as integer resources, so these values must match the packaged resources.
	 */
	public static final int config_activityDefaultDur = 0x7f070000;
	public static final int config_miniAnimTime = 0x7f070001;
}
