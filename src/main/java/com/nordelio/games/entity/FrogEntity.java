/*
 * Models one player frog: its sprite, a tongue drawn as a line plus a square tip, a dizzy sprite
 * shown on a life loss, and a grey ghost sprite the player drags to aim a jump. Jumps run from
 * touch handling on the ghost through frogJump, which moves the frog onto a lotus leaf. A tongue
 * shot starts in frogTrunAngle. Hits reported through frogCatchFly, frogCatch or frogCatchBarriers
 * change frogStauts, and frogTongueBack's finish listener then scores the fly or costs a life.
 * frogStauts tracks the tongue, frogStatus tracks the growth stage, and createEntity must run
 * before any other method because it builds every shape.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.res.Const.FROG_OWN_ACTION;
import com.nordelio.games.res.Const.FROG_STATUS;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier.IShapeModifierListener;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class FrogEntity {

	public boolean enableTuch = true;
	public boolean isRemoved = false;

	/**
	 * Scale applied to the frog sprite and to every tongue size below.
	 */
	public float raleValue = 1.0f;

	/**
	 * Tongue sizes before scaling; each use multiplies them by raleValue.
	 */
	public float tongueTagetLength = 6;
	public float tongueTagetWidth = 6;
	public float tipTongueWidth = 6;
	public float tipTongueHeight = 6;

	public float tonguePX;
	public float tonguePY;
	/**
	 * Resting top-left of the tip rectangle; each retraction returns the tip here.
	 */
	public float tiptonguePX; 
	public float tiptonguePY;
	public float angleMax = 60f;
	public float frogCenterPX;
	public float frogCenterPY;
	/**
	 * Spawn position, reused by rectFrog to put the frog back.
	 */
	public float frogPX;
	public float frogPY;

	public BaseAnimatedSprite frogSprite;
	public BaseAnimatedSprite dizzyFrogSprite;
	public BaseAnimatedSprite jumpSprite;
	
	public int layerIndex;
	public GameScene scene;
	public Line lineTongue;
	public Rectangle tipTongue;
	public TiledTextureRegion textureRegion;
	public TiledTextureRegion mDizzyRegion;
	
	public int score;
	/**
	 * Outward tongue move from the tip's rest point to the touch point.
	 */
	public IShapeModifier shapModifer;
	/**
	 * Retraction move; while non-null, frogTongueBack starts no second retraction.
	 */
	public IShapeModifier shapBackModifer;
	public int lifeNum = 3;
	public boolean isDead = false;
	/**
	 * Tongue state: GENERAL is idle, HOLLOW is extending, CAPTURED holds a fly, FAIL hit an
	 * obstacle or barrier, and HOLLOW_FAIL reached the target with no hit.
	 */
	public FROG_STATUS frogStauts = FROG_STATUS.FROG_STATUS_GENERAL;
	/**
	 * Multiplies the retraction time, so pulling back takes 15% longer than shooting out the same
	 * distance.
	 */
	public float backRaleSpeed = 1.15f;
	
	/**
	 * Growth stage; it picks the tiles and whether jumping is allowed.
	 */
	public FROG_OWN_ACTION frogStatus = FROG_OWN_ACTION.BABY_FROG;
	public boolean enableJump = false;
	
	private FlyEntity catchFly;
	private ObstacleEntity catchObstacle;
	
	/**
	 * True while a drag on the ghost is open. Starting true lets a jumpUp before any touch still
	 * fire a jump.
	 */
	boolean mGrabbed=true;
	
	/**
	 * Used by useTime: 400 units of distance take 0.5 s before the RALE_SAMALL_VALUE factor.
	 */
	public float mDefaultLength = 400.0F;
	public float mDefaultTime = 0.5f;
	public float mAlpha;
	
	public int growStep = 0;
	/**
	 * Fly type of the last scored capture, with -1 meaning no streak. catchFlyNum is the streak
	 * length passed to setScore.
	 */
	public int catchFlyType = -1;
	public int catchFlyNum = 0;
	
	/**
	 * Only stores values; no shape exists until createEntity runs.
	 */
	public FrogEntity(float pX, float pY, int pLayerIndex, GameScene pScene, TiledTextureRegion pTextureRegion, 
			TiledTextureRegion pDizzyRegion, float pRale, int pLifeNum) {
		frogPX = pX;
		frogPY = pY;
		layerIndex = pLayerIndex;
		scene = pScene;
		textureRegion = pTextureRegion;
		mDizzyRegion = pDizzyRegion;
		raleValue = pRale;
		lifeNum = pLifeNum;
	}

	public void createEntity() {
		frogSprite = new BaseAnimatedSprite(frogPX, frogPY, raleValue, textureRegion, false);
		
		// Tongue colour components, shared by the line and the tip.
		float red = 0.89411765f;
		float green = 0.36078432f;
		float blue = 0.27058825f;

		frogSprite.setCurrentTileIndex(0);

		// Centre uses the unscaled sprite size, because the frog is scaled only while jumping.
		frogCenterPX = frogPX + frogSprite.getWidth()/2;
		frogCenterPY = frogPY + frogSprite.getHeight()/2;
		tonguePX = frogCenterPX;
		tonguePY = frogCenterPY;
		// Starts as a short upward segment from the centre: with raleValue 1 it runs from
		// (100,100) to (100,94).
		lineTongue = new Line(tonguePX, tonguePY, tonguePX, tonguePY
				- tongueTagetLength*raleValue);
		lineTongue.setLineWidth(tongueTagetWidth*raleValue);
		lineTongue.setColor(red, green, blue);
		// Centres the tip on the line's upper end. With centre (100,100) and raleValue 1, x = 100
		// - 3 = 97 and y = 100 - 6 + 3 = 97, giving a 6x6 square from (97,97).
		tiptonguePX = tonguePX - (tipTongueWidth*raleValue/2);
		tiptonguePY = tonguePY - (tongueTagetLength*raleValue) + (tipTongueHeight*raleValue)/2;
		tipTongue = new Rectangle(tiptonguePX, tiptonguePY,
				tipTongueWidth*raleValue, tipTongueHeight*raleValue);
		tipTongue.setColor(red, green, blue);
		// Tongue parts stay hidden until a shot shows the line.
		tipTongue.setVisible(false);
		lineTongue.setVisible(false);

		// Line and tip go on the layer before the frog sprite, so the layer draws them first.
		scene.getLayer(layerIndex).addEntity(lineTongue);
		scene.getLayer(layerIndex).addEntity(tipTongue);
		scene.getLayer(layerIndex).addEntity(frogSprite);
		// createJumpFrog reads frogSprite's position, so frogSprite must exist first.
		createDizzyFrog();
		createJumpFrog();

	}

	/**
	 * Builds the dizzy sprite hidden at the origin on the top layer; showDizzyFrog centres it on
	 * the camera each time it is shown.
	 */
	public void createDizzyFrog(){
		
		dizzyFrogSprite = new 
				BaseAnimatedSprite(0, 0, CommonConst.RALE_SAMALL_VALUE*1.85f , mDizzyRegion, false);
		
		dizzyFrogSprite.setPosition(0, 0);
		dizzyFrogSprite.setVisible(false);
		scene.getTopLayer().addEntity(dizzyFrogSprite);
	}
	
	/**
	 * Builds the ghost sprite that the player drags to aim. It uses a cloned texture region so
	 * setting its tile leaves the frog's tile unchanged.
	 */
	public void createJumpFrog(){
		jumpSprite = new BaseAnimatedSprite(frogSprite.getX() , frogSprite.getY(), 
				raleValue, textureRegion.clone(), false){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Any release hides the aim sprite, even when jumping is disabled.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (scene.aimSprite.isVisible()) {
						scene.aimSprite.setVisible(false);
					}
				}
				
				final boolean touched;
				// The scene sets this flag to swallow exactly one touch; it is cleared here.
				if (scene.isChildSceneClick) {
					scene.isChildSceneClick = false;
					return true;
				}
				// A drag is handled only when the stage allows jumping and the frog is not hidden
				// by the dizzy state; otherwise the base sprite handles the touch.
				if (enableJump && frogSprite.isVisible()) {
					
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						mGrabbed = true;
						// Centres the ghost under the finger.
						jumpSprite.setPosition(pSceneTouchEvent.getX() - jumpSprite.getWidth() / 2, 
								pSceneTouchEvent.getY() - jumpSprite.getHeight() / 2);
						jumpSprite.setRotation(frogSprite.getRotation());
						if (!jumpSprite.isVisible()) {
							jumpSprite.setVisible(true);
						}
						// The scene's rectangle shown here is hidden again by disRectAngle on
						// release.
						scene.showRectAngle(frogSprite.getX(), frogSprite.getY(),true);
						break;
					case TouchEvent.ACTION_MOVE:
						if (mGrabbed) {
							jumpSprite.setPosition(pSceneTouchEvent.getX() - jumpSprite.getWidth() / 2, 
									pSceneTouchEvent.getY() - jumpSprite.getHeight() / 2);
							// The ghost's top-left, which setFrogAngle uses to turn the frog and
							// ghost toward it.
							float fromPX = pSceneTouchEvent.getX() - jumpSprite.getWidth()/2;
							float fromPY = pSceneTouchEvent.getY() - jumpSprite.getHeight()/2;
							
							setFrogAngle(fromPX, fromPY);
						}
						break;
					case TouchEvent.ACTION_UP:
						if (mGrabbed) {
							mGrabbed = false;
							if (jumpSprite.isVisible()) {
								jumpSprite.setVisible(false);
							}
							scene.disRectAngle();
							// The jump target is the ghost's top-left where the finger was lifted.
							frogJump(jumpSprite.getX(), jumpSprite.getY());
						}
						break;
					default:
						break;
					}
					
					touched = true;
				} else {
					touched = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
				return touched;
			}
		};
		jumpSprite.setVisible(false);
		jumpSprite.setCurrentTileIndex(13);
		jumpSprite.setColor(CommonConst.GrayColor.red,CommonConst.GrayColor.green, CommonConst.GrayColor.blue);
		jumpSprite.setAlpha(CommonConst.GrayColor.alpha);
		
		scene.registerTouchArea(jumpSprite);
		scene.getTopLayer().addEntity(jumpSprite);
	}
	
	/**
	 * Runs the same release steps as ACTION_UP for callers outside the touch handler. The mGrabbed
	 * guard makes a release already handled do nothing.
	 */
	public void jumpUp() {
		if (mGrabbed) {
			mGrabbed = false;
			if (jumpSprite.isVisible()) {
				jumpSprite.setVisible(false);
			}
			scene.disRectAngle();
			frogJump(jumpSprite.getX(), jumpSprite.getY());
		}
	}
	
	/**
	 * A jump is allowed only while the tongue is idle.
	 */
	public boolean frogJump(float pToPX, float pToPY) {
		boolean retValue = false;
		if (enableJump && frogStauts == FROG_STATUS.FROG_STATUS_GENERAL) {
			float fromPX = frogSprite.getX();
			float fromPY = frogSprite.getY();
			LotusLeafSprite checkIsLotus = scene.checkIsLotus(pToPX, pToPY);
			// Rejects a drop outside the scene's rectangle, off any lotus leaf, or on a barrier.
			// The ghost snaps back, the stage pose is restored and the invalid-jump sound plays.
			if (!scene.checkRectIsShow(pToPX, pToPY) || checkIsLotus == null ||
					(checkIsLotus != null && scene.checkIsBarriers(pToPX, pToPY))) {
				jumpSprite.setPosition(frogSprite.getX(), frogSprite.getY());	
				setFrogAction(frogStatus);
				scene.playSounds(GameScene.SOUNDS_IVABLEJUMP);
				
			} else {
				// Centres the frog on the leaf: a leaf at (200,300) of size 80x80 and a frog of
				// 40x40 give (220,320).
				float targetPX = checkIsLotus.getX() + (checkIsLotus.getWidth()-frogSprite.getWidth())/2;
				float targetPY = checkIsLotus.getY() + (checkIsLotus.getHeight()-frogSprite.getHeight())/2;
				float useTime = this.useTime(fromPX, fromPY, targetPX, targetPY);
				
				float disX = targetPX - fromPX;
				float disY = targetPY - fromPY;
				// atan2(disX, -disY) measures clockwise from straight up in y-down screen space:
				// (0,-50) gives 0°, and (50,0) gives 90°.
				float rangle = MathUtils
						.radToDeg((float) Math.atan2(disX, -disY));
				frogSprite.setRotation(rangle);
				tipTongue.setRotation(rangle);
				// Enlarged during the flight; the finish listener sets the scale back to 1.
				frogSprite.setScale(1.5f);

				MoveModifier modifier = new MoveModifier(useTime, 
						fromPX, targetPX, fromPY, targetPY, new IShapeModifierListener() {
							@Override
							public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
									jumpSprite.setPosition(frogSprite.getX(), frogSprite.getY());
									// These locals shadow the fields, so only tiptonguePX and
									// tiptonguePY are updated to the new rest point.
									float tonguePX = frogSprite.getX() + frogSprite.getWidth() / 2;
									float tonguePY = frogSprite.getY() + frogSprite.getHeight() / 2;
									tiptonguePX = tonguePX - (tipTongueWidth * raleValue  / 2);
									tiptonguePY = tonguePY - (tongueTagetLength  * raleValue) 
											+ tipTongueHeight * raleValue / 2;
									tipTongue.setPosition(tiptonguePX, tiptonguePY);
									frogSprite.setScale(1.0f);
									setFrogAction(frogStatus);
							}
				});
				frogJumpPic(useTime/3);
				// Drops any move still on the frog so two moves cannot compete.
				frogSprite.clearShapeModifiers();
				frogSprite.addShapeModifier(modifier);
				scene.playSounds(GameScene.SOUNDS_JUMP);
			}
		}

		if (!retValue) {
			if (frogStatus != FROG_OWN_ACTION.YOUNG_FROG) {
				
			} else if (frogStatus != FROG_OWN_ACTION.ADULT_FROG) {
				
			}
		}
		return retValue;
	}

	/**
	 * Plays the stage's three jump frames once at 200 ms each. BABY and JUMP stages play nothing.
	 */
	private void frogJumpPic(float pUseTime) {
		long useTime  = 200l;
		switch (frogStatus) {
		case KID_FROG:
			frogSprite.animate(new long[]{useTime,useTime,useTime},9,11,1);
			break;
		case YOUNG_FROG:
			frogSprite.animate(new long[]{useTime,useTime,useTime},12,14,1);
			break;
		case ADULT_FROG:
			frogSprite.animate(new long[]{useTime,useTime,useTime},6,8,1);			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Costs one life and hides the frog behind the dizzy sprite. With lives left it plays frames
	 * 0-2 three times and restores the frog. On the last life it plays them twice, then frames 3-4
	 * once, then opens the game-over dialog.
	 */
	public void showDizzyFrog() {
		lifeNum--;
		scene.mHudMenu.setRemainLife(lifeNum);
		// isDead stays true until the animation listener restores the frog.
		isDead = true;
		frogSprite.setVisible(false);
		lineTongue.setVisible(false);
			dizzyFrogSprite.setVisible(true);
			// Centres on the camera: minX 0, width 800 and sprite width 200 give x = 300.
			float pMinX = scene.getContext().getEngine().getCamera().getMinX();
			float pMinY = scene.getContext().getEngine().getCamera().getMinY();
			float pWidth = scene.getContext().getEngine().getCamera().getWidth();
			float pHeight = scene.getContext().getEngine().getCamera().getHeight();
			dizzyFrogSprite.setPosition(
					pMinX + (pWidth - dizzyFrogSprite.getWidth()) / 2,
					pMinY + (pHeight  - dizzyFrogSprite.getHeight()) / 2);
			// Snaps the tip back to its rest point.
			tipTongue.setPosition(tiptonguePX, tiptonguePY);
			scene.playSounds(GameScene.SOUNDS_PUZZLE);
			if (lifeNum > 0) {
				dizzyFrogSprite.animate(new long[]{300l,300l,300l},0,2,3,
						new IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								dizzyFrogSprite.setVisible(false);
								frogSprite.setVisible(true);
								lineTongue.setVisible(false);
								// Returning to GENERAL re-enables shooting and jumping.
								frogStauts = FROG_STATUS.FROG_STATUS_GENERAL;	
								shapBackModifer = null;
								catchFly = null;
								if (lifeNum > 0) {
									isDead = false;
								} else {
									scene.GameOverDialog(false);
								}
							}
				});
			} else {
				dizzyFrogSprite.animate(new long[]{300l,300l,300l},0,2,2,
						new IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								scene.playSounds(GameScene.SOUNDS_NO_PASS);
								dizzyFrogSprite.animate(new long[]{300l,300l},3,4,1,
										new IAnimationListener() {
									
									@Override
									public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
										dizzyFrogSprite.setVisible(false);
										frogSprite.setVisible(true);
										lineTongue.setVisible(false);
										frogStauts = FROG_STATUS.FROG_STATUS_GENERAL;	
										shapBackModifer = null;
										catchFly = null;
										scene.GameOverDialog(false);
									}
								});
							}
				});

			}
	
	}



	/**
	 * Puts the frog back at its spawn point unrotated; tongue rest points are not recomputed here.
	 */
	public void rectFrog() {
		frogSprite.setPosition(frogPX, frogPY);
		frogSprite.setRotation(0);
		frogSprite.setVisible(true);
		isRemoved = false;
	}

	/**
	 * Turns the frog toward the touch point and sends the tip there. The line stretches only when
	 * the outward move finishes or when setLineTonguePosion runs.
	 */
	public void frogTrunAngle(final float pTouchPX, final float pTouchPY) {
		
		frogCenterPX = frogSprite.getX() + frogSprite.getWidth() / 2;
		frogCenterPY = frogSprite.getY() + frogSprite.getHeight() / 2;
		
		float disX = pTouchPX - frogCenterPX;
		float disY = pTouchPY - frogCenterPY;
		float rangle = MathUtils.radToDeg((float) Math.atan2(disX, -disY));
		frogSprite.setRotation(rangle);
		// HOLLOW is the only state in which frogCatchFly accepts a fly.
		frogStauts = FROG_STATUS.FROG_STATUS_HOLLOW;	
		tipTongue.setRotation(rangle);
		lineTongue.setVisible(true);
		
		// Duration depends on the distance from the tip's rest point to the touch point.
		float useTime = this.useTime(tiptonguePX, tiptonguePY, pTouchPX, pTouchPY);
			
	
		shapModifer = new MoveModifier(useTime, tiptonguePX, pTouchPX,
				tiptonguePY, pTouchPY, new IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IShape> pModifier, IShape pItem) {
						
							// Still HOLLOW means nothing was hit, so the state becomes HOLLOW_FAIL
							// and frogTongueBack's state check lets the retraction start.
							if (frogStauts ==FROG_STATUS.FROG_STATUS_HOLLOW) {	
								frogStauts = FROG_STATUS.FROG_STATUS_HOLLOW_FAIL;	
							}

							tonguePX = frogSprite.getX() + frogSprite.getWidth()/2;
							tonguePY = frogSprite.getY() + frogSprite.getHeight()/2;
							// Stretches the line to the touch point before the retraction starts.
							lineTongue.setPosition(tonguePX, tonguePY, pTouchPX, pTouchPY);									
							frogTongueBack();
					}
		});
		// Clears the tip first so only one outward move runs.
		tipTongue.clearShapeModifiers();
		tipTongue.addShapeModifier(shapModifer);
	}
	
	/**
	 * Starts a retraction only if none is running and the tongue is neither idle nor still
	 * extending. The tip moves from where it is back to its rest point.
	 */
	public void frogTongueBack() {
		if (shapBackModifer == null && frogStauts != FROG_STATUS.FROG_STATUS_GENERAL && 
				frogStauts != FROG_STATUS.FROG_STATUS_HOLLOW) {
			float cerrentPX = tipTongue.getX();
			float cerrentPY = tipTongue.getY();
			float useTime = this.useTime(cerrentPX, cerrentPY, tiptonguePX, tiptonguePY);
			shapBackModifer = new MoveModifier(useTime * backRaleSpeed,
					cerrentPX, tiptonguePX, cerrentPY,
					tiptonguePY, new IShapeModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IShape> pModifier, IShape pItem) {
							
							// A capture of the same type as the last scored fly doubles the score
							// and extends the streak. For example, last type 2, new type 2 and
							// catchFlyNum 1 give a double with num 2; new type 3 resets num to 1
							// with no double.
							if (frogStauts == FROG_STATUS.FROG_STATUS_CAPTURED) {
								scene.playSounds(GameScene.SOUNDS_SORE);
								if (catchFly != null) {
									boolean enableDouble = false;
									if (catchFlyType != -1 && catchFlyType == catchFly.flyType) {	
										enableDouble = true;
										catchFlyNum++;
									} else {
										catchFlyType = -1;
										catchFlyNum = 1;
										scene.dishowTimeProgress();
									}
									
									scene.setScore(catchFly.score, enableDouble, catchFlyNum);
									catchFly.setFlyDead();
									catchFlyType = catchFly.flyType;
								}	
							}
							
							// An obstacle on the tongue is removed and costs a life, and the
							// streak resets.
							if (catchObstacle != null) {
								catchObstacle.disShowObstacle();
									catchObstacle = null;
									showDizzyFrog();
									catchFlyType = -1;
									catchFlyNum = 1;
									scene.dishowTimeProgress();
							}
							
							// Back to idle, so the next shot and jump are allowed.
							frogStauts = FROG_STATUS.FROG_STATUS_GENERAL;	
							shapBackModifer = null;
							// Checked after every retraction; when all flies are dead the win
							// dialog opens.
							if (scene.checkFlyAllDead()) {
								scene.GameOverDialog(true);
							}
							catchFly = null;
							lineTongue.setVisible(false);
						}
			});
			tipTongue.addShapeModifier(shapBackModifer);
		}
	}

	/**
	 * Accepts an obstacle hit in any tongue-out state except an earlier failure. The obstacle
	 * rides the tip back and costs a life when the retraction ends.
	 */
	public boolean frogCatch(ObstacleEntity pObstacle) {
		boolean retValue = false;
		if (frogStauts != FROG_STATUS.FROG_STATUS_GENERAL && frogStauts != FROG_STATUS.FROG_STATUS_FAIL) {
			// A hit on the way out stops the outward move, so only the retraction moves the tip.
			if (frogStauts == FROG_STATUS.FROG_STATUS_HOLLOW) {
				tipTongue.clearShapeModifiers();
			}
			frogStauts = FROG_STATUS.FROG_STATUS_FAIL;
			catchObstacle = pObstacle;
			
			// Shrunk so it fits on the tip; setLineTonguePosion therefore uses its scaled size.
			catchObstacle.obstacleSprite.setScale(0.85f);
			catchObstacle.catchObstacle();	
			catchFlyType = -1;
			catchFlyNum = 0;	
			// If a retraction is already running, no new one starts and the running one's listener
			// handles catchObstacle.
			frogTongueBack();
			// A fly already on the tongue is killed without scoring.
			if (catchFly != null) {
				catchFly.setFlyDead();
				catchFly = null;
			}
			retValue = true;
		}
		return retValue;
	}
	
	/**
	 * Accepts a fly only while extending. The state then becomes CAPTURED, so later flies are
	 * refused until the next shot.
	 */
	public boolean frogCatchFly(FlyEntity pFly) {
		boolean retValue = false;
		if ( frogStauts == FROG_STATUS.FROG_STATUS_HOLLOW) {	
			frogStauts = FROG_STATUS.FROG_STATUS_CAPTURED;	
			tipTongue.clearShapeModifiers();
			// Stops the fly's own movement so setLineTonguePosion can carry it on the tip.
			pFly.flySprite.clearShapeModifiers();
			pFly.CaptureFly();
			catchFly = pFly;
			frogTongueBack();
			retValue = true;
		}
		return retValue;
	}
	
	/**
	 * Like frogCatch but keeps no reference to the barrier, so the retraction costs no life and
	 * the streak is kept.
	 */
	public boolean frogCatchBarriers(BarriersSprite pBarriers) {
		boolean retValue = false;
		if (frogStauts != FROG_STATUS.FROG_STATUS_GENERAL && frogStauts != FROG_STATUS.FROG_STATUS_FAIL) {	
			if (frogStauts == FROG_STATUS.FROG_STATUS_HOLLOW) {
				tipTongue.clearShapeModifiers();
			}
			frogStauts = FROG_STATUS.FROG_STATUS_FAIL;
			frogTongueBack();		
			if (catchFly != null) {
				catchFly.setFlyDead();
				catchFly = null;
			}
		}
		return retValue;
	}

	/**
	 * Redraws the line from the frog's centre to the tip's centre, and keeps any captured fly or
	 * obstacle centred on the tip.
	 */
	public void setLineTonguePosion() {
		if (lineTongue != null) {
			frogCenterPX = frogSprite.getX() + frogSprite.getWidth() / 2;
			frogCenterPY = frogSprite.getY() + frogSprite.getHeight() / 2;
			tonguePX = frogCenterPX;
			tonguePY = frogCenterPY;
			
			if (catchFly != null) {
				// Centres the fly on the tip: tip x 97, tip width 6 and fly width 20 give 97 + (6
				// - 20) / 2 = 90.
				float flyPX = tipTongue.getX() + (tipTongueWidth*raleValue-catchFly.flySprite.getWidth()) / 2;
				float flyPY = tipTongue.getY() + (tipTongue.getHeight()-catchFly.flySprite.getHeight()) / 2 ;
				catchFly.flySprite.setPosition(flyPX, flyPY);
			}
			
			if (catchObstacle != null) {
				float obstaclePX = tipTongue.getX() + (tipTongueWidth*raleValue-catchObstacle.obstacleSprite.getWidthScaled()) / 2;
				float obstaclePY = tipTongue.getY() + 
						(tipTongue.getHeight()-catchObstacle.obstacleSprite.getHeightScaled()) / 2;
				catchObstacle.obstacleSprite.setPosition(obstaclePX, obstaclePY);
			}
			
			// The end point uses tipTongueWidth for both axes, which is the tip centre while the
			// tip is square (6 by 6).
			lineTongue.setPosition(tonguePX, tonguePY,
					tipTongue.getX() + tipTongueWidth*raleValue / 2,
					tipTongue.getY() + tipTongueWidth*raleValue / 2);
		}
	}

	/**
	 * Duration grows with straight-line distance, with a floor of 0.1 s. A distance of 400 gives
	 * 0.5 × RALE_SAMALL_VALUE; any result at or below 0.1 returns 0.1.
	 */
	public float useTime(float pFromX, float pFromY, float pToX, float pToY) {

		float length = (float) Math.hypot(Math.abs(pToX - pFromX), Math.abs(pToY - pFromY));
		float limitTime = 0.1f;
		float useTime = Math.abs(mDefaultTime * length/mDefaultLength*CommonConst.RALE_SAMALL_VALUE) ;
		if (useTime > limitTime) {
			limitTime = useTime;
		}
		return limitTime;
	}

	/**
	 * Stops any animation and sets the stage's tiles and jump permission. BABY disables jumping
	 * and leaves the ghost's tile as it was. JUMP_FROG plays frames 6-8 once, then reapplies the
	 * current stage without changing frogStatus.
	 */
	public void setFrogAction(FROG_OWN_ACTION pFrogAction) {
		if (frogSprite != null) {
			frogSprite.stopAnimation();
			switch (pFrogAction) {
			case KID_FROG:
				growStep = 0;
				enableJump = true;
				frogSprite.setCurrentTileIndex(1);
				jumpSprite.setCurrentTileIndex(10);
				frogStatus = FROG_OWN_ACTION.KID_FROG;
				break;
			case YOUNG_FROG:
				growStep = 1;
				enableJump = true;
				frogSprite.setCurrentTileIndex(2);
				jumpSprite.setCurrentTileIndex(13);
				frogStatus = FROG_OWN_ACTION.YOUNG_FROG;
				break;
			case ADULT_FROG:
				growStep = 2;
				enableJump = true;
				frogSprite.setCurrentTileIndex(3);
				jumpSprite.setCurrentTileIndex(7);
				frogStatus= FROG_OWN_ACTION.ADULT_FROG;
				break;
			case BABY_FROG:
				growStep = 0;
				enableJump = false;
				frogSprite.setCurrentTileIndex(0);
				frogStatus = FROG_OWN_ACTION.BABY_FROG;
				break;
			case JUMP_FROG:
				frogSprite.animate(new long[]{200l,200l,200l},6,8,1,new IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						setFrogAction(frogStatus);
					}
				});
				break;
			default:
				break;
			}
		}
		
		
	}

	/**
	 * Maps ids 0 to 3 onto stages BABY, KID, YOUNG and ADULT; any other id leaves everything
	 * unchanged.
	 */
	public void setFrogStatusByID(int pfrogID) {
			switch (pfrogID) {
			case 0:
				frogStatus = FROG_OWN_ACTION.BABY_FROG;
				setFrogAction(frogStatus);	
				growStep = 0;
				break;
			case 1:
				frogStatus = FROG_OWN_ACTION.KID_FROG;
				setFrogAction(frogStatus);	
				growStep = 0;
				break;
			case 2:
				frogStatus = FROG_OWN_ACTION.YOUNG_FROG;
				setFrogAction(frogStatus);
				growStep = 1;
				break;
			case 3:
				frogStatus = FROG_OWN_ACTION.ADULT_FROG;
				setFrogAction(frogStatus);	
				growStep = 2;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Acts only on a real stage change. The frog fades from 0.5 to 1 alpha while scaling from 0.5
	 * to 1.2 over 0.5 s, then the scale is reset to 1.
	 */
	public void setFrogGrowing(FROG_OWN_ACTION pFrogStatus) {
		if (frogStatus != pFrogStatus) {
			frogStatus = pFrogStatus;
			setFrogAction(frogStatus);	
			scene.playSounds(GameScene.SOUNDS_GROW);			
			frogSprite.addShapeModifier(
					new ParallelShapeModifier(new IShapeModifierListener() {
							@Override
							public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
								frogSprite.setScale(1);
							}
					},new AlphaModifier(0.5f, 0.5f, 1.0f), new ScaleModifier(0.5f, 0.5f, 1.2f)));
		}
	}

	/**
	 * Turns the frog and the ghost toward a point, measured from the frog's top-left with the same
	 * clockwise-from-up formula as frogJump.
	 */
	public void setFrogAngle(float pX, float pY) {
		float fromPY = frogSprite.getY();
		
		float fromPX = frogSprite.getX();
		
		float disX =  pX - fromPX;
		float disY = pY - fromPY;
		float rangle = MathUtils.radToDeg((float) Math.atan2(disX, -disY));
		frogSprite.setRotation(rangle);
		jumpSprite.setRotation(rangle);
	}
	
	/**
	 * Cancels the running moves on the frog, ghost, dizzy sprite and tip.
	 */
	public void clearModifer() {
		frogSprite.clearShapeModifiers();
		jumpSprite.clearShapeModifiers();
		dizzyFrogSprite.clearShapeModifiers();
		tipTongue.clearShapeModifiers();
	}
}
