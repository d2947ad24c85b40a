/*
 * Level button that, when clicks are allowed, sets a 4 by 3 board, deals it through ustaw_plansze
 * and switches to the game scene; touches are always consumed.
 */
package com.fenrotia.MemoryAnimals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

class LevelButton4 extends Sprite {
    final MemoryGameActivity activity;

    LevelButton4(MemoryGameActivity pActivity, float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        activity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (activity.mPlayerMozeKlikac) {
            // 4 × 3 gives 12 cells and 6 pairs, placed from StartX 138 − 128 = 10 and StartY 160 −
            // 96 = 64.
            activity.PlanszaX = 4;
            activity.PlanszaY = 3;
            activity.ustaw_plansze();
            activity.getEngine().setScene(activity.gameScene);
        }
        return true;
    }
}
