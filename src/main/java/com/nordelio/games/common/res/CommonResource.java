/*
 * Loads each image listed in TEXTURE into a texture of its own when constructed and keeps the
 * regions in a map by key. Callers receive a copy of a region by its key.
 */
package com.nordelio.games.common.res;

import android.content.Context;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * The images shared by the dialogs, the menus and the level list; loaded once by the activity.
 */
public class CommonResource {

	/**
	 * Keyed by TEXTURE.mKey, so each enum constant needs a distinct key or a later one replaces
	 * the earlier region.
	 */
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();

	public CommonResource(Engine pEngine, Context pContext) {
		// One texture per image, sized to hold it.
		for (TEXTURE texture : TEXTURE.values()) {
			// The texture size comes from the enum entry and has to hold the whole image, which is
			// placed at its top-left corner.
			Texture mTexture = new Texture(texture.mTextureWidth, texture.mTextureHeight,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			msTextureRegions.put(texture.mKey,
					TextureRegionFactory.createFromAsset(mTexture, pContext, texture.mValue, 0, 0));
			// Each texture is handed to the engine's texture manager right after its region is
			// made.
			pEngine.getTextureManager().loadTexture(mTexture);
		}
	}

	/**
	 * An unknown key gives null from the map, and the clone then throws a NullPointerException.
	 */
	public TextureRegion getTextureRegionByKey(int pKey) {
		// A clone, so the caller's sprite never shares the cached region.
		return msTextureRegions.get(pKey).clone();
	}

	public static enum TEXTURE {
		BUTTON_CLOSE(0, "CommonResource/buttons/close.png", 128, 64),
		BUTTON_OK(1, "CommonResource/buttons/ok.png", 128, 64),
		BUTTON_MENU(2, "CommonResource/buttons/menu.png", 128, 64),
		BUTTON_REPLAY(3, "CommonResource/buttons/replay.png", 128, 64),
		BUTTON_NEXT(4, "CommonResource/buttons/next.png", 128, 64),
		BUTTON_CONTINUE(5, "CommonResource/buttons/continue.png", 128, 64),
		DIALOG_BG(6, "CommonResource/dialog/dialog_bg.png", 512, 512),
		HELP(7, "CommonResource/dialog/help.png", 512, 256),
		STAR(8, "CommonResource/dialog/star.png", 32, 32),
		STAR_EMPTY(9, "CommonResource/dialog/star_empty.png", 32, 32),
		LEVEL_OPEN(10, "CommonResource/buttons/level_open.png", 128, 128),
		LEVEL_LOCKED(11, "CommonResource/buttons/level_locked.png", 128, 128);

		public final int mKey;
		public final String mValue;
		/**
		 * Size of the texture made for the image, which can be larger than the image itself.
		 */
		public final int mTextureWidth;
		public final int mTextureHeight;

		private TEXTURE(final int pKey, final String pValue, final int pTextureWidth, final int pTextureHeight) {
			this.mKey = pKey;
			this.mValue = pValue;
			this.mTextureWidth = pTextureWidth;
			this.mTextureHeight = pTextureHeight;
		}
	}
}
