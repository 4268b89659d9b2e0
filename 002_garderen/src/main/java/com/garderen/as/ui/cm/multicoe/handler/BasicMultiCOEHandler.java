package com.garderen.as.ui.cm.multicoe.handler;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;

import javax.servlet.http.HttpServletRequest;

/**
 * Handler that reads each target field from the target instance itself, so the target keeps its
 * own values. Channel and taxonomy setup are left empty.
 */
public class BasicMultiCOEHandler implements IMultiCOEHandler {

	/**
	 * get attribute value from target content instance
	 * @param request
	 * @param userObject 
	 *            current MultiCOEUserObject
	 * @param sourceAttrName current source attribute name
	 * @param targetContentInstance
	 *            current target object instance
	 * @param targetAttrName current target field name
	 * @return value from target content instance
	 * @throws com.garderen.as.client.exception.ApplicationException if some occurs.
	 */	
	public Object getTargetAttributeValue(HttpServletRequest request, MultiCOEUserObject userObject, String sourceAttrName, ContentInstance targetContentInstance, String targetAttrName)
    throws ApplicationException
    {
        // Only targetAttrName is used; request, userObject and sourceAttrName are ignored.
        // targetContentInstance must not be null.
        return targetContentInstance.getAttributeValue(targetAttrName);
    }

	/**
	 * set value for ChannelAssociations of new target content instance; does nothing here
	 * @param userObject 
	 *            current MultiCOEUserObject
	 * @param targetContentInstance
	 *            the new target object instance
	 * @throws com.garderen.as.client.exception.ApplicationException if some occurs.
	 * @throws com.garderen.as.client.exception.ValidationException if some occurs.
	 */	
    public void setChannelAssociations(MultiCOEUserObject userObject, ContentInstance targetContentInstance)
        throws ApplicationException, ValidationException
        {
        }

	/**
	 * set value for taxonomy of new target content instance; does nothing here
	 * @param userObject 
	 *            current MultiCOEUserObject
	 * @param targetContentInstance
	 *            the new target object instance
	 * @throws com.garderen.as.client.exception.ApplicationException if some occurs.
	 * @throws com.garderen.as.client.exception.ValidationException if some occurs.
	 */	    
    public void setTaxonomyAssociations(MultiCOEUserObject userObject, ContentInstance targetContentInstance)
        throws ApplicationException, ValidationException
    {
    }
}
