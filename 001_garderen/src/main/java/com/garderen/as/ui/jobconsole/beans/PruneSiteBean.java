/*
 * Carries the job counts shown when a site is pruned, as plain getter and setter pairs. No count
 * is derived from another or checked against another, so the caller must keep the total, maximum,
 * remaining and pruned values consistent.
 */
package com.garderen.as.ui.jobconsole.beans;

/**
 * Action bean for pruning sites
 */
public class PruneSiteBean {
    /**
     * Every count defaults to 0 until its setter runs.
     */
    private int numberJobs;
    private int maxJobs;
    /**
     * Not computed as numberJobs minus numberJobsPruned; it holds whatever setNumberJobsRemaining
     * stored.
     */
    private int numberJobsRemaining;
    private int numberJobsPruned;

    /**
     * getter/setter
     */
    public int getNumberJobs() {
        return numberJobs;
    }
    /**
     * getter/setter
     */
    public void setNumberJobs(int i) {
        numberJobs = i;
    }
    /**
     * getter/setter
     */
    public int getNumberJobsRemaining() {
        return numberJobsRemaining;
    }
    /**
     * getter/setter
     */
    public void setNumberJobsRemaining(int i) {
        numberJobsRemaining = i;
    }

    /**
     * getter/setter
     */
    public int getNumberJobsPruned() {
        return numberJobsPruned;
    }

    /**
     * getter/setter
     */
    public int getMaxJobs() {
        return maxJobs;
    }

    /**
     * getter/setter
     */
    public void setNumberJobsPruned(int i) {
        numberJobsPruned = i;
    }

    /**
     * getter/setter
     */
    public void setMaxJobs(int i) {
        maxJobs = i;
    }

}
