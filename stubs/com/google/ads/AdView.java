// Stand-in for the old AdMob SDK (com.google.ads, not on Maven Central): the ad service is not
// rebuilt. The banner is an empty layout of its ad size that keeps its unit id and last request;
// loadAd asks no network.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	private final AdSize mAdSize;
	private final String mAdUnitId;
	private AdRequest mLastRequest;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		this.mAdSize = pAdSize;
		this.mAdUnitId = pAdUnitId;
	}

	/**
	 * Only records the request, whereas the AdMob AdView would fetch and show an ad.
	 */
	public void loadAd(final AdRequest pAdRequest) {
		this.mLastRequest = pAdRequest;
	}

	public AdRequest getLastRequest() {
		return this.mLastRequest;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension(resolveSize(Math.round(this.mAdSize.getWidth() * density), pWidthMeasureSpec),
				resolveSize(Math.round(this.mAdSize.getHeight() * density), pHeightMeasureSpec));
	}
}
