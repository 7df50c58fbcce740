/* Stand-in for the outside ad SDK's ad event listener. */
package com.mediav.ads.sdk.interfaces;

public interface IMvAdEventListener {
	void onAdviewGotAdFail();

	void onAdviewGotAdSucceed();

	void onAdviewIntoLandpage();

	void onAdviewDismissedLandpage();

	void onAdviewClosed();

	void onAdviewDestroyed();

	void onAdviewClicked();
}
