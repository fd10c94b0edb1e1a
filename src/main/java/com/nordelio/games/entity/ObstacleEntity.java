/*
 * Holds one obstacle's sprite and flags. createEntity adds the sprite and its four edge lines to a
 * scene layer and must run before the other methods. catchObstacle stops horizontal motion once
 * and marks the obstacle removed, setObstacleDisLotus reverses velocity for movable obstacles, and
 * collidesWithLine tests a line against the edges.
 */
package com.nordelio.games.entity;

import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ObstacleEntity {
	public boolean enableTuch = true;
	public boolean isRemoved = false;
	public float raleValue;
	public float PX;
	public float PY;
	public int indexPX;
	public int indexPY;
	public float mAlpha;
	public float speedX = 10;
	public int direction = 5;
	public boolean enableChangeSpeed = true;
	public boolean isChangeSpeed = false;

	public int score;
	public int layerIndex;
	public GameScene scene;
	public ObstacleSprite obstacleSprite;
	public TextureRegion textureRegion;

	public ObstacleEntity(float pX,float pY,int pLayerIndex,GameScene pScene
			,TextureRegion pTextureRegion,float pRaleValue,int pIndexPX,int pIndexPY,int pDirection){
		PX = pX;
		PY = pY;
		layerIndex = pLayerIndex;
		scene = pScene;
		textureRegion = pTextureRegion;
		raleValue = pRaleValue;
		indexPX = pIndexPX;
		indexPY = pIndexPY;
		// Direction 0 maps to 4, which setObstacleDisLotus treats as not reversible. Any other
		// value keeps the default 5.
		if(pDirection ==0){
			direction = 4;
		}
	}

	public void createEntity(){
		// The texture region is cloned so each sprite gets its own region object.
		obstacleSprite = new ObstacleSprite(PX,PY,raleValue,speedX,textureRegion.clone(),false,direction);
		// Stores the sprite's starting alpha.
		mAlpha = obstacleSprite.getAlpha();
		scene.getLayer(layerIndex).addEntity(obstacleSprite);
		scene.getLayer(layerIndex).addEntity(obstacleSprite.lineSide[0]);
		scene.getLayer(layerIndex).addEntity(obstacleSprite.lineSide[1]);
		scene.getLayer(layerIndex).addEntity(obstacleSprite.lineSide[2]);
		scene.getLayer(layerIndex).addEntity(obstacleSprite.lineSide[3]);
	}

	public void catchObstacle(){
		if(isRemoved == false ){
			// The isRemoved guard means only the first call acts.
			obstacleSprite.setSpeedXZero();
			isRemoved = true;
		}
	}

	public void disShowObstacle(){
		obstacleSprite.setVisible(false);
	}

	/**
	 * Shows the sprite again but leaves isRemoved true, so catchObstacle and setObstacleDisLotus
	 * stay inactive.
	 */
	public void rectObstacle(){
		isRemoved = true;
		obstacleSprite.setVisible(true);

	}

	public boolean collidesWithLine(Line pLine){
		boolean retValue = false;
		if(this.obstacleSprite == null || this.obstacleSprite.lineSide == null){
			return retValue;
		}
		for(int i = 0;i < this.obstacleSprite.lineSide.length;i++){
			if(this.obstacleSprite.lineSide[i] != null){
				if(pLine.collidesWith(this.obstacleSprite.lineSide[i])){
					return true;
				}
			}
		}
		return retValue;
	}

	public void setObstacleDisLotus(){
		// Each component flips sign using the mSpeedX/mSpeedY magnitude. A zero component counts
		// as not positive and becomes +mSpeedY, and since enableChangeSpeed is never cleared here,
		// every call reverses again.
		if(isRemoved ==false && enableChangeSpeed && direction !=4){
			if(this.obstacleSprite.getVelocityX()>0){
				this.obstacleSprite.setVelocityX(-this.obstacleSprite.mSpeedX);
			}else{
				this.obstacleSprite.setVelocityX(this.obstacleSprite.mSpeedX);
			}
			if(this.obstacleSprite.getVelocityY()>0){
				this.obstacleSprite.setVelocityY(-this.obstacleSprite.mSpeedY);
			}else{
				this.obstacleSprite.setVelocityY(this.obstacleSprite.mSpeedY);
			}
		}
	}

	public void setObstacleChangeFlg(){

	}
}
