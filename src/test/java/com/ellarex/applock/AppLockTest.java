/*
 * Robolectric tests for the lock app's screens and its broadcast exchange with the launcher. The
 * helpers type a pattern and click its button, or send a request broadcast to the app. They then
 * run the main looper and read the list carried by the last broadcast the app sent back. All tests
 * share the application's default preferences, which hold the saved pattern and the locked list.
 */
package com.ellarex.applock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
	Context app = RuntimeEnvironment.getApplication();
	/**
	 * These are the same default preferences the activities write, so tests can seed or check the
	 * pattern and the locked list directly.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	// the views stand in their layout's order
	static void press(View view, int index) {
		((ViewGroup) view.getParent()).getChildAt(index).performClick();
	}

	/**
	 * Sets the field's text, then clicks the view at index 2 of the field's parent, which the
	 * tests treat as the button that submits the pattern.
	 */
	static void enter(Activity activity, String pattern) {
		EditText field = activity.findViewById(R.id.pattern_field);
		field.setText(pattern);
		press(field, 2);
	}

	// the list that the app last sent to the launcher
	String answer() {
		// Runs queued main-thread work, so that broadcasts sent so far reach their receivers and
		// any reply is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the most recent broadcast counts; if nothing has been sent, get(-1) throws and the
		// test fails.
		Intent answer = sent.get(sent.size() - 1);
		assertEquals("lockedapps.request", answer.getAction());
		return answer.getStringExtra("lockedapps");
	}

	String fromLauncher(String action, String packageName) {
		// The package name travels in the "lockthisapp" extra; a plain list request passes null.
		app.sendBroadcast(new Intent(action).putExtra("lockthisapp", packageName));
		return answer();
	}

	@Test
	public void welcomeRevealsSlogansThenStartButtonThatOpensCreatePattern() {
		ShadowChoreographer.setPaused(true); // no frames move the clock
		Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
		View slogan = activity.findViewById(R.id.app_slogan_line2), button = activity.findViewById(R.id.start_button);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome_lock_icon).getVisibility());
		assertEquals(View.INVISIBLE, slogan.getVisibility());
		// After 1200 ms the second slogan line has appeared while the start button is still
		// hidden; another 1200 ms reveals the button.
		ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, slogan.getVisibility());
		assertEquals(View.INVISIBLE, button.getVisibility());
		ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(CreatePattern.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndOpensMailAddress() {
		Activity activity = Robolectric.setupActivity(aboutActivity.class);
		TextView version = activity.findViewById(R.id.about_version_tw);
		assertEquals("1.4.4", version.getText().toString());
		// Clicks the view at index 4 beside the version text, which is expected to start an
		// activity with a mailto URI.
		press(version, 4);
		assertEquals("mailto:contact@developer.example", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void answersLauncherRequestWithStoredList() {
		prefs.edit().putString("lockedappskey", "mail.app ").apply();
		assertEquals("mail.app ", fromLauncher("launcher.request", null));
	}

	@Test
	public void locksAppWithToastAndSendsList() {
		// Starting from empty preferences, the expected list shows each locked package appended
		// with a trailing space after the default "none".
		assertEquals("nonecom.ellarex.applock ", fromLauncher("launcher.request.lock", "com.ellarex.applock"));
		assertEquals("App Lock locked", ShadowToast.getTextOfLatestToast());
		assertEquals("nonecom.ellarex.applock com.ellarex ", fromLauncher("launcher.request.lock", "com.ellarex"));
		// A package with no installed app is expected to be named "(unknown)" in the toast.
		assertEquals("(unknown) locked", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createPatternSavesThePatternEntered() {
		Activity activity = Robolectric.setupActivity(CreatePattern.class);
		enter(activity, "14789");
		assertEquals("14789", prefs.getString("patternkey", null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unlocksAnAlreadyLockedAppWithThePatternOnly() {
		enter(Robolectric.setupActivity(CreatePattern.class), "2589");
		prefs.edit().putString("lockedappskey", "mail.app maps.app ").apply();
		// Locking a package already in the list leaves the list unchanged and is expected to start
		// an activity, which is then opened as UnlockApp with that intent.
		assertEquals("mail.app maps.app ", fromLauncher("launcher.request.lock", "mail.app"));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(UnlockApp.class, intent).setup().get();
		// A wrong pattern only shows the error text; the stored list stays as it was.
		enter(activity, "2588");
		assertEquals(app.getString(R.string.wrong_pattern), ((TextView) activity.findViewById(R.id.pattern_text)).getText().toString());
		assertEquals("mail.app maps.app ", prefs.getString("lockedappskey", null));
		enter(activity, "2589");
		// The right pattern removes "mail.app " from the list, and the reply to the launcher
		// carries what is left.
		assertEquals("maps.app ", answer());
		assertTrue(activity.isFinishing());
	}
}
