// Stand-in for the engine class of this name: one cell of a tile layer.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTile {
	private final int mGlobalTileID;
	private final int mTileX;
	private final int mTileY;
	private final TextureRegion mTextureRegion;

	TMXTile(final int pGlobalTileID, final int pTileX, final int pTileY, final TextureRegion pTextureRegion) {
		this.mGlobalTileID = pGlobalTileID;
		this.mTileX = pTileX;
		this.mTileY = pTileY;
		this.mTextureRegion = pTextureRegion;
	}

	public int getGlobalTileID() {
		return this.mGlobalTileID;
	}

	/** Left edge in map pixels. */
	public int getTileX() {
		return this.mTileX;
	}

	/** Top edge in map pixels. */
	public int getTileY() {
		return this.mTileY;
	}

	/** The tile's part of its tileset image; null for the empty tile (0). */
	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}
}
