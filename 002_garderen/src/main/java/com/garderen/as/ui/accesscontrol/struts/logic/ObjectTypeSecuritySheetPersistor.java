package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.ui.common.property.PropertyPage;

/**
 * A persistor for the object type security PropertySheet. The main purpose of this
 * class is to commit the new ACL values to the object in the database.
 */

public class ObjectTypeSecuritySheetPersistor extends ProjectSecuritySheetPersistor
{


    /**
     * The id comes from the page attribute "objectTypeID". It is null when the page has no such
     * attribute.
     */
    @Override
    protected String getObjectId(PropertyPage page)
    {
        return (String)page.getAttribute("objectTypeID");
    }
}
