package com.nordelio.games.res;

/**
 * With {{2}}, mode 0 has two inside levels, _1 and _2. ResultTest expects no next level after the
 * second.
 */
public class PortConst {
	// Per game mode: [0] = its number of inside levels (maps tmxlevel<level>_1.. _n).
	public static final int[][] LevelInfo = {{2}};
}
