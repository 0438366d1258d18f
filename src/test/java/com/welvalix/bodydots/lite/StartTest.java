/*
 * Robolectric tests of the start path through the launcher screen AcCheck. When KEY_EULA is not
 * stored, AcCheck starts AcEULA for a result, and the test hands that result back with
 * receiveResult. After agreement, or straight away when KEY_EULA is already stored, a stored
 * language_key sets that locale and opens the main menu. With no language_key stored, English is
 * set and AcLanguage opens. Preferences saved within one test are still there for its later
 * launches.
 */
package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.welvalix.bodydots.lite.preference.options.SharedOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppFlow {

	@Test
	public void agreeingStoresTheAgreementAndGoesOnToTheLanguageCheck() {
		AcCheck check = launch();
		// The started intent is kept so that receiveResult can answer that same request later.
		Intent eula = shadowOf(check).getNextStartedActivityForResult().intent;
		AcEULA agreement = open(AcEULA.class, eula);
		agreement.findViewById(R.id.btn_agree).performClick();

		assertTrue(SharedOptions.readPreferencesBool(app(), "KEY_EULA"));
		assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
		assertTrue(agreement.isFinishing());
		// Clearing the queue makes next() see only what AcCheck starts in response to the result,
		// not the earlier AcEULA intent.
		shadowOf(app()).clearNextStartedActivities();
		shadowOf(check).receiveResult(eula, Activity.RESULT_OK, null);
		// No language is stored yet: English is set and the picker opens.
		assertEquals(AcLanguage.class.getName(), next().getComponent().getClassName());
		assertEquals("en", app().getResources().getConfiguration().locale.getLanguage());
		assertTrue(check.isFinishing());
	}

	@Test
	public void exitClosesTheLauncherScreen() {
		AcCheck check = launch();
		Intent eula = shadowOf(check).getNextStartedActivityForResult().intent;
		AcEULA agreement = open(AcEULA.class, eula);
		agreement.findViewById(R.id.btn_exit).performClick();

		assertEquals(Activity.RESULT_CANCELED, shadowOf(agreement).getResultCode());
		assertFalse(SharedOptions.readPreferencesBool(app(), "KEY_EULA"));
		shadowOf(app()).clearNextStartedActivities();
		shadowOf(check).receiveResult(eula, Activity.RESULT_CANCELED, null);
		assertTrue(check.isFinishing());
		// After a cancel nothing further is started, so next() returns null.
		assertNull(next());
	}

	@Test
	public void aLaterLaunchSkipsTheAgreementAndOpensTheStoredLanguage() {
		// The first launch has no language_key, so the picker opens. Once "ko" is stored, the
		// second launch goes straight to the main menu with Korean applied.
		SharedOptions.savePreferences(app(), "KEY_EULA", true);
		launch();
		assertEquals(AcLanguage.class.getName(), next().getComponent().getClassName());

		SharedOptions.savePreferences(app(), "language_key", "ko");
		launch();
		assertEquals(AcMainMenu.class.getName(), next().getComponent().getClassName());
		assertEquals("ko", app().getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void aPickStoresTheLanguageAndOpensTheMainMenuAndBackStays() {
		SharedOptions.savePreferences(app(), "KEY_EULA", true);
		launch();
		AcLanguage language = follow(AcLanguage.class);
		assertEquals(5, rows(language));

		// A full back press needs both the down and the up event. The picker must stay open, so
		// back cannot skip choosing a language.
		language.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		language.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(language.isFinishing());

		// Picking Taiwan stores "tw", applies it as the locale language, opens the main menu and
		// finishes the picker.
		tap(language, AcLanguage.ITEM_POSITION_TW);
		assertEquals("tw", SharedOptions.readPreferences(app(), "language_key"));
		assertEquals("tw", app().getResources().getConfiguration().locale.getLanguage());
		assertEquals(AcMainMenu.class.getName(), next().getComponent().getClassName());
		assertTrue(language.isFinishing());
	}
}
