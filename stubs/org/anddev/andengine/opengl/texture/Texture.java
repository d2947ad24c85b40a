// Stand-in for AndEngine GLES1 (not on Maven Central): a texture; without a renderer nothing is
// uploaded, and its regions take their sizes from their assets.
package org.anddev.andengine.opengl.texture;

public class Texture {
	/**
	 * This takes any size; AndEngine throws unless both are powers of two.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
