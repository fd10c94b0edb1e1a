/*
 * Tracks one fly's life cycle: its sprite, life count, capture and respawn timing, and resting on
 * a lotus leaf. createEntity must run first, because it builds the FlySprite and adds it and its
 * four edge lines to the scene layer, and the other methods dereference flySprite. CaptureFly
 * marks the fly dead, and resurrectFly respawns it after resurrectionTime seconds while lives
 * remain. stopFly lands it on a leaf and setFlyOutLotus releases it after stopTime seconds. The
 * flags isDead, isRemoved, isStopFlg and enableStopFlg are shared with modifier listeners that
 * change them when animations finish.
 */
package com.nordelio.games.entity;

import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class FlyEntity {

	public boolean enableTuch = true;
	public boolean isRemoved = false;
	public float raleValue = 1;
	public float PX;
	public float PY;
	public float mAlpha;
	public int direction = 5;
	public int lifeNum = 1;
	public boolean isDead = false;
	/**
	 * These timestamps are System.currentTimeMillis values. They are compared with the
	 * second-based counts below multiplied by 1000.
	 */
	public long deathTime = 0;
	public long stopedTime = 0;
	public long nextStopTimes = 0;
	/**
	 * Seconds a captured fly must wait before resurrectFly may respawn it.
	 */
	public int resurrectionTime = 3;
	public float speedX = 0;
	public float speedY = 0;
	/**
	 * stopTime is how many seconds a landed fly rests before release. nextStopTime is how many
	 * seconds after nextStopTimes pass before landing is allowed again.
	 */
	public int stopTime = 10;
	public int nextStopTime = 15;
	public boolean isStopFlg = false;
	public LotusLeafSprite stopLotus = null;
	public boolean isCatch = false;
	public boolean enableStopFlg = true;
	public TiledTextureRegion textureRegion;
	public int flyType = 0;
	public boolean enableChangeSpeed = true;

	public int score;
	public int indexPX;
	public int indexPY;
	public int layerIndex;
	public GameScene scene;
	public FlySprite flySprite;

	public FlyEntity(int typeID,int pScore,float pX,float pY,int pLayerIndex
			,GameScene pScene,TiledTextureRegion pTextureRegion,float pRale,float pSpeedX,float pSpeedY,int plifeNum){
		flyType = typeID;
		score = pScore;
		PX = pX;
		PY = pY;
		layerIndex = pLayerIndex;
		scene = pScene;
		textureRegion = pTextureRegion;
		raleValue = pRale;
		speedX = pSpeedX;
		speedY = pSpeedY;
		lifeNum = plifeNum;
	}

	public void createEntity(){
		flySprite = new FlySprite(PX,PY,raleValue,speedX,speedY,textureRegion,false);
		scene.getLayer(layerIndex).addEntity(flySprite);
		scene.getLayer(layerIndex).addEntity(flySprite.lineSide[0]);
		scene.getLayer(layerIndex).addEntity(flySprite.lineSide[1]);
		scene.getLayer(layerIndex).addEntity(flySprite.lineSide[2]);
		scene.getLayer(layerIndex).addEntity(flySprite.lineSide[3]);
	}

	public void CaptureFly(){
		// The guard makes repeat captures do nothing, so each capture lowers lifeNum by exactly
		// one. A leaf the fly sat on is freed so its own cooldown can start.
		if(isRemoved == false &&  isDead ==false){
			isDead = true;
			lifeNum--;
			flySprite.setFlyCatched();
			deathTime =  System.currentTimeMillis();
			isRemoved = true;
			if(stopLotus!=null){
				isStopFlg = false;
				stopLotus.setFlyOut();
				stopLotus = null;
			}
			isStopFlg = false;
		}
	}

	public void setFlyDead(){
		flySprite.setVisible(false);
		flySprite.setFly(5);
	}

	public void resurrectFly(){
		// Example: with resurrectionTime 3, the fly reappears no sooner than 3000 ms after
		// deathTime, and never once lifeNum is 0.
		if(isDead && lifeNum >0 && isRemoved && System.currentTimeMillis()-deathTime >= resurrectionTime*1000){
			isRemoved = false;
			flySprite.riseFly();
			flySprite.setVisible(true);
			// Over one second the fly grows from scale 0.5 to 1.25 and fades in from alpha 0.2.
			// The listener then resets the scale to 1 and clears isDead, so CaptureFly ignores the
			// fly until this animation ends.
			flySprite.addShapeModifier(new ParallelShapeModifier(
					new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IShape> pModifier, IShape pItem) {
							isDead =false;
							flySprite.setScale(1f);
						}
					},
					new ScaleModifier(1f, 0.5f, 1.25f),
					new AlphaModifier(1, 0.2f, 1f)
			)
			);
		}
	}

	/**
	 * Places the sprite at the stored PX, PY. FlySprite's constructor picks a random start, so
	 * this can differ from where the fly first appeared.
	 */
	public void rectFly(){
		flySprite.setPosition(PX, PY);
		flySprite.setVisible(true);
		isRemoved = false;
	}

	/**
	 * Disables landing and starts the re-landing timer now. The fly then flies onto the leaf over
	 * one second while shrinking to half size.
	 */
	public void stopFly(final LotusLeafSprite pStopLotus){
		stopLotus = pStopLotus;
		enableStopFlg = false;
		nextStopTimes = System.currentTimeMillis();
		float fromPX = this.flySprite.getX();
		float fromPY = this.flySprite.getY();
		// The target is the top-left corner that centres the fly's scaled size on the leaf.
		// Example: a 100-wide leaf at x 200 and a 40-wide fly give ToPX 230.
		float ToPX = pStopLotus.getX()+(pStopLotus.getWidth()-this.flySprite.getWidthScaled())/2;
		float ToPY = pStopLotus.getY()+(pStopLotus.getHeight()-this.flySprite.getHeightScaled())/2;
		float disX = ToPX - fromPX;
		float disY = ToPY - fromPY;
		// atan2(dx, -dy) measures the angle clockwise from straight up, so the sprite faces where
		// it travels. Moving right gives 90 degrees, and moving up gives 0.
		float rangle = MathUtils.radToDeg((float) Math.atan2(disX, -disY));
		this.flySprite.setRotation(rangle);
		// Any running modifiers are removed so that only the landing move runs.
		this.flySprite.clearShapeModifiers();
		this.flySprite.addShapeModifier(new ParallelShapeModifier(
				new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IShape> pModifier, IShape pItem) {
						// Landing is complete: the resting countdown used by setFlyOutLotus starts
						// from stopedTime.
						isStopFlg = true;
						flySprite.setFlyStop();
						stopedTime = System.currentTimeMillis();
					}
				},
				new ScaleModifier(1, 1f, 0.5f),
				new MoveModifier(1, fromPX,ToPX, fromPY, ToPY)
		)
		);
	}

	/**
	 * Runs two independent timers. The first releases a fly that has rested stopTime seconds and
	 * frees its leaf. The second re-enables landing nextStopTime seconds after nextStopTimes,
	 * which both stopFly and the release reset.
	 */
	public void setFlyOutLotus(){
		if(isStopFlg && isRemoved ==false&& isDead ==false &&System.currentTimeMillis()-stopedTime >= stopTime*1000 ){
			flySprite.setFly(5);
			isStopFlg = false;
			nextStopTimes = System.currentTimeMillis();
			if(stopLotus!=null){
				stopLotus.setFlyOut();
				stopLotus = null;
			}
		}
		if(enableStopFlg == false && isRemoved ==false&& isDead==false&&System.currentTimeMillis()-nextStopTimes >= nextStopTime*1000 ){
			enableStopFlg = true;
		}
	}

	/**
	 * Returns false before createEntity has run. Otherwise it reports true at the first sprite
	 * edge that pLine crosses.
	 */
	public boolean collidesWithLine(Line pLine){
		boolean retValue = false;
		if(this.flySprite == null || this.flySprite.lineSide == null){
			return retValue;
		}
		for(int i = 0;i < this.flySprite.lineSide.length;i++){
			if(this.flySprite.lineSide[i] != null){
				if(pLine.collidesWith(this.flySprite.lineSide[i])){
					return true;
				}
			}
		}
		return retValue;
	}

	/**
	 * A resting fly first takes off and frees its leaf. Then, only on the first call
	 * (enableChangeSpeed is never set back to true in this class), each velocity component is
	 * reversed using the mSpeedX/mSpeedY magnitude. Example: velocity (30, -20) with speeds of 40
	 * becomes (-40, 40), and the sprite turns to match.
	 */
	public void setFlyDisFrog(){
		if(isRemoved == false &&  isDead ==false){
			if(this.isStopFlg){
				flySprite.setFly(5);
				isStopFlg = false;
				if(stopLotus!=null){
					stopLotus.setFlyOut();
					stopLotus = null;
				}
			}
			if(enableChangeSpeed){
				enableChangeSpeed =false;
				if(this.flySprite.getVelocityX()>0){
					this.flySprite.setVelocityX(-this.flySprite.mSpeedX);
				}else{
					this.flySprite.setVelocityX(this.flySprite.mSpeedX);
				}
				if(this.flySprite.getVelocityY()>0){
					this.flySprite.setVelocityY(-this.flySprite.mSpeedY);
				}else{
					this.flySprite.setVelocityY(this.flySprite.mSpeedY);
				}
				this.flySprite.setFlyRandom();
			}
		}
	}

	/**
	 * Stops any landing or respawn animation still running on the sprite.
	 */
	public void clearModifer(){
		flySprite.clearShapeModifiers();
	}


}
