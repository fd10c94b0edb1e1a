/*
 * Builds and runs one level of a frog-and-fly tile game. The constructor reads the level indices,
 * picks a map scale and loads the TMX map into shared CommonConst sizes. startGame then creates
 * the layers, the entities taken from map tiles and map objects, the HUD and the aim sprite, and
 * registers a per-frame handler. Until isGameOver is set, each frame culls off-screen sprites,
 * opens map-placed tip dialogs, tests obstacles, flies and barriers against the frog's tongue
 * line, and runs a 10-second combo bar. Touches aim and turn the frog. Scores grow it through
 * thresholds derived from the level's total fly score, and game over saves score and stars before
 * showing a result dialog. Tile grids are indexed [row][column].
 */
package com.nordelio.games.scene;

import android.content.res.Resources;
import android.util.Log;
import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.entity.BarriersSprite;
import com.nordelio.games.entity.DynamicDialog;
import com.nordelio.games.entity.FlyEntity;
import com.nordelio.games.entity.FrogEntity;
import com.nordelio.games.entity.LotusLeafSprite;
import com.nordelio.games.entity.ObstacleEntity;
import com.nordelio.games.entity.RectangelEntity;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends F2FScene{
	
	/**
	 * Sound codes accepted by playSounds; any other value plays nothing.
	 */
	public static int SOUNDS_PASS=1;
	public static int SOUNDS_NO_PASS=2;
	public static int SOUNDS_SORE=3;
	public static int SOUNDS_PUZZLE=4;
	public static int SOUNDS_IVABLEJUMP=5;
	public static int SOUNDS_GROW=6;//成长
	public static int SOUNDS_JUMP=7;
	/**
	 * Layer indices passed to getLayer or to entity constructors. Flies, obstacles and highlight
	 * rectangles share layer 3, barriers and the frog share layer 2, lotus leaves use 1 and plain
	 * tiles use 0.
	 */
	private int mflyIndex=3;//飞虫图层索引
	private int loutsIndex=1;//荷叶图层索引
	private int tileIndex=0;//背景图层索引
	private int mobstacleIndex=3;
	private int barriersIndex=2;//障碍系列素材		
	private int mRoleLayerIndex=2;//精灵图层索引
	private int mRectIndex=3;//矩形图层索引
	/**
	 * Sum of points times multiplier from setScore; compared with countScore for frog growth and
	 * with mStarLevel for stars.
	 */
	public  int mScore=0;//当前积分	
	public int level=0;//关卡编号
	public int subLevel=0;//子关卡编号
	/**
	 * Index used for saved scores and for the "level-inside" label of the result dialog;
	 * setNextLevel stores insideIndex+1 back into the game info.
	 */
	public int insideIndex=0;
	private ArrayList<DynamicDialog> mDynamicDialog=new ArrayList<DynamicDialog>();
	/**
	 * Records which dialog is open so that onTextDialogOKBtn restores the HUD only after the start
	 * hint.
	 */
	private ChildSceneStatus mStatus=ChildSceneStatus.UNDIFINE;	
	/**
	 * Multiplies every map coordinate and size; loadSceneSize sets it before the map is read.
	 */
	public  float mTiledMapScale=1f;
	// ===========================================================
	// Fields
	// ===========================================================
	private TMXTiledMap mTMXTiledMap;
	private TMXLayer tmxLayer;
	private Rectangle mXTimeProgress;
	private Sprite mSpriteXTimeBar;
	public HudMenu mHudMenu;	
	/**
	 * These grids are MAP_ARRAY_Y by MAP_ARRAY_X and are filled in initializeGameEntity; a null
	 * cell means that tile holds no entity of that kind.
	 */
	private LotusLeafSprite[][] LotusLeafList;
	private BarriersSprite[][] barriersSprite;
	private RectangelEntity[][] mRectEntity;	
	/**
	 * Full height of the red combo bar; updateProgress shrinks the bar from this value.
	 */
	private float mXTime_Height;
	private float mXTime_Width;
	/**
	 * Flies and obstacles are scanned every frame; tileSprite holds plain tile sprites only so
	 * that updateDraw can cull them.
	 */
	private ArrayList<FlyEntity> flyList = new ArrayList<FlyEntity>();
	private ArrayList<ObstacleEntity> obstacleList = new ArrayList<ObstacleEntity>();
	private ArrayList<BaseSprite> tileSprite = new ArrayList<BaseSprite>();
	/**
	 * Floating score text, reused and re-animated for every award.
	 */
	private ChangeableText mTimers;
	private ContextMenuScene mContextMenuScene;
	private FrogEntity frog;
	/**
	 * Frog position saved while the context menu hides the frog, restored by settagetPosition or
	 * onImageDialogCancelBtn.
	 */
	private float frogPX;
	private float frogPY;
	/**
	 * Both values are handed to HudMenu, whose remaining-time display is switched off in
	 * initializeHudScene.
	 */
	private int REMAIN_TIME=120;
	private int GAME_LIFE=3;
	/**
	 * Overwritten by loadHelpPreferences from CommonConst.GAME_HELP_SHOW; it chooses between the
	 * help dialog and the start hint.
	 */
	public boolean isFirstPlayGame=true;//青蛙是否第一次出现
	/**
	 * While false, loadSceneSize decides the scale from the camera size.
	 */
	private boolean isScaleFromRealSize=false;//是否等比缩放
	/**
	 * Set by startGame; GameOverDialog saves and shows results only when it is true.
	 */
	private boolean enableOp=false;
	/**
	 * Half-size of the fly-near-frog box in unscaled pixels; checkFrog multiplies it by
	 * mTiledMapScale.
	 */
	public float disWidth=64f;//限定碰撞距离 x
	public float disHeight=64f;//限定碰撞距离 y
	/**
	 * Extra factor applied, together with RALE_SAMALL_VALUE, to the size and placement of the
	 * timer-bar artwork.
	 */
	private float timeRale=0.865f;
	public  BaseSprite aimSprite;
	/**
	 * True while a combo window is running; mTimeScoreX holds the window's start in milliseconds.
	 */
	private boolean isFirstClear=false;
	private long mTimeScoreX=0;
	boolean mIsTimed=false; 
	boolean isFirst=false;
	int mRemainTime=0;
	long mUpdateTime=0;  
	/**
	 * Replaced in loadTmxTiledMap by half a scaled tile width.
	 */
	private float mCollideLimitDistance=20f*CommonConst.RALE_SAMALL_VALUE;
	/**
	 * Sum over fly groups of score*flyNum*lifeNum. It is the base for the growth thresholds and
	 * the star thresholds.
	 */
	public int countScore=0;
	public boolean enableCreateFly=true;
	
	public RectangelEntity mtouchEntity;
	/**
	 * Set on touch down. MOVE steers only while it is set, and UP clears it, so one release turns
	 * the frog once.
	 */
	boolean mGrabbed=true;
	/**
	 * Set by dialog button handlers so that the release which closed a dialog is swallowed by the
	 * next UP handling instead of turning or jumping the frog.
	 */
	public boolean isChildSceneClick=false;
	/**
	 * Tongue visibility saved when the frog is hidden, so that it can be restored exactly.
	 */
	private boolean tongueVisible=false;
	/**
	 * Score thresholds per star, rebuilt at the end of initializeGameEntity once countScore is
	 * known.
	 */
	private int[]  mStarLevel=new int[CommonConst.STAR_NUM];//判断星星分类的分数值
	/**
	 * Half-tile offsets that make getTileIndexX/Y round to the nearest tile instead of flooring.
	 */
	private float mTileIndexLimitScaleX=0.5f;//屏幕点击修正X
	private float mTileIndexLimitScaleY=0.5f;//屏幕点击修正Y
    /**
     * [row, column] pairs of the tiles highlighted by the last showRectAngle.
     */
    public ArrayList<int[]> lightRectangle=new ArrayList<int[]>();
	// ===========================================================
	// Constructors
	// ===========================================================
	public GameScene(F2FGameActivity context) {
		// Order matters: the indices are read first, the scale must be set before loadTmxTiledMap
		// multiplies by it, and the map sizes in CommonConst must exist before startGame.
		// loadHelpPreferences must run before startGame because it sets isFirstPlayGame.
		super(4,context);
		CommonConst.IS_GAMEOVER=false;
		LoadExtras();
		loadSceneSize();
		loadTmxTiledMap();
		loadScene();		
		loadHelpPreferences();
		startGame();
	}	
	
	public F2FGameActivity getContext() {
		return mContext;
	}


	/**
	 * On any failure the error is logged and level, subLevel and insideIndex keep their previous
	 * values, which start at 0.
	 */
	private void LoadExtras() {
		try {
			
			level=mContext.getMGameInfo().getMLevelIndex();
			subLevel=mContext.getMGameInfo().getMSubLevelIndex();
			insideIndex=mContext.getMGameInfo().getMInsideIndex();
			Log.d("f2f_LoadExtras","insideIndex:"+insideIndex);
		} catch (Exception e) {
			Debug.e(e);
		}
	}
	
	/**
	 * Full size is used only when the camera exceeds the maximum in both width and height; a
	 * camera wider but not taller still gets RALE_SAMALL_VALUE.
	 */
	private void loadSceneSize(){
		if(isScaleFromRealSize){
			mTiledMapScale=CommonConst.RALE_SAMALL_VALUE;
		}else{
			if(CommonConst.CAMERA_WIDTH>CommonConst.CAMERA_MAX_WIDTH&&CommonConst.CAMERA_HEIGHT>CommonConst.CAMERA_MAX_HEIGHT){
				mTiledMapScale=1f;
			}else{				
				mTiledMapScale=CommonConst.RALE_SAMALL_VALUE;
			}
		}
	}
	
	/**
	 * Layer 2 is the entity layer read tile by tile in initializeGameEntity; layers 0 and 1 form
	 * the background and layer 3 the foreground. Rows go to MAP_ARRAY_Y and columns to
	 * MAP_ARRAY_X.
	 */
	private void loadTmxTiledMap(){
		mContext.mResource.loadTmxTiledMap();
		mTMXTiledMap = mContext.mResource.getTmxTiledMapByKey(Resource.TILEDMAP.TILEDMAP.mKey);	
		tmxLayer = mTMXTiledMap.getTMXLayers().get(2);	
		CommonConst.MAP_ARRAY_Y=mTMXTiledMap.getTileRows();
		CommonConst.MAP_ARRAY_X=mTMXTiledMap.getTileColumns();
		CommonConst.MAP_TILE_WIDTH=mTMXTiledMap.getTileWidth()*mTiledMapScale;
		CommonConst.MAP_TILE_HEIGHT=mTMXTiledMap.getTileHeight()*mTiledMapScale;
		CommonConst.MAP_WIDTH=tmxLayer.getWidth()*mTiledMapScale;
		CommonConst.MAP_HEIGHT=tmxLayer.getHeight()*mTiledMapScale;		
		// With a 64-pixel tile at scale 1, the tongue tip must come within 32 pixels on each axis
		// of a dynamic-dialog area's centre.
		mCollideLimitDistance=CommonConst.MAP_TILE_WIDTH/2;
	}

	public void startGame()
	{
		// The start is tracked once until backToUpMenu or setNextLevel clears the flag; the
		// indices are sent 1-based.
		if(!Const.isGoogleAnalStartGame){
			Const.isGoogleAnalStartGame=true;
			GoogleAnalyticsUtils.setTracker("play_start_"+String.valueOf(mContext.getMGameInfo().getMLevelIndex()+1)+"_"
					+String.valueOf(mContext.getMGameInfo().getMInsideIndex()+1)+"/from_menu");
		}
		// initializeTileMap creates the frog from the map's ROLE object, so it must run before the
		// frog position is read below. The HUD must exist before the help or start dialog hides
		// it.
		initializeBoundCamera();
		initializeTileMap();		
		initializeHudScene();		
		enableOp=true;
		mIsTimed=true;
		isFirst=true;
		initializeAim();
		frogPX=frog.frogSprite.getX();
		frogPY=frog.frogSprite.getY();
		if(isFirstPlayGame){	
			showHelpDialog();
		}else{
			showStartHint();
		}
		
		
		((BoundCamera)mContext.getEngine().getCamera()).setBounds(0, CommonConst.MAP_WIDTH, 0, CommonConst.MAP_HEIGHT);
		((BoundCamera)mContext.getEngine().getCamera()).setBoundsEnabled(true);
		// The camera follows the frog sprite within the map bounds set above.
		mContext.getEngine().getCamera().setChaseShape(frog.frogSprite);
		this.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Once isGameOver is set, the whole per-frame pass stops. Otherwise the tongue
				// line is placed first so that the collision checks below use its current
				// position.
				if(!isGameOver){
					
					if(frog!=null&&frog.tipTongue!=null){

						
						frog.setLineTonguePosion();
					}
					updateDraw();
					checkDynamicDialog();					
					
					checkObstacle();
					checkFly();
					updateXTime();
					checkBarriers();
				}
			}
			@Override
			public void reset() {
			}
		});
	}
	/**
	 * Hides the HUD and marks the status as GAME_START_DIALOG, so that its OK button brings the
	 * HUD back.
	 */
	public void showStartHint(){
		disableHud();		
		BaseFont mFontCaption = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
		Resources res = mContext.getResources();
		String captionValue=res.getString(R.string.str_caption_start);
		String strTitleRules=res.getString(R.string.game_title_tips);
		String[] text ={captionValue}; 
		Font[] textFont={mFontCaption};
		TextDialog dialog = new TextDialog(3, 
				mContext.getEngine().getCamera(),strTitleRules,text,mFontCaption,textFont,null,null,mContext);
		setChildScene(dialog, false, true, true);
		mStatus=ChildSceneStatus.GAME_START_DIALOG;
	}
	@Override
	public void showHelpDialog(){
		
		ImageDialog dialog2 = new ImageDialog(2,
				mContext.getEngine().getCamera(), null, 1.0f, mContext);
		disableHud();
		setChildScene(dialog2, false, true, true);
		mStatus=ChildSceneStatus.GAME_HELP_DIALOG;
	}
	

	
	/**
	 * A catch returns at once, so at most one obstacle is caught per frame, and the remaining
	 * obstacles also skip changeDirection this frame. No catch is tried while the frog is in FAIL
	 * status.
	 */
	public void checkObstacle(){
		int nCount = obstacleList.size();
		for(int i=0;i<nCount;i++){
			ObstacleEntity obstacle = obstacleList.get(i);
			if(obstacle.isRemoved==false){
				changeDirection(obstacle);
				if(frog.frogStauts!=Const.FROG_STATUS.FROG_STATUS_FAIL){
					if(obstacle.collidesWithLine(frog.lineTongue)){
						if(frog.frogCatch(obstacle)==true){
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * 改变方向
	 * @param pObstacle
	 */
	public void changeDirection(ObstacleEntity pObstacle){
		float pX=pObstacle.obstacleSprite.getX();//当前障碍物X
		float pY=pObstacle.obstacleSprite.getY();		
		int pIndexX=getTileIndexX(pX);//获得索引
		int pIndexY=getTileIndexY(pY);
	    for (int i=pIndexY-1;i<pIndexY+2 ;i++){
		    for(int j=pIndexX-1;j<pIndexX+2 ;j++){
		    	if(i>=0&&i<CommonConst.MAP_ARRAY_Y&&j>=0&&j<CommonConst.MAP_ARRAY_X){
					LotusLeafSprite lotus=LotusLeafList[i][j];
					if(lotus!=null&&!lotus.isMove&&!pObstacle.isChangeSpeed){

						if(pObstacle.obstacleSprite.collidesWith(lotus)){
							pObstacle.setObstacleDisLotus();
							break;
						}
					}
		    	}
		    }
	    }
	}

	/**
	 * Always returns false.
	 */
	public boolean collidesByLine(){
 		return false;
	}
	/**
	 * Each fly is first moved off any leaf and checked against nearby leaves. Live flies then get
	 * the nearness test and, only while the frog is in HOLLOW status, the tongue catch. Flies that
	 * are both removed and dead are resurrected.
	 */
	public void checkFly()
	{
		int nCount = flyList.size();
		for(int i=0;i<nCount;i++)
		{
			FlyEntity fly =	flyList.get(i);
			fly.setFlyOutLotus();					
			checkLotus(fly);
			if(!fly.isRemoved && !fly.isDead)
			{
				checkFrog(fly);
				if(frog.frogStauts==Const.FROG_STATUS.FROG_STATUS_HOLLOW){
					if(fly.collidesWithLine(frog.lineTongue)){
						if(frog.frogCatchFly(fly)==true){
						}
					}
				}
					
			}else{
				if(fly.isRemoved&&fly.isDead){
					fly.resurrectFly();
				}
			}
		}
	}

	/**
	 * Checks a 5x5 tile window around the tongue tip, clamped to the grid with exclusive ends. For
	 * example, a tip at tile (1,1) scans rows and columns 0 to 3. Every barrier in the window that
	 * touches the tongue line is passed to frogCatchBarriers, with no early exit.
	 */
	public void checkBarriers()
	{
		//查找索引
		float pX=frog.tipTongue.getX();
		float pY=frog.tipTongue.getY();
		int pIndexX=getTileIndexX(pX);//获得索引
		int pIndexY=getTileIndexY(pY);
		int checkRange=2;
		int startPY,startPX,endPY,endPX;
		startPY=pIndexY-checkRange<0?0:pIndexY-checkRange;
	    startPX=pIndexX-checkRange<0?0:pIndexX-checkRange;
	    endPY=pIndexY+checkRange+1>CommonConst.MAP_ARRAY_Y?CommonConst.MAP_ARRAY_Y:pIndexY+checkRange+1;
	    endPX=pIndexX+checkRange+1>CommonConst.MAP_ARRAY_X?CommonConst.MAP_ARRAY_X:pIndexX+checkRange+1;
	    for (int i=startPY;i<endPY ;i++)
		{
		    for(int j=startPX;j<endPX ;j++)
		    {
			    	BarriersSprite barriers=barriersSprite[i][j];
					if(barriers!=null&&!barriers.isMove)
					{
						if(barriers.collidesWithLine(frog.lineTongue)){
							frog.frogCatchBarriers(barriers);
						}
					}
		    }
		}
	     
	}	
	

	/**
	 * For example, with disWidth 64 and scale 0.5, the fly counts as near when its centre is
	 * within 32 pixels of the frog's centre on both axes. Otherwise the fly may change speed
	 * again.
	 */
	public void checkFrog(FlyEntity fly)
	{
			// Distances are measured between sprite centres; the fly is near only within both.
			float flyPX=fly.flySprite.getX()+fly.flySprite.getWidthScaled()/2;
			float flyPY=fly.flySprite.getY()+fly.flySprite.getHeightScaled()/2;
			float frogPX=frog.frogSprite.getX()+frog.frogSprite.getWidthScaled()/2;
			float frogPY=frog.frogSprite.getY()+frog.frogSprite.getHeightScaled()/2;
			if(Math.abs(flyPX-frogPX)<=disWidth*mTiledMapScale&&Math.abs(flyPY-frogPY)<=disHeight*mTiledMapScale){
				fly.setFlyDisFrog();
			}else{
				fly.enableChangeSpeed=true;
			}
		
	}
	/**
	 * 飞虫碰到附近未被青蛙占据的荷叶时停在荷叶上
	 */
	public void checkLotus(FlyEntity fly)
	{
		//查找索引
		float pX=fly.flySprite.getX();
		float pY=fly.flySprite.getY();
		int pIndexX=getTileIndexX(pX);//获得索引
		int pIndexY=getTileIndexY(pY);
	    for (int i=pIndexY-1;i<pIndexY+2 ;i++)
		{
		    for(int j=pIndexX-1;j<pIndexX+2 ;j++)
		    {
		    	if(i>=0&&i<CommonConst.MAP_ARRAY_Y&&j>=0&&j<CommonConst.MAP_ARRAY_X)
		    	{
			    	LotusLeafSprite lotus=LotusLeafList[i][j];
					if(lotus!=null&&!lotus.isMove)
					{						
						if(lotuscollidesWithFrog(lotus)){
							continue;
						}							
						if(lotus.loadFlyCount==0&&lotus.enableStop&&!fly.isRemoved&&!fly.isDead&&!fly.isStopFlg&&fly.enableStopFlg)
						{
							if(lotus.collidesWith(fly.flySprite))
							{
								lotus.stopFly();
								fly.stopFly(lotus);
								return;
							}
						}
					}
		    	}
		    }
		}
	    
	     
	}
	
	/**
	 * True when the leaf's shape overlaps the frog sprite.
	 */
	public boolean lotuscollidesWithFrog(LotusLeafSprite lotus){
		boolean retValue=false;
		if(lotus.collidesWith(frog.frogSprite)){
			retValue=true;
		}
		return retValue;
	}
	
	/**
	 * 获得荷叶对象
	 * @return
	 */
	public LotusLeafSprite checkIsLotus(float pX,float pY){//获得点击荷叶索引
		int pIndexX=getTileIndexX(pX);//获得索引
		int pIndexY=getTileIndexY(pY);
		LotusLeafSprite retLotus=null;
		if(pIndexY>=0&&pIndexY<=CommonConst.MAP_ARRAY_Y-1&&pIndexX>=0&&pIndexX<=CommonConst.MAP_ARRAY_X-1)
		{
			retLotus=LotusLeafList[pIndexY][pIndexX];
		}
		return retLotus;
	    
	     
	}
	
	/**
	 * Always returns false.
	 */
	public boolean checkIsBarriers(float pX,float pY){//是否为障碍
		return false;
	    
	     
	}
	
	/**
	 * Only the first eligible fly that overlaps the leaf is landed on it; other flies are left
	 * alone.
	 */
	public void setFlyStop(LotusLeafSprite pLotus)
	{
		int nCount = flyList.size();
		for(int n=0;n<nCount;n++)
		{
			FlyEntity entity = flyList.get(n);
			if(!entity.isRemoved && !entity.isDead && !entity.isStopFlg && entity.enableStopFlg)
			{
				if(pLotus.collidesWith(entity.flySprite))
				{
					pLotus.stopFly();
					entity.stopFly(pLotus);
					break;
				}
			}
		}
	}
	/**
	 * Only the first award starts the 10-second combo window and shows its bar; awards inside a
	 * running window do not restart it. For example, setScore(10,true,3) shows "10x3" above the
	 * frog and adds 30. Growth is re-evaluated afterwards.
	 */
	public void setScore(int pScore,boolean pEnableDouble,int pDoubelNum)
	{
		if(!isFirstClear){
			isFirstClear=true;
			mTimeScoreX=System.currentTimeMillis();
			showTimeProgress(true);
		}
		createTextAddScore(String.valueOf(pScore)+"x"+String.valueOf(pDoubelNum),frog.frogSprite.getX()+frog.frogSprite.getWidth()/2,frog.frogSprite.getY());
		mScore=mScore+pScore*pDoubelNum;
		if(mHudMenu!=null){
			mHudMenu.setScore(mScore);
		}
		checkFrog();		
	}
	
	/**
	 * The HUD does not move with the camera, so the camera's minimum is added to the HUD score
	 * position to get the target in scene coordinates. Old modifiers are cleared so that a new
	 * award restarts the 0.8-second move, fade and scale; the text is hidden when the animation
	 * ends.
	 */
	private void createTextAddScore(String pPoint,float pX,float pY){
		
		mTimers.setText(pPoint);
		mTimers.setVisible(true);		
		mTimers.setPosition(pX,pY);
		mTimers.clearShapeModifiers();		

		final float toPX=mContext.getEngine().getCamera().getMinX()+mHudMenu.scoreText.getX();
		final float toPY=mContext.getEngine().getCamera().getMinY()+mHudMenu.scoreText.getY()+mHudMenu.scoreText.getHeight()+2f*CommonConst.RALE_SAMALL_VALUE;
		
		mTimers.addShapeModifier(new ParallelShapeModifier(
				new IShapeModifier.IShapeModifierListener(){
					@Override
					public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {	
						mTimers.setVisible(false);
					}
				},new MoveModifier(0.8f,pX,toPX,pY,toPY),
				new AlphaModifier(0.8f,1f,0.05f),
				new ScaleModifier(0.8f,0.5f,0.8f)));
	}
	/**
	 * Ends the combo window early; unlike the timeout path, the frog's combo fields are not reset
	 * here.
	 */
	public void dishowTimeProgress(){
		isFirstClear=false;
		showTimeProgress(false);
	}
	
	/**
	 * Thresholds are fractions of countScore. For example, with countScore 100 and percents 0.3,
	 * 0.6 and 0.9, a score up to 30 gives baby, up to 60 kid, up to 90 young, and above that
	 * adult.
	 */
	public void checkFrog(){	
		if(mScore>=0&&mScore<=countScore*Const.FROG_ACTION_PERCENT[0]){
			frog.setFrogGrowing(Const.FROG_OWN_ACTION.BABY_FROG);
		}else if(mScore>countScore*Const.FROG_ACTION_PERCENT[0]&&mScore<=countScore*Const.FROG_ACTION_PERCENT[1]){
			frog.setFrogGrowing(Const.FROG_OWN_ACTION.KID_FROG);
		}else if(mScore>countScore*Const.FROG_ACTION_PERCENT[1]&&mScore<=countScore*Const.FROG_ACTION_PERCENT[2]){
			frog.setFrogGrowing(Const.FROG_OWN_ACTION.YOUNG_FROG);
		}else{
			frog.setFrogGrowing(Const.FROG_OWN_ACTION.ADULT_FROG);
		}
		
	}
	
	/**
	 * True only if every fly is dead with no lives left; the loop stops at the first live fly, and
	 * an empty list gives false.
	 */
	public boolean checkFlyAllDead(){
		boolean retValue=false;
		int nCount = flyList.size();
		for(int i=0;i<nCount;i++)
		{
			FlyEntity fly =	flyList.get(i);
			if(fly.isDead&&fly.lifeNum<=0){
				retValue=true;
			}else{
				retValue=false;
				break;
			}
		}
		return retValue;
	}
	
	
	/**
	 * The camera is bounded to the map, and the smooth camera's maximum speed is one map width or
	 * height per second.
	 */
	private void initializeBoundCamera(){
		((BoundCamera)mContext.getEngine().getCamera()).setBounds(0, CommonConst.MAP_WIDTH, 0, CommonConst.MAP_HEIGHT);
		((BoundCamera)mContext.getEngine().getCamera()).setBoundsEnabled(true);
		((SmoothCamera)mContext.getEngine().getCamera()).setMaxVelocityX(CommonConst.MAP_WIDTH,CommonConst.MAP_HEIGHT);
	}
	/**
	 * The timer bar sits at the right edge with a 5-pixel margin, below a 50-pixel info strip. The
	 * red progress rectangle is centred in it, 40 pixels down and 55 pixels shorter than the bar;
	 * all sizes are scaled. The bar stays hidden until the first score. The score text goes on the
	 * scene's top layer, not the HUD, because it animates in scene coordinates.
	 */
	private void initializeHudScene()
	{		
		float gameInfoBlank_height=50f*CommonConst.RALE_SAMALL_VALUE;
		BaseFont fontHud=mContext.mResource.getBaseFontByKey(Resource.FONT.HUD_CONTEXT.mKey);
		mHudMenu=new HudMenu(mContext,fontHud,this,REMAIN_TIME,GAME_LIFE);		
		mHudMenu.mEnableRemainTime=false;		
		mHudMenu.createHud();		
		TextureRegion mTRXTimeBar=mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_TIMEBAR.mKey);		
		float timesPX=CommonConst.CAMERA_WIDTH-(mTRXTimeBar.getWidth()+5)*CommonConst.RALE_SAMALL_VALUE*timeRale;
		float timesPY=gameInfoBlank_height;
		mSpriteXTimeBar=new Sprite(timesPX,timesPY,(mTRXTimeBar.getWidth())*CommonConst.RALE_SAMALL_VALUE*timeRale,mTRXTimeBar.getHeight()*CommonConst.RALE_SAMALL_VALUE*timeRale,mTRXTimeBar.clone());
		mXTime_Height=mSpriteXTimeBar.getHeight()-55*CommonConst.RALE_SAMALL_VALUE*timeRale;	
		mXTime_Width=5*CommonConst.RALE_SAMALL_VALUE*timeRale;
		float progressPX=timesPX+(mSpriteXTimeBar.getWidth()-mXTime_Width)/2+2f*CommonConst.RALE_SAMALL_VALUE;
		float progressPY=timesPY+40*CommonConst.RALE_SAMALL_VALUE*timeRale;	
		mXTimeProgress=new Rectangle(progressPX,progressPY,mXTime_Width,mXTime_Height);		
		mXTimeProgress.setColor(1,0,0,0.8f);		
		mHudMenu.mHud.getTopLayer().addEntity(mSpriteXTimeBar);
		mHudMenu.mHud.getTopLayer().addEntity(mXTimeProgress);
		showTimeProgress(false);
		mTimers=new ChangeableText(0,0,mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey),"00000");
		mTimers.setVisible(false);
		getTopLayer().addEntity(mTimers);		
	}	
	/**
	 * Every show or hide also resets the bar to full height.
	 */
	private void showTimeProgress(boolean isVisible){
		mSpriteXTimeBar.setVisible(isVisible);
		mXTimeProgress.setVisible(isVisible);
		mXTimeProgress.setHeight(mXTime_Height);
	}
	/**
	 * For example, 2500 ms of a 10000 ms limit leaves 75% of the full height. Nothing changes
	 * while the bar is hidden or already empty.
	 */
	private void updateProgress(float pElapsedTime,float pLimitTime){
		if(mXTimeProgress.isVisible()&&mXTimeProgress.getHeight()>0){
			float pecentRale=1-pElapsedTime/pLimitTime;			
			if(pecentRale>0){				
				mXTimeProgress.setHeight(mXTime_Height*pecentRale);
			}else{			
				mXTimeProgress.setHeight(0);
			}
		}
	}

	/**
	 * The bar is not redrawn during the first 500 ms. When 10 seconds have passed, the frog's
	 * combo type is reset to -1 and its count to 1, the bar is refilled and hidden, and the window
	 * closes until the next score.
	 */
	private void updateXTime(){
		if(isFirstClear){
			float diff=System.currentTimeMillis()-mTimeScoreX;
			if(diff>=10000f){
				mTimeScoreX=System.currentTimeMillis();
				frog.catchFlyType=-1;
				frog.catchFlyNum=1;
				isFirstClear=false;
				updateProgress(0,10000f);
				showTimeProgress(false);
			}else if(diff>=500f){
				updateProgress(diff,10000f);
			}
		}
	}
	/**
	 * The aim marker lives on the top layer and stays hidden until a touch down.
	 */
	public void initializeAim(){
		aimSprite=new BaseSprite(0,0,1.5f*CommonConst.RALE_SAMALL_VALUE,
					mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_AIM.mKey),false);
		aimSprite.setVisible(false);
		getTopLayer().addEntity(aimSprite);
	}	

	/**
	 * Only flies, plain tiles and obstacles are culled; lotus leaves, barriers and the frog always
	 * keep their visibility.
	 */
	private void updateDraw(){
		float cameraMinX=mContext.getEngine().getCamera().getMinX(); 
		float cameraMinY=mContext.getEngine().getCamera().getMinY(); 
		float cameraWidth=mContext.getEngine().getCamera().getWidth();
		float cameraHeight=mContext.getEngine().getCamera().getHeight();		
		int nFlyCount = flyList.size();
		for(int i=0; i<nFlyCount;i++){
			FlyEntity fly = flyList.get(i);
			if(!fly.isRemoved){
				AnimatedSprite valuableAnimatedSprite=fly.flySprite;
				if(valuableAnimatedSprite!=null){
					checkInCamera(valuableAnimatedSprite, cameraMinX, cameraMinY, cameraWidth, cameraHeight);
				}			
			}
		}
		
		int tileCount = tileSprite.size();
		for(int i=0; i<tileCount;i++){
			Sprite valuableSprite=tileSprite.get(i);
			if(valuableSprite!=null){
				checkInCamera(valuableSprite, cameraMinX, cameraMinY, cameraWidth, cameraHeight);
			}			
		}
		int nObstacleCount=obstacleList.size();		
		for(int i=0; i<nObstacleCount;i++){
			ObstacleEntity obstacle = obstacleList.get(i);
			if(obstacle.isRemoved==false){
				Sprite valuableSprite=obstacle.obstacleSprite;
				if(valuableSprite!=null){
					checkInCamera(valuableSprite, cameraMinX, cameraMinY, cameraWidth, cameraHeight);
				}	
			}
				
		}
	}
	
	/**
	 * A shape is hidden only when it lies wholly outside the camera rectangle; one touching an
	 * edge stays visible. Visibility is changed only when it differs.
	 */
	private void checkInCamera(Shape pShape,float cameraMinX,float cameraMinY,float cameraWidth,float cameraHeight){
		if(pShape.getX()+pShape.getWidth()<cameraMinX||pShape.getX()>cameraMinX+cameraWidth
				||pShape.getY()+pShape.getHeight()<cameraMinY||pShape.getY()>cameraMinY+cameraHeight){
			if(pShape.isVisible()){
				pShape.setVisible(false);				
			}
		}else{
			if(!pShape.isVisible()){
				pShape.setVisible(true);
			}
		}
	}

	/**
	 * Each area fires once, because it is marked as displayed before its dialog opens. The status
	 * is set to UNDIFINE so that the dialog's OK button does not take the start-hint branch.
	 */
	private void checkDynamicDialog(){
		Resources res=mContext.getResources();
		for(int i=0;i<mDynamicDialog.size();i++){
			DynamicDialog dd=mDynamicDialog.get(i);
			if(dd!=null){				
				if(dd.isDisplayed()){
					continue;
				}
				if(checkCollides(dd.getmX(),dd.getmY(),dd.getmWidth(),dd.getmHeight())){	
					
					dd.setDisplayed(true);
					TextureRegion dialogBtn1=mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_CLOSE.mKey);
					TextureRegion dialogBtn2=null;
					String[] text ={getDynamicDialogText(dd.getmType())}; 
					BaseFont mFontCaption = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
					Font[] textFont={mFontCaption};
					mStatus=ChildSceneStatus.UNDIFINE;
					String title=res.getString(R.string.game_title_tips);
					showTextDialog(title,text,mFontCaption,textFont,dialogBtn1,dialogBtn2);
				}
			}
		}		
	}
	/**
	 * Opens the text dialog as a child scene; dialog button callbacks return to this scene.
	 */
	private void showTextDialog(String pTitle,String[] pText,Font pTitleFont,Font[] pTextFont,TextureRegion pDialogBtn1,TextureRegion pDialogBtn2){
		
		TextDialog dialog = new TextDialog(3, 
				mContext.getEngine().getCamera(),pTitle,pText,pTitleFont,pTextFont,pDialogBtn1,pDialogBtn2,mContext);
		setChildScene(dialog, false, true, true);	
	}
	/**
	 * This order gives the draw order: background tile layers, then entities, then the foreground
	 * layer on top.
	 */
	private void initializeTileMap() {		
		setBackgroundLayer();
		initializeGameEntity();
		setForegroundLayer();
	}
	/**
	 * Layers are scaled about the origin, so that tile coordinates times the scale line up with
	 * the entity positions.
	 */
	private void setBackgroundLayer(){
		TMXLayer backgroundLayer=mTMXTiledMap.getTMXLayers().get(0);
		backgroundLayer.setScale(mTiledMapScale);
		backgroundLayer.setScaleCenter(0, 0);
		getBottomLayer().addEntity(backgroundLayer);
		
		backgroundLayer=mTMXTiledMap.getTMXLayers().get(1);
		backgroundLayer.setScale(mTiledMapScale);
		backgroundLayer.setScaleCenter(0, 0);
		getBottomLayer().addEntity(backgroundLayer);
		
	}
	private void setForegroundLayer(){
		TMXLayer foregroundLayer=mTMXTiledMap.getTMXLayers().get(3);
		foregroundLayer.setScale(mTiledMapScale);
		foregroundLayer.setScaleCenter(0, 0);
		getTopLayer().addEntity(foregroundLayer);
	}
	/**
	 * Every cell gets a highlight rectangle. Non-empty tiles are sorted by their TYPE property:
	 * STAND becomes a lotus leaf, RUBBISH an obstacle, BARRIER a barrier, and anything else, or a
	 * tile without properties, a plain tile sprite.
	 */
	private void initializeGameEntity() {			
		//Rectangle
		mRectEntity = new  RectangelEntity[CommonConst.MAP_ARRAY_Y][CommonConst.MAP_ARRAY_X];
		LotusLeafList = new  LotusLeafSprite[CommonConst.MAP_ARRAY_Y][CommonConst.MAP_ARRAY_X];
		barriersSprite = new  BarriersSprite[CommonConst.MAP_ARRAY_Y][CommonConst.MAP_ARRAY_X];
		for (int i = 0; i < CommonConst.MAP_ARRAY_Y; i++) {			
			for (int j=0;j < CommonConst.MAP_ARRAY_X;j++){
				TMXTile pTMXtile =tmxLayer.getTMXTile(j, i);
				// In TMX, a global tile ID of 0 marks an empty cell, so such a cell gets only its
				// highlight rectangle.
				int type =pTMXtile.getGlobalTileID();
				mRectEntity[i][j]=new RectangelEntity(this, mRectIndex,pTMXtile.getTileX()*mTiledMapScale,
						pTMXtile.getTileY()*mTiledMapScale);
				mRectEntity[i][j].createRectangle();
				if(type>0){
					TMXProperties<TMXTileProperty> tmxTilePropertes = mTMXTiledMap.getTMXTileProperties(type);
					if(tmxTilePropertes!=null){
						   HashMap<String, String> properties = new HashMap<String, String>();
						   for (int k=0 ;k <tmxTilePropertes.size();k++){
							   TMXTileProperty tmxObjPro = tmxTilePropertes.get(k);
							   properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
						   }
						 
						   if(properties.size()>0){
							    String titleType=properties.get("TYPE");						  
								if (titleType.equals("STAND")){
									  LotusLeafSprite LotusLeafSpr=new LotusLeafSprite(pTMXtile.getTileX()*mTiledMapScale,
											  pTMXtile.getTileY()*mTiledMapScale,mTiledMapScale,pTMXtile.getTextureRegion(),false);
									  LotusLeafSpr.mIndexX=i;
									  LotusLeafSpr.mIndexY=j;
									  this.getLayer(loutsIndex).addEntity(LotusLeafSpr);
									  LotusLeafList[i][j]=LotusLeafSpr;
								}else if(titleType.equals("RUBBISH")){
									ObstacleEntity obstacle = new ObstacleEntity(pTMXtile.getTileX()*mTiledMapScale,
											pTMXtile.getTileY()*mTiledMapScale,mobstacleIndex,this,pTMXtile.getTextureRegion(),mTiledMapScale,j,i,1);
							 		obstacle.createEntity();
							 		obstacleList.add(obstacle);
								}else if(titleType.equals("BARRIER")){
									barriersSprite[i][j]=new BarriersSprite(pTMXtile.getTileX()*mTiledMapScale,
										  pTMXtile.getTileY()*mTiledMapScale,mTiledMapScale,pTMXtile.getTextureRegion(),false);
									 this.getLayer(barriersIndex).addEntity(barriersSprite[i][j]);
								}else{
									BaseSprite baseSprite= new BaseSprite(pTMXtile.getTileX()*mTiledMapScale,
											  pTMXtile.getTileY()*mTiledMapScale,mTiledMapScale,pTMXtile.getTextureRegion(),false);
									  this.getLayer(tileIndex).addEntity(baseSprite);
									  tileSprite.add(baseSprite);
								}
							}else{
								BaseSprite baseSprite= new BaseSprite(pTMXtile.getTileX()*mTiledMapScale,
										  pTMXtile.getTileY()*mTiledMapScale,mTiledMapScale,pTMXtile.getTextureRegion(),false);
								  this.getLayer(tileIndex).addEntity(baseSprite);
								  tileSprite.add(baseSprite);
							}
					}else{
							BaseSprite baseSprite= new BaseSprite(pTMXtile.getTileX()*mTiledMapScale,
									  pTMXtile.getTileY()*mTiledMapScale,mTiledMapScale,pTMXtile.getTextureRegion(),false);
							  this.getLayer(tileIndex).addEntity(baseSprite);
							  tileSprite.add(baseSprite);
					}
				}

			}
		}		
		
		//精灵
		for (int i = 0; i < mTMXTiledMap.getTMXObjectGroups().size(); i++) {
			TMXObjectGroup tmxObjGroup = mTMXTiledMap.getTMXObjectGroups().get(i);			
			for (int j=0;j < tmxObjGroup.getTMXObjects().size();j++){
				TMXObject tmxObj=tmxObjGroup.getTMXObjects().get(j);
				String objName=tmxObj.getName();
				if(objName.equals(Const.NAME.ROLE)){
					initializeRole(tmxObj,mRoleLayerIndex);
				}else if(objName.equals(Const.NAME.FLY)){
					initalizeFly(tmxObj,mflyIndex);
				}else if(objName.equals(Const.NAME.DYNAMIC_DIALOG)){					
					// The object's type must be an integer dialog type; on any failure the error
					// is logged and only that object is skipped.
					try{
						int dType=Integer.parseInt(tmxObj.getType());
						float dX=tmxObj.getX()*mTiledMapScale;
						float dY=tmxObj.getY()*mTiledMapScale;
						float dWidth=tmxObj.getWidth()*mTiledMapScale;
						float dHeight=tmxObj.getHeight()*mTiledMapScale;
						DynamicDialog dd=new DynamicDialog(dType,dX,dY,dWidth,dHeight);
						mDynamicDialog.add(dd);
					}catch (Exception e) {
						Log.e("GameScene_Error", e.getMessage());
					}
				}else if(objName.equals(Const.NAME.GAMEINFO)){
					iniGameInfo(tmxObj);
				}
			}			
		}
		// For example, with countScore 200 and three stars, the thresholds are 200, 300 and 400.
		mStarLevel=new int[CommonConst.STAR_NUM];
		for(int k=0;k<CommonConst.STAR_NUM;k++){
			mStarLevel[k]=(int)(countScore*(1+0.5*k));
		}
  	}
	
	/**
	 * The LIFENUM and JUMPTIME properties must be present and numeric. The frog is drawn at 1.5
	 * times the map scale, and its jump time is set before createEntity runs.
	 */
	private void initializeRole(TMXObject pTmxObj,int pLayerIndex){
		
		HashMap<String, String> properties = new HashMap<String, String>();
		   for (int k=0 ;k <pTmxObj.getTMXObjectProperties().size();k++){
			   TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
			   properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		   }				   
		   float PX=pTmxObj.getX()*mTiledMapScale;
		   float PY=pTmxObj.getY()*mTiledMapScale;
		   int lifeNum=Integer.parseInt(properties.get(Const.NAME.LIFENUM));
		   frog=new FrogEntity(PX,PY,pLayerIndex,
				   this, 
				   mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_ROLE.mKey).clone(),
				   mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.FROG_DIZZY.mKey).clone(),
				   mTiledMapScale*1.5f,lifeNum);
		   frog.mDefaultTime=Float.parseFloat(properties.get(Const.NAME.JUMPTIME));
		   frog.createEntity();	    	
	}
	
	/**
	 * One map object spawns flyNum flies at the same spot. A type with no texture region adds no
	 * flies and no score. For example, score 5, FLYNUM 3 and LIFENUM 2 add 30 to countScore.
	 */
	private void initalizeFly(TMXObject pTmxObj,int pLayerIndex){
		int typeID=Integer.parseInt(pTmxObj.getType());
		HashMap<String, String> properties = new HashMap<String, String>();
		for (int k=0 ;k <pTmxObj.getTMXObjectProperties().size();k++){
			   TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
			   properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}		
		float PX=pTmxObj.getX()*mTiledMapScale;
		float PY=pTmxObj.getY()*mTiledMapScale;
		int score=Integer.parseInt(properties.get("SCORE"));
		float speedX=Float.parseFloat(properties.get("SPEEDX"));
		float speedY=Float.parseFloat(properties.get("SPEEDY"));		
		int flyNum=Integer.parseInt(properties.get("FLYNUM"));
		int lifeNum=Integer.parseInt(properties.get(Const.NAME.LIFENUM));
		TiledTextureRegion 	flyRegion=getFlyRegionByType(typeID);
		if(flyRegion!=null){
			countScore=countScore+score*flyNum*lifeNum;
			for(int i=0;i<flyNum;i++){				
				FlyEntity fly =new FlyEntity(typeID,score,PX,PY,pLayerIndex,
						this,flyRegion.clone(),mTiledMapScale,speedX,speedY,lifeNum);
				fly.createEntity();
				flyList.add(fly);
			}
		}		
	}	
	
	/**
	 * GROW_PERCENT and JUMP_RALE are split on TablePath.SEPARATOR_ITEM_0 into static Const arrays.
	 * Entries beyond the array length are ignored, and slots without a value keep whatever they
	 * held before, possibly from an earlier level.
	 */
	public void iniGameInfo(TMXObject pTmxObj){		
		HashMap<String, String> properties = new HashMap<String, String>();
		   for (int k=0 ;k <pTmxObj.getTMXObjectProperties().size();k++){
			   TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
			   properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		   }	
		 String growpercent=properties.get(Const.NAME.GROW_PERCENT);
		 String[] percent=growpercent.split(TablePath.SEPARATOR_ITEM_0);
		 if(percent!=null){
			 for(int k=0;k<Const.FROG_ACTION_PERCENT.length;k++){
				 if(k<percent.length){				 
				    Const. FROG_ACTION_PERCENT[k]=Float.parseFloat(percent[k]);
				 }
			 }
		 }
		 String jumpRale=properties.get(Const.NAME.JUMP_RALE);
		 String[] rale=jumpRale.split(TablePath.SEPARATOR_ITEM_0);	
		 if(rale!=null){
			 for(int k=0;k<Const.FROG_JUMP_TONGUE_PERCENT.length;k++){
				 if(k<rale.length){
					 Const.FROG_JUMP_TONGUE_PERCENT[k]=Float.parseFloat(rale[k]);
				 }
			 }
		 }
	}
	
	/**
	 * Types 0 to 4 map to their own fly texture; any other type returns null. Each call clones the
	 * region, so every fly group gets its own copy.
	 */
	public TiledTextureRegion getFlyRegionByType(int typeID){
		TiledTextureRegion 	flyRegion=null;
		switch(typeID){
		case 0:
			flyRegion=mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FLY.mKey).clone();
			break;
		case 1:
			flyRegion=mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FLY1.mKey).clone();
			break;
		case 2:
			flyRegion=mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FLY2.mKey).clone();
			break;
		case 3:
			flyRegion=mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FLY3.mKey).clone();
			break;
		case 4:
			flyRegion=mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FLY4.mKey).clone();
			break;
		}
		return flyRegion;
	}	
	
	/**
	 * 播放音效
	 * @param pSoundType
	 */
	public void playSounds(int pSoundType)
	{
		if(CommonConst.GAME_MUSIC_ON){
		if(pSoundType==SOUNDS_PASS){
			mContext.mResource.playSound(Resource.SOUNDTURE.PASSLEVEL_SOUND);
		}else if(pSoundType==SOUNDS_NO_PASS){
			mContext.mResource.playSound(Resource.SOUNDTURE.NOPASS_SOUND);	
			
		}else if(pSoundType==SOUNDS_SORE){
			mContext.mResource.playSound(Resource.SOUNDTURE.SORE_SOUND);
			
		}else if(pSoundType==SOUNDS_PUZZLE){
			mContext.mResource.playSound(Resource.SOUNDTURE.PUZZLE_SOUND);
			
		}else if(pSoundType==SOUNDS_IVABLEJUMP){
			mContext.mResource.playSound(Resource.SOUNDTURE.IVABLEJUMP_SOUND);
			
		}else if(pSoundType==SOUNDS_GROW){
			mContext.mResource.playSound(Resource.SOUNDTURE.GROW_SOUND);
			
		}else if(pSoundType==SOUNDS_JUMP){
			mContext.mResource.playSound(Resource.SOUNDTURE.JUMP_SOUND);
			
		}
		}
	}
	private void playTimeLimit(boolean pIsPlay){
	}
	@Override
	public void loadScene() {
		enableSceneTouch();
		enableAccelerometerSensor();
		this.setTouchAreaBindingEnabled(true);
	}

	@Override
	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {
		int nCount = touchEvents.size();
		for(int i=0;i<nCount && !isGameOver;i++)
		{
			TouchEvent touchEvent = touchEvents.get(i);			
			touchOperation(touchEvent);
		}
	}
	
	/**
	 * A touch is ignored unless the frog exists, is alive with lifeNum of at least 0, is in
	 * GENERAL status and is visible. DOWN centres the aim marker on the finger, and MOVE also
	 * points the frog at the marker's top-left corner. UP clears the highlights, hides the marker
	 * and turns the frog toward the release point, unless a dialog click is pending.
	 */
	public void touchOperation(TouchEvent touchEvents){
		
			if(frog!=null&&frog.frogSprite!=null){
				if(frog.isDead||frog.lifeNum<0)
					return;
				if(frog.frogStauts!=Const.FROG_STATUS.FROG_STATUS_GENERAL)
					return;
				if(!frog.frogSprite.isVisible()){
					return;
				}
				switch(touchEvents.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						mGrabbed=true;
						aimSprite.setPosition(touchEvents.getX()-aimSprite.getWidth()/2, touchEvents.getY()-aimSprite.getHeight()/2);
						if(!aimSprite.isVisible()){
							aimSprite.setVisible(true);
						}
						break;
					
						
					case MotionEvent.ACTION_MOVE:
						if(mGrabbed)
						{
							aimSprite.setPosition(touchEvents.getX()-aimSprite.getWidth()/2, touchEvents.getY()-aimSprite.getHeight()/2);
							setFrogAngle(touchEvents.getX()-aimSprite.getWidth()/2, touchEvents.getY()-aimSprite.getHeight()/2);
						}
						break;
					case MotionEvent.ACTION_UP:
						disRectAngle();
						if(mGrabbed)
						{
							mGrabbed=false;
							if(aimSprite.isVisible()){
								aimSprite.setVisible(false);
							}
							if(isChildSceneClick){
								isChildSceneClick=false;
								break;
							}
							float touchPX=touchEvents.getX();
							float touchPY=touchEvents.getY();
								frog.frogTrunAngle(touchPX,touchPY);
						}
						break;
				}
				
			}
		
	
	}	
	
	/**
	 * Passes the target point straight to the frog.
	 */
	public void setFrogAngle(float pX,float pY){
			frog.setFrogAngle(pX, pY);
	}

	/**
	 * A box test between centres. With a 64-pixel tile at scale 1, the limit is 32, so both the
	 * horizontal and the vertical distance must be at most 32.
	 */
	private boolean checkCollides(float pX,float pY,float pWidth,float pHeight){
		boolean retValues=false;
		float centerx=frog.tipTongue.getX()+frog.tipTongue.getWidth()/2;
		float centery=frog.tipTongue.getY()+frog.tipTongue.getHeight()/2;
		float sprite_centerx=pX+pWidth/2;
		float sprite_centery=pY+pHeight/2;
		retValues=Math.abs(sprite_centerx-centerx)<=mCollideLimitDistance&&Math.abs(sprite_centery-centery)<=mCollideLimitDistance;
		return retValues;
	}
	
	/**
	 * A negative id from Const.getTextId gives an empty string.
	 */
	private String getDynamicDialogText(int pType){
		Resources res=mContext.getResources();
		int id=Const.getTextId(pType);
		return id<0?"":res.getString(id);
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {
		
		return	super.onSceneTouchEvent(pScene, pSceneTouchEvent);
			
		
	}	
	
	/**
	 * Lets dialogs and menus read or set the pending-click flag that swallows the next release.
	 */
	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}

	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}
	
	/**
	 * Shows the HUD only if it has been created.
	 */
	public void enableHud(){
		if(isTimeLimitedPlaying&&CommonConst.GAME_MUSIC_ON){
		}
		if(mHudMenu!=null&&mHudMenu.mHud!=null){			
			mHudMenu.mHud.setVisible(true);		
		}
	}	
	
	@Override
	public ContextMenuScene getmContextMenuScene() {
		return mContextMenuScene;
	}

	@Override
	public void clearContextMenu(){
		mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);		
	}	
	
	
	@Override
	public void settagetPosition(){
		if(!frog.frogSprite.isVisible()){
			frog.frogSprite.setVisible(true);
			frog.frogSprite.setPosition(frogPX, frogPY);
			frog.lineTongue.setVisible(tongueVisible);
		}
	}
	@Override
	public void showContextMenu() {
		disableHud();
		frogPX=frog.frogSprite.getX();
		frogPY=frog.frogSprite.getY();
		tongueVisible=frog.lineTongue.isVisible();
		frog.frogSprite.setVisible(false);
		frog.lineTongue.setVisible(false);
		frog.frogSprite.setPosition(0,0);
		if(mContextMenuScene==null){
			mContextMenuScene=new ContextMenuScene(mContext.getEngine().getCamera(),mContext);
			setChildScene(mContextMenuScene,false,true,true);
		}else{
			mContextMenuScene.loadScene(false);
			setChildScene(mContextMenuScene,false,true,true);
		}				
	}

	public void disableHud(){
		if(isTimeLimitedPlaying){
		}
		if(mHudMenu!=null&&mHudMenu.mHud!=null){			
			mHudMenu.mHud.setVisible(false);		
		}
	}	
	

	@Override	
	public void backToUpMenu(){
		disableHud();
		if(mHudMenu!=null){
			mHudMenu.destory();
		}		
		unloadGameResource();
		mContext.resetGameScene();
		Const.isGoogleAnalStartGame=false;		
		mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
	}
	
	@Override	
	public void rePlayGame(){
		isChildSceneClick=true;
		isGameOver=false;
		unloadGameResource();
		frog.lineTongue.setVisible(false);
		frog.frogSprite.setVisible(false);
		frog.frogSprite.setPosition(0,0);
		disableHud();
		mContext.startNextLevel();
		GoogleAnalyticsUtils.setTracker("play_start_"+String.valueOf(mContext.getMGameInfo().getMLevelIndex()+1)+"_"
				+String.valueOf(mContext.getMGameInfo().getMInsideIndex()+1)+"/replay");
	}	
	
	@Override
	public void onTextDialogCancelBtn() {
		
	}
	
	public void onMenuBtn() {
		backToUpMenu();
	}
	public void onReplayBtn() {
		rePlayGame();
	}
	public void onNextLevelBtn() {
		setNextLevel();
	}	
	
	/**
	 * The inside index is advanced before tracking, so the tracked label names the new level.
	 */
	public void setNextLevel(){
		isChildSceneClick=true;
		
    	Const.isGoogleAnalStartGame=false;    	
    	disableHud();
    	mContext.getMGameInfo().setMInsideIndex(insideIndex+1);
    	GoogleAnalyticsUtils.setTracker("play_start_"+String.valueOf(mContext.getMGameInfo().getMLevelIndex()+1)+"_"
    			+String.valueOf(mContext.getMGameInfo().getMInsideIndex()+1)+"/previous_level");
    	unloadGameResource();
    	mContext.startNextLevel();        	
	}
	
	/**
	 * On the first play, closing help leads to the start hint and clears the first-play flag;
	 * later closings simply show the HUD again.
	 */
	public void onImageDialogCancelBtn(){
		isChildSceneClick=true;
		frog.frogSprite.setVisible(true);
		frog.frogSprite.setPosition(frogPX, frogPY);
		frog.lineTongue.setVisible(tongueVisible);
		if(isFirstPlayGame){
			showStartHint();
			isFirstPlayGame=false;
		}else{
			enableHud();
		}
		
	}
	
	@Override
	public void onTextDialogOKBtn() {
		isChildSceneClick=true;
		switch(mStatus){
			case GAME_START_DIALOG:{
				enableHud();
				break;
			}
		}
	}
	
	/**
	 * Setting isGameOver stops the frame handler and touch handling. The best score is read before
	 * saveGameInfo, so the dialog shows the earlier best. The dialog has two buttons instead of
	 * three when the level failed or this is the last inside level, whose count comes from
	 * PortConst.LevelInfo.
	 */
	public void GameOverDialog(boolean pIsPass){
		isGameOver=true;
		disableHud();
		frog.frogSprite.setVisible(false);
		frog.frogSprite.setPosition(0,0); 
		if(enableOp){
			playTimeLimit(false);
			if(pIsPass){
				
				
				GoogleAnalyticsUtils.setTracker("play_end_"+String.valueOf(mContext.getMGameInfo().getMLevelIndex()+1)+"_"
						+String.valueOf(mContext.getMGameInfo().getMInsideIndex()+1)+"/success/"+String.valueOf(mScore));
			}else{				
				GoogleAnalyticsUtils.setTracker("play_end_"+String.valueOf(mContext.getMGameInfo().getMLevelIndex()+1)+"_"
						+String.valueOf(mContext.getMGameInfo().getMInsideIndex()+1)+"/failure/life");
			}
			
			if (pIsPass){			
				playSounds(SOUNDS_PASS);
			}
			int maxScore=mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex);
			saveGameInfo(mScore,pIsPass);
			mStatus=ChildSceneStatus.GAME_NEXLLEVEL;
			boolean isThreeBtn=true;
			if(insideIndex==PortConst.LevelInfo[Const.GAME_MODEID][0]-1||!pIsPass){
				isThreeBtn=false;//评估是否是最后一关
			}
			GameOverDialog dialog = new GameOverDialog(mContext.getEngine().getCamera(),mContext,
					isThreeBtn,pIsPass,String.valueOf(level+1)+"-"+String.valueOf(insideIndex+1),
					maxScore,mScore,false,mContext.getMGameInfo().getStarClassification(mStarLevel, mScore),
					mContext.getMGameInfo().getStarClassification(mStarLevel,maxScore));
			setChildScene(dialog,false,true,true);			
		}
	}	
	/**
	 * Only a pass records anything: the score, its star rating, unlocking insideIndex+1 and
	 * persisting the game info.
	 */
	private void saveGameInfo(int pScoreValue,boolean pIsPass){
		if(pIsPass){
			mContext.getMGameInfo().updateScoreByIndex(level, subLevel, insideIndex, pScoreValue);
			int star=mContext.getMGameInfo().getStarClassification(mStarLevel,pScoreValue);
			mContext.getMGameInfo().updateStarByIndex(level, subLevel, insideIndex, star);
			mContext.getMGameInfo().updateEnableByIndex(level, subLevel, insideIndex+1, true);
			mContext.getMGameInfo().saveGameInfo(mContext);	
			setGoldSore(pScoreValue);
		}
	}
	
	private void setGoldSore(int pGoldenCount){
	}
	
	/**
	 * All three accessors go through mHudMenu, which exists only after initializeHudScene.
	 */
	public HUD getmHud() {
		return mHudMenu.mHud;
	}
	public void setmHud(HUD mHud) {
		mHudMenu.mHud = mHud;
	}
	
	public HUD getHud()
	{
		return mHudMenu.mHud;
	}
 

	/**
	 * Rounds to the nearest tile. For example, with a 64-pixel tile, x=40 gives (32+40)/64=1.125,
	 * so tile 1, and x=20 gives tile 0. The int cast truncates toward zero, so small negative
	 * coordinates also map to 0.
	 */
	private int getTileIndexX(float pX){
		return (int)((CommonConst.MAP_TILE_WIDTH*mTileIndexLimitScaleX+pX)/CommonConst.MAP_TILE_WIDTH);
	}	
	private int getTileIndexY(float pY){
		return (int)((CommonConst.MAP_TILE_HEIGHT*mTileIndexLimitScaleY+pY)/CommonConst.MAP_TILE_HEIGHT);
	}	
	
	/**
	 * Left or top edge of a tile, without the half-tile offset used when rounding.
	 */
	private float getPXByTileIndex(int pTileX){
		float pX=CommonConst.MAP_TILE_WIDTH*pTileX;
		return pX;
	}		
	private float getPYByTileIndex(int pTileY){
		float pY=CommonConst.MAP_TILE_HEIGHT*pTileY;
		return pY;
	}	
	
	
	
	/**
	 * Returns 1 when the rectangle's centre is within the tile diagonal times the jump factor for
	 * the frog's growth step, plus 5 scaled pixels, of the centre of the frog's tile. For example,
	 * with 64-pixel tiles (diagonal about 90.5) and factor 1.5, the reach is about 140.8. A
	 * diagonal neighbour at 90.5 and a tile two steps straight at 128 qualify, but two steps
	 * diagonally at 181 does not.
	 */
	private int isClearByPosion(float pX,float pY,BaseRectangle pToSpr,int pIndexX,int pIndexY,boolean pIsMove){
		int retValue=0;
		if(pToSpr!=null){
			int indexX=getTileIndexX(frog.frogSprite.getX());//获得索引
			int indexY=getTileIndexY(frog.frogSprite.getY());
			float frogtilePX=getPXByTileIndex(indexX);
			float frogtilePY=getPYByTileIndex(indexY);
			float taget_edge=(float)Math.hypot(CommonConst.MAP_TILE_WIDTH,CommonConst.MAP_TILE_HEIGHT);
			//采用三角形斜边与任意一边的大小
			float pFromX=frogtilePX+CommonConst.MAP_TILE_WIDTH/2;
			float pFromY=frogtilePY+CommonConst.MAP_TILE_HEIGHT/2;
			float pToX=pToSpr.getX()+pToSpr.getWidth()/2;
			float pToY=pToSpr.getY()+pToSpr.getHeight()/2;
			float  width=Math.abs(pFromX-pToX);
			float  height=Math.abs(pFromY-pToY);
			float edge=(float)Math.hypot(width,height);
			if(edge<=taget_edge*Const.FROG_JUMP_TONGUE_PERCENT[frog.growStep]+5*mTiledMapScale){//判定距离限定
				retValue=1;
			}
		}
		return retValue;
	}
	
	/**
	 * Rebuilds lightRectangle from scratch, highlighting and recording every tile within the
	 * frog's reach as [row, column].
	 */
	public void showRectAngle(float pX,float PY,boolean pIsMove){
		lightRectangle.clear();
		for(int i=0;i<mRectEntity.length;i++){
			for(int j=0;j<mRectEntity[i].length;j++){
				if(mRectEntity[i][j]!=null&&mRectEntity[i][j].rectangle!=null){
					if(isClearByPosion(pX,PY,mRectEntity[i][j].rectangle,i,j,pIsMove)==1){
						int[] indexPosition=new int[2];
						mRectEntity[i][j].showRectangle(pIsMove);
						indexPosition[0]=i;
						indexPosition[1]=j;
						lightRectangle.add(indexPosition);
					}
				}
			}
		}
	}
	
	/**
	 * Rounds the point to its tile and looks it up in lightRectangle. disRectAngle hides the
	 * rectangles but leaves the list, so it reflects the last showRectAngle.
	 */
	public boolean checkRectIsShow(float pX,float pY){//检查是否显示 可跳跃光源
		boolean retValue=false;		
		int pIndexX=getTileIndexX(pX);//获得索引
		int pIndexY=getTileIndexY(pY);
		for(int i=0;i<lightRectangle.size();i++){
				int[] indexPosition=lightRectangle.get(i);
				if(pIndexY==indexPosition[0]&&pIndexX==indexPosition[1]){
					retValue=true;
					break;
				}
		}
		return retValue;
	}	
	
	/**
	 * Hides only rectangles that are currently visible.
	 */
	public void disRectAngle(){		
		for(int i=0;i<mRectEntity.length;i++){
			for(int j=0;j<mRectEntity[i].length;j++){
				if(mRectEntity[i][j]!=null&&mRectEntity[i][j].rectangle!=null){
					if(mRectEntity[i][j].rectangle.isVisible()){
						mRectEntity[i][j].disShowRectangle();
					}
				}
			}
		}
	}
	
	
	@Override
	public void operSound(boolean isPlay){
		if(isPlay&&CommonConst.GAME_MUSIC_ON&&!CommonConst.IS_GAMEOVER&&isTimeLimitedPlaying){
			if(mHudMenu!=null&&mHudMenu.remainTime<=Const.REMAIN_TIME){
			}
		}
	}
	
	private void unloadGameResource(){

	}
	
	/**
	 * Of these values, this class assigns only UNDIFINE, GAME_HELP_DIALOG, GAME_START_DIALOG and
	 * GAME_NEXLLEVEL.
	 */
	public enum ChildSceneStatus{
		UNDIFINE,GAME_HELP_DIALOG,GAME_START_DIALOG,GAME_OVER_FAIL,GAME_OVER_OK,GAME_NEXLLEVEL,GAME_PASSALLLEVEL,GAME_PASSALLLEVEL_LITE;
	}
	@Override
	public void setActionUpOperation() {
		
		if(isChildSceneClick){
			isChildSceneClick=false;
			return;
		}else{
			disRectAngle();
			if(aimSprite.isVisible()){
				aimSprite.setVisible(false);
			}
			frog.jumpUp();
		}
	}
	
	/**
	 * Help is shown once per process, because the shared flag is cleared after being read; the
	 * game info is then loaded through the activity.
	 */
	public void loadHelpPreferences(){

		isFirstPlayGame=CommonConst.GAME_HELP_SHOW;
		if(isFirstPlayGame){
			CommonConst.GAME_HELP_SHOW=false;
		}
		mContext.setGameInfo();
	}
}
