/*
 * Contract for adding one item with an image bitmap and a name.
 */
package com.welvalix.bodydots.lite.interfaces;

import android.graphics.Bitmap;

public interface ISettingsItem {
	
	public void addItem(Bitmap settingsImage, String settingsName);
}
