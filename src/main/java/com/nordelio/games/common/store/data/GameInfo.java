/*
 * Keeps progress as integers in a map keyed by a name and the level indices, loaded from and saved
 * to a private preferences file. Getters fall back to defaults for missing keys. The update
 * methods change only the map, so saveGameInfo must run for changes to persist. It also holds the
 * current level, sub-level and inside indices, of which only the inside index has a setter.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import java.util.HashMap;
import java.util.Map;

/**
 * The level being played and, per (level, sub-level, inside level), the best score, the best stars
 * and whether it is open; kept in the preferences.
 */
public class GameInfo {

	private static final String PREFS_NAME = "GameInfo";
	private static final String SCORE = "score";
	private static final String STAR = "star";
	private static final String ENABLE = "enable";

	private int mLevelIndex = 0;
	private int mSubLevelIndex = 0;
	private int mInsideIndex = 0;
	// "score_0_0_1" -> 120; enabled is 1 or 0
	private HashMap<String, Integer> mValues = new HashMap<String, Integer>();

	public static GameInfo loadGameInfo(Context pContext) {
		GameInfo gameInfo = new GameInfo();
		Map<String, ?> values = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll();
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			// Every stored value is cast to Integer, so the file must hold only ints or this
			// throws a ClassCastException.
			gameInfo.mValues.put(entry.getKey(), (Integer) entry.getValue());
		}
		return gameInfo;
	}

	/**
	 * Writes every entry again; nothing in this class removes keys, so values are only changed or
	 * added.
	 */
	public void saveGameInfo(Context pContext) {
		SharedPreferences.Editor editor = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, Integer> entry : mValues.entrySet()) {
			editor.putInt(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}

	public int getMLevelIndex() {
		return mLevelIndex;
	}

	public int getMSubLevelIndex() {
		return mSubLevelIndex;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public void setMInsideIndex(int pInsideIndex) {
		mInsideIndex = pInsideIndex;
	}

	public int getMaxLevelScoreByIndex(int pLevel, int pSubLevel, int pInside) {
		return getValue(SCORE, pLevel, pSubLevel, pInside, 0);
	}

	public int getMaxLevelStarByIndex(int pLevel, int pSubLevel, int pInside) {
		return getValue(STAR, pLevel, pSubLevel, pInside, 0);
	}

	public boolean getEnableByIndex(int pLevel, int pSubLevel, int pInside) {
		// The first inside level is open from the start.
		return getValue(ENABLE, pLevel, pSubLevel, pInside, pInside == 0 ? 1 : 0) == 1;
	}

	public void updateScoreByIndex(int pLevel, int pSubLevel, int pInside, int pScore) {
		// Keeps the best: an equal score leaves the entry alone, and a missing entry counts as 0,
		// so a score of 0 or less is never stored.
		if (pScore > getMaxLevelScoreByIndex(pLevel, pSubLevel, pInside)) {
			mValues.put(getKey(SCORE, pLevel, pSubLevel, pInside), pScore);
		}
	}

	public void updateStarByIndex(int pLevel, int pSubLevel, int pInside, int pStar) {
		if (pStar > getMaxLevelStarByIndex(pLevel, pSubLevel, pInside)) {
			mValues.put(getKey(STAR, pLevel, pSubLevel, pInside), pStar);
		}
	}

	public void updateEnableByIndex(int pLevel, int pSubLevel, int pInside, boolean pEnable) {
		// Past the last inside level of the mode there is nothing to open.
		if (pInside < PortConst.LevelInfo[Const.GAME_MODEID][0]) {
			// Stored as 1 or 0 because the map holds only integers.
			mValues.put(getKey(ENABLE, pLevel, pSubLevel, pInside), pEnable ? 1 : 0);
		}
	}

	/**
	 * How many of the thresholds the score reaches.
	 */
	public int getStarClassification(int[] pStarLevel, int pScore) {
		// Thresholds need no order: a score of 50 against {30, 60, 90} gives 1 star.
		int star = 0;
		for (int value : pStarLevel) {
			if (pScore >= value) {
				star++;
			}
		}
		return star;
	}

	private int getValue(String pName, int pLevel, int pSubLevel, int pInside, int pDefault) {
		// A missing key yields pDefault instead of a stored value.
		Integer value = mValues.get(getKey(pName, pLevel, pSubLevel, pInside));
		return value == null ? pDefault : value;
	}

	private String getKey(String pName, int pLevel, int pSubLevel, int pInside) {
		return pName + "_" + pLevel + "_" + pSubLevel + "_" + pInside;
	}
}
