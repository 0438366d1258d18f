package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.welvalix.bodydots.lite.preference.options.SharedOptions;
import com.welvalix.bodydots.lite.values.Extras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up against a subscription server on loopback, which MyServer's fixed address reaches
 * through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterTest extends AppFlow {

	private static final int NEWSLETTER_ROW = 11;

	private HttpServer mServer;
	private final List<String> mPosts = new ArrayList<String>();
	private int mStatus = 200;

	@Before
	public void startServer() throws Exception {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/em10gjb10tx.php", exchange -> {
			mPosts.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(mStatus, -1);
			exchange.close();
		});
		mServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		mServer.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private AcNewspaper signUp(String name, String email) {
		tap(mainMenu(), NEWSLETTER_ROW);
		AcNewspaper form = follow(AcNewspaper.class);
		((EditText) form.findViewById(R.id.et_name)).setText(name);
		((EditText) form.findViewById(R.id.et_email)).setText(email);
		form.findViewById(R.id.b_send).performClick();
		return form;
	}

	/** Waits for the post's answer to reach the main looper as a toast. */
	private static String toast() throws InterruptedException {
		for (int n = 0; n < 500 && ShadowToast.shownToastCount() == 0; n++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aNameAndAnEmailReachTheServer() throws Exception {
		AcNewspaper form = signUp("Ann Lee", "ann@mail.example");
		assertTrue(form.isFinishing());
		assertEquals("Thank you: you are signed up for the newsletter", toast());
		assertEquals(1, mPosts.size());
		String post = mPosts.get(0);
		assertTrue(post, post.contains("client_name=Ann Lee&client_email=ann@mail.example&app_name=8&app_price=0"));
	}

	@Test
	public void anEmptyNameOrABadEmailSendsNothing() throws Exception {
		AcNewspaper form = signUp("", "ann@mail.example");
		assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		form = signUp("Ann", "ann.mail.example");
		assertEquals("Please enter a valid e-mail", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		Thread.sleep(200);
		assertTrue(mPosts.isEmpty());
	}

	@Test
	public void aServerErrorToastsTheFailure() throws Exception {
		mStatus = 500;
		signUp("Ann", "ann@mail.example");
		assertEquals("The sign-up failed. Please try again later", toast());
	}

	@Test
	public void theSignUpComesUpByItselfOnce() {
		SharedOptions.savePreferences(app(), "KEY_EULA", true);
		SharedOptions.savePreferences(app(), "language_key", "en");
		launch();
		follow(AcMainMenu.class);
		follow(AcNewspaper.class);
		assertTrue(SharedOptions.readPreferencesBool(app(), Extras.KEY_NEWSPAPER));

		shadowOf(app()).clearNextStartedActivities();
		launch();
		follow(AcMainMenu.class);
		// The newest pop-up is no longer the sign-up.
		assertEquals(AcRateMeWith5Stars.class.getName(), next().getComponent().getClassName());
	}
}
