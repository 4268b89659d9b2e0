package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;

/**
 * This class is responsible for performing the operations
 * neccessary to manage content files which do not need to 
 * be revisioned in the system.
 */
public interface IFileOps
{
    /**
     * Also the prefix of IFileOpsRemote.JNDI. The attach methods submit a file in one call. The
     * streamed methods must instead run in order on one instance.
     */
    String MAPPED_NAME             = "FileOps";
    
    /**
     * Plain class-name string that the compiler does not check.
     */
    String AS_OPS_LOGIC_LOCAL      = "com.garderen.cms.server.ejb.FileOpsBean";
    /**
     * False here, as on the other interfaces in this package whose calls depend on state from
     * earlier calls on the same instance. A submit runs startFileSubmit or startFileSubmitWithId,
     * then any number of continueFileSubmit chunks, then finishFileSubmit. A download runs
     * startFileDownload or startFileSnapshotDownload, then continueFileDownload until it returns
     * null, then finishFileDownload, and only one handle is open at a time.
     */
    boolean AS_OPS_CACHEABLE_BEAN  = false;
    
    
    /**
     * Start a streamed file submit operation.
     * Requires an initial fileItemBundle.
     * @param bundle A bundle with data to describe the file, but no data.
     */
    void startFileSubmit(FileItemBundle bundle)
    throws CMSException;

    /**
     * Start a streamed file submit operation.
     * Uses the specified bundle id instead of generating a new one.
     * @param bundleId The id to use for the submitted bundle.
     */
    void startFileSubmitWithId(ObjectId bundleId)
    throws CMSException;


    /**
     * Continue a streamed file submit operation.
     * @param data The current chunk of file data.
     */
    void continueFileSubmit(byte[] data)
    throws CMSException;

    /**
     * Finish a streamed file submit operation.
     * Marks the file as auto revision.
     * @return The id of the new file item bundle.
     */
    ObjectId finishFileSubmit()
    throws CMSException;

    /**
     * Finish a streamed file submit operation.
     * @param suppressWf sent as the suppress-workflow flag of the create notice (new file) or
     *        the modify notice (resubmitted file).
     * @return The id of the new file item bundle.
     */
    ObjectId finishFileSubmit(boolean suppressWf)
    throws CMSException;

    /**
     * Create a file download handle. This handle must be closed
     * via finishFileDownload() or the system will hold resources.
     * FileOps supports only one download handle at a time.
     * @param bundleId ID of the bundle to download.
     * @return The length that will be downloaded.
     */
    long startFileSnapshotDownload(ObjectId bundleId)
    throws CMSException;

    /**
     * Create a file download handle. This handle must be closed
     * via finishFileDownload() or the system will hold resources.
     * FileOps supports only one download handle at a time.
     * @param bundleId ID of the bundle to download.
     * @return The length that will be downloaded.
     */
    long startFileDownload(ObjectId bundleId)
    throws CMSException;

    /**
     * Continue a file download operation.
     * This operation basically receives a chunk of file data.
     * It should be called in a loop, to get all the file's data.
     * @param maxSize the maximum chunk size to download, in bytes.
     * @return The chunk of data read, or null if we are finished.
     */
    byte[] continueFileDownload(int maxSize)
    throws CMSException;

    /**
     * Download operation complete.
     * Closes the current file download handle.
     */
    void finishFileDownload()
    throws CMSException;

    /**
     * Submit a file in a single operation.  The FileItemBundle
     * gets auto-committed.
     * @param bundle A bundle with data to describe the file, as well
     * as data.
     */
    ObjectId attach(FileItemBundle bundle)
    throws CMSException;

    /**
     * Submit a file in a single operation.
     * The FileItemBundle gets auto-committed. If the
     * attach is done on an object from a
     * checked-out object bundle, the
     * object bundle gets auto-committed.
     *
     * @param bundle A bundle with data to describe the
     * file, as well as data.
     * @param updateAttachingObject Whether to perform an
     * auto-commit of the object, if it's in a
     * checked-out object bundle.
     */
    ObjectId attach(FileItemBundle bundle,
                  boolean updateAttachingObject)
    throws CMSException;

    /**
    * Remove the working head object for this bundle in the internal
    * file cache.
    */
    void remove()
    throws CMSException;
}
