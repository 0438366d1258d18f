/*
 * Contract for a single method that fills in a list.
 */
package com.welvalix.bodydots.lite.interfaces;

public interface IListInitialize {

	public void initList();
}
