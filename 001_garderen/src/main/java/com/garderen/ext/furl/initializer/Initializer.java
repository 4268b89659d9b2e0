/*
 * Contract for a setup step that runs through one no-argument call.
 */
package com.garderen.ext.furl.initializer;

public interface Initializer {
	
	void initialize();	
}
