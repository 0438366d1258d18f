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
		SharedPreferences uas = c.getSharedPreferences(PREFERENCE_FILE, 0);
		SharedPreferences.Editor editor = uas.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static void savePreferences(Context c, String key, boolean value){
		SharedPreferences dEULA = c.getSharedPreferences(PREFERENCE_FILE, 0);
		SharedPreferences.Editor editor2 = dEULA.edit();
		editor2.putBoolean(key, value);
		editor2.commit();
	}
	
	public static String readPreferences(Context c, String key){
		SharedPreferences uas = c.getSharedPreferences(PREFERENCE_FILE, 1);
		String s = uas.getString(key, "");
		return s;
	}
	
	public static boolean readPreferencesBool(Context c, String key){
		SharedPreferences dEULA = c.getSharedPreferences(PREFERENCE_FILE, 1);
		boolean b = dEULA.getBoolean(key, false);
		return b;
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
