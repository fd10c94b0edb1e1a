/*
 * Loads a typeface from an asset path, prefixed with a shared base path, and wraps it in a scaled
 * plain or stroke font.
 */
package com.nordelio.games.common.base;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Builds the scaled fonts from font files in the assets.
 */
public class BaseFontFactory {

	/**
	 * Prefix for every asset path, shared by all later calls and empty until setAssetBasePath
	 * runs.
	 */
	private static String mAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}

	public static BaseFont createFromAsset(Texture pTexture, Context pContext, String pAssetPath, float pSize,
			boolean pAntiAlias, int pColor, float pRale) {
		// The base path is read at each call, so it must be set before the fonts are created.
		return new BaseFont(pTexture, Typeface.createFromAsset(pContext.getAssets(), mAssetBasePath + pAssetPath),
				pSize, pAntiAlias, pColor, pRale);
	}

	public static BaseStrokeFont createStrokeFromAsset(Texture pTexture, Context pContext, String pAssetPath,
			float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly,
			float pRale) {
		return new BaseStrokeFont(pTexture, Typeface.createFromAsset(pContext.getAssets(), mAssetBasePath + pAssetPath),
				pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor, pStrokeOnly, pRale);
	}
}
