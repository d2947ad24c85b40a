/*
 * Level button that, when clicks are allowed, sets a 5 by 6 board, deals it through ustaw_plansze
 * and switches to the game scene; touches are always consumed.
 */
package com.fenrotia.MemoryAnimals;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

class LevelButton8 extends Sprite {

        final MemoryGameActivity activity;

    LevelButton8(MemoryGameActivity pActivity, float pX, float pY,
            TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        activity = pActivity;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (activity.mPlayerMozeKlikac) {
            // 5 × 6 gives 30 cells, so PlanszaX·PlanszaY/2 = 15 pairs are asked for, placed from
            // StartX 138 − 160 = −22 and StartY 160 − 192 = −32.
            activity.PlanszaX = 5;
            activity.PlanszaY = 6;
            activity.ustaw_plansze();
            activity.getEngine().setScene(activity.gameScene);
        }
        return true;
    }
}
