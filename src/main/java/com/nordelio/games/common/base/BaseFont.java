/*
 * Scales the font size by pRale before building the font, so size 24 at scale 1.5 becomes 36.
 */
package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * Font whose size is scaled by pRale.
 */
public class BaseFont extends Font {

	public BaseFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pRale) {
		super(pTexture, pTypeface, pSize * pRale, pAntiAlias, pColor);
	}
}
