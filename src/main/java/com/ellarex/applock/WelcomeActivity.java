/*
 * Shows the welcome screen and plays a staged entrance animation, then opens the pattern-creation
 * screen when the user continues. onCreate sets the layout, creates the handler, loads every
 * animation and then plays them. That order matters because playAnims reads the animation fields
 * and posts to the handler. The lock icon and its text animate at once, the slogan lines after
 * 1200 ms and the start button after 2400 ms. onCreate also tints the status and navigation bars.
 */
package com.ellarex.applock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

@SuppressLint("NewApi")
public class WelcomeActivity extends Activity {
	/**
	 * Created in onCreate on the main thread, so the delayed runnables in playAnims run on the UI
	 * thread and may touch views.
	 */
	Handler handler;
	Animation animSlideDown;
	Animation animSlideDownLogoText;
	Animation animSlideFromLeft;
	Animation animSlideFromRight;
	Animation animSlideUp;

	/**
	 * Fills all five animation fields, which playAnims needs to have loaded first.
	 */
	private void initAnims() {
		animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
		animSlideDownLogoText=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_logo_text);
		animSlideFromLeft=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_left);
		animSlideFromRight=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_right);
		animSlideUp=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

}
	/**
	 * Both delays count from this call, not from the end of the previous step, so the slogan
	 * starts 1200 ms after the logo and the button 1200 ms after that.
	 */
	private void playAnims() {
		ImageView welcomeLockIcon= findViewById(R.id.welcome_lock_icon);
		TextView welcomeLockText=findViewById(R.id.welcome_lock_icon_text);
		welcomeLockIcon.startAnimation(animSlideDown);
		welcomeLockText.startAnimation(animSlideDownLogoText);

		welcomeLockIcon.setVisibility(View.VISIBLE);
		welcomeLockText.setVisibility(View.VISIBLE);

		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				TextView appSloganLine1=findViewById(R.id.app_slogan_line1);
				TextView appSloganLine2=findViewById(R.id.app_slogan_line2);
				appSloganLine1.setVisibility(View.VISIBLE);
				appSloganLine2.setVisibility(View.VISIBLE);
				appSloganLine1.startAnimation(animSlideFromLeft);
				appSloganLine2.startAnimation(animSlideFromRight);
			}
		}, 1200);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Button startButton=findViewById(R.id.start_button); 
				startButton.setVisibility(View.VISIBLE);
				startButton.startAnimation(animSlideUp);
				
			}
		}, 2400);
		
		
	}
	/**
	 * Takes a View so it can serve as a click handler. It starts the activity through the
	 * application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is required.
	 * finish() keeps the welcome screen out of the back stack.
	 */
	public void continueButton(View v){
		Intent intent = new Intent(getBaseContext(), CreatePattern.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplication().startActivity(intent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		handler=new Handler();
		initAnims();
		playAnims();
		// The translucent status bar is only available from KitKat on, and it lets the tint
		// manager's colour show behind the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintDrawable(new ColorDrawable(Color.parseColor("#303f9f")));
}
}
