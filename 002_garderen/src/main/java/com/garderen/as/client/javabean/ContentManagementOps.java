package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ChangeContext;
import com.garderen.as.client.common.IChangeContext;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.ejb.IContentManagementOps;
import com.garderen.as.client.ejb.IContentManagementOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.client.javabean.FileItem;
import com.garderen.cms.client.javabean.FileOps;
import com.garderen.cms.client.javabean.FileSource;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJB;

/**
 * 
 * Content Management operations.
 *
 * This class handles a variety of operations for managing data contained
 * in managed objects. This includes retrieving content objects from the
 * database, creating new objects or versions, setting ACLs, checking locks
 * etc.
 *
 */
public class ContentManagementOps {

    /** Logging Handle */
    private static final ContextLogger log=LoggingManager.getContextLogger(ContentManagementOps.class);

    /**
     * Limit passed to the {@code deleteVersions*(..)} operations.
     */
    public static final int MAX_VERSION_DELETES = 100;

    /** The chunk size for streaming in data. */
    private static final int CHUNK_SIZE = 8*1024;
    
    /**
     * Retrieves a version of a managed object based on an identification number. This is used to
     * reconstitute a managed object from a particular point in the objects history.
     *
     * @param vcmRef The version controlled managed object reference.
     * @param versionNumber The version number of the snapshot to retrieve
     * @param parms The request parameters
     * @return A managed object representing the specified version.
     * @throws ApplicationException Error details.
     */
    public static ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef, int versionNumber, RequestParameters parms)
            throws ApplicationException {
        // Like most operations in this class, this delegates to the ops bean that getLocalOps
        // obtains afresh on each call. The class keeps no state beyond its constants.
        ManagedObject managedObject = getLocalOps().retrieveVersion(vcmRef, versionNumber, parms);
        return managedObject;
    }
    
    /**
     * Retrieves a version of a managed object based on an identification number. This is used to
     * reconstitute a managed object from a particular point in the objects history.
     *
     * @param vcmRef The version controlled managed object reference.
     * @param snapshotId The snapshotId of the snapshot to retrieve
     * @param parms The request parameters
     * @return A managed object representing the specified version.
     * @throws ApplicationException Error details.
     */
    public static ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef,ObjectId snapshotId, RequestParameters parms)
            throws ApplicationException {
        ManagedObject managedObject = getLocalOps().retrieveVersion(vcmRef, snapshotId, parms);
        return managedObject;
    }

    /**
     * The root categories of the taxonomy, as a paging list of categories.
     */
    public static IPagingList getRootCategories()
            throws ApplicationException, AuthorizationException {
        return getLocalOps().getRootCategories();
    }

    /**
     * The sub categories of the category with the id.
     */
    public static IPagingList getSubCategories(String categoryId)
            throws ApplicationException, AuthorizationException, ValidationException {
        return getLocalOps().getSubCategories(categoryId);
    }

    /**
     * Marks the classifications of the object as migrated to labels.
     */
    public static void markClassificationsMigrated(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException {
        getLocalOps().markClassificationsMigrated(vcmRef);
    }

    /**
     * Creates a version of the specified managed object by storing its entire contents and
     * returning a unique identification number for it.
     *
     * @param vcmRef The version controlled managed object reference
     * @param comment A comment defining the checkin operation
     * @return The identification number of the newly checked-in version
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to update the document
     * @throws ValidationException Type is missing or object does not exist
     */
    public static int createVersion(ManagedObjectVCMRef vcmRef, String comment)
            throws ApplicationException, AuthorizationException, ValidationException {
        // This overload returns a version number, while the labelled overload returns a snapshot
        // id. Most other methods here accept either key for the same version.
        int versionNumber = getLocalOps().createVersion(vcmRef, comment);
        return versionNumber;
    }

    /**
     * Creates a labeled version of the specified managed object by storing its entire contents and
     * returning a unique snapshot id for it.
     *
     * @param vcmRef The version controlled managed object reference
     * @param label The label associated with the snapshot
     * @param comment A comment defining the checkin operation
     * @return The snapshot id of the newly checked-in version
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to update label
     * @throws ValidationException Type is missing, object does not exist
     */
    public static ObjectId createVersion(ManagedObjectVCMRef vcmRef, String label, String comment)
            throws ApplicationException, AuthorizationException, ValidationException {

        return getLocalOps().createVersion(vcmRef, label, comment);

    }

    /**
     * Add a label to the specified version of a managed object.
     *
     * @param vcmRef The version controlled managed object reference
     * @param versionNumber The number of the version
     * @param labelString The label to be added to the version
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to update label
     * @throws ValidationException Version does not exist
     */
    public static void addLabelToVersion(ManagedObjectVCMRef vcmRef, int versionNumber, String labelString)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().addLabelToVersion(vcmRef, versionNumber, labelString);

    }

    /**
     * Add a label to the specified version of a managed object.
     *
     * @param vcmRef The version controlled managed object reference
     * @param snapshotId The snapshotId of the snapshot to label
     * @param labelString The label to be added to the version
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to update label
     * @throws ValidationException Version does not exist
     */
    public static void addLabelToVersion(ManagedObjectVCMRef vcmRef, ObjectId snapshotId, String labelString)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().addLabelToVersion(vcmRef, snapshotId, labelString);

    }

    /**
     * Add a comment to the specific version of a managed object.
     *
     * @param vcmRef The version controlled managed object reference
     * @param snapshotId The snapshotId of the snapshot to comment
     * @param comment The comment to be added to this version
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to comment
     * @throws ValidationException Version does not exist
     */
    public static void addCommentToVersion(ManagedObjectVCMRef vcmRef, ObjectId snapshotId, String comment)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().addCommentToVersion(vcmRef, snapshotId, comment);

    }

    /**
     * Returns the ACL for this object.
     *
     * @param vcmRef The version controlled managed object reference
     * @return The ACL for this object
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to read ACL
     */
    public static AccessControlList getAcl(ManagedObjectVCMRef vcmRef) throws ApplicationException,
            AuthorizationException {

        AccessControlList acl = getLocalOps().getAcl(vcmRef);
        return acl;
    }

    /**
     * This method sets the Access Control List on the repository object referenced by this managed
     * object and sets the Access Control List in this object to match.
     * <p/>
     * This method acts on the Access Control List in the repository directly, so the
     * Access Control List does not need to be committed.
     *
     * @param managedObject The object for which to set the Access Control List
     * @param acl The Access Control List to attach to this object
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to set ACL
     */
    public static void setAcl(ManagedObject managedObject, AccessControlList acl)
            throws ApplicationException, AuthorizationException {
        // first, set the ACL on the DB
        ManagedObjectVCMRef vcmRef = managedObject.getContentManagementId();
        // The repository is updated first. If that call throws, the in-memory ACL is left
        // unchanged, so the object never holds an ACL the repository did not accept.
        setAcl(vcmRef, acl);
        // use special system change context while setting ACL on the object
        IChangeContext context = managedObject.getDefaultChangeContext();
        managedObject.setDefaultChangeContext(ChangeContext.SYSTEM);
        try {
            managedObject.setAcl(acl);
        } finally {
            // The previous context is restored in finally, so an exception from setAcl never
            // leaves the object in the SYSTEM context.
            managedObject.setDefaultChangeContext(context);
        }
    }

    /**
     * This method sets the Access Control List on the repository object referenced by the given
     * reference. If the managed object is currently in cached memory, its Access Control List
     * is updated to match.
     * <p/>
     * This method acts on the repository object directly, so the Access Control List
     * does not need to be committed.
     *
     * @param vcmRef The repository object for which to set the Access Control List
     * @param acl The Access Control List to attach to this object
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to set ACL
     */
    public static void setAcl(ManagedObjectVCMRef vcmRef, AccessControlList acl)
            throws ApplicationException, AuthorizationException {
        // Same order as above: the cached copy changes only after the repository update has
        // succeeded.
        getLocalOps().setAcl(vcmRef, acl);

        // if already cached, update Memory copy
        ManagedObject mo = vcmRef.getCachedObject();
        // Only an object already in the cache is updated; nothing is loaded just to apply the ACL.
        if (mo != null) {
            // use special system change context while setting ACL on the cached copy
            IChangeContext context = mo.getDefaultChangeContext();
            mo.setDefaultChangeContext(ChangeContext.SYSTEM);
            try {
                mo.setAcl(acl);
            } finally {
                // Restored in finally so the cached object keeps its own context even if setAcl
                // throws.
                mo.setDefaultChangeContext(context);
            }
        }
    }
    

    /**
     * Gets the authorized group.
     *
     * @param vcmRef The version controlled managed object reference
     * @return the authorized group
     * @throws ApplicationException Error details, also if there is not exactly one authorized group.
     * @throws AuthorizationException Not allowed to read groups
     */
    public static String getAuthorizedGroup(ManagedObjectVCMRef vcmRef) throws ApplicationException,
            AuthorizationException {
        String[] groups = getLocalOps().getAuthorizedGroups(vcmRef);
        // Zero groups and more than one group are both rejected with message "53". Callers that
        // allow several groups should use getAuthorizedGroups.
        if (groups.length == 1) {
            return groups[0];
        }
        throw ApplicationException.getOne(ContentManagementOps.class, ClientJavaBeanMsg.getMsgObject("53"), null);
    }

    /**
     * Sets the authorized group.
     *
     * @param vcmRef The version controlled managed object reference
     * @param groupName String containing the authorized group name
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to set groups
     * <p/>
     * The authorized group acts as a group-based security context for this object.
     * Any managed object currently in cached memory gets the updated authorized group.
     */
    public static void setAuthorizedGroup(ManagedObjectVCMRef vcmRef, String groupName)
            throws ApplicationException, AuthorizationException {
        // The single name is wrapped in a one-element array, so the repository and the cached copy
        // are updated exactly as in setAuthorizedGroups.
        setAuthorizedGroups(vcmRef, new String [] { groupName });
    }

    /**
     * Returns an array of authorized groups for this object.
     *
     * @param vcmRef The version controlled managed object reference
     * @return String[] array of authorized group names
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to read groups
     */
    public static String[] getAuthorizedGroups(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException {
        return getLocalOps().getAuthorizedGroups(vcmRef);
    }

    /**
     * Sets the authorized groups.
     *
     * @param vcmRef The version controlled managed object reference
     * @param groups String[] containing the array of authorized group names
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to set groups
     * <p/>The authorized groups are used as a group-based security context for this object.
     * Any managed object currently in cached memory gets the updated authorized groups.
     */
    public static void setAuthorizedGroups(ManagedObjectVCMRef vcmRef, String[] groups)
            throws ApplicationException, AuthorizationException {
        getLocalOps().setAuthorizedGroups(vcmRef, groups);

        // if already cached, update the memory copy
        ManagedObject mo = vcmRef.getCachedObject();
        // As with the ACL, the cached copy is touched only after the repository call succeeded,
        // and only if it is already cached.
        if (mo != null) {
            // no check that acl exists, sys change context
            IChangeContext context = mo.getDefaultChangeContext();
            mo.setDefaultChangeContext(ChangeContext.SYSTEM);
            try {
                mo.setAuthorizedGroups(groups);
            } finally {
                // Restored in finally so a failure in setAuthorizedGroups does not leave the
                // SYSTEM context in place.
                mo.setDefaultChangeContext(context);
            }
        }
    }

    /**
     * Unlabels the specified version of a managed object.
     *
     * @param vcmRef The version controlled managed object reference
     * @param labelString The label to be removed from the version
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to update label
     * @throws ValidationException Version does not exist or the label is used more than once on this managed object
     */
    public static void removeLabel(ManagedObjectVCMRef vcmRef, String labelString)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().removeLabel(vcmRef, labelString);

    }

    /**
     * Changes the ManagedObject to match the specified version.
     *
     * @param vcmRef The version controlled managed object reference
     * @param versionNumber the versionNumber of the snapshot to restore
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to read/set object
     * @throws ValidationException Object does not exist or the version does not exist
     */
    public static void restoreVersion(ManagedObjectVCMRef vcmRef, int versionNumber)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().restoreVersion(vcmRef, versionNumber);

    }

    /**
     * Changes the ManagedObject to match the specified version.
     *
     * @param vcmRef The version controlled managed object reference
     * @param snapshotId the snapshotId of the snapshot to restore
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to read/set object
     * @throws ValidationException Object does not exist or the version does not exist
     */
    public static void restoreVersion(ManagedObjectVCMRef vcmRef, ObjectId snapshotId)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().restoreVersion(vcmRef, snapshotId);
    }

    /**
     * Changes the ManagedObject to match the specified version.
     *
     * @param vcmRef The version controlled managed object reference
     * @param snapshotId the snapshotId of the snapshot to restore
     * @param params RestoreVersionParameters
     *               Parameters which control conflict resolution
     * @throws ApplicationException Error details.
     * @throws AuthorizationException Not allowed to read/set object
     * @throws ValidationException Object does not exist or the version does not exist
     */
    public static void restoreVersion(ManagedObjectVCMRef vcmRef,
                                                                 ObjectId snapshotId,
                                                                 RestoreVersionParameters params)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().restoreVersion(vcmRef, snapshotId, params);
    }

    /**
     * Lists each of the versions that exist for this object.
     *
     * @param vcmRef The version controlled managed object reference
     * @return An array of version data objects
     * @throws ApplicationException Error details.
     */
    public static VersionData[] listVersions(ManagedObjectVCMRef vcmRef) throws ApplicationException {

        return getLocalOps().listVersions(vcmRef);
    }

    /**
     * Gets a specific version of an object
     *
     * @param vcmRef The version controlled managed object reference
     * @param versionNumber The number of the version to retrieve
     * @return The requested version data object
     * @throws ApplicationException Error details.
     */
    public static VersionData getVersion(ManagedObjectVCMRef vcmRef, int versionNumber)
            throws ApplicationException {

        return getLocalOps().getVersion(vcmRef, versionNumber);
    }

    /**
     * Gets a specific version of an object.
     *
     * @param vcmRef The version controlled managed object reference
     * @param snapshotId The snapshotId of the version to retrieve
     * @return The requested version data object
     * @throws ApplicationException Error details.
     */
    public static VersionData getVersion(ManagedObjectVCMRef vcmRef, ObjectId snapshotId)
            throws ApplicationException {
        return getLocalOps().getVersion(vcmRef, snapshotId);
    }

    /**
     * Finds all the taxonomy categories that the specified ManagedObject is classified to
     *
     * @param ref a reference to a ManagedObject
     * @return String[] array of taxonomy category paths
     * @throws ApplicationException Error details.
     * @throws ValidationException Object does not support taxonomy operations
     * @throws AuthorizationException Not allowed to read taxonomy
     */
    public static String[] getTaxonomyClassifications(ManagedObjectRef ref)
            throws ApplicationException, ValidationException, AuthorizationException {
        return getLocalOps().getTaxonomyClassifications(ref);
    }

    /**
     * Adds the specified ManagedObject to each of the classificationCategory-s specified by the catPaths parameter..
     * The catPaths is a collection of String objects that specify categories by Path.
     * 
     * @param ref Reference to the ManagedObject to be classified
     * @param catPaths Taxonomy category paths the Carrier shall be added to
     * @throws ApplicationException Error details.
     * @throws ValidationException Object does not support taxonomy operations
     * @throws AuthorizationException Not allowed to update taxonomy
     */
    public static void addTaxonomyClassifications(ManagedObjectRef ref, String[] catPaths)
            throws ApplicationException, ValidationException, AuthorizationException {
        getLocalOps().addTaxonomyClassifications(ref, catPaths);
    }

    /**
     * Removes the specified ManagedObject from each of the taxonomy categories specified by the catPaths
     * parameter.
     *
     * @param ref Reference to the ManagedObject to be classified
     * @param catPaths Taxonomy category paths
     * @throws ApplicationException Error details.
     * @throws ValidationException Object does not support taxonomy operations
     * @throws AuthorizationException Not allowed to remove classification
     */
    public static void removeTaxonomyClassifications(ManagedObjectRef ref, String[] catPaths)
            throws ApplicationException, ValidationException, AuthorizationException {
        getLocalOps().removeTaxonomyClassifications(ref, catPaths);
    }

    /**
     * Reads a XML document containing TaxonomyCategory import definitions.
     * It imports the taxonomy categories to the local taxonomy model.
     *
     * @param xmlStr XML String containing the data to be imported
     * @throws ApplicationException Error details.
     * @throws ValidationException Importdata not valid
     * @throws AuthorizationException Not allowed to import
     */
    public static void importTaxonomyCategories(String xmlStr)
            throws ApplicationException, ValidationException, AuthorizationException {
        getLocalOps().importTaxonomyCategories(xmlStr);
    }

    /**
     * Adds a new category to the taxonomy model.
     *
     * @param path   Path to new category, unique identifier
     * @param desc Optional description, might be null
     * @return Returns the ObjectId of the new Category.
     * @throws ApplicationException Error details.
     * @throws ValidationException  Path already exists
     * @throws AuthorizationException Not allowed to add category
     */
    public static ObjectId addCategory(String path, String desc)
            throws ApplicationException, ValidationException, AuthorizationException {
        return getLocalOps().addCategory(path, desc);
    }

    /**
     * Deletes a category from the category model, given it exist.
     *
     * @param path Category Path to delete
     * @throws ApplicationException Error details.
     * @throws ValidationException Category does not exist or not deletable
     * @throws AuthorizationException Not allowed to delete category
     */
    public static void deleteCategory(String path)
            throws ApplicationException, ValidationException, AuthorizationException {

        getLocalOps().deleteCategory(path);
    }

    /**
     * Updates the description of a category in the category model, given it exist.
     *
     * @param path Category Path to use
     * @param desc New Description
     * @throws ApplicationException Error details.
     * @throws ValidationException Category does not exist
     * @throws AuthorizationException Not allowed to set description
     */
    public static void setCategoryDescription(String path, String desc)
            throws ApplicationException, ValidationException, AuthorizationException {

        getLocalOps().setCategoryDescription(path, desc);
    }

    /**
     * Queries the taxonomy model to see if a category path can be found.
     *
     * @param path Category Path to find
     * @return Returns a boolean indicator for the existance of the category path.
     * @throws ApplicationException Error details.
     * @throws ValidationException Not allowed to use taxonomy
     * @throws AuthorizationException Not allowed to read taxonomy
     */
    public static boolean categoryExists(String path)
            throws ApplicationException, ValidationException, AuthorizationException {

        return getLocalOps().categoryExists(path);
    }

    /**
     * Finalizes a file submit and returns the FileItem created from the submitted information.
     *
     * @param fileOps The file ops object being used to submit
     * @return The new submitted file item
     * @throws ApplicationException Error details.
     * @throws AuthorizationException if you don't have perms
     */
    private static FileItem finishFileOps(FileOps fileOps)
            throws ApplicationException, AuthorizationException {
        FileItem item = null;
        try {
            item = fileOps.finishFileSubmit();
        }
        catch (CMSException e) {
            // Authorization failures keep their own exception type so callers can tell them apart
            // from other CMS errors.
            if ( e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR ) {
                throw new AuthorizationException(fileOps, e);
            }
            else {
                throw ApplicationException.getOne(fileOps, e);
            }
        }
        catch (RemoteException e) {
            // Remote failures use message "4", the same as in the workflow helpers.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
            throw ApplicationException.getOne(ContentManagementOps.class, mo, e);
        }

        return item;
    }

    /**
     * Internal helper method to chop up a stream into an fileops
     */
    public static void copyStreamToFileOps(
            FileOps fileOps, InputStream stream) throws ApplicationException {
        try {
            // CHUNK_SIZE is 8*1024, that is 8192 bytes per read.
            byte[] buffer = new byte[CHUNK_SIZE];
            int bytesRead = 0;
            // The loop ends only at -1. With a length above zero, read() blocks until at least one
            // byte is available, so a count of zero does not occur here.
            while ((bytesRead = stream.read(buffer, 0, CHUNK_SIZE)) != -1) {
                // read() may return fewer than CHUNK_SIZE bytes at any point, not only at the end
                // of the stream. continueFileSubmit takes the whole array with no length, so a
                // short read is copied into an array of exactly that size. For a 20000-byte stream
                // that fills each read, the calls carry 8192, 8192 and 3616 bytes.
                if (bytesRead != CHUNK_SIZE) {
                    byte[] buffer2 = new byte[bytesRead];
                    System.arraycopy(buffer, 0, buffer2, 0, bytesRead);
                    fileOps.continueFileSubmit(buffer2);
                }
                else {
                    // The same buffer goes out on every full read and is overwritten by the next
                    // read, so each chunk has to be consumed before this loop continues.
                    fileOps.continueFileSubmit(buffer);
                }
            }
        } catch (IOException e) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("39");
            throw ApplicationException.getOne(stream, mo, e);
        } catch (Exception e) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("41");
            throw ApplicationException.getOne(fileOps, mo, e);
        }
    }

    /***************************************************************
     * Non-Versionable Static File helper methods
     ***************************************************************
     */

    /**
     * Helper method
     * Creates a StaticFile non-versionable Managed Object in the database along with the file submission.
     *
     * @param placementPathDirectory - The placementPath of the StaticFile to create
     * @param projectPathDirectory   - The projectPath of the StaticFile to create
     * @param fileName - The name of the StaticFile to create
     * @param stream   - The InputStream of the file contents
     * @return A StaticFileRef with the id of the StaticFile that was created
     * @throws ApplicationException  - Application error
     * @throws AuthorizationException - Not allowed to set StaticFile
     * @throws ValidationException    - Object does not exist or the version does not exist
     */
    public static StaticFileRef createStaticFile(String placementPathDirectory, String projectPathDirectory,
                                                 String fileName, InputStream stream)
            throws ApplicationException, AuthorizationException, ValidationException {
        // The file source and deployment type are left unset, so both checks in the full overload
        // are skipped.
        return createStaticFile(placementPathDirectory,
                projectPathDirectory,
                fileName,
                null,
                null,
                stream);
    }

    /**
     * Helper method
     * Creates a StaticFile non-versionable Managed Object in the database along with the file submission.
     *
     * @param placementPathDirectory - The placementPath of the StaticFile to create
     * @param projectPathDirectory   - The projectPath of the StaticFile to create
     * @param fileName       - The name of the StaticFile to create
     * @param fileSourceName - The name of the fileSource
     * @param deploymentType - The deployment type
     * @param stream         - The InputStream of the file contents
     * @return A StaticFileRef with the id of the StaticFile that was created
     * @throws ApplicationException  - Application error
     * @throws AuthorizationException - Not allowed to create StaticFile
     * @throws ValidationException    - Object does not exist or the version does not exist
     */
    public static StaticFileRef createStaticFile(String placementPathDirectory, String projectPathDirectory,
                                                 String fileName,
                                                 String fileSourceName,
                                                 String deploymentType,
                                                 InputStream stream)
            throws ApplicationException, AuthorizationException, ValidationException {

        // A null id skips the preassign step in the full overload.
        return createStaticFile(null,
                placementPathDirectory,
                projectPathDirectory,
                fileName,
                fileSourceName,
                deploymentType,
                stream);
    }

    /**
     * Helper method
     * Creates a StaticFile non-versionable Managed Object in the database along with the file submission.
     * You can specify an id for this StaticFile which will mean that it will be assigned that id when it will be persisted
     *
     * @param id             - The id of the file.
     * @param placementPathDirectory - The placementPath of the StaticFile to create
     * @param projectPathDirectory   - The projectPath of the StaticFile to create
     * @param fileName       - The name of the StaticFile to create
     * @param fileSourceName - The name of the fileSource
     * @param deploymentType - The deployment type
     * @param stream         - The InputStream of the file contents
     * @return A StaticFileRef with the id of the StaticFile that was created
     * @throws ApplicationException  - Application error
     * @throws AuthorizationException - Not allowed to create StaticFile
     * @throws ValidationException    - Object does not exist or the version does not exist
     */
    public static StaticFileRef createStaticFile(ObjectId id,
                                                 String placementPathDirectory, String projectPathDirectory,
                                                 String fileName,
                                                 String fileSourceName,
                                                 String deploymentType, InputStream stream)
            throws ApplicationException, AuthorizationException, ValidationException {

        // This overload sets no classifications and no channel associations.
        ChannelRef[] channelRefs = null;
        return createStaticFile(id,
                placementPathDirectory,
                projectPathDirectory,
                fileName,
                fileSourceName,
                deploymentType,
                stream,
                null,
                channelRefs);
    }

    /**
     * Helper method
     * Creates a StaticFile non-versionable Managed Object in the database along with the file submission.
     *
     * @param placementPathDirectory - The placementPath of the StaticFile to create
     * @param projectPathDirectory   - The projectPath of the StaticFile to create
     * @param fileName             - The name of the StaticFile to create
     * @param fileSourceName       - The name of the fileSource
     * @param deploymentType       - The deployment type
     * @param stream               - The InputStream of the file contents
     * @param classifications      - The Array of the strings to set for the taxonomy
     * @param channels             - The Array of the channels to set for the associations
     * @return A StaticFileRef with the id of the StaticFile that was created
     * @throws ApplicationException  - Application error
     * @throws AuthorizationException - Not allowed to create StaticFile
     * @throws ValidationException    - Object does not exist or the version does not exist
     */
    public static StaticFileRef createStaticFile(String placementPathDirectory, String projectPathDirectory,
                                                 String fileName,
                                                 String fileSourceName,
                                                 String deploymentType,
                                                 InputStream stream,
                                                 String[] classifications, Channel[] channels)
            throws ApplicationException, AuthorizationException, ValidationException {

        // channels must not be null here, or the length read throws. An empty array yields an
        // empty channelRefs array, which still reaches setChannelAssociations, unlike the null
        // passed by the shorter overloads.
        ChannelRef[] channelRefs = new ChannelRef[channels.length];
        for (int i = 0; i < channels.length; ++i) {
            channelRefs[i] = new ChannelRef(channels[i]);
        }

        return createStaticFile(
                null,
                placementPathDirectory,
                projectPathDirectory,
                fileName,
                fileSourceName,
                deploymentType,
                stream,
                classifications,
                channelRefs);
    }

    /**
     * Helper method
     * Creates a StaticFile non-versionable Managed Object in the database along with the file submission.
     *
     * @param id - The id of the file.
     * @param placementPathDirectory - The placementPath of the StaticFile to create
     * @param projectPathDirectory   - The projectPath of the StaticFile to create
     * @param fileName             - The name of the StaticFile to create
     * @param fileSourceName       - The name of the fileSource
     * @param deploymentType       - The deployment type
     * @param stream               - The InputStream of the file contents
     * @param classifications      - The Array of the strings to set for the taxonomy
     * @param channelRefs          - The Array of the channel references to set for the associations
     * @return A StaticFileRef with the id of the StaticFile that was created
     * @throws ApplicationException  - Application error
     * @throws AuthorizationException - Not allowed to create StaticFile
     * @throws ValidationException    - Object does not exist or the version does not exist
     */
    public static StaticFileRef createStaticFile(ObjectId id,
                                                 String placementPathDirectory, String projectPathDirectory,
                                                 String fileName,
                                                 String fileSourceName,
                                                 String deploymentType,
                                                 InputStream stream,
                                                 String[] classifications,
                                                 ChannelRef[] channelRefs)
            throws ApplicationException, AuthorizationException, ValidationException {

        // Placement path, project path and file name must be non-null and non-empty, and the
        // stream must be non-null. fileSourceName, deploymentType, classifications and channelRefs
        // may be null.
        if (placementPathDirectory == null || placementPathDirectory.length() == 0 ||
                projectPathDirectory == null || projectPathDirectory.length() == 0 ||
                fileName == null || fileName.length() == 0 ||
                stream == null) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("19");
            // A missing required argument fails with INVALID_PARAMETER and message "19" before the
            // CMS is contacted.
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
        }

        CMS cms = null;

        try {
            cms = ConfigUtil.getCMS();
            // A null or empty file source name skips this check. A named source must exist and
            // have a non-null id, otherwise the call fails with message "37" before anything is
            // built.
            if (fileSourceName != null && fileSourceName.length() > 0) {
                FileSource fs = (FileSource) cms.findObjectByName(fileSourceName, FileSource.TYPE);
                if (fs == null || fs.getId().isNull()) {
                    MsgObject mo = ClientJavaBeanMsg.getMsgObject("37", fileSourceName);
                    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, fileName, mo);
                }
            }

            // Likewise, a non-empty deployment type must be known for the StaticFile type,
            // otherwise the call fails with message "38".
            if (deploymentType != null && deploymentType.length() > 0) {
                if (!cms.deploymentTypeExists(com.garderen.cms.client.javabean.StaticFile.TYPE, deploymentType)) {
                    MsgObject mo =
                            ClientJavaBeanMsg.getMsgObject("38", deploymentType);
                    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, fileName, mo);
                }
            }
        } catch (IOException e) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("39");
            throw ApplicationException.getOne(ContentManagementOps.class, mo, e);
        } catch (CMSException e) {
            // CMS errors are mapped by code: AUTHZ_ERROR becomes AuthorizationException,
            // INVALID_STATE becomes ValidationException, and every other code becomes
            // ApplicationException.
            if (e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR) {
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ContentManagementOps.class, e.getMsgObject(), e);
            }
            else if (e.getErrorCode() == CMSErrorCode.INVALID_STATE) {
                throw ValidationException.getOne(ContentManagementOps.class, e.getMsgObject(), e);
            }
            else {
                throw ApplicationException.getOne(ContentManagementOps.class, e.getMsgObject(), e);
            }
        } catch (ConfigException e) {
            throw ApplicationException.getOne(ContentManagementOps.class, e);
        }

        // The object is built only after every check above has passed, so a rejected call leaves
        // nothing behind in this method.
        StaticFile sf = new StaticFile();

        //
        // Preassign the requested id in the object's metadata
        //
        if (id != null && id.isValid()) {
            // An id that is null or fails isValid() is ignored without error, and the object is
            // created as if no id were given.
            ManagedObjectMapData mapData = ObjectOpener.getMap(sf);
            mapData.getMetaData().setContentManagementId(new ManagedObjectVCMRef(id));
            if (fileName != null) {
                mapData.getMetaData().setName(fileName);
            }
            mapData.getMetaData().setObjectTypeId(sf.getObjectTypeRef());
            mapData.getMetaData().setModCount(1);
        }

        if (fileName != null) {
            sf.setName(fileName);
        }

        // don't set if no project path specified
        if (projectPathDirectory != null) {
            sf.setLogicalPath(projectPathDirectory);
        }

        // don't set if no file name
        if (placementPathDirectory != null && fileName != null) {
            // The file name is appended after a single slash, so "docs" and "a.txt" give
            // "docs/a.txt". Pass the directory without a trailing slash, or the result will be
            // "docs//a.txt".
            sf.setPlacementPath(placementPathDirectory + '/' + fileName);
        }

        if (fileSourceName != null) {
            sf.setFileSourceName(fileSourceName);
        }

        if (deploymentType != null) {
            sf.setDeploymentType(deploymentType);
        }

        if (stream != null) {
            sf.setFileContents(stream);
        }

        //
        // Now assign the new classifications
        //
        if (classifications != null) {
            // A null array leaves classifications unset, while an empty array is still passed on.
            sf.setTaxonomyClassifications(classifications);
        }

        //
        // Set the channels here
        //
        if (channelRefs != null) {
            // The same rule holds for channels: null skips the call, and an empty array is passed
            // on.
            sf.setChannelAssociations(channelRefs);
        }

        //
        // Commit the content into the database.
        //
        sf.commit();

        // The reference is built from the id the object holds after commit. If commit throws,
        // nothing is returned.
        return new StaticFileRef(sf.getContentManagementId().getId());
    }

    /**
     * Helper method
     * Rename a StaticFile.
     *
     * @param staticFileRef A StaticFileRef
     * @param name          The new name of the StaticFile
     */
    public static void renameStaticFile(StaticFileRef staticFileRef, String name)
            throws ApplicationException, AuthorizationException, ValidationException {

        // An invalid reference is rejected with ValidationException and message "17", the same as
        // when the object cannot be retrieved.
        if (staticFileRef == null || staticFileRef.getId() == null || !staticFileRef.isValid()) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentManagementOps.class, mo);
        }

        StaticFile sf = (StaticFile) staticFileRef.retrieveManagedObject();
        if (sf == null) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentManagementOps.class, mo);
        }

        // The new name is applied and committed as given; it is not checked here for null or
        // emptiness.
        sf.setName(name);
        sf.commit();
    }

    /**
     * Helper method
     * Moves a StaticFile to a new path.
     *
     * @param staticFileRef A StaticFileRef
     * @param projectPath   The new projectPath of the StaticFile
     */
    public static void moveStaticFile(StaticFileRef staticFileRef, String projectPath)
            throws ApplicationException, AuthorizationException, ValidationException {

        if (staticFileRef == null || staticFileRef.getId() == null || !staticFileRef.isValid()) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentManagementOps.class, mo);
        }

        StaticFile sf = (StaticFile) staticFileRef.retrieveManagedObject();
        if (sf == null) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentManagementOps.class, mo);
        }

        // Only the logical path changes here; the placement path set at creation is left as it
        // was.
        sf.setLogicalPath(projectPath);
        sf.commit();
    }


    /**
     * Attempts to locate an existing wfDefinition based on the supplied
     * target project and filename.  If a match is found, then the wfDefinition
     * id is returned to the caller.
     *
     * @param targetProject the target project in cms for the workflow definition
     * @param fileName the filename of the workflow definition (without the
     * path info)
     * @return String representing the wfDefinitionId or null if match is
     * not found.
     * @throws com.garderen.config.client.common.ConfigException for config issues
     * @throws com.garderen.cms.client.common.CMSException for cms issues
     * @throws java.rmi.RemoteException for underlying server issues
     */
    public static String getExistingWorkflowId(String targetProject,
                                               String fileName)
            throws ConfigException, CMSException, RemoteException {

        // Unlike the other helpers, config, CMS and remote errors are thrown here without
        // wrapping.
        CMS cms = null;
        cms = ConfigUtil.getCMS();

        // The path is built with one slash, for example "proj" and "wf.xml" give "proj/wf.xml".
        String path = targetProject + '/' + fileName;

        ObjectId objId = cms.findObjectIdByProjectPath(path);
        // Returns null both when nothing is found at the path and when the object there is not a
        // workflow definition.
        if (objId != null && ObjectIdUtil.isWfDefinition(objId)) {
            // This string form is what deleteExistingWorkflow expects; it rebuilds the id with new
            // ObjectId(wfId).
            return objId.toString();
        }

        return null;
    }


    /**
     * Deletes workflow definition in cms.
     *
     * @param wfId the wfId of the workflow definition to remove
     * @throws ApplicationException for config, cms or underlying server issues
     */
    public static void deleteExistingWorkflow(String wfId)
            throws ApplicationException {
        CMS cms = null;

        try {
            cms = ConfigUtil.getCMS();
            CMSObject obj = cms.findObjectById(new ObjectId(wfId));

            // A missing object, or an id that is not a workflow definition, is ignored without
            // error.
            if (obj != null && ObjectIdUtil.isWfDefinition(obj.getId())) {
                WfDefinition def = (WfDefinition) obj;
                WfDefinitionBundle bundle = new WfDefinitionBundle();
                // The definition is given a bundle marked for delete before the delete call; keep
                // that order.
                bundle.setMarkedForDelete(true);
                def.setBundle(bundle);
                cms.deleteObject(obj.getId());
            }
        }
        catch (ConfigException ce) {
            // Each failure source keeps its own error code: CONFIG_ERROR, CMS_ERROR or
            // REMOTE_ERROR.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, null,
                    ce.getMsgObject(), ce);
        }
        catch (CMSException cmse) {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, null,
                    cmse.getMsgObject(), cmse);
        }
        catch (RemoteException re) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, null,
                    mo, re);
        }
    }


    /**
     * Attempts to create a new workflow definition from the supplied
     * target project and filename.
     *
     * @param targetProject the target project in cms for the workflow definition
     * @param fileName the filename of the workflow definition (without the
     * path info)
     * @param stream the input stream which represents the actual contents of
     * the workflow definition
     * @throws ApplicationException  - Application error
     * @throws AuthorizationException - Not allowed to create the workflow definition
     * @throws ValidationException    - The workflow definition could not be submitted or imported
     */
    public static void createWfDefinition(String targetProject,
                                          String fileName,
                                          InputStream stream)
            throws ApplicationException, AuthorizationException, ValidationException {

        WfDefinition wfDef = null;
        FileOps fileOps = null;
        CMS cms = null;

        try {
            cms = ConfigUtil.getCMS();

            // Now submit the file.
            // Construct the target project path
            String path = targetProject + '/' + fileName;

            WfDefinitionBundle bundle = new WfDefinitionBundle();
            // The project path and the placement path are the same string. For example, "proj" and
            // "wf.xml" give "proj/wf.xml" for both.
            bundle.setProjectPath(path);
            bundle.setPlacementPath(path);
            bundle.setDeploymentType("CMSNative");

            // startFileSubmit, the continueFileSubmit calls and finishFileSubmit must run in that
            // order on the same fileOps object.
            fileOps = cms.getFileOps();
            fileOps.startFileSubmit(bundle);

            // A failure while copying arrives as an ApplicationException and passes straight out.
            // The finally block still closes the stream and removes fileOps.
            copyStreamToFileOps(fileOps, stream);

            // finishFileOps has already turned CMS and remote failures into AuthorizationException
            // or ApplicationException, so those never reach the CMSException handler below.
            wfDef = (WfDefinition) finishFileOps(fileOps);

            // import the definition in order to deploy workflow
            try {
                wfDef.importDefinition(true);
            }
            catch (CMSException e) {
                // remove the submitted wf definition so that the
                // user can resubmit it
                try {
                    wfDef.remove();
                }
                catch (Exception e2) {
                    // ignore this error
                }

                // The import failure is reported as a ValidationException with CMS_ERROR, the same
                // as a submit failure in the outer handler. A failed remove above is dropped so
                // that this error is the one the caller sees.
                throw ValidationException.getOne(ASErrorCode.CMS_ERROR, null,
                        e.getMsgObject(), e);
            }
        }
        catch (ConfigException ce) {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, null,
                    ce.getMsgObject(), ce);
        }
        catch (CMSException cmse) {
            throw ValidationException.getOne(ASErrorCode.CMS_ERROR, null,
                    cmse.getMsgObject(), cmse);
        }
        catch (RemoteException re) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, null,
                    mo, re);
        }
        finally {
            try {
                // The caller's stream is closed here on every path, success or failure, so callers
                // must not use it after this method returns.
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
            try {
                // done with the file ops object, so remove it
                if (fileOps != null) {
                    // The file ops object is released on every path. Errors from closing or
                    // removing are swallowed, so they never replace an exception that is already
                    // propagating.
                    fileOps.remove();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Helper method
     * Remove a StaticFile.
     *
     * @param staticFileRef A StaticFileRef
     */
    public static void removeStaticFile(StaticFileRef staticFileRef)
            throws ApplicationException, AuthorizationException {

        // Unlike rename and move, an invalid reference here raises ApplicationException rather
        // than ValidationException.
        if (staticFileRef == null || staticFileRef.getId() == null || !staticFileRef.isValid()) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("17");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentManagementOps.class, mo);
        }

        //
        // If the object does not exist, it is ok to return.
        //
        try {
            StaticFile sf = (StaticFile) ManagedObject.findByContentManagementId(
                    new ManagedObjectVCMRef(staticFileRef.getId()));
            // A missing object counts as already removed, so a second call with the same reference
            // does not fail.
            if (sf == null) {
                return;
            }

            sf.remove();

        } catch (ValidationException e) {
            // ValidationException is converted so callers see only ApplicationException or
            // AuthorizationException.
            throw ApplicationException.getOne(ContentManagementOps.class, e);
        }
    }

    /**
     * Helper method
     * Modifies the file contents of the staticFile.
     *
     * @param staticFileRef A StaticFileRef
     * @param stream        Input stream that represents the new contents
     * @throws ApplicationException   Error during remote call
     * @throws AuthorizationException Not allowed to set file contents
     */
    public static void updateStaticFileContentsFromStream(
            StaticFileRef staticFileRef,
            InputStream stream) throws ApplicationException, AuthorizationException {

        try {
            // AuthorizationException passes through unchanged; only ValidationException is
            // converted.
            StaticFile.setFileContents(staticFileRef, stream);

        } catch (ValidationException e) {
            throw ApplicationException.getOne(ContentManagementOps.class, e);
        }
    }

    /**
     * Helper method
     * Gets the file contents of the StaticFile as an InputStream.
     * <p/>
     * Note: You must close the returned InputStream (inputStream.close())
     * after you are finished with it.
     *
     * @param staticFile - A StaticFileRef
     * @return The InputStream of the StaticFile's contents
     * @throws ApplicationException Error during remote call
     */
    public static InputStream getStaticFileContentsToInputStream(StaticFileRef staticFile)
            throws ApplicationException {
        try {
            // The caller owns the returned stream and must close it.
            return StaticFile.getFileContents(staticFile);

        } catch (ValidationException e) {
            throw ApplicationException.getOne(ContentManagementOps.class, e);
        }
    }

    /**
     * Helper method
     * Gets the versioned file contents of the StaticFile in CMS as an InputStream.
     * <p/>
     * Note: You must close the returned InputStream (inputStream.close())
     * after you are finished with it.
     *
     * @param staticFile - A StaticFileRef
     * @param versionNumber - the versionNumber of the StaticFile revision to return
     * @return The InputStream of the StaticFile's versioned contents
     * @throws ApplicationException Error during remote call
     */
    public static InputStream getStaticFileVersionToInputStream(StaticFileRef staticFile, int versionNumber)
            throws ApplicationException {

        // Only a null reference or id is rejected here; isValid() is not checked, unlike the
        // rename, move and remove helpers.
        if (staticFile == null || staticFile.getId() == null) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("19");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
        }

        // The version number is resolved to its snapshot id first, so an unknown version fails
        // here before any stream is created.
        VersionData versionData = getLocalOps().getVersion(new ManagedObjectVCMRef(staticFile.getId()), versionNumber);

        return new CMSFileOpsInputStream(versionData.getSnapshotId(), true);
    }

    /**
     * Helper method
     * Gets the versioned file contents of the StaticFile in CMS as an InputStream.
     * <p/>
     * Note: You must close the returned InputStream (inputStream.close())
     * after you are finished with it.
     *
     * @param staticFile - A StaticFileRef
     * @param snapshotId - the snapshotId of the StaticFile revision to return
     * @return The InputStream of the StaticFile's versioned contents
     * @throws ApplicationException Error during remote call
     */
    public static InputStream getStaticFileVersionToInputStream(StaticFileRef staticFile, ObjectId snapshotId)
            throws ApplicationException {

        if (staticFile == null || staticFile.getId() == null) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("19");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
        }

        // checks that the version exists
        getLocalOps().getVersion(new ManagedObjectVCMRef(staticFile.getId()), snapshotId);

        // The result of the lookup above is discarded and only its exception matters, so the
        // lookup must stay before this line.
        return new CMSFileOpsInputStream(snapshotId, true);
    }

    /**
     * Private method to obtain the Ops object.
     *
     * @return The ContentManagementOps object for this request.
     * @throws ApplicationException Error details.
     */
    private static IContentManagementOps getLocalOps() throws ApplicationException {
        try {
            // A new helper is created on every call. An object built with new is not
            // container-managed, so its @EJB field is set only if something injects into it.
            // Otherwise OpsFactory supplies the bean.
            return new ContentManagementOpsBeanHelper().getBean();
        }
        catch (ApplicationException e) {
            // Factory failures are wrapped with message "10". Every operation that goes through
            // getLocalOps can therefore fail this way before the delegate is reached.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
            throw ApplicationException.getOne(ContentManagementOps.class, mo, e);
        }
    }

    /**
     * Holds the optionally injected local bean for a single getLocalOps call.
     */
    private static class ContentManagementOpsBeanHelper {
        @EJB
        private IContentManagementOpsLocal _opsLocal;

        public ContentManagementOpsBeanHelper() {
        }

        public IContentManagementOps getBean() throws ApplicationException {
            // use the injected local bean if present, otherwise create one
            return (_opsLocal != null)
                    ? _opsLocal
                    : (IContentManagementOps)OpsFactory.create(IContentManagementOps.class);
        }
    }

    /**
     * Set the LockStatus object so that the user cannot modify the
     * object.
     *
     * @param ref   ManagedObject reference to the locked object.
     * @param force Overrides a lock held by another user.
     * @throws ApplicationException   if object does not exist,
     *                               or if the object is locked and the
     *                               authorization fails. (see the AuthorizationException).
     * @throws AuthorizationException if object is locked for another
     *                               user.
     */
    public static void lock(ManagedObjectVCMRef ref, boolean force)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().lock(ref, force);
    }

    /**
     * Unset the LockStatus object so that other users can use the object
     *
     * @param ref   ManagedObject reference to the locked object.
     * @param force Unlocks the object in case another user holds a lock.
     * @throws ApplicationException   if object does not exist,
     *                                 or if the object is locked and the
     *                                 authorization fails. (see the AuthorizationException).
     * @throws AuthorizationException if object is locked for another
     *                                 user and 'force' is false.
     */
    public static void unlock(ManagedObjectVCMRef ref, boolean force)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().unlock(ref, force);
    }

    /**
     * Set the LockStatus object on multiple Managed Objects at one time so that the user cannot
     * modify any of the objects.
     *
     * @param refs  An array of ManagedObjectVCMRef to the objects to lock.
     * @param force Overrides a lock held by another user.
     * @throws ApplicationException   if objectStatus does not exist, or
     *                                 if the object is locked and the authorization fails. (see the AuthorizationException).
     * @throws AuthorizationException if object is locked for another
     *                                 user and 'force' is false.
     * @throws ValidationException    if 'refs' is null or empty.
     */
    public static void lock(ManagedObjectVCMRef[] refs, boolean force)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().lock(refs, force);
    }

    /**
     * Unset the LockStatus object on multiple Managed Objects so that other users can use the objects.
     *
     * @param refs  ManagedObject references to the locked objects.
     * @param force Unlocks the object in case another user holds a lock.
     * @throws ApplicationException    if objectStatus does not exist, or
     *                                 if the object is locked and the authorization fails. (see the AuthorizationException).
     * @throws AuthorizationException if object is locked for another
     *                                 user and 'force' is false.
     * @throws ValidationException    if 'refs' is null or empty.
     */
    public static void unlock(ManagedObjectVCMRef[] refs, boolean force)
            throws ApplicationException, AuthorizationException, ValidationException {

        getLocalOps().unlock(refs, force);
    }

    /***************************************************************
     * ---- UTILITY OPERATION Methods ----
     ***************************************************************
     */

    /**
     * Gets the status object for the locked object.
     *
     * @param ref ManagedObject reference.
     * @return The LockStatus object.
     * @throws ApplicationException   if the object does not exist, or
     *                                 if the object is locked and the authorization fails. (see the AuthorizationException).
     * @throws AuthorizationException if  if the object is locked and the authorization fails.
     * @throws ValidationException    if 'null' is passed in place of 'ref'.
     */
    public static LockStatus getLockStatus(ManagedObjectVCMRef ref)
            throws ApplicationException, AuthorizationException, ValidationException {

        LockStatus lock = getLocalOps().getLockStatus(ref);
        return lock;
    }

    /**
     * Gets the status object for multiple locked objects.
     *
     * @param refs ManagedObject references to the locked object.
     * @return The array of LockStatus objects.
     * @throws ApplicationException   if one or more of the object does not exist, or
     *                                 if one or more of the objects are locked and the authorization fails.
     *                                 (see the AuthorizationException).
     * @throws AuthorizationException if one or more of the objects are locked
     *                                 and the authorization fails.
     * @throws ValidationException    if 'null' value is passed for 'refs' value could not be retrieved.
     */
    public static LockStatus[] getLockStatus(ManagedObjectVCMRef[] refs)
            throws ApplicationException, AuthorizationException, ValidationException {

        LockStatus[] locks = getLocalOps().getLockStatus(refs);
        return locks;
    }

    /**
     * Gets the number of times that a ManagedObject has been
     * changed on the Server side. This lets an application determine if its
     * cached object is still up to date by comparing the
     * object's copy of modCount to the server side modCount value.
     *
     * @param ref Reference of the ManagedObject to retrieve the value of.
     * @return The modCount current on the appserver for the specified
     *         ManagedObject copy.
     * @throws ApplicationException   if data could not be retrieved.
     * @throws AuthorizationException if the object is locked, and the current user
     *                                 does not have the ability to read the lock.
     * @throws ValidationException    if 'ref' is null.
     */
    public static int getModCount(ManagedObjectVCMRef ref)
            throws ApplicationException, AuthorizationException, ValidationException {

        int count = getLocalOps().getModCount(ref);
        return count;
    }

    /**
     * Gets the number of times that multiple Managed Objects have been
     * changed on the Server side.
     *
     * @param refs references of the ManagedObjects to retrieve the value of.
     * @return An array of current modCount values from the server.
     * @throws ApplicationException   if data could not be retrieved.
     * @throws AuthorizationException if one or more of the objects are locked,
     *                                 and the current user does not have the ability to read the lock(s)
     * @throws ValidationException    if 'null' value is passed for 'refs' of given entry is null
     */
    public static int[] getModCount(ManagedObjectVCMRef[] refs)
            throws ApplicationException, AuthorizationException, ValidationException {

        int[] count = getLocalOps().getModCount(refs);
        return count;
    }

    /**
     * Get the Managed Object System Metadata, in other words the
     * information that is required to internally identify a managed
     * object.
     *
     * @param vcmRef reference to the object of which to obtain system metadata
     * @return metadata the metadata
     * @throws ApplicationException Error details.
     * @throws ValidationException  if 'vcmRef' is not valid.
     */
    public static ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, ValidationException {

        ManagedObjectSystemMetadata metadata = getLocalOps().getManagedObjectSystemMetadata(vcmRef);
        return metadata;
    }

    /**
     * Gets system-level metadata for multiple objects
     *
     * @param vcmRefs References of the ManagedObjects to retrieve the value of.
     * @return An array of system-level metadata values for the referenced objects.
     * @throws ApplicationException if data could not be retrieved.
     * @throws ValidationException if 'null' value is passed for 'vcmRefs'
     * @see #getManagedObjectSystemMetadata(ManagedObjectVCMRef)
     */
    public static ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)
            throws ApplicationException, ValidationException {

        ManagedObjectSystemMetadata[] metadata = getLocalOps().getManagedObjectSystemMetadata(vcmRefs);
        return metadata;
    }

    /**
     * Generate the next id for the given schema, table and column.
     *
     * @param schemaTableColumn the schema, table and column of the id to return.
     * @return Returns the next id value.
     * @throws ApplicationException if data could not be retrieved.
     */
    public static Object nextId(String schemaTableColumn)
            throws ApplicationException {
        return getLocalOps().nextId(schemaTableColumn);
    }

    /**
     * Gets any object in the repository that refers to the
     * ManagedObjectVCMRef passed in.
     *
     * @param vcmReferent The target object
     * @return An Array of ManagedObjectVCMRefs identifying referring objects
     *         for the referent passed in
     *         <p/>
     *         see getReferredManagedObjects
     * @throws ApplicationException Error occurred during retrieval
     */
    public static ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)
            throws ApplicationException {
        try {
            // Authorization and validation failures both become ApplicationException, so callers
            // cannot tell them apart by type.
            return ManagedObject.getReferringManagedObjects(vcmReferent);
        } catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ContentManagementOps.class, ae);
        } catch (ValidationException ve) {
            throw ApplicationException.getOne(ContentManagementOps.class, ve);
        }
    }

    /**
     * Used to fetch referred objects for the passed in referrer.
     *
     * @param vcmReferrer The target object
     * @return An Array of ManagedObjectVCMRefs identifying referred objects
     *         for the referrer object passed in
     * @throws ApplicationException Error occurred during retrieval
     */
    public static ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)
            throws ApplicationException {
        try {
            // Same conversion as for referring objects.
            return (ManagedObject.getReferredManagedObjects(vcmReferrer));
        } catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ContentManagementOps.class, ae);
        } catch (ValidationException ve) {
            throw ApplicationException.getOne(ContentManagementOps.class, ve);
        }
    }


    /**
     * Deletes versions that are older than the given date.
     *
     * @param vcmRef managed object reference
     * @param date  delete all versions before this date
     * @throws ApplicationException
     * @return number of deleted versions
     */
    public static int deleteVersions(ManagedObjectVCMRef vcmRef, Date date)
            throws ApplicationException {
        // All three bulk deletes pass the same MAX_VERSION_DELETES limit of 100, so changing the
        // constant changes each of them.
        return getLocalOps().deleteVersions(vcmRef, date, MAX_VERSION_DELETES);
    }

    /**
     * Deletes versions of all managed objects that are older than the given date.
     *
     * @param date  delete all versions before this date
     * @throws ApplicationException
     * @return number of deleted versions
     */
    public static int deleteVersions(Date date)
            throws ApplicationException {
        return getLocalOps().deleteVersions(date, MAX_VERSION_DELETES);
    }

    /**
     * Deletes the selected version
     *
     * @param vcmRef managed object reference
     * @param versionNumber version number which should be deleted
     * @throws ApplicationException
     * @return number of deleted versions
     */
    public static int deleteVersion(ManagedObjectVCMRef vcmRef, int versionNumber)
            throws ApplicationException {
        return getLocalOps().deleteVersion(vcmRef, versionNumber);
    }


    /**
     * Deletes the selected snapshot.
     *
     * @param vcmRef managed object reference
     * @param snapshotId snapshotId that should be deleted
     * @throws ApplicationException
     * @return number of deleted snapshots
     */
    public static int deleteVersion(ManagedObjectVCMRef vcmRef, ObjectId snapshotId)
            throws ApplicationException {
        return getLocalOps().deleteVersion(vcmRef, snapshotId);
    }


     /**
     * Deletes versions of given object type that are older than the given date.
     *
     * @param objectTypeRef VersionableObjecttype
     * @param date  delete all versions before this date
     * @throws ApplicationException
     * @return number of deleted versions
     */
    public static int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef, Date date)
            throws ApplicationException {
        // Uses the same limit as the other bulk deletes.
        return getLocalOps().deleteVersionsByObjectType(objectTypeRef, date, MAX_VERSION_DELETES);
    }

 }
