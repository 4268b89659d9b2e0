/*
 * Gives file-record items concrete objectUpdated behaviour. Both overridden variants load the
 * manager, clear its modification flags, call fileDataModified(env, false), send a modification
 * notification, rewrap SQLException as CMSException and close the connection.
 */
package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.FileRecItemBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public abstract class FileRecItemPersistor extends RecordItemPersistor implements
        IFileRecItemPersistor {

    protected FileRecItemPersistor(Environ pEnv, ObjectId id, FileRecItemBm bm) {
        super(pEnv, id, bm);
    }

    public void objectUpdated(boolean suppressWf) throws CMSException {
        // The cast holds because the constructor accepts only a FileRecItemBm, which getBm returns
        // as stored.
        FileRecItemBm bm = (FileRecItemBm) getBm();
        Environ env = getEnv();
        
        try {
            bm.clearModFlags();
            bm.fileDataModified(env, false);
            bm.sendModNotification(env, suppressWf);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Takes the same steps as objectUpdated(false); workflow is never suppressed on this path.
     */
    public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo) throws CMSException {
        FileRecItemBm bm = (FileRecItemBm) getBm();
        Environ env = getEnv();
        
        try {
            bm.clearModFlags();
            bm.fileDataModified(env, false);
            bm.sendModNotification(env, false);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }
    
}
