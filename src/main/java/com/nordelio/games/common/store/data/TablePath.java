package com.nordelio.games.common.store.data;

/**
 * Holds constants used when parsing list values read from the level maps.
 */
public class TablePath {
	// Separator of list values in the maps (GROW_PERCENT, JUMP_RALE), e.g. "0.2,0.5,0.8".
	public static final String SEPARATOR_ITEM_0 = ",";
}
