/*
 * Contract for adding one item given only its text.
 */
package com.welvalix.bodydots.lite.interfaces;

public interface IGlandItem {

	public void addItem(String text);
}
