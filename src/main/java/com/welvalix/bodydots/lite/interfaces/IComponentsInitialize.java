/*
 * Contract for a single method that initializes components.
 */
package com.welvalix.bodydots.lite.interfaces;

public interface IComponentsInitialize {
	public void initComponents();
}
