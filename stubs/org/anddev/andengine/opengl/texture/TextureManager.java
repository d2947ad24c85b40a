// Stand-in for AndEngine GLES1 (not on Maven Central): records the textures to load; no GL here.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;

public class TextureManager {
	private final ArrayList<Texture> mTexturesToLoad = new ArrayList<Texture>();

	public void loadTexture(final Texture pTexture) {
		// This adds duplicates; AndEngine skips a texture it already manages.
		this.mTexturesToLoad.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		this.mTexturesToLoad.addAll(Arrays.asList(pTextures));
	}
}
