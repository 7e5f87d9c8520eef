/*
 * Takes the BasePage whose id came in the Intent, shows the view that attach builds, and forwards
 * the activity's lifecycle calls to the page.
 */
package com.mob.bbssdk.gui.pages;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts one {@link BasePage} and forwards its lifecycle to it.
 */
public class PageActivity extends Activity {
	private BasePage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives 0, and no page is ever stored under 0.
		page = BasePage.take(getIntent().getIntExtra(BasePage.EXTRA_PAGE, 0));
		if (page == null) {
			// The page is gone with the process that showed it.
			finish();
			return;
		}
		// attach must run before page.onCreate so that the page's views exist when onCreate is
		// called.
		setContentView(page.attach(this));
		page.onCreate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// page stays null after the early finish, yet Android still calls onResume, onPause and
		// onDestroy, so each of them checks for null.
		if (page != null) {
			page.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (page != null) {
			page.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (page != null) {
			page.onDestroy();
		}
	}
}
