/*
 * Robolectric tests that open each lite screen from a fresh main menu and check its row count, its
 * options menu and where its taps lead. Each test taps a main-menu row by position and takes up
 * the resulting screen with follow. A further screen is checked through next(), which returns the
 * Intent just started and is compared by component class name. Every test ends by clicking a
 * header or back control and asserting that the screen is finishing.
 */
package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppFlow {

	/**
	 * Main-menu positions. Rows 1 to 5 are the body images, reached as k + 1 in
	 * bodyImagesOpenTheirMenuAndDotsLists, so these constants and that loop must change together
	 * if the menu order changes.
	 */
	private static final int GLANDS_ROW = 0;
	private static final int FULL_VERSION_ROW = 6;
	private static final int ABOUT_ROW = 13;

	@Test
	public void glandsOfferTheFullVersionAndTheHeaderCloses() {
		tap(mainMenu(), GLANDS_ROW);
		AcGland glands = follow(AcGland.class);
		assertEquals(7, rows(glands));
		// Adapter items are maps, and the gland name is stored under "NAME". Index 6 is the last
		// of the 7 rows.
		assertEquals("Gland 7", ((Map<?, ?>) glands.getListView().getAdapter().getItem(6)).get("NAME"));
		// Tapping a gland row opens the full-version offer instead of a detail screen.
		tap(glands, 3);
		assertEquals(AcFullVersion.class.getName(), next().getComponent().getClassName());
		glands.findViewById(R.id.tv_gland_header).performClick();
		assertTrue(glands.isFinishing());
	}

	@Test
	public void bodyImagesOpenTheirMenuAndDotsLists() {
		// Each pair holds an image screen and its dots list, in main-menu order from row 1.
		// dots[k] is the expected list size for parts[k], so the right hand (k = 1) expects 34
		// rows.
		Class<?>[][] parts = { { AcImageHead.class, AcDotsHead.class }, { AcImageRightHand.class, AcDotsRightHand.class },
				{ AcImageLeftHand.class, AcDotsLeftHand.class }, { AcImageRightFoot.class, AcDotsRightFoot.class },
				{ AcImageLeftFoot.class, AcDotsLeftFoot.class } };
		int[] dots = { 15, 34, 34, 30, 29 };
		for (int k = 0; k < parts.length; k++) {
			tap(mainMenu(), k + 1);
			Activity image = follow(parts[k][0].asSubclass(Activity.class));
			// Clicking the image brings up the options menu. Its three items are then found by
			// index, so the order Back, Dots, Massage matters.
			image.findViewById(R.id.iv_dots_image).performClick();
			Menu menu = shadowOf(image).getOptionsMenu();
			assertEquals(3, menu.size());
			assertEquals("Back", menu.getItem(0).getTitle());
			assertEquals("Dots", menu.getItem(1).getTitle());
			assertEquals("Massage", menu.getItem(2).getTitle());

			shadowOf(image).clickMenuItem(menu.getItem(2).getItemId());
			assertEquals(AcFullVersion.class.getName(), next().getComponent().getClassName());
			shadowOf(image).clickMenuItem(menu.getItem(1).getItemId());
			ListActivity list = follow(parts[k][1].asSubclass(ListActivity.class));
			assertEquals(dots[k], rows(list));
			// The list header closes only the list. The image screen stays open until Back is
			// clicked on the next lines.
			list.findViewById(R.id.tv_dots_header).performClick();
			assertTrue(list.isFinishing());
			shadowOf(image).clickMenuItem(menu.getItem(0).getItemId());
			assertTrue(image.isFinishing());
		}
	}

	@Test
	public void fullVersionDownloadsFromTheStoreAndBackCloses() {
		tap(mainMenu(), FULL_VERSION_ROW);
		AcFullVersion offer = follow(AcFullVersion.class);
		offer.findViewById(R.id.btn_full_version_download).performClick();
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store search names the package without the lite suffix.
		assertEquals("market://search?q=pname:com.welvalix.bodydots", store.getDataString());

		// Where no store answers, a toast says so.
		shadowOf(app()).checkActivities(true);
		// With checkActivities on, the market intent has no activity to resolve to, so this click
		// must end in the toast.
		offer.findViewById(R.id.btn_full_version_download).performClick();
		assertEquals("No app store is available", ShadowToast.getTextOfLatestToast());

		offer.findViewById(R.id.btn_full_version_back).performClick();
		assertTrue(offer.isFinishing());
	}

	@Test
	public void aboutShowsFourRowsAndTheHeaderCloses() {
		tap(mainMenu(), ABOUT_ROW);
		AcAbout about = follow(AcAbout.class);
		assertEquals(4, rows(about));
		Map<?, ?> name = (Map<?, ?>) about.getListView().getAdapter().getItem(0);
		// Row 0 holds the app name under the "DESCRIPTION" key.
		assertEquals("Body Dots Lite", name.get("DESCRIPTION"));
		about.findViewById(R.id.tv_about_header).performClick();
		assertTrue(about.isFinishing());
	}
}
