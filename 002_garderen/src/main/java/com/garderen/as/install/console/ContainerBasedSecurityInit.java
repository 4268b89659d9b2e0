/*
 * Grants the all-users group the VCM project read capability on a fixed set of system project
 * paths. init returns without doing anything when no CMS is given and rewraps every failure as
 * ConfigException. The grant looks the projects up by path and fetches only their capability masks
 * and ACLs. For each project it passes the mask through CapabilityLogic.configureCapabilityMask,
 * appends one shared access control entry to the ACL, and writes the bundle back under the
 * matching object id. The overwrite flag is not consulted.
 */
package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

/**
 * Sets up container based installation elements.
 */
public class ContainerBasedSecurityInit implements IConsoleInit
{

	/**
	 * Project paths looked up by setAllUsersProjectRead. Each one must resolve to a project,
	 * because every fetched bundle is cast to ProjectBundle.
	 */
	public static String[] systemProjectsNeeded =
		{
			"/System/vgnworkflow/programs",
			"/System/vgnworkflow/definitions",
			"/System/AppSvcs/ObjectTypes/ObjectType",
			"/System/AppSvcs/ObjectTypes/Site",
			"/System/AppSvcs/ObjectTypes/Channel",
			"/System/AppSvcs/ObjectTypes/SiteContentType",
			"/System/AppSvcs/ObjectTypes/ContentType" };
	/**
	 * @see com.garderen.as.install.console.IConsoleInit#init(com.garderen.cms.client.javabean.CMS, boolean, com.garderen.as.config.component.AppSvcsComponent)
	 */
	public void init(CMS cms, boolean overwrite,AppSvcsComponent asComp) throws ConfigException
	{

		// A null CMS ends the step silently, so no project gets the grant and no error is raised.
		if (cms == null)
			return;

		try
		{
			setAllUsersProjectRead(cms, systemProjectsNeeded);
		} catch (CMSException e)
		{
			throw new ConfigException(e);
		} catch (RemoteException e)
		{
			throw new ConfigException(e);
		} catch (Exception e)
		{
			throw new ConfigException(e);
		}
	}

	/**
	 * Grants all (*) users the VCM_PROJECT_READ right on
	 * the given projects.
	 * 
	 * @param cms  
	 * @param pathName project paths
	 */
	private void setAllUsersProjectRead(CMS cms, String[] pathName)
		throws RemoteException, CMSException
	{
		AccessControlEntry ace = new AccessControlEntry();
		// The agent is a group, the all-users constant, not a single user.
		AuthzAgent agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
		ace.setAgent(agent);
		// Only the project read capability is granted; write and delete are not.
		Capability[] granted = { CapabilityLogic.VCM_PROJECT_READ_CAPABILITY };
		ace.setGrantedCapabilities(granted);
		// The write-back below uses projIds[index] for objBundles[index], so it relies on ids and
		// bundles coming back in the same order and number.
		ObjectId[] projIds = cms.findObjectIdsByProjectPath(pathName);
		ProjectBundleFlags flags = new ProjectBundleFlags();
		// Only the mask and the ACL are requested, the two parts this loop reads and writes back.
		flags.setCapabilityMask();
		flags.setAcl();
		CMSObjectBundle[] objBundles = cms.getBundles(projIds, flags);
		for (int index = 0; index < objBundles.length; ++index)
		{
			ProjectBundle projBundle = (ProjectBundle)objBundles[index];
			int capabilityMask = projBundle.getCapabilityMask();
			// The stored mask is not written back as read; configureCapabilityMask decides the
			// value that is set.
			capabilityMask = CapabilityLogic.configureCapabilityMask(capabilityMask);
			projBundle.setCapabilityMask(capabilityMask);
			AccessControlList acl = projBundle.getAcl();
			// The same entry object is appended to every project's ACL.
			acl.addEntry(ace);
			projBundle.setAcl(acl);
			cms.setBundle(projIds[index], projBundle);
		}
	}
}
