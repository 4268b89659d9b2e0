package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.FileSourceBundleFlags;
import com.garderen.cms.client.common.FileSourceId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.server.bm.FileSourceBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * Persistor for the <b>FileSource</b> CMS object type, which gives clients the ability to manage
 * file system import points.
 *
 * <P><B>Note</B>: Default deployment types can be defined on an individual-object basis via
 * {@link IFileSourcePersistor#addDefaultDeploymentType(CMSObjectType, String, String)} and {@link
 * IFileSourcePersistor#removeDefaultDeploymentType(CMSObjectType, String)}.</P>
 *
 * @see com.garderen.cms.client.common.ObjectAssociateSpec ObjectAssociateSpec
 * @see com.garderen.cms.client.common.FileSourceBundle FileSourceBundle
 * @see com.garderen.cms.client.common.CMSObjectType CMSObjectType
 */
public final class FileSourcePersistor extends CMSObjectPersistor implements IFileSourcePersistor
{
    /**
     * Creates a new file source persistor to perform the requested operation.
     *
     * @param pEnv the {@link com.garderen.cms.server.env.Environ Environ} to use to accomplish the
     *             requested operation
     *
     * @param id the object id for the file source being operated on
     */
    public FileSourcePersistor (Environ pEnv, ObjectId id)
    {
        // The generic id is narrowed to a FileSourceId, and each persistor gets its own
        // FileSourceBm, which the instance methods cast back from getBm().
        super (pEnv, FileSourceId.getOne (id), new FileSourceBm ());
    }

    /**
     * @see com.garderen.cms.server.persist.IFileSourcePersistor#addDefaultDeploymentType(CMSObjectType, String, String)
     */
    @Override
    public void addDefaultDeploymentType (CMSObjectType objectType, String deploymentType, String mappingKey) throws CMSException
    {
        // Arguments go to the bm in the order received. Only position matters: the interface calls
        // them type, pbName and deploymentType.
        FileSourceBm bm = (FileSourceBm) getBm ();
        Environ env = getEnv ();
        try {
            bm.addDefaultDeploymentType (env, objectType, deploymentType, mappingKey);
        }
        finally {
            // The connection is closed after every operation, whether it succeeds or throws.
            env.closeConnection ();
        }
    }

    /**
     * @see com.garderen.cms.server.persist.IFileSourcePersistor#removeDefaultDeploymentType(CMSObjectType, String)
     */
    @Override
    public void removeDefaultDeploymentType (CMSObjectType objectType, String mappingKey) throws CMSException
    {
        FileSourceBm bm = (FileSourceBm) getBm ();
        Environ env = getEnv ();
        try {
            bm.removeDefaultDeploymentType (env, objectType, mappingKey);
        }
        finally {
            env.closeConnection ();
        }
    }

    /**
     * @see com.garderen.cms.server.persist.IFileSourcePersistor#createScan(int, int, int, int, long, String, boolean, int, String[], String)
     */
    @Override
    public void createScan (int period, int periodType, int startOffset, int startOffsetType, long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts) throws CMSException
    {
        FileSourceBm bm = (FileSourceBm) getBm ();
        Environ env = getEnv ();
        try {
            // Checked inside the try so that a failed check still closes the connection, and
            // before the bm call so that no scheduler entry is written without SYSTEM_OPERATIONS.
            ensureCapabilities (Capabilities.SYSTEM_OPERATIONS);
            bm.createScan (env, period, periodType, startOffset,
                startOffsetType, delay, projPath, isActive,
                filesPerTask, excludePaths, excludeExts);
        }
        finally {
            env.closeConnection ();
        }
    }

    /**
     * @see com.garderen.cms.server.persist.IFileSourcePersistor#createScan(int, int, long, String, boolean, int, String[], String)
     */
    @Override
    public void createScan (int period, int periodType, long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts) throws CMSException
    {
        // Zero start offset and zero offset type. The full overload does the capability check and
        // closes the connection, so this one must not close anything itself.
        createScan (period, periodType, 0, 0, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);
    }

    /**
     * @see com.garderen.cms.server.persist.IFileSourcePersistor#removeScan()
     */
    @Override
    public void removeScan () throws CMSException
    {
        FileSourceBm bm = (FileSourceBm) getBm ();
        Environ env = getEnv ();
        try {
            // Same ordering as createScan: capability first, inside the try.
            ensureCapabilities (Capabilities.SYSTEM_OPERATIONS);
            bm.removeScan (env);
        }
        finally {
            env.closeConnection ();
        }
    }

    /**
     * @see com.garderen.cms.server.persist.IFileSourcePersistor#getScanBundle()
     */
    @Override
    public SchedOpBundle getScanBundle () throws CMSException
    {
        FileSourceBm bm = (FileSourceBm) getBm ();
        Environ env = getEnv ();
        try {
            // The connection is closed only after the bundle has been built and returned.
            return bm.getScanBundle (env);
        }
        finally {
            env.closeConnection ();
        }
    }

    /**
     * Creates a file source.
     *
     * @param pEnv the {@link com.garderen.cms.server.env.Environ Environ} to use to accomplish the
     *             requested operation
     *
     * @param bundle a {@link com.garderen.cms.client.common.FileSourceBundle FileSourceBundle}
     *        representation of the file source to be created
     *
     * @exception CMSException if the file source cannot be created for any reason
     */
    public static FileSourceId create (Environ pEnv, FileSourceBundle bundle) throws CMSException
    {
        // Workflow suppression defaults to false.
        return create (pEnv, bundle, false);
    }

    /**
     * Creates a file source.
     *
     * @param pEnv the {@link com.garderen.cms.server.env.Environ Environ} to use to accomplish the
     *             requested operation
     *
     * @param bundle a {@link com.garderen.cms.client.common.FileSourceBundle FileSourceBundle}
     *        representation of the file source to be created
     *
     * @param suppressWf workflow suppression flag; not used when creating the file source
     *
     * @exception CMSException if the file source cannot be created for any reason
     */
    public static FileSourceId create (Environ pEnv, FileSourceBundle bundle, boolean suppressWf) throws CMSException
    {
        // Null flags make the full overload call the two-argument bm.create.
        return create (pEnv, bundle, null, suppressWf);
    }

    /**
     * Creates a file source.
     *
     * @param pEnv the {@link com.garderen.cms.server.env.Environ Environ} to use to accomplish the
     *             requested operation
     *
     * @param bundle a {@link com.garderen.cms.client.common.FileSourceBundle FileSourceBundle}
     *        representation of the file source to be created
     *
     * @param flags a
     *        {@link com.garderen.cms.client.common.FileSourceBundleFlags FileSourceBundleFlags} value that controls the creation properties
     *        of the file source; may be null
     *
     * @param suppressWf workflow suppression flag; not used when creating the file source
     *
     * @exception CMSException if the file source cannot be created for any reason
     */
    public static FileSourceId create (Environ pEnv, FileSourceBundle bundle, FileSourceBundleFlags flags, boolean suppressWf) throws CMSException
    {
        FileSourceBm bm = new FileSourceBm ();
        // A null Environ falls back to the shared instance. A caller's own Environ still has its
        // connection closed in the finally.
        Environ env = pEnv != null ? pEnv : Environ.getASInstance ();
        try {
            // Checked before anything is created, so a caller without CREATE_FILE_SOURCE leaves no
            // partial object.
            ensureCapabilities (Capabilities.CREATE_FILE_SOURCE);
            ObjectId id = (flags == null) ? bm.create (env, bundle) : bm.create (env, bundle, flags);
            // Notification and history run only after bm.create has returned an id. The history
            // tag is the class name plus ".create", for example
            // "com.garderen.cms.server.persist.FileSourcePersistor.create".
            bm.sendCreateNotification (env, false);
            bm.recordHistory (env, FileSourcePersistor.class.getName () + ".create");
            return FileSourceId.getOne (id);
        }
        catch (SQLException e) {
            // Only SQLException is wrapped, with this class name as its source. CMSException and
            // unchecked exceptions pass through unchanged.
            throw CMSException.getOne (FileSourcePersistor.class.getName (), e);
        }
        finally {
            env.closeConnection ();
        }
    }

    /**
     * Determines whether a given file source exists.
     *
     * @param pEnv the {@link com.garderen.cms.server.env.Environ Environ} to use to accomplish the
     *             requested operation
     *
     * @param id an {@link com.garderen.cms.client.common.ObjectId ObjectId} that identifies the file source whose existence should be checked
     *
     * @return true if the file source exists; false otherwise
     *
     * @exception CMSException if the check cannot be performed for any reason
     */
    public static boolean exists (Environ pEnv, ObjectId id) throws CMSException
    {
        FileSourceBm bm = new FileSourceBm ();
        // Same null fallback as create. No capability is checked for an existence test.
        Environ env = pEnv != null ? pEnv : Environ.getASInstance ();
        try {
            return bm.exists (env, id);
        }
        finally {
            env.closeConnection ();
        }
    }

    /**
     * @see ICMSObjectPersistor#addNote(String)
     */
    @Override
    public int addNote (String note) throws CMSException
    {
        // MODIFY is required on this particular entity before the shared note logic runs.
        ensureCapabilitiesOnEntity (Capabilities.MODIFY);
        return super.addNote (note);
    }

    /**
     * Finds the unique {@link com.garderen.cms.client.common.ObjectId ObjectId} associated
     * with the <B>FileSource</B> object given by the supplied unique name.
     *
     * @param pEnv the {@link com.garderen.cms.server.env.Environ Environ} to use to accomplish the
     *             requested operation
     *
     * @param name the unique name of the target <B>FileSource</B> object.
     *
     * @return object id associated with the object of this type whose unique name matches
     *         that given by <TT>name</TT>
     *
     * @exception CMSException if the find operation could not be accomplished for any reason
     */
    public static FileSourceId findByName (Environ pEnv, String name) throws CMSException
    {
        FileSourceBm bm = new FileSourceBm ();
        // The connection is closed after the lookup whether or not a matching name is found.
        Environ env = (pEnv == null) ? Environ.getASInstance () : pEnv;
        try {
            ObjectId id = bm.findIdByName (env, name);
            return FileSourceId.getOne (id);
        }
        finally {
            env.closeConnection ();
        }
    }
}
