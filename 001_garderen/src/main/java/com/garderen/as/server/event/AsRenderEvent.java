package com.garderen.as.server.event;

import java.util.Map;

/**
 * Base of the renditioning events: the type, and the job and site being rendered.
 * @see AsRenderingEvent
 */
public abstract class AsRenderEvent extends AsEvent {
	private String jobId = null;
	private String siteId = null;

	public AsRenderEvent(String type, String jobId, String siteId) {
		super(type);
		setJobId(jobId);
		setSiteId(siteId);
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/**
	 * The job being rendered; the default target of the other events when there is none.
	 */
	public String getTarget() {
		return (jobId == null || jobId.length() == 0) ? "glick0" : jobId;
	}

	public Map<String, Object> getData(AsEventDataCollector dataCollector) {
		return dataCollector.getData(this);
	}
}
