/*
 * Wraps a managed object as an association asset that always reports the type name
 * "ContentInstanceAssociation" and marks both the status and type columns as sortable, inheriting
 * everything else from ManagedObjectAssociationAsset.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.RecordBundle;

public class ContentInstanceAssociationAsset extends ManagedObjectAssociationAsset
{

	private static final String TYPE_NAME = "ContentInstanceAssociation";

	public ContentInstanceAssociationAsset(IHierarchicalObject parent, ManagedObject managedObject)
			throws SPFException
	{
		super(parent, managedObject);
	}

	public ContentInstanceAssociationAsset(IHierarchicalObject parent, ManagedObject managedObject,
			RecordBundle bundle) throws SPFException
	{
		// This form takes a prebuilt record bundle, which is how
		// ContentInstanceAssociationPagingList supplies list-view data for each content instance.
		super(parent, managedObject, bundle);
	}

	protected String getTypeName(RequestParameters requestParameters) throws SPFException
	{
		return TYPE_NAME;
	}

	protected boolean getStatusSortable()
	{
		return true;
	}

	protected boolean getTypeSortable()
	{
		return true;
	}
}
