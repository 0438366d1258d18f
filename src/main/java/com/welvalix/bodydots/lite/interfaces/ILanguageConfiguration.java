/*
 * Declares two language code constants and a setter for the default language.
 */
package com.welvalix.bodydots.lite.interfaces;

public interface ILanguageConfiguration {
	public final static String LANGUAGE_BG = "bg";
	public final static String LANGUAGE_EN = "en";
	
	public void setDefaultLanguage(String language);
}
