/*
 * Taps the rows of the main menu on a later launch and checks what each one starts. Rows 0 to 7
 * start the screens listed in SCREENS. Rows 8 and 10 open addresses, row 11 opens the sign-up, row
 * 12 opens AcMyApps plus a store search, and row 13 opens About. Rows 7 and 14 close the menu. The
 * share row's picture file and its failure toast are checked in separate tests.
 */
package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppFlow {

	/**
	 * The index is the row number: row k must start SCREENS[k], up to row 7, the language screen.
	 */
	private static final Class<?>[] SCREENS = { AcGland.class, AcImageHead.class, AcImageRightHand.class,
			AcImageLeftHand.class, AcImageRightFoot.class, AcImageLeftFoot.class, AcFullVersion.class,
			AcLanguage.class };

	@Test
	public void eachRowStartsItsTarget() {
		AcMainMenu menu = mainMenu();
		assertEquals("Main menu", text(menu, R.id.tv_main_header));
		assertEquals(15, rows(menu));
		Map<?, ?> head = (Map<?, ?>) menu.getListView().getAdapter().getItem(1);
		assertEquals("Head", head.get("NAME"));
		assertEquals("Massage dots of the head", head.get("DESCRIPTION"));

		for (int row = 0; row < SCREENS.length; row++) {
			tap(menu, row);
			// next() takes the newest start, which after a row that starts one screen is that
			// row's intent.
			assertEquals(SCREENS[row].getName(), next().getComponent().getClassName());
		}
		// The language row closes this menu: the language screen opens a new one.
		assertTrue(menu.isFinishing());

		// A fresh menu is needed because the language row has finished the first one.
		menu = mainMenu();
		tap(menu, 8);
		assertView("http://www.sample-site.example", next());
		tap(menu, 10);
		assertView("http://www.facebook.com/sample.page", next());
		tap(menu, 11);
		assertEquals(AcNewspaper.class.getName(), next().getComponent().getClassName());

		tap(menu, 12);
		// next() gives the newest start first, so AcMyApps was started after the store search that
		// is checked next.
		Intent myApps = next();
		assertEquals(AcMyApps.class.getName(), myApps.getComponent().getClassName());
		// false hides the pop-up's "don't show again" link when the pop-up is opened from this
		// row.
		assertFalse(myApps.getBooleanExtra("EXTRA_DONT_SHOW_APPS", true));
		assertView("market://search?q=pub:\"Sample%20Developer\"", next());

		tap(menu, 13);
		assertEquals(AcAbout.class.getName(), next().getComponent().getClassName());
		// About leaves the menu open, while the last row, 14, closes it.
		assertFalse(menu.isFinishing());
		tap(menu, 14);
		assertTrue(menu.isFinishing());
	}

	private static void assertView(String address, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void shareWritesThePictureAndOffersIt() throws Exception {
		AcMainMenu menu = mainMenu();
		tap(menu, 9);

		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Body Dots Lite", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Massage dots of the head, hands and feet", send.getStringExtra(Intent.EXTRA_TEXT));
		File file = new File(Environment.getExternalStorageDirectory(), "SampleShare/body_dots_lite.jpg");
		// The stream is a file URI under external storage, so the test can open the same file.
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		byte[] start = new byte[2];
		try (FileInputStream in = new FileInputStream(file)) {
			assertEquals(2, in.read(start));
		}
		// 0xFF 0xD8 is the JPEG start-of-image marker, so real JPEG data was written, not just an
		// empty file.
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, start);
	}

	@Test
	public void aShareWithNothingToTakeItToastsTheError() {
		AcMainMenu menu = mainMenu();
		// With activity checking on, Robolectric throws for intents that nothing resolves, so the
		// share's start fails and the app shows its error toast.
		shadowOf(app()).checkActivities(true);
		tap(menu, 9);
		assertEquals("Sharing failed", ShadowToast.getTextOfLatestToast());
	}
}
