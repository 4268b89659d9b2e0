/*
 * Saves a project from a property page by filling a Project javabean's ProjectData from the page's
 * ProjectItemBean and committing it with an inheritance level. doCommit takes that level from the
 * page's security sheet and reads the users/groups and delegate-to-role beans from the session.
 * For a new object they are keyed by "NEW_ACL_OBJECT" plus the page session key; for an existing
 * one they are keyed by the object id. It then calls the four-argument createProjectItem or
 * updateProjectItem, which overload the base versions. Both of these run setAuthGroupAndAcl to put
 * those beans into authorized groups and an acl. After a create, the session beans are stored
 * again under the new id, so later edits find them through the update branch.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.cms.ProjectDALogic;
import com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.ACLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Persistor for Project object type
 *
 */
public class ProjectPersistor
  extends ProjectItemPersistor
{
  // overridden method
  protected ProjectItemBundle createBundle()
  {
    // Gives the bundle type for the inherited one-argument create path, which calls createBundle.
    return new ProjectBundle();
  }

  /**
   * Either bean may be null; its part of projData is then left as it was.
   */
  private void setAuthGroupAndAcl(ProjectData projData, UsersGroupsDataBean usersGroupsDataBean, DelegateToRoleBean delegateToRole)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if(delegateToRole != null)
    {
      // The flag is cleared before the groups are copied and before any commit, so it ends up
      // false even if the commit later fails.
      delegateToRole.setModified(false);

      String[] authGroups = delegateToRole.getAuthorizedGroups();
      // Null or empty groups both become an empty array, so projData never receives null and an
      // empty selection clears the groups.
      if (authGroups != null && authGroups.length > 0)
      {
        projData.setAuthorizedGroups(authGroups);
      }
      else
      {
        projData.setAuthorizedGroups(new String[0]);
      }
    }

    if(null != usersGroupsDataBean)
    {
      AccessControlList acl = null;

      // A new object starts from the default acl of ProjectDALogic for the project bundle. An
      // existing one keeps whatever acl projData already holds, which updateProjectItem sets from
      // the bean.
      if(usersGroupsDataBean.isNewObject())
        acl = (new ProjectDALogic(projData.getBundle())).getDefaultAcl();
      else
        acl = projData.getAcl();

      // use the edited users if initialized, otherwise the users of the acl
      UserACLDataBean[] usersAclDataBean = null;
      // Users the user has edited take priority. Otherwise they are read from the acl, and if the
      // acl is null they stay null.
      if (usersGroupsDataBean.isUsersInit())
        usersAclDataBean = usersGroupsDataBean.getACLUsers();
      else if(null != acl)
        usersAclDataBean = ACUserLogic.getAclUsers(acl);

      // use the edited groups if initialized, otherwise the groups of the acl
      GroupACLDataBean[] groupsAclDataBean = null;
      if (usersGroupsDataBean.isGroupsInit())
        groupsAclDataBean = usersGroupsDataBean.getACLGroups();
      else if(null != acl)
        groupsAclDataBean= ACGroupLogic.getAclGroups(acl);

      // A separate bean merges the chosen users and groups, so the session bean is not changed.
      // For example, edited users with untouched groups give the edited users plus the groups of
      // the existing acl.
      UsersGroupsDataBean tempBean = new UsersGroupsDataBean();
      tempBean.setACLGroups(groupsAclDataBean);
      tempBean.setACLUsers(usersAclDataBean);

      acl = ACLogic.getObjectACL(tempBean);
      // When a users/groups bean is present, this acl always replaces the earlier one.
      projData.setAcl(acl);
    }
  }

  /**
   * The bean comment becomes the project description. The id exists only after commit, so it is
   * read back from ProjectData afterwards.
   */
  protected ObjectId createProjectItem(ProjectItemBean projectItemBean, UsersGroupsDataBean usersGroupsDataBean, DelegateToRoleBean delegateToRole, InheritanceLevelType inheritanceLevelType)
    throws ValidationException, AuthorizationException, ApplicationException, ConfigException, CMSException, RemoteException
  {
    Project proj = new Project();
    ProjectData projData = proj.getProjectData();
    projData.setProjectPath( PropertySheetUtils.buildProjectPath(projectItemBean) );
    projData.setDescription( projectItemBean.getComment() );
    setAuthGroupAndAcl(projData, usersGroupsDataBean, delegateToRole);
    proj.commit(inheritanceLevelType);

    return proj.getProjectData().getId();
  }

  protected ObjectId updateProjectItem(ProjectItemBean projectItemBean, UsersGroupsDataBean usersGroupsDataBean, DelegateToRoleBean delegateToRole, InheritanceLevelType inheritanceLevelType)
    throws ConfigException, CMSException, RemoteException, ApplicationException, AuthorizationException,
    ValidationException, SPFException
  {
    Project proj = new Project();
    ProjectData projData = proj.getProjectData();
    ObjectId objectId = new ObjectId(projectItemBean.getId());
    // Setting the id makes the commit act on the stored project rather than create a new one.
    projData.setId(objectId);
    projData.setProjectPath( PropertySheetUtils.buildProjectPath(projectItemBean) );
    projData.setDescription( projectItemBean.getComment() );

    // Start from the acl of the bean; the session acl beans, if any, replace it below
    projData.setAcl( projectItemBean.getAcl() );
    // When session beans are present, they may replace the bean's acl set just above.
    setAuthGroupAndAcl(projData, usersGroupsDataBean, delegateToRole);

    //Allow an acl change only if the user has the Securitywrite capability on the object
    AccessControlList newAcl = projData.getAcl();
    // The SECURITYWRITE check runs only when the entries differ from the stored ones.
    // checkForSecurityWrite rejects a null acl outright, so a change to a null acl throws
    // AuthorizationException.
    if (aclDiffersFromStored(objectId, newAcl))
    {
      checkForSecurityWrite(newAcl, projectItemBean.getId());
    }
    // The commit is reached only when no acl change occurred or the security check passed.
    proj.commit(inheritanceLevelType);
    return proj.getProjectData().getId();
  }

  // Checks whether the given acl differs from the acl stored for the object
  private boolean aclDiffersFromStored(ObjectId objectId, AccessControlList newAcl)
    throws ConfigException, CMSException, RemoteException, ApplicationException
  {
    // Only the acl is requested from the stored bundle.
    ProjectItemBundleFlags flags = new ProjectItemBundleFlags();
    flags.setAcl();
    CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(objectId, flags);
    AccessControlList oldAcl = bundle.getAcl();
    AccessControlEntry[] newEntries = (newAcl == null) ? null : newAcl.getEntries();
    AccessControlEntry[] oldEntries = (oldAcl == null) ? null : oldAcl.getEntries();
    // Arrays.equals compares position by position, so the same entries in a different order, such
    // as [A,B] against [B,A], count as a change. Two nulls count as equal.
    return !Arrays.equals(newEntries, oldEntries);
  }

  /**
   * This method overrides the doCommit method from the base class so that
   * it can persist project.
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
   
	//Get the database groups and acl objects
    UsersGroupsDataBean usersGroupsDataBean = null;
    DelegateToRoleBean delegateToRole = null;
    // A null session makes both branches throw an INVALID_SESSION ValidationException, which the
    // catch below turns into an error entry.
    VgnSession session = VgnSessionMgr.getSession(request, false);

    ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
    // Without a bean, only the error is recorded and result is returned as it was.
    if (projectItemBean == null)
    {
      // Report an error -- the page holds no project item bean.
      errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
    }
    else
    {
    
      try
      {
        PropertySheet[] propertySheet = page.getSheets();
       	CMSObjectSecuritySheet securitySheet = null;
       	
       	// If several security sheets are present, the last one found wins.
       	for (int i = 0; i < propertySheet.length; i++)
        {
    	          if (propertySheet[i] instanceof CMSObjectSecuritySheet)
    	            securitySheet = (CMSObjectSecuritySheet)propertySheet[i];
    	  }		
    	  
        ObjectId theId = null;
        
		//Default inheritance level
		InheritanceLevelType inheritanceLevelType = InheritanceLevelType.getInstance(InheritanceLevelType.INHERIT_ALL_RECURSIVELY_VAL);
		//If user overrides default inheritance level then set it accordingly
        if (securitySheet != null) 
          inheritanceLevelType = InheritanceLevelType.getInstance(securitySheet.getInheritanceLevel());
		
        if (page.isNewObject())
        {
            if(null == session)
            {
              MsgObject mo = UiCommonMsg.getMsgObject("43");
              throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }

          // A new object has no id yet, so the page session key tells apart the beans of different
          // pages being created. For example, the key is "ACLUsersGroups" + "NEW_ACL_OBJECT" +
          // key.
          String pageSessionKey = page.getSessionKey();
         
            //get the newly created users groups bean from event session
          usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute("ACLUsersGroups" + "NEW_ACL_OBJECT" + pageSessionKey);
          // A missing attribute yields null, which setAuthGroupAndAcl then skips.
          delegateToRole = (DelegateToRoleBean) session.getAttribute("delegateToRole" + "NEW_ACL_OBJECT" + pageSessionKey);

          theId = createProjectItem(projectItemBean, usersGroupsDataBean, delegateToRole, inheritanceLevelType);
          
          // Now that the projectItem is created, we have its id.  Store it away in the bean.
          projectItemBean.setId(theId.toString());
          // The page's bean is stored again so that it now carries the new id.
          PropertySheetUtils.setProjectItemBeanInPage(page, projectItemBean);

            // save users groups bean and delegate to role object in the session as off the
            // regular modes ie: stored with objectId instead of "NEW_ACL_OBJECT"
          String objectId = theId.toString();
            // The beans are moved to keys built from the new object id, the same form the update
            // branch reads.
            session.removeAttribute("ACLUsersGroups" + "NEW_ACL_OBJECT" + pageSessionKey);
            session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);

            session.removeAttribute("delegateToRole" + "NEW_ACL_OBJECT" + pageSessionKey);
            session.setAttribute("delegateToRole" + objectId, delegateToRole );
        }
        else
        {
            if(null == session)
            {
              MsgObject mo = UiCommonMsg.getMsgObject("43");
              throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }

            // The session keys here come from the page attribute, while the persisted id comes
            // from the bean.
            String objectId = getObjectId(page);
          
          //get the users groups bean from the session
          usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute("ACLUsersGroups" + objectId);
          delegateToRole = (DelegateToRoleBean)session.getAttribute("delegateToRole" + objectId );

          // An inheritance level is passed on every update, either the default or the one from the
          // security sheet.
          theId = updateProjectItem(projectItemBean, usersGroupsDataBean, delegateToRole, inheritanceLevelType);
        }

       
        // The object id is set only on success. After any caught exception, result keeps its
        // previous id.
        result.setObjectId(theId.toString());

      

      }
      catch (ConfigException e)
      {
        // Infrastructure failures go under the global error key. ApplicationException,
        // AuthorizationException and ValidationException below are keyed by their class names.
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

    // Result is returned whether or not errors were added, so callers must inspect errors.
    return result;
  }

  // Reads the object id from the property page attributes.
  protected String getObjectId(PropertyPage page)
  {
    // Returns null when the page has no such attribute.
    return (String)page.getAttribute("consolePropertyObjectId");
  }
}
