// Stand-in for the engine class of this name: reads a Tiled map (CSV layers, embedded tilesets) from the assets.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TMXLoader {
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions;
	}

	/** Tileset images are looked up next to the map; a missing one fails the load. */
	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				final TMXTiledMap map = this.load(in, pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1));
				for (final TMXTileSet tileSet : map.mTMXTileSets) {
					pContext.getAssets().open(tileSet.mImageSource).close();
				}
				return map;
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new TMXLoadException(e);
		}
	}

	TMXTiledMap load(final InputStream pInputStream, final String pDirectory) throws TMXLoadException {
		try {
			final XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
			p.setInput(pInputStream, null);
			TMXTiledMap map = null;
			TMXTileSet tileSet = null;
			TMXLayer layer = null;
			TMXObjectGroup group = null;
			TMXObject object = null;
			TMXProperties<TMXTileProperty> tileProperties = null;
			int tileID = 0;
			for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
				final String name = p.getName();
				if (event == XmlPullParser.END_TAG) {
					if (name.equals("tile") && tileProperties != null && !tileProperties.isEmpty()) {
						map.mTMXTileProperties.put(tileID, tileProperties);
					}
					if (name.equals("tile") || name.equals("tileset")) {
						tileProperties = null;
					} else if (name.equals("object")) {
						object = null;
					} else if (name.equals("layer")) {
						layer = null;
					}
					continue;
				} else if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (name.equals("map")) {
					map = new TMXTiledMap(i(p, "width"), i(p, "height"), i(p, "tilewidth"), i(p, "tileheight"));
				} else if (name.equals("tileset")) {
					// An external tileset throws here, whereas the engine's loader reads it from
					// its own file.
					if (a(p, "source") != null) {
						throw new TMXLoadException("External tilesets are not supported: " + a(p, "source"));
					}
					tileSet = new TMXTileSet(i(p, "firstgid"), i(p, "tilewidth"), i(p, "tileheight"));
					map.mTMXTileSets.add(tileSet);
				} else if (name.equals("image") && tileSet != null) {
					tileSet.mImageSource = pDirectory + a(p, "source");
					// The texture takes its size from the image attributes and no pixels are read,
					// unlike the engine, which loads the image.
					tileSet.mTexture = new Texture(i(p, "width"), i(p, "height"), this.mTextureOptions);
					this.mTextureManager.loadTexture(tileSet.mTexture);
				} else if (name.equals("tile") && tileSet != null && a(p, "id") != null) {
					tileID = tileSet.mFirstGlobalTileID + i(p, "id");
					tileProperties = new TMXProperties<TMXTileProperty>();
				} else if (name.equals("property")) {
					final String value = a(p, "value") != null ? a(p, "value") : p.nextText();
					if (object != null) {
						object.mTMXObjectProperties.add(new TMXObjectProperty(a(p, "name"), value));
					} else if (tileProperties != null) {
						tileProperties.add(new TMXTileProperty(a(p, "name"), value));
					}
				} else if (name.equals("layer")) {
					layer = new TMXLayer(i(p, "width"), i(p, "height"), map.getTileWidth(), map.getTileHeight());
					map.mTMXLayers.add(layer);
				} else if (name.equals("data") && layer != null) {
					if (!"csv".equals(a(p, "encoding"))) {
						throw new TMXLoadException("Only CSV layer data is supported, not: " + a(p, "encoding"));
					}
					this.readCSV(map, layer, p.nextText());
				} else if (name.equals("objectgroup")) {
					group = new TMXObjectGroup();
					map.mTMXObjectGroups.add(group);
				} else if (name.equals("object") && group != null) {
					object = new TMXObject(a(p, "name"), a(p, "type") != null ? a(p, "type") : a(p, "class"),
							i(p, "x"), i(p, "y"), i(p, "width"), i(p, "height"));
					group.mTMXObjects.add(object);
				}
			}
			if (map == null) {
				throw new TMXLoadException("No map element");
			}
			return map;
		} catch (final XmlPullParserException | IOException | RuntimeException e) {
			throw new TMXLoadException(e);
		}
	}

	private void readCSV(final TMXTiledMap pMap, final TMXLayer pLayer, final String pData) throws TMXLoadException {
		final String[] cells = pData.trim().split("\\s*,\\s*");
		final int columns = pLayer.mTMXTiles[0].length;
		if (cells.length != columns * pLayer.mTMXTiles.length) {
			throw new TMXLoadException("Layer data has " + cells.length + " tiles, expected " + columns * pLayer.mTMXTiles.length);
		}
		for (int k = 0; k < cells.length; k++) {
			final int gid = (int) (Long.parseLong(cells[k]) & 0x1FFFFFFFL); // flip bits dropped
			final int column = k % columns;
			final int row = k / columns;
			pLayer.mTMXTiles[row][column] = new TMXTile(gid, column * pMap.getTileWidth(), row * pMap.getTileHeight(),
					gid == 0 ? null : pMap.getTextureRegionFromGlobalTileID(gid));
		}
	}

	private static String a(final XmlPullParser pParser, final String pName) {
		return pParser.getAttributeValue(null, pName);
	}

	private static int i(final XmlPullParser pParser, final String pName) {
		final String value = a(pParser, pName);
		// A missing attribute becomes 0 here, whereas the engine's parser throws when a required
		// one, such as the map size, is absent.
		return value == null ? 0 : Math.round(Float.parseFloat(value));
	}
}
