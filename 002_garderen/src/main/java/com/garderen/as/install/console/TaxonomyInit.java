/*
 * Creates the taxonomy project and its taxonomy under /System, taking the project path and
 * taxonomy name from the taxonomy component of the supplied configuration. Any project at the same
 * path directly under the root is deleted first. An existing /System project is either kept, which
 * ends the call, or deleted and rebuilt when overwrite is set. init wraps the checked repository
 * and remote failures of createTaxonomies in ConfigException.
 */
package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.TaxonomyComponent;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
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

  private void createTaxonomies(CMS cms, boolean overwrite, AppSvcsComponent asComp)
    throws ConfigException, CMSException, RemoteException
  {
    try
    {
      TaxonomyComponent comp = asComp.getTaxonomyComponent();
      // With a configured project path of "tax", the old location is "/tax" and the new one is
      // "/System/tax".
      String oldProjectPath = "/" + comp.getProjectPath();
      String projectPath = "/System/" + comp.getProjectPath();
      String taxonomyName = comp.getTaxonomyName();

      ObjectId projectId = cms.findObjectIdByProjectPath(projectPath);
      ObjectId oldProjectId = cms.findObjectIdByProjectPath(oldProjectPath);

      // The old root-level project is removed whatever the overwrite flag says.
      if (oldProjectId != null) {
        cms.deleteObject(oldProjectId);
      }
      // There are three outcomes: an existing project with overwrite set is deleted and recreated,
      // an existing project without overwrite is left untouched and the method returns, and an
      // absent project falls through to creation.
      if ((projectId != null) && (overwrite)) {
        cms.deleteObject(projectId);
      }
      else if (projectId != null) {
        return;
      }

      ProjectBundle pb = new ProjectBundle();
      pb.setProjectPath(projectPath);
      cms.createObject(pb);

      TaxonomyBundle bundle = new TaxonomyBundle();
      // The taxonomy sits one level below the new project, for example "/System/tax/" followed by
      // the taxonomy name.
      bundle.setProjectPath(projectPath + "/" + taxonomyName);
      bundle.setSingleAssocMode(false);

      AccessControlList acl = new AccessControlList();
      AccessControlEntry ace = new AccessControlEntry();
      // Every user gets DELEGATE_TO_ROLE on the taxonomy through one all-users group entry.
      AuthzAgent agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
      ace.setAgent(agent);
      Capability[] granted = { AuthzCapabilities.DELEGATE_TO_ROLE };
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
    catch (RemoteException re)
    {
      throw re;
    }
  }
}
