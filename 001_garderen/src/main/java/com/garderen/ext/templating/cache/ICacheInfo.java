/*
 * Declares one method that returns cache information as an int array.
 */
package com.garderen.ext.templating.cache;

public interface ICacheInfo {
	int[] getCacheInfo();
}
