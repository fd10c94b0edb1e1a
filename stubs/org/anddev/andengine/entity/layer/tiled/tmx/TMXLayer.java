// Stand-in for the engine class of this name: a tile layer as one map-sized rectangle; draws nothing.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class TMXLayer extends BaseRectangle {
	final TMXTile[][] mTMXTiles;

	TMXLayer(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight);
		this.mTMXTiles = new TMXTile[pTileRows][pTileColumns];
	}

	public TMXTile getTMXTile(final int pTileColumn, final int pTileRow) {
		return this.mTMXTiles[pTileRow][pTileColumn];
	}
}
