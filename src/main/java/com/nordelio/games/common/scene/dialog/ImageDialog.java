/*
 * Shows one scaled image with a close button under it, both centred on the camera as a single
 * block; the button has id 0.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * An image (the help when null) with a close button under it that calls onImageDialogCancelBtn.
 */
public class ImageDialog extends BaseDialog {

	public ImageDialog(int pLayerCount, Camera pCamera, TextureRegion pImage, float pScale, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext);
		// pScale multiplies the shared scale, so 0.5 at scale 1.5 draws the image at 0.75.
		BaseSprite image = new BaseSprite(0, 0, pScale * mRale,
				pImage == null ? getRegion(CommonResource.TEXTURE.HELP) : pImage, false);
		TextureRegion close = getRegion(CommonResource.TEXTURE.BUTTON_CLOSE);
		// The image and the button are centred together.
		float y = (CommonConst.CAMERA_HEIGHT - image.getHeight() - (GAP + close.getHeight()) * mRale) / 2;
		image.setPosition((CommonConst.CAMERA_WIDTH - image.getWidth()) / 2, y);
		getBottomLayer().addEntity(image);
		addButton(close, (CommonConst.CAMERA_WIDTH - close.getWidth() * mRale) / 2,
				y + image.getHeight() + GAP * mRale, 0);
	}

	@Override
	protected void onButton(F2FScene pScene, int pId) {
		pScene.onImageDialogCancelBtn();
	}
}
