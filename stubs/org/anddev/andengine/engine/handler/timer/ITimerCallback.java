// Stand-in for AndEngine GLES1 (not on Maven Central): what a TimerHandler calls back.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
