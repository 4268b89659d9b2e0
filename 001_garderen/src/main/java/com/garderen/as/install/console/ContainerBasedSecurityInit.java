package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.Capabilities;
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
 * Grants PROJECT_READ to the all-users group on each project in systemProjectsNeeded and
 * reconfigures each project's capability mask. Without a CMS nothing is done.
 */
public class ContainerBasedSecurityInit implements IConsoleInit
{

  /**
   * This init script configures CMS project objects for default container
   * based authorization and authentication. All users are given read ability
   * to the project objects.
   */

  /**
   * List of project path names that must be configured.
   */
  public static String[] systemProjectsNeeded =
  {
    "/System/vgnworkflow/programs",
    "/System/vgnworkflow/definitions",
    "/System/AppSvcs/ObjectTypes/ObjectType",
    "/System/AppSvcs/ObjectTypes/ObjectLabel",
    "/System/AppSvcs/ObjectTypes/AsLocale",
    "/System/AppSvcs/ObjectTypes/Site",
    "/System/AppSvcs/ObjectTypes/Channel",
    "/System/AppSvcs/ObjectTypes/SiteContentType",
    "/System/AppSvcs/ObjectTypes/ContentType"
  };

  /**
   * Init an instance of the component.
   */

  public void init(CMS mcms, boolean upgrade, AppSvcsComponent comp)
      throws ConfigException
  {

    // Configuration abort check.

    if (mcms == null) return;

    // Every failure, checked or unchecked, is rethrown wrapped in ConfigException, so callers only
    // ever see that one type.
    try
    {

      setAllUsersProjectRead(mcms, systemProjectsNeeded);

    }
    catch (CMSException e)
    {
      throw new ConfigException(e);
    }
    catch (RemoteException e)
    {
      throw new ConfigException(e);
    }
    catch (Exception e)
    {
      throw new ConfigException(e);
    }
  }

  /**
   * Set the capabilities for all users on the projects.
   */
  private void setAllUsersProjectRead(CMS mcms, String[] pathName)
      throws RemoteException, CMSException
  {

    AuthzAgent m_allUsers;

    AccessControlEntry ace = new AccessControlEntry();
    // A single entry for the all-users group is built once and added to the ACL of every project.
    m_allUsers = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
    ace.setAgent(m_allUsers);
    Capability[] granted =
    {
      Capabilities.PROJECT_READ
    };
    ace.setGrantedCapabilities(granted);

    // Look for the projects and create the AccessControlEntry

    ObjectId[] projIds = mcms.findObjectIdsByProjectPath(pathName);

    // Only the capability mask and ACL are requested, since those are the only fields read and
    // written back below.
    ProjectBundleFlags flags = new ProjectBundleFlags();
    flags.setCapabilityMask();
    flags.setAcl();

    CMSObjectBundle[] objBundles = mcms.getBundles(projIds, flags);

    for (int index = 0; index < objBundles.length; index++)
    {

      // Bundles are paired with ids by position, so getBundles must return them in the same order
      // as projIds.
      ProjectBundle projBundle = (ProjectBundle) objBundles[index];

      // configure capabilities

      projBundle.setCapabilityMask(CapabilityLogic
          .configureCapabilityMask(projBundle.getCapabilityMask()));

      // configure ACL

      AccessControlList acl = projBundle.getAcl();
      acl.addEntry(ace);
      projBundle.setAcl(acl);
      // Saving under projIds[index] depends on that positional pairing.
      mcms.setBundle(projIds[index], projBundle);

    }
  }
}
