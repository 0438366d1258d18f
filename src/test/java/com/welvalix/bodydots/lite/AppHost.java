/*
 * Runs the app as a console session driven by input lines. It starts AcCheck, keeps its own stack
 * of screens in step with the Activities the app starts and finishes, and after each line prints
 * the top screen's numbered controls. step applies one command ("launch", "back", "type N text", a
 * control number or exact label), and then threads the command started are joined. settle then
 * starts pending screens, ends finished ones and hands back results, and show rebuilds mControls
 * from the view tree and the options menu. Numbers in a command therefore refer to the last
 * listing printed.
 */
package com.welvalix.bodydots.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The host that ./start runs: the app from its launcher (AcCheck) under Robolectric, driven by lines
 * on standard input. It is no test (surefire does not pick it up) and no screen of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	/** An Activity on the stack, who started it and with which request code (-1: no result). */
	private static class Screen {
		ActivityController<? extends Activity> controller;
		Screen starter;
		Intent intent;
		/**
		 * -1 means the starter asked for no result; settle hands back a result only when the value
		 * is 0 or more.
		 */
		int requestCode = -1;
		/**
		 * This is true once the host has paused and stopped the screen because another covered it,
		 * and it keeps a screen from being stopped or resumed twice.
		 */
		boolean stopped;
	}

	/** A numbered control of the top screen: a view, a list row or an options-menu item. */
	private static class Control {
		/**
		 * Exactly one of view, list and item is set, and step picks its action by which one it is.
		 */
		View view;
		AdapterView<?> list;
		int row;
		MenuItem item;
		List<String> texts = new ArrayList<String>();
	}

	private final List<Screen> mStack = new ArrayList<Screen>();
	/**
	 * show replaces this list each time, so control numbers match the last printed listing.
	 */
	private List<Control> mControls = new ArrayList<Control>();
	/**
	 * This counts the toasts already printed; show compares it with Robolectric's count so that
	 * only new toasts are printed.
	 */
	private int mToasts;

	public static void main(String[] args) {
		// Running the single method through JUnitCore lets RobolectricTestRunner set up the
		// Android environment, and the exit code is 0 only if run passed.
		boolean ok = new JUnitCore().run(Request.method(AppHost.class, "run")).wasSuccessful();
		System.exit(ok ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		launch();
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			// Any thread not in this set was started by the step.
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			step(line.trim());
			// The app's own threads (the newsletter's post) end before the screen is shown again.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (!before.contains(t)) {
					// Each new thread gets up to 15 seconds. A thread still running after that is
					// left, and the screen is shown anyway.
					t.join(15000);
				}
			}
			settle(top());
			show();
		}
	}

	private void launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), AcCheck.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The first screen has no starter and code -1, so it returns no result. A repeated launch
		// pushes another AcCheck over the current stack.
		open(intent, null, -1);
	}

	private void step(String line) {
		Activity top = top() == null ? null : top().controller.get();
		if (line.equals("launch")) {
			launch();
			return;
		}
		// With no screen on the stack only "launch" does anything, and blank lines are ignored.
		if (top == null || line.isEmpty()) {
			return;
		}
		if (line.equals("back")) {
			// Both halves of the key press are sent, because an Activity handles back on the
			// key-up.
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		if (line.startsWith("type ")) {
			// The limit of 3 keeps spaces in the text: "type 2 two words" gives [type, 2, two
			// words], and "type 2" sets an empty text.
			String[] parts = line.split(" ", 3);
			Control c = control(parts[1]);
			if (c != null && c.view instanceof EditText) {
				((EditText) c.view).setText(parts.length > 2 ? parts[2] : "");
			} else {
				System.out.println("no field " + parts[1]);
			}
			return;
		}
		Control c = control(line);
		if (c == null) {
			System.out.println("no control " + line);
		} else if (c.item != null) {
			top.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, c.item);
		} else if (c.list != null) {
			// The row view is built from the adapter and passed with the row's position and id, as
			// a tap on that row would pass them.
			c.list.performItemClick(c.list.getAdapter().getView(c.row, null, c.list), c.row, c.list.getItemIdAtPosition(c.row));
		} else {
			c.view.performClick();
		}
	}

	private Control control(String numberOrText) {
		// A string of digits is always read as a number, so a control whose label is all digits
		// can only be chosen by its number.
		if (numberOrText.matches("\\d+")) {
			int n = Integer.parseInt(numberOrText);
			// Numbers are 1-based, as printed; 0 or a number past the listing gives null.
			return n >= 1 && n <= mControls.size() ? mControls.get(n - 1) : null;
		}
		for (Control c : mControls) {
			if (c.texts.contains(numberOrText)) {
				return c;
			}
		}
		return null;
	}

	private void open(Intent intent, Screen starter, int requestCode) {
		Screen covered = top();
		Screen s = new Screen();
		// setup() creates, starts and resumes the new Activity before the covered one is paused
		// and stopped below.
		s.controller = Robolectric.buildActivity(classOf(intent), intent).setup();
		s.starter = starter;
		s.intent = intent;
		s.requestCode = requestCode;
		mStack.add(s);
		if (covered != null && !covered.stopped) {
			covered.controller.pause().stop();
			covered.stopped = true;
		}
		settle(s);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Callers pass only intents whose component is in the app's package, because settle
			// sends the rest to leaves.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts what the source started, ends what finished and hands results back, until all is still. */
	private void settle(Screen source) {
		if (source == null) {
			return;
		}
		// Main-thread work that was posted runs first, so starts and finishes made from Handler
		// messages are seen below.
		shadowOf(Looper.getMainLooper()).idle();
		List<IntentForResult> forResult = new ArrayList<IntentForResult>();
		for (IntentForResult r; (r = shadowOf(source.controller.get()).getNextStartedActivityForResult()) != null;) {
			forResult.add(r);
		}
		List<Intent> started = new ArrayList<Intent>();
		// Every start the app made is read from the application's queue and is treated as started
		// by source.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			started.add(i);
		}
		// Robolectric hands the newest first.
		Collections.reverse(started);
		for (Intent i : started) {
			if (i.getComponent() == null || !i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				leaves(i);
				continue;
			}
			int requestCode = -1;
			for (IntentForResult r : forResult) {
				// filterEquals ignores extras. If several intents match, the last one's request
				// code is used.
				if (r.intent.filterEquals(i)) {
					requestCode = r.requestCode;
				}
			}
			// open calls settle for the new screen, so that screen's own starts are handled before
			// the next intent in this list.
			open(i, source, requestCode);
		}
		// finishing scans the whole stack, so a covered screen that has finished is removed too.
		for (Screen s; (s = finishing()) != null;) {
			boolean wasTop = s == top();
			mStack.remove(s);
			Screen under = wasTop ? top() : null;
			if (under != null && under.stopped) {
				// The screen under is brought back here but is resumed only after the result
				// below, so it receives the result before onResume.
				under.controller.restart().start();
			}
			// A result is handed back only when a request code was given and the starter is still
			// on the stack.
			if (s.requestCode >= 0 && mStack.contains(s.starter)) {
				Activity finished = s.controller.get();
				shadowOf(s.starter.controller.get()).receiveResult(s.intent,
						shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
			}
			if (under != null && under.stopped) {
				under.controller.resume();
				under.stopped = false;
			}
			if (!s.stopped) {
				s.controller.pause().stop();
			}
			s.controller.destroy();
			// The starter may react by starting or finishing screens, so it is settled again. The
			// recursion ends when no screen is finishing.
			settle(s.starter);
		}
	}

	private Screen finishing() {
		for (Screen s : mStack) {
			if (s.controller.get().isFinishing()) {
				return s;
			}
		}
		return null;
	}

	private void leaves(Intent i) {
		// A chooser carries the real intent in EXTRA_INTENT, so that inner intent's action, data
		// and extras are what gets printed.
		Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
		Intent shown = inner != null ? inner : i;
		System.out.println("leaves: " + (inner != null ? "chooser for " : "") + shown.getAction()
				+ (shown.getData() != null ? " " + shown.getData() : "")
				+ extra(shown, "subject", Intent.EXTRA_SUBJECT) + extra(shown, "text", Intent.EXTRA_TEXT)
				+ extra(shown, "stream", Intent.EXTRA_STREAM));
	}

	private static String extra(Intent i, String label, String key) {
		Object value = i.getExtras() == null ? null : i.getExtras().get(key);
		return value == null ? "" : " " + label + "=" + value;
	}

	private Screen top() {
		return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
	}

	private void show() {
		// Only the newest toast is printed, so when one step shows two toasts the earlier one is
		// not listed.
		if (ShadowToast.shownToastCount() > mToasts) {
			mToasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		mControls = new ArrayList<Control>();
		if (top() == null) {
			System.out.println("== (none)");
			return;
		}
		Activity a = top().controller.get();
		System.out.println("== " + a.getClass().getSimpleName());
		collect(a.getWindow().getDecorView().findViewById(android.R.id.content));
		MenuBuilder menu = new MenuBuilder(a);
		// A fresh MenuBuilder is filled by the Activity's own callbacks. Its items are numbered
		// after all the views, and only when both callbacks return true.
		if (a.onCreateOptionsMenu(menu) && a.onPrepareOptionsMenu(menu)) {
			for (int k = 0; k < menu.size(); k++) {
				Control c = new Control();
				c.item = menu.getItem(k);
				c.texts.add(String.valueOf(c.item.getTitle()));
				mControls.add(c);
			}
		}
		for (int n = 0; n < mControls.size(); n++) {
			Control c = mControls.get(n);
			System.out.println((n + 1) + ". " + (c.item != null ? "menu: " : "") + (c.view instanceof EditText ? "field: " : "")
					+ String.join(" | ", c.texts));
		}
	}

	private void collect(View v) {
		// INVISIBLE and GONE views, and everything inside them, are left out of the listing.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			// Every adapter row becomes a control, and each is described by a row view built
			// without a recycled view.
			for (int row = 0; row < list.getAdapter().getCount(); row++) {
				Control c = new Control();
				c.list = list;
				c.row = row;
				texts(list.getAdapter().getView(row, null, list), c.texts);
				mControls.add(c);
			}
		} else if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				collect(((ViewGroup) v).getChildAt(k));
			}
		} else if (v instanceof TextView || v instanceof ImageView) {
			Control c = new Control();
			c.view = v;
			texts(v, c.texts);
			mControls.add(c);
		}
	}

	private static void texts(View v, List<String> out) {
		if (v instanceof EditText) {
			EditText e = (EditText) v;
			// An empty field is listed by its hint, so a blank form still shows readable labels.
			out.add(String.valueOf(e.getText().length() > 0 ? e.getText() : e.getHint()));
		} else if (v instanceof TextView) {
			out.add(String.valueOf(((TextView) v).getText()));
		} else if (v instanceof ImageView) {
			out.add("image");
		} else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				texts(((ViewGroup) v).getChildAt(k), out);
			}
		}
	}
}
