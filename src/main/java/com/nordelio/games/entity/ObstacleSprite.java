/*
 * Obstacle sprite that either holds still (mode 4) or wanders (mode 5), picking a random velocity
 * every flyTime seconds and bouncing back off the map edges. The constructor picks the starting
 * mode and, unless it is 4, an immediate velocity; each frame onManagedUpdate reapplies the mode's
 * speed rule and then moves the four outline lines to match the sprite. Those lines trace a
 * rectangle inset from the sprite bounds by disValue*raleValue on every side. For example, with
 * disValue 6, raleValue 1 and a 64-wide sprite, the outline starts 6 in and is 52 wide.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseSprite;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class ObstacleSprite extends BaseSprite {
	public float mSpeedX = 40;
	public float mSpeedY = 40;
	public long mStartTime = 0;
	/**
	 * Only 4 and 5 are handled in onManagedUpdate; any other value leaves velocity untouched.
	 */
	public int moveEnable = 0; // 4:静止 5:移动
	
	public Line[] lineSide = new Line[4]; //创建折线（组成一个柱子）
	public boolean enableShowLine = false; //是否显示线
	public float disValue = 6f;   //包围柱子的半径
	public float raleValue = 1f; //缩放值
	public int flyTime = 5; // xx 秒后 xx*1000 人物开始改变方向（速度）
	/**
	 * True until the first velocity change, so the first setFlySpeed call changes speed without
	 * waiting flyTime.
	 */
	boolean isStart = true;
	//////////////////////////////////////平动变量///////////////////////////////////////
	private float zhenfu; // 震幅
	private float pinlv; //频率
	private float step; //步径
	private float horizon; //水平位置
	private float y;
	public ObstacleSprite(float pX, float pY, float praleValue, float xSpeed, TextureRegion pTextureRegion,boolean pPostionEnble, int pMoveType) {
		super(pX, pY, praleValue, pTextureRegion,pPostionEnble);
		
		raleValue = praleValue;
		moveEnable = pMoveType;
		// Amplitude lands in [0.3, 0.6) and frequency in [0.03, 0.06).
		zhenfu = (float) (Math.random() * 3 + 3) / 10;
		pinlv = (float) (Math.random() * 3 + 3) / 100;

		step = 0;
		horizon = pY;
		mSpeedX = xSpeed; // 初始化速度
		// Both axes share the same top speed.
		mSpeedY = mSpeedX; // 初始化速度

		if(moveEnable != 4){
			setFlySpeed();
		}else{
			moveEnable = 4;
		}
		
		mStartTime = System.currentTimeMillis();
		
		/*********************一组折线包围一个柱子**********************/
		float obstaclePX = getX()+disValue*raleValue;
		float obstaclePY = getY()+disValue*raleValue;
		float width = getWidth()-disValue*raleValue*2f;
		float height = getHeight()-disValue*raleValue*2f;
		lineSide[0] = new Line(obstaclePX, obstaclePY,obstaclePX,obstaclePY+(height));
		lineSide[0].setVisible(enableShowLine);
		
		lineSide[1] = new Line(obstaclePX, obstaclePY,obstaclePX+width,obstaclePY);
		lineSide[1].setVisible(enableShowLine);
		
		lineSide[2] = new Line(obstaclePX+width, obstaclePY,obstaclePX+width,obstaclePY+height);
		lineSide[2].setVisible(enableShowLine);
		
		lineSide[3] = new Line(obstaclePX, obstaclePY+height,obstaclePX+width,obstaclePY+height);
		lineSide[3].setVisible(enableShowLine);

	}

	/**
	 * The lines are repositioned every frame, whatever the mode.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// 此处添加运动逻辑
		switch (moveEnable) {
		case 4:
			// Velocity is zeroed on each frame while in mode 4, undoing any earlier wander speed.
			setVelocityX(0f);
			setVelocityY(0f);
			break;
		case 5:
			setFlySpeed();
			break;
		default:
			break;
		}
		setObstaclePosotion();
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void setObstaclePosotion(){
		float obstaclePX = getX()+disValue*raleValue;
		float obstaclePY = getY()+disValue*raleValue;
		float width = getWidth()-disValue*raleValue*2f;
		float height = getHeight()-disValue*raleValue*2f;
		lineSide[0].setPosition(obstaclePX, obstaclePY,obstaclePX,obstaclePY+(height));
		lineSide[1].setPosition(obstaclePX, obstaclePY,obstaclePX+width,obstaclePY);
		lineSide[2].setPosition(obstaclePX+width, obstaclePY,obstaclePX+width,obstaclePY+height);
		lineSide[3].setPosition(obstaclePX, obstaclePY+height,obstaclePX+width,obstaclePY+height);
	}
	
	public float getRandomPositionY(){
		// Y is kept below the map bottom by 70 scaled units, so with raleValue 1 the range is 15
		// to MAP_HEIGHT-70.
		return MathUtils.random(15, CommonConst.MAP_HEIGHT-70*raleValue);
	}
	
	public void setSpeedXZero(){
		// Both axes stop on the next update, not just X.
		moveEnable = 4;
	}
	/*
	 * 该方法体中加入物体飞行算法
	 */
	public void setFlySpeed(){
		float speedX;
		float speedY;
		boolean enableChangeSpeed = true;
		// Hidden sprites keep their current velocity.
		if(this.isVisible()){
			//检测边界
			if(mX < 0){
				this.setVelocityX(Math.abs(mSpeedX));
				this.setPosition(0, this.getY());
				enableChangeSpeed = false;
			}else if(mX > CommonConst.MAP_WIDTH){
				this.setVelocityX(-Math.abs(mSpeedX));
				this.setPosition(CommonConst.MAP_WIDTH, this.getY());
				enableChangeSpeed = false;
			} 
			
			if(mY < 0){
				this.setVelocityY(Math.abs(mSpeedY));
				this.setPosition(this.getX(), 0);
				enableChangeSpeed = false;
			}else if(mY > CommonConst.MAP_HEIGHT){
				this.setVelocityY(-Math.abs(mSpeedY));
				this.setPosition(this.getX(), CommonConst.MAP_HEIGHT);
				enableChangeSpeed = false;
			} 
			
			// A new speed is drawn at most once per flyTime*1000 ms, for example every 5000 ms by
			// default.
			if(isStart || ((System.currentTimeMillis()-mStartTime) >= (flyTime*1000))){
				if(enableChangeSpeed){
					//改变速度，方向按5秒改变一次
					isStart = false;
					 // Magnitude is between half and full top speed with a random sign. With
					 // mSpeedX 40 this gives -40..-20 or 20..40.
					 speedX = (MathUtils.random(0, 1) == 0?-1:1)*MathUtils.random(mSpeedX/2, mSpeedX);
					 speedY = (MathUtils.random(0, 1) == 0?-1:1)*MathUtils.random(mSpeedY/2, mSpeedY);
					//模块边界
					if((mX < -this.getWidth())){
						this.setVelocityX(Math.abs(speedX));
					}else if(mX > (CommonConst.MAP_WIDTH+this.getWidth()+10)){
						this.setVelocityX(-Math.abs(speedX));
						speedX = -Math.abs(speedX);
					}else{
						this.setVelocityX(speedX);
					}
					
					if(mY < -this.getHeight()){
						this.setVelocityY(Math.abs(speedY));
					}else if(mY > (CommonConst.MAP_HEIGHT+this.getHeight()+10)){
						this.setVelocityY(-Math.abs(speedY));
						speedY = -Math.abs(speedY);
					}else{
						this.setVelocityY(speedY);
					}
					// Restarting the timer only after a real change keeps the interval measured
					// from the last new heading.
					mStartTime = System.currentTimeMillis();
				}				
			}
		}
	}
}
