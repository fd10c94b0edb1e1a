// Stand-in for the engine class of this name: a property of a tileset tile.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXTileProperty extends TMXProperty {
	TMXTileProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
