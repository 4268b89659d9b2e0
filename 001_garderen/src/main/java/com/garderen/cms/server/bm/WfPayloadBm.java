package com.garderen.cms.server.bm;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.WfPayloadData;
import com.garderen.cms.server.objdata.WfPayloadDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;
import java.util.Map;

public class WfPayloadBm extends CMSObjectBm
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(WfPayloadBm.class);

    private WfPayloadData mWfPayloadData;

    public WfPayloadBm()
    {
        super(WfPayloadDb.newDataObject());
        // mWfPayloadData and the superclass mData refer to the same data object, typed here as
        // payload data.
        mWfPayloadData = (WfPayloadData)mData;
    }
    /**
     * Answers whether a row with the given object id exists in the database table
     * of the persistent mData type managed by this BM.
     * See superclasses for additional details.
     */
    @Override
    protected boolean existsInDb(Environ env, ObjectId id) throws SQLException
    {
        return WfPayloadDb.exists(env, id);
    }

    /**
     * Create a new workflow payload using the bundle
     */
    public ObjectId create(Environ env, WfPayloadBundle bundle)
    throws CMSException
    {

        if(logger.isTraceEnabled())
          logger.trace("WfPayloadBm.create(bundle="+bundle+")");

        try
        {
            // drop any id supplied in the bundle
            if (bundle.hasId())
            {
                bundle.removeId();
            }
            // Any supplied id was removed above, so the id read back is the one assigned by the
            // data layer on create.
            mWfPayloadData.create(env, bundle);
            return WfPayloadId.getOne(mWfPayloadData.getId());
        }
        catch (CMSException ex)
        {
            // Both paths mark the transaction rollback-only. A CMSException is rethrown unchanged,
            // while any other exception is wrapped as CREATE_ERROR.
            ex.printStackTrace();
            env.setRollbackOnly(); // cannot recover
            throw ex;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            env.setRollbackOnly(); // cannot recover
            MsgObject mo = SBmMsg.getMsgObject("311");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo, ex);
        }
    }

    /**
     * <p>Answers the workflow payload object id for the given project path</p>
     *
     * @throws CMSException
     */
    public ObjectId findIdByProjectPathInDb(Environ env, String projectPath)
    throws CMSException
    {
        ObjectId retVal = null;
        try
        {
            retVal = (WfPayloadDb.findIdByProjectPath(env, projectPath));
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
        // The id found by project path is rewrapped as a payload id.
        return WfPayloadId.getOne(retVal);
    }

    /**
     * getIDeployable returns null since the WF Payload will never be deployed.
     */
    @Override
    public IDeployable getIDeployable()
    {
        return null;
    }

    /**
     *  Add content to the workflow payload object, example CmsObjectId, at the
     *  root path
     *
     *  @param contentObjId ObjectId of the CmsObject to be added to the payload
     *
     */
    public void addContent(Environ env, ObjectId contentObjId)
        throws CMSException
    {
        this.addContent(env, "/", contentObjId);
    }

    /**
     * Add content to the workflow payload object, example CmsObjectId, at the
     * specified path.
     *
     * @param contentId ObjectId of the CmsObject to be added to the payload
     */

    public void addContent(Environ env,  String path, ObjectId contentId)
        throws CMSException
    {

        // A null path is rejected with INVALID_PARAMETER before the try block, so no rollback flag
        // is set for it.
        validatePath(path);

        try
        {
            // An empty path maps to the root path.
            if ( (path.length() == 0))
            {
               mWfPayloadData.addContent(env, "/", contentId);
            }
            else
            {
                path = Path.normalize(path);
                // If the normalized path is blank after trimming, the content is stored at the
                // root.
                if (path.trim().equals("")) path = "/" ;
                mWfPayloadData.addContent(env, path, contentId);
            }
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }


    /**
     *  Get a Map of ObjectIds, ie CMSObjects that are stored in the payload
     */
    public Map getContent(Environ env, String path)
         throws CMSException
    {
        validatePath(path);

        // An empty path reads from the root, matching addContent.
        if ( (path.length() == 0))
           path = "/";

        path = Path.normalize(path);

        try
        {
            // Only SQLException is wrapped here. Read methods never mark the transaction
            // rollback-only, unlike the write methods.
            return mWfPayloadData.getContent(env, path);
        }
        catch (SQLException ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Get object dependency data
     * the objects associated with the workflow payload
     */
    public Map getReferenceData(Environ env,  String path)
         throws CMSException
    {
        validatePath(path);

        if ( (path.length() == 0))
           path = "/";

        Path.normalize(path);

        try
        {
            return mWfPayloadData.getReferenceData(env,  path);
        }
        catch (SQLException ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }


    /**
     * Get a workflow iterator, ie, a complex workflow object
     */
    public WfIterator getIterator(Environ env,  String iteratorName)
         throws CMSException
    {
        try
        {
            return mWfPayloadData.getIterator(env, iteratorName);
        }
        catch (SQLException ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /*
     * Add reference data at the given path
     */

    public void addReferenceData(Environ env, String path, String referenceData)
         throws CMSException
    {
        try
        {
            // The path is neither validated nor normalized here, unlike addContent, and is passed
            // through as given.
            mWfPayloadData.addReferenceData(env,  path, referenceData);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    public void setIterator(Environ env, WfIterator it)
         throws CMSException
    {
        try
        {
            mWfPayloadData.setIterator(env,  it);
        }
        catch (Exception ex)
        {
            // Every write in this class marks the transaction rollback-only on any failure before
            // rethrowing.
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    public void removeContent(Environ env, ObjectId contentId)
         throws CMSException
    {
        try
        {
            mWfPayloadData.removeContent(env, contentId);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    public void removeReferenceData(Environ env, String path)
         throws CMSException
    {
        try
        {
             mWfPayloadData.removeReferenceData(env, path);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }

    public void removeIterator(Environ env, String iteratorName)
         throws CMSException
    {
        try
        {
            mWfPayloadData.removeIterator(env, iteratorName);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, ex);
        }
    }
    //-------------------------
    // Private methods
    //-------------------------

    /**
     * Validates input parameters.
     * @param path the path
     * @throws CMSException
     */
    private void validatePath(String path)
    throws CMSException
    {
        if (path == null)
        {
            MsgObject mo = SBmMsg.getMsgObject("271");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    /**
     * Returns the WF payload ObjectId for given workflow process id.
     * @param env
     * @param processId
     */
    public ObjectId findIdByProcessId(Environ env, WfId processId)
    throws CMSException
    {
        if (logger.isTraceEnabled())
        {
            logger.trace("findIdByProcessId(processId=" + processId + ")");
        }

        try
        {
            // The data-layer id is wrapped as a payload id; any failure becomes a CMSException.
            return WfPayloadId.getOne(WfPayloadDb.findIdByProcessId(env,processId));
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }


    /**
     * removeNote not supported
     */
    @Override
    public void removeNote(Environ env,int noteIndex)
       throws CMSException
    {
        // Notes on a payload cannot be removed; this always throws NOT_SUPPORTED.
        MsgObject mo = SBmMsg.getMsgObject("266");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    /**
     * replaceNote not supported
     */
    @Override
    public void replaceNote(Environ env,int noteIndex, String noteText)
      throws CMSException
    {
        // Notes on a payload cannot be replaced; this always throws NOT_SUPPORTED.
        MsgObject mo = SBmMsg.getMsgObject("267");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }


    /**
     * Creates a new workflow payload object using the given bundle.
     * @param env
     * @param bundle
     * @return the <code>ObjectId</code> of the created workflow payload
     * @throws CMSException
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle)
       throws CMSException
    {
         // The superclass id is rewrapped as a payload id, so callers always get a payload-typed
         // id.
         return WfPayloadId.getOne(super.create(env, bundle));
    }

    /**
     * Creates a new workflow payload object using the given bundle and flags.
     * @param env
     * @param bundle
     * @param flags
     * @return the <code>ObjectId</code> of the created workflow payload
     * @throws CMSException
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags)
      throws CMSException
    {
        return WfPayloadId.getOne(super.create(env, bundle, flags));
    }

    /**
     * returns the CMSObjectId for the instance, or null if it has
     * none.
     * @param env
     * @return the ObjectId
     */
    @Override
    public ObjectId getId(Environ env)
    {
        // The same payload-id wrapping applies to the instance id.
        return WfPayloadId.getOne(super.getId(env));
    }

    /**
     * Creates a snapshot of this object
     * @param env
     * @param snapshotType
     * @param snapshotName
     * @param snapshotComment
     * @return the snapshot id
     * @throws CMSException
     */
    @Override
    public ObjectId createSnapshot(Environ env, SnapshotType snapshotType,
                                   String snapshotName, String snapshotComment)
       throws CMSException
    {
        return WfPayloadId.getOne(super.createSnapshot(env, snapshotType, snapshotName, snapshotComment));
    }
}
