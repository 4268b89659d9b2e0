package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.cms.CRProjectItemDALogic;
import com.garderen.authz.client.Capability;

/**
 * This class provides a default DA logic implementation for managed objects.
 */
public class ManagedObjectDALogic extends CRProjectItemDALogic
{
	/**
	 * Constructor that takes in the ManagedObject instance 
	 * @param mo the managed object
	 */
	public ManagedObjectDALogic(ManagedObject mo)
	{
		super(mo);
	}

	protected ManagedObject getManagedObject()
	{
		// The cast relies on the only constructor taking a ManagedObject.
		return (ManagedObject) getObject();
	}
	
	/**
	 * @see com.garderen.as.server.logic.cms.CRProjectItemDALogic#getCreatorCapabilities()
	 */
	@Override
	public Capability[] getCreatorCapabilities()
	throws ApplicationException, AuthorizationException, ValidationException
	{
	    // The creator receives every capability the managed object reports, not a narrower set.
	    return getManagedObject().getAllCapabilities();
	}

	/**
	 * @see com.garderen.as.server.logic.cms.CRProjectItemDALogic#getParentProject()
	 */
	@Override
	protected Project getParentProject()
	throws ApplicationException
	{
		// The parent project is found by the full path built from the object; the lookup result is
		// returned unchanged.
		String parentPath = ManagementRegistrarUtil.buildFullPath(getManagedObject());
		Project parentProject = Project.findProjectByPath(parentPath);
		return parentProject;
	}

	/**
	 * @see com.garderen.as.server.logic.cms.CRProjectItemDALogic#setAuthorizedGroups(String[])
	 */
	@Override
	protected void setAuthorizedGroups(String[] authorizedGroups)
	throws ApplicationException, AuthorizationException, ValidationException
	{
		getManagedObject().setAuthorizedGroups(authorizedGroups);
	}

	/**
	 * Sets a single authorized group on the object by calling setAuthorizedGroups
	 * with a single-element array containing the specified String. 
	 */
	protected void setAuthorizedGroup(String authorizedGroup)
	throws ApplicationException, AuthorizationException, ValidationException
	{
		// Replaces all authorized groups with this one; a null argument becomes a one-element
		// array holding null.
		setAuthorizedGroups(new String[] { authorizedGroup });
	}
}
