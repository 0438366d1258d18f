/*
 * Switches the app's resource locale to a language code, given either directly or read from saved
 * preferences. The constants are codes meant to be passed in.
 */
package com.welvalix.bodydots.lite.preference.options;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Lang {
	
	public static final String LANGUAGE_EN = "en";
	
	public static final String LANGUAGE_BG = "bg";
	
	public static final String LANGUAGE_CHINA = "ch";
	
	public static final String LANGUAGE_TAIWAN = "tw";
	
	public static final String LANGUAGE_KOREAN = "ko";
	
	public static void setDefaultLanguage(Context c, String language) {
    	
    	Resources r = c.getResources();
    	Configuration cf = r.getConfiguration();
    	DisplayMetrics dm = r.getDisplayMetrics();
    	// The configuration is changed in place and then pushed back through updateConfiguration,
    	// so later resource lookups through these Resources use the new locale.
    	cf.locale = new Locale(language);
    	r.updateConfiguration(cf, dm);
	}
	
	public static void refreshLanguage(Context c){
    	
    	// An unset key comes back as an empty string and is passed on unchanged.
    	String lng = SharedOptions.readPreferences(c, "language_key");
    	setDefaultLanguage(c, lng);
    }
}
