// Stand-in for AndEngine GLES1 (not on Maven Central): the packing builder, with its spacing.
package org.anddev.andengine.opengl.texture.builder;

public class BlackPawnTextureBuilder implements ITextureBuilder {
	/**
	 * This ignores the spacing, which AndEngine keeps between packed regions.
	 */
	public BlackPawnTextureBuilder(final int pTextureSourceSpacing) {
	}
}
