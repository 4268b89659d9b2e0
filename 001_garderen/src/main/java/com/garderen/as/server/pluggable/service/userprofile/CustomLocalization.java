package com.garderen.as.server.pluggable.service.userprofile;

import java.util.Locale;

/**
 * Custom localization service to support localization of attribute names to
 * provide a users-friendly display name for attributes in localized representations.
 */
public interface CustomLocalization
{
	
	/**
	 * Looks up an attribute by internal name for the given locale.
	 */
	public AttributeInfo getAttributeInfo ( String internalName, Locale locale );

}
