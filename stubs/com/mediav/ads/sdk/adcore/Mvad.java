/*
 * Stand-in for the outside ad SDK (an ad service is not rebuilt). A shown ad is a plain view over
 * the activity: a tap on "AD" reaches the listener's onAdviewClicked, a tap on "X" closes it.
 */
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mediav.ads.sdk.interfaces.IMvAdEventListener;
import com.mediav.ads.sdk.interfaces.IMvInterstitialAd;

public class Mvad {
	public static IMvInterstitialAd showInterstitial(Activity activity, String adId, boolean test) {
		return new IMvInterstitialAd() {
			private IMvAdEventListener listener;
			private View view;

			public void setAdEventListener(IMvAdEventListener listener) {
				this.listener = listener;
			}

			public void showAds(Activity activity) {
				if (view == null || view.getContext() != activity) {
					LinearLayout box = new LinearLayout(activity);
					box.setOrientation(LinearLayout.VERTICAL);
					box.setBackgroundColor(Color.rgb(255, 220, 80));
					TextView close = label(activity, "X");
					close.setOnClickListener(v -> {
						((ViewGroup) view.getParent()).removeView(view);
						if (listener != null)
							listener.onAdviewClosed();
					});
					box.addView(close, new LinearLayout.LayoutParams(-1, 40));
					TextView ad = label(activity, "AD");
					ad.setOnClickListener(v -> {
						if (listener != null)
							listener.onAdviewClicked();
					});
					box.addView(ad, new LinearLayout.LayoutParams(-1, 160));
					view = box;
				}
				if (view.getParent() == null) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(240, 200, Gravity.CENTER);
					activity.addContentView(view, params);
					if (listener != null)
						listener.onAdviewGotAdSucceed();
				}
			}
		};
	}

	public static void showBanner(ViewGroup layout, Activity activity, String adId, boolean test) {
		TextView banner = label(activity, "AD");
		banner.setBackgroundColor(Color.rgb(255, 220, 80));
		layout.addView(banner, new LinearLayout.LayoutParams(-1, 50));
	}

	private static TextView label(Activity activity, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
