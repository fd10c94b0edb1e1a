/*
 * Tracks whether a fly rests on this leaf and a cooldown before another fly may land. stopFly
 * marks the leaf occupied and unavailable. setFlyOut empties it and starts the timer, and
 * onManagedUpdate makes it available again after stopUseTime seconds.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.base.BaseSprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LotusLeafSprite extends BaseSprite {


	
	public int loadFlyCount = 0;
	public boolean isMove = false;
	public boolean enableStop = true;
	public long stopTime = 0;
	public int stopUseTime = 10;
	public int mIndexX = 0;
	public int mIndexY = 0 ;
	
	/**
	 * xSpeed is not used. Width and height go to the base sprite.
	 */
	public LotusLeafSprite(float pX, float pY,float pWidth,float pHeight,float praleValue,
			float xSpeed,TextureRegion textureRegion, boolean pPostionEnble){
		super(pX, pY,pWidth,pHeight, praleValue, textureRegion, pPostionEnble);

	}
	
	public LotusLeafSprite(float pX, float pY,float praleValue,
			TextureRegion textureRegion, boolean pPostionEnble){
		super(pX, pY, praleValue, textureRegion, pPostionEnble);
	}
	
	public void setFlyOut(){
		loadFlyCount =0;
		stopTime = System.currentTimeMillis();
	}
	
	public void stopFly(){
		loadFlyCount = 1;
		enableStop = false;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The leaf must be empty and stopUseTime seconds must have passed. Example: freed at time
		// t, it is available again from t + 10000 ms.
		if(enableStop == false && loadFlyCount == 0 && (System.currentTimeMillis()-stopTime) >= stopUseTime*1000 ){
			enableStop = true;
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	
}
