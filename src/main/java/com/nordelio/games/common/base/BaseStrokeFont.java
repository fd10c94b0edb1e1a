package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * Stroke font whose size and stroke width are scaled by pRale.
 */
public class BaseStrokeFont extends StrokeFont {

	public BaseStrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor,
			float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly, float pRale) {
		// The stroke scales with the size so outlines keep their proportion: width 2 at pRale 1.5
		// becomes 3.
		super(pTexture, pTypeface, pSize * pRale, pAntiAlias, pColor, pStrokeWidth * pRale, pStrokeColor, pStrokeOnly);
	}
}
