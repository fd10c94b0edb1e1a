/*
 * Draws an inset rectangle of four Line objects around the sprite, so other lines can be tested
 * against its edges. The constructor builds the lines, and onManagedUpdate moves them each frame
 * so the rectangle follows the sprite. collidesWithLine reports a hit when the given line crosses
 * any of the four edges.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.base.BaseSprite;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BarriersSprite extends BaseSprite {



	public int moveEnable = 0;
	public Line[] lineSide = new Line[4];
	public boolean enableShowLine = false;

	/**
	 * Inset of the edge rectangle from each side, scaled by raleValue. Example: disValue 6 and
	 * raleValue 1.5 give a 9 px inset, so a 100x80 sprite gets an 82x62 box starting at (x+9,
	 * y+9).
	 */
	public float disValue = 6;
	public float raleValue = 1;

	public boolean isMove = false;





	public BarriersSprite(float pX, float pY,float praleValue,
			TextureRegion textureRegion, boolean pPostionEnble){
		super(pX, pY, praleValue, textureRegion, pPostionEnble);
		this.raleValue = praleValue;
		// The lines start invisible because enableShowLine is still false here. Index 0 is the
		// left edge, 1 the top, 2 the right and 3 the bottom.
		float obstaclePX = getX() + disValue * raleValue;
		float obstaclePY = getY() + disValue * raleValue;
		float width = getWidth() - disValue * raleValue * 2;
		float height = getHeight() - disValue * raleValue * 2;
		this.lineSide[0] = new Line(obstaclePX, obstaclePY, obstaclePX,
				obstaclePY + height);
		this.lineSide[0].setVisible(enableShowLine);
		this.lineSide[1] = new Line(obstaclePX, obstaclePY, obstaclePX + width,
				obstaclePY);
		this.lineSide[1].setVisible(enableShowLine);
		this.lineSide[2] = new Line(obstaclePX + width, obstaclePY, obstaclePX
				+ width, obstaclePY + height);
		this.lineSide[2].setVisible(enableShowLine);
		this.lineSide[3] = new Line(obstaclePX, obstaclePY + height, obstaclePX
				+ width, obstaclePY + height);
		this.lineSide[3].setVisible(enableShowLine);
	}


	@Override
	protected void onManagedUpdate(final float pSecondsElapsed){
		// Realigns the edge lines with the sprite's current position every frame.
		setObstaclePosotion();
		super.onManagedUpdate(pSecondsElapsed);
	}



	/**
	 * Uses getWidth/getHeight, the unscaled size, so scaling this sprite does not shrink its edge
	 * box.
	 */
	public void setObstaclePosotion(){
		float obstaclePX = getX() + disValue * raleValue;
		float obstaclePY = getY() + disValue * raleValue;
		float width = getWidth() - disValue * raleValue * 2;
		float height = getHeight() - disValue * raleValue * 2;
		this.lineSide[0].setPosition(obstaclePX, obstaclePY, obstaclePX,
				obstaclePY + height);
		this.lineSide[1].setPosition(obstaclePX, obstaclePY, obstaclePX + width,
				obstaclePY);
		this.lineSide[2].setPosition(obstaclePX + width, obstaclePY, obstaclePX
				+ width, obstaclePY + height);
		this.lineSide[3].setPosition(obstaclePX, obstaclePY + height, obstaclePX
				+ width, obstaclePY + height);
	}


	/**
	 * Returns true at the first edge that pLine intersects. Null slots are skipped, and a null
	 * array gives false.
	 */
	public boolean collidesWithLine(Line pLine){
		boolean retValue = false;
		if(this.lineSide == null){
			return retValue;
		}
		for(int i = 0;i < this.lineSide.length;i++){
			if(this.lineSide[i] != null){
				if(pLine.collidesWith(this.lineSide[i])){
					return true;
				}
			}
		}
		return retValue;
	}


}
