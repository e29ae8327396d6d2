/*
 * Answers launcher broadcasts about locked apps. The locked list is one space-separated string of
 * package names under "lockedappskey" in the default shared preferences. "launcher.request" only
 * sends the list back. "launcher.request.lock" adds the package if it is absent, or otherwise
 * opens UnlockApp for it. Every reply is a "lockedapps.request" broadcast. The prefs and editor
 * fields are set in onReceive, so the other methods work only after it has run.
 */
package com.ellarex.applock.launcherutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.ellarex.applock.R;
import com.ellarex.applock.UnlockApp;

public class EventFromLauncherReceiver extends BroadcastReceiver {

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	Context contextFromBoradcast;
	
	private void lockapplication(String packageName,Context context){
		
		String lockedApps=prefs.getString("lockedappskey", "none");
		Log.w("launcherapplock ","a: "+packageName+" b: "+lockedApps);
		// The trailing space matches the format stored below. With the list "com.foo " and a
		// request for "com.bar", there is no match, and the list becomes "com.foo com.bar ".
		if(!lockedApps.contains(packageName+" ")){
			lockedApps=lockedApps+packageName+" ";
			Toast.makeText(context,packageNameToAppName(packageName, context)+" "+context.getResources().getString(R.string.locked), Toast.LENGTH_SHORT).show();
			prefsEditor.putString("lockedappskey", lockedApps);
			prefsEditor.apply();
			sendPrefsToLauncher(context);

        }else{
        	// Already locked: ask the user to unlock it instead
        	Intent intent = new Intent(context, UnlockApp.class);
			intent.putExtra("appName", packageName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
			context.startActivity(intent);
			// Both branches resend the list, so the launcher resyncs after every lock request.
			sendPrefsToLauncher(context);
        }
	}
	@SuppressWarnings("deprecation")
	private String packageNameToAppName(String packageName, Context context){
		
        PackageManager packageManager = context.getPackageManager();

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException ignored) {}

        final String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");

        return applicationName;
        
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Loaded on each broadcast, which sets the prefs and editor fields the helper methods
		// depend on.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
       
        if(intent.getAction().equals("launcher.request")){
			Log.w("broadcast", "launcher sent a request, catched it!");
			 sendPrefsToLauncher(context);
		}
        if(intent.getAction().equals("launcher.request.lock")){
			Log.w("broadcast", "launcher sent a lock request, catched it!");
			 lockapplication(intent.getStringExtra("lockthisapp"),context);
		}
	}

	public void sendPrefsToLauncher(Context context) {
		Intent intent = new Intent("lockedapps.request");
        intent.putExtra("lockedapps", prefs.getString("lockedappskey", "cantget"));
        context.sendBroadcast(intent);
		
	}

}
