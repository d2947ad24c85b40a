/*
 * Level button that, when clicks are allowed, sets a 2 by 3 board, deals it through ustaw_plansze
 * and shows the game scene; the touch is always consumed.
 */
package com.fenrotia.MemoryAnimals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

class LevelButton1 extends Sprite {
	
	final MemoryGameActivity activity;

    LevelButton1(MemoryGameActivity pActivity, float pX, float pY,
            TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        activity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
       
    	if (activity.mPlayerMozeKlikac) {
    		// 2 × 3 gives 6 cells, so ustaw_plansze draws 3 pairs and puts the first cell at
    		// StartX 138 − 64 = 74, StartY 160 − 96 = 64.
    		activity.PlanszaX = 2;
            activity.PlanszaY = 3;
            activity.ustaw_plansze();
            activity.getEngine().setScene(activity.gameScene);
        }
        return true;
    }
}
