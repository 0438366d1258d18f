/*
 * Checks the pop-ups that the main menu starts on every later launch with the agreement and
 * English stored, and how each is turned off. The pop-ups are the newsletter form, the rating
 * request and the other-apps screen. next() gives the newest start first, so tests reach a given
 * pop-up by discarding the newer ones with bare next() calls.
 */
package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welvalix.bodydots.lite.preference.options.SharedOptions;
import com.welvalix.bodydots.lite.values.Extras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest extends AppFlow {

	/**
	 * This is the menu row that opens AcMyApps with its "don't show" link hidden.
	 */
	private static final int MORE_APPS_ROW = 12;

	@Before
	public void agreedInEnglish() {
		SharedOptions.savePreferences(app(), "KEY_EULA", true);
		SharedOptions.savePreferences(app(), "language_key", "en");
	}

	/** The pop-ups that a main menu, as a later launch opens it, starts: the newest first. */
	private static String popups() {
		launch();
		follow(AcMainMenu.class);
		StringBuilder started = new StringBuilder();
		for (Intent i; (i = next()) != null;) {
			// Short class names are relative to the package, so each start adds a name such as
			// ".AcNewspaper".
			started.append(i.getComponent().getShortClassName());
		}
		return started.toString();
	}

	@Test
	public void everyMenuStartsThePopupsUntilEachIsDismissedForGood() {
		// Following the menu opens no pop-up, so no flag is set and the second launch starts the
		// same three.
		assertEquals(".AcNewspaper.AcRateMeWith5Stars.AcMyApps", popups());
		assertEquals(".AcNewspaper.AcRateMeWith5Stars.AcMyApps", popups());
		SharedOptions.savePreferences(app(), Extras.KEY_NEWSPAPER, true);
		assertEquals(".AcRateMeWith5Stars.AcMyApps", popups());
	}

	@Test
	public void rateOpensThisAppsStorePageAndStopsThePopup() {
		launch();
		follow(AcMainMenu.class);
		// This drops the newest start, the newsletter form, so the rating request is next.
		next();
		AcRateMeWith5Stars rate = follow(AcRateMeWith5Stars.class);
		rate.findViewById(R.id.b_vote_rate).performClick();
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://market.android.com/details?id=com.welvalix.bodydots.lite", store.getDataString());
		assertTrue(SharedOptions.readPreferencesBool(app(), Extras.EXTRA_RATE_ME_DONT_SHOW));
		assertTrue(rate.isFinishing());
	}

	@Test
	public void dontShowStopsEachPopup() {
		launch();
		follow(AcMainMenu.class);
		next();
		AcRateMeWith5Stars rate = follow(AcRateMeWith5Stars.class);
		AcMyApps apps = follow(AcMyApps.class);
		// Both pop-ups are alive at once, and each click stores only its own flag and finishes
		// only its own screen.
		rate.findViewById(R.id.b_vote_dont_show).performClick();
		apps.findViewById(R.id.tv_ads_dont_show).performClick();
		assertTrue(rate.isFinishing());
		assertTrue(apps.isFinishing());
		// Neither dismissal starts anything.
		assertNull(next());

		SharedOptions.savePreferences(app(), Extras.KEY_NEWSPAPER, true);
		launch();
		follow(AcMainMenu.class);
		// With all three flags stored, the main menu starts no pop-up at all.
		assertNull(next());
	}

	@Test
	public void myAppsSearchesTheStoreAndHidesDontShowWhenAskedFor() {
		launch();
		follow(AcMainMenu.class);
		next();
		next();
		AcMyApps popup = follow(AcMyApps.class);
		// The menu starts this pop-up without the extra, so its "don't show" link stays visible.
		assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_ads_dont_show).getVisibility());
		popup.findViewById(R.id.b_awesome_clock).performClick();
		// The button's label is appended without encoding, so its space stays a space.
		assertEquals("market://search?q=Awesome Clock", next().getDataString());
		popup.findViewById(R.id.tv_ads_skip).performClick();
		assertTrue(popup.isFinishing());

		tap(mainMenu(), MORE_APPS_ROW);
		AcMyApps asked = follow(AcMyApps.class);
		// From the menu row the extra is false, so the link is GONE.
		assertEquals(View.GONE, asked.findViewById(R.id.tv_ads_dont_show).getVisibility());
	}
}
