// Stand-in for the ad SDK's AdListener (no ad network here): the callback the game overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
