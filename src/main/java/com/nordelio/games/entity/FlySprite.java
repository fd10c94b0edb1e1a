/*
 * Animates a fly that wanders the map with randomly changing velocity, bounces off the map edges
 * and turns to face its heading. moveEnable selects the per-frame behaviour: 4 holds it still with
 * no rotation, and 5 runs setFlySpeed. After that logic, setFlyPosotion realigns four edge lines
 * to the scaled bounds and rotation so FlyEntity can test collisions. setFly, setFlyStop and
 * setFlyCatched switch the mode, animation frames and scale together.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class FlySprite extends BaseAnimatedSprite {

	/**
	 * Largest speed per axis. Random picks fall between half of it and the full value, and the
	 * constructor replaces these defaults.
	 */
	public float mSpeedX=40;
	public float mSpeedY=40;
	public long mStartTime =0;
	public int moveEnable = 5;
	public int flyTime = 5;
	public Line[] lineSide = new Line[4];
	public boolean enableShowLine = false;

	public float disValue = 1;
	public float raleValue = 1;


	/**
	 * Stays true until the first velocity pick, so that pick happens on the first setFlySpeed call
	 * whatever flyTime is.
	 */
	boolean isStart = true; 

	public FlySprite(float pX, float pY,float praleValue, float xSpeed,float ySpeed,
			TiledTextureRegion textureRegion, boolean pPostionEnble){

		super(pX, pY, praleValue, textureRegion, pPostionEnble);
		this.raleValue = praleValue;
		// The random position replaces the pX, pY already passed to the base constructor.
		float[] position = getRandomPosition();
		this.setPosition(position[0], position[1]);
		mSpeedX = xSpeed;
		mSpeedY = ySpeed;
		// moveEnable still holds its initial 5 here, so a new fly always starts moving.
		if(moveEnable !=4){
			setFlySpeed();
			setFly(5);
		}else{
			setFlyStop();
		}
		mStartTime = System.currentTimeMillis();
		float obstaclePX = getX() + disValue * raleValue;
		float obstaclePY = getY() + disValue * raleValue;
		float width = getWidth() - disValue * raleValue * 2;
		float height = getHeight() - disValue * raleValue * 2;
		this.lineSide[0] = new Line(obstaclePX, obstaclePY, obstaclePX,
				obstaclePY + height);
		this.lineSide[0].setVisible(enableShowLine);
		// Each line copies the rotation that setFlySpeed has just given the sprite.
		this.lineSide[0].setRotation(this.getRotation());
		this.lineSide[1] = new Line(obstaclePX, obstaclePY, obstaclePX + width,
				obstaclePY);
		this.lineSide[1].setVisible(enableShowLine);
		this.lineSide[1].setRotation(this.getRotation());
		this.lineSide[2] = new Line(obstaclePX + width, obstaclePY, obstaclePX
				+ width, obstaclePY + height);
		this.lineSide[2].setVisible(enableShowLine);
		this.lineSide[2].setRotation(this.getRotation());
		this.lineSide[3] = new Line(obstaclePX, obstaclePY + height, obstaclePX
				+ width, obstaclePY + height);
		this.lineSide[3].setVisible(enableShowLine);
		this.lineSide[3].setRotation(this.getRotation());


	}


	/**
	 * Loops frames 0-1 at 200 ms each at 75% scale. Any running animation is stopped first so the
	 * new one takes effect.
	 */
	public void setFlyStop(){
		moveEnable = 4;
		if (this.isAnimationRunning()) {
			this.stopAnimation();
		}
		this.animate(new long[] {200,200},0,1,true);
		setScale(.75f);
	}

	/**
	 * pMoveDirection is not read. This loops frames 1-2 at 150 ms each at full scale.
	 */
	public void setFly(int pMoveDirection ){
		moveEnable= 5;
		if (this.isAnimationRunning()) {
			this.stopAnimation();
		}
		this.animate(new long[] {150,150},1,2,true);
		setScale(1f);
	}

	/**
	 * Freezes the sprite on tile 0 with no animation. Mode 4 then zeroes velocity and rotation in
	 * every update.
	 */
	public void setFlyCatched(){
		moveEnable = 4;
		if (this.isAnimationRunning()) {
			this.stopAnimation();
		}
		this.setCurrentTileIndex(0);
		setScale(.75f);
	}


	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		switch (moveEnable) {
		// Velocity set elsewhere is overwritten with zero each frame while the fly is stopped or
		// caught.
		case 4:
			this.setVelocityX(0);
			this.setVelocityY(0);
			this.setRotation(0);
			break;
		case 5:
			setFlySpeed();
			break;
		default:
			break;
		}
		setFlyPosotion();
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * First clamps the position back into the map and points the velocity inward, which blocks a
	 * random change in that frame. Otherwise, on the first call or every flyTime seconds, it picks
	 * a new random velocity.
	 */
	public void setFlySpeed(){

		boolean enableChangeSpeed = true;

		//X軸方向

		if(this.mX<0){
			// Example: at x -3 with mSpeedX 40, x becomes 0, the velocity becomes +40, and the
			// sprite turns to face the new direction.
			this.setVelocityX(Math.abs(mSpeedX));
			this.setPosition(0,this.getY());
			float rangle = MathUtils.radToDeg((float) Math
					.atan2(Math.abs(mSpeedX), -this.getVelocityY()));
			this.setRotation(rangle);
			enableChangeSpeed = false;
		}else{
			if(this.mX>CommonConst.MAP_WIDTH){
				this.setVelocityX(-Math.abs(mSpeedX));
				this.setPosition(CommonConst.MAP_WIDTH,this.getY());
				float rangle = MathUtils.radToDeg((float) Math
						.atan2(-Math.abs(mSpeedX), -this.getVelocityY()));
				this.setRotation(rangle);
				enableChangeSpeed = false;
			}
		}

		//Y軸方向
		if(this.mY<0){
			this.setVelocityY(Math.abs(mSpeedY));
			this.setPosition(this.getX(),0);
			float rangle = MathUtils.radToDeg((float) Math
					.atan2(this.getVelocityX(), -this.getVelocityY()));
			this.setRotation(rangle);
			enableChangeSpeed = false;
		}else{
			if(this.mY>CommonConst.MAP_HEIGHT){
				this.setVelocityY(-Math.abs(mSpeedY));
				this.setPosition(this.getX(),CommonConst.MAP_HEIGHT);
				float rangle = MathUtils.radToDeg((float) Math
						.atan2(this.getVelocityX(), -this.getVelocityY()));
				this.setRotation(rangle);
				enableChangeSpeed = false;
			}
		}

		//改変可
		if((isStart || (System.currentTimeMillis()-mStartTime)>=flyTime*1000)&&enableChangeSpeed){
			isStart = false;

			// Each component gets a random sign and a size in [speed/2, speed]. Example: mSpeedX
			// 40 gives 20 to 40 in either direction.
			float speedX =  (MathUtils.random(0, 1)==0?-1:1) * MathUtils.random(mSpeedX/2, mSpeedX);
			float speedY =  (MathUtils.random(0, 1)==0?-1:1) * MathUtils.random(mSpeedY/2, mSpeedY);
			// speedX is updated along with the velocity so the rotation below matches the velocity
			// actually applied.
			if(this.mX<-this.getWidth()){
				this.setVelocityX(Math.abs(speedX));
				speedX = Math.abs(speedX);
			}else{
				if(this.mX > CommonConst.MAP_WIDTH+this.getWidth()+10){
					this.setVelocityX(-Math.abs(speedX));
					speedX = -Math.abs(speedX);
				}else{
					this.setVelocityX(speedX);
				}
			}
			if(this.mY<-this.getHeight()){
				this.setVelocityY(Math.abs(speedY));
				speedY = Math.abs(speedY);
			}else{
				if(this.mY > CommonConst.MAP_HEIGHT+this.getHeight()+10){
					this.setVelocityY(-Math.abs(speedY));
					speedY = -Math.abs(speedY);
				}else{
					this.setVelocityY(speedY);
				}
			}
			// Example: speeds (20, 20) give atan2(20, -20) = 135 degrees, pointing down-right.
			float rangle = MathUtils.radToDeg((float) Math
					.atan2(speedX, -speedY));
			this.setRotation(rangle);
			mStartTime = System.currentTimeMillis();
		}
	}

	/**
	 * Picks x in [10, MAP_WIDTH - 64*raleValue] and y in [15, MAP_HEIGHT - 80*raleValue]. Example:
	 * raleValue 1 leaves a 64 px margin at the right.
	 */
	public float[] getRandomPosition(){
		float[] retValue = new float[2];
		retValue[0] = MathUtils.random(10f,CommonConst.MAP_WIDTH-64*this.raleValue);
		retValue[1] = MathUtils.random(15f,CommonConst.MAP_HEIGHT-80*this.raleValue);
		return retValue;
	}



	/**
	 * Uses the scaled size, so the 0.75 stop scale shrinks this box. The inset is 1*raleValue, and
	 * each line takes the sprite's rotation.
	 */
	public void  setFlyPosotion(){
		float obstaclePX = getX() + disValue * raleValue;
		float obstaclePY = getY() + disValue * raleValue;
		float width = getWidthScaled() - disValue * raleValue * 2;
		float height =getHeightScaled() - disValue * raleValue * 2;
		this.lineSide[0]
				.setPosition(obstaclePX, obstaclePY, obstaclePX, obstaclePY
						+ height);
		this.lineSide[0].setRotation(this.getRotation());
		this.lineSide[1].setPosition(obstaclePX, obstaclePY, obstaclePX + width,
				obstaclePY);
		this.lineSide[1].setRotation(this.getRotation());
		this.lineSide[2].setPosition(obstaclePX + width, obstaclePY, obstaclePX
				+ width, obstaclePY + height);
		this.lineSide[2].setRotation(this.getRotation());
		this.lineSide[3].setPosition(obstaclePX, obstaclePY + height, obstaclePX
				+ width, obstaclePY + height);
		this.lineSide[3].setRotation(this.getRotation());
	}

	/**
	 * Turns the sprite to match its current velocity without changing that velocity.
	 */
	public void setFlyRandom(){
		float rangle = MathUtils.radToDeg((float) Math
				.atan2(this.getVelocityX(), -this.getVelocityY()));
		this.setRotation(rangle);
	}


	/**
	 * Rotation comes from the velocity the sprite already has, and the fly then jumps to a new
	 * random spot.
	 */
	public void riseFly(){
		float rangle = MathUtils.radToDeg((float) Math
				.atan2(this.getVelocityX(), -this.getVelocityY()));
		this.setRotation(rangle);
		float[] position = getRandomPosition();
		this.setPosition(position[0], position[1]);



	}












}
