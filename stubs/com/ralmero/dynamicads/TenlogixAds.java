// Stand-in for the TenlogixAds ad SDK (not served here): it shows no ads and accepts every call, with or
// without initTenlogixAds. The exit ad is where the game leaves the app, so getExitAd ends the activity.
package com.ralmero.dynamicads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class TenlogixAds {
	public static final int ScreenOrientation_Portrait = 1;

	public static void enableAds(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g, boolean h) {
	}

	public static void initTenlogixAds(Context context, String publisher, boolean testMode, int orientation) {
	}

	public static void onCreate(Activity activity, FrameLayout adsLayout, String place, ImageView closeButton) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void dismissAll() {
	}

	public static void getInterestitial(String place, Activity activity) {
		Log.i("TenlogixAds", "no interstitial at " + place);
	}

	public static void getExitAd(String place, Activity activity) {
		activity.finish();
	}

	public static boolean isAppRatedByUser() {
		return false;
	}
}
