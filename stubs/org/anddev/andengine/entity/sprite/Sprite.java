// Stand-in for AndEngine GLES1 (not on Maven Central): a sprite the size of its texture region,
// scaled and turned about its centre. Nothing calls the GL methods without a renderer.
package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity {
	private final float mWidth;
	private final float mHeight;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	protected Sprite(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mRotationCenterX = pWidth * 0.5f;
		this.mRotationCenterY = pHeight * 0.5f;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** Whether the shown rectangle, scaled about the sprite's centre, holds the point. */
	public boolean contains(final float pX, final float pY) {
		// Rotation is ignored here, unlike AndEngine, whose contains test uses the sprite's fully
		// transformed corners.
		return Math.abs(pX - (this.mX + this.mWidth * 0.5f)) <= this.mWidth * this.mScale * 0.5f
				&& Math.abs(pY - (this.mY + this.mHeight * 0.5f)) <= this.mHeight * this.mScale * 0.5f;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	protected void applyRotation(final GL10 pGL) {
		if (this.mRotation != 0) {
			pGL.glTranslatef(this.mRotationCenterX, this.mRotationCenterY, 0);
			pGL.glRotatef(this.mRotation, 0, 0, 1);
			pGL.glTranslatef(-this.mRotationCenterX, -this.mRotationCenterY, 0);
		}
	}

	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		pGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
