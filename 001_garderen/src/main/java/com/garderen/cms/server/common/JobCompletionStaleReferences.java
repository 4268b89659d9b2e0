/*
 * Clears stale reference-map entries after a job completes: unpublish jobs are skipped, and any
 * other job type removes them for the job and stage ids. A SQLException is rethrown wrapped in
 * VgnRuntimeException.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.VgnRuntimeException;

import java.sql.SQLException;

public class JobCompletionStaleReferences implements JobCompletionEvent.Listener {

    public void consume(Environ env, JobCompletionEvent e) {

        try {

            if (e.getJobType().isUnpublish()) {
                return;
            }

            ReferenceMapDao.removeStaleReferences(
                env, e.getJobId(), e.getStageId());

        } catch (SQLException ex) {
            throw new VgnRuntimeException(ex);
        }
    }
}
