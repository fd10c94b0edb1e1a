/*
 * Loads, caches and hands out the game's textures, fonts, stroke fonts, sounds, music, one bitmap
 * and one TMX level map, each in a HashMap keyed by the int mKey of a nested enum. Loading is
 * split into common (fonts, music, sounds, stroke fonts, bitmap), main menu textures and game
 * textures, each behind a ready flag so a repeat call does nothing. startLoad runs the three
 * groups in that order on a new thread; the startLoad* variants run only when
 * enableReleaseResource is set. Getters read the maps and clone texture regions, and the
 * play/pause methods switch among loaded sounds and music.
 */
package com.nordelio.games.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileSet;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Every loader registers textures with _engine's TextureManager and fonts with its FontManager, so
 * the engine must exist before any load runs.
 */
public class Resource {

	/**
	 * Keyed by TEXTURE.mKey; TILEDTURE reuses keys 3 to 6, but those entries live in
	 * msTiledTextureRegions, so the equal numbers do not collide.
	 */
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();
	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
	private HashMap<Integer, TiledTextureRegion[]> msArrayTiledTextureRegions = new HashMap<Integer, TiledTextureRegion[]>();
	private HashMap<Integer, Music> msMusic = new HashMap<Integer, Music>();
	private HashMap<Integer, Sound> msSound = new HashMap<Integer, Sound>();
	/**
	 * Keyed by FONT.mKey; HUD_CONTEXT and DIALOG_CONTEXT map to the same BaseFont instance.
	 */
	private HashMap<Integer, BaseFont> msFont = new HashMap<Integer, BaseFont>();
	private HashMap<Integer, BaseStrokeFont> msStrokeFont = new HashMap<Integer, BaseStrokeFont>();
	private HashMap<Integer, Bitmap> msBitmap = new HashMap<Integer, Bitmap>();
	private HashMap<Integer, Drawable> msDrawable = new HashMap<Integer, Drawable>();
	/**
	 * Holds one map under TILEDMAP.TILEDMAP.mKey, replaced each time loadTmxTiledMap succeeds, so
	 * it is the last level that loaded without error.
	 */
	private HashMap<Integer, TMXTiledMap> msTmxTiledMap = new HashMap<Integer, TMXTiledMap>();
	
	
	/**
	 * Each load*Resource method checks its flag first and sets it after loading, so a second call
	 * is a no-op; loadMainMenuResource, loadGameResource and loadCommonResource use the three
	 * matching flags.
	 */
	public boolean loadLogoResourceReady = false;
	public boolean loadMainMenuResourceReady = false;
	public boolean loadGameResourceReady = false;
	public boolean loadLoadingResourceReady = false;
	public boolean loadLevelOptionResourceReady = false;
	public boolean loadSubLevelOptionResourceReady = false;
	public boolean loadCommonResourceReady = false;
	
	/**
	 * Gates the startLoad* methods; while false they start no thread at all.
	 */
	public boolean enableReleaseResource = false;

	public Engine _engine;
	public F2FGameActivity _context;

	public Resource(Engine pEngine, F2FGameActivity pContext) {
		this._engine = pEngine;
		this._context = pContext;
	}
	
	/**
	 * The flag stays true after the first call, so menu textures dropped by unloadMenuTextures are
	 * not rebuilt through this method.
	 */
	public void loadMainMenuResource(){
		if(!loadMainMenuResourceReady){
			loadMenuTextures();
			loadMainMenuResourceReady = true;
		}
	}
	
	/**
	 * Later calls do nothing, so the cached TMX map stays the one for the level current at the
	 * first call unless loadTmxTiledMap is called directly.
	 */
	public void loadGameResource(){
		if(!loadGameResourceReady){
			loadGameTextures();
			loadGameResourceReady = true;
		}
	}
	
	/**
	 * The flag is set even when music, sound or bitmap loading failed, because those loaders catch
	 * and log their own exceptions.
	 */
	public void loadCommonResource(){
		if(!loadCommonResourceReady){
			loadFont();
			loadMusic();
			loadSound();
			loadStrokeFont();
			loadBitMap();
			loadCommonResourceReady = true;
		}
	}
	
	/**
	 * The worker thread has no try block, so an exception in common loading ends the thread and
	 * skips menu and game loading. Menu textures load before game textures so loadGameTextures
	 * finds GAME_ROLE cached and does not build it twice.
	 */
	public void startLoad(){
		new Thread(new Runnable() {
			public void run() {
				loadCommonResource();
				loadMainMenuResource();
				loadGameResource();
			}
		}).start();
	}
	
	/**
	 * Unlike startLoad, the load is wrapped in a try so an exception is printed instead of
	 * escaping the thread.
	 */
	public void startLoadCommonResource(){
		if(this.enableReleaseResource){
			new Thread(new Runnable() {
				public void run() {
					try{
						loadCommonResource();
					}catch(Exception e){
						e.printStackTrace();
					}
				}}).start();
		}
	}
	
	/**
	 * Release and load run one after the other on the same worker thread, so they never overlap
	 * each other.
	 */
	public void startLoadMainMenuResource(){
		if(this.enableReleaseResource){
			new Thread(new Runnable() {
				public void run() {
					releaseGameResource();
					loadMainMenuResource();
				}}).start();
		}
	}
	
	/**
	 * Order on the worker thread: release menu, release game, then load game resources.
	 */
	public void startLoadGameResource(){
		if(this.enableReleaseResource){
			new Thread(new Runnable() {
				public void run() {
					releaseMainMenuResource();
					releaseGameResource();
					loadGameResource();
				}}).start();
		}
	}
	
	public void releaseLogoResource(){
		
	}
	
	public void releaseMainMenuResource(){
	}
	
	public void releaseGameResource(){
	}
	
	/**
	 * Drops every cache map; afterwards each getter, loader and play method dereferences a null
	 * map, so call it only when this instance is done.
	 */
	public void releaseResource(){
		msTextureRegions = null;
		msArrayTextureRegions = null;
		msTiledTextureRegions = null;
		msArrayTiledTextureRegions = null;
		msMusic = null;
		msSound = null;
		msFont = null;
		msStrokeFont = null;
		msBitmap = null;
		msDrawable = null;
		msTmxTiledMap = null;
		
	}
	
	/**
	 * HashMap.get returns null for keys loadFont never filled, such as FONT.DEFOUT_FONT.
	 */
	public BaseFont getBaseFontByKey(int pKey){
		return msFont.get(pKey);
	}
	
	public BaseStrokeFont getStrokeFontByKey(int pKey){
		return msStrokeFont.get(pKey);
	}
	
	/**
	 * Returns a clone so callers can flip or adjust their copy without changing the cached region;
	 * the key must be loaded, or the clone call throws NullPointerException.
	 */
	public TextureRegion getTextureRegionByKey(int pKey){
		return msTextureRegions.get(pKey).clone();
	}
	
	public TiledTextureRegion getTiledTextureRegionByKey(int pKey){
		return msTiledTextureRegions.get(pKey).clone();
	}
	
	/**
	 * Java array clone is shallow: a new array holding the same region objects, so changes made to
	 * an element reach the cached one.
	 */
	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(int pKey){
		return msArrayTiledTextureRegions.get(pKey).clone();
	}
	
	public TextureRegion[] getArrayTextureRegionByKey(int pKey){
		return msArrayTextureRegions.get(pKey).clone();
	}
	
	public Bitmap getBitmapByKey(int pKey){
		return msBitmap.get(pKey);
	}
	
	public Drawable getDrawableByKey(int pKey){
		return msDrawable.get(pKey);
	}
	
	public Sound getSoundByKey(int pKey){
		return msSound.get(pKey);
	}
	
	public Music getMusicByKey(int pKey){
		return msMusic.get(pKey);
	}
	
	public TMXTiledMap getTmxTiledMapByKey(int pKey){
		return msTmxTiledMap.get(pKey);
	}
	

	/**
	 * Pairs a cache key with a path inside the APK assets folder, opened by loadBitMap through
	 * AssetManager.
	 */
	public static enum BITMAP {
		FACEBOOK(0, "CommonResource/buttons/facebook.png");

		public final int mKey;
		public final String mValue;

		private BITMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}
	
	public static enum TILEDMAP {
		/**
		 * loadTmxTiledMap fills the two %d with the level index and the inside index plus one;
		 * level 2 with inside index 0 gives config/tmx/tmxlevel2_1.tmx.
		 */
		TILEDMAP(0, "config/tmx/tmxlevel%d_%d.tmx");
		public final int mKey;
		public final String mValue;

		private TILEDMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * Keys are map keys, not ordinals, so they only need to be unique within this enum; gaps such
	 * as 6 to 209 are harmless.
	 */
	public static enum TEXTURE {
		GAME_BACKGROUND(1, "textures/background/parallax_background_layer_back.png"),
		GAME_MIDDLE_BACKGROUND(2, "textures/background/parallax_background_layer_mid.png"), 
		GAME_FORE_BACKGROUND(3, "textures/background/parallax_background_layer_front.png"), 
		GAME_MAINMENU_TITLE(4, "textures/titles/title.png"),
		GAME_AIM(5, "textures/gameentity/aim.png"),
		GAME_TIMEBAR(6, "textures/gameentity/timebar.png"),
		GAME_LEFT_TITLE(219, "textures/gameentity/left-title.png"),
      GAME_TIME_LEVEL(220, "textures/gameentity/time-level-bg.png"),
      GAME_SCORE(209, "textures/gameentity/score-bg.png");

		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * Sprite sheets cut into tiles when loaded, all one row: GAME_ROLE into 15 columns, each
	 * insect into 3, FROG_DIZZY into 5.
	 */
	public static enum TILEDTURE {
		GAME_ROLE(3,"textures/gameentity/frog.png"),
		GAME_FLY(4, "textures/gameentity/insect.png"),
		GAME_FLY1(5,"textures/gameentity/insect1.png"),
		GAME_FLY2(6,"textures/gameentity/insect2.png"),
		GAME_FLY3(7,"textures/gameentity/insect3.png"),
		GAME_FLY4(8,"textures/gameentity/insect4.png"),
		FROG_DIZZY(9,"textures/gameentity/dizzyfrog.png");

		public final int mKey;
		public final String mValue;

		private TILEDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * loadStrokeFont fills only DIALOG_TITLE, DIALOG_TIP and DIALOG_CONTENT, so getStrokeFontByKey
	 * returns null for the other two.
	 */
	public static enum STROKEFONT {
		
		MAINMENU_TITLE(0),
		DIALOG_TITLE(1),
		DIALOG_TIP(2),
		DIALOG_CONTENT(3),
		
		GAME_POINT_FONT(4);

		public final int mKey;

		private STROKEFONT(final int pKey) {
			this.mKey = pKey;
		}
	}

	public static enum FONT {
		SUBLEVEL_SCORE(0),
		DIALOG_TITLE(1),
		DIALOG_CONTEXT(2),
		HUD_CONTEXT(3),
		MAINMENU_ABOUTTITLE(4),
		MAINMENU_ABOUTCONTENT(5),
		LEVELDESCRIB(7),
		DEFOUT_FONT(8),
		MAINMENU_PLAY(9);
		
		public final int mKey;
		private FONT(final int pKey) {
			this.mKey = pKey;
		}
	}

	/**
	 * loadSound fills keys 0 to 6; SOUND_LIMITED_TIME is not loaded, so playSound with it only
	 * pauses the other sounds.
	 */
	public static enum SOUNDTURE {
		PUZZLE_SOUND(0, "audio/sound/disgustfrog.mp3"),
		IVABLEJUMP_SOUND(1, "audio/sound/jump_fail.mp3"),
		SORE_SOUND(2, "audio/sound/sore.mp3"),
		JUMP_SOUND(3, "audio/sound/jump.mp3"),
		PASSLEVEL_SOUND(4, "audio/sound/passlevel.mp3"),
		NOPASS_SOUND(5, "audio/sound/faint.mp3"),
		GROW_SOUND(6, "audio/sound/growold.mp3"),
		
		SOUND_LIMITED_TIME(7, "");
		public final int mKey;
		public final String mValue;

		private SOUNDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	public static enum MUSICTURE {
		BACKGROUD_MUSIC(0, "audio/music/backmusic.mp3");
		public final int mKey;
		public final String mValue;

		private MUSICTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	public void loadMenuTextures() {
		// GAME_BACKGROUND
	   Texture texture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		// The three parallax layers share one 1024x1024 texture, stacked at y 0, 480 and 565, so
		// the back layer must fit in 480 rows and the middle layer in 85, or they overlap.
		this.msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey,
				TextureRegionFactory.createFromAsset(texture, this._context,
						TEXTURE.GAME_BACKGROUND.mValue, 0, 0));
		
		_engine.getTextureManager().loadTextures(texture);
		this.msTextureRegions.put(TEXTURE.GAME_MIDDLE_BACKGROUND.mKey,
				TextureRegionFactory.createFromAsset(texture, this._context,
				      TEXTURE.GAME_MIDDLE_BACKGROUND.mValue, 0, 480));
		_engine.getTextureManager().loadTextures(texture);
		
		this.msTextureRegions.put(TEXTURE.GAME_FORE_BACKGROUND.mKey,
				TextureRegionFactory.createFromAsset(texture, this._context,
						TEXTURE.GAME_FORE_BACKGROUND.mValue, 0, 565));
		_engine.getTextureManager().loadTextures(texture);
		// GAME_MAINMENU_TITLE
		Texture gameTitleTexture = new Texture(1024, 256,TextureOptions.DEFAULT);
		this.msTextureRegions.put(TEXTURE.GAME_MAINMENU_TITLE.mKey,
				TextureRegionFactory.createFromAsset(gameTitleTexture, this._context,
						TEXTURE.GAME_MAINMENU_TITLE.mValue, 0, 0));
		_engine.getTextureManager().loadTextures(gameTitleTexture);
			
		// Cached here so loadGameTextures can reuse the role sheet instead of creating a second
		// texture for it.
		Texture roleTexture = new Texture(1024, 64, TextureOptions.DEFAULT);
		this.msTiledTextureRegions.put(TILEDTURE.GAME_ROLE.mKey,
				TextureRegionFactory.createTiledFromAsset(roleTexture, this._context,
						TILEDTURE.GAME_ROLE.mValue, 0, 0, 15, 1));
		_engine.getTextureManager().loadTextures(roleTexture);
			
	}
	
	/**
	 * Needs loadMenuTextures to have run, or a get returns null and getTexture throws. Unloading
	 * GAME_BACKGROUND's texture also unloads the middle and front layers, which sit on the same
	 * texture. GAME_ROLE is removed from the map so the next loadGameTextures builds it again.
	 */
	public void unloadMenuTextures() {
		BufferObjectManager.getActiveInstance().clear();
		_engine.getTextureManager().unloadTexture(this.msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(this.msTextureRegions.get(TEXTURE.GAME_MAINMENU_TITLE.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey).getTexture());
		this.msTiledTextureRegions.remove(TILEDTURE.GAME_ROLE.mKey);	
	}

	/**
	 * Order: TMX map, insects, aim, role, dizzy frog, time bar. Each image gets its own texture,
	 * which is filled with its region and then passed to the TextureManager.
	 */
	public void loadGameTextures() {
		// tmx map 
		loadTmxTiledMap();
		//FLY
				for(int i=0; i<Const.FLY_TYPE_COUNT; i++){
					Texture mFlyTexture = new Texture(256, 64, TextureOptions.DEFAULT);
					if(i==0){
						this.msTiledTextureRegions.put(TILEDTURE.GAME_FLY.mKey,
								TextureRegionFactory.createTiledFromAsset(mFlyTexture, this._context,
										TILEDTURE.GAME_FLY.mValue, 0, 0, 3, 1));
					}else if(i==1){
						this.msTiledTextureRegions.put(TILEDTURE.GAME_FLY1.mKey,
								TextureRegionFactory.createTiledFromAsset(mFlyTexture, this._context,
										TILEDTURE.GAME_FLY1.mValue, 0, 0, 3, 1));
					}else if(i==2){
						this.msTiledTextureRegions.put(TILEDTURE.GAME_FLY2.mKey,
								TextureRegionFactory.createTiledFromAsset(mFlyTexture, this._context,
										TILEDTURE.GAME_FLY2.mValue, 0, 0, 3, 1));
					}else if(i==3){
						this.msTiledTextureRegions.put(TILEDTURE.GAME_FLY3.mKey,
								TextureRegionFactory.createTiledFromAsset(mFlyTexture, this._context,
										TILEDTURE.GAME_FLY3.mValue, 0, 0, 3, 1));
					}else if(i==4){
						this.msTiledTextureRegions.put(TILEDTURE.GAME_FLY4.mKey,
								TextureRegionFactory.createTiledFromAsset(mFlyTexture, this._context,
										TILEDTURE.GAME_FLY4.mValue, 0, 0, 3, 1));
					}
					_engine.getTextureManager().loadTextures(mFlyTexture);
				}
				
				//AIM
				Texture mAimTexture = new Texture(128, 128, TextureOptions.DEFAULT);
				this.msTextureRegions.put(TEXTURE.GAME_AIM.mKey,
						TextureRegionFactory.createFromAsset(mAimTexture, this._context,
								TEXTURE.GAME_AIM.mValue, 0, 0));
				_engine.getTextureManager().loadTextures(mAimTexture);
				
				//ROLE
				if(this.msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey)==null){
					Texture roleTexture = new Texture(1024, 64, TextureOptions.DEFAULT);
					this.msTiledTextureRegions.put(TILEDTURE.GAME_ROLE.mKey,
							TextureRegionFactory.createTiledFromAsset(roleTexture, this._context,
									TILEDTURE.GAME_ROLE.mValue, 0, 0, 15, 1));
					_engine.getTextureManager().loadTextures(roleTexture);
				}

				//FROG_DIZZY
				Texture rolediszzyTexture = new Texture(1024, 128, TextureOptions.DEFAULT);
				this.msTiledTextureRegions.put(TILEDTURE.FROG_DIZZY.mKey,
						TextureRegionFactory.createTiledFromAsset(rolediszzyTexture, this._context,
								TILEDTURE.FROG_DIZZY.mValue, 0, 0, 5, 1));
				_engine.getTextureManager().loadTextures(rolediszzyTexture);
				
				// Only the time bar uses BILINEAR_PREMULTIPLYALPHA; every other texture in this
				// method uses DEFAULT.
				Texture mXTimeBarTexture = new Texture(64, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				this.msTextureRegions.put(TEXTURE.GAME_TIMEBAR.mKey,
						TextureRegionFactory.createFromAsset(mXTimeBarTexture, this._context,
								TEXTURE.GAME_TIMEBAR.mValue, 0, 0));
				_engine.getTextureManager().loadTextures(mXTimeBarTexture);
	}
	
	/**
	 * Needs loadGameTextures to have run: the TMX map, role, dizzy, aim and time bar entries are
	 * read without null checks, while each insect entry is checked first because the loop may not
	 * have filled all five.
	 */
	public void unloadGameTextures(){
		BufferObjectManager.getActiveInstance().clear();
		// Tile set textures were created by TMXLoader rather than here, so they are unloaded one
		// by one from the map's tile sets.
		ArrayList<TMXTileSet> tmxTileSet =this.msTmxTiledMap.get(TILEDMAP.TILEDMAP.mKey).getTMXTileSets();
		for(int i=0;i<tmxTileSet.size();i++){
			_engine.getTextureManager().unloadTexture(tmxTileSet.get(i).getTexture());
		}
		_engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey).getTexture());
		// Removing GAME_ROLE makes the next loadGameTextures create it again instead of reusing a
		// region whose texture was just unloaded.
		this.msTiledTextureRegions.remove(TILEDTURE.GAME_ROLE.mKey);
		
		_engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.FROG_DIZZY.mKey).getTexture());
		this.msTiledTextureRegions.remove(TILEDTURE.FROG_DIZZY.mKey);
		
		_engine.getTextureManager().unloadTexture(this.msTextureRegions.get(TEXTURE.GAME_AIM.mKey).getTexture());
		if(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY.mKey)!=null)
		  _engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY.mKey).getTexture());
		if(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY1.mKey)!=null)
		  _engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY1.mKey).getTexture());
		if(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY2.mKey)!=null)
		  _engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY2.mKey).getTexture());
		if(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY3.mKey)!=null)
		  _engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY3.mKey).getTexture());
		if(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY4.mKey)!=null)
		  _engine.getTextureManager().unloadTexture(this.msTiledTextureRegions.get(TILEDTURE.GAME_FLY4.mKey).getTexture());
		
		_engine.getTextureManager().unloadTexture(this.msTextureRegions.get(TEXTURE.GAME_TIMEBAR.mKey).getTexture());
	}
	
	/**
	 * On TMXLoadException the message is logged and whatever map was cached before, if any, stays
	 * under the key.
	 */
	public void loadTmxTiledMap(){
		try {
				final TMXLoader tmxLoader = new TMXLoader(this._context, this._context.getEngine().getTextureManager(), TextureOptions.DEFAULT);
				// Uses the activity's game info at call time, so the map loaded depends on which
				// level and inside index are current.
				TMXTiledMap mTMXTiledMap = tmxLoader.loadFromAsset(this._context, String.format(TILEDMAP.TILEDMAP.mValue, 
						this._context.getMGameInfo().getMLevelIndex(),this._context.getMGameInfo().getMInsideIndex()+1));
				this.msTmxTiledMap.put(TILEDMAP.TILEDMAP.mKey, mTMXTiledMap);
		} catch (final TMXLoadException tmxle) {
				Log.e("Resource", tmxle.getMessage());
		}
	}

	/**
	 * Creates the single background track with looping on; any exception is logged and the track
	 * is left out of msMusic, which playMusic and pauseMusic tolerate through their null checks.
	 */
	public void loadMusic() {
		try {
			msMusic.put(
					MUSICTURE.BACKGROUD_MUSIC.mKey,
					MusicFactory.createMusicFromAsset(
							this._engine.getMusicManager(), this._context,
							MUSICTURE.BACKGROUD_MUSIC.mValue));
			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);
		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	/**
	 * All seven sounds share one try block, so the first failure is logged and every sound after
	 * it is skipped; playSound and pauseSound null-check the missing ones.
	 */
	public void loadSound() {
		try {
			msSound.put(SOUNDTURE.PUZZLE_SOUND.mKey, SoundFactory
					.createSoundFromAsset(this._engine.getSoundManager(), this._context,
							SOUNDTURE.PUZZLE_SOUND.mValue));
			
			msSound.put(SOUNDTURE.IVABLEJUMP_SOUND.mKey, SoundFactory
					.createSoundFromAsset(this._engine.getSoundManager(), this._context,
							SOUNDTURE.IVABLEJUMP_SOUND.mValue));
			
			msSound.put(SOUNDTURE.SORE_SOUND.mKey, 
					SoundFactory.createSoundFromAsset(this._engine.getSoundManager(), this._context,
					SOUNDTURE.SORE_SOUND.mValue));
			
			msSound.put(SOUNDTURE.JUMP_SOUND.mKey, 
					SoundFactory.createSoundFromAsset(this._engine.getSoundManager(), this._context,
					SOUNDTURE.JUMP_SOUND.mValue));
			
			msSound.put(SOUNDTURE.PASSLEVEL_SOUND.mKey, SoundFactory
					.createSoundFromAsset(this._engine.getSoundManager(), this._context,
							SOUNDTURE.PASSLEVEL_SOUND.mValue));
			
			msSound.put(SOUNDTURE.NOPASS_SOUND.mKey, SoundFactory
					.createSoundFromAsset(this._engine.getSoundManager(), this._context,
							SOUNDTURE.NOPASS_SOUND.mValue));

			msSound.put(SOUNDTURE.GROW_SOUND.mKey, SoundFactory
					.createSoundFromAsset(this._engine.getSoundManager(), this._context,
							SOUNDTURE.GROW_SOUND.mValue));
					
		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	
	public void loadBitMap() {
		// try-with-resources closes the asset stream whether decoding succeeds or not;
		// BitmapFactory.decodeStream returns null for data it cannot decode, and that null is what
		// gets stored.
		try (InputStream in = _context.getAssets().open(BITMAP.FACEBOOK.mValue)) {
			msBitmap.put(BITMAP.FACEBOOK.mKey, BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			Log.e("Resource", e.toString());
		}
	}
	 

	/**
	 * The base path is set first so the BaseFontFactory.createFromAsset calls below resolve
	 * FontConst names under fonts/. The first three fonts have their textures loaded together,
	 * then their fonts; later blocks load each texture and font separately.
	 */
	public void loadFont() {
		BaseFontFactory.setAssetBasePath("fonts/");
		
		// sublevel dialog score
		Texture texture = new Texture(512, 256, TextureOptions.DEFAULT);
		// Bold default system typeface at size 20 in white; the FontConst fonts below come from
		// asset files instead.
		BaseFont bf=new BaseFont( texture , Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.SUBLEVEL_SCORE.mKey, bf);


		// level dialog title
		Texture mFontTextureDialogTitle = new Texture(256, 256,
				TextureOptions.DEFAULT);
		final BaseFont mFontTextDialogTitle = new BaseFont(mFontTextureDialogTitle,
				 Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 35, true, Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		
		msFont.put(FONT.DIALOG_TITLE.mKey, mFontTextDialogTitle);

		// hud
		Texture mFontTextureHud = new Texture(512, 256, TextureOptions.DEFAULT);
		final BaseFont mFontHud = new BaseFont(mFontTextureHud,
				 Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
		// One BaseFont and its texture serve both keys, so HUD and dialog body text share size 25.
		msFont.put(FONT.HUD_CONTEXT.mKey, mFontHud);
		msFont.put(FONT.DIALOG_CONTEXT.mKey, mFontHud);

		_engine.getTextureManager().loadTextures(texture,mFontTextureHud,mFontTextureDialogTitle);
		_engine.getFontManager().loadFonts(bf, mFontHud, mFontTextDialogTitle);

		// About Titlte
        Texture mFontTextureAboutTitle = new Texture(256, 256,TextureOptions.DEFAULT);
        final BaseFont mFontAbout_Title = BaseFontFactory.createFromAsset(mFontTextureAboutTitle, this._context, FontConst.START_FONT_ABOUT_TITLE, 30, true, Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
        msFont.put(FONT.MAINMENU_ABOUTTITLE.mKey, mFontAbout_Title);
        
        // About Content
        Texture mFontTextureAbout = new Texture(512, 512,TextureOptions.DEFAULT);
        final BaseFont mFontAbout = new BaseFont(mFontTextureAbout, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, true, Color.WHITE,CommonConst.RALE_SAMALL_VALUE);
        msFont.put(FONT.MAINMENU_ABOUTCONTENT.mKey, mFontAbout);
              
        _engine.getTextureManager().loadTextures(mFontTextureAbout,mFontTextureAboutTitle);

        _engine.getFontManager().loadFonts(mFontAbout,mFontAbout_Title);
        
        //level describ 
        Texture mTextureLevelDescrib = new Texture(256, 256,TextureOptions.DEFAULT);
        final BaseFont mFontLevelDescrib = BaseFontFactory.createFromAsset(mTextureLevelDescrib, this._context, FontConst.LEVEL_DESCRIB_FONT,55, true, Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
        msFont.put(FONT.LEVELDESCRIB.mKey, mFontLevelDescrib);
        _engine.getFontManager().loadFonts(mFontLevelDescrib);
        _engine.getTextureManager().loadTextures(mTextureLevelDescrib);
        
 	    // main menu play
        Texture mFontTexturePlay = new Texture(256, 256,TextureOptions.DEFAULT);
        final BaseFont mFontPlay = BaseFontFactory.createFromAsset(mFontTexturePlay, this._context, FontConst.START_FONT_PLAY,
        		40, true, Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
        msFont.put(FONT.MAINMENU_PLAY.mKey, mFontPlay);
        _engine.getFontManager().loadFonts(mFontPlay);
        _engine.getTextureManager().loadTextures(mFontTexturePlay);
	}

	/**
	 * Sets the same base path as loadFont, so each stroke font's FontConst name also resolves
	 * under fonts/. Each stroke font gets its own 512x512 texture and is loaded into both managers
	 * right after creation.
	 */
	public void loadStrokeFont(){
		BaseFontFactory.setAssetBasePath("fonts/");
		// title
		
		final Texture dialogTitleTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		// Size 40 with Color.YELLOW as the main colour, stroke width 2 and Color.BLACK as the
		// stroke colour; the tip and content fonts below swap in their own pairs.
		final BaseStrokeFont DialogTitle   = BaseFontFactory.createStrokeFromAsset(dialogTitleTexture, this._context,
				FontConst.DIALOG_TITLE_FONT, 40, true, Color.YELLOW, 2,Color.BLACK, false,CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TITLE.mKey, DialogTitle);
		_engine.getTextureManager().loadTexture(dialogTitleTexture);
		_engine.getFontManager().loadFont(DialogTitle);
		
		// tip
		final Texture dialogTipTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseStrokeFont DialogTip   = BaseFontFactory.createStrokeFromAsset(dialogTipTexture, this._context,
				FontConst.DIALOG_TIP_FONT, 35, true, Color.BLACK, 2,Color.WHITE, false,CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TIP.mKey, DialogTip);
		_engine.getTextureManager().loadTexture(dialogTipTexture);
		_engine.getFontManager().loadFont(DialogTip);
		
		// DIALOG_CONTENT
		final Texture dialogContentTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		final BaseStrokeFont DialogContent   = BaseFontFactory.createStrokeFromAsset(dialogContentTexture, this._context,
				FontConst.DIALOG_CONTENT_FONT, 45, true, Color.WHITE, 2,Color.BLACK, false,CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_CONTENT.mKey, DialogContent);
		_engine.getTextureManager().loadTexture(dialogContentTexture);
		_engine.getFontManager().loadFont(DialogContent);
		
	}
	
	/**
	 * Pauses every other track that is playing, then resumes the requested one if it is loaded and
	 * not playing. The Integer key is unboxed in the != test, so values are compared, not
	 * references.
	 */
	public void playMusic(MUSICTURE pMusicType) {
		Iterator<Map.Entry<Integer, Music>> iter = msMusic.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry<Integer, Music> entry = iter.next();
			if (entry.getKey() != pMusicType.mKey) {
				if (entry.getValue() != null && entry.getValue().isPlaying()) {
					entry.getValue().pause();
				}
			}
		}
		if (msMusic.get(pMusicType.mKey) != null
				&& !msMusic.get(pMusicType.mKey).isPlaying()) {
			msMusic.get(pMusicType.mKey).resume();
		}

	}

	public void pauseMusic(MUSICTURE pMusicType) {

		// Pauses only if the track is loaded and currently playing; otherwise nothing happens.
		if (msMusic.get(pMusicType.mKey) != null && msMusic.get(pMusicType.mKey).isPlaying()) {
			msMusic.get(pMusicType.mKey).pause();
		}
	}

	/**
	 * Stops then releases every cached track; the entries stay in msMusic afterwards.
	 */
	public void realseMusic() {
		Iterator<Map.Entry<Integer, Music>> iter = msMusic.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry<Integer, Music> entry = iter.next();
			entry.getValue().stop();
			entry.getValue().release();
		}
	}

	public void realseSound() {
		Iterator<Map.Entry<Integer, Sound>> iter = msSound.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry<Integer, Sound> entry = iter.next();
			entry.getValue().stop();
			entry.getValue().release();
		}
	}

	/**
	 * Pauses every loaded sound, the requested one included, and then plays the requested one, so
	 * a new effect cuts off any other still sounding.
	 */
	public void playSound(SOUNDTURE pSoundType) {

		Iterator<Map.Entry<Integer, Sound>> iter = msSound.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry<Integer, Sound> entry = iter.next();
			entry.getValue().pause();
		}
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).play();
		}
	}

	public void pauseSound(SOUNDTURE pSoundType) {
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).pause();
		}
	}


}
