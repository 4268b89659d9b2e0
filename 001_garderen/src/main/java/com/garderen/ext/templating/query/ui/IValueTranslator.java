package com.garderen.ext.templating.query.ui;

/**
 * Translates an attribute value into a string for display.
 * 
 */
public interface IValueTranslator
{
	/**
	 * Implementations are created by reflection for each lookup, so they need a public no-argument
	 * constructor.
	 */
	public String getDisplayString( String contentType, String attrName, String attrValue );

}
