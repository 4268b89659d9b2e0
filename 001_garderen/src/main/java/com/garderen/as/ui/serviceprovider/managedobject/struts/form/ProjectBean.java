package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ProjectBundleFlags;

/**
 * Bean for a CMS project.
 */
public class ProjectBean extends ProjectItemBean
{
	/**
	 * setParentProjectID also looks up the parent path, and clears both ID and path to "" if that
	 * lookup fails.
	 */
	public static ProjectBean createChildOf(String parentProjectID)
	{
		ProjectBean bean = new ProjectBean();
		bean.setParentProjectID(parentProjectID);
		return bean;
	}

	/**
	 * Creates and returns project bundle flags args.
	 */
	private static ProjectBundleFlags createBundleFlags()
	{
		ProjectBundleFlags bundleFlags = new ProjectBundleFlags();
		setBundleFlags(bundleFlags);

		return bundleFlags;
	}

	/**
	 * Create an instance with an empty bundle.
	 */
	public ProjectBean()
	{
	}

	/**
	 * Create an instance for the specified CMS project ID.
	 */
	public ProjectBean(String projectID) throws ApplicationException
	{
		// Fetches only the common project-item fields: name, parent project ID, comment and ACL.
		super(projectID, createBundleFlags());
	}

	public String getProjectPath()
	{
		// Joined with "/": parent "/A/B" and name "C" give "/A/B/C"; an empty parent path gives
		// "/C".
		return getParentProjectPath() + "/" + getName();
	}
}
