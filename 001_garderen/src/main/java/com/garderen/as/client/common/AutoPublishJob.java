package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.dao.JobItemRejectRow;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Serializable holder for one job and its items and rejects, with public fields and no checks on
 * assignment.
 */
public class AutoPublishJob implements Serializable {

    public ObjectId pubId = null;

    public ObjectId jobId = null;

    public IJobDefinition jobDefinition = null;

    public JobType jobType = null;

    public AutoPublishItem[] items = null;

    public JobItemRejectRow[] rejects = null;

    /**
     * AutoPublishJob is valid if there are no fatal rejects.
     * 
     * @return boolean
     */
    public boolean isValid() {
        // Both a null rejects array and an empty one count as valid. Non-fatal rejects never make
        // a job invalid; only the first fatal one found matters.
        if (rejects == null) {
            return true;
        } else {
            for (int i = 0; i < rejects.length; i++) {
                if (rejects[i].getFatal()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Compare two AutoPublishJob by checking their job IDs.
     * 
     * @return boolean
     */
    public boolean equals(Object o) {
        // Equality looks only at jobId. Publication id, items, rejects and job type are ignored.
        return (o != null && o instanceof AutoPublishJob && (((AutoPublishJob) o).jobId == null
                ? jobId == null : ((AutoPublishJob) o).jobId.equals(jobId)));
    }

    /**
     * Hash code consistent with equals, based on the job ID.
     * 
     * @return int
     */
    public int hashCode() {
        return jobId == null ? 0 : jobId.hashCode();
    }

    /**
     * Throw a validation exception if job is not valid.
     * 
     * @param job
     * @exception ValidationException
     */
    public static void validate(AutoPublishJob job) throws ValidationException {
        // throw a validation exception if job is NULL
        if (job == null) {
            // create message object for exception
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "job");
            // throw a ValidationException
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublishJob.class, msg);
        }
        // throw a validation exception if job has fatal reject
        if (!job.isValid()) {
            // create message object for exception
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "job", job);
            // throw a ValidationException
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublishJob.class, msg);
        }
    }
}
