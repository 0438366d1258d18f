/*
 * Checks that choosing a language on the first launch after the agreement relabels the main menu,
 * and that a later launch keeps the choice. pick stores only the agreement, so AcCheck goes to
 * AcLanguage. pick then taps the given row and follows the start into the main menu.
 */
package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertEquals;

import com.welvalix.bodydots.lite.preference.options.Lang;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest extends AppFlow {

	private static AcMainMenu pick(int row) {
		SharedOptions.savePreferences(app(), "KEY_EULA", true);
		launch();
		AcLanguage language = follow(AcLanguage.class);
		tap(language, row);
		return follow(AcMainMenu.class);
	}

	private static String glandsRow(AcMainMenu menu) {
		// Each adapter item is a map; its "NAME" entry is the label shown in that row, and row 0
		// is the glands row.
		return (String) ((Map<?, ?>) menu.getListView().getAdapter().getItem(0)).get("NAME");
	}

	@Test
	public void bulgarianShowsTheMenuInBulgarianAndALaterLaunchKeepsIt() {
		AcMainMenu menu = pick(AcLanguage.ITEM_POSITION_BG);
		assertEquals("Главно меню", text(menu, R.id.tv_main_header));
		assertEquals("Жлези", glandsRow(menu));

		// A new start begins in the device's language; AcCheck applies the stored one.
		Lang.setDefaultLanguage(app(), "en");
		launch();
		menu = follow(AcMainMenu.class);
		assertEquals("Главно меню", text(menu, R.id.tv_main_header));
	}

	@Test
	public void englishShowsEnglish() {
		AcMainMenu menu = pick(AcLanguage.ITEM_POSITION_ENG);
		assertEquals("Main menu", text(menu, R.id.tv_main_header));
		assertEquals("Glands", glandsRow(menu));
	}
}
