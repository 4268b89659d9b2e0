package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.cms.CMSProjectItemDALogic;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.ProjectItem;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * This is a base class which can be used to persist project item objects
 * for the service provider console.
 * 
 */
public abstract class ProjectItemPersistor
  implements PropertySheetPersistor
{
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
    if (projectItemBean == null)
    {
      // Report an error -- the page holds no project item bean.
      errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
    }
    else
    {
      try
      {
        ObjectId theId = null;
        if (page.isNewObject())
        {
          theId = createProjectItem(projectItemBean);
          // Now that the projectItem is created, we have its id.  Store it away in the bean.
          projectItemBean.setId(theId.toString());
          PropertySheetUtils.setProjectItemBeanInPage(page, projectItemBean);
        }
        else
        {
          theId = updateProjectItem(projectItemBean);
        }
        result.setObjectId(theId.toString());
      }
      catch (ConfigException e)
      {
        errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(e));
      }
      catch (CMSException e)
      {
        errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(e));
      }
      catch (RemoteException e)
      {
        errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(e));
      }
      catch (ApplicationException e)
      {
        errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(e));
      }
      catch (AuthorizationException e)
      {
        errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(e));
      }
      catch (ValidationException e)
      {
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(e));
      }
      catch (SPFException e)
      {
        errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(e));
      }
    }
    return result;
  }

  protected abstract ProjectItemBundle createBundle();
  /** 
   * Copies the project path, comment and acl settings of the bean into the bundle.
   * An acl change requires the SECURITYWRITE capability.
   * @param projectItemBundle project item bundle
   * @param projectItemBean   project item bean
   * @param isCreate          whether the project item is being created
   */
  protected void configureBundleFromBean(ProjectItemBundle projectItemBundle, ProjectItemBean projectItemBean,
                                         boolean isCreate)
    throws ConfigException, CMSException, RemoteException, ApplicationException, AuthorizationException
  {

    projectItemBundle.setProjectPath(PropertySheetUtils.buildProjectPath(projectItemBean));
    projectItemBundle.setLastModComment(projectItemBean.getComment());

    //Allow an acl change only if the user has the Securitywrite capability on the object 
    if (!projectItemBean.getId().equals("") && hasAclChanged(projectItemBean))
    {
      // check SECURITYWRITE here	
      checkForSecurityWrite(projectItemBundle.getAcl(), projectItemBean.getId());
    }
    //Set the Acl if the acl or the authorized groups changed,
    // or if we are going to inherit
    if ((!projectItemBean.getId().equals("") && (hasAclChanged(projectItemBean) || authorizedGroupHasChanged(projectItemBean)))
      || projectItemBean.getInheritanceType().isInheritAllRecursively())
    {
      projectItemBundle.setAcl(projectItemBean.getAcl());
    }
    //Unless the project item is being created or moved, remove the acl.
    else if (!isCreate && !hasMoveOccurred(projectItemBundle, projectItemBean))
    {
      //remove ACL
      projectItemBundle.removeAcl();
    }

  }
 
  protected ObjectId createProjectItem(ProjectItemBean projectItemBean)
    throws ValidationException, AuthorizationException, ApplicationException, ConfigException, CMSException, RemoteException
  {
    checkCapabilities(null, null);
    ProjectItemBundle projectItemBundle = createBundle();
    projectItemBundle.setProjectPath(PropertySheetUtils.buildProjectPath(projectItemBean));

    // Start from the default acl of the project item type.
    projectItemBundle.setAcl(getDALogic(projectItemBundle).getDefaultAcl());

    configureBundleFromBean(projectItemBundle, projectItemBean, true);
    CMS cms = ConfigUtil.getCMS();
    ProjectItem projectItem = (ProjectItem)cms.createObject(projectItemBundle);
    return projectItem.getId();
  }


  //Checks if move occurred
  //true if the new parent project id does not match the saved one
  //false any other case
  protected boolean hasMoveOccurred(ProjectItemBundle projectItemBundle, ProjectItemBean projectItemBean)
  {
    if (projectItemBundle.hasParentProjectId() && !projectItemBean.getParentProjectID().equals("") &&
      !projectItemBean.getParentProjectID().equals(projectItemBundle.getParentProjectId().toString()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  protected ObjectId updateProjectItem(ProjectItemBean projectItemBean)
    throws ConfigException, CMSException, RemoteException, ApplicationException, AuthorizationException,
    ValidationException, SPFException
  {
    ObjectId objectId = new ObjectId(projectItemBean.getId());
    ProjectItemBundleFlags projectItemBundleFlags = new ProjectItemBundleFlags();
    projectItemBundleFlags.setParentProjectId();
    projectItemBundleFlags.setAcl();

    ProjectItemBundle projectItemBundle = (ProjectItemBundle)ConfigUtil.getCMS().getBundle(objectId, projectItemBundleFlags);

    //Check whether the user has the necessary capabilities to perform the updation operations
    checkCapabilities(projectItemBundle.getAcl(), objectId);

    configureBundleFromBean(projectItemBundle, projectItemBean, false);

    if (hasMoveOccurred(projectItemBundle, projectItemBean))
    {
      // A moved project item takes the authorized groups of its new parent.
      getDALogic(projectItemBundle).inheritParentAuthorizedGroups();
    }
    ConfigUtil.getCMS().setBundle(objectId, projectItemBundle);

    return objectId;
  }

  private void checkCapabilities(AccessControlList acl, ObjectId objectId)
    throws ConfigException, AuthorizationException, RemoteException
  {
    boolean isAuthorized = false;
    Capability[] reqdCapabilities = getRequiredCapabilities();
    if (reqdCapabilities != null && reqdCapabilities.length > 0)
    {
      try
      {
        IAuthzOps mAuthzOps = ConfigUtil.getAuthzOps();
        AuthzResult result = null;
        if (acl == null)
        {
          result = mAuthzOps.hasCapabilities(reqdCapabilities);
        }
        else
        {
          result = mAuthzOps.hasCapabilities(acl, reqdCapabilities, (objectId == null) ? null : objectId.toString());
        }
             
        isAuthorized = result.isOk();
      }
      catch (AuthzException ae)
      {
        MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("54");
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
      }

      if (!isAuthorized)
      {
        MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("53");
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
      }
    }
  }

  /**
   * Subclasses should override this method to mandate capabilities required to perform the save operation
   * @return the required capabilities
   */
  protected Capability[] getRequiredCapabilities()
  {
    return new Capability[0];
  }

  // Returns the generic project item logic for the bundle.
  protected IDALogic getDALogic(ProjectItemBundle projectItemBundle)
  {
    return new CMSProjectItemDALogic(projectItemBundle);
  }

  //Check whether the Acl has changed
 protected boolean hasAclChanged(ProjectItemBean projectItemBean) throws ConfigException, CMSException, RemoteException, ApplicationException{
	 AccessControlList newAcl = projectItemBean.getAcl();
	 ProjectItemBundleFlags projectItemBundleFlags = new ProjectItemBundleFlags();
	 projectItemBundleFlags.setAcl();
	 CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(projectItemBean.getId()), projectItemBundleFlags);
	 AccessControlList oldAcl = bundle.getAcl();
	 
	 AccessControlEntry[] newEntries = null;
	 AccessControlEntry[] oldEntries = null;
	 
	 if (newAcl != null){
		 newEntries = newAcl.getEntries();
	 }
	 if (oldAcl != null){
		 oldEntries = oldAcl.getEntries();
	 }
	 return ! Arrays.equals(newEntries, oldEntries);
 }
 
 //Check whether the AuthorizedGroup configuration changed
 protected boolean authorizedGroupHasChanged(ProjectItemBean projectItemBean){
	 boolean authorizedGroupHasChanged = false;
	 
	 //bean
	 String[] initialDAGroups = projectItemBean.getInitialDAGroups();
	 
	 //acl
	 String[] currentDAGroups = DelegateToRoleUtil.getAuthorizedGroups(projectItemBean.getAcl());
	
	if ((initialDAGroups == null) || (initialDAGroups.length == 0)){
		if ((currentDAGroups == null) || (currentDAGroups.length == 0)){
			authorizedGroupHasChanged = false;
		}
		else {
			authorizedGroupHasChanged = true;
		}
	}
	else{
		if ((currentDAGroups == null) || (currentDAGroups.length == 0)){
			authorizedGroupHasChanged = true;
		}
		else {
			authorizedGroupHasChanged = ! Arrays.equals(initialDAGroups, currentDAGroups);
		}
	}

	 return authorizedGroupHasChanged;
 }



/**
 * Checks if the user has capability to change security
 * @param acl
 * @param objectId
 * @throws ConfigException
 * @throws ApplicationException
 * @throws AuthorizationException
 * @throws CMSException
 * @throws RemoteException
 */
protected void checkForSecurityWrite(AccessControlList acl, String objectId)
throws ConfigException, ApplicationException, AuthorizationException, CMSException, RemoteException
{
  boolean isAuthorized = false;

  try
  {
    IAuthzOps mAuthzOps = ConfigUtil.getAuthzOps();
    if (acl != null)
    {
    	AuthzResult result = mAuthzOps.hasCapabilities(acl, CapabilityDefinition.SECURITYWRITE, objectId);
      
       isAuthorized = result.isOk();
    }
  }
  catch (AuthzException ae)
  {
    MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("52");
    throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
  }

  if (!isAuthorized)
  {
    MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("51");
    throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
  }
}

}
