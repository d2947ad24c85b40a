/*
 * Level button that, when clicks are allowed, sets a 4 by 4 board, deals it through ustaw_plansze
 * and switches to the game scene; touches are always consumed.
 */
package com.fenrotia.MemoryAnimals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

class LevelButton5 extends Sprite {
    final MemoryGameActivity activity;

    LevelButton5(MemoryGameActivity pActivity, float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        activity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (activity.mPlayerMozeKlikac) {
            // 4 × 4 gives 16 cells and 8 pairs, with the first cell at StartX 138 − 128 = 10 and
            // StartY 160 − 128 = 32.
            activity.PlanszaX = 4;
            activity.PlanszaY = 4;
            activity.ustaw_plansze();
            activity.getEngine().setScene(activity.gameScene);
        }
        return true;
    }
}
