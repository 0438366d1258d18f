/*
 * Contract for adding one item made of a flag bitmap and a language name.
 */
package com.welvalix.bodydots.lite.interfaces;

import android.graphics.Bitmap;

public interface ILanguageItem {
	
	public void addItem(Bitmap flag, String language);
}
