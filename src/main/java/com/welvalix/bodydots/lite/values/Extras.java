/*
 * Shared string keys for intent extras and preference flags, plus integer request, result and item
 * codes.
 */
package com.welvalix.bodydots.lite.values;

public class Extras {

	public static final String EXTRA_APP_ID = "EXTRA_APP_ID";
	
	public static final String KEY_EULA = "KEY_EULA";
	
	public static final String KEY_NEWSPAPER = "KEY_NEWSPAPER";
	
	/**
	 * The stored key string differs from the field name. Changing the string would make flags
	 * saved under the old key unreadable.
	 */
	public static final String EXTRA_DONT_SHOW_MY_APPS = "EXTRA_DONT_SHOW_APPS";
	
	public static final String EXTRA_RATE_ME_DONT_SHOW = "EXTRA_RATE_ME_DONT_SHOW";
	
	public final static int RESULT_APP_INFO = 4;
	
	public final static int REQUEST_APP_INFO = 3;
	
	public final static int RESULT_EXIT_YES = 6;
	
	public final static int RESULT_EXIT_NO = 7;
	
	public final static int REQUEST_EXIT = 5;
	
	public final static int REQUEST_EULA = 8;
	
	/**
	 * The APP and ISLAND codes reuse 1 to 5, and some of them equal request or result codes.
	 * Compare each code only against others in its own group.
	 */
	public final static int APP_01 = 1;
	
	public final static int APP_02 = 2;
	
	public final static int APP_03 = 3;
	
	public final static int APP_04 = 4;
	
	public final static int APP_05 = 5;

	public final static int ISLAND_01 = 1;
	
	public final static int ISLAND_02 = 2;
	
	public final static int ISLAND_03 = 3;
	
	public final static int ISLAND_04 = 4;
	
	public final static int ISLAND_05 = 5;
}
