/*
 * Wraps one project item bundle and carries out its deletion and delete authorization against the
 * CMS and authorization services obtained from ConfigUtil. delete fires a pre-delete event, calls
 * the overridable performDelete, then fires a post-delete event, and turns configuration, CMS and
 * remote failures into the application's own exception types. checkASDeleteAuthorization is a
 * separate step that delete does not call: it asks getASCapabilitiesForDelete which capabilities
 * to test and checks them against the bundle's ACL. Subclasses add fetched fields by copying
 * BUNDLE_FLAGS, and change deletion by overriding performDelete, getASCapabilitiesForDelete or
 * delete itself.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.CMSObjectEvent;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * {@code CRProjectItem} interfaces with all the significant methods on a {@code ProjectItemBundle}.
 */
public class CRProjectItem {

    /**
     * Fields requested when bundles are fetched, including the ACL that checkASDeleteAuthorization
     * reads. Subclasses copy these bits into their own flag objects, and because a superclass is
     * initialized before its subclass, this field is already filled when they copy it.
     */
    public static final ProjectItemBundleFlags BUNDLE_FLAGS;

    static {
        BUNDLE_FLAGS = new ProjectItemBundleFlags();
        BUNDLE_FLAGS.setId();
        BUNDLE_FLAGS.setName();
        BUNDLE_FLAGS.setObjectType();
        BUNDLE_FLAGS.setCreationTime();
        BUNDLE_FLAGS.setCreator();
        BUNDLE_FLAGS.setLastModTime();
        BUNDLE_FLAGS.setLastModifier();
        BUNDLE_FLAGS.setAcl();
    }

    /**
     * Zero-length, so one shared instance can be returned by every call without any caller being
     * able to change its contents.
     */
    private static final Capability EMPTY_CAPABILITY_ARRAY[] = new Capability[0];

    /**
     * Set once in the constructor and never reassigned; each subclass constructor passes its own
     * bundle type, which is what lets the subclass getters cast it back.
     */
    private ProjectItemBundle projectItemBundle;

    public CRProjectItem(final ProjectItemBundle projectItemBundle) {
        super();
        setProjectItem(projectItemBundle);
    }

    /*
      * Assumes the bundle will always be non-null
      */
    private void setProjectItem(final ProjectItemBundle projectItemBundle) {
        this.projectItemBundle = projectItemBundle;
    }

    public ProjectItemBundle getProjectItemBundle() {
        return projectItemBundle;
    }

    public void delete() throws ApplicationException, AuthorizationException, ValidationException {
        try {
            // If performDelete throws, the pre-delete event has already fired but the post-delete
            // event is skipped, and the failure reaches the caller through one of the clauses
            // below.
            firePreDeleteEvent(getProjectItemBundle().getId());
            performDelete();
            firePostDeleteEvent(getProjectItemBundle().getId());
        } catch (ConfigException configException) {
            // Each checked failure maps to a declared type: configuration problems become
            // ApplicationException, CMS errors become ValidationException, and remote failures
            // become ApplicationException carrying message 11.
            throw ApplicationException.getOne(this, configException);
        } catch (CMSException cmsException) {
            throw ValidationException.getOne(this, cmsException);
        } catch (RemoteException remoteException) {
            MsgObject msgObject = ServerLogicRepositoryMsg.getMsgObject("11");
            throw ApplicationException.getOne(CRProjectItem.class, msgObject, remoteException);
        }
    }

    /**
     * Deletes the bundle's object through the CMS with recursion turned on; subclasses override
     * this to run extra CMS steps around the call.
     */
    protected void performDelete() throws ConfigException, CMSException, RemoteException {
        CMS cms = ConfigUtil.getCMS();
        BulkRequest bulkRequest = new BulkRequest();
        bulkRequest.setRecurse(true);
        cms.deleteObject(getProjectItemBundle().getId(), bulkRequest);
    }

    public void checkASDeleteAuthorization() throws ApplicationException, AuthorizationException {
        Capability[] capabilities = getASCapabilitiesForDelete();
        // Returning here skips the ACL read and the authorization service lookup entirely, so the
        // default check needs neither to be available.
        if (capabilities == null || capabilities.length == 0) {
            // No AS-specific capabilities to check for delete.
            // Subclasses add checks by overriding getASCapabilitiesForDelete().
            return;
        }

        try {
            AccessControlList acl = getProjectItemBundle().getAcl();
            // A missing ACL, a missing authorization service and a null result all raise
            // ApplicationException with message 4, differing only in error code; only a definite
            // denial becomes AuthorizationException.
            if (acl == null) {
                MsgObject msgObject = ServerLogicRepositoryMsg
                        .getMsgObject("4");
                throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this,
                        msgObject);
            }
            IAuthzOps authzOps = ConfigUtil.getAuthzOps();
            if (authzOps == null) {
                MsgObject msgObject = ServerLogicRepositoryMsg
                        .getMsgObject("4");
                throw ApplicationException.getOne(
                        ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
            }

            ObjectId id = getProjectItemBundle().getId();
            // A bundle without an id sends null instead of failing on toString.
            AuthzResult authzResult = authzOps.hasCapabilities(acl,
                    capabilities, (id == null) ? null : id.toString());
            if (authzResult == null) {
                MsgObject msgObject = ServerLogicRepositoryMsg
                        .getMsgObject("4");
                throw ApplicationException.getOne(
                        ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
            }
            if (!authzResult.isOk()) {
                MsgObject msgObject = ServerLogicRepositoryMsg
                        .getMsgObject("5");
                throw new AuthorizationException(
                        ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
            }
        } catch (ConfigException configException) {
            throw ApplicationException.getOne(this, configException);
        } catch (AuthzException authzException) {
            throw ApplicationException.getOne(this, authzException);
        }
    }

    /**
     * If empty array or <code>null</code> returned, no checks will be made in {@link #checkASDeleteAuthorization}. Else
     * a check is made based on the returned capabilities.<br/>
     * <br/>
     * {@code CR} classes for certain types of project items (ex: {@code CRWfDefinition}) override this method to
     * control how authorization checks are done within {@link #checkASDeleteAuthorization()}.
     *
     * @return array of capabilities, or null.
     */
    public Capability[] getASCapabilitiesForDelete() {
        return EMPTY_CAPABILITY_ARRAY;
    }

    /**
     * Fire OBSERVER event before Delete of project item.
     */
    private static void firePreDeleteEvent(final ObjectId objectId) throws ApplicationException,
            AuthorizationException, ValidationException {
        // Observers receive a one-element id array; the event name string is what tells this event
        // apart from the post-delete one.
        CMSObjectEvent cmsObjectEvent = new CMSObjectEvent("CMSObject.PreDelete");
        cmsObjectEvent.setObjectIds(new ObjectId[] { objectId });
        AsEventManager.fireEvent(cmsObjectEvent);
    }

    /**
     * Fire OBSERVER event after Delete of project item.
     */
    private static void firePostDeleteEvent(final ObjectId objectId) throws ApplicationException,
            AuthorizationException, ValidationException {
        CMSObjectEvent cmsObjectEvent = new CMSObjectEvent("CMSObject.PostDelete");
        cmsObjectEvent.setObjectIds(new ObjectId[] { objectId });
        AsEventManager.fireEvent(cmsObjectEvent);
    }
}
