/*
 * Checks a typed pattern against the one saved under "patternkey". On a match it removes the app
 * named by the "appName" intent extra from the space-separated "lockedappskey" list. It then has
 * the launcher receiver resend that list and finishes.
 */
package com.ellarex.applock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellarex.applock.launcherutils.EventFromLauncherReceiver;

public class UnlockApp extends Activity {

	public void patternButton(View v){
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		String pattern=((EditText) findViewById(R.id.pattern_field)).getText().toString();
		// When no pattern has ever been saved, getString returns null and equals is false, so
		// every entry is rejected.
		if(!pattern.equals(prefs.getString("patternkey", null))){
			((TextView) findViewById(R.id.pattern_text)).setText(R.string.wrong_pattern);
			return;
		}
		// String.replace drops every occurrence of the name plus its trailing space: with appName
		// "mail.app", "mail.app maps.app " becomes "maps.app ". An empty store writes back the
		// "none" default.
		prefs.edit().putString("lockedappskey", prefs.getString("lockedappskey", "none").replace(getIntent().getStringExtra("appName")+" ", "")).apply();
		// the receiver sends the list to the launcher, as when the launcher asks for it
		sendBroadcast(new Intent("launcher.request").setClass(this, EventFromLauncherReceiver.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pattern);
	}
}
