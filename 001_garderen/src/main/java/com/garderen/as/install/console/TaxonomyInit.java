/*
 * Sets up a taxonomy project during console install. It reads the project path and taxonomy name
 * from the taxonomy component and deletes any project left at the root-level path. It then creates
 * the project under /System and a taxonomy inside it whose ACL grants the all-users group a single
 * capability. init turns CMS and remote failures from that work into ConfigException.
 */
package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.TaxonomyComponent;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.Taxonomy;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

public class TaxonomyInit
  implements IConsoleInit
{
  private static final String SYSTEMROOT = "/System";

  /**
   * Entry point for the installer; CMSException and RemoteException from createTaxonomies are each
   * wrapped in ConfigException, so callers handle one checked type.
   */
  public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp)
    throws ConfigException
  {
    try
    {
      createTaxonomies(cms, overwrite, asComp);
    }
    catch (CMSException cmse)
    {
      throw new ConfigException(cmse);
    }
    catch (RemoteException re)
    {
      throw new ConfigException(re);
    }
  }

  private void createTaxonomies(CMS cms, boolean overwrite, AppSvcsComponent asComp) throws ConfigException, CMSException, RemoteException {
    try
    {
      TaxonomyComponent comp = asComp.getTaxonomyComponent();
      // Both paths come from the same component value: a project path of "Taxonomy" gives the old
      // path "/Taxonomy" and the new path "/System/Taxonomy".
      String oldProjectPath = "/" + comp.getProjectPath();
      String projectPath = "/System/" + comp.getProjectPath();
      String taxonomyName = comp.getTaxonomyName();
      ObjectId projectId = cms.findObjectIdByProjectPath(projectPath);
      ObjectId oldProjectId = cms.findObjectIdByProjectPath(oldProjectPath);
      // The root-level project is deleted whenever it is found, before overwrite is checked, so
      // even a run that returns early below clears it.
      if (oldProjectId != null) {
        cms.deleteObject(oldProjectId);
      }
      // The project under /System is removed only when overwrite is set; otherwise it is kept as is.
      if ((projectId != null) && (!overwrite)) {
        return;
      }
      // With overwrite set, the existing /System project is deleted so the createObject calls
      // below rebuild it at the same path.
      if ((projectId != null) && (overwrite)) {
        cms.deleteObject(projectId);
      }
      ProjectBundle pb = new ProjectBundle();
      pb.setProjectPath(projectPath);
      cms.createObject(pb);

      TaxonomyBundle bundle = new TaxonomyBundle();
      // The taxonomy sits one level below the project: with a taxonomy name of "Topics", the path
      // becomes "/System/Taxonomy/Topics".
      bundle.setProjectPath(projectPath + "/" + taxonomyName);
      bundle.setSingleAssocMode(false);
      AccessControlList acl = new AccessControlList();
      AccessControlEntry ace = new AccessControlEntry();
      // The ACL holds one entry: the all-users group is granted DELEGATE_TO_ROLE and no other
      // capability.
      AuthzAgent agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
      ace.setAgent(agent);
      Capability[] granted = new Capability[1];
      granted[0] = Capabilities.DELEGATE_TO_ROLE;
      ace.setGrantedCapabilities(granted);

      acl.addEntry(ace);
      bundle.setAcl(acl);
      Taxonomy tax = (Taxonomy)cms.createObject(bundle);
    }
    catch (ConfigException ce)
    {
      throw ce;
    }
    catch (CMSException cmse) {
      throw cmse;
    }
    catch (RemoteException re) {
     throw re;
    }
  }
}
