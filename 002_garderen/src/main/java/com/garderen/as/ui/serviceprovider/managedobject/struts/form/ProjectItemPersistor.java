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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Generic Implementation of PropertySheetPersistor to commit ProjectItems. A
 * ProjectItemPersistor handles both ProjectItems with and without access control
 * settings.
 * 
 */
public abstract class ProjectItemPersistor implements PropertySheetPersistor {
    /**
     * @see com.garderen.as.ui.common.property.PropertySheetPersistor#doCommit(
     *      com.garderen.as.ui.common.property.PropertyPage,
     *      org.apache.struts.action.ActionErrors,
     *      javax.servlet.http.HttpServletRequest,
     *      com.garderen.as.ui.common.property.PersistorResult)
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
            HttpServletRequest request, PersistorResult result)
            throws AuthorizationException, ApplicationException,
            ValidationException {
        // get the saved ProjectItemBean
        ProjectItemBean projectItemBean = PropertySheetUtils
                .getProjectItemBeanFromPage(page);
        // Without a saved bean, a global error is added and the result is returned unchanged;
        // nothing is created or updated.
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
                ObjectId theId = null;
                // A new object gets its id only from the create call. The bean is stamped with
                // that id and stored back in the page so the page's copy matches what was created.
                if (page.isNewObject()) {
                    logger.debug("SFR: calling createProjectItem");
                    theId = createProjectItem(projectItemBean);
                    projectItemBean.setId(theId.toString()); // sets objectid in
                    // the bean
                    PropertySheetUtils.setProjectItemBeanInPage(page,
                            projectItemBean); //save it with the new id in
                    // page
                } else {
                    logger.debug("SFR: calling updateProjectItem");
                    theId = updateProjectItem(projectItemBean);
                }

                // This is reached only when create or update returned normally. After any caught
                // exception, the result keeps whatever object id it already had.
                result.setObjectId(theId.toString());
            } catch (ConfigException e) {
                // None of the declared exceptions leave this method. Config, CMS, remote and SPF
                // failures go under the global key, while Application, Authorization and
                // Validation exceptions are keyed by their fully qualified class name.
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            } catch (CMSException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            } catch (RemoteException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            } catch (ApplicationException e) {
                errors.add(
                        "com.garderen.as.client.exception.ApplicationException",
                        new VgnActionError(e));
            } catch (AuthorizationException e) {
                errors.add(
                        "com.garderen.as.client.exception.AuthorizationException",
                        new VgnActionError(e));
            } catch (ValidationException e) {
                errors.add(
                        "com.garderen.as.client.exception.ValidationException",
                        new VgnActionError(e));
            } catch (SPFException e) {
                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
            }
        }

        return result;
    }

    /**
     * Create an empty ProjectItemBundle of an appropriately derived type
     * 
     * @return an empty ProjectItemBundle
     */
    protected abstract ProjectItemBundle createBundle();

    /**
     * Implement in derived classes in order to perform any custom bundle
     * configuration required. By default, this method updates the ProjectPath
     * and comment fields and sets the AccessControlList when it or the
     * authorized groups have changed or inheritance is recursive; otherwise
     * the ACL is removed from the bundle unless a move occurred.
     * 
     * @param projectItemBundle
     *            an appropriately derived projectItemBundle.
     * @param projectItemBean
     *            must not be null.
     * @param isCreate
     *            true when creating the object, false when updating it.
     * @exception ConfigException,
     *                CMSException, RemoteException, ApplicationException,
     *                AuthorizationException.
     * @see com.garderen.cms.client.common.CMSObjectBundle
     */
    protected void configureBundleFromBean(ProjectItemBundle projectItemBundle,
            ProjectItemBean projectItemBean, boolean isCreate)
            throws ConfigException, CMSException, RemoteException,
            ApplicationException, AuthorizationException {
        // The path is rebuilt from the parent path and name rather than taken from a form field;
        // see PropertySheetUtils.buildProjectPath.
        projectItemBundle.setProjectPath(PropertySheetUtils
                .buildProjectPath(projectItemBean));
        projectItemBundle.setLastModComment(projectItemBean.getComment());

        // check for security.write if the ACL is changed
        if (!projectItemBean.getId().equals("") && hasAclChanged(projectItemBean)) {
            // Security write is required only for an existing object (non-empty id) whose ACL
            // differs from the stored one. A denial throws before the ACL decision below, and each
            // hasAclChanged call reads the stored ACL from the CMS again.
            checkForSecurityWrite(projectItemBundle.getAcl(), projectItemBean
                    .getId());
        }
        // set the new ACL if one has been set before checking for a move
        if ((!projectItemBean.getId().equals("") && (hasAclChanged(projectItemBean) || authorizedGroupHasChanged(projectItemBean)))
                || projectItemBean.getInheritanceType()
                        .isInheritAllRecursively())
            projectItemBundle.setAcl(projectItemBean.getAcl());
        else if (!hasMoveOccurred(projectItemBundle, projectItemBean)) {
            // This runs for a new object, or one where neither the ACL nor the authorized groups
            // changed, and only when inheritance is not recursive. On create the id is empty, so
            // the default ACL set by createProjectItem survives only through recursive inheritance
            // or a detected move.
            projectItemBundle.removeAcl();
        }
    }

    /**
     * Create the new CMSObject from the passed-in projectItemBean.
     * 
     * @param projectItemBean
     *            must not be null
     * @return the id of the created CMSObject
     * @exception ApplicationException,
     *                ValidationException, AuthorizationException,
     *                ConfigException, CMSException, RemoteException.
     */
    protected ObjectId createProjectItem(ProjectItemBean projectItemBean)
            throws ValidationException, AuthorizationException,
            ApplicationException, ConfigException, CMSException, RemoteException {
        logger.debug("SFR: createProjectItem " + projectItemBean.getName()
                + ", " + projectItemBean.getId());
        // A create has no ACL or object id yet, so checkCapabilities runs the plain capability
        // check.
        checkCapabilities(null, null);
        ProjectItemBundle projectItemBundle = createBundle();
        // configureBundleFromBean sets this same path again. This earlier call makes the path
        // present on the bundle when getDALogic receives it.
        projectItemBundle.setProjectPath(PropertySheetUtils
                .buildProjectPath(projectItemBean));
        // The default ACL is only a starting point: configureBundleFromBean may replace it with
        // the bean's ACL or remove it.
        projectItemBundle.setAcl(getDALogic(projectItemBundle)
                .getDefaultAcl());
        configureBundleFromBean(projectItemBundle, projectItemBean, true);
        CMS cms = ConfigUtil.getCMS();
        logger.debug("SFR: calling cms.createObject");
        // The cast requires createObject to return a ProjectItem for this bundle. A
        // ClassCastException is not among the exceptions doCommit catches.
        ProjectItem projectItem = (ProjectItem) cms
                .createObject(projectItemBundle);
        return projectItem.getId();
    }

    /**
     * Test whether the ProjectItem is being moved.
     */
    protected boolean hasMoveOccurred(ProjectItemBundle projectItemBundle,
            ProjectItemBean projectItemBean) {
        // a move needs a known parent id in the bundle and a non-empty,
        // different parent id in the bean
        if (projectItemBundle.hasParentProjectId()
                && !projectItemBean.getParentProjectID().equals("")
                && !projectItemBean.getParentProjectID().equals(
                        projectItemBundle.getParentProjectId().toString()))
            return true;
        else
            return false;
    }

    /**
     * Updated an already exists CMSObject with the contents of the passed-in
     * projectItemBean.
     * 
     * @param projectItemBean
     *            must not be null.
     * @return theId already set in Bean.
     * @exception ConfigException,
     *                CMSException, RemoteException, ApplicationException,
     *                AuthorizationException, ValidationException, SPFException.
     */
    protected ObjectId updateProjectItem(ProjectItemBean projectItemBean)
            throws ConfigException, CMSException, RemoteException,
            ApplicationException, AuthorizationException, ValidationException,
            SPFException {
        logger.debug("SFR: updateProjectItem " + projectItemBean.getName()
                + ", " + projectItemBean.getId());
        logger.debug(projectItemBean.toString());
        // The bean id must be parseable as an ObjectId of an existing object.
        ObjectId objectId = new ObjectId(projectItemBean.getId());
        // Only the parent project id and the ACL are loaded. setBundle below writes back this
        // bundle plus whatever configureBundleFromBean adds.
        ProjectItemBundleFlags projectItemBundleFlags = new ProjectItemBundleFlags(); //get parentProjectId and ACL from DB
        projectItemBundleFlags.setParentProjectId();
        projectItemBundleFlags.setAcl();
        logger.debug("SFR: calling getBundle");
        ProjectItemBundle projectItemBundle = (ProjectItemBundle) ConfigUtil
                .getCMS().getBundle(objectId, projectItemBundleFlags);
        // check current users capabilities
        checkCapabilities(projectItemBundle.getAcl(), objectId);
        // The capability check above used the stored ACL, before any edits are applied.
        // configureBundleFromBean never sets the parent project id, so the stored value is still
        // present for the move check that follows.
        configureBundleFromBean(projectItemBundle, projectItemBean, false); //apply bean values to bundle

        // a moved item inherits the authorized groups of its new parent
        if (hasMoveOccurred(projectItemBundle, projectItemBean))
            getDALogic(projectItemBundle).inheritParentAuthorizedGroups();

        logger.debug("SFR: calling setBundle");
        // This is the only write on the update path. Any earlier exception leaves the stored
        // object unchanged.
        ConfigUtil.getCMS().setBundle(objectId, projectItemBundle);
        return objectId;
    }

    /**
     * A null or empty capability array skips the check entirely. With the default
     * getRequiredCapabilities, this method never checks anything.
     */
    private void checkCapabilities(AccessControlList acl, ObjectId objectId)
            throws ConfigException, AuthorizationException, RemoteException {
        boolean isAuthorized = false;

        Capability[] reqdCapabilities = getRequiredCapabilities();
        if (reqdCapabilities != null && reqdCapabilities.length > 0) {
            try {
                IAuthzOps mAuthzOps = ConfigUtil.getAuthzOps();
                AuthzResult result = null;
                // The ACL is null on create, and on update when the stored bundle has no ACL; both
                // fall back to the check without an ACL.
                if (acl == null) 
                	result = mAuthzOps.hasCapabilities(reqdCapabilities);
                else 
                	result = mAuthzOps.hasCapabilities(acl,
                				reqdCapabilities, (objectId == null) ? null : objectId.toString());
                isAuthorized = result.isOk();
            } catch (AuthzException ae) {
                // An authz failure and a plain denial both surface as AuthorizationException with
                // AUTHORIZATION_ERROR, but with different messages.
                MsgObject mo = ServiceProviderManagedObjectMsg
                        .getMsgObject("54");
                throw new AuthorizationException(
                        ASErrorCode.AUTHORIZATION_ERROR, this, mo);
            }

            // Otherwise, the operation is not authorized
            if (!isAuthorized) {
                MsgObject mo = ServiceProviderManagedObjectMsg
                        .getMsgObject("53");
                throw new AuthorizationException(
                        ASErrorCode.AUTHORIZATION_ERROR, this, mo);
            }
        }
    }

    /**
     * Derived classes should override this to provide the access capabilities
     * required for creating or checking in the object. The default is to
     * require no capabilities.
     * 
     * @return an array of Capabilities required to perform this operation
     */
    protected Capability[] getRequiredCapabilities() {
        // Returning an empty array, not null, has the same effect: checkCapabilities performs no
        // check.
        return new Capability[0];
    }

    /**
     * Derived classes must override this in order to provide the appropriately
     * derived IDALogic. Though this method actually allocates an object, the
     * object should not be cached - the projectItemBundle passed in is just for
     * type information.
     * 
     * @param projectItemBundle
     *            the bundle that will be used to create or checkin the object.
     * @return the IDALogic that manipulates this type of object.
     */
    protected IDALogic getDALogic(ProjectItemBundle projectItemBundle) {
        // A new DA logic is built around the given bundle on every call.
        return new CMSProjectItemDALogic(projectItemBundle);
    }

    /**
     * An utility method to check if the ACL was changed for the given
     * projectItem.
     * 
     * @param projectItemBean
     *            the ProjectItem being edited.
     * @exception ConfigException,
     *                CMSException, RemoteException, Application Exception
     */
    protected boolean hasAclChanged(ProjectItemBean projectItemBean)
            throws ConfigException, CMSException, RemoteException,
            ApplicationException {
        // new acl
        AccessControlList newAcl = projectItemBean.getAcl();
        // old acl
        ProjectItemBundleFlags projectItemBundleFlags = new ProjectItemBundleFlags(); //get ACL from DB
        // Only the ACL flag is requested, so the fetched bundle carries just the stored ACL.
        projectItemBundleFlags.setAcl();
        CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(
                new ObjectId(projectItemBean.getId()), projectItemBundleFlags);
        AccessControlList oldAcl = bundle.getAcl();
        AccessControlEntry[] newEntries = null;
        AccessControlEntry[] oldEntries = null;
        if (newAcl != null)
            newEntries = newAcl.getEntries();
        if (oldAcl != null)
            oldEntries = oldAcl.getEntries();

        // Arrays.equals compares entries pairwise and in order. The same entries in a different
        // order count as changed. Both null counts as unchanged, but null against an empty array
        // counts as changed.
        return !Arrays.equals(newEntries, oldEntries);
    }

    /**
     * Null and empty group arrays are treated alike on both sides. Only one side being empty, or a
     * differing non-empty pair, counts as a change.
     */
    protected boolean authorizedGroupHasChanged(ProjectItemBean projectItemBean) {
        boolean authorizedGroupHasChanged = false;

        // If (initGroups = null or 0 length) AND (currGroups = null or 0
        // length)
        // or if initGroups equals currentGroups, set FALSE.
        String[] initialDAGroups = projectItemBean.getInitialDAGroups();
        String[] currentDAGroups = DelegateToRoleUtil
                .getAuthorizedGroups(projectItemBean.getAcl());

        if (initialDAGroups == null || initialDAGroups.length == 0) {
            // but if initGroups = null or 0 length AND (currGroups != 0
            // length) then set TRUE
            if (currentDAGroups != null && currentDAGroups.length != 0) {
                authorizedGroupHasChanged = true;
            } else {
                authorizedGroupHasChanged = false;
            }
        } else {
            // initGroups is not empty: changed if currGroups is empty or differs
            if (currentDAGroups == null || currentDAGroups.length == 0) {
                authorizedGroupHasChanged = true;
            } else {
                // This comparison is order-sensitive: {"a","b"} against {"b","a"} counts as
                // changed.
                authorizedGroupHasChanged = !Arrays.equals(initialDAGroups,
                        currentDAGroups);
            }
        }

        return authorizedGroupHasChanged;
    }

    /**
     * This method checks if the user is allowed or not to save the current ACL
     * 
     * @param acl
     *            the stored ACL to check against.
     * @param objectId
     *            is the Id of the object to check the security write on.
     * @exception ConfigException,
     *                ApplicationException, AuthorizationException, CMSException,
     *                RemoteException.
     */
    protected void checkForSecurityWrite(AccessControlList acl, String objectId)
            throws ConfigException, ApplicationException,
            AuthorizationException, CMSException, RemoteException {
        // A null ACL leaves isAuthorized false, so it always ends in the denial below.
        boolean isAuthorized = false;
        try {
            IAuthzOps mAuthzOps = ConfigUtil.getAuthzOps();
            AuthzResult result = null;
            if (acl != null) {
                // The check runs against the ACL passed in.
                result = mAuthzOps.hasCapabilities(acl, CapabilityDefinition.SECURITYWRITE, objectId);
                isAuthorized = result.isOk();
            }
        } catch (AuthzException ae) {
            // An authz failure gets a different message from the denial thrown below.
            MsgObject mo = ServiceProviderManagedObjectMsg
                    .getMsgObject("52");
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                    this, mo);
        }

        if (!isAuthorized) {
            MsgObject mo = ServiceProviderManagedObjectMsg
                    .getMsgObject("51");
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                    this, mo);
        }
    }

    /**
     * A single static logger is shared by this class and all subclasses.
     */
    private static ContextLogger logger = LoggingManager
            .getContextLogger(ProjectItemPersistor.class.getName());
}
