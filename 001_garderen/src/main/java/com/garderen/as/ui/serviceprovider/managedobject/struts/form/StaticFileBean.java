package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.client.javabean.StaticFile;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.Collection;

/**
 * Adds placement path and deployment type to the common project-item fields. The initial fields
 * are filled only through their setters.
 */
public class StaticFileBean extends ProjectItemBean
{
	/**
	 * Content placement path.
	 */
	private String placementPath = null;

	/**
	 * Deployment type.
	 */
	private String deploymentType = null;

	/**
	 * The initial placement path.
	 */
	private String initialPlacementPath = null;

	/**
	 * The initial parent project.
	 */
	private String initialParentProject = null;

	/**
	 * Creates and returns static file bundle flags args.
	 */
	private static StaticFileBundleFlags createBundleFlags()
	{
		StaticFileBundleFlags bundleFlags = new StaticFileBundleFlags();
		// The StaticFileBundleFlags argument selects this class's overload, which also applies the
		// common flags.
		setBundleFlags(bundleFlags);

		return bundleFlags;
	}

	/**
	 * Sets the common project item flags plus placement path and deployment type.
	 */
	private static void setBundleFlags(StaticFileBundleFlags bundleFlags)
	{
		ProjectItemBean.setBundleFlags(bundleFlags);
		bundleFlags.setPlacementPath();
		bundleFlags.setDeploymentType();
	}

	/**
	 * A convenience to get all deployment types.
	 */
	public static Collection getDeploymentTypes() throws ApplicationException
	{
		try
		{
			// Arrays.asList returns a fixed-size list backed by the array, so add and remove throw
			// UnsupportedOperationException.
			return Arrays.asList(ConfigUtil.getCMS().getDeploymentTypes(StaticFile.TYPE));
		}
		catch (Exception e)
		{
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("98");

			// Wrapped with message "98" and this class as context.
			throw ApplicationException.getOne(StaticFileBean.class, mo, e);
		}
	}

	/**
	 * Create an instance with an empty bundle.
	 */
	public StaticFileBean()
	{
	}

	/**
	 * Create an instance for the specified CMS static file ID.
	 */
	public StaticFileBean(String staticFileID) throws ApplicationException
	{
		// The bundle is fetched with static-file flags, which is what makes the cast below
		// possible.
		super(staticFileID, createBundleFlags());

		StaticFileBundle staticFileBundle = (StaticFileBundle) getBundle();
		setPlacementPath(staticFileBundle.getPlacementPath());
		setDeploymentType(staticFileBundle.getDeploymentType());
	}

	/**
	 * Gets the path of content in Static File Object
	 * 
	 * @return Content placement path
	 */
	public String getPlacementPath()
	{
		return placementPath;
	}

	public void setPlacementPath(String placementPath)
	{
		this.placementPath = placementPath;
	}

	public String getDeploymentType()
	{
		return deploymentType;
	}

	public void setDeploymentType(String deploymentType)
	{
		this.deploymentType = deploymentType;
	}

	public String getInitialPlacementPath()
	{
		return initialPlacementPath;
	}

	public void setInitialPlacementPath(String initialPlacementPath)
	{
		this.initialPlacementPath = initialPlacementPath;
	}

	public String getInitialParentProject()
	{
		return initialParentProject;
	}

	public void setInitialParentProject(String initialParentProject)
	{
		this.initialParentProject = initialParentProject;
	}

	/**
	 * Fetches a new static file bundle, using the same flags as found in the original one this bean was constructed with.
	 * 
	 * @param sfId
	 *            The ID of the static file whose bundle is fetched.
	 * @return The fetched static file bundle.
	 * @exception RuntimeException
	 *                If there was a problem fetching the bundle using the original flags.
	 */
	StaticFileBundle refetchBundle(ObjectId sfId)
	{
		StaticFileBundleFlags sfbFlags = createBundleFlags();
		setBundleFlags(sfbFlags);
		StaticFileBundle sfb = null;
		try
		{
			// Only returns the fresh bundle; this bean's bundle and fields are left unchanged, and
			// sfId need not match getId().
			sfb = (StaticFileBundle) ConfigUtil.getCMS().getBundle(sfId, sfbFlags);

			return sfb;
		}
		catch (Exception ex)
		{
			// Unchecked, and the original exception is not attached as cause; only its message is
			// kept.
			throw new RuntimeException("Could not fetch bundle: " + ex.getMessage());
		}
	}

	// Object method overrides

	/**
	 * Returns a description of this object for logging.
	 */
	@Override
	public String toString()
	{
		String nl = System.getProperty("line.separator");
		// Appended after the base output, so the common fields print first.
		StringBuffer sb = new StringBuffer(super.toString());
		StaticFileBundle bundle = (StaticFileBundle) getBundle();
		sb.append("placementPath=" + placementPath + ", " + (bundle != null ? bundle.getPlacementPath() : "na") + nl);
		sb.append("deploymentType=" + deploymentType + ", " + (bundle != null ? bundle.getDeploymentType() : "na") + nl);

		return sb.toString();
	}
}
