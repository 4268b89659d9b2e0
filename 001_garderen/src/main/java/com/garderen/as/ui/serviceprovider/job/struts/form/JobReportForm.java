package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.ui.serviceprovider.job.JobReportSummaryAsset;

import org.apache.struts.action.ActionForm;

/**
 * This class stores the data shared between the view and controller(action) in
 * the MVC. It is basically a basic JavaBean.
 */
public class JobReportForm extends ActionForm {

	/**
	 * Plain holder for a job report view. Every field stays null or false until its setter is
	 * called.
	 */
	private String jobId;
	private String jobName;
	private String summary;
	private String detail;
	/**
	 * The array is stored by reference, so later changes made by the caller show through the
	 * getter.
	 */
	private JobReportSummaryAsset[] jobReportSummaryAssets;
	private boolean launchable;
	private boolean validatable;
	private boolean readOnly;
	private String exclusionStatus;
	private String publishButtonLabel;
	/**
	 * The dirty flag is the text "true" or "false", not a boolean. It starts as "false".
	 */
	private String dirty = java.lang.Boolean.FALSE.toString();
	/**
	 * Stays null until set, so readers must allow for no warning count.
	 */
	private Integer numWarnings;
	
	public String getExclusionStatus() {
		return exclusionStatus;
	}
	public void setExclusionStatus(String exclusionStatus) {
		this.exclusionStatus = exclusionStatus;
	}
	public boolean isLaunchable() {
		return launchable;
	}
	public void setLaunchable(boolean launchable) {
		this.launchable = launchable;
	}
	public boolean isValidatable() {
		return validatable;
	}
	public void setValidatable(boolean validatable) {
		this.validatable = validatable;
	}
	
	/**
	 * @return Returns the jobReportSummaryAssets.
	 */
	public JobReportSummaryAsset[] getJobReportSummaryAssets() {
		return jobReportSummaryAssets;
	}
	/**
	 * @param jrsf
	 */
	public void setJobReportSummaryAssets(JobReportSummaryAsset[] jrsf) {
		jobReportSummaryAssets = jrsf;
	}

	public String getDetail() {
		return detail;
	}	
	
	/**
	 * @param detail
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	/**
	 * @return Returns the jobName.
	 */
	public String getJobName() {
		return jobName;
	}
	/**
	 * @param jobName The jobName to set.
	 */
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	
	/**
	 * @return Returns the jobId.
	 */
	public String getJobId() {
		return jobId;
	}
	/**
	 * @param jobId to set.
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/**
	 * @return Returns the summary.
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * @param summary The summary to set.
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	/**
	 * @return the label for the button click to publish when the validation is
	 *         finished and report is shown.
	 */
	public String getPublishButtonLabel() {
		return publishButtonLabel;
	}
	/**
	 * @param publishButtonLabel
	 */
	public void setPublishButtonLabel(String publishButtonLabel) {
		this.publishButtonLabel = publishButtonLabel;
	}    
	/**
	 * @return Returns the dirty flag.
	 */
	public String getDirty() {
		return dirty;
	}

	/**
	 * Mark this form as dirty (or not).
	 */
	public void setDirty(String dirty) {
		this.dirty = dirty;
	}	
	/**
	 * @return Returns the numWarnings.
	 */
	public Integer getNumWarnings() {
		return numWarnings;
	}
	/**
	 * @param numWarnings The numWarnings to set.
	 */
	public void setNumWarnings(Integer numWarnings) {
		this.numWarnings = numWarnings;
	}
	
    /**
     * @return Returns the readOnly.
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }
    /**
     * @param readOnly
     *            The readOnly to set.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

	
}
