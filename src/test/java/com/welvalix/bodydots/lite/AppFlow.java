package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.TextView;

import com.welvalix.bodydots.lite.preference.options.SharedOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the screens as the app does: from AcCheck, and each next one from the Intent that the
 * previous one started.
 */
abstract class AppFlow {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static AcCheck launch() {
		return open(AcCheck.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	/** The newest Intent that the app started. */
	static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static <T extends Activity> T follow(Class<T> cls) {
		Intent intent = next();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	/** A later launch, with the agreement and English stored; the pop-ups it starts are dropped. */
	static AcMainMenu mainMenu() {
		SharedOptions.savePreferences(app(), "KEY_EULA", true);
		SharedOptions.savePreferences(app(), "language_key", "en");
		launch();
		AcMainMenu menu = follow(AcMainMenu.class);
		shadowOf(app()).clearNextStartedActivities();
		return menu;
	}

	static void tap(ListActivity a, int row) {
		shadowOf(a.getListView()).performItemClick(row);
	}

	static int rows(ListActivity a) {
		return a.getListView().getAdapter().getCount();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
