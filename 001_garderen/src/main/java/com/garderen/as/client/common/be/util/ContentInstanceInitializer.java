/*
 * Gives the cloning initializer a translation registry map that subclasses use to map source
 * values to replacements; the cloner sets it before init.
 */
package com.garderen.as.client.common.be.util;

import java.util.Map;

public class ContentInstanceInitializer extends
		com.garderen.as.common.util.clone.ContentInstanceInitializer {

	Map translationRegistry;

	public Map getTranslationRegistry() {
		return translationRegistry;
	}

	public void setTranslationRegistry(Map translationRegistry) {
		this.translationRegistry = translationRegistry;
	}
}
