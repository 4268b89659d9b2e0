package com.garderen.as.server.pluggable.service;

import java.util.ResourceBundle;

/**
 * T is the type of the localized result, so each implementer decides what localize returns.
 */
public interface Localizable<T>
{
	/**
	 * Returns the localized value using the given resource bundle.
	 */
	T localize(ResourceBundle locale);
}
