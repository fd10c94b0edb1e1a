package com.nordelio.games.common;

public class CommonConst {
	// 设计尺寸: the layout is drawn for 800x480 and scaled to the display
	public static final int CAMERA_MAX_WIDTH = 800;
	public static final int CAMERA_MAX_HEIGHT = 480;
	// The display in landscape, set by the activity in onLoadEngine.
	public static int CAMERA_WIDTH = CAMERA_MAX_WIDTH;
	public static int CAMERA_HEIGHT = CAMERA_MAX_HEIGHT;
	/**
	 * Set in onLoadEngine; every size and position of the 800x480 design is multiplied by it.
	 */
	public static float RALE_SAMALL_VALUE = 1f;//缩放比例

	// The map metrics of the level being played, set by GameScene (already scaled).
	public static int MAP_ARRAY_X = 0;
	public static int MAP_ARRAY_Y = 0;
	public static float MAP_TILE_WIDTH = 64f;
	public static float MAP_TILE_HEIGHT = 64f;
	public static float MAP_WIDTH = CAMERA_MAX_WIDTH;
	public static float MAP_HEIGHT = CAMERA_MAX_HEIGHT;

	/**
	 * Stars per level: addStars always draws this many, gold or empty.
	 */
	public static final int STAR_NUM = 3;
	public static boolean IS_GAMEOVER = false;
	// Settings, read from and saved to the preferences by the activity.
	public static boolean GAME_MUSIC_ON = true;
	public static boolean GAME_HELP_SHOW = true;

	/**
	 * Tint of the jump ghost.
	 */
	public static class GrayColor {
		public static float red = 0.5f;
		public static float green = 0.5f;
		public static float blue = 0.5f;
		public static float alpha = 0.5f;
	}
}
