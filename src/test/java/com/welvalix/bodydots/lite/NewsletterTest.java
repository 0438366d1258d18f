/*
 * Runs the sign-up end to end against a local newsletter server in its own JVM process. Before
 * each test the server starts and announces its port on its first output line. The test then
 * routes HTTPS through that port as a proxy and collects every later line into mPosts. After each
 * test the process is stopped and the proxy properties are cleared.
 */
package com.welvalix.bodydots.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.welvalix.bodydots.lite.preference.options.SharedOptions;
import com.welvalix.bodydots.lite.values.Extras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sign-up against the stand-in subscription server (stubs/NewsletterServer.java) on loopback,
 * which MyServer's fixed address reaches over TLS through the JVM's proxy settings; the pom points
 * the JVM's trust store at the stand-in's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterTest extends AppFlow {

	/**
	 * This is the menu row that opens AcNewspaper, the same row MainMenuTest expects.
	 */
	private static final int NEWSLETTER_ROW = 11;

	/**
	 * The server's standard output carries both the ready line and one line per sign-up.
	 */
	private Process mServer;
	/** What the stand-in prints of each sign-up it takes. */
	private final List<String> mPosts = new CopyOnWriteArrayList<String>();

	@Before
	public void startServer() throws Exception {
		// With the argument 0 the port is not fixed in advance and is read back from the server's
		// first line.
		mServer = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/NewsletterServer.java", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader output = new BufferedReader(new InputStreamReader(mServer.getInputStream(), StandardCharsets.UTF_8));
		String ready = output.readLine(); // Newsletter server on 127.0.0.1:PORT
		System.setProperty("https.proxyHost", "127.0.0.1");
		// The port is the text after the last ':' of the ready line, e.g. 41234 from a line ending
		// in ":41234".
		System.setProperty("https.proxyPort", ready.substring(ready.lastIndexOf(':') + 1));
		// A separate thread reads the rest of the output. mPosts is a CopyOnWriteArrayList because
		// this thread adds to it while the test thread reads it.
		new Thread(() -> output.lines().forEach(mPosts::add)).start();
	}

	@After
	public void stopServer() {
		mServer.destroy();
		// These are cleared so later tests in the same JVM do not send HTTPS to a proxy that is
		// gone.
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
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
		// The wait is up to 500 passes of 20 ms, about 10 s. Idling the main looper delivers the
		// Handler messages that the post thread sends.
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
		// The server's log line may come after the toast, so the test waits up to about 2 s (100
		// passes of 20 ms).
		for (int n = 0; n < 100 && mPosts.isEmpty(); n++) {
			Thread.sleep(20);
		}
		// The stand-in takes a sign-up over TLS alone.
		assertEquals("[subscribed: Ann Lee <ann@mail.example> app_name=8 app_price=0]", mPosts.toString());
	}

	@Test
	public void anEmptyNameOrABadEmailSendsNothing() throws Exception {
		AcNewspaper form = signUp("", "ann@mail.example");
		assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		form = signUp("Ann", "ann.mail.example");
		assertEquals("Please enter a valid e-mail", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// This gives any post time to arrive before the test checks that none did.
		Thread.sleep(200);
		assertTrue(mPosts.isEmpty());
	}

	@Test
	public void anUnreachableServerToastsTheFailure() throws Exception {
		// Binding port 0 and closing it leaves a port with nothing listening, so the proxy
		// connection is refused and the post reports a failure.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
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
		// Opening the form stored KEY_NEWSPAPER as true, so the next launch must leave the form
		// out.
		assertTrue(SharedOptions.readPreferencesBool(app(), Extras.KEY_NEWSPAPER));

		shadowOf(app()).clearNextStartedActivities();
		launch();
		follow(AcMainMenu.class);
		// The newest pop-up is no longer the sign-up.
		assertEquals(AcRateMeWith5Stars.class.getName(), next().getComponent().getClassName());
	}
}
