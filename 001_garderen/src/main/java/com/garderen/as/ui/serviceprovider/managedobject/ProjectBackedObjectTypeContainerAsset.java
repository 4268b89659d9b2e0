/*
 * Presents an object type as a project container. The constructor finds the project at the type's
 * root path and hands it, wrapped in a CRProject, to MOSPProjectContainerAsset together with the
 * type. The label and the icon come from the type's registry specification, with the display name
 * and the inherited image as fallbacks. The label is cached for each locale.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import java.util.Locale;
import java.util.Objects;

public class ProjectBackedObjectTypeContainerAsset extends MOSPProjectContainerAsset 
{
	// ---------------------------------------------------------------------------
	// Variable declaration
	// ---------------------------------------------------------------------------
	private ExtendedAttribute labelAttribute = null;
	/**
	 * The locale the cached label was built for; it is compared on each call to decide whether to
	 * rebuild.
	 */
	private Locale labelLocale = null;
	
	/**
	 * Static because it runs inside the super call, before the instance exists; any exception from
	 * reading the type data, finding the project or wrapping it becomes an ASSET_NOT_FOUND_ERROR
	 * naming the object type.
	 */
	private static CRProject getProjectFromObjectType(ObjectType objectType) throws SPFException
	{
		try
		{
			ObjectTypeData otData = objectType.getData();
			String projectPath = otData.getRootPath();
			Project project = Project.findProjectByPath(projectPath);
			return new CRProject(project);
		}
		catch (Exception e)
        {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, objectType, ServiceProviderManagedObjectMsg.getMsgObject("63"), e);
        }
	}
	
	// ---------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------
	public ProjectBackedObjectTypeContainerAsset(IHierarchicalObject parent, ObjectType objectType) throws SPFException
	{
		super(parent, getProjectFromObjectType(objectType), objectType);
	}
	
	// ---------------------------------------------------------------------------
	// Attributes
	// ---------------------------------------------------------------------------
	@Override
	public synchronized ExtendedAttribute getLabelAttribute(RequestParameters parameters) throws SPFException
	{
		// Built in the request's locale and reused while the locale stays the same.
		if (labelAttribute == null
			|| !Objects.equals(labelLocale, parameters.getLocale()))
		{
			// A non-empty registry type label overrides the display name; a null or empty label
			// falls back to the display name.
			labelLocale = parameters.getLocale();
			//get type label from registry so they can be overridden
			String labelAttributeValue = getObjectTypeSpec(parameters).getTypeLabel();
			//if no type label is specified, then use the display name of the object type.
			if(labelAttributeValue==null || labelAttributeValue.length()==0)
			{
				labelAttributeValue = getObjectType().getData().getDisplayName();
			}
	
			labelAttribute = new ExtendedAttribute(
					ServiceProviderCommonMsg.getMsgObject("24").localize(parameters.getLocale()), labelAttributeValue);
		}
		// Marked sortable on every call, cached or new.
		labelAttribute.setSortable(true);
		return labelAttribute;
	}
	
	@Override
	public String getDefaultImageURL(RequestParameters parameters) throws SPFException
	{
		// The same icon rule as in ObjectTypeContainerAsset: the registry icon URL when it is set,
		// otherwise the inherited image.
		if (getObjectTypeSpec(parameters).getTypeIconURL() != null)
		{
			return getObjectTypeSpec(parameters).getTypeIconURL();
		}
		else
		{
			return super.getDefaultImageURL(parameters);
		}
	}
}
