package com.garderen.as.server.logic.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

/**
 * Holds the CMS auth capabilities and helper methods to verify them.
 */
public class AuthorizationHelper {

    /**
     * One shared instance serves every static check below; the helper keeps no per-call state of
     * its own.
     */
    private static final AuthorizationOpsLogic authorization = new AuthorizationOpsLogic();

    /** Capability to allow creation and modification of capabilities */
    public static final Capability AUTH_MANAGE_CAPABILITIES = new Capability("AUTH", "MANAGE_CAPABILITIES");

    /** Capability to allow adding child managed objects */
    public static final Capability VCM_ADD = new Capability("VCM", "ADD");

    /** Capability to delete or modify any VC* object */
    public static final Capability VCM_ADMINISTRATOR = new Capability("VCM", "ADMINISTRATOR");

    /** Capability to cancel workflow processes in VCM */
    public static final Capability VCM_CANCEL_WF_PROCESS = new Capability("VCM", "CANCEL_WF_PROCESS");

    /** Capability allowing one to delete channels and their associations */
    public static final Capability VCM_CHANNEL_DELETE = new Capability("VCM", "CHANNEL_DELETE");

    /** Capability allowing one to read the channel tree of all sites */
    public static final Capability VCM_CHANNEL_READ = new Capability("VCM", "CHANNEL_READ");

    /** Capability allowing one to write the channel tree of all sites */
    public static final Capability VCM_CHANNEL_WRITE = new Capability("VCM", "CHANNEL_WRITE");

    /** Capability allowing one to delete content types */
    public static final Capability VCM_CONTENT_TYPE_DELETE = new Capability("VCM", "CONTENT_TYPE_DELETE");

    /** Capability allowing one to read content types */
    public static final Capability VCM_CONTENT_TYPE_READ = new Capability("VCM", "CONTENT_TYPE_READ");

    /** Capability allowing one to create and modify content types */
    public static final Capability VCM_CONTENT_TYPE_WRITE = new Capability("VCM", "CONTENT_TYPE_WRITE");

    /** Capability allowing one to create a file document */
    public static final Capability VCM_CREATE_STATIC_FILE = new Capability("VCM", "CREATE_STATIC_FILE");

    /** Capability allowing one to delete objects using the VCM interface */
    public static final Capability VCM_DELETE = new Capability("VCM", "DELETE");

    /** Capability allowing one to deploy and undeploy AppServices or ESP applications */
    public static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");

    /** Capability allowing one to use the Export Package feature */
    public static final Capability VCM_EXPORT_PACKAGE = new Capability("VCM", "EXPORT_PACKAGE");

    /** Capability allowing one to use the Import Package feature */
    public static final Capability VCM_IMPORT_PACKAGE = new Capability("VCM", "IMPORT_PACKAGE");

    /** Capability allowing one to modify objects using the VCM interface */
    public static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");

    /** Capability allowing one to modify the ACL of any object in VCM */
    public static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");

    /** Capability allowing one to modify channel and content associations from any object in VCM */
    public static final Capability VCM_MODIFY_CHANNEL_ASSOC = new Capability("VCM", "MODIFY_CHANNEL_ASSOC");

    /** Capability allowing one to modify the HPD caching info from any object in VCM */
    public static final Capability VCM_MODIFY_HPD_CACHING_INFO = new Capability("VCM", "MODIFY_HPD_CACHING_INFO");

    /** Capability allowing one to modify tax assoc from any object in VCM */
    public static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");

    /** Capability allowing one to delete object types */
    public static final Capability VCM_OBJECT_TYPE_DELETE = new Capability("VCM", "OBJECT_TYPE_DELETE");

    /** Capability allowing one to read object types */
    public static final Capability VCM_OBJECT_TYPE_READ = new Capability("VCM", "OBJECT_TYPE_READ");

    /** Capability allowing one to write object types */
    public static final Capability VCM_OBJECT_TYPE_WRITE = new Capability("VCM", "OBJECT_TYPE_WRITE");

    /** Capability allowing one to create a product/feature/share object */
    public static final Capability VCM_PROD_FEATURE_SHARE = new Capability("VCM", "PROD_FEATURE_SHARE");

    /** Capability allowing one to delete projects */
    public static final Capability VCM_PROJECT_DELETE = new Capability("VCM", "PROJECT_DELETE");

    /** Capability allowing one to create, move, and modify projects */
    public static final Capability VCM_PROJECT_WRITE = new Capability("VCM", "PROJECT_WRITE");

    /** Capability allowing one to promote and demote any object in VCM */
    public static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");

    /** Capability allowing one to read any object using the VCM interface */
    public static final Capability VCM_READ = new Capability("VCM", "READ");

    /** Capability allowing one reassign (approve/reject) any workflow activity */
    public static final Capability VCM_REASSIGN_WF_ACTIVITY = new Capability("VCM", "REASSIGN_WF_ACTIVITY");

    /** Capability allowing one to read the security tree of all sites */
    public static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");

    /** Capability allowing one to write the security tree of all sites */
    public static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

    /** Capability allowing one to delete sites */
    public static final Capability VCM_SITE_DELETE = new Capability("VCM", "SITE_DELETE");

    /** Capability allowing one to publish a site */
    public static final Capability VCM_SITE_PUBLISH = new Capability("VCM", "SITE_PUBLISH");

    /** Capability allowing one to read a specific site and it's global tree */
    public static final Capability VCM_SITE_READ = new Capability("VCM", "SITE_READ");

    /** Capability allowing one to modify a site and create new sub-structures */
    public static final Capability VCM_SITE_WRITE = new Capability("VCM", "SITE_WRITE");

    // ~
    // FILE DOCUMENT CAPABILITIES
    // ~

    /** Capability allowing one to delete static file objects */
    public static final Capability VCM_STATIC_FILE_DELETE = new Capability("VCM", "STATIC_FILE_DELETE");

    /** Capability allowing one to modify file documents */
    public static final Capability VCM_STATIC_FILE_WRITE = new Capability("VCM", "STATIC_FILE_WRITE");

    /** Capability allowing one to read workflow definitions */
    public static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");

    /** Capability allowing one supervisor access to workflow ops on child sites */
    public static final Capability VCM_WORKFLOW_SUPERVISOR = new Capability("VCM", "WORKFLOW_SUPERVISOR");

    public static final Capability VCM_ARCHIVE = new Capability("VCM", "ARCHIVE");

    // ~
    // HELPER METHODS
    // ~

    /**
     * Helper method to verify user authorization.
     * <P>
     * 
     * <PRE>
     * This method will verify the caller is authorized to execute the operation utilizing the specified
     * <code>capabilities</code> on the object specified by <code>object</code>.
     * </PRE>
     * 
     * @param object the MO to verify authorization against
     * @param capabilities the capabilities necessary for the operation
     * @throws AuthorizationException if the caller is not authorized to execute the operation
     * @throws ApplicationException if any other error occurs during authorization
     */
    public static void verifyAuthorization(ManagedObject object, Capability[] capabilities) throws ApplicationException,
            AuthorizationException {

        // Wraps the single object so the array overload does the check and builds the denial
        // message, which then names only this object.
        verifyAuthorization(new ManagedObject[] { object }, capabilities);
    }

    /**
     * Helper method to verify user authorization.
     * <P>
     * 
     * <PRE>
     * This method will verify the caller is authorized to execute the operation utilizing the specified
     * <code>capability</code> on the object specified by <code>object</code>.
     * </PRE>
     * 
     * @param object the MO to verify authorization against
     * @param capability the capability necessary for the operation
     * @throws AuthorizationException if the caller is not authorized to execute the operation
     * @throws ApplicationException if any other error occurs during authorization
     */
    public static void verifyAuthorization(ManagedObject object, Capability capability) throws ApplicationException,
            AuthorizationException {

        // Both arguments become one-element arrays, so the object-and-capability denial message is
        // built in one place only.
        verifyAuthorization(new ManagedObject[] { object }, new Capability[] { capability });
    }

    /**
     * Helper method to verify user authorization.
     * <P>
     * 
     * <PRE>
     * This method will verify the caller is authorized to execute the operation utilizing the specified
     * <code>capability</code> on the array of objects specified by <code>objects</code>.
     * </PRE>
     * 
     * @param objects the MO's to verify authorization against
     * @param capability the capability necessary for the operation
     * @throws AuthorizationException if the caller is not authorized to execute the operation
     * @throws ApplicationException if any other error occurs during authorization
     */
    public static void verifyAuthorization(ManagedObject[] objects, Capability capability) throws ApplicationException,
            AuthorizationException {

        // Each object is checked against the one capability; the denial message lists every
        // object's name, not just the one that failed.
        verifyAuthorization(objects, new Capability[] { capability });
    }

    /**
     * Helper method to verify user authorization.
     * <P>
     * 
     * <PRE>
     * This method will verify the caller is authorized to execute the operation utilizing the specified
     * <code>capabilities</code> on the array of objects specified by <code>objects</code>.
     * </PRE>
     * 
     * @param objects the MO's to verify authorization against
     * @param capabilities the capabilities necessary for the operation
     * @throws AuthorizationException if the caller is not authorized to execute the operation
     * @throws ApplicationException if any other error occurs during authorization
     */
    public static void verifyAuthorization(ManagedObject[] objects, Capability[] capabilities)
            throws ApplicationException, AuthorizationException {

        // One call covers all objects and all capabilities. A false result does not say which pair
        // failed, so the message below lists all of them.
        if (!authorization.isAuthorized(objects, capabilities)) {

            // The printable lists are built only on the denial path, so an authorized call pays
            // nothing for them.
            StringBuilder capabilitiesPrintable = new StringBuilder();
            for (Capability cap : capabilities) {
                // Each capability's toString() is followed by a space, so two capabilities give
                // two entries and a trailing space. A null element throws NullPointerException
                // here, and only when access is denied.
                capabilitiesPrintable.append(cap.toString()).append(" ");
            }

            StringBuilder objectsPrintable = new StringBuilder();
            for (ManagedObject obj : objects) {
                // Uses getName(), so two objects with the same name read the same in the message.
                // A null element throws NullPointerException here.
                objectsPrintable.append(obj.getName()).append(" ");
            }

            // Message "2" takes two arguments in this order: the capability list, then the object
            // names.
            MsgObject mo = ServerCommonAuthMsg.getMsgObject("2", new String[] { capabilitiesPrintable.toString(),
                    objectsPrintable.toString() });

            // Every denial carries AUTHORIZATION_ERROR with this class as the source, whichever
            // overload raised it.
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, AuthorizationHelper.class, mo);
        }
    }

    /**
     * Helper method to verify user authorization.
     * <P>
     * 
     * <PRE>
     * This method will verify the caller is authorized to execute the operation utilizing the specified
     * <code>capabilities</code> on the object specified by <code>object</code>, checked against <code>acl</code>.
     * </PRE>
     * 
     * @param acl the ACL to verify authorization against
     * @param capabilities the capabilities necessary for the operation
     * @param object the object the operation is executed on
     * @throws AuthorizationException if the caller is not authorized to execute the operation
     * @throws ApplicationException if any other error occurs during authorization
     */
    public static void verifyAuthorization(AccessControlList acl, Capability[] capabilities, Object object)
            throws ApplicationException, AuthorizationException {
        // The object is passed only to the check. The message leaves it out and lists the
        // capabilities alone.
        if (!authorization.isAuthorized(acl, capabilities, object)) {

            StringBuilder capabilitiesPrintable = new StringBuilder();
            for (Capability cap : capabilities) {
                capabilitiesPrintable.append(cap.toString()).append(" ");
            }

            // Message "1" takes one argument, the capability list. The capability-only overload
            // uses the same message, so the two denials read alike.
            MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", capabilitiesPrintable.toString());

            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, AuthorizationHelper.class, mo);
        }
    }

    /**
     * Helper method to verify user authorization.
     * <P>
     * 
     * <PRE>
     * This method will verify the caller is authorized to execute the operation utilizing the specified
     * <code>capability</code>.
     * </PRE>
     * 
     * @param capability the capability necessary for the operation
     * @throws AuthorizationException if the caller is not authorized to execute the operation
     * @throws ApplicationException if any other error occurs during authorization
     */
    public static void verifyAuthorization(Capability capability) throws ApplicationException, AuthorizationException {

        // Wraps the single capability so the array overload does the check and builds the message.
        verifyAuthorization(new Capability[] { capability });
    }

    /**
     * Helper method to verify user authorization.
     * <P>
     * 
     * <PRE>
     * This method will verify the caller is authorized to execute the operation utilizing the specified
     * <code>capabilities</code>.
     * </PRE>
     * 
     * @param capabilities the capabilities necessary for the operation
     * @throws AuthorizationException if the caller is not authorized to execute the operation
     * @throws ApplicationException if any other error occurs during authorization
     */
    public static void verifyAuthorization(Capability[] capabilities) throws ApplicationException,
            AuthorizationException {

        // Checks the caller's capabilities with no object or ACL involved.
        if (!authorization.isAuthorized(capabilities)) {

            StringBuilder capabilitiesPrintable = new StringBuilder();
            for (Capability cap : capabilities) {
                capabilitiesPrintable.append(cap.toString()).append(" ");
            }

            MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", capabilitiesPrintable.toString());

            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, AuthorizationHelper.class, mo);
        }
    }
}
