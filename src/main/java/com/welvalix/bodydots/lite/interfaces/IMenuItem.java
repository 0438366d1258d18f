/*
 * Contract for adding one item with an icon bitmap, title and description.
 */
package com.welvalix.bodydots.lite.interfaces;

import android.graphics.Bitmap;

public interface IMenuItem {
	
	public void addItem(Bitmap menuIcon, String menuTitle, String menuDescription);
}
