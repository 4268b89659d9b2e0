package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet for the security tab of a CMS project item. doInit stores the base object and a
 * DelegateToRoleBean in the session under keys that end in objectId, and the users and groups
 * sheets read them back with the same objectId.
 */
public class CMSObjectSecuritySheet extends BasePropertySheet
{
    //Beans and variables used by the security tab
    protected String[] authorizedGroups = new String[0];
    protected String inheritanceLevel = null;
    protected boolean propagate = false;
    protected String command = null;
    /**
     * Prefix for the ids of objects not yet saved. The page's session key is appended, so a
     * session key of "k1" gives "NEW_ACL_OBJECTk1". CMSProjectItemUsersSheet recognises new
     * objects by this prefix.
     */
    public static final String NEW_OBJECT = "NEW_ACL_OBJECT";
    public static final String BASE_OBJECT_NAME = "AclBaseObjectName";
    /**
     * Session key prefix. The full key is this value followed by objectId.
     */
    public static final String BASE_OBJECT = "AclBaseObject";
    public static final String OBJ_ID = "objectId";
    public static final String ACL_OBJECT_TYPE = "ACLObjectType";
    // objectId and Object need to be set for the security tab.
    protected String objectId = null;
    protected String baseObjectName = null;
    protected Object baseObject = null;
    protected boolean isNewObject = false;
    protected Locale currLocale;
    protected String msgDefault;
    protected String msgOptional;


    /**
     *  Returns the ObjectId
     *
     * @return string
     */
    public String getObjectId()
    {
        return objectId;
    }

    /**
     *  Sets the ObjectId
     *
     * @param objectId
     */
    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }

    /**
     *  Returns 'true' if the object is a new object not yet saved in the database
     *
     * @return boolean
     */
    public boolean isNewObject()
    {
        return isNewObject;
    }

    /**
     *  Sets 'true' if the object is a new and not yet created
     *
     * @param newObject
     */
    public void setNewObject(boolean newObject)
    {
        isNewObject = newObject;
    }

    /**
     *  Returns the object type
     *
     * @return string
     */
    public String getObjectType()
    {
        // Always reports the project item type, whatever the base object is.
        return ObjectTypeEnum.CMS_PROJECT_ITEM.toString();
    }

    /**
     *  Gets the baseObjectName attribute of the CMSObjectSecuritySheet object
     *
     * @return   The baseObjectName value
     */
    public String getBaseObjectName()
    {
        return baseObjectName;
    }
    /**
     *  Gets the baseObject attribute of the CMSObjectSecuritySheet object
     *
     * @return   The baseObject value
     */
    public Object getBaseObject()
    {
        return this.baseObject;
    }
    /**
     *  Sets the baseObject attribute of the CMSObjectSecuritySheet object
     *
     * @param baseObject
     */
    public void setBaseObject(Object baseObject)
    {
        this.baseObject = baseObject;
    }

    /**
     *  Returns the Authroized groups of this ACL
     *
     * @return   The acl Groups
     */
    public String[] getAuthorizedGroups()
    {
        // Never returns null, so callers can loop without a check. A null passed to the setter
        // reads back as an empty array.
        return authorizedGroups == null ? new String[0] : authorizedGroups;
    }

    /**
     * Sets the authorized groups of this ACL
     */
    public void setAuthorizedGroups(String[] authorizedGroups)
    {
        this.authorizedGroups = authorizedGroups;
    }

    /**
     *  Gets the command for this CM Object
     *
     * @return   The command
     */
    public String getCommand()
    {
        return command;
    }

    /**
     *  Sets the command for this CM
     *
     * @param command
     */
    public void setCommand(String command)
    {
        this.command = command;
    }

    /**
     * Returns the capabilities required to use this sheet
     *
     * @return the security write capability
     */
    public Capability[] getRequiredCapabilities()
    {
        // A new array is built on each call, so a caller that changes it does not affect other
        // callers.
        Capability[] capabilities = new Capability[] {CapabilityLogic.VCM_SECURITY_WRITE_CAPABILITY};
        return capabilities;
    }

    /**
     * This method set the input inheritanceLevel of this CM Object's ACL entry.
     *
     * @param inheritanceLevel
     */
    public void setInheritanceLevel(String inheritanceLevel)
    {
        this.inheritanceLevel = inheritanceLevel;
    }

    /**
     * This method return if this record needs to propagate to all the children records
     *
     * @return boolean isPropagate
     */
    public boolean isPropagate()
    {
        return propagate;
    }

    /**
     * This method set the input propagate of this CM Object's ACL entry tp control
     * if need to propagate to all the children records
     *
     * @param propagate
     */
    public void setPropagate(boolean propagate)
    {
        this.propagate = propagate;
    }


    public String getMsgDefault()
    {
        return msgDefault;
    }

    public void setMsgDefault(String msg)
    {
        this.msgDefault = msg;
    }

    public String getMsgOptional()
    {
        return msgOptional;
    }

    public void setMsgOptional(String msg)
    {
        this.msgOptional = msg;
    }

    /**
     * Only records the request locale; nothing is loaded here.
     */
    public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
   {
      currLocale = VgnLocale.getLocale( request );
   }


    /**
     * Sets up objectId, the base object and the authorized group list. Failures are added to
     * errors instead of being thrown, so the page still renders and shows the messages.
     */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    {
        try {
            super.doInit(mapping, page, request, errors);
            VgnSession session = VgnSessionMgr.getSession(request, false);

            // The session must already exist, because getSession is called with false and creates
            // nothing.
            if (session == null) {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }

            //set object id
            if (page.isNewObject()) {
                setNewObject(true);
                objectId = NEW_OBJECT + page.getSessionKey();
            }
            else {
                objectId = (String) page.getAttribute("consolePropertyObjectId");
                if (objectId == null) {
                    setNewObject(true);
                    objectId = NEW_OBJECT + page.getSessionKey();
                }
            }
            Object obj = page.getBaseObject();
            if (obj != null) {
                setBaseObject(obj);
                // Stored so that sibling sheets, which only get objectId from the request, can
                // reach the same object.
                session.setAttribute(BASE_OBJECT + objectId, obj);
                baseObjectName = obj.getClass().getName();
            }
            //Now determine the authzgroups assigned as security for this CM Object
            authorizedGroups = determineAuthorizedGroups(page, request);
            //handle the case when the display name is set to 'all_users'
            if(authorizedGroups != null){
               // Replaces the ALL_USERS constant with its localized label for display. The
               // replacement is made in place in the returned array.
               for (int i=0; i < authorizedGroups.length; i++) {
                  if(authorizedGroups[i].equals(AuthzConstants.ALL_USERS)){
                     authorizedGroups[i] = RoleMsg.getMsgObject("77").localize(VgnLocale.getLocale(request)) ;
                  }
               }
            }

        }
        catch (AuthorizationException e) {
            errors.add("com.garderen.as.client.exception.AuthorizationException", new VgnActionError(e));
        }
        catch (ApplicationException e) {
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(e));
        }
        catch (ValidationException e) {
                errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(e));
        }
        catch (ConfigException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
        }
        catch (CMSException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
        }
        catch (RemoteException re) {
            MsgObject mo = AccessControlMsg.getMsgObject("44");
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(mo));
        }

    }

    /**
     * A null or empty list stores nothing, so any bean already in the session under this objectId
     * is kept.
     */
    protected void setAuthorizedGroupsInSession(PropertyPage page, HttpServletRequest request, String[] authzGroups)
        throws ApplicationException {
        if (authzGroups != null && authzGroups.length != 0) {
            setAuthorizedGroupsInSession(request, authzGroups);
        }

    }

    /**
     * Stores the authorizedGroups in the session, wrapped in a DelegateToRoleBean keyed by the object id.
     *
     * @param request
     * @param authzGroups
     * @throws ApplicationException
     */
    protected void setAuthorizedGroupsInSession(HttpServletRequest request, String[] authzGroups)
        throws ApplicationException {
        DelegateToRoleBean delegateToRole = new DelegateToRoleBean();
        delegateToRole.setAuthorizedGroups(authzGroups);
        // Assumes the session exists; doInit checks this before it gets here.
        VgnSession session = VgnSessionMgr.getSession( request, false );
        session.setAttribute("delegateToRole" + objectId, delegateToRole);
    }

    /**
     * Overrides the doPopulate method to set the dirty flag of the security tab as a result of selected or deslected authorized
     * groups in the delegate to role interface.
     *
     * @param page
     * @param request
     * @param errors
     */
    public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException {
        // Base population runs first. The tab is then marked dirty only when the delegate bean
        // reports a change, so an untouched role selection leaves it clean.
        super.doPopulate( page, request, errors );
        if (VgnSessionMgr.getSession(request, false) == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);
        if (delegateToRole != null && delegateToRole.isModified()) {
            page.getSelectedSheet().setDirty(true);
        }
    }

    /**
     * Gets the DelegateToRoleBean from the session.
     *
     * @param request
     */
    protected DelegateToRoleBean getDelegateToRoleBean(HttpServletRequest request) {
        DelegateToRoleBean delegateToRole = null;
        // The key must match the one written by setAuthorizedGroupsInSession: "delegateToRole"
        // followed by objectId.
        VgnSession session = VgnSessionMgr.getSession( request, false );
        delegateToRole =
            (DelegateToRoleBean) session.getAttribute("delegateToRole" + objectId);
        return delegateToRole;
    }

    /**
     * Marks only the first CMSObjectSecuritySheet on the page as dirty, then stops. If the page
     * has none, nothing changes.
     */
    protected void setSecurityTabDirtyFlag(PropertyPage page) {
        PropertySheet[] propertySheet = page.getSheets();
        CMSObjectSecuritySheet securitySheet = null;

        for (int i = 0; i < propertySheet.length; ++i) {
            if (propertySheet[i] instanceof CMSObjectSecuritySheet) {
                securitySheet = (CMSObjectSecuritySheet)propertySheet[i];
                securitySheet.setDirty( true );
                break;
            }
        }
    }

    /**
     * This method determines what are the current Authorized Groups assigned to this CM Object.
     *
     * @param page
     * @param request
     * @exception ApplicationException
     */
    protected String[] determineAuthorizedGroups(PropertyPage page, HttpServletRequest request) throws
        ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException {

        // Reads isNewObject, so doInit has to set that flag before calling this.
        String[] authzGroups;
        // A new item takes its groups from its parent's ACL; a saved item reads its own ACL.
        if (isNewObject()) {
            authzGroups = retrieveAuthorizedGroupsFromParent(page, request);
        }
        else {
            authzGroups = getAuthorizedGroupsForObject(page, request);
        }
        setAuthorizedGroupsInSession(page, request, authzGroups);

        return authzGroups;
    }

    /**
     * If the object is a new Project item, then retrieve the ACL from parent of the CMSProjectItem object.
     *
     * @param page
     * @param request
     * @return authorizedGroups     The String [], shall be empty if nothing to set
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     * @throws ConfigException
     * @throws CMSException
     * @throws RemoteException
     */
    protected String[] retrieveAuthorizedGroupsFromParent(PropertyPage page, HttpServletRequest request) throws
        ConfigException, CMSException, RemoteException, AuthorizationException, ValidationException, ApplicationException {
        ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
        AccessControlList parentAcl = retrieveACLFromParent(projectItemBean);
        return DelegateToRoleUtil.getAuthorizedGroups( parentAcl );
    }

    /**
     * getAuthorizedGroupsForObject
     *
     * @param page
     * @param request
     * @return authorizedGroups
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     * @throws ConfigException
     * @throws CMSException
     * @throws RemoteException
     */
    protected String[] getAuthorizedGroupsForObject(PropertyPage page, HttpServletRequest request) throws
        ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException {
        CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(objectId), DelegateToRoleUtil.BUNDLE_FLAGS);
        AccessControlList acl = bundle.getAcl();
        return DelegateToRoleUtil.getAuthorizedGroups( acl );
    }

    /**
     * This method retrieves the Parent Object of the input projectItemBean and returns the Acl associated with the parent.
     * This method will only be invoked if it is the new object case.
     *
     * @param child
     */
    protected AccessControlList retrieveACLFromParent(ProjectItemBean child)
            throws ConfigException, CMSException, RemoteException {
        // A null or empty parent id yields an empty ACL, so a new item without a parent starts
        // with no groups.
        String parentId = child.getParentProjectID();
        if (parentId != null && !parentId.equals("")) {
            CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(parentId), DelegateToRoleUtil.BUNDLE_FLAGS);
            AccessControlList parentAcl = bundle.getAcl();
            return parentAcl;
        }
        return new AccessControlList();
    }

    /**
     * This method returns the inheritance level of this CM Object's ACL entry.
     *
     * @return inheritanceLevel
     */
    public String getInheritanceLevel() {
        // The result depends only on propagate and overwrites any value given to
        // setInheritanceLevel. True gives "INHERIT_ALL_RECURSIVELY" and false gives
        // "INHERIT_NONE".
        if (!propagate) {
            inheritanceLevel = "INHERIT_NONE";
        }
        else {
            inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
        }
        return inheritanceLevel;
    }
}
