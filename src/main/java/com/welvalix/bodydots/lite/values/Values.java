/*
 * Holds fixed web and store URIs, and two helpers that open a URI string with an ACTION_VIEW
 * intent.
 */
package com.welvalix.bodydots.lite.values;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvalix.bodydots.lite.R;

public class Values {
	
	public final static String WEB_PAGE_URL = "http://www.app-site.example";
	
	public final static String FACEBOOK_URL = "http://www.facebook.com/AppSitePage";
		
	/**
	 * Ends with id=, so an application package name is expected to be appended before use.
	 */
	public final static String RATING = "http://market.android.com/details?id=";
	
	public final static String MORE_APPS = "market://search?q=pub:\"Sample%20Publisher\"";
	
	public final static String DEFAULT_PACKAGE = "market://search?q=pname:com.welvalix.bodydots";
	
	public final static String EMPTY = "";
	
	public static void webSite(Context c, String url){
		Uri intentUri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
		c.startActivity(intent);
		}
	
	public static void applicationSearch(Context c, String url){
		try {
			Uri intentUri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
			c.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(c, c.getResources().getString(R.string.market_not_available), Toast.LENGTH_LONG).show();
		}
	}
}
