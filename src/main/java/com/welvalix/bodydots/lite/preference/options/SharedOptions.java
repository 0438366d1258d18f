/*
 * Stores and reads string and boolean values in one named preference file, and uses boolean flags
 * from it to decide whether to open three prompt screens. Each check method reads one flag and
 * starts its activity only when the flag is false or was never saved. A screen therefore keeps
 * appearing until true is stored under its key.
 */
package com.welvalix.bodydots.lite.preference.options;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvalix.bodydots.lite.AcMyApps;
import com.welvalix.bodydots.lite.AcNewspaper;
import com.welvalix.bodydots.lite.AcRateMeWith5Stars;
import com.welvalix.bodydots.lite.values.Extras;

public class SharedOptions {
	/**
	 *Preference file name 
	 */
	public static final String PREFERENCE_FILE = "Preference_Body_Dots";
	
	public static void savePreferences(Context c, String key, String value){
		SharedPreferences preferences = c.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes to disk before returning, so the value is already persisted when this call
		// ends.
		editor.commit();
	}
	
	public static void savePreferences(Context c, String key, boolean value){
		SharedPreferences preferences = c.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static String readPreferences(Context c, String key){
		SharedPreferences preferences = c.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
		// A missing key yields the empty string rather than null.
		return preferences.getString(key, "");
	}
	
	public static boolean readPreferencesBool(Context c, String key){
		SharedPreferences preferences = c.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
		// A missing key reads as false, which the check methods treat as not yet shown.
		return preferences.getBoolean(key, false);
	}
	
	public static void checkNewspaper(Context c){
		
		boolean newsShown = SharedOptions.readPreferencesBool(c, Extras.KEY_NEWSPAPER);
		
		if(!newsShown){
			Intent intent = new Intent(c, AcNewspaper.class);
			c.startActivity(intent);	
		}
		
	}
	
	public static void checkRating(Context c){
		
		boolean shown = SharedOptions.readPreferencesBool(c, Extras.EXTRA_RATE_ME_DONT_SHOW);
		
		if(!shown){
			Intent intent = new Intent(c, AcRateMeWith5Stars.class);
			c.startActivity(intent);	
		}
		
	}
	
	public static void checkMyApps(Context c){
		
		boolean shown = SharedOptions.readPreferencesBool(c, Extras.EXTRA_DONT_SHOW_MY_APPS);
		
		if(!shown){
			Intent intent = new Intent(c, AcMyApps.class);
			c.startActivity(intent);	
		}
		
		
	}
}
