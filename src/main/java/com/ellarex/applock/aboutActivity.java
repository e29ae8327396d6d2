/*
 * Shows an about screen with a fixed version label and buttons that open external profile pages
 * and a mail composer. Each goTo method takes a View so it can act as a click handler, and each
 * fires an ACTION_VIEW intent for a fixed URI that another app handles.
 */
package com.ellarex.applock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class aboutActivity extends Activity {

	
	/**
	 * The version text is hard-coded here rather than read from the package.
	 */
	private void setVersion(){
		TextView versionTW= findViewById(R.id.about_version_tw);
		versionTW.setText("1.4.4");
	}
	public void goToFacebook(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleDeveloper"));
		startActivity(intent);
	}
	public void goToGithub(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/ExampleDeveloper"));
		startActivity(intent);
	}
	public void goToGooglePlus(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+ExampleDeveloper"));
		startActivity(intent);
	}
	public void goToMail(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@developer.example"));
		startActivity(intent);
	}
	public void goToTwitter(View v){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleDeveloper"));
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setVersion();
	}

}
