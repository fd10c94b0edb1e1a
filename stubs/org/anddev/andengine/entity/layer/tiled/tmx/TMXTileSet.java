// Stand-in for the engine class of this name: a tileset image cut into tiles.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTileSet {
	final int mFirstGlobalTileID;
	private final int mTileWidth;
	private final int mTileHeight;
	String mImageSource;
	Texture mTexture;

	TMXTileSet(final int pFirstGlobalTileID, final int pTileWidth, final int pTileHeight) {
		this.mFirstGlobalTileID = pFirstGlobalTileID;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		final int local = pGlobalTileID - this.mFirstGlobalTileID;
		final int columns = this.mTexture.getWidth() / this.mTileWidth;
		// Tiles are cut edge to edge; the engine's tileset also applies spacing and margin, which
		// are not read here.
		return new TextureRegion(this.mTexture, local % columns * this.mTileWidth, local / columns * this.mTileHeight,
				this.mTileWidth, this.mTileHeight, this.mImageSource);
	}
}
