/*
 * Wraps a managed object as a plain ManagedObjectAsset whose type name is always the public
 * constant "ContentInstanceForm", so other code can compare against TYPE_NAME; all other behavior
 * is inherited.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class ContentInstanceFormAsset extends ManagedObjectAsset
{
	public static final String TYPE_NAME = "ContentInstanceForm";
	
	public ContentInstanceFormAsset(IHierarchicalObject parent,
			ManagedObject managedObject) throws SPFException
	{
		super(parent, managedObject);
	}
	
	protected String getTypeName(RequestParameters requestParameters)
			throws SPFException
	{
		return TYPE_NAME;
	}
	
}
