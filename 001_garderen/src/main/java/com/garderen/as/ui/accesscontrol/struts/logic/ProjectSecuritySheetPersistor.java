/*
 * Saves the security settings of a project from its property page. doCommit needs a project item
 * bean on the page, a live session and a CMSObjectSecuritySheet among the page's sheets. It
 * collects the users-and-groups and delegate-to-role beans from the session, moving them to
 * object-id keys for a new object. It then fills a fresh Project's data with the id, authorized
 * groups and ACL and commits it at the sheet's inheritance level. Subclasses change only where the
 * id comes from, by overriding getObjectId; errors become Struts action errors and the given
 * result is returned.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ProjectSecuritySheetPersistor
    implements PropertySheetPersistor
{

    public ProjectSecuritySheetPersistor()
    {
    }

    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    {
        String objectId = null;
        UsersGroupsDataBean userGroupsBean = null;
        DelegateToRoleBean delegateToRole = null;
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // Without a project item bean nothing is committed: one global error is added and the
        // method returns result.
        ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
        if(projectItemBean == null)
            errors.add("org.apache.struts.action.GLOBAL_ERROR", new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
        else
            try
            {
                if(session == null)
                {
                    MsgObject mo = UiCommonMsg.getMsgObject("43");
                    throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
                }
                // The loop does not stop at the first match, so the last CMSObjectSecuritySheet on
                // the page is the one whose inheritance level is used at commit.
                PropertySheet propertySheet[] = page.getSheets();
                CMSObjectSecuritySheet securitySheet = null;
                for(int i = 0; i < propertySheet.length; i++)
                    if(propertySheet[i] instanceof CMSObjectSecuritySheet)
                        securitySheet = (CMSObjectSecuritySheet)propertySheet[i];

                // For a new object both beans are moved from the session-key names to id-based
                // names with no null check, and the delegate bean's key is removed even if it held
                // nothing.
                if(page.isNewObject())
                {
                    objectId = result.getObjectId();
                    userGroupsBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroupsNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                    session.removeAttribute((new StringBuffer()).append("ACLUsersGroupsNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                    session.setAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString(), userGroupsBean);
                    delegateToRole = (DelegateToRoleBean)session.getAttribute((new StringBuffer()).append("delegateToRoleNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                    session.removeAttribute((new StringBuffer()).append("delegateToRoleNEW_ACL_OBJECT").append(page.getSessionKey()).toString());
                    session.setAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString(), delegateToRole);
                } else
                {
                    // For an existing object the id comes from getObjectId, so subclasses can take
                    // it from another page attribute.
                    objectId = getObjectId(page);
                    userGroupsBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString());
                    delegateToRole = (DelegateToRoleBean)session.getAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString());
                }
                // Only the id and the security fields are set on this Project's data before
                // commit.
                Project proj = new Project();
                ProjectData projData = proj.getProjectData();
                projData.setId(new ObjectId(objectId));
                // Authorized groups are set only when a delegate bean exists. A null or empty
                // array from the bean is sent as an empty array, so null becomes String[0];
                // without a bean the field is left as the new Project has it.
                if(delegateToRole != null)
                {
                    delegateToRole.setModified(false);
                    String authorizedGroups[] = delegateToRole.getAuthorizedGroups();
                    if(authorizedGroups != null && authorizedGroups.length > 0)
                        projData.setAuthorizedGroups(authorizedGroups);
                    else
                        projData.setAuthorizedGroups(new String[0]);
                }
                // The ACL is likewise built and set only when a users-and-groups bean is in the
                // session.
                if(userGroupsBean != null)
                {
                    AccessControlList acl = ACLogic.getObjectACL(userGroupsBean);
                    projData.setAcl(acl);
                }
                // The sheet's inheritance level is converted through
                // InheritanceLevelType.getInstance and passed to commit.
                InheritanceLevelType inheritanceLevelType = InheritanceLevelType.getInstance(securitySheet.getInheritanceLevel());
                proj.commit(inheritanceLevelType);
            }
            catch(ApplicationException e)
            {
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(e));
            }
            catch(AuthorizationException e)
            {
                errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(e));
            }
            catch(ValidationException e)
            {
                errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(e));
            }
        return result;
    }

    /**
     * Default source of the id for an existing object; ObjectTypeSecuritySheetPersistor overrides
     * it to read "objectTypeID".
     */
    protected String getObjectId(PropertyPage page)
    {
        return (String)page.getAttribute("consolePropertyObjectId");
    }

    private static final String NO_AUTH_GROUP = "";
}
