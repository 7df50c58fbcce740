/* Stand-in for the outside ad SDK's interstitial ad. */
package com.mediav.ads.sdk.interfaces;

import android.app.Activity;

public interface IMvInterstitialAd {
	void setAdEventListener(IMvAdEventListener listener);

	void showAds(Activity activity);
}
