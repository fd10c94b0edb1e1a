// Stand-in for the analytics service, which is not rebuilt: each page is only written to the log.
package com.google.android.apps.analytics;

import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void trackPageView(String pPage) {
		Log.i("Analytics", pPage);
	}
}
