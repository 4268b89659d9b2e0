package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.exception.ApplicationException;

import javax.servlet.http.HttpServletRequest;

/**
 * The interface defines methods for querying a combination of
 * contentTypeName/attrDefName/operator/value for a display value for
 * attr value and for the uri for the choosers.
 *
 */
public interface IChooserResolver
{
	/**
	 * Method which, when passed a content type name, attribute definition
	 * name, operation, and value, will return a string to display in the
	 * condition view.
	 *
	 * @param request The HTTP servlet request
	 * @param contentType The content type that the attribute belongs to
	 * @param attrDefName The name of the expression lhs attribute definition
	 * @param value The value of the expression rhs value
	 * @return A descriptive string of the passed in value
	 * @throws ApplicationException
	 */
	public String getDisplayValue( HttpServletRequest request, String contentType, String attrDefName, String value ) throws ApplicationException;

	/**
	 * Method which, when passed a content type name, attribute definition
	 * name, and an operation, will return the URI for the chooser which should be
	 * displayed in the expression builder.
	 *
	 * @param request The HTTP servlet request
	 * @param contentType The content type that the attribute belongs to
	 * @param attrDefName The name of the attribute definition being operated on
	 * @param operator The operation being performed on the attribute value
	 * @return The URI of the chooser which corresponds to the specified inputs
	 * @throws ApplicationException
	 */
	public String getChooserUri( HttpServletRequest request, String contentType, String attrDefName, String operator ) throws ApplicationException;
}
