package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * The Java Bean for new and editable project items. This class should be subclassed to provide implementation related to
 * the specific bundle being used.
 */
public abstract class ProjectItemBean implements Serializable
{
	/**
	 * The bundle fetched for this project item.
	 */
	private transient ProjectItemBundle bundle = null;

	/**
	 * Transient like the bundle: after deserialization this is null rather than an empty array,
	 * which is why toString checks for null, and getBundle returns null.
	 */
	private transient String[] initialDAGroups = new String[0];

	/**
	 * CMS ID of an existing CMS project item.
	 */
	private String id = "";

	/**
	 * CMS name of the project item.
	 */
	private String name = "";

	/**
	 * CMS project path of the parent project where this project item resides.
	 */
	private String parentProjectPath = "";

	/**
	 * CMS ID of the project, where this object resides.
	 */
	private String parentProjectID = "";

	/**
	 * Last modification comment.
	 */
	private String comment = "";

	/**
	 * Access Control List
	 */
	private AccessControlList acl = null;

	/**
	 * Acl Inheritance Type.
	 */
	private InheritanceLevelType inheritanceType = InheritanceLevelType.INHERIT_NONE;

	/**
	 * Used by subclass setBundleFlags and related objects.
	 * 
	 * @param bundleFlags
	 *            the bundle flags passed
	 */
	public static void setBundleFlags(ProjectItemBundleFlags bundleFlags)
	{
		// These are the four fields initialize reads back from the fetched bundle.
		bundleFlags.setName();
		bundleFlags.setParentProjectId();
		bundleFlags.setLastModComment();
		bundleFlags.setAcl();
	}

	public ProjectItemBean()
	{
	}

	/**
	 * Create an instance for the specified CMS ID and bundle flags.
	 */
	protected ProjectItemBean(String projectItemID, ProjectItemBundleFlags bundleFlags) throws ApplicationException
	{
		initialize(projectItemID, bundleFlags);
	}

	private void initialize(String projectItemID, ProjectItemBundleFlags bundleFlags) throws ApplicationException
	{
		try
		{
			// Any failure here, whether a bad ID, an unexpected bundle type or a failed lookup, is
			// rethrown as ApplicationException with message "94" and the item ID.
			setBundle((ProjectItemBundle) ConfigUtil.getCMS().getBundle(new ObjectId(projectItemID), bundleFlags));

			// Set only after the fetch succeeds, so a failed fetch leaves id as "".
			setId(projectItemID);
			setName(getBundle().getName());
			// Triggers a parent-path lookup; on failure both parent ID and path end up "".
			setParentProjectID(getBundle().getParentProjectId().toString());
			setComment(getBundle().getLastModComment());
			setAcl(getBundle().getAcl());

			// Taken from the ACL as loaded; later setAcl calls do not update it.
			setInitialDAGroups(DelegateToRoleUtil.getAuthorizedGroups(getBundle().getAcl()));
		}
		catch (Exception e)
		{
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("94", projectItemID);

			throw ApplicationException.getOne(projectItemID, mo, e);
		}
	}

	protected ProjectItemBundle getBundle()
	{
		return bundle;
	}

	private void setBundle(ProjectItemBundle bundle)
	{
		this.bundle = bundle;
	}

	public String[] getInitialDAGroups()
	{
		return initialDAGroups;
	}

	public void setInitialDAGroups(String[] initialDAGroups)
	{
		this.initialDAGroups = initialDAGroups;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the path of parent project where this project item resides.
	 * 
	 * @return a path of a parent project
	 */
	public synchronized String getParentProjectPath()
	{
		return parentProjectPath;
	}

	/**
	 * Sets the path of parent project where this project item resides.
	 * 
	 * @param parentProjectPath
	 *            parent project path
	 */
	public synchronized void setParentProjectPath(String parentProjectPath)
	{
		// Only a real change triggers the ID lookup. A null path throws NullPointerException here,
		// while setParentProjectID ignores null.
		if (!parentProjectPath.equals(getParentProjectPath()))
		{
			setParentProjectPathNoSync(parentProjectPath);
			syncParentProjectID();
		}
	}

	protected synchronized void setParentProjectPathNoSync(String parentProjectPath)
	{
		// The NoSync setters change one field without looking up the other, so the sync methods
		// can call them without recursing back into the public setters.
		this.parentProjectPath = parentProjectPath;
	}

	private synchronized void syncParentProjectPath()
	{
		try
		{
			// On any exception both fields are cleared, so ID and path never disagree.
			ObjectId ppID = new ObjectId(getParentProjectID());
			Project parentProj = Project.findById(ppID);
			setParentProjectPathNoSync(parentProj.getProjectData().getProjectPath());
		}
		catch (Exception e)
		{
			setParentProjectIDNoSync("");
			setParentProjectPathNoSync("");
		}
	}

	/**
	 * Gets the id of parent project where this project item resides.
	 * 
	 * @return the parent project id
	 */
	public synchronized String getParentProjectID()
	{
		return parentProjectID;
	}

	/**
	 * Sets the id of parent project where this project item resides.
	 * 
	 * @param parentProjectID
	 *            the parent project id
	 */
	public synchronized void setParentProjectID(String parentProjectID)
	{
		// A null or unchanged ID is ignored and does no lookup.
		if (parentProjectID != null && !parentProjectID.equals(getParentProjectID()))
		{
			setParentProjectIDNoSync(parentProjectID);
			syncParentProjectPath();
		}
	}

	protected synchronized void setParentProjectIDNoSync(String parentProjectID)
	{
		this.parentProjectID = parentProjectID;
	}

	private synchronized void syncParentProjectID()
	{
		try
		{
			String parentProjPath = getParentProjectPath();
			Project parentProj = Project.findProjectByPath(parentProjPath);
			setParentProjectIDNoSync(parentProj.getProjectData().getId().toString());

		}
		catch (Exception e)
		{
			// Clears both fields on any failure, as syncParentProjectPath does.
			setParentProjectIDNoSync("");
			setParentProjectPathNoSync("");
		}
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public AccessControlList getAcl()
	{
		return acl;
	}

	public void setAcl(AccessControlList acl)
	{
		this.acl = acl;
	}

	public InheritanceLevelType getInheritanceType()
	{
		return inheritanceType;
	}

	public void setInheritanceType(InheritanceLevelType inheritanceType)
	{
		this.inheritanceType = inheritanceType;
	}

	@Override
	public String toString()
	{
		String nl = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		sb.append("id=" + id + nl);
		// Each field is shown next to the bundle's value, or "na" when there is no bundle (a new
		// or deserialized bean).
		sb.append("name=" + name + ", " + (bundle != null ? bundle.getName() : "na") + nl);
		sb.append("parentProjectPath=" + parentProjectPath + nl);
		sb.append("parentProjectID=" + parentProjectID + ", "
				+ (bundle != null ? bundle.getParentProjectId().toString() : "na") + nl);
		sb.append("comment=" + comment + ", " + (bundle != null ? bundle.getLastModComment() : "na") + nl);
		sb.append("acl=" + acl + ", " + (bundle != null ? bundle.getAcl().toString() : "na") + nl);

		if (initialDAGroups != null)
		{
			sb.append("initialDAGroups=");

			for (int i = 0; i < initialDAGroups.length; i++)
			{
				sb.append(initialDAGroups[i]);
				// Each group is followed by "|", e.g. "g1|g2|".
				sb.append("|");
			}

			sb.append(nl);
		}

		return sb.toString();
	}
}
