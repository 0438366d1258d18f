/*
 * Contract for adding one item made of a title and a description.
 */
package com.welvalix.bodydots.lite.interfaces;

public interface IAboutItem {
	
	public void addItem(String menuTitle, String menuDescription);
}
