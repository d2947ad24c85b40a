// Stand-in for AndEngine GLES1 (not on Maven Central): sizes the render surface to the largest
// rectangle of the given aspect ratio that fits.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		// Unlike AndEngine, which throws unless both measure specs are EXACTLY, this stub takes
		// any measure mode.
		final int width = MeasureSpec.getSize(pWidthMeasureSpec);
		final int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if ((float) width / height < this.mRatio) {
			pRenderSurfaceView.setMeasuredDimensionProxy(width, Math.round(width / this.mRatio));
		} else {
			pRenderSurfaceView.setMeasuredDimensionProxy(Math.round(height * this.mRatio), height);
		}
	}
}
