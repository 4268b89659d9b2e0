package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class represents the virtual object wrapper for the VgnExtWebQuery
 * VgnExtTemplating content type which is used to hold the information for the
 * <webQuery> tag.
 */

public class WebQuery extends VgnExtTemplatingObject {

	/*
	 * Variables
	 */

	/**
	 * instance of static logger for this class
	 */
	private static ContextLogger logger = LoggingManager
			.getContextLogger(WebQuery.class);

	/**
	 * The object ID of the application object (VgnExtWebQuery) in application
	 * xml file.
	 */
	private static final String appObjID = "17f8515e3264a210VgnVCM1000002b09600a____";

	/*
	 * Constants
	 */

	/** The name of the WebQuery content type. */
	public static final String CONTENT_TYPE_NAME = "VgnExtWebQuery";

	/** The 'Name' Attribute name */
	public static final String ATTR_NAME = "Name";

	/** The 'WebQuery' Attribute name */
	public static final String ATTR_QUERY_XML = "WebQuery";

	/*
	 * Methods
	 */

	/**
	 * Constructor
	 */
	public WebQuery() {
		if (logger.isDebugEnabled()) {
			logger.debug("WebQuery constructor called...");
		}
	}

	/**
	 * Keeps the CTD name at one place.
	 * 
	 * @return The name of the content type.
	 */
	public static String getCtName() {
		return CONTENT_TYPE_NAME;
	}

	/**
	 * @see com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject#isInternal()
	 */
	@Override
	protected boolean isInternal() {
		return false;
	}

	/**
	 * @return The reference to the VgnExtWebQuery content type.
	 */
	public static ContentTypeRef getContentTypeRef()
			throws ApplicationException, ValidationException {
		// A new reference is built from the fixed application object ID on every call. No lookup
		// takes place here.
		return new ContentTypeRef(appObjID);
	}

	/**
	 * Look up the VgnExtWebQuery Asset by name.
	 * 
	 * @param name
	 *            The name of the Asset to find.
	 * @return <code>IPagingList</code> The result set of VgnExtWebQuery assets
	 *         with the given name.
	 */
	public static IPagingList findByName(String name)
			throws ApplicationException, ValidationException {
		// The match is on the Name attribute only. The result is a paging list because more than
		// one asset may share a name.
		return VgnExtTemplatingObject.findByAttribute(getContentTypeRef(),
				ATTR_NAME, name);
	}

	/**
	 * Gets the <webQuery> information for this asset.
	 * 
	 * @return String representation of the Query XML within the VgnExtWebQuery
	 *         asset.
	 */
	public String getQueryXML() throws ApplicationException {
		// The cast throws ClassCastException if the WebQuery attribute holds a value that is not a
		// String.
		return (String) getAttributeValue(ATTR_QUERY_XML);
	}

}
