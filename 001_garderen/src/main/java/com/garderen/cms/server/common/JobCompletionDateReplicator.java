/*
 * Copies a completed job's date into the managed-object metadata. A JobType.PUBLISH job updates
 * the last publish date, and any other job type updates the last unpublish date. A SQLException is
 * rethrown wrapped in VgnRuntimeException.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.JobType;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.VgnRuntimeException;

import java.sql.SQLException;

public class JobCompletionDateReplicator implements JobCompletionEvent.Listener {

    public void consume(Environ env, JobCompletionEvent e) {

        try {

            if (e.getJobType().equals(JobType.PUBLISH)) {
                AsMoMetaDataDao.updateLastPublishDate(env, e.getJobDate());
            } else {
                AsMoMetaDataDao.updateLastUnpublishDate(env, e.getJobDate());
            }
        } catch (SQLException ex) {
            throw new VgnRuntimeException(ex);
        }
    }
}
