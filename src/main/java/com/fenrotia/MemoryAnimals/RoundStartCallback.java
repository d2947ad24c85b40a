/*
 * One-shot timer callback on gameScene that removes its own handler, then enables player clicks
 * and marks the game running, the same flags the 0.5 s timer in ustaw_plansze sets.
 */
package com.fenrotia.MemoryAnimals;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

class RoundStartCallback
    implements ITimerCallback {

        final MemoryGameActivity activity;

    RoundStartCallback(MemoryGameActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler)
    {
    	activity.gameScene.unregisterUpdateHandler(pTimerHandler);
        activity.mPlayerMozeKlikac = true;
        activity.mGameRunning = true;
    }
}
