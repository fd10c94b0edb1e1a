package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Animated sprite whose tile size is scaled by pRale; with pPostionEnable its position is scaled too.
 */
public class BaseAnimatedSprite extends AnimatedSprite {

	/**
	 * The size is always scaled. The position is scaled only with pPostionEnable, for callers that
	 * pass design coordinates rather than pixels.
	 */
	public BaseAnimatedSprite(float pX, float pY, float pRale, TiledTextureRegion pTiledTextureRegion,
			boolean pPostionEnable) {
		super(pPostionEnable ? pX * pRale : pX, pPostionEnable ? pY * pRale : pY,
				pTiledTextureRegion.getTileWidth() * pRale, pTiledTextureRegion.getTileHeight() * pRale,
				pTiledTextureRegion);
	}
}
