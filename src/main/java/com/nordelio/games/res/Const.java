package com.nordelio.games.res;

import com.nordelio.games.framework.R;

public class Const {

	public static final int GAME_MODEID = 0;//游戏模式
	public static final int FLY_TYPE_COUNT = 5;//飞虫种类
	public static final int REMAIN_TIME = 10;//剩余时间提示(秒)
	public static boolean isGoogleAnalStartGame = false;

	// Growth thresholds (share of the level's score) and jump reach per stage; the map overwrites them.
	public static float[] FROG_ACTION_PERCENT = {0.2f, 0.5f, 0.8f};
	/**
	 * Both arrays are reset from each level map's GROW_PERCENT and JUMP_RALE, so these start
	 * values last only until a map loads.
	 */
	public static float[] FROG_JUMP_TONGUE_PERCENT = {1.5f, 2.5f, 3.5f};

	public enum FROG_STATUS {
		FROG_STATUS_GENERAL, FROG_STATUS_HOLLOW, FROG_STATUS_HOLLOW_FAIL, FROG_STATUS_CAPTURED, FROG_STATUS_FAIL;
	}

	/**
	 * Order is the growth order. With countScore 40, a score above 8, 20 or 32 reaches KID_FROG,
	 * YOUNG_FROG or ADULT_FROG.
	 */
	public enum FROG_OWN_ACTION {
		BABY_FROG, KID_FROG, YOUNG_FROG, ADULT_FROG, JUMP_FROG;
	}

	/**
	 * Object and property names of the tmx maps.
	 */
	public static class NAME {
		public static final String ROLE = "ROLE";
		public static final String FLY = "FLY";
		public static final String DYNAMIC_DIALOG = "DYNAMIC_DIALOG";
		public static final String GAMEINFO = "GAMEINFO";
		public static final String LIFENUM = "LIFENUM";
		public static final String JUMPTIME = "JUMPTIME";
		public static final String GROW_PERCENT = "GROW_PERCENT";
		public static final String JUMP_RALE = "JUMP_RALE";
	}

	/**
	 * The text of a hint area by its type; -1 when the type has none.
	 */
	public static int getTextId(int pType) {
		// Types 6 to 204, and anything above 205, give -1, so callers must check before using the
		// result as a string id.
		switch (pType) {
		case 0:
			return R.string.str_dynamic_dialog_0;
		case 1:
			return R.string.str_dynamic_dialog_001;
		case 2:
			return R.string.str_dynamic_dialog_002;
		case 3:
			return R.string.str_dynamic_dialog_003;
		case 4:
			return R.string.str_dynamic_dialog_004;
		case 5:
			return R.string.str_dynamic_dialog_005;
		case 205:
			return R.string.str_dynamic_dialog_205;
		default:
			return -1;
		}
	}
}
