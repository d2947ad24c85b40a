// Stand-in for AndEngine GLES1 (not on Maven Central): packs a BuildableTexture's regions.
package org.anddev.andengine.opengl.texture.builder;

public interface ITextureBuilder {
	class TextureSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
