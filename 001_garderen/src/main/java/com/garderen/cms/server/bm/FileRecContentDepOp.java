/*
 * Adds content-file handling to file record deployment operations. The item's file is resolved
 * once: from the current snapshot when there is one, otherwise from the live item. It is then
 * either inlined in the endpoint message or flagged for separate transfer, depending on what
 * DeploymentUtil.sendContentInMessage says about the file length.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

/** Base class to include capability of handling content file transfers.
 *
 */
public abstract class FileRecContentDepOp
    extends FileRecDepOp
{
    /**
     * Cached content file; it stays null until initContentFile finds one.
     */
    private File mFile = null;

    public FileRecContentDepOp(Environ env, IDeployable dObj)
    {
        super(env, dObj);
    }

    /**
     * Returns the file bytes only when the size passes sendContentInMessage; an oversized or
     * missing file yields null.
     */
    public byte[] getEndpointMsgContent()
    throws CMSException, SQLException
    {
        initContentFile();
        if (mFile != null)
        {
            if (DeploymentUtil.sendContentInMessage(mFile.length()))
            {
                return DeploymentUtil.createFileByteArray(mFile);
            }
            else
            {
                logDebug(" deployment content file: " + mFile.getName() +
                    " too big to send in message");
            }
        }
        return null;
    }

    /**
     * True exactly when a file exists and is too large to inline, which is the case where
     * getEndpointMsgContent returns null for an existing file.
     */
    public boolean bContentTransferRequired()
    throws CMSException, SQLException
    {
        initContentFile();
        if (mFile != null)
        {
            return !DeploymentUtil.sendContentInMessage(mFile.length());
        }
        else
            return false;
    }

    public File[] getEndpointMsgContentFile()
    throws CMSException, SQLException
    {
        initContentFile();
        // The array always has one element, which is null when no file was found.
        return new File[] { mFile };
    }

    private void initContentFile()
    throws CMSException, SQLException
    {
        // A null result is not cached, so a missing file is looked up again on every call.
        if (mFile != null)
            return;
        ObjectId curSnapId = getCurrentSnapshotId();
        if (curSnapId != null)
        {
            logDebug("snapshot was used to obtain file" +
                " deployment content.");
            mFile = myDO().getSnapshotFile(mEnv, curSnapId);
        }
        else
        {
            logDebug("snapshot was not used to obtain file" +
                " deployment content.");
            mFile = myDO().getFile(mEnv);
        }
        logDebug("file deployment content file: " +
            (mFile != null ? mFile.getName() : "null"));
    }
}
