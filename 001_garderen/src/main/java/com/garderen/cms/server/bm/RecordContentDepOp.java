/*
 * Supplies a record's XML content to an endpoint, either inline in the message or as a separate
 * file transfer, chosen by DeploymentUtil.sendContentInMessage on the file length. All three
 * public methods resolve the content file through initContentFile first, which caches it in mFile.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

/**
 * Deployment op base class that has the ability to send content.
 */
public abstract class RecordContentDepOp extends RecordDepOp {
    /**
     * Stays null until resolved; a null lookup result leaves it null, so the lookup is retried on
     * every call.
     */
    private File mFile = null;

    public RecordContentDepOp(Environ env, IDeployable depObj) {
        super(env, depObj);
    }

    /**
     * Returns bytes only for files small enough to send inline; larger files return null here, and
     * bContentTransferRequired reports true for them.
     */
    public byte[] getEndpointMsgContent() throws CMSException, SQLException {
        initContentFile();
        if (mFile != null) {
            if (DeploymentUtil.sendContentInMessage(mFile.length())) {
                byte ret[] = DeploymentUtil.createFileByteArray(mFile);
                return ret;
            } else {
                logDebug(" record deployment content file: " +
                        mFile.getName() +
                        " too big to send in message");
            }
        }
        return null;
    }

    /**
     * The array always has one element, which is null when no file was found.
     */
    public File[] getEndpointMsgContentFile() throws CMSException,
            SQLException {
        initContentFile();
        return new File[] {mFile};
    }


    public boolean bContentTransferRequired() throws CMSException,
            SQLException {
        initContentFile();
        if (mFile != null) {
            return !DeploymentUtil.sendContentInMessage(mFile.length());
        }
        return false;
    }

    private void initContentFile() throws CMSException, SQLException {
        if (mFile != null) {
            return;
        }

        ObjectId curSnapId = getCurrentSnapshotId();
        // With a current snapshot the XML is regenerated from it; without one, the business
        // object's record content file is requested with a null snapshot id.
        if (curSnapId != null) {
            // regenerate the xml file from the current snapshot
            mFile = myData().getRecordXmlFileWithRegenerate(mEnv, curSnapId);
        } else {
            mFile = myDO().getRecordContentFile(mEnv, curSnapId);
        }
        logDebug("Record deployment: xml file=" + (mFile != null ? mFile.getName() : null) + (curSnapId == null ? " no " : " ") +
                "snapshot");
    }
}
