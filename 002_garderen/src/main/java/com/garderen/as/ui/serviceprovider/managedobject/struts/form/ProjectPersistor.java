package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.sdo.InheritanceLevelType;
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
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * This persistor is similar to the base persistor
 * (ProjectItemPersistor) except that it
 * calls the Project commit method to commit the changes.
 * 
 *
 */
public class ProjectPersistor extends ProjectItemPersistor
{
    /**
     * Derived classes must override this to provide the appropriately
     * derived bundle.  Derived classes of ProjectItemBundle include ProjectBundle
     * and FileSystemBundle.
     *
     * @return an empty, appropriately derived projectItemBundle.
     */
    @Override
    protected ProjectItemBundle createBundle()
    {
        // Only the inherited single-argument createProjectItem calls createBundle. This class's
        // doCommit goes through the four-argument overloads instead.
        return new ProjectBundle();
    }

    /**
     * A null delegateToRole leaves authorized groups unchanged. Otherwise a null or empty group
     * list becomes an empty array, which clears the groups. A null usersGroupsDataBean leaves the
     * ACL as projData already holds it.
     */
    private void setAuthGroupAndAcl(ProjectData projData, UsersGroupsDataBean usersGroupsDataBean,
                                    DelegateToRoleBean delegateToRole)
            throws AuthorizationException, ValidationException, ApplicationException
    {
        // First, set the delegate-to-role setting
        if (delegateToRole != null) {
            // Reset the modified flag of the delegate to role bean
            delegateToRole.setModified(false);

            // The modified flag has already been reset at this point, even if the later commit
            // fails.
            String[] authGroups = delegateToRole.getAuthorizedGroups();

            if (authGroups != null && authGroups.length > 0) {
                projData.setAuthorizedGroups(authGroups);
            }
            else {
                projData.setAuthorizedGroups(new String[0]);
            }
        }


        // Second, set the access control list

        if (usersGroupsDataBean != null) {
            // Create a temporary ACL
            AccessControlList acl = null;
            // A new object starts from the DA default ACL built on this project's bundle. An
            // existing one starts from projData's ACL, which updateProjectItem sets from the bean.
            if (usersGroupsDataBean.isNewObject()) {
                acl = new ProjectDALogic(projData.getBundle()).getDefaultAcl();
            } else {
                acl = projData.getAcl();
            }

            // If the user has been edited, then take from the UserACLDataBean list instead of from the ACL
            UserACLDataBean[] usersAclDataBean = null;

            // Lists edited in the session bean take precedence. Otherwise they are derived from
            // the ACL, and they stay null when there is no ACL.
            if (usersGroupsDataBean.isUsersInit()) {
                usersAclDataBean = usersGroupsDataBean.getACLUsers();
            } else {
                if (acl != null) {
                    usersAclDataBean = ACUserLogic.getAclUsers(acl);
                }
            }

            // If the group has been edited, then take from the GroupACLDataBean list instead of from the ACL
            GroupACLDataBean[] groupsAclDataBean = null;

            if (usersGroupsDataBean.isGroupsInit()) {
                groupsAclDataBean = usersGroupsDataBean.getACLGroups();
            } else {
                if (acl != null) {
                    groupsAclDataBean = ACGroupLogic.getAclGroups(acl);
                }
            }

            // Use ACLogic to assemble the arrays of UserACLDataBean and GroupACLDataBean into an ACL
            // Assemble ACL DataBeans into a single UsersGroupsDataBean
            UsersGroupsDataBean tempBean = new UsersGroupsDataBean();
            tempBean.setACLGroups(groupsAclDataBean);
            tempBean.setACLUsers(usersAclDataBean);

            // The resulting ACL is rebuilt only from the user and group lists and replaces
            // whatever ACL projData held.
            acl = ACLogic.getObjectACL(tempBean);
            projData.setAcl(acl);
        }
    }

    /**
     * Create the new CMSObject from the passed-in projectItemBean.
     *
     * @param projectItemBean must not be null
     * @return the id of the created CMSObject
     * @exception ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException.
     */
    protected ObjectId createProjectItem(ProjectItemBean projectItemBean, UsersGroupsDataBean
            usersGroupsDataBean, DelegateToRoleBean delegateToRole, InheritanceLevelType inheritanceLevelType)
            throws ValidationException, AuthorizationException, ApplicationException, ConfigException, CMSException,
            RemoteException
    {
        // Setting fields
        Project proj = new Project();
        // This path calls neither checkCapabilities nor checkForSecurityWrite.
        ProjectData projData = proj.getProjectData();
        projData.setProjectPath(PropertySheetUtils.buildProjectPath(projectItemBean));
        // The bean comment goes into the project description here, not into a last-modified
        // comment.
        projData.setDescription(projectItemBean.getComment());

        // This must follow the path setup, because a new object's default ACL is built from
        // projData's bundle.
        setAuthGroupAndAcl(projData, usersGroupsDataBean, delegateToRole);

        // Now finally call Project commit to save all of the changes
        proj.commit(inheritanceLevelType);

        // The id is read after commit, since the create path never sets it.
        return proj.getProjectData().getId();
    }

    /**
     * Updated an already exists CMSObject with the contents of the passed-in projectItemBean.
     *
     * @param projectItemBean must not be null.
     * @return theId already set in Bean.
     * @exception ConfigException, CMSException, RemoteException, ApplicationException, AuthorizationException,
     * ValidationException, SPFException.
     */
    protected ObjectId updateProjectItem(ProjectItemBean projectItemBean, UsersGroupsDataBean usersGroupsDataBean,
                                         DelegateToRoleBean delegateToRole, InheritanceLevelType inheritanceLevelType)
            throws ConfigException, CMSException, RemoteException, ApplicationException, AuthorizationException,
            ValidationException, SPFException
    {
        // Setting fields
        Project proj = new Project();
        ProjectData projData = proj.getProjectData();
        // Setting the id makes the commit target the existing project. The bean's ACL is set first
        // as the base for setAuthGroupAndAcl.
        projData.setId(new ObjectId(projectItemBean.getId()));
        projData.setProjectPath(PropertySheetUtils.buildProjectPath(projectItemBean));
        projData.setDescription(projectItemBean.getComment());
        projData.setAcl(projectItemBean.getAcl());

        setAuthGroupAndAcl(projData, usersGroupsDataBean, delegateToRole);

        // Now finally call Project commit to save all of the changes
        proj.commit(inheritanceLevelType);

        return proj.getProjectData().getId();
    }

    /**
     * Override the superClass method.  The project and its access control
     * settings are committed via a single Project.commit() call.
     *
     * @see com.garderen.as.ui.common.property.PropertySheetPersistor#doCommit(
     *      com.garderen.as.ui.common.property.PropertyPage,
     *      org.apache.struts.action.ActionErrors,
     *      javax.servlet.http.HttpServletRequest,
     *      com.garderen.as.ui.common.property.PersistorResult)
     */
    @Override
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
                                    HttpServletRequest request,
                                    PersistorResult result)
            throws AuthorizationException, ApplicationException,
            ValidationException
    {
        // User access control information, this may be null if not set by the user, or
        // simply if the rights match those it is defaulted to be
        UsersGroupsDataBean usersGroupsDataBean = null;
        DelegateToRoleBean delegateToRole = null;

        // Passing false does not create a session. A missing session is reported only inside the
        // try below, after the bean check and the sheet search.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        ProjectItemBean projectItemBean = PropertySheetUtils
                .getProjectItemBeanFromPage(page);
        if (projectItemBean == null) {
            errors
                    .add(
                            ActionErrors.GLOBAL_ERROR,
                            new VgnActionError(
                                    ServiceProviderManagedObjectMsg
                                            .getMsgObject("36")));
        } else {
            // persist the object - create or update
            try {
                // Find the access control sheet of the page; it must extend
                // the CMSObjectSecuritySheet class to be located by this search.
                PropertySheet[] propertySheet = page.getSheets();
                CMSObjectSecuritySheet securitySheet = null;
                // If several sheets match, the last one wins.
                for (int i = 0; i < propertySheet.length; i++) {
                    if (propertySheet[i] instanceof CMSObjectSecuritySheet) {
                        securitySheet = (CMSObjectSecuritySheet) propertySheet[i];
                    }
                }


                ObjectId theId = null;
                // set the inheritance level type (given for ACL inheritance),
                // taken from the security sheet when one was found
                InheritanceLevelType inheritanceLevelType = InheritanceLevelType.getInstance(2);
                // Without a security sheet, the instance for level 2 is used.
                if (securitySheet != null) {
                    inheritanceLevelType = InheritanceLevelType.getInstance(securitySheet.getInheritanceLevel());
                }

                // The check is thrown inside the try, so the ValidationException is caught below
                // and added to errors rather than propagated.
                if (session == null) {
                    MsgObject mo = UiCommonMsg
                            .getMsgObject("43");
                    throw ValidationException.getOne(
                            ASErrorCode.INVALID_SESSION, this, mo);
                }

                if (page.isNewObject()) {
                    // Beans for an unsaved object are keyed by the NEW_ACL_OBJECT prefix plus the
                    // page session key. Either bean may be null.
                    usersGroupsDataBean = (UsersGroupsDataBean) session
                         	.getAttribute("ACLUsersGroupsNEW_ACL_OBJECT" +
                        			page.getSessionKey());

                    delegateToRole = (DelegateToRoleBean) session
                            .getAttribute("delegateToRoleNEW_ACL_OBJECT"
                        			+ page.getSessionKey());

                    theId = createProjectItem(projectItemBean, usersGroupsDataBean, delegateToRole,
                            inheritanceLevelType);

                    projectItemBean.setId(theId.toString()); // sets objectid in the bean
                    PropertySheetUtils.setProjectItemBeanInPage(page, projectItemBean); //save it with the new id in page

                    String objectId = theId.toString();
                    
                    // We have a new object now, so remove the session objects 
                    session.removeAttribute("ACLUsersGroupsNEW_ACL_OBJECT" + page.getSessionKey());

                    // After creation, both beans move to keys built from the new object id, the
                    // same keys the update branch reads. A null bean is stored as is.
                    session.setAttribute("ACLUsersGroups"
                            + objectId, usersGroupsDataBean);
                    
                    //remove Delegate to Role bean from session and re-set to this new object
                    session.removeAttribute("delegateToRoleNEW_ACL_OBJECT" + page.getSessionKey());

                    session.setAttribute("delegateToRole" + objectId, delegateToRole);
                } else {
                    // The update path keys the session beans by the page attribute, not by the
                    // bean's id.
                    String objectId = getObjectId(page);
                    // Get the permissions bean from the session object...
                    usersGroupsDataBean = (UsersGroupsDataBean) session
                            .getAttribute("ACLUsersGroups"
                                    + objectId);

                    delegateToRole = (DelegateToRoleBean) session
                            .getAttribute("delegateToRole" + objectId);

                    theId = updateProjectItem(projectItemBean, usersGroupsDataBean, delegateToRole,
                            inheritanceLevelType);
                }

                // This is reached only when create or update returned normally.
                result.setObjectId(theId.toString());
            } catch (ConfigException e) {
                // The exception-to-key mapping matches the base doCommit. None of the declared
                // exceptions propagate.
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            } catch (CMSException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            } catch (RemoteException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            } catch (ApplicationException e) {
                errors
                        .add(
                                "com.garderen.as.client.exception.ApplicationException",
                                new VgnActionError(e));
            } catch (AuthorizationException e) {
                errors
                        .add(
                                "com.garderen.as.client.exception.AuthorizationException",
                                new VgnActionError(e));
            } catch (ValidationException e) {
                errors
                        .add(
                                "com.garderen.as.client.exception.ValidationException",
                                new VgnActionError(e));
            } catch (SPFException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            }
        }

        return result;
    }

    // Reads the object id stored as an attribute of the page.
    protected String getObjectId(PropertyPage page) {
        // The result is null when the page has no such attribute.
        return (String) page.getAttribute("consolePropertyObjectId");
    }
}
