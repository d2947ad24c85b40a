/*
 * Keeps only a reference to the activity and, when run, removes each of mLevelSprite1 to
 * mLevelSprite9 from the activity's levelScene in turn. It keeps no state of its own and returns
 * nothing, so repeated runs act on whatever sprites the activity then holds.
 */
package com.fenrotia.MemoryAnimals;

/**
 * Removes nine level buttons from levelScene. Each is detached, so it is no longer drawn, and
 * unregistered, so its area no longer takes touches.
 */
class DetachLevelButtonsRunnable implements Runnable {

        /**
         * Read at run time, not at construction, so the sprites removed are whichever ones the
         * activity holds when run is called.
         */
        final MemoryGameActivity activity;

    /**
     * Stores the activity only; nothing leaves the scene until run is called.
     */
    DetachLevelButtonsRunnable(MemoryGameActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void run() {
        activity.levelScene.detachChild(activity.mLevelSprite1);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite1);

        activity.levelScene.detachChild(activity.mLevelSprite2);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite2);

        activity.levelScene.detachChild(activity.mLevelSprite3);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite3);

        activity.levelScene.detachChild(activity.mLevelSprite4);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite4);

        activity.levelScene.detachChild(activity.mLevelSprite5);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite5);

        activity.levelScene.detachChild(activity.mLevelSprite6);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite6);

        activity.levelScene.detachChild(activity.mLevelSprite7);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite7);

        activity.levelScene.detachChild(activity.mLevelSprite8);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite8);

        activity.levelScene.detachChild(activity.mLevelSprite9);
        activity.levelScene.unregisterTouchArea(activity.mLevelSprite9);
    }

}
