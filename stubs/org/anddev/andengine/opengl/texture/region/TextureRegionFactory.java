// Stand-in for AndEngine GLES1 (not on Maven Central): makes regions from assets under a base
// path, sized by the asset's image. The place in the texture only matters to a renderer.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Unlike AndEngine, this takes a path not ending in '/' without throwing.
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath) {
		// Unlike AndEngine, the texture is not given the asset as a source here.
		final AssetTextureSource source = new AssetTextureSource(pContext, sAssetBasePath + pAssetPath);
		return new TextureRegion(source.getWidth(), source.getHeight());
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		return createFromAsset(pTexture, pContext, pAssetPath);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final AssetTextureSource source = new AssetTextureSource(pContext, sAssetBasePath + pAssetPath);
		return new TiledTextureRegion(source.getWidth(), source.getHeight(), pTileColumns, pTileRows);
	}
}
