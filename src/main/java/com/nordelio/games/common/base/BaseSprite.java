/*
 * Builds sprites whose size, and optionally position, are multiplied by a scale.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sprite sized by the scale pRale; with pPostionEnable its position is scaled too.
 */
public class BaseSprite extends Sprite {

	public BaseSprite(float pX, float pY, float pRale, TextureRegion pTextureRegion, boolean pPostionEnable) {
		// Uses the region's own size, so a 128x64 button at scale 1.5 becomes 192x96.
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pRale, pTextureRegion, pPostionEnable);
	}

	public BaseSprite(float pX, float pY, float pWidth, float pHeight, float pRale, TextureRegion pTextureRegion,
			boolean pPostionEnable) {
		// Without pPostionEnable the position is taken as already in display pixels.
		super(pPostionEnable ? pX * pRale : pX, pPostionEnable ? pY * pRale : pY, pWidth * pRale, pHeight * pRale,
				pTextureRegion);
	}
}
