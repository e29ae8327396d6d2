/*
 * Lets the user set the unlock pattern: patternButton stores the pattern field's text under
 * "patternkey" in the default shared preferences, then finishes.
 */
package com.ellarex.applock;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

public class CreatePattern extends Activity {

	public void patternButton(View v){
		String pattern=((EditText) findViewById(R.id.pattern_field)).getText().toString();
		// This overwrites any earlier pattern, and UnlockApp checks entries against this same key.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("patternkey", pattern).apply();
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pattern);
	}
}
