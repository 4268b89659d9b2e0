/*
 * Listener that stores a finished job's date as the last publish date for PUBLISH jobs, or as the
 * last unpublish date for any other job type, through AsMoMetaDataDao. SQL failures become
 * unchecked exceptions, which JobCompletionEvent.process logs before moving on.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.JobType;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.VgnRuntimeException;

import java.sql.SQLException;

public class JobCompletionDateReplicator implements JobCompletionEvent.Listener {
  public void consume(Environ env, JobCompletionEvent event) {
    try {
      if (event.getJobType().equals(JobType.PUBLISH)) {
        AsMoMetaDataDao.updateLastPublishDate(env, event.getJobDate());
      } else {
        AsMoMetaDataDao.updateLastUnpublishDate(env, event.getJobDate());
      }
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    }
  }
}
