/*
 * Starts the resource fade animation on a text or image view. Each overload loads a fresh
 * animation instance, resets it to its start and starts it on the given view.
 */
package com.welvalix.bodydots.lite.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalix.bodydots.lite.R;

public class Anim {
	
	public static void animate(Context c, TextView text){
		Animation animation = AnimationUtils.loadAnimation(c, R.anim.fade);
		animation.reset();
		text.startAnimation(animation);
	}
	
	public static void animate(Context c, ImageView image){
		Animation animation = AnimationUtils.loadAnimation(c, R.anim.fade);
		animation.reset();
		image.startAnimation(animation);
	}
}
