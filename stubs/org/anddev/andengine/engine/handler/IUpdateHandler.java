// Stand-in for AndEngine GLES1 (not on Maven Central): called on every engine update.
package org.anddev.andengine.engine.handler;

/**
 * Lacks reset(), which AndEngine's IUpdateHandler also declares.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
