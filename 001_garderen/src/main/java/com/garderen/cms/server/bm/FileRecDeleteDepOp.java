/*
 * Deployment operation that removes a file record item from an endpoint, reported as "delete". The
 * bundle describing the item is stored as the new bundle at construction.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public class FileRecDeleteDepOp
    extends FileRecDepOp
{
    public FileRecDeleteDepOp(Environ env, IDeployable dObj)
    throws CMSException, SQLException
    {
        super(env, dObj);
        // Read here because callers build this operation before the item's data is removed.
        setNewBundle(myData().getBundle(env, getEndpointBundleFlags()));
    }

    public FileRecDeleteDepOp(Environ env, IDeployable dObj, ObjectId prevSnapId)
    throws CMSException, SQLException
    {
        super(env, dObj);
        try
        {
            setNewBundle(myDO().
                getSnapshotBundle(env, prevSnapId, getEndpointBundleFlags()));
        }
        catch (CMSException ex)
        {
            // A previous snapshot that no longer exists falls back to the live bundle; any other
            // error is rethrown unchanged.
            if (ex.getErrorCode() != CMSErrorCode.NOT_FOUND)
                throw ex;
            else
                setNewBundle(myData().getBundle(env, getEndpointBundleFlags()));
        }
    }

    public String getDeploymentCode()
    {
        return "delete";
    }

}
