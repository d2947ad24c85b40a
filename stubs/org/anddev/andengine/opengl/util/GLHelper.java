// Stand-in for AndEngine GLES1 (not on Maven Central): GL state helpers, called only by a renderer.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
	public static void enableCulling(final GL10 pGL) {
		// This enables culling on every call; AndEngine skips it when culling is already on.
		pGL.glEnable(GL10.GL_CULL_FACE);
	}
}
