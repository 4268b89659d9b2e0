/*
 * Wraps a job-engine failure row as an auto-publish failure. The copying constructor transfers
 * each field, and the publication-id accessors read and write the same job-id field.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.JobEngineFailureRow;

public class AutoPublishFailure extends JobEngineFailureRow {
	public AutoPublishFailure() {
	}

	public AutoPublishFailure(JobEngineFailureRow row) {
		setPubId(row.getJobId());
		setEpId(row.getEpId());
		setFailureDate(row.getFailureDate());
		setReason(row.getReason());
		setCause(row.getCause());
		setItem(row.getItem());
	}

	public ObjectId getPubId() {
		return getJobId();
	}

	public void setPubId(ObjectId id) {
		setJobId(id);
	}
}
