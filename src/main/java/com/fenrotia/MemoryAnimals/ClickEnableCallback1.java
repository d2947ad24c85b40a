/*
 * One-shot timer callback that removes its own handler from levelScene, so it fires once, and then
 * reopens player clicks on the activity.
 */
package com.fenrotia.MemoryAnimals;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

class ClickEnableCallback1 implements ITimerCallback {

        final MemoryGameActivity activity;

    ClickEnableCallback1(MemoryGameActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        activity.levelScene.unregisterUpdateHandler(pTimerHandler);
        activity.mPlayerMozeKlikac = true;
    }
}
