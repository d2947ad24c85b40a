/*
 * Card sprite that, when touched while the activity allows clicks and fewer than two cards are
 * turned, stores its position in the activity's shared arrays and hides itself at x -64. It also
 * turns about its vertical axis instead of the screen normal.
 */
package com.fenrotia.MemoryAnimals;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

class CardSprite extends Sprite {
    final MemoryGameActivity activity;

    CardSprite(MemoryGameActivity pActivity, float pX, float pY, TextureRegion pTextureRegion)
    {
        super(pX, pY, pTextureRegion);
        activity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        // The x != -64 test skips a card already moved aside, so one card cannot fill both slots,
        // and the count test keeps the write index at 0 or 1.
        if(activity.mPlayerMozeKlikac && activity.mOdwroconych < 2 && getX() != -64F)
        {
            activity.mOdwroconyY[activity.mOdwroconych] = getX();
            activity.mOdwroconyX[activity.mOdwroconych] = getY();
            activity.mOdwroconych++;
            setPosition(-64F, 0.0F);
        }
        return true;
    }

    @Override
    protected void applyRotation(GL10 pGL)
    {
        float rotation = mRotation;
        if(rotation != 0.0F)
        {
            float rotationCenterX = mRotationCenterX;
            float rotationCenterY = mRotationCenterY;
            pGL.glTranslatef(rotationCenterX, rotationCenterY, 0.0F);
            // Translating to the rotation centre, rotating about axis (0,1,0) and translating back
            // makes the card pivot around its own vertical centre line.
            pGL.glRotatef(rotation, 0.0F, 1.0F, 0.0F);
            pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0.0F);
        }
    }

    @Override
    protected void drawVertices(GL10 pGL, Camera pCamera)
    {
        super.drawVertices(pGL, pCamera);
        // Culling is switched on after the quad is drawn, so it stays on for whatever is drawn
        // next.
        GLHelper.enableCulling(pGL);
    }
}
