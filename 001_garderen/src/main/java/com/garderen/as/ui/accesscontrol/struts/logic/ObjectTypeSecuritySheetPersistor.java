/*
 * Reuses the project security commit but reads the object id from the page's "objectTypeID"
 * attribute.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.ui.common.property.PropertyPage;

public class ObjectTypeSecuritySheetPersistor extends ProjectSecuritySheetPersistor
{
	protected String getObjectId(PropertyPage page)
	{
	    return (String)page.getAttribute("objectTypeID");
	}
}
