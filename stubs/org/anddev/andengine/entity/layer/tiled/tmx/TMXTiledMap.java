// Stand-in for the engine class of this name: a parsed map (tilesets, tile layers, object groups).
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTiledMap {
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
	final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();
	final HashMap<Integer, TMXProperties<TMXTileProperty>> mTMXTileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();

	TMXTiledMap(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}

	public ArrayList<TMXTileSet> getTMXTileSets() {
		return this.mTMXTileSets;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	/** The tileset properties of that tile, or null when it has none. */
	public TMXProperties<TMXTileProperty> getTMXTileProperties(final int pGlobalTileID) {
		return this.mTMXTileProperties.get(pGlobalTileID);
	}

	TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		TMXTileSet found = null;
		for (final TMXTileSet tileSet : this.mTMXTileSets) {
			if (tileSet.mFirstGlobalTileID <= pGlobalTileID && (found == null || tileSet.mFirstGlobalTileID > found.mFirstGlobalTileID)) {
				found = tileSet;
			}
		}
		if (found == null || found.mTexture == null) {
			throw new IllegalArgumentException("No tileset image for tile " + pGlobalTileID);
		}
		return found.getTextureRegionFromGlobalTileID(pGlobalTileID);
	}
}
