// Stand-in for the old AdMob SDK (com.google.ads, not on Maven Central): an ad request and the
// devices it marks as test devices.
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> mTestDevices = new LinkedHashSet<String>();

	public void addTestDevice(final String pTestDevice) {
		this.mTestDevices.add(pTestDevice);
	}

	public Set<String> getTestDevices() {
		return this.mTestDevices;
	}
}
