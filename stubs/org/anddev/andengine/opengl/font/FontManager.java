// Stand-in for AndEngine GLES1 (not on Maven Central): records the fonts to load; no GL here.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFontsToLoad = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFontsToLoad.add(pFont);
	}
}
