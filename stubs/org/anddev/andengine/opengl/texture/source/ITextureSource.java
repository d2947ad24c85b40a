// Stand-in for AndEngine GLES1 (not on Maven Central): an image with a size.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	int getWidth();

	int getHeight();
}
