/*
 * Builds the user list and default capabilities for an access-control sheet on a content item, and
 * caches them in the session under "ACLUsersGroups" plus the object id. doInit fills the cache on
 * the first visit for an id and reuses it on later visits. For an unsaved object, whose id starts
 * with "NEW_ACL_OBJECT", the data comes from a base object kept in the session. Otherwise it comes
 * from the stored object. doPopulate then records the users picked in the request on that same
 * cached bean. Subclasses replace getUsers, getDefaultCapabilities and getDefaultAcl to change
 * where the users, capabilities and ACL come from.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.cms.CMSProjectItemDALogic;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class CMSProjectItemUsersSheet extends BaseAdvancedAccessControlSheet
{

    /**
     * Users shown on the sheet: null until doInit runs, then either looked up fresh or copied from
     * the cached bean.
     */
    protected UserACLDataBean ACLUsers[] = null;

    public UserACLDataBean[] getACLUsers()
    {
        return ACLUsers;
    }

    public void setAclUsers(UserACLDataBean aclUsers[])
    {
        ACLUsers = aclUsers;
    }

    protected void setNewObject(boolean newObject)
    {
        isNewObject = newObject;
    }

    public CMSProjectItemUsersSheet()
    {
    }

    /**
     * Requires an "objectId" request parameter and a session, and throws ValidationException if
     * either is missing. The cached bean for the id wins over a fresh lookup, so data loaded on
     * the first visit is reused until the session entry is replaced.
     */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        super.doInit(mapping, page, request, errors);
        try
        {
            String objectId = request.getParameter("objectId");
            // Without an id there is no cache key and no object to load, so the request fails here
            // before any session work.
            if (objectId == null)
            {
                MsgObject mo = AccessControlMsg.getMsgObject("19");
                throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
            }
            setObjectId(objectId);
            VgnSession session = VgnSessionMgr.getSession(request, false);
            if (session == null)
            {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            // The cache key is the prefix plus the raw id: id "42" gives "ACLUsersGroups42", so
            // each object gets its own bean in the same session.
            UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString());
            if (usersGroupsDataBean == null)
            {
                usersGroupsDataBean = new UsersGroupsDataBean();
                Capability defaultCapabilities[] = null;
                // An unsaved object has nothing to look up, so its users come from the default ACL
                // of the base object stored under "AclBaseObject" plus the id. For example,
                // "NEW_ACL_OBJECT1" reads "AclBaseObjectNEW_ACL_OBJECT1".
                if (objectId.startsWith("NEW_ACL_OBJECT"))
                {
                    isNewObject = true;
                    Object baseObject = session.getAttribute((new StringBuffer()).append("AclBaseObject").append(objectId).toString());
                    AccessControlList acl = getDefaultAcl(baseObject);
                    setAclUsers(ACUserLogic.getAclUsers(acl));
                    defaultCapabilities = getDefaultCapabilities(baseObject);
                } else
                {
                    setAclUsers(getUsers(objectId));
                    defaultCapabilities = getDefaultCapabilities(objectId);
                }
                // This must run before getCapabilities is read two lines down, because that getter
                // returns the list this call fills.
                addCapabilitiesToList(defaultCapabilities);
                usersGroupsDataBean.setACLUsers(getACLUsers());
                usersGroupsDataBean.setDefaultUsersCapabilities(getCapabilities());
                usersGroupsDataBean.setNewObject(isNewObject());
            } else
            {
                setAclUsers(usersGroupsDataBean.getACLUsers());
                setCapabilities(usersGroupsDataBean.getDefaultUsersCapabilities());
            }
            // The users tab is marked selected on every init, whether the bean was just built or
            // came from the cache.
            usersGroupsDataBean.setSelectedTab("ACLUsers");
            page.setAttribute("ACLUsersGroups", usersGroupsDataBean);
            // Publishes a filter on "ACLObjectId" holding only this object's id, with the page as
            // the user object, under the request attribute "reqParams".
            RequestParameters reqParams = new RequestParameters();
            Filter filter = new Filter();
            String filterValues[] = new String[1];
            filterValues[0] = objectId;
            filter.addFilterCriterion(new FilterCriterion("ACLObjectId", filterValues));
            reqParams.setFilter(filter);
            reqParams.setUserObject(page);
            request.setAttribute("reqParams", reqParams);
            // Writing the bean back lets later doInit and doPopulate calls for the same id find
            // it.
            session.setAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString(), usersGroupsDataBean);
        }
        catch (ApplicationException ae)
        {
            // Application errors are rethrown wrapped, with BaseAdvancedAccessControlSheet given
            // as the source class.
            throw ApplicationException.getOne(BaseAdvancedAccessControlSheet.class, ae);
        }
    }

    /**
     * Only updates a bean that an earlier doInit cached for this id; if none exists, nothing
     * changes. A missing "objectId" parameter makes StringBuffer append "null", giving the key
     * "ACLUsersGroupsnull".
     */
    public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        super.doPopulate(page, request, errors);
        String strSelectedUsers[] = URLAction.getSelectedIdsFromRequest(request);
        String objectId = request.getParameter("objectId");
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null)
        {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)session.getAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString());
        if (usersGroupsDataBean != null)
        {
            // When the request carries no selection, the previous selection on the bean is kept.
            if (strSelectedUsers != null)
                usersGroupsDataBean.setSelectedUsers(strSelectedUsers);
            page.setAttribute("ACLUsersGroups", usersGroupsDataBean);
            session.setAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString(), usersGroupsDataBean);
        }
    }

    /**
     * An unsaved object has no stored users, so it gets an empty array and no lookup is made.
     */
    protected UserACLDataBean[] getUsers(String id)
        throws ApplicationException
    {
        if (!isNewObject())
            return ACUserLogic.getUsersForCMSObject(new ObjectId(id));
        else
            return new UserACLDataBean[0];
    }

    /**
     * The base object must be a ProjectItemBean, or the cast throws ClassCastException. Its parent
     * project id and id are copied into the bundle only when non-empty, so blank values stay
     * unset.
     */
    protected AccessControlList getDefaultAcl(Object object)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        ProjectItemBean projectItemBean = (ProjectItemBean)object;
        ProjectItemBundle bundle = new ProjectItemBundle();
        if (projectItemBean.getParentProjectID() != null && projectItemBean.getParentProjectID().length() > 0)
            bundle.setParentProjectId(new ObjectId(projectItemBean.getParentProjectID()));
        if (projectItemBean.getId() != null && projectItemBean.getId().length() > 0)
            bundle.setId(new ObjectId(projectItemBean.getId()));
        AccessControlList acl = (new CMSProjectItemDALogic(bundle)).getDefaultAcl();
        return acl;
    }

}
