/*
 * Reports a page view with the given name to the shared analytics tracker.
 */
package com.nordelio.games.common;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class GoogleAnalyticsUtils {

	public static void setTracker(String pPage) {
		GoogleAnalyticsTracker.getInstance().trackPageView(pPage);
	}
}
