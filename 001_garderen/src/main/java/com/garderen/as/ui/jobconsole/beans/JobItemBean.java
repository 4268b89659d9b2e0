package com.garderen.as.ui.jobconsole.beans;

import com.garderen.as.client.common.JobData;

/**
 * helper bean to hold jobdata (over two jsp pages)
 */
public class JobItemBean {

    /**
     * Holds one job's data and the prune confirmation state between two JSP pages. Every field
     * starts null or false until it is set.
     */
    private JobData jobData;
    private String completionDateString;
    private boolean confirmPrune;
    private String pruneText;
    private String pruneOperation;

    /**
     * getter for prunetext
     */
    public String getPruneText() {
        return pruneText;
    }

    /**
     * prunetext setter
     */
    public void setPruneText(String pruneText) {
        this.pruneText = pruneText;
    }

    /**
     * getter for pruneOperation
     */
    public String getPruneOperation() {
        return pruneOperation;
    }

    /**
     * setter for pruneOperation
     */
    public void setPruneOperation(String string) {
        pruneOperation = string;
    }

    /**
     * getter for confirmPrune - returns true if user has confirmed that they want to proceed with
     * the prune operation
     */
    public boolean isConfirmPrune() {
        // False until set, so a prune is not treated as confirmed by default.
        return confirmPrune;
    }

    /**
     * setter for confirmPrune
     */
    public void setConfirmPrune(boolean b) {
        confirmPrune = b;
    }

    /**
     * Kept as a preformatted string, separate from jobData.
     */
    public String getCompletionDateString() {
        return completionDateString;
    }

    public void setCompletionDateString(String string) {
        completionDateString = string;
    }

    public JobData getJobData() {
        return jobData;
    }

    public void setJobData(JobData data) {
        jobData = data;
    }
}
