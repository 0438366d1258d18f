/*
 * Contract pairing a share action with a method that saves content to a file it returns.
 */
package com.welvalix.bodydots.lite.interfaces;

import java.io.File;

public interface IShare {
	
	public void share();
	
	public File saveAdvertiseToFile();
	
}
