/*
 * Lists the groups and default capabilities of a CMS project item's ACL on an advanced
 * access-control tab. doInit needs a UsersGroupsDataBean on the page under "ACLUsersGroups". On
 * first use it fills the groups from a default ACL built from the cached base object, or from the
 * saved object's ACL; later calls reuse what the bean holds. The bean is written back to the page
 * and to the session under "ACLUsersGroups" plus the object id. doPopulate finds it there to
 * record the groups selected in the request.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.cms.CMSProjectItemDALogic;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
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

public class CMSProjectItemGroupsSheet extends BaseAdvancedAccessControlSheet
{
    /**
     * Null until doInit runs; then set from an ACL on first init, or from the bean afterwards.
     */
    protected GroupACLDataBean[] ACLGroups = null;

    public GroupACLDataBean[] getACLGroups() {

        return ACLGroups;
    }

    public void setAclGroups(GroupACLDataBean[] ACLGroups)
    {
        this.ACLGroups = ACLGroups;
    }

    public void setNewObject(boolean newObject)
    {
        isNewObject = newObject;
    }

    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
            throws ValidationException, ApplicationException, AuthorizationException
    {
        super.doInit(mapping, page, request, errors);
        UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean) page.getAttribute("ACLUsersGroups");
        if (usersGroupsDataBean == null)
        {
            MsgObject mo = AccessControlMsg.getMsgObject("19");
            throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
        }

        // The id comes from the request parameter, and it picks both the cached base object and
        // the session bean, so it must match the id the security sheet used.
        String objectId = request.getParameter("objectId");
        setObjectId(objectId);
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null)
        {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        // Written by CMSObjectSecuritySheet.doInit under the same "AclBaseObject" + id key; null
        // if that sheet had no base object.
        Object baseObject = session.getAttribute("AclBaseObject" + objectId);
        // Groups are built only while the bean says they are not yet initialized; after that, the
        // bean's groups and capabilities are taken as they stand.
        if (!usersGroupsDataBean.isGroupsInit())
        {
            if (usersGroupsDataBean.isNewObject())
            {
                // An unsaved object has no ACL of its own yet, so a default one is derived from
                // its parent and id.
                AccessControlList acl = getDefaultAcl(baseObject);
                setAclGroups(ACGroupLogic.getAclGroups(acl));
            }
            else
            {
                setAclGroups(getGroups(objectId));
            }
        }
        else
        {
            setAclGroups(usersGroupsDataBean.getACLGroups());
            setCapabilities(usersGroupsDataBean.getDefaultGroupsCapabilities());
        }

        // read default capabilities from the data structure; a saved object's come from its id
        Capability defaultCapabilities[] = usersGroupsDataBean.isNewObject() ? getDefaultCapabilities(baseObject) : getDefaultCapabilities(objectId);
        addCapabilitiesToList(defaultCapabilities);

        usersGroupsDataBean.setACLGroups(getACLGroups());
        usersGroupsDataBean.setDefaultGroupsCapabilities(getCapabilities());
        usersGroupsDataBean.setSelectedTab("ACLGroups");
        page.setAttribute("ACLUsersGroups", usersGroupsDataBean);

        // The filter carries the object id under "ACLObjectId", and the page is the user object;
        // the request attribute "reqParams" passes both on for this request.
        RequestParameters reqParams = new RequestParameters();
        Filter filter = new Filter();
        String filterValues[] = new String[0];

        filterValues = new String[1];
        filterValues[0] = objectId;
        filter.addFilterCriterion(new FilterCriterion("ACLObjectId", filterValues));

        reqParams.setFilter(filter);
        reqParams.setUserObject(page);
        request.setAttribute("reqParams", reqParams);
        // Stored under the id-keyed name so doPopulate, which has only the request, can find the
        // same bean again.
        session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);
    }

    public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
            throws ValidationException, ApplicationException, AuthorizationException
    {
        super.doPopulate(page, request, errors);
        // The bean's selections are replaced only when the request carries some; a null result
        // keeps the earlier selections.
        String a_strSelectedGroups[] = URLAction.getSelectedIdsFromRequest(request);
        String objectId = request.getParameter("objectId");
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null)
        {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);

        // Without a session bean for this id there is nothing to update, and the call ends here.
        if (usersGroupsDataBean != null)
        {
            if (a_strSelectedGroups != null)
            {
                usersGroupsDataBean.setSelectedGroups(a_strSelectedGroups);
            }
            page.setAttribute("ACLUsersGroups", usersGroupsDataBean);
            session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);
        }
    }

    protected GroupACLDataBean[] getGroups(String id)
            throws ApplicationException
    {
        // Uses this sheet's own new-object flag, not the bean's; when it is set the result is an
        // empty array.
        if (!isNewObject()) {
            return ACGroupLogic.getGroups(new ObjectId(id));
        }
        else
        {
            return new GroupACLDataBean[]{};
        }
    }

    protected AccessControlList getDefaultAcl(Object object)
        throws ApplicationException, ValidationException,
               AuthorizationException
    {
        // The base object must be a non-null ProjectItemBean; another type fails the cast, and
        // null fails at the first getter.
        ProjectItemBean projectItemBean = (ProjectItemBean)object;

        ProjectItemBundle bundle = new ProjectItemBundle();
        // Only non-empty ids are set on the bundle, so an unsaved item may carry just its parent
        // id.
        if(projectItemBean.getParentProjectID() != null && projectItemBean.getParentProjectID().length() > 0)
        {
            bundle.setParentProjectId(new ObjectId(projectItemBean.getParentProjectID()));
        }

        if(projectItemBean.getId() != null && projectItemBean.getId().length() > 0)
        {
            bundle.setId( new ObjectId(projectItemBean.getId() ));
        }
        // Create a CMSProjectItemDALogic instance and retrieves the default ACL
        CMSProjectItemDALogic dal = new CMSProjectItemDALogic(bundle);
        AccessControlList acl = dal.getDefaultAcl();
        return acl;
    }

}
