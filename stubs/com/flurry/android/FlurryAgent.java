// Stand-in for the Flurry analytics SDK (not served here): it only logs what the game reports.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		Log.i("Flurry", "session start " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i("Flurry", "session end " + context.getClass().getSimpleName());
	}

	public static void setUseHttps(boolean useHttps) {
	}

	public static void logEvent(String event) {
		Log.i("Flurry", event);
	}

	public static void logEvent(String event, boolean timed) {
		Log.i("Flurry", event);
	}

	public static void onPageView() {
	}
}
